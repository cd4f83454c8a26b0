/*
 * Plays the WeChat app in tests. install registers a package with WeChat's name and a fixed
 * signing certificate in Robolectric's package manager. answerLogin must be called after the app
 * under test has sent its login request: it takes the next started activity and checks that it
 * targets WeChat with the SendAuth command type. It then builds a SendAuth response that carries
 * the request's state, sends it through the SDK's MMessageActV2 from a context that reports
 * WeChat's package name, and builds WXEntryActivity from the resulting intent so the app handles
 * the answer.
 */
package com.bratato.divination.wxapi;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The WeChat app's part in tests (the host is absent here): installed with the signing certificate
 * the SDK checks, and answering a login as WeChat does, through the SDK's own message channel to
 * the app's WXEntryActivity.
 */
public final class WeChatApp {

    /**
     * Package name checked against the request's component and reported by the sender context in
     * answerLogin.
     */
    private static final String PACKAGE = "com.tencent.mm";
    /**
     * Hex text of the certificate bytes, passed whole to Signature(String), which parses hex.
     */
    private static final String CERTIFICATE = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302"
            + "383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355"
            + "040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564"
            + "313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f"
            + "706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a17"
            + "0d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f"
            + "6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f"
            + "6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e742047"
            + "75616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e06035504"
            + "03130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb13"
            + "23670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859"
            + "e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c37355"
            + "0ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c"
            + "8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad"
            + "341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93e"
            + "ce5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    /**
     * Only static helpers; no instances are made.
     */
    private WeChatApp() {
    }

    /**
     * Robolectric resets the package manager for each test, so only the test that calls install
     * sees WeChat as present.
     */
    public static void install() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = PACKAGE;
        wechat.signatures = new Signature[]{new Signature(CERTIFICATE)};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** Takes the login request the app sent to WeChat and answers it with the error code and auth code. */
    public static void answerLogin(int errCode, String code) {
        Application app = RuntimeEnvironment.getApplication();
        // Idling first lets the request posted by the click be started before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(PACKAGE, request.getComponent().getPackageName());
        // The command type must equal what a fresh SendAuth.Req reports, so any other kind of
        // request fails the assertion.
        assertEquals(new SendAuth.Req().getType(), request.getIntExtra("_wxapi_command_type", 0));

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        // The state is copied from the request extra, so the response carries the same state the
        // app sent.
        resp.state = request.getStringExtra("_wxapi_sendauth_req_state");
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = answer;
        // Wraps the app but reports WeChat's package name, so the message sent reads as coming
        // from WeChat.
        Context wechat = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return PACKAGE;
            }
        };
        // The send starts an activity; idling lets it be recorded. Its intent then builds
        // WXEntryActivity, whose setup handles the response, and the last idle runs whatever that
        // setup posts.
        MMessageActV2.send(wechat, args);
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
