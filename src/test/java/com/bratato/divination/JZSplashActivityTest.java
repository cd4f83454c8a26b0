package com.bratato.divination;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.bratato.divination.common.database.DatabaseProvider;
import com.bratato.divination.common.database.entity.JZAddressEntity;
import com.bratato.divination.common.util.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JZSplashActivityTest {

    private static final String HOME = "com.bratato.divination.home.activists.JZDivinationHomeActivity";

    @Test
    public void firstLaunchAsksConsentAndAgreeOpensHomeWithDefaultAddress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JZSplashActivity splash = Robolectric.buildActivity(JZSplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.agree_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HOME, next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(true, PrefsStore.getValue(app, "allowProtocol", false));
        JZAddressEntity address = null;
        for (int i = 0; i < 50 && address == null; i++) {
            Thread.sleep(100);
            address = DatabaseProvider.getInstance().addressDao().findSelected(true);
        }
        assertEquals("北京市", address.city);
        assertEquals(1, DatabaseProvider.getInstance().addressDao().getCount());
    }

    @Test
    public void laterLaunchGoesStraightHome() {
        Application app = RuntimeEnvironment.getApplication();
        PrefsStore.putValue(app, "allowProtocol", true);

        Robolectric.buildActivity(JZSplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(HOME, shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
