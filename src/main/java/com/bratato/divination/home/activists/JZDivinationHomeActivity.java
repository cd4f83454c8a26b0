/*
 * Runs a home screen built around a scripted conversation. JZQuestionView shows one QuestionModel
 * at a time with its buttons, and onChoose maps the chosen button's type to a QuestionService
 * call. That call's callback redraws the animated scene and shows the next model. The scene lives
 * in AnimatorSurfaceView under the keys "sky", "land" and "CAT"; updates replace entries by key
 * and then call markContentChanged. Three fields carry state between steps: requestId comes from
 * the "tellTime" response, pendingAnswer is kept by "next1" and sent by "calculating", and report
 * is what "pay", "result" and "refresh" act on. Login, the report screens and payment return
 * through onActivityResult with request codes 1, 273 and 546, and a side drawer shows the user's
 * profile, stats and menu links.
 */
package com.bratato.divination.home.activists;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bratato.divination.resources.LayoutIds;
import com.bratato.divination.resources.ResourceIds;
import com.bratato.divination.resources.ViewIds;
import com.bratato.divination.question.QuestionController;
import com.bratato.divination.question.QuestionService;
import com.bratato.divination.common.base.BaseTitleActivity;
import com.bratato.divination.common.config.InitManager;
import com.bratato.divination.common.database.DatabaseProvider;
import com.bratato.divination.common.database.entity.JZAddressEntity;
import com.bratato.divination.common.database.repository.AddressRepository;
import com.bratato.divination.common.dialog.DialogHelper;
import com.bratato.divination.common.image.AvatarTransformation;
import com.bratato.divination.common.model.JZMsgBoxEntity;
import com.bratato.divination.common.model.JZUserEntity;
import com.bratato.divination.common.pay.CoinPayStrategy;
import com.bratato.divination.common.permission.PermissionHelper;
import com.bratato.divination.common.router.Router;
import com.bratato.divination.common.router.RouterPaths;
import com.bratato.divination.common.spi.ITCAgent;
import com.bratato.divination.common.spi.JZServiceLoaderEx;
import com.bratato.divination.common.util.AppDataUtils;
import com.bratato.divination.common.util.JsonUtils;
import com.bratato.divination.common.util.KeyboardUtils;
import com.bratato.divination.common.util.LocationUtils;
import com.bratato.divination.common.util.Logger;
import com.bratato.divination.common.util.ScreenUtils;
import com.bratato.divination.common.util.StatusBarUtils;
import com.bratato.divination.common.util.ThreadUtils;
import com.bratato.divination.home.model.JZDivinationReportEntity;
import com.bratato.divination.home.model.question.ButtonEntity;
import com.bratato.divination.home.model.question.CatEntity;
import com.bratato.divination.home.model.question.GrassEntity;
import com.bratato.divination.home.model.question.QuestionModel;
import com.bratato.divination.home.model.question.SkyEntity;
import com.bratato.divination.home.widget.JZQuestionView;
import com.bratato.divination.home.widget.animator.AnimatorSurfaceView;
import com.bratato.divination.home.widget.animator.effect.CatImageEffect;
import com.bratato.divination.home.widget.animator.effect.GrassEffect;
import com.bratato.divination.home.widget.animator.effect.SkyView;
import com.bratato.payment.PaymentService;
import com.bratato.payment.PaymentServiceFactory;
import com.bratato.payment.model.PayData;
import com.bratato.payment.model.PaymentModel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Registered with ARouter under "/home/main". It receives three kinds of callback: button choices
 * from the question view, clicks on the drawer items and the root layout, and events from the
 * gravity sensor.
 */
@Route(path = "/home/main")
public class JZDivinationHomeActivity extends BaseTitleActivity implements JZQuestionView.OnChooseClickListener, View.OnClickListener, SensorEventListener {

    /**
     * Created in initData. Each conversation step asks it for the next QuestionModel and gets that
     * model back through a callback.
     */
    private QuestionService divinationPresenter;
    private JZQuestionView questionView;
    private AnimatorSurfaceView animatorSurfaceView;
    private FrameLayout contentStubLayout;
    private RelativeLayout rootLayout;
    /**
     * Text that came with the "next1" choice, sent with the report in the "calculating" step;
     * "retryNext1" leaves whatever value it already had.
     */
    private String pendingAnswer;

    /**
     * Set only when pushReport returns a non-null result in "calculating". While it is null,
     * "pay", "result" and "refresh" end the choice without doing anything. The payment result
     * handler reads its id and is_author.
     */
    private JZDivinationReportEntity report;
    /**
     * Taken from the "tellTime" response and passed to every later step call and to pushReport;
     * until that step runs it is null.
     */
    private String requestId;
    /**
     * refreshUserStats skips the balance query when this is null.
     */
    private PaymentService paymentManager;
    private PermissionHelper permissionHelper;

    /**
     * Asks for coarse and fine location only when a login token is stored; HomeLocationListener
     * receives the outcome. initData schedules this call 6 seconds after setup.
     */
    private void requestLocationPermission() {
        String token = AppDataUtils.getToken(this);
        if (TextUtils.isEmpty(token))
            return;
        permissionHelper.requestPermissions(new HomeLocationListener(this), Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    final void requestLocation() {
        ThreadUtils.execute(new LocationPromptTask(this));
    }

    /**
     * initData sets this spacer's height to the status bar height, so the content below it starts
     * under the bar.
     */
    private View actionPaddingView;

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_divination_home;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initViews() {
        questionView = findViewById(ViewIds.choose_question_view);
        animatorSurfaceView = findViewById(ViewIds.animator_surfaceview);
        contentStubLayout = findViewById(ViewIds.base_content_stub_layout);
        rootLayout = findViewById(ViewIds.root_layout);
        reportCountView = findViewById(ViewIds.menu_report_count_tv);
        coinCountView = findViewById(ViewIds.menu_coin_count_tv);
        avatarView = findViewById(ViewIds.menu_avatar_img);
        nicknameView = findViewById(ViewIds.menu_nickname_view);
        loginTextView = findViewById(ViewIds.menu_login_txt);
        userInfoLayout = findViewById(ViewIds.menu_userinfo_layout);
        drawerLayout = findViewById(ViewIds.drawer_layout);
        myReportLayout = findViewById(ViewIds.menu_my_report_layout);
        coinLayout = findViewById(ViewIds.menu_coin_layout);
        orderListLayout = findViewById(ViewIds.menu_order_list_layout);
        settingLayout = findViewById(ViewIds.menu_setting_layout);
        feedbackLayout = findViewById(ViewIds.menu_feedback_layout);
        menuLayout = findViewById(ViewIds.menu_layout);
        actionPaddingView = findViewById(ViewIds.action_padding_view);
    }

    @Override
    public void finish() {
        // Stops the scene animation before finishing. onDestroy stops it as well, which covers a
        // destroy that does not pass through finish.
        animatorSurfaceView.stopAnimation();
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored. Code 1 comes from the login screen, 273 from
        // the report list and report screens, and 546 from payment.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // The drawer header is redrawn from stored user data either way; the login success
                // message is shown only if a token is now stored.
                refreshUserProfile();
                String token = AppDataUtils.getToken(JZDivinationHomeActivity.this);
                if (!TextUtils.isEmpty(token))
                    divinationPresenter.showLoginSuccess(jzQuestionEntity -> questionView.showQuestion(jzQuestionEntity));
            } else if (requestCode == 273 && data != null) {
                // The report screens return a message, a button label and a button type. The
                // message "首页" sends the user back to the home menu. With all three present, they
                // become a new QuestionModel, so the button's type is later handled by onChoose
                // like any other choice.
                String error_msg = data.getStringExtra("error_msg");
                String error_btn = data.getStringExtra("error_btn");
                String error_type = data.getStringExtra("error_type");
                if (!TextUtils.isEmpty(error_msg) && error_msg.equals("首页")) {
                    divinationPresenter.showHomeMenu(jzQuestionEntity -> questionView.showQuestion(jzQuestionEntity));
                } else if (!TextUtils.isEmpty(error_msg) && !TextUtils.isEmpty(error_btn)
                        && !TextUtils.isEmpty(error_type)) {
                    QuestionModel entity = divinationPresenter.createMessage(error_msg, error_btn, error_type);
                    questionView.showQuestion(entity);
                }
            } else if (requestCode == 546 && data != null) {
                // Result code 1 re-fetches the report to see whether payment unlocked it, 0
                // changes nothing, and any other code shows the payment failure message.
                PayData.Result result = (PayData.Result) data.getSerializableExtra("payResult");
                if (result == null) return;
                int code = result.code;
                if (code == 1) {
                    // Only response code 200 is acted on. A complete report shows the unlock
                    // message. Otherwise refreshReport supplies a new scene; if its callback gives
                    // null, the scene is kept and null is passed to showQuestion.
                    divinationPresenter.requestReport(report.id, report.is_author, (reportCode, model) -> {
                        if (reportCode == 200) {
                            if (model.complete) {
                                //解锁成功
                                divinationPresenter.showUnlockSuccess(entity -> questionView.showQuestion(entity));
                            } else {
                                divinationPresenter.refreshReport(entity -> {
                                    if (entity != null) {
                                        animatorSurfaceView.putDrawable("sky", new SkyView(this, entity.sky, entity.mount));
                                        GrassEffect grassEffect = new GrassEffect(this, entity.grass);
                                        grassEffect.setDirection(1);
                                        animatorSurfaceView.putDrawable("land", grassEffect);
                                        animatorSurfaceView.putDrawable("CAT", new CatImageEffect(this, entity.cat));
                                        animatorSurfaceView.markContentChanged();
                                    }
                                    questionView.showQuestion(entity);
                                });
                            }
                        }
                    });
                } else if (code != 0) {
                    // Only the sky layer is replaced here, and only when the response carries one;
                    // grass and cat are kept.
                    divinationPresenter.showPayFailed(entity -> {
                        SkyEntity sky = entity.sky;
                        if (sky != null) {
                            animatorSurfaceView.putDrawable("sky", new SkyView(this, sky, entity.mount)).markContentChanged();
                        }
                        questionView.showQuestion(entity);
                    });
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each drawer item except the profile header logs a "click_mine" event. It then toggles
        // the drawer, which is open while its items are tapped, and routes through
        // navigateWithLoginCheck.
        int id = v.getId();
        if (id == ViewIds.menu_layout) {
            toggleMenu();
        } else if (id == ViewIds.close_view) {
            finish();
        } else if (id == ViewIds.root_layout) {
            // Tapping the background hides the soft keyboard.
            KeyboardUtils.hideKeyboard(rootLayout);
        } else if (id == ViewIds.menu_userinfo_layout) {
            toggleMenu();
            Router.navigateWithLoginCheck("/profile/userInfo");
        } else if (id == ViewIds.menu_my_report_layout) {
            JZServiceLoaderEx.load(ITCAgent.class).onEvent(this, "click_mine", "我的报告");
            toggleMenu();
            Router.navigateWithLoginCheck("/list/divinationList");
        } else if (id == ViewIds.menu_coin_layout) {
            JZServiceLoaderEx.load(ITCAgent.class).onEvent(this, "click_mine", "我的元宝");
            toggleMenu();
            Router.navigateWithLoginCheck("/profile/Wallet");
        } else if (id == ViewIds.menu_order_list_layout) {
            JZServiceLoaderEx.load(ITCAgent.class).onEvent(this, "click_mine", "订单记录");
            toggleMenu();
            Router.navigateWithLoginCheck("/list/orderList");
        } else if (id == ViewIds.menu_setting_layout) {
            JZServiceLoaderEx.load(ITCAgent.class).onEvent(this, "click_mine", "设置");
            toggleMenu();
            Router.navigateWithLoginCheck("/profile/setting_");
        } else if (id == ViewIds.menu_feedback_layout) {
            JZServiceLoaderEx.load(ITCAgent.class).onEvent(this, "click_mine", "意见反馈");
            toggleMenu();
            Router.navigateWithLoginCheck("/profile/feedback");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        animatorSurfaceView.stopAnimation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume: the animation pauses and the gravity listener is removed, so no
        // sensor events arrive while the activity is in the background.
        animatorSurfaceView.pauseAnimation();
        sensorManager.unregisterListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        animatorSurfaceView.resumeAnimation();
        sensorManager.registerListener(this, gravitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        firstSensorEvent = true;

        // The drawer's stats and profile are reloaded on every resume, so changes made on other
        // screens show up on return.
        refreshUserStats();
        refreshUserProfile();
    }

    private SensorManager sensorManager;
    private Sensor gravitySensor;
    /**
     * Holds the gravity reading taken on the first event after each resume, which serves as the
     * zero point for the scene offsets.
     */
    private final float[] lowPassValues = new float[3];
    private boolean firstSensorEvent = true;

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_GRAVITY) {
            // The first reading after resume is the reference for the offsets
            if (firstSensorEvent) {
                lowPassValues[0] = event.values[0];
                lowPassValues[1] = event.values[1];
                lowPassValues[2] = event.values[2];
                firstSensorEvent = false;
            }
            // value is a new zero array on each call, so alpha * value[i] is 0 and each offset
            // works out to 0.2 × (reading − reference). For example, a reference x of 0.0 and a
            // reading of 4.9 give an x offset of 0.98; a reading equal to the reference gives 0.
            final float alpha = 0.8f;
            float[] value = new float[3];
            value[0] = alpha * value[0] + (1 - alpha) * (event.values[0] - lowPassValues[0]);
            value[1] = alpha * value[1] + (1 - alpha) * (event.values[1] - lowPassValues[1]);
            value[2] = alpha * value[2] + (1 - alpha) * (event.values[2] - lowPassValues[2]);
            animatorSurfaceView.setOffsets(value[0], value[1], value[2]);
            Logger.logDebug("gravity: " + Arrays.toString(value));
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    DrawerLayout drawerLayout;

    /**
     * Opens the start-side drawer when it is closed and closes it when it is open; the menu button
     * and every drawer item share this.
     */
    final void toggleMenu() {
        if (drawerLayout.isDrawerOpen(Gravity.START))
            drawerLayout.closeDrawer(Gravity.START);
        else drawerLayout.openDrawer(Gravity.START);

    }

    private TextView reportCountView;
    private AppCompatTextView coinCountView;
    private ImageView avatarView;
    private TextView nicknameView;
    private TextView loginTextView;
    private LinearLayout userInfoLayout;
    private LinearLayout myReportLayout;
    private LinearLayout coinLayout;
    private LinearLayout orderListLayout;
    private LinearLayout settingLayout;
    private LinearLayout feedbackLayout;
    private LinearLayout menuLayout;

    /**
     * With a token and a payment service, queries the balance. On code 1 it shows the report
     * count, and shows balance / 100 only when that value is above zero. On any other code it
     * parses the result's text as a message box and shows it as a dialog. Without a token, both
     * counts are cleared.
     */
    private void refreshUserStats() {
        String token = AppDataUtils.getToken(this);
        if (!TextUtils.isEmpty(token) && paymentManager != null) {
            paymentManager.queryBalance(new PayData.Param(), (code, result) -> {
                if (code == 1) {
                    PaymentModel model = (PaymentModel) result;
                    reportCountView.setText(String.valueOf(model.divination_count));
                    if (model.balance / 100 > 0) {
                        coinCountView.setText(String.valueOf(model.balance / 100));
                        coinCountView.setVisibility(View.VISIBLE);
                    } else {
                        coinCountView.setVisibility(View.GONE);
                    }
                } else {
                    JZMsgBoxEntity msgBoxEntity = JsonUtils.fromJson(result.toString(), JZMsgBoxEntity.class);
                    DialogHelper.showMessageBox(this, msgBoxEntity);
                }
            });
        } else {
            reportCountView.setText("");
            coinCountView.setText("");
        }
    }

    @Override
    public void initListeners() {
        // The back button is replaced by DrawerOpenClickListener. Every drawer item and the root
        // layout go to onClick, and button choices go to onChoose.
        setBackListener(new DrawerOpenClickListener(this));
        menuLayout.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
        userInfoLayout.setOnClickListener(this);
        myReportLayout.setOnClickListener(this);
        coinLayout.setOnClickListener(this);
        orderListLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        questionView.setOnChooseClickListener(this);

        // Reacts to the text whose countdown just finished: "正在起卦中" moves on to the compute and
        // pay message, "现在，默想你的问题" to the ready prompt, and any other text does nothing.
        questionView.setOnCountDownFinishListener(text -> {
            Logger.logDebug("自动:" + text);
            if (!TextUtils.isEmpty(text)) {
                if (text.equals("正在起卦中")) {
                    divinationPresenter.showComputePay(jzQuestionEntity -> questionView.showQuestion(jzQuestionEntity));
                } else if (text.equals("现在，默想你的问题")) {
                    divinationPresenter.showReadyPrompt(jzQuestionEntity -> questionView.showQuestion(jzQuestionEntity));
                }
            }
        });

        drawerLayout.addDrawerListener(new HomeDrawerListener(this));
        // Moves the question view above the soft keyboard while it is shown
        contentStubLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // The keyboard height is the root view height minus the bottom of the visible frame.
            // For example, a root of 2340 and a visible bottom of 1500 give 840, and the bottom
            // margin animates from 0 to 840. When the frame reaches the root's bottom again the
            // height is 0, and the margin animates from its current value back to 0.
            int keyboardHeight = getWindow().getDecorView().getRootView()
                    .getHeight() - rect.bottom;
            // Only a change of the keyboard height starts an animation: every animation frame lays
            // the view out again, which calls this listener again.
            if (keyboardHeight == shownKeyboardHeight) return;
            shownKeyboardHeight = keyboardHeight;
            ValueAnimator valueAnimator;
            // The view's own layout params object is changed on every frame and set back, so each
            // frame lays the view out again.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) questionView.getLayoutParams();
            if (keyboardHeight > 0) {
                valueAnimator = ObjectAnimator.ofInt(0, keyboardHeight);
                valueAnimator.addUpdateListener(animation -> {
                    params.bottomMargin = (int) animation.getAnimatedValue();
                    questionView.setLayoutParams(params);
                });
            } else {
                valueAnimator = ObjectAnimator.ofInt(params.bottomMargin, 0);
                valueAnimator.addUpdateListener(animation -> {
                    params.bottomMargin = (int) animation.getAnimatedValue();
                    questionView.setLayoutParams(params);
                });
            }
            valueAnimator.start();
        });
    }

    /**
     * With stored user info, loads the avatar as a 62dp square through AvatarTransformation.
     * skipMemoryCache makes Glide skip its memory cache on each load. It then shows the nickname
     * in place of the login text. Without stored info, it resets to the default avatar and shows
     * the login text.
     */
    private void refreshUserProfile() {
        JZUserEntity model = AppDataUtils.getUserInfo(this);
        if (model != null) {
            int _62dp = ScreenUtils.dp2px(this, 62.0F);
            AvatarTransformation transformation = new AvatarTransformation(_62dp, 0, AvatarTransformation.Corners.ALL);
            RequestOptions options = new RequestOptions()
                    .dontAnimate()
                    .skipMemoryCache(true)
                    .override(_62dp, _62dp)
                    .transform(transformation)
                    .placeholder(ResourceIds.avatar_icon_default)
                    .error(ResourceIds.avatar_icon_default);
            Glide.with(this).load(model.avatar).apply(options).into(avatarView);
            nicknameView.setText(model.nickname);
            nicknameView.setVisibility(View.VISIBLE);
            loginTextView.setVisibility(View.GONE);
        } else {
            avatarView.setImageResource(ResourceIds.avatar_icon_default);
            nicknameView.setVisibility(View.GONE);
            loginTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter, payment service and permission helper are created here, before any
        // callback that uses them. The sensor manager and gravity sensor are looked up for
        // onResume and onPause.
        StatusBarUtils.setLightStatusBar(this, true);
        divinationPresenter = new QuestionController(this);
        paymentManager = PaymentServiceFactory.create();
        permissionHelper = new PermissionHelper(this);
        ViewGroup.LayoutParams params = actionPaddingView.getLayoutParams();
        params.height = StatusBarUtils.getStatusBarHeight(this);
        actionPaddingView.setLayoutParams(params);

        sensorManager = (SensorManager) this.getSystemService(this.SENSOR_SERVICE);
        gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);

        // Posted to the surface view so the first scene is built once the view is attached. The
        // home menu response builds all three layers and starts the animation; most later
        // callbacks only replace layers.
        animatorSurfaceView.post(() -> {
            divinationPresenter.showHomeMenu(entity -> {
                AnimatorSurfaceView surfaceView = animatorSurfaceView.putDrawable("sky", new SkyView(this, entity.sky, entity.mount));
                GrassEffect grassEffect = new GrassEffect(this, entity.grass);
                grassEffect.setDirection(1);
                surfaceView.putDrawable("land", grassEffect)
                        .putDrawable("CAT", new CatImageEffect(this, entity.cat))
                        .startAnimation()
                        .markContentChanged();
                questionView.showQuestion(entity);
            });

            // When init data arrives and refreshEnabled is true, a second home menu request
            // replaces only the sky; the question view keeps what it shows.
            InitManager.getInit(entity -> {
                if (refreshEnabled) {
                    divinationPresenter.showHomeMenu(question -> {
                        animatorSurfaceView.putDrawable("sky", new SkyView(this, question.sky, question.mount))
                                .markContentChanged();
                    });
                }
            });
        });
        // Waits 6 seconds (6 * 1000 ms) before asking; requestLocationPermission skips the request
        // without a token.
        contentStubLayout.postDelayed(() -> requestLocationPermission(), 6 * 1000);
    }

    /**
     * Resolves lng and lat to an address; a null address ends here. Otherwise, in a background
     * task, the address is saved and selected, then read back by country, state, city and other.
     * InitManager.cachedAddress gets the stored row when one is found, or the queried address when
     * not.
     */
    void updateLocation(float lng, float lat) {
        LocationUtils.queryAddress(null, null, null, null, lng, lat, address -> {
            if (address != null) {
                ThreadUtils.executeAsync(() -> {
                    AddressRepository.saveAndSelect(address);
                    JZAddressEntity e = DatabaseProvider.getInstance().addressDao().findByLocation(address.country, address.state, address.city, address.other);
                    if (e != null) {
                        InitManager.cachedAddress = e;
                    } else
                        InitManager.cachedAddress = address;
                });
            }
        });
    }

    private boolean refreshEnabled = true;
    /**
     * Keyboard height the layout listener last acted on. It starts at 0, so layout passes made
     * before the keyboard first opens start no animation.
     */
    private int shownKeyboardHeight;

    @Override
    public void onChoose(View view, ButtonEntity entity, String content) {
        // Choices are ignored while the question view counts down, and buttons without a type are
        // ignored. Every other choice is logged with the button's content and dispatched on its
        // type. Most branches check the token first and show a login prompt when it is empty;
        // "home", "exitChat", "login", "refresh" and "chatHome" skip that check.
        if (questionView.isCounting()) return;
        if (entity == null || TextUtils.isEmpty(entity.type))
            return;
        JZServiceLoaderEx.load(ITCAgent.class).onEvent(this, "divination_chat", entity.content);
        switch (entity.type) {
            case "home"://首页
            case "exitChat":
                divinationPresenter.showHomeMenu(jzQuestionEntity -> questionView.showQuestion(jzQuestionEntity));
                break;
            case "list": {
                String token = AppDataUtils.getToken(this);
                if (TextUtils.isEmpty(token)) {
                    divinationPresenter.showLoginPrompt(jzQuestionEntity -> questionView.showQuestion(jzQuestionEntity));
                } else
                    Router.navigateForResult(this, "/list/divinationList", null, 273);
                break;
            }
            case "question": {
                String token = AppDataUtils.getToken(this);
                if (TextUtils.isEmpty(token)) {
                    divinationPresenter.showLoginPrompt(jzQuestionEntity -> questionView.showQuestion(jzQuestionEntity));
                } else {
                    // Only layers present in the response are replaced; the grass is kept.
                    divinationPresenter.showQuestionInput(question -> {
                        SkyEntity sky = question.sky;
                        if (sky != null)
                            animatorSurfaceView.putDrawable("sky", new SkyView(this, sky, question.mount));
                        CatEntity cat = question.cat;
                        if (cat != null)
                            animatorSurfaceView.putDrawable("CAT", new CatImageEffect(this, cat));
                        animatorSurfaceView.markContentChanged();
                        questionView.showQuestion(question);
                    });
                }
                break;
            }

            case "login":
                // Login answers through request code 1, which refreshes the drawer header and
                // shows the login success message.
                Router.navigateForResult(this, RouterPaths.loginPath, null, 1);
                break;
            case "chatList":
            case "retryChatList": {
                JZServiceLoaderEx.load(ITCAgent.class).onEvent(this, "click_box_kaigua_chat");
                String token = AppDataUtils.getToken(this);
                if (TextUtils.isEmpty(token)) {
                    divinationPresenter.showLoginPrompt(jzQuestionEntity -> questionView.showQuestion(jzQuestionEntity));
                } else
                    divinationPresenter.showChatList(jzQuestionEntity -> questionView.showQuestion(jzQuestionEntity));
                break;
            }
            case "chat":
            case "retryChat": {
                String token = AppDataUtils.getToken(this);
                if (TextUtils.isEmpty(token)) {
                    divinationPresenter.showLoginPrompt(jzQuestionEntity -> questionView.showQuestion(jzQuestionEntity));
                } else
                    divinationPresenter.fetchChatReply(entity.tag, jzQuestionEntity -> questionView.showQuestion(jzQuestionEntity));
                break;
            }

            case "retryTellTime":
            case "tellTime":
                // Only "tellTime" logs the extra event; both types then run the following block,
                // whose break statements leave the switch after a login prompt.
                if (entity.type.equals("tellTime"))
                    JZServiceLoaderEx.load(ITCAgent.class).onEvent(this, "btn_iwanttoqiyigua");
            {
                String token1 = AppDataUtils.getToken(this);
                if (TextUtils.isEmpty(token1)) {
                    divinationPresenter.showLoginPrompt(jzQuestionEntity -> questionView.showQuestion(jzQuestionEntity));
                    break;
                }
                String token2 = AppDataUtils.getToken(this);
                if (TextUtils.isEmpty(token2)) {
                    divinationPresenter.showLoginPrompt(jzQuestionEntity -> questionView.showQuestion(jzQuestionEntity));
                    break;
                }

                divinationPresenter.fetchCurrentTime(question -> {
                    // The requestId stored here is what every later step and pushReport use; it is
                    // also given to the question view.
                    requestId = question.request_id;
                    questionView.setRequest_id(requestId);
                    questionView.showQuestion(question);
                });
            }
            break;
            case "retryNext1": {
                String token = AppDataUtils.getToken(this);
                if (TextUtils.isEmpty(token)) {
                    divinationPresenter.showLoginPrompt(jzQuestionEntity -> questionView.showQuestion(jzQuestionEntity));
                } else {
                    divinationPresenter.fetchNextStep2(requestId, question -> {
                        animatorSurfaceView.putDrawable("sky", new SkyView(this, question.sky, question.mount));
                        GrassEffect grassEffect = new GrassEffect(this, question.grass);
                        grassEffect.setDirection(1);
                        animatorSurfaceView.putDrawable("land", grassEffect);
                        animatorSurfaceView.putDrawable("CAT", new CatImageEffect(this, question.cat));
                        animatorSurfaceView.markContentChanged();
                        questionView.showQuestion(question);
                    });
                }
                break;
            }
            case "next1": {
                String token = AppDataUtils.getToken(this);
                if (TextUtils.isEmpty(token)) {
                    divinationPresenter.showLoginPrompt(jzQuestionEntity -> questionView.showQuestion(jzQuestionEntity));
                } else {
                    // Stored before the request, so the answer is still there when "calculating"
                    // sends it.
                    pendingAnswer = content;
                    divinationPresenter.fetchNextStep2(requestId, question -> {
                        animatorSurfaceView.putDrawable("sky", new SkyView(this, question.sky, question.mount));
                        GrassEffect grassEffect = new GrassEffect(this, question.grass);
                        grassEffect.setDirection(1);
                        animatorSurfaceView.putDrawable("land", grassEffect);
                        animatorSurfaceView.putDrawable("CAT", new CatImageEffect(this, question.cat));
                        animatorSurfaceView.markContentChanged();
                        questionView.showQuestion(question);
                    });
                }
                break;
            }
            case "retryNext2":
            case "next2": {
                String token = AppDataUtils.getToken(this);
                if (TextUtils.isEmpty(token)) {
                    divinationPresenter.showLoginPrompt(jzQuestionEntity -> questionView.showQuestion(jzQuestionEntity));
                } else {
                    divinationPresenter.fetchNextStep3(requestId, question -> {
                        animatorSurfaceView.putDrawable("sky", new SkyView(this, question.sky, question.mount));
                        GrassEffect grassEffect = new GrassEffect(this, question.grass);
                        grassEffect.setDirection(1);
                        animatorSurfaceView.putDrawable("land", grassEffect);
                        animatorSurfaceView.putDrawable("CAT", new CatImageEffect(this, question.cat));
                        animatorSurfaceView.markContentChanged();
                        questionView.showQuestion(question);
                    });
                }
                break;
            }
            case "solarTime": {
                String token = AppDataUtils.getToken(this);
                if (TextUtils.isEmpty(token)) {
                    divinationPresenter.showLoginPrompt(jzQuestionEntity -> questionView.showQuestion(jzQuestionEntity));
                } else {
                    // Only the cat layer can change here; sky and grass are kept.
                    divinationPresenter.fetchSolarTime(requestId, question -> {
                        CatEntity cat = question.cat;
                        if (cat != null) {
                            animatorSurfaceView.putDrawable("CAT", new CatImageEffect(this, cat));
                            animatorSurfaceView.markContentChanged();
                        }
                        questionView.showQuestion(question);
                    });
                }
                break;
            }
            case "retryNext3":
            case "next3": {
                String token = AppDataUtils.getToken(this);
                if (TextUtils.isEmpty(token)) {
                    divinationPresenter.showLoginPrompt(jzQuestionEntity -> questionView.showQuestion(jzQuestionEntity));
                } else {
                    divinationPresenter.fetchStartCalculating(requestId, question -> {
                        animatorSurfaceView.putDrawable("sky", new SkyView(this, question.sky, question.mount));
                        GrassEffect grassEffect = new GrassEffect(this, question.grass);
                        grassEffect.setDirection(1);
                        animatorSurfaceView.putDrawable("land", grassEffect);
                        animatorSurfaceView.putDrawable("CAT", new CatImageEffect(this, question.cat));
                        animatorSurfaceView.markContentChanged();
                        questionView.showQuestion(question);
                    });
                }
                break;
            }
            case "startCalculating": {
                String token = AppDataUtils.getToken(this);
                if (TextUtils.isEmpty(token)) {
                    divinationPresenter.showLoginPrompt(jzQuestionEntity -> questionView.showQuestion(jzQuestionEntity));

                } else {
                    // The scene is built from this first showStartCalculating response. The model
                    // shown comes from a second showStartCalculating call made inside the
                    // callback.
                    divinationPresenter.showStartCalculating(question -> {
                        SkyEntity sky = question.sky;
                        if (sky != null)
                            animatorSurfaceView.putDrawable("sky", new SkyView(this, sky, question.mount));
                        GrassEntity grass = question.grass;
                        if (grass != null) {
                            GrassEffect grassEffect = new GrassEffect(this, grass);
                            grassEffect.setDirection(1);
                            animatorSurfaceView.putDrawable("land", grassEffect);
                        }
                        CatEntity cat = question.cat;
                        if (cat != null)
                            animatorSurfaceView.putDrawable("CAT", new CatImageEffect(this, cat));
                        animatorSurfaceView.markContentChanged();
                        divinationPresenter.showStartCalculating(jzQuestionEntity -> questionView.showQuestion(jzQuestionEntity));
                    });
                }
                break;
            }
            case "calculating": {
                String token = AppDataUtils.getToken(this);
                if (TextUtils.isEmpty(token)) {
                    divinationPresenter.showLoginPrompt(jzQuestionEntity -> questionView.showQuestion(jzQuestionEntity));
                } else {
                    divinationPresenter.showCalculating(question -> {
                        SkyEntity sky = question.sky;
                        if (sky != null) {
                            animatorSurfaceView.putDrawable("sky", new SkyView(this, sky, question.mount));
                            animatorSurfaceView.markContentChanged();
                        }
                        questionView.showQuestion(question);
                        // The report is pushed after the calculating message is shown. A null
                        // result shows a "再试一次" button of type "calculating", so choosing it
                        // re-enters this branch and pushes again with the same requestId and
                        // pendingAnswer. A non-null result is kept for "pay", "result" and
                        // "refresh".
                        divinationPresenter.pushReport(requestId, pendingAnswer, result -> {
                            if (result == null) {
                                QuestionModel message = divinationPresenter.createMessage("诶？网络似乎断开了。", "再试一次", "calculating");
                                questionView.showQuestion(message);
                            } else
                                report = result;
                        });
                    });
                }
                break;
            }
            case "wait": {
                String token = AppDataUtils.getToken(this);
                if (TextUtils.isEmpty(token)) {
                    divinationPresenter.showLoginPrompt(jzQuestionEntity -> questionView.showQuestion(jzQuestionEntity));
                } else {
                    divinationPresenter.showWaitCountdown(question -> {
                        SkyEntity sky = question.sky;
                        if (sky != null)
                            animatorSurfaceView.putDrawable("sky", new SkyView(this, sky, question.mount));
                        CatEntity cat = question.cat;
                        if (cat != null)
                            animatorSurfaceView.putDrawable("CAT", new CatImageEffect(this, cat));
                        animatorSurfaceView.markContentChanged();
                        questionView.showQuestion(question);
                    });
                }
                break;
            }
            case "compute": {
                String token = AppDataUtils.getToken(this);
                if (TextUtils.isEmpty(token)) {
                    divinationPresenter.showLoginPrompt(jzQuestionEntity -> questionView.showQuestion(jzQuestionEntity));
                } else {
                    divinationPresenter.showComputePay(question -> {
                        SkyEntity sky = question.sky;
                        if (sky != null) {
                            animatorSurfaceView.putDrawable("sky", new SkyView(this, sky, question.mount));
                            animatorSurfaceView.markContentChanged();
                        }
                        questionView.showQuestion(question);
                    });
                }
                break;
            }
            case "waitHint": {
                String token = AppDataUtils.getToken(this);
                if (TextUtils.isEmpty(token)) {
                    divinationPresenter.showLoginPrompt(jzQuestionEntity -> questionView.showQuestion(jzQuestionEntity));
                } else {
                    divinationPresenter.showReadyPrompt(question -> {
                        SkyEntity sky = question.sky;
                        if (sky != null)
                            animatorSurfaceView.putDrawable("sky", new SkyView(this, sky, question.mount))
                                    .markContentChanged();
                        questionView.showQuestion(question);
                    });
                }
                break;
            }
            case "pay": {
                JZServiceLoaderEx.load(ITCAgent.class).onEvent(this, "btn_dashang");
                String token = AppDataUtils.getToken(this);
                if (TextUtils.isEmpty(token)) {
                    divinationPresenter.showLoginPrompt(jzQuestionEntity -> questionView.showQuestion(jzQuestionEntity));
                } else if (report == null) {
                    return;
                } else {
                    // A fixed amount of 6 is paid with CoinPayStrategy. The order map names the
                    // report being paid for, and the outcome comes back to onActivityResult under
                    // request code 546.
                    int money = 6;
                    Map<String, Object> order = new HashMap<>();
                    order.put("report_id", report.id);
                    order.put("report_type", report.report_type);
                    order.put("author", report.is_author);
                    PayData.Param param = new PayData.Param();
                    param.money = money;
                    param.order = order;
                    param.paymentStrategy = new CoinPayStrategy();
                    paymentManager.startPay(this, param, 546);
                }
                break;
            }
            case "result": {
                JZServiceLoaderEx.load(ITCAgent.class).onEvent(this, "btn_lijikaigua");
                String token = AppDataUtils.getToken(this);
                if (TextUtils.isEmpty(token)) {
                    divinationPresenter.showLoginPrompt(jzQuestionEntity -> questionView.showQuestion(jzQuestionEntity));
                } else {
                    if (report == null) return;
                    Bundle bundle = new Bundle();
                    bundle.putString("report_id", report.id);
                    bundle.putBoolean("author", report.is_author);
                    // The report screen answers under 273, where its message may send the user
                    // home or show a new button.
                    Router.navigateForResult(this, "/home/divinationReport", bundle, 273);
                }
                break;
            }
            case "refresh":
                // With no report yet, the choice ends silently, as for "result".
                if (report == null) return;
                // Code 200 with a model either shows the unlock message for a complete report or
                // rebuilds the scene from refreshReport. Other codes and a null model change
                // nothing.
                divinationPresenter.requestReport(report.id, report.is_author, (code, model) -> {
                    if (code == 200) {
                        if (model != null) {
                            if (model.complete) {
                                //解锁成功
                                divinationPresenter.showUnlockSuccess(question -> questionView.showQuestion(question));
                            } else {
                                divinationPresenter.refreshReport(question -> {
                                    if (question != null) {
                                        animatorSurfaceView.putDrawable("sky", new SkyView(this, question.sky, question.mount));
                                        GrassEffect grassEffect = new GrassEffect(this, question.grass);
                                        grassEffect.setDirection(1);
                                        animatorSurfaceView.putDrawable("land", grassEffect);
                                        animatorSurfaceView.putDrawable("CAT", new CatImageEffect(this, question.cat));
                                        animatorSurfaceView.markContentChanged();
                                    }
                                    questionView.showQuestion(question);
                                });
                            }
                        }
                    }
                });
                break;

            case "chatHome":
                // Rebuilds all three layers and calls startAnimation, as the first home menu does;
                // it has no login check.
                divinationPresenter.showChatList(jzQuestionEntity -> {
                    AnimatorSurfaceView surfaceView = animatorSurfaceView.putDrawable("sky", new SkyView(this, jzQuestionEntity.sky, jzQuestionEntity.mount));
                    GrassEffect grassEffect = new GrassEffect(this, jzQuestionEntity.grass);
                    grassEffect.setDirection(1);
                    surfaceView.putDrawable("land", grassEffect)
                            .putDrawable("CAT", new CatImageEffect(this, jzQuestionEntity.cat))
                            .startAnimation()
                            .markContentChanged();
                    questionView.showQuestion(jzQuestionEntity);
                });
                break;
            default:
                break;
        }
    }
}
