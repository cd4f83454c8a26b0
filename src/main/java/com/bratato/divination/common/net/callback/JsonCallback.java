/*
 * Serves as the OkHttp callback that turns a response into a typed result for a ResponseCallback
 * subclass. On an OkHttp worker thread, onResponse reads the whole body as a string and checkCode
 * sorts the status. Only 200 and 201 go on to header extraction and parsing into T; every other
 * code maps the body's message to an onFailure error code. Every user hook is handed to
 * ThreadUtils.runOnMainThread, and a 401 also clears the stored user session.
 */
package com.bratato.divination.common.net.callback;

import android.text.TextUtils;

import com.bratato.divination.common.model.JZMsgBoxEntity;
import com.bratato.divination.common.net.ResponseCallback;
import com.bratato.divination.common.util.AppDataUtils;
import com.bratato.divination.common.util.JsonUtils;
import com.bratato.divination.common.util.Logger;
import com.bratato.divination.common.util.ThreadUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.Map;

public abstract class JsonCallback<T> extends ResponseCallback<T> implements Callback {

    /**
     * The class the body is parsed into; when it could not be read it stays null and the body is
     * passed on as a raw String.
     */
    private Class<?> mClass;

    /**
     * Reads T from this subclass's generic superclass, so it works only when the concrete class
     * fixes T directly: new JsonCallback<User>() {} gives User.class. If the superclass is raw, or
     * T is itself generic such as List<User>, a ClassCastException is caught and mClass stays
     * null.
     */
    public JsonCallback() {
        try {
            // 获取泛型的实际类型
            this.mClass =
                    (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        } catch (ClassCastException e) {
            e.printStackTrace();
            Logger.logDebug("获取泛型实际类型异常->JsonCallback");
        }
    }

    /**
     * Returns true only for 200 or 201. Each other code posts one failure and returns false, so
     * other 2xx codes such as 204 also end in onFailure. The codes sent are -2 for an unreadable
     * 400, -4 with the message for a readable 400, -3 for 401 and -1 for everything else.
     */
    private boolean checkCode(String url, int code, String body) {
        Logger.logDebug("code : " + code);
        switch (code) {
            case (200):
            case (201):
                // 被创建了

                return true;
            case (400):
                // 解析服务端返回的msg_box
                JZMsgBoxEntity entity400 = JsonUtils.fromJson(body, JZMsgBoxEntity.class);
                try {
                    // A body with no top-level text is retried as its "msg_box" field. getString
                    // throws when that field is absent or the body is not a JSON object; the catch
                    // then nulls the entity, so the caller gets -2.
                    if (entity400 == null || TextUtils.isEmpty(entity400.text)) {
                        org.json.JSONObject jsonObject = new org.json.JSONObject(body);
                        String json400 = jsonObject.getString("msg_box");
                        entity400 = JsonUtils
                                .fromJson(json400, JZMsgBoxEntity.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    entity400 = null;
                }
                if (entity400 == null) {
                    onFailureUI(-2, null);
                } else {
                    onFailureUI(-4, entity400);
                }
                return false;
            case (401):
                // 客户端将session清空, onFailure(-3, entity实体)
                JZMsgBoxEntity entity401 =
                        new JZMsgBoxEntity("验证失败, 请等待一分钟后重试。", "face_8");
                try {
                    // The nested "msg_box" is tried when the body has no text; the face_8 default
                    // stays unless one of them carries text.
                    JZMsgBoxEntity parsed = JsonUtils.fromJson(body, JZMsgBoxEntity.class);
                    if (parsed == null || TextUtils.isEmpty(parsed.text)) {
                        // optString returns an empty string for a missing field instead of
                        // throwing, so parsing goes on to the text check rather than into the
                        // catch.
                        String msgBoxJson = new org.json.JSONObject(body).optString("msg_box");
                        parsed = JsonUtils
                                .fromJson(msgBoxJson, JZMsgBoxEntity.class);
                    }
                    if (parsed != null && !TextUtils.isEmpty(parsed.text)) {
                        entity401 = parsed;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs on the worker thread before the -3 failure is posted.
                AppDataUtils.clearUserSession();
                onFailureUI(-3, entity401);
                return false;
            default:
                // Used for every code other than 200, 201, 400 and 401; text found in the body
                // replaces it, and the caller always gets -1.
                JZMsgBoxEntity entity = new JZMsgBoxEntity("实不相瞒，我上知天文，下知地理。", "face_4");
                try {
                    // As with 401, the nested "msg_box" is tried when the body has no text, and the
                    // default message stays unless one of them carries text.
                    JZMsgBoxEntity parsed = JsonUtils.fromJson(body, JZMsgBoxEntity.class);
                    if (parsed == null || TextUtils.isEmpty(parsed.text)) {
                        org.json.JSONObject jsonObject = new org.json.JSONObject(body);
                        String msgBoxJson = jsonObject.getString("msg_box");
                        parsed = JsonUtils
                                .fromJson(msgBoxJson, JZMsgBoxEntity.class);
                    }
                    if (parsed != null && !TextUtils.isEmpty(parsed.text)) {
                        entity = parsed;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                onFailureUI(-1, entity);
                return false;
        }
    }

    private Map<String, Object> handleHeaders(Headers headers) {
        Map<String, Object> map = new HashMap<>();
        // Entries whose headers.name(i) repeats overwrite earlier ones, so only the last value for a
        // name is kept.
        for (int i = 0; i < headers.size(); i++) {
            map.put(headers.name(i), headers.value(i));
        }
        return map;
    }

    private void handleResponse(Object body, int code) {
        // An empty body on 200 or 201 still counts as success and is delivered as a null result.
        if (TextUtils.isEmpty(body.toString())) {
            onSuccessUI(null, code);
        } else {
            try {
                String json = body.toString();
                // With no readable type, or when T is String, the body text is delivered unchanged
                // as the result.
                if (mClass == null || mClass.getName()
                        .equals("java.lang.String")) {
                    onSuccessUI((T) json, code);
                } else {
                    Object response = JsonUtils.fromJson(json, mClass);
                    if (response != null) {
                        onSuccessUI((T) response, code);
                    } else {
                        // A null parse result is reported as -2; an exception is reported as -4,
                        // with the exception itself as the response object.
                        onFailureUI(-2, null);
                    }
                }
            } catch (Exception e) {
                onFailureUI(-4, e);
                e.printStackTrace();
            }
        }
    }

    private void onFailureUI(int errorCode, Object response) {
        ThreadUtils.runOnMainThread(() -> onFailure(errorCode, response));
    }

    private void onHeadersUI(Map<String, Object> headers) {
        ThreadUtils.runOnMainThread(()->onHeaders(headers));
    }

    private void onSuccessUI(T response, int code) {
        ThreadUtils.runOnMainThread(() -> onSuccess(response, code));
    }

    /**
     * Handles transport failures such as timeouts or a lost connection; they reach the caller as
     * -1 with a message entity built without a face value.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        Logger.logDebug("JZJsonCallback onFailure UI Thread is " + ThreadUtils.isMainThread());
        // When call.isCanceled() is true only a log line is written and the caller gets no onFailure.
        if (call.isCanceled()) {
            Logger.logDebug("JZJsonCallback onFailure 取消");
        } else
            onFailureUI(-1, new JZMsgBoxEntity("实不相瞒，我上知天文，下知地理。"));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        if (body != null) {
            // string() reads the whole body into memory and closes it, so it can be read only
            // once; this one string is then logged, checked and parsed.
            String result = body.string();
            Logger.logDebug(response.request()
                    .url()
                    .encodedPath() + "\t " + result);
            int code = response.code();
            Logger.logDebug("JZJsonCallback onResponse UI Thread is " + ThreadUtils.isMainThread());
            if (checkCode(response.request()
                    .url()
                    .toString(), code, result)) {

                // Only accepted codes get here, and the headers are handed to the main thread
                // before the parsed body.
                Map<String, Object> headers = handleHeaders(response.headers());
                onHeadersUI(headers);
                handleResponse(result, code);
            }
        } else {
            // A response without a body is reported as -4 with a plain String, not an entity, so
            // onFailure handlers cannot assume the response's type.
            onFailureUI(-4, "body is null");
        }
    }
}
