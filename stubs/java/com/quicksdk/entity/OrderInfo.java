/* Stand-in for the channel SDK's order (the SDK is not part of this project); toString lists what was set. */
package com.quicksdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class OrderInfo {
    private final Map<String, Object> fields = new LinkedHashMap<>();

    public void setCpOrderID(String value) { fields.put("cpOrderID", value); }
    public void setGoodsName(String value) { fields.put("goodsName", value); }
    public void setCount(int value) { fields.put("count", value); }
    public void setAmount(double value) { fields.put("amount", value); }
    public void setGoodsID(String value) { fields.put("goodsID", value); }
    public void setExtrasParams(String value) { fields.put("extrasParams", value); }
    public void setCallbackUrl(String value) { fields.put("callbackUrl", value); }

    @Override
    public String toString() { return fields.toString(); }
}
