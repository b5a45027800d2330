package com.torvovo.trgame;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The log lines of one tag, as the stand-ins write them. */
public final class Logs {
    private Logs() {
    }

    public static List<String> of(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }
}
