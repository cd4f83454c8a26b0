/*
 * Keeps the logged-in user's session in PrefsStore under the keys "UserInfo", "Token" and "UID",
 * and adds small stream, asset and Base64 helpers. saveUserInfo writes all three keys,
 * clearUserSession removes the same three, and getUserInfo and getToken read them back.
 */
package com.bratato.divination.common.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.bratato.divination.common.base.BaseApplication;
import com.bratato.divination.common.model.JZUserEntity;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AppDataUtils {
    public static void checkNotMainThread() {
        if (ThreadUtils.isMainThread()) {
            // Throws instead of returning quietly, so a call made on the UI thread fails at once.
            throw new RuntimeException("不能在 UI 线程中操作。");
        }
    }

    public static String getToken(Context context) {
        // Returns "" when no token is stored, because a String default selects the decodeString
        // branch in PrefsStore.getValue.
        return (String) PrefsStore.getValue(context, "Token", "");
    }

    public static void clearUserSession() {
        PrefsStore.removeValue(BaseApplication.appContext, "UserInfo");
        PrefsStore.removeValue(BaseApplication.appContext, "Token");
        PrefsStore.removeValue(BaseApplication.appContext, "UID");
    }

    /**
     * stream to bytes to base64 string
     *
     * @param inputStream Input Stream
     * @return base64 string
     */
    public static String encodeStreamToBase64(InputStream inputStream) {
        if (inputStream == null) {
            return "";
        }
        final String base64Code;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream(); //创建存放文件内容的数组
            byte[] chunk = new byte[8192];
            int n;
            // Reads 8192-byte chunks until read returns -1, so a stream of any length is collected
            // whole before encoding.
            while ((n = inputStream.read(chunk)) != -1) {
                out.write(chunk, 0, n);        //将文件中的内容读取到数组中
            }
            final byte[] buffer = out.toByteArray();
            inputStream.close();
            // Base64.DEFAULT wraps the output with line breaks, so the result can span several
            // lines.
            base64Code = Base64.encodeToString(buffer, Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return base64Code;
    }

    public static JZUserEntity getUserInfo(Context context) {
        String userJson = (String) PrefsStore.getValue(context, "UserInfo", "");

        if (!TextUtils.isEmpty(userJson)) {
            // Returns null when nothing is stored or when JsonUtils.fromJson cannot parse the
            // stored JSON.
            return JsonUtils.fromJson(userJson, JZUserEntity.class);
        }
        return null;
    }

    public static void saveUserInfo(JZUserEntity userEntity) {
        // A null entity leaves the stored session unchanged.
        if (userEntity == null) return;
        PrefsStore.putValue(BaseApplication.appContext, "UserInfo", JsonUtils.toJson(userEntity));
        // The token and id also get keys of their own, and clearUserSession removes them together
        // with UserInfo.
        PrefsStore.putValue(BaseApplication.appContext, "Token", userEntity.token);
        PrefsStore.putValue(BaseApplication.appContext, "UID", userEntity.id);
    }

    public static String readAssetAsString(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        try {
            AssetManager am = context.getAssets();
            BufferedReader in = new BufferedReader(new InputStreamReader(am.open(fileName)));
            String line;
            while ((line = in.readLine()) != null) {
                // Lines are joined without separators, so the asset's line breaks are dropped; if
                // the asset cannot be opened the result is "".
                sb.append(line);
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static Bitmap decodeBase64Bitmap(String base64Code) {
        Bitmap bitmap = null;
        try {
            // Decodes only the text after the first comma, e.g. "data:image/png;base64,AAAA"
            // decodes "AAAA"; input with no comma, or null input, throws inside the try and
            // returns null.
            byte[] bitmapArray = Base64.decode(base64Code.split(",")[1], Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception ext) {
            ext.printStackTrace();
        }
        return bitmap;
    }

}
