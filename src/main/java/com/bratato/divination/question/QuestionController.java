/*
 * Builds each screen of the question and chat flow as a QuestionModel and delivers it
 * asynchronously through the caller's Callback. Most show methods fetch a base model from
 * QuestionModel, either the eyes-open or the eyes-closed variant. They then read the cached init
 * config to tint the sky for the current hour, and finally set a title and buttons whose type
 * strings the caller receives. The fetch methods pass server content through and retag or build
 * its buttons. When a server result is null or empty, most methods substitute createMessage, a
 * one-button screen whose type names the step to retry. requestReport instead posts JSON directly
 * and leaves dismissing the loading dialog to ReportCallback, which reads this controller's dialog
 * and context fields.
 */
package com.bratato.divination.question;

import android.content.Context;
import android.text.TextUtils;

import com.bratato.divination.common.callback.Callback;
import com.bratato.divination.common.config.ApiUrls;
import com.bratato.divination.common.config.InitManager;
import com.bratato.divination.common.model.JZInitEntity;
import com.bratato.divination.common.net.HttpHelper;
import com.bratato.divination.common.net.RequestFactory;
import com.bratato.divination.home.model.JZDivinationReportEntity;
import com.bratato.divination.home.model.question.ButtonEntity;
import com.bratato.divination.home.model.question.ChatEntity;
import com.bratato.divination.home.model.question.QuestionModel;
import com.bratato.sdk.common.callback.PairCallback;
import com.bratato.sdk.common.dialog.LoadingDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionController implements QuestionService {

    /**
     * Package-visible so ReportCallback can cancel it when the report request ends. Only
     * requestReport shows it.
     */
    final LoadingDialog loadingDialog;
    /**
     * One instance serves every call, including the nested chatList request inside showChatList.
     */
    private final QuestionModel questionModel;
    /**
     * Package-visible because ReportCallback passes it to DialogHelper when showing a failure
     * message box.
     */
    final Context context;

    public QuestionController(Context context) {
        this.context = context;
        this.loadingDialog = new LoadingDialog(context);
        this.questionModel = new QuestionModel();
    }

    @Override
    public void fetchNextStep2(String requestId, Callback<QuestionModel> callback) {
        questionModel.question(requestId, model -> {
            if (model != null) {
                List<ButtonEntity> answers = model.answers;
                if (answers != null && answers.size() > 0) {
                    for (ButtonEntity buttonEntity : model.answers) {
                        // Null entries are skipped but stay in the list handed to the callback.
                        if (buttonEntity != null)
                            buttonEntity.setType("next2");
                    }
                }
                callback.accept(model);
            } else {
                callback.accept(createMessage("诶？网络似乎断开了。", "再试一次", "retryNext1"));
            }
        });
    }

    @Override
    public void showHomeMenu(Callback<QuestionModel> callback) {
        questionModel.commonInfoEyesOpen(model -> {
            if (model != null) {
                // Nested in the first callback, so the config is read only after a non-null base
                // model has arrived.
                InitManager.getInitCached(false, entity -> {
                    try {
                        // tint the sky with the configured colors for the current hour
                        if (entity.app != null && entity.app.sky_color_list != null) {
                            Calendar calendar = Calendar.getInstance();
                            // HOUR_OF_DAY runs from 0 to 23 and is used directly as a list index,
                            // so at 14:30 entry 14, the fifteenth, is read. A list with fewer
                            // entries throws, as does a null entity, entry or model.sky, and the
                            // empty catch then leaves the base colors in place.
                            JZInitEntity.ColorEntity colorEntity = entity.app.sky_color_list.get(calendar.get(Calendar.HOUR_OF_DAY));
                            model.sky.color.start = colorEntity.start;
                            model.sky.color.end = colorEntity.end;
                        }
                    } catch (Exception ignored) {

                    }
                    // Title and buttons are set after the try, so the screen is still completed
                    // when tinting fails.
                    model.title = "有什么我可以帮你？";
                    // add returns the model, which lets the calls chain; the buttons keep this
                    // insertion order.
                    model.add(new ButtonEntity().setContent("我想「聊一聊」~").setType("chatList").setFontColor("#000000").setBackgroundColor("#FFDE00"))
                            .add(new ButtonEntity().setContent("我想「起一卦」！").setType("tellTime").setFontColor("#FFFFFF").setBackgroundColor("#FF0000"))
                            .add(new ButtonEntity().setContent("查看之前的记录").setType("list"));
                    callback.accept(model);
                });
            } else {
                // The retry button carries type home, the same type showPayFailed uses for its
                // back button.
                callback.accept(createMessage("诶？网络似乎断开了。", "再试一次", "home"));
            }
        });
    }

    @Override
    public void fetchStartCalculating(String requestId, Callback<QuestionModel> callback) {
        questionModel.question(requestId, model -> {
            if (model != null) {
                List<ButtonEntity> answers = model.answers;
                if (answers != null && answers.size() > 0) {
                    for (ButtonEntity buttonEntity : model.answers) {
                        if (buttonEntity != null)
                            buttonEntity.setType("startCalculating");
                    }
                }
                callback.accept(model);
            } else {
                callback.accept(createMessage("诶？网络似乎断开了。", "再试一次", "retryNext3"));
            }
        });
    }

    @Override
    public void fetchCurrentTime(Callback<QuestionModel> callback) {
        questionModel.now(data -> {
            if (data != null && !TextUtils.isEmpty(data.get("content"))) {
                String content = data.get("content");
                callback.accept(new QuestionModel(content).setRequestId(data.get("request_id")).add(new ButtonEntity().setContent("是的").setType("solarTime")));
            } else {
                callback.accept(createMessage("诶？网络似乎断开了。", "再试一次", "retryTellTime"));
            }
        });
    }

    @Override
    public void showWaitCountdown(Callback<QuestionModel> callback) {
        questionModel.commonInfoEyesClose(model -> {
            if (model != null) {
                InitManager.getInitCached(true, entity -> {
                    try {
                        // tint the sky with the configured colors for the current hour
                        if (entity.app != null && entity.app.sky_color_list != null) {
                            Calendar calendar = Calendar.getInstance();
                            JZInitEntity.ColorEntity colorEntity = entity.app.sky_color_list.get(calendar.get(Calendar.HOUR_OF_DAY));
                            model.sky.color.start = colorEntity.start;
                            model.sky.color.end = colorEntity.end;
                        }
                    } catch (Exception ignored) {

                    }
                    model.title = "现在，默想你的问题";
                    model.countdownSecond = 11;
                    model.add(new ButtonEntity().setContent("继续").setType("waitHint"));
                    callback.accept(model);
                });
            } else {
                callback.accept(createMessage("诶？网络似乎断开了。", "再试一次", "wait"));
            }
        });
    }

    @Override
    public void showLoginPrompt(Callback<QuestionModel> callback) {
        questionModel.commonInfoEyesOpen(model -> {
            if (model != null) {
                InitManager.getInitCached(true, entity -> {
                    try {
                        // tint the sky with the configured colors for the current hour
                        if (entity.app != null && entity.app.sky_color_list != null) {
                            Calendar calendar = Calendar.getInstance();
                            JZInitEntity.ColorEntity colorEntity = entity.app.sky_color_list.get(calendar.get(Calendar.HOUR_OF_DAY));
                            model.sky.color.start = colorEntity.start;
                            model.sky.color.end = colorEntity.end;
                        }
                    } catch (Exception ignored) {

                    }
                    model.title = "请先登录哦。";
                    model.add(new ButtonEntity().setContent("好的").setType("login"));
                    callback.accept(model);
                });
            } else {
                callback.accept(createMessage("诶？网络似乎断开了。", "再试一次", "login"));
            }
        });
    }

    @Override
    public void requestReport(String reportId, boolean isAuthor, PairCallback<Integer, JZDivinationReportEntity> callback) {
        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("report_id", reportId);
        map.put("is_author", isAuthor);
        HttpHelper.enqueueWithCallback(RequestFactory.createPostRequestJson(ApiUrls.viewUrl, map), new ReportCallback(this, callback));
    }

    @Override
    public void fetchSolarTime(String requestId, Callback<QuestionModel> callback) {
        questionModel.solarTime(requestId, content -> {
            if (!TextUtils.isEmpty(content)) {
                callback.accept(new QuestionModel(content).add(new ButtonEntity().setContent("继续").setType("wait")));
            } else {
                showWaitCountdown(callback);
            }
        });
    }

    @Override
    public void showReadyPrompt(Callback<QuestionModel> callback) {
        questionModel.commonInfoEyesClose(model -> {
            if (model != null) {
                InitManager.getInitCached(true, entity -> {
                    try {
                        // tint the sky with the configured colors for the current hour
                        if (entity.app != null && entity.app.sky_color_list != null) {
                            Calendar calendar = Calendar.getInstance();
                            JZInitEntity.ColorEntity colorEntity = entity.app.sky_color_list.get(calendar.get(Calendar.HOUR_OF_DAY));
                            model.sky.color.start = colorEntity.start;
                            model.sky.color.end = colorEntity.end;
                        }
                    } catch (Exception ignored) {

                    }
                    model.title = "想好了吧？";
                    model.add(new ButtonEntity().setContent("想好了").setType("question"));
                    callback.accept(model);
                });
            } else {
                callback.accept(createMessage("诶？网络似乎断开了。", "再试一次", "wait"));
            }
        });
    }

    @Override
    public void showStartCalculating(Callback<QuestionModel> callback) {
        questionModel.commonInfoEyesOpen(model -> {
            if (model != null) {
                InitManager.getInitCached(true, entity -> {
                    try {
                        // tint the sky with the configured colors for the current hour
                        if (entity.app != null && entity.app.sky_color_list != null) {
                            Calendar calendar = Calendar.getInstance();
                            JZInitEntity.ColorEntity colorEntity = entity.app.sky_color_list.get(calendar.get(Calendar.HOUR_OF_DAY));
                            model.sky.color.start = colorEntity.start;
                            model.sky.color.end = colorEntity.end;
                        }
                    } catch (Exception ignored) {

                    }
                    model.title = "嗯嗯，原来如此……";
                    model.add(new ButtonEntity().setContent("开始起卦").setType("calculating"));
                    callback.accept(model);
                });
            } else {
                callback.accept(createMessage("诶？网络似乎断开了。", "再试一次", "startCalculating"));
            }
        });
    }

    @Override
    public void showCalculating(Callback<QuestionModel> callback) {
        questionModel.commonInfoEyesOpen(model -> {
            if (model != null) {
                InitManager.getInitCached(true, entity -> {
                    try {
                        // tint the sky with the configured colors for the current hour
                        if (entity.app != null && entity.app.sky_color_list != null) {
                            Calendar calendar = Calendar.getInstance();
                            JZInitEntity.ColorEntity colorEntity = entity.app.sky_color_list.get(calendar.get(Calendar.HOUR_OF_DAY));
                            model.sky.color.start = colorEntity.start;
                            model.sky.color.end = colorEntity.end;
                        }
                    } catch (Exception ignored) {

                    }
                    model.title = "正在起卦中";
                    model.countdownSecond = 4;
                    model.add(new ButtonEntity().setContent("立即解卦").setType("compute"));
                    callback.accept(model);
                });
            } else {
                callback.accept(createMessage("诶？网络似乎断开了。", "再试一次", "calculating"));
            }
        });
    }

    @Override
    public void showLoginSuccess(Callback<QuestionModel> callback) {
        questionModel.commonInfoEyesOpen(model -> {
            if (model != null) {
                InitManager.getInitCached(true, entity -> {
                    try {
                        // tint the sky with the configured colors for the current hour
                        if (entity.app != null && entity.app.sky_color_list != null) {
                            Calendar calendar = Calendar.getInstance();
                            JZInitEntity.ColorEntity colorEntity = entity.app.sky_color_list.get(calendar.get(Calendar.HOUR_OF_DAY));
                            model.sky.color.start = colorEntity.start;
                            model.sky.color.end = colorEntity.end;
                        }
                    } catch (Exception ignored) {

                    }
                    model.title = "登录成功啦！";
                    model.add(new ButtonEntity().setContent("我想「聊一聊」~").setType("chatList").setFontColor("#000000").setBackgroundColor("#FFDE00"))
                            .add(new ButtonEntity().setContent("我想「起一卦」！").setType("tellTime").setFontColor("#FFFFFF").setBackgroundColor("#FF0000"))
                            .add(new ButtonEntity().setContent("查看之前的记录").setType("list"));
                    callback.accept(model);
                });
            } else {
                callback.accept(createMessage("诶？网络似乎断开了。", "再试一次", "home"));
            }
        });
    }

    /**
     * No null check or retry screen here: the callback receives whatever push delivers.
     */
    @Override
    public void pushReport(String requestId, String answer, Callback<JZDivinationReportEntity> callback) {
        // Argument order flips here: push takes the answer first, then the request id.
        questionModel.push(answer, requestId, callback);
    }

    @Override
    public void showQuestionInput(Callback<QuestionModel> callback) {
        questionModel.commonInfoEyesOpen(model -> {
            if (model != null) {
                InitManager.getInitCached(true, entity -> {
                    try {
                        // tint the sky with the configured colors for the current hour
                        if (entity.app != null && entity.app.sky_color_list != null) {
                            Calendar calendar = Calendar.getInstance();
                            JZInitEntity.ColorEntity colorEntity = entity.app.sky_color_list.get(calendar.get(Calendar.HOUR_OF_DAY));
                            model.sky.color.start = colorEntity.start;
                            model.sky.color.end = colorEntity.end;
                        }
                    } catch (Exception ignored) {

                    }
                    model.title = "写下你的问题。";
                    model.inputHintText = "输入问题/事件...";
                    model.add(new ButtonEntity().setContent("下一步").setType("next1"));
                    callback.accept(model);
                });
            } else {
                callback.accept(createMessage("诶？网络似乎断开了。", "再试一次", "question"));
            }
        });
    }

    @Override
    public void showUnlockSuccess(Callback<QuestionModel> callback) {
        questionModel.commonInfoEyesOpen(model -> {
            if (model != null) {
                InitManager.getInitCached(true, entity -> {
                    try {
                        // tint the sky with the configured colors for the current hour
                        if (entity.app != null && entity.app.sky_color_list != null) {
                            Calendar calendar = Calendar.getInstance();
                            JZInitEntity.ColorEntity colorEntity = entity.app.sky_color_list.get(calendar.get(Calendar.HOUR_OF_DAY));
                            model.sky.color.start = colorEntity.start;
                            model.sky.color.end = colorEntity.end;
                        }
                    } catch (Exception ignored) {

                    }
                    model.title = "谢谢打赏！已解锁成功~";
                    model.add(new ButtonEntity().setContent("现在开卦").setType("result"));
                    callback.accept(model);
                });
            } else {
                callback.accept(createMessage("诶？网络似乎断开了。", "再试一次", "home"));
            }
        });
    }

    @Override
    public void fetchChatReply(String id, Callback<QuestionModel> callback) {
        questionModel.chat(id, entity -> {
            if (entity != null) {
                QuestionModel model = new QuestionModel(entity.title);
                List<ChatEntity.ChatButtonEntity> param = entity.param;
                if (param != null && param.size() > 0) {
                    for (ChatEntity.ChatButtonEntity childEntity : entity.param) {
                        ButtonEntity buttonEntity = new ButtonEntity();
                        buttonEntity.setContent(childEntity.text);
                        buttonEntity.setTag(id);
                        buttonEntity.setType("chatHome");
                        model.add(buttonEntity);
                    }
                }
                callback.accept(model);
            } else {
                callback.accept(createMessage("诶？网络似乎断开了。", "再试一次", "retryChat"));
            }
        });
    }

    @Override
    public void showChatList(Callback<QuestionModel> callback) {
        questionModel.commonInfoEyesOpen(model -> {
            if (model != null) {
                InitManager.getInitCached(true, entity -> {
                    try {
                        // tint the sky with the configured colors for the current hour
                        if (entity.app != null && entity.app.sky_color_list != null) {
                            Calendar calendar = Calendar.getInstance();
                            JZInitEntity.ColorEntity colorEntity = entity.app.sky_color_list.get(calendar.get(Calendar.HOUR_OF_DAY));
                            model.sky.color.start = colorEntity.start;
                            model.sky.color.end = colorEntity.end;
                        }
                    } catch (Exception ignored) {

                    }
                    // Called from inside the config callback, so the sky tint is already applied
                    // to the model when the topics arrive.
                    questionModel.chatList(list -> {
                        // The title is set only on this branch; an empty or null list returns the
                        // retry screen instead of the tinted model.
                        if (list != null && list.size() > 0) {
                            model.title = "你想聊点什么？";
                            for (ChatEntity chatEntity : list) {
                                ButtonEntity buttonEntity = new ButtonEntity();
                                buttonEntity.setContent(chatEntity.content);
                                buttonEntity.setType("chat");
                                buttonEntity.setTag(chatEntity.id);
                                model.add(buttonEntity);
                            }
                            // The exit button is added only for three or fewer topics. For
                            // example, 3 topics give 4 buttons, while 5 topics give 5 buttons and
                            // no exit.
                            if (list.size() <= 3) {
                                ButtonEntity buttonEntity = new ButtonEntity();
                                buttonEntity.setContent("不想聊了~ ");
                                buttonEntity.setType("exitChat");
                                buttonEntity.setFontColor("#E0E0E0");
                                buttonEntity.setBackgroundColor("#808080");
                                model.add(buttonEntity);
                            }
                            callback.accept(model);
                        } else {
                            callback.accept(createMessage("诶？网络似乎断开了。", "再试一次", "retryChatList"));
                        }
                    });
                });
            } else {
                // A failed base model retries with type chat, whereas an empty topic list retries
                // with retryChatList.
                callback.accept(createMessage("诶？网络似乎断开了。", "再试一次", "chat"));
            }
        });
    }

    @Override
    public void showPayFailed(Callback<QuestionModel> callback) {
        questionModel.commonInfoEyesOpen(model -> {
            if (model != null) {
                InitManager.getInitCached(true, entity -> {
                    try {
                        // tint the sky with the configured colors for the current hour
                        if (entity.app != null && entity.app.sky_color_list != null) {
                            Calendar calendar = Calendar.getInstance();
                            JZInitEntity.ColorEntity colorEntity = entity.app.sky_color_list.get(calendar.get(Calendar.HOUR_OF_DAY));
                            model.sky.color.start = colorEntity.start;
                            model.sky.color.end = colorEntity.end;
                        }
                    } catch (Exception ignored) {

                    }
                    model.title = "支付失败...";
                    model.add(new ButtonEntity().setContent("重新支付").setType("pay"))
                            .add(new ButtonEntity().setContent("返回").setType("home"));
                    callback.accept(model);
                });
            } else {
                callback.accept(createMessage("诶？网络似乎断开了。", "再试一次", "home"));
            }
        });
    }

    @Override
    public void showComputePay(Callback<QuestionModel> callback) {
        questionModel.commonInfoEyesOpen(model -> {
            if (model != null) {
                InitManager.getInitCached(true, entity -> {
                    try {
                        // tint the sky with the configured colors for the current hour
                        if (entity.app != null && entity.app.sky_color_list != null) {
                            Calendar calendar = Calendar.getInstance();
                            JZInitEntity.ColorEntity colorEntity = entity.app.sky_color_list.get(calendar.get(Calendar.HOUR_OF_DAY));
                            model.sky.color.start = colorEntity.start;
                            model.sky.color.end = colorEntity.end;
                        }
                    } catch (Exception ignored) {

                    }
                    model.title = "卦象出来了。";
                    model.add(new ButtonEntity().setContent("打赏并解锁").setType("pay"));
                    callback.accept(model);
                });
            } else {
                callback.accept(createMessage("诶？网络似乎断开了。", "再试一次", "compute"));
            }
        });
    }

    @Override
    public void fetchNextStep3(String requestId, Callback<QuestionModel> callback) {
        questionModel.question(requestId, model -> {
            if (model != null) {
                List<ButtonEntity> answers = model.answers;
                if (answers != null && answers.size() > 0) {
                    for (ButtonEntity entity : model.answers) {
                        if (entity != null)
                            entity.setType("next3");
                    }
                }
                callback.accept(model);
            } else {
                callback.accept(createMessage("诶？网络似乎断开了。", "再试一次", "retryNext2"));
            }
        });
    }

    @Override
    public void refreshReport(Callback<QuestionModel> callback) {
        questionModel.commonInfoEyesOpen(model -> {
            if (model != null) {
                InitManager.getInitCached(true, entity -> {
                    try {
                        // tint the sky with the configured colors for the current hour
                        if (entity.app != null && entity.app.sky_color_list != null) {
                            Calendar calendar = Calendar.getInstance();
                            JZInitEntity.ColorEntity colorEntity = entity.app.sky_color_list.get(calendar.get(Calendar.HOUR_OF_DAY));
                            model.sky.color.start = colorEntity.start;
                            model.sky.color.end = colorEntity.end;
                        }
                    } catch (Exception ignored) {

                    }
                    model.title = "报告读取中...";
                    model.add(new ButtonEntity().setContent("刷新").setType("refresh"));
                    callback.accept(model);
                });
            } else {
                callback.accept(createMessage("诶？网络似乎断开了。", "再试一次", "refresh"));
            }
        });
    }

    @Override
    public QuestionModel createMessage(String message, String content, String type) {
        return new QuestionModel(message).add(new ButtonEntity().setContent(content).setType(type));
    }
}
