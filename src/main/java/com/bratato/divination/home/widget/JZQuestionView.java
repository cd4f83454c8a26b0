/*
 * Shows one question at a time in a bottom-anchored panel with a dark gradient, forced to full
 * screen width and 55% of screen height. The panel holds a typed-out title, an optional text input
 * and up to four RippleButton answers that slide in from the left. showQuestion builds the child
 * views on its first run and reuses them later, but it does nothing until onMeasure has stored the
 * screen size. When an answer button's progress completes, the choice goes to
 * OnChooseClickListener. If an input is shown, empty text types a warning instead, and non-empty
 * text must first pass a check request sent by submitAnswer. answerEnabled, counting and inputView
 * are fields shared by showQuestion, the button callbacks and the helper classes that receive this
 * view.
 */
package com.bratato.divination.home.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.bratato.divination.common.callback.Callback;
import com.bratato.divination.common.config.ApiUrls;
import com.bratato.divination.common.net.HttpHelper;
import com.bratato.divination.common.net.RequestFactory;
import com.bratato.divination.common.util.ScreenUtils;
import com.bratato.divination.common.widget.TypewriterTextView;
import com.bratato.divination.home.model.question.ButtonEntity;
import com.bratato.divination.home.model.question.QuestionModel;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("ViewConstructor")
public class JZQuestionView extends LinearLayoutCompat {

    /**
     * inputText is the input box text, or "" when the question shows no input.
     */
    public interface OnChooseClickListener {
        void onChoose(View view, ButtonEntity obj, String inputText);
    }

    public interface OnCountDownFinishListener{

        void onFinish(String defaultContent);

    }

    OnChooseClickListener chooseClickListener;

    OnCountDownFinishListener countDownFinishListener;

    public void setOnChooseClickListener(OnChooseClickListener listener) {
        this.chooseClickListener = listener;
    }

    public void setOnCountDownFinishListener(OnCountDownFinishListener listener) {
        this.countDownFinishListener = listener;
    }

    /**
     * request_id is sent with every check request, so set it before an input answer can be
     * submitted. Until it is set, the request map holds null for it.
     */
    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    private String request_id;

    /**
     * Both stay 0 until the first onMeasure. showQuestion returns early while either is 0, so a
     * question given before the first measure pass is dropped, not queued.
     */
    private int screenWidth = 0;
    private int viewHeight = 0;

    /**
     * viewHeightRatio is a share of the screen height, and answersHeightRatio is a share of
     * viewHeight.
     */
    private final float viewHeightRatio = 0.55f;
    private final float answersHeightRatio = 0.48f;

    public JZQuestionView(Context context) {
        super(context);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        screenWidth = ScreenUtils.getScreenWidth(getContext());
        // Height is the screen height times viewHeightRatio (0.55). For example, 1920 gives
        // ceil(1056.0) = 1056. Both dimensions are forced EXACTLY, whatever the parent asks for.
        viewHeight = (int) Math.ceil(ScreenUtils.getScreenHeight(getContext()) * viewHeightRatio);
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY)
        );
    }

    /**
     * Set to 30dp. It is the bottom padding, the side margins of the title and countdown, and the
     * top margin of the input box.
     */
    private int padding;
    private TextView titleView;
    /**
     * A null countdownView also marks that the title area has not been built yet.
     */
    TypewriterTextView countdownView = null;
    LinearLayoutCompat answersLayout = null;
    /**
     * buttonHeight and the scaled textSize are set when the answers area is built. createInputView
     * runs after that, so it uses the scaled size.
     */
    private int buttonHeight = 0;
    private int textSize = 17;
    private AnimatorSet animatorSet;
    EditText inputView;


    private void init() {
        padding = ScreenUtils.dp2px(getContext(), 30);
        setPadding(0, 0, 0, padding);
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);

        // With BOTTOM_TOP the colors run from the bottom edge upward: solid black behind the
        // answers, fading to transparent at the top.
        setBackground(
                new GradientDrawable(
                        GradientDrawable.Orientation.BOTTOM_TOP,
                        new int[]{
                                Color.BLACK, Color.BLACK, 0xe6000000, Color.TRANSPARENT
                        }
                )
        );

    }

    private CountDownTimer countDownTimer;

    /**
     * Set true when a timer is started, and reset to false by each showQuestion.
     */
    boolean counting = false;

    public void showQuestion(QuestionModel model) {
        if (model == null) {
            return;
        }
        if (screenWidth == 0 || viewHeight == 0) {
            return;
        }
        // The build runs later on the UI thread through post, using the model captured here.
        post(() -> {
            if (countdownView == null) {
                LayoutParams flParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

                FrameLayout frameLayout = new FrameLayout(getContext());

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.rightMargin = params.leftMargin = padding;
                titleView = new TextView(getContext());
                // The text size scales against a 720px-wide baseline. For example, a 1080px screen
                // gives 1080/720*15 = 22.5sp.
                titleView.setTextSize((float) (screenWidth / 720d * 15d));
                // The hidden title shares the FrameLayout with countdownView and holds the same
                // text. Invisible views still take layout space, so the frame is as tall as the
                // full title while the countdown text is typed out.
                titleView.setVisibility(INVISIBLE);
                frameLayout.addView(titleView, params);

                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.rightMargin = params.leftMargin = padding;
                countdownView = new TypewriterTextView(getContext());

                // A string that parseColor rejects is logged and the default color stays. The
                // color is applied only when the view is first built, so later questions keep it.
                try {
                    countdownView.setTextColor(Color.parseColor(model.font_color));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                countdownView.setTextSize((float) (screenWidth / 720d * 15d));

                // When typing finishes, the answers slide in again, unless answerEnabled is false.
                // answerEnabled is false after the empty-input warning, so that warning does not
                // replay the answers animation; the next showQuestion sets it true again.
                countdownView.setOnFinishListener(() -> {

                    if (!answerEnabled) {
                        return;
                    }

                    if (answersLayout != null && animatorSet != null) {
                        animatorSet.cancel();
                        animatorSet.start();
                    }

                });
                frameLayout.addView(countdownView, params);

                addView(frameLayout, flParam);
            }

            // Cancelling the previous timer stops two countdowns from running at once.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            counting = false;
            // A new question shows its answers again, even after the empty-input warning.
            answerEnabled = true;

            // With a countdown, the title text is set here but no typing is started in this
            // branch. Without one, the title is typed out at once.
            if (model.countdownSecond > 0) {
                counting = true;
                titleView.setText(model.title);
                // The duration is seconds times 1000 ms, with a 1000 ms tick. For example, 10
                // gives 10000 ms.
                countDownTimer = new QuestionTimer(this, model.countdownSecond * 1000, 1000, model).start();
            } else {
                titleView.setText(model.title);
                countdownView.setTypingText(model.title, true).startTyping();
            }

            if (answersLayout == null) {

                // Example: viewHeight 1056 gives ceil(506.88) = 507 for the answers area, so each
                // button is 507/4 = 126 px tall.
                int answerLayoutHeight = (int) Math.ceil(viewHeight * answersHeightRatio);

                LayoutParams layoutParams = new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        answerLayoutHeight
                );
                answersLayout = new LinearLayoutCompat(getContext());
                answersLayout.setOrientation(LinearLayoutCompat.VERTICAL);
                answersLayout.setGravity(Gravity.CENTER_VERTICAL);
                // Turning off splitting sends a second finger to the child the first touch went
                // to, so two answers cannot be pressed at the same moment.
                answersLayout.setMotionEventSplittingEnabled(false);
                addView(answersLayout, layoutParams);

                buttonHeight = answerLayoutHeight / 4;
                // Example: 1080px width gives (int)(1080/720*11) = (int)16.5 = 16.
                textSize = (int) (screenWidth / 720d * 11d);

                // Built once and bound to answersLayout. It slides the area in from -screenWidth
                // to 0 and fades it from 0 to 1 over 500 ms. The countdown's finish listener
                // replays it.
                if (animatorSet == null) {
                    animatorSet = new AnimatorSet();
                    ObjectAnimator translationX = ObjectAnimator.ofFloat(answersLayout, "translationX", -screenWidth, 0);
                    ObjectAnimator alpha = ObjectAnimator.ofFloat(answersLayout, "alpha", 0.0f, 1.0f);
                    animatorSet.setDuration(500);
                    animatorSet.playTogether(translationX, alpha);

                }
            }
            // A null or empty answers list leaves the previous buttons, and their alpha, in place.
            if (model.answers != null && model.answers.size() > 0) {

                // Alpha 0 hides the new buttons until animatorSet fades them in.
                answersLayout.setAlpha(0f);
                answersLayout.removeAllViews();

                int length = model.answers.size();

                LayoutParams paramLayout;

                // inputView is cleared so a question without a hint has no input. Button callbacks
                // read this field when they run, not when they are created.
                inputView = null;

                if (!TextUtils.isEmpty(model.inputHintText)) {
                    // with an input box only the first answer is shown as its button
                    length = 1;
                    int mg = padding / 2;
                    // The input height plus its top margin (padding) and bottom margin (mg) adds
                    // up to exactly three button heights. Example: buttonHeight 126 and padding 90
                    // give 378 - 90 - 45 = 243, and 243 + 90 + 45 = 378, which leaves room for one
                    // button.
                    paramLayout = new LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            buttonHeight * 3 - padding - mg
                    );
                    paramLayout.leftMargin = padding;
                    paramLayout.rightMargin = padding;
                    paramLayout.topMargin = padding;
                    paramLayout.bottomMargin = mg;
                    inputView = createInputView(model.inputHintText);
                    answersLayout.addView(inputView, paramLayout);
                }

                // At most four buttons, each a quarter of the answers area. length never exceeds
                // answers.size(), so get(index) stays in range.
                if (length > 4) {
                    length = 4;
                }

                for (int index = 0; index < length; index++) {
                    ButtonEntity item = model.answers.get(index);

                    paramLayout = new LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            buttonHeight
                    );
                    RippleButton rippleButton = createAnswerButton(item);
                    answersLayout.addView(rippleButton, paramLayout);
                }
            }
        });


    }

    public JZQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JZQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * A null item still gets a button with size, gravity and callbacks, but no text, velocity or
     * colors.
     */
    private RippleButton createAnswerButton(ButtonEntity item) {
        RippleButton button = new RippleButton(getContext());

        if (item != null) {
            button.setVelocity(item.velocity);
            button.setText(item.content);

            // All three colors share one try, so a bad string skips the color settings that come
            // after it.
            try {
                if (!TextUtils.isEmpty(item.color)) {
                    button.setBackgroundColor(Color.parseColor(item.color));
                }
                if (!TextUtils.isEmpty(item.progress_color)) {
                    button.setProgressColor(Color.parseColor(item.progress_color));
                }

                if (!TextUtils.isEmpty(item.font_color)) {
                    button.setTextColor(Color.parseColor(item.font_color));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        button.setTextSize(textSize);
        button.setGravity(Gravity.CENTER);
        button.setAllCaps(false);
        button.setRadius(8);
        button.setOnClickListener(new AnswerButtonClickListener(this, button, item));
        // Runs when the button's progress completes, and does nothing unless a choose listener is
        // set. There are three cases: an input with empty text, an input with text, and no input.
        button.setOnProgressCompileListener(b -> {
            if (chooseClickListener != null) {
                if (inputView != null && TextUtils.isEmpty(inputView.getText())) {
                    answerEnabled = false;
                    countdownView
                            .setTypingText("空白？但是，一定要写出来哦。",true)
                            .startTyping();
                } else if(inputView != null && !TextUtils.isEmpty(inputView.getText())){

                    // The choice is reported only if the check passes; a failed check changes
                    // nothing. The text passed to onChoose is read again when the result arrives,
                    // from whatever inputView holds at that time.
                    submitAnswer(inputView.getText().toString(), isPass -> {
                        if (isPass) {
                            answerEnabled = true;
                            chooseClickListener.onChoose(
                                    button,
                                    item,
                                    inputView == null ? "" : inputView.getText().toString()
                            );
                        }
                    });

                } else {
                    // No input shown, so the choice is reported at once with "".
                    answerEnabled = true;
                    chooseClickListener.onChoose(
                            button,
                            item,
                            inputView == null ? "" : inputView.getText().toString()
                    );
                }
            }
        });

        return button;
    }

    /**
     * Also assigns the inputView field as a side effect. With an empty hint, neither the hint
     * color nor the black text color is set.
     */
    public EditText createInputView(String hint) {
        inputView = new EditText(getContext());

        if (!TextUtils.isEmpty(hint)) {
            try {
                if (!TextUtils.isEmpty(hint)) {
                    inputView.setHint(hint);
                    inputView.setHintTextColor(0xffc1c1c1);
                }

                inputView.setTextColor(Color.BLACK);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Padding of 20 and corner radius of 8 are raw pixels, not dp.
        inputView.setPadding(20, 20, 20, 20);
        inputView.setTextSize(textSize);
        inputView.setGravity(Gravity.TOP);

        GradientDrawable backgroundGradient = new GradientDrawable();
        backgroundGradient.setCornerRadius(8);
        backgroundGradient.setColor(Color.WHITE);
        inputView.setBackground(backgroundGradient);

        return inputView;
    }

    /**
     * Gates the finish listener's replay of the answers animation.
     */
    boolean answerEnabled = true;

    public boolean isCounting() {
        return counting;
    }

    /**
     * Posts a JSON body with "name" (the typed text) and "request_id" to ApiUrls.secCheckUrl. The
     * response and the caller's callback go to an AnswerCallback built with this view.
     */
    void submitAnswer(String text, Callback<Boolean> callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("name", text);
        param.put("request_id", request_id);

        HttpHelper.enqueueWithCallback(
                RequestFactory.createPostRequestJson(
                        ApiUrls.secCheckUrl,
                        param
                ),
                new AnswerCallback(this, callback)
        );

    }
}
