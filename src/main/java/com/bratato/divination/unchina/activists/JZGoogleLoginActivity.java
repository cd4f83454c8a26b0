/*
 * Runs a Google sign-in behind a transparent screen and hands the resulting Firebase user back to
 * its caller. start launches it with request code 1. onCreate builds the sign-in client and calls
 * checkCurrentUser, which either refreshes the ID token of a user already signed in to Firebase or
 * opens the Google sign-in screen with request code 9001. A returned Google account is exchanged
 * for a Firebase credential in firebaseAuthWithGoogle. Both paths end in returnLoginResult, which
 * either finishes with RESULT_OK and the uid, email and idToken extras, or shows a failure box
 * whose button closes the screen.
 */
package com.bratato.divination.unchina.activists;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.bratato.divination.common.dialog.DialogHelper;
import com.bratato.divination.common.model.JZMsgBoxEntity;
import com.bratato.divination.common.util.JsonUtils;
import com.bratato.divination.common.util.Logger;
import com.bratato.divination.resources3.LayoutResources;

/**
 * 类描述：Google登录透明界面。
 */
public class JZGoogleLoginActivity extends AppCompatActivity {

    /**
     * A null activity is ignored. Request code 1 is the one that JZLoginActivity.onActivityResult
     * checks before reading the uid and idToken extras.
     */
    public static void start(Activity activity){
        if(null == activity){
            return;
        }
        Intent intent = new Intent(activity, JZGoogleLoginActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Created in onCreate and shown or hidden around the Firebase work; showLoading and
     * hideLoading dereference it, so neither may run before onCreate.
     */
    private Dialog loadingDialog;
    private GoogleSignInClient googleSignInClient;
    private FirebaseAuth firebaseAuth;

    /**
     * Both helpers check isShowing first, so extra calls in either direction do nothing.
     */
    private void showLoading(){
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }

    private void hideLoading(){
        if(loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    /**
     * A user already signed in to Firebase skips the Google account picker: getIdToken(true)
     * fetches a refreshed rather than cached token, and a null result or failed task is reported
     * as a failed login. With no current user, the Google sign-in intent opens with request code
     * 9001, which onActivityResult handles.
     */
    private void checkCurrentUser() {
        FirebaseUser user = firebaseAuth.getCurrentUser();
        if (user != null) {
            user.getIdToken(true).addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    if(task.getResult() != null){
                        if(!TextUtils.isEmpty(task.getResult().getToken())){
                            returnLoginResult(user, task.getResult().getToken());
                        }
                    }else{
                        returnLoginResult(null, null);
                    }
                } else {
                    returnLoginResult(null, null);
                }
            });
        } else {
            startActivityForResult(googleSignInClient.getSignInIntent(), 9001);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getResult(ApiException.class) throws when sign-in failed or was cancelled, and that case
        // ends in the failure path too.
        if (requestCode == 9001) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if(account != null){
                    firebaseAuthWithGoogle(account);
                }else{
                    returnLoginResult(null, null);
                }
            } catch (ApiException e) {
                Logger.logDebug("Google 登录失败");
                returnLoginResult(null, null);
            }
        }else{
            returnLoginResult(null, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.layout_transparent);
        // 浅色状态栏
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Because it is not cancelable, a back press does not dismiss the loading dialog while
        // Firebase is working.
        loadingDialog = DialogHelper.createLoadingDialog(this);
        loadingDialog.setCancelable(false);
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        // Requesting an ID token is what lets firebaseAuthWithGoogle build a credential from
        // acct.getIdToken().
        builder.requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com");
        builder.requestEmail();
        googleSignInClient = GoogleSignIn.getClient(this, builder.build());
        firebaseAuth = FirebaseAuth.getInstance();
        checkCurrentUser();
    }

    /**
     * Exchanges the Google ID token for a Firebase sign-in, then fetches a refreshed Firebase ID
     * token for the signed-in user and passes it to returnLoginResult.
     */
    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        Logger.logDebug("firebaseAuthWithGoogle: \t" + acct.getId());
        showLoading();

        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        // The listener is bound to this activity, so the Tasks API removes it if the activity
        // stops before the sign-in completes.
        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, task -> {
                        if (task.isSuccessful()) {
                            Logger.logDebug("signInWithCredential:success: ");
                            FirebaseUser user = firebaseAuth.getCurrentUser();
                            if(user != null){
                                user.getIdToken(true).addOnCompleteListener(tokenTask -> {
                                    if (tokenTask.isSuccessful()){
                                        if(tokenTask.getResult() != null && !TextUtils.isEmpty(tokenTask.getResult().getToken())){
                                            returnLoginResult(user, tokenTask.getResult().getToken());
                                        }
                                    }else{
                                        returnLoginResult(null, null);
                                    }
                                });

                            }
                        }else{
                            Logger.logDebug("signInWithCredential:failure" + task.getException());
                            returnLoginResult(null, null);
                        }
                        // This runs as soon as the token request has been started, not after it
                        // finishes; returnLoginResult hides the dialog again when the token
                        // arrives.
                        hideLoading();
                });
    }

    /**
     * Success needs a non-null user and a non-empty token; TextUtils.isEmpty also returns true for
     * null. On success the caller gets RESULT_OK with uid, email and idToken extras. Otherwise the
     * activity stays open under a failure box, and only that box's button closes it.
     */
    private void returnLoginResult(FirebaseUser user, String idToken){
        hideLoading();
        if(null != user && null != idToken && !TextUtils.isEmpty(idToken)){
            String uid = user.getUid();
            Intent data = new Intent();
            data.putExtra("uid", uid);
            data.putExtra("email", user.getEmail());
            data.putExtra("idToken", idToken);
            JZGoogleLoginActivity.this.setResult(RESULT_OK, data);
            Logger.logDebug("uid:\t" + uid);
            Logger.logDebug("谷歌登录返回信息：" + JsonUtils.toJson(user));
            finish();
        }else  {
            Logger.logDebug("登录失败。");
            DialogHelper.showMessageBox(JZGoogleLoginActivity.this, new JZMsgBoxEntity("登录失败。", "face_0"), new DialogHelper.DialogButton("确定", new GoogleLoginCloseListener(JZGoogleLoginActivity.this)));
        }
    }
}
