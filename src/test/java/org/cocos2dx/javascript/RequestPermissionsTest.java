/*
 * Robolectric tests open the RequestPermissions activity, click a button on the latest alert
 * dialog and check the result. They check whether SimbaSDK.init received the activity, which
 * permissions were requested, and whether AppActivity was started with the fade-in animation while
 * the activity finishes.
 */
package org.cocos2dx.javascript;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.icesimba.android.fakePrince2.R;
import com.icesimba.newsdkplay.app.SimbaSDK;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class RequestPermissionsTest {
    /**
     * The order matters because assertArrayEquals compares the requested permissions element by
     * element.
     */
    static String[] BOTH = {"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    static RequestPermissions startAndAnswer(int button) {
        RequestPermissions gate = Robolectric.setupActivity(RequestPermissions.class);
        // The button is a DialogInterface constant such as BUTTON_POSITIVE, and the dialog must
        // already be showing once setupActivity returns.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Running queued main-looper tasks lets the click's effects finish before any assertion.
        ShadowLooper.idleMainLooper();
        return gate;
    }

    static void assertGameStarted(RequestPermissions gate) {
        assertEquals(AppActivity.class, shadowOf(shadowOf(gate).getNextStartedActivity()).getIntentClass());
        assertEquals(R.anim.fade_in, shadowOf(gate).getPendingTransitionEnterAnimationResourceId());
        assertTrue(gate.isFinishing());
    }

    @Test
    public void consentWithPermissionsSetsUpSdkAndStartsGame() {
        // With both permissions pre-granted, the game should start without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BOTH);
        RequestPermissions gate = startAndAnswer(BUTTON_POSITIVE);
        assertSame(gate, SimbaSDK.initActivity);
        assertGameStarted(gate);
    }

    @Test
    public void consentWithoutPermissionsAsksThenWarnsAndStartsGame() {
        RequestPermissions gate = startAndAnswer(BUTTON_POSITIVE);
        assertArrayEquals(BOTH, shadowOf(gate).getLastRequestedPermission().requestedPermissions);
        // Until a permission result arrives, the activity stays open.
        assertFalse(gate.isFinishing());
        gate.onRequestPermissionsResult(1001, BOTH, new int[2]);
        assertEquals("部分权限未开启游戏无法正常启动", ShadowToast.getTextOfLatestToast());
        assertGameStarted(gate);
    }

    @Test
    public void declineClosesWithoutSdkOrGame() {
        RequestPermissions gate = startAndAnswer(BUTTON_NEGATIVE);
        assertTrue(gate.isFinishing());
        assertNotSame(gate, SimbaSDK.initActivity);
        assertNull(shadowOf(gate).getNextStartedActivity());
    }
}
