/*
 * Holds the data for one question screen: title, input hint, countdown, scenery layers and answer
 * buttons. This data is set through the fluent setters or comes from server JSON. The class also
 * sends the question flow's requests: each request method builds a parameter map, sends it through
 * HttpHelper and passes the parsed result to the given Callback. Every failure path passes null
 * instead, so callers must read null as "no result". None of the request methods read or change
 * this instance's fields. A fetched QuestionModel arrives as a separate object through the
 * listener.
 */
package com.bratato.divination.home.model.question;

import android.text.TextUtils;

import com.bratato.divination.common.callback.Callback;
import com.bratato.divination.common.config.ApiUrls;
import com.bratato.divination.common.config.InitManager;
import com.bratato.divination.common.net.HttpHelper;
import com.bratato.divination.common.net.RequestFactory;
import com.bratato.divination.common.net.callback.JsonCallback;
import com.bratato.divination.common.net.callback.JsonListCallback;
import com.bratato.divination.home.model.JZDivinationReportEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class QuestionModel {
    public String title;
    public String inputHintText;
    public String request_id;

    /**
     * Stays 0 unless the two-argument constructor or server JSON sets it.
     */
    public int countdownSecond;

    /**
     * Defaults to white. Server JSON or a direct assignment can replace it.
     */
    public String font_color = "#FFFFFF";
    public List<MountEntity> mount;
    public SkyEntity sky;
    public GrassEntity grass;
    public CatEntity cat;
    /**
     * Null until the first non-null button is added, or until server JSON sets it.
     */
    public List<ButtonEntity> answers;

    public QuestionModel() {
    }

    public QuestionModel(final String question) {
        title = question;
    }

    public QuestionModel(final String question, final int countdown) {
        title = question;
        countdownSecond = countdown;
    }

    public QuestionModel setSky(final SkyEntity sky) {
        this.sky = sky;
        return this;
    }

    public QuestionModel setGrass(final GrassEntity grass) {
        this.grass = grass;
        return this;
    }

    public QuestionModel setCat(final CatEntity cat) {
        this.cat = cat;
        return this;
    }

    public QuestionModel setMount(final List<MountEntity> mount) {
        this.mount = mount;
        return this;
    }

    /**
     * Ignores null and creates the list on the first add. A model with no buttons therefore keeps
     * answers as null, not empty. Buttons keep the order they were added in.
     */
    public QuestionModel add(final ButtonEntity button) {
        if (null == button)
            return this;
        if (null == answers)
            answers = new ArrayList<ButtonEntity>();
        answers.add(button);
        return this;
    }

    /**
     * Posts only the request id and returns the server's parsed question model. On any failure the
     * listener gets null.
     */
    public void question(final String requestId, final Callback<QuestionModel> listener) {
        final Map<String, Object> params = new HashMap<>();
        params.put("request_id", requestId);
        HttpHelper.enqueueWithCallback(RequestFactory.createPostRequestJson(ApiUrls.questionUrl, params),
                new JsonCallback<QuestionModel>() {

            @Override
            protected void onFailure(final int statusCode, final Object rst) {
                listener.accept(null);
            }

            @Override
            protected void onSuccess(final QuestionModel object, final int statusCode) {
                listener.accept(object);
            }
        });
    }

    /**
     * Posts the current local date and time, the cached address and the chat id, and returns one
     * parsed chat item or null.
     */
    public void chat(final String chatId, final Callback<ChatEntity> listener) {
        // Calendar.getInstance uses the device's default time zone and locale, so the fields sent
        // are local wall-clock time.
        final Calendar rightNow = Calendar.getInstance();
        final Map<String, Object> params = new HashMap<>();
        params.put("year", rightNow.get(Calendar.YEAR));
        // Calendar.MONTH starts at zero, so March reads as 2 and is sent as 3. HOUR_OF_DAY is 0 to
        // 23, so 9:05 PM is sent as hour 21, minute 5.
        params.put("month", rightNow.get(Calendar.MONTH) + 1);
        params.put("day", rightNow.get(Calendar.DAY_OF_MONTH));
        params.put("hour", rightNow.get(Calendar.HOUR_OF_DAY));
        params.put("minute", rightNow.get(Calendar.MINUTE));
        // Reads InitManager.cachedAddress at the moment of the call, so the value sent is whatever
        // that field holds then.
        params.put("address", InitManager.cachedAddress);
        params.put("chat_id", chatId);
        HttpHelper.enqueueWithCallback(RequestFactory.createPostRequestJson(ApiUrls.chatUrl, params),
                new JsonCallback<ChatEntity>() {
            @Override
            protected void onFailure(int statusCode, Object rst) {
                listener.accept(null);
            }

            @Override
            protected void onSuccess(ChatEntity object, int statusCode) {
                listener.accept(object);
            }
        });
    }

    /**
     * Sends the user's answer with the request id, the local time and the address, and gets back
     * the resulting report entity or null.
     */
    public void push(final String answer, final String requestId,
                     final Callback<JZDivinationReportEntity> listener) {
        final Map<String, Object> params = new HashMap<>();
        final Calendar rightNow = Calendar.getInstance();
        params.put("year", rightNow.get(Calendar.YEAR));
        params.put("month", rightNow.get(Calendar.MONTH) + 1);
        params.put("day", rightNow.get(Calendar.DAY_OF_MONTH));
        params.put("hour", rightNow.get(Calendar.HOUR_OF_DAY));
        params.put("minute", rightNow.get(Calendar.MINUTE));
        params.put("address", InitManager.cachedAddress);
        params.put("request_id", requestId);
        // The answer text goes under the key "name". "source" is always the fixed string "0".
        params.put("name", answer);
        params.put("source", "0");
        HttpHelper.enqueueWithCallback(RequestFactory.createPostRequestJson(ApiUrls.pushUrl, params),
                new JsonCallback<JZDivinationReportEntity>() {
            @Override
            protected void onFailure(int statusCode, Object rst) {
                listener.accept(null);
            }

            @Override
            protected void onSuccess(JZDivinationReportEntity object, int statusCode) {
                listener.accept(object);
            }
        });
    }

    /**
     * Posts the local time and address, and returns a two-entry map of content and request_id, or
     * null.
     */
    public void now(final Callback<Map<String, String>> listener) {
        final Calendar rightNow = Calendar.getInstance();
        final Map<String, Object> params = new HashMap<>();
        params.put("year", rightNow.get(Calendar.YEAR));
        params.put("month", rightNow.get(Calendar.MONTH) + 1);
        params.put("day", rightNow.get(Calendar.DAY_OF_MONTH));
        params.put("hour", rightNow.get(Calendar.HOUR_OF_DAY));
        params.put("minute", rightNow.get(Calendar.MINUTE));
        params.put("address", InitManager.cachedAddress);
        HttpHelper.enqueueWithCallback(RequestFactory.createPostRequestJson(ApiUrls.nowUrl, params),
                new JsonCallback<String>() {
                    @Override
                    protected void onSuccess(String object, int statusCode) {
                        try {
                            final JSONObject json = new JSONObject(object);
                            final String content = json.optString("content");
                            // optString returns an empty string for a missing key. The map can
                            // therefore hold an empty request_id next to a non-empty content.
                            final String requestId = json.optString("request_id");
                            // An empty or missing content counts as no result, and the listener
                            // gets null.
                            if (!TextUtils.isEmpty(content)) {
                                final Map<String, String> rst = new HashMap<>();
                                rst.put("content", content);
                                rst.put("request_id", requestId);
                                listener.accept(rst);
                            } else
                                listener.accept(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.accept(null);
                        }
                    }

                    @Override
                    protected void onFailure(int statusCode, Object rst) {
                        listener.accept(null);
                    }
                });
    }

    /**
     * Posts the local time and address, and returns a list of chat items. It sends through
     * HttpHelper.enqueue with a JsonListCallback, not enqueueWithCallback.
     */
    public void chatList(final Callback<List<ChatEntity>> listener) {
        final Calendar rightNow = Calendar.getInstance();
        final Map<String, Object> params = new HashMap<>();
        params.put("year", rightNow.get(Calendar.YEAR));
        params.put("month", rightNow.get(Calendar.MONTH) + 1);
        params.put("day", rightNow.get(Calendar.DAY_OF_MONTH));
        params.put("hour", rightNow.get(Calendar.HOUR_OF_DAY));
        params.put("minute", rightNow.get(Calendar.MINUTE));
        params.put("address", InitManager.cachedAddress);
        HttpHelper.enqueue(RequestFactory.createPostRequestJson(ApiUrls.chatListUrl, params),
                new JsonListCallback<ChatEntity>() {
            @Override
            protected void onFailure(int statusCode, Object rst) {
                listener.accept(null);
            }

            @Override
            protected void onSuccess(List<ChatEntity> object, int statusCode) {
                // The parsed list is passed on unchanged, so an empty list reaches the listener as
                // empty, not null.
                listener.accept(object);
            }
        });
    }

    /**
     * Fetches a fixed JSON document by GET with no parameters and parses it into a separate
     * QuestionModel.
     */
    public void commonInfoEyesOpen(final Callback<QuestionModel> listener) {
        HttpHelper.enqueueWithCallback(RequestFactory.createGetRequest("https://download.app.example/apk/eyes_open.json", null),
                new JsonCallback<QuestionModel>() {
            @Override
            protected void onFailure(int statusCode, Object rst) {
                listener.accept(null);
            }

            @Override
            protected void onSuccess(QuestionModel object, int statusCode) {
                listener.accept(object);
            }
        });
    }

    /**
     * Same flow as commonInfoEyesOpen, but for the other fixed JSON document.
     */
    public void commonInfoEyesClose(final Callback<QuestionModel> listener) {
        HttpHelper.enqueueWithCallback(RequestFactory.createGetRequest("https://download.app.example/apk/eyes_close.json", null),
                new JsonCallback<QuestionModel>() {
            @Override
            protected void onFailure(int statusCode, Object rst) {
                listener.accept(null);
            }

            @Override
            protected void onSuccess(QuestionModel object, int statusCode) {
                listener.accept(object);
            }
        });
    }

    /**
     * Fluent setter. Callers can chain it with setInputHint and the other setters.
     */
    public QuestionModel setRequestId(final String requestId) {
        request_id = requestId;
        return this;
    }

    public QuestionModel setInputHint(final String inputHint) {
        inputHintText = inputHint;
        return this;
    }

    /**
     * Posts the local time, address and request id, and returns content only when the reply's
     * solar_time flag is true and content is not empty.
     */
    public void solarTime(final String requestId, final Callback<String> listener) {
        final Calendar rightNow = Calendar.getInstance();
        final Map<String, Object> params = new HashMap<>();
        params.put("year", rightNow.get(Calendar.YEAR));
        params.put("month", rightNow.get(Calendar.MONTH) + 1);
        params.put("day", rightNow.get(Calendar.DAY_OF_MONTH));
        params.put("hour", rightNow.get(Calendar.HOUR_OF_DAY));
        params.put("minute", rightNow.get(Calendar.MINUTE));
        params.put("address", InitManager.cachedAddress);
        params.put("request_id", requestId);
        HttpHelper.enqueueWithCallback(RequestFactory.createPostRequestJson(ApiUrls.solarTimeUrl, params),
                new JsonCallback<String>() {
            @Override
            protected void onSuccess(String object, int statusCode) {
                try {
                    final JSONObject json = new JSONObject(object);
                    // optBoolean returns false when the key is missing or cannot be read as a
                    // boolean. A reply without the flag therefore gives null.
                    final boolean solartime = json.optBoolean("solar_time");
                    final String content = json.optString("content");
                    if (solartime && !TextUtils.isEmpty(content)) {
                        listener.accept(content);
                    } else {
                        listener.accept(null);
                    }
                } catch (Exception e) {
                    // A reply that fails to parse gives null after the stack trace is printed,
                    // just like the failure callback.
                    e.printStackTrace();
                    listener.accept(null);
                }
            }

            @Override
            protected void onFailure(int statusCode, Object rst) {
                listener.accept(null);
            }
        });
    }
}
