/*
 * Tests the launch paths of JZSplashActivity. On a first launch a consent dialog shows, and
 * agreeing starts the home activity, finishes the splash, stores allowProtocol as true and seeds
 * one selected address. With allowProtocol already true, the second test expects no dialog and a
 * direct start of the home activity.
 */
package com.bratato.divination;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.bratato.divination.common.database.DatabaseProvider;
import com.bratato.divination.common.database.dao.AddressDao;
import com.bratato.divination.common.database.entity.JZAddressEntity;
import com.bratato.divination.common.util.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.FutureTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JZSplashActivityTest {

    /**
     * Matched against the started intent's component class name, as a string.
     */
    private static final String HOME = "com.bratato.divination.home.activists.JZDivinationHomeActivity";

    @Test
    public void firstLaunchAsksConsentAndAgreeOpensHomeWithDefaultAddress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JZSplashActivity splash = Robolectric.buildActivity(JZSplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.agree_tv).performClick();
        // Runs the work the agree click queued, including the start of the next activity.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HOME, next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(true, PrefsStore.getValue(app, "allowProtocol", false));
        AddressDao dao = DatabaseProvider.getInstance().addressDao();
        // The address row may appear after the click returns, so this polls while the count is 0:
        // up to 50 tries 100 ms apart, about 5 seconds.
        FutureTask<JZAddressEntity> seeded = new FutureTask<>(() -> {
            for (int i = 0; i < 50 && dao.getCount() == 0; i++) {
                Thread.sleep(100);
            }
            // Any count other than 1 yields null, which makes the city check below fail.
            return dao.getCount() == 1 ? dao.findSelected(true) : null;
        });
        new Thread(seeded).start();
        // get() blocks the test thread until the polling thread has finished.
        assertEquals("北京市", seeded.get().city);
    }

    @Test
    public void laterLaunchGoesStraightHome() {
        Application app = RuntimeEnvironment.getApplication();
        // Presets the flag the first test sees stored after agreeing, so the consent step is
        // skipped.
        PrefsStore.putValue(app, "allowProtocol", true);

        Robolectric.buildActivity(JZSplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // Null means no dialog was created in this test at all.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(HOME, shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
