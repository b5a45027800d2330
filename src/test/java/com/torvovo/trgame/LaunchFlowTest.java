/*
 * Follows the launch chain from WelcomeActivity through PersonalActivity and PermissionActivity to
 * TRGame under Robolectric. Which screen comes next is read from the application's queue of
 * started intents. Welcome routes to PersonalActivity until the NeedPermission flag is saved, and
 * to TRGame after. The consent layout depends on the static PersonalActivity.tdBeginXIMI, which
 * one test sets, so it is reset after each test to keep the tests independent.
 */
package com.torvovo.trgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.torvovo.hhcwz.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void resetLayoutChoice() {
        PersonalActivity.tdBeginXIMI = false;
    }

    private String nextStarted() {
        // getNextStartedActivity removes the intent it returns, so each call gives the next one
        // and null once none is left.
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        // An explicit intent gives its class name; one without a component, such as the system
        // permission request, gives its action.
        return next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    private String launch() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Welcome routes from posted work, so the next start is queued only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        return nextStarted();
    }

    @Test
    public void launchGoesToConsentUntilInitSavedTheFlag() {
        assertEquals(PersonalActivity.class.getName(), launch());
        // Saving the flag as init does makes the next launch skip consent and go straight to the
        // game.
        FunctionConst.getInstance(app).SaveInfo(app, "NeedPermission", true);
        assertEquals(TRGame.class.getName(), launch());
    }

    @Test
    public void backOnWelcomeRoutesOnceInsteadOfThePost() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).create().get();
        // Back routes at once, and after idling the posted routing adds no second start.
        welcome.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PersonalActivity.class.getName(), nextStarted());
        assertNull(nextStarted());
    }

    @Test
    public void agreeOnConsentStartsPermissionScreen() {
        PersonalActivity consent = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        TextView link = consent.findViewById(R.id.webText);
        // The agreement URL comes from the first URLSpan in the link text. The default layout has
        // no privacy link view.
        assertEquals("https://example.com/user-agreement",
                ((Spanned) link.getText()).getSpans(0, link.length(), URLSpan.class)[0].getURL());
        assertNull(consent.findViewById(R.id.webText2));
        // Agreeing starts PermissionActivity and finishes the consent screen.
        consent.findViewById(R.id.button_sure).performClick();
        assertEquals(PermissionActivity.class.getName(), nextStarted());
        assertTrue(consent.isFinishing());
    }

    @Test
    public void consentWithTdBeginXimiShowsBothLinks() {
        // With the flag set, the layout has a second link view holding the privacy policy title.
        PersonalActivity.tdBeginXIMI = true;
        PersonalActivity consent = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        TextView privacy = consent.findViewById(R.id.webText2);
        assertEquals("《隐私政策》", privacy.getText().toString());
    }

    @Test
    public void permissionScreenAsksThenStartsGameWhateverTheAnswer() {
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(10, request.requestCode);
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[1]);
        // Robolectric records the system permission request as a started intent with this action,
        // ahead of TRGame.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted());
        // Both are refused, yet the screen still starts TRGame and finishes.
        screen.onRequestPermissionsResult(10, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(TRGame.class.getName(), nextStarted());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void permissionScreenGoesOnAtOnceWhenBothAreGranted() {
        // Granting both beforehand skips the request: none is recorded, and TRGame is the first
        // start.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        assertNull(shadowOf(screen).getLastRequestedPermission());
        assertEquals(TRGame.class.getName(), nextStarted());
    }
}
