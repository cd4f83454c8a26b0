package com.bratato.divination.common;

import static com.bratato.divination.unchina.activists.JZLoginActivityTest.boxText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.view.KeyEvent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bratato.divination.JZSplashActivity;
import com.bratato.divination.R;
import com.bratato.divination.common.callback.ListenerSpan;
import com.bratato.divination.common.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** J21: the splash protocol dialog's links open /common/web, which loads the page and sends other links out. */
@RunWith(RobolectricTestRunner.class)
public class JZWebActivityTest {

    @Test
    public void protocolLinkOpensWebPageWithTitleAndOtherSchemesGoOut() throws Exception {
        // ARouter keeps the first test's application in static fields: start it afresh for this one
        for (Class<?> c : new Class<?>[]{ARouter.class, Class.forName("com.alibaba.android.arouter.launcher._ARouter")}) {
            Field hasInit = c.getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.set(null, false);
        }
        Router.init(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(JZSplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        TextView protocol = ShadowDialog.getLatestDialog().findViewById(R.id.protocol_view);
        Spanned text = (Spanned) protocol.getText();
        ListenerSpan[] links = text.getSpans(0, text.length(), ListenerSpan.class);
        links[0].onClick(protocol);

        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(JZWebActivity.class.getName(), intent.getComponent().getClassName());

        JZWebActivity web = Robolectric.buildActivity(JZWebActivity.class, intent).setup().get();
        assertEquals("https://web.fortune-host.example/protocol.html", shadowOf(web.webView).getLastLoadedUrl());
        web.webViewClient.onPageFinished(web.webView, "https://web.fortune-host.example/protocol.html");
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.base_action_title)).getText().toString());

        // http(s) stays in the WebView; any other scheme leaves as a VIEW intent
        assertFalse(web.webViewClient.shouldOverrideUrlLoading(web.webView, "https://web.fortune-host.example/next.html"));
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(web.webView, "weixin://dl/business"));
        Intent out = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("weixin://dl/business", out.getDataString());

        // a page asking for the location is refused
        boolean[] allowed = {true};
        web.webChromeClient.onGeolocationPermissionsShowPrompt("https://web.fortune-host.example", (origin, allow, retain) -> allowed[0] = allow);
        assertFalse(allowed[0]);

        // the title bar's back closes the page when the WebView has no history
        web.findViewById(R.id.base_back_layout).performClick();
        assertTrue(web.isFinishing());

        // without a url the page says so, and the back key still works
        JZWebActivity empty = Robolectric.buildActivity(JZWebActivity.class).setup().get();
        assertEquals("加载异常。", boxText());
        assertTrue(empty.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }
}
