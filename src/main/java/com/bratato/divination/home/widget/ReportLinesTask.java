/*
 * compute makes one AppCompatTextView per line. The line's '!'/'>' prefix picks a pixel size from
 * font_size, and the rest of the line, with a newline added, is colored with spans: text between
 * matching symbol characters gets color_default, and each key of color gets its own RGB. Any
 * exception stops the loop but keeps the views built so far, including the failing line's view.
 */
package com.bratato.divination.home.widget;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.bratato.divination.common.util.Logger;
import com.bratato.divination.common.util.ThreadUtils;
import com.bratato.divination.home.model.JZDivinationReportContentEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds one styled text view per report line and puts them in the parent in line order, in place
 * of the lines an earlier load put there.
 */
class ReportLinesTask extends ThreadUtils.Task<List<View>> {

    final JZDivinationReportTextView parentView;
    final JZDivinationReportContentEntity entity;

    ReportLinesTask(JZDivinationReportTextView parentView, JZDivinationReportContentEntity entity) {
        this.parentView = parentView;
        this.entity = entity;
    }

    @Override
    protected List<View> compute() {
        // Each view is added before its text is decided, so a line with no font_size entry still
        // yields an empty view. This keeps the view count equal to lines.size(), which the
        // parent's size check compares.
        List<View> views = new ArrayList<>();
        try {
            for (String line : entity.lines) {

                AppCompatTextView textView = new AppCompatTextView(parentView.getContext());
                textView.setIncludeFontPadding(false);
                views.add(textView);

                String text = "";
                Matcher matcher = parentView.linePattern.matcher(line);
                // "^[!>]*" always finds a match, possibly empty, so a null font_size is what
                // leaves the text empty. Example: "!>Title" with font_size {"!>":48} gives text
                // "Title\n" at 48px, while an unprefixed line is looked up under "".
                if (matcher.find() && entity.font_size != null) {
                    String match = matcher.group();
                    Integer px = entity.font_size.get(match);
                    if (px != null) {
                        text = line.substring(match.length()) + "\n";
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
                    }

                    // Purple is used only for a prefix of exactly ">", and it is set even when
                    // font_size has no entry, in which case the text stays empty.
                    if (match.equals(">")) {
                        textView.setTextColor(0xff9966cc);
                    }
                }

                if (!TextUtils.isEmpty(text)) {
                    SpannableStringBuilder b = new SpannableStringBuilder(text);

                    //用通用符号包裹的关键词,默认颜色
                    if (!TextUtils.isEmpty(entity.symbol)
                            && entity.color_default != null
                            && entity.color_default.size() == 3) {

                        // Each symbol character c adds the alternative ([c].*?[c]). Example:
                        // symbol "#*" gives "([#].*?[#])|([*].*?[*])". In "a #key# b" the lazy
                        // match colors "#key#", marks included, and '.' never crosses the added
                        // newline.
                        StringBuilder reg = new StringBuilder();
                        for (char c : entity.symbol.toCharArray()) {
                            reg.append("([").append(c).append("].*?").append("[").append(c).append("])|");
                        }

                        // Drops the trailing '|' left by the last alternative.
                        String hotStr = reg.substring(0, reg.length() - 1);
                        Logger.logDebug("通用热词正则: " + hotStr);

                        Pattern keyPattern = Pattern.compile(hotStr);
                        Matcher keyMatcher = keyPattern.matcher(b.toString());

                        // color_default must hold exactly three entries, read as red, green and
                        // blue at full opacity.
                        int mColor = Color.argb(
                                255,
                                entity.color_default.get(0),
                                entity.color_default.get(1),
                                entity.color_default.get(2)
                        );

                        while (keyMatcher.find()) {
                            int start = keyMatcher.start();
                            int end = keyMatcher.end();
                            b.setSpan(
                                    new ForegroundColorSpan(mColor),
                                    start,
                                    end,
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            );

                        }
                    }


                    // Each key becomes a run of single-character classes. For example, "吉凶"
                    // becomes "([吉][凶])". Each key is searched on its own over the whole text.
                    if (entity.color != null && entity.color.size() > 0) {
                        StringBuilder builder = new StringBuilder();
                        for (String key : entity.color.keySet()) {
                            StringBuilder item = new StringBuilder("(");
                            for (char c : key.toCharArray()) {
                                item.append("[").append(c).append("]");
                            }
                            item.append(")|");
                            item = new StringBuilder(item.substring(0, item.length() - 1));

                            Logger.logDebug("特别热词正则： " + item);

                            Pattern keyPattern = Pattern.compile(item.toString());
                            Matcher keyMatcher = keyPattern.matcher(b.toString());

                            while (keyMatcher.find()) {
                                String matchStr = keyMatcher.group();
                                int start = keyMatcher.start();
                                int end = keyMatcher.end();
                                // The match text equals the key, so the lookup returns that key's
                                // list, and empty lists are skipped. A list of one or two entries
                                // throws on get, and the outer catch then ends the whole loop.
                                List<Integer> color = entity.color.get(matchStr);
                                if (color == null || color.size() == 0) {
                                    continue;
                                }

                                int mColor = Color.argb(
                                        255,
                                        color.get(0),
                                        color.get(1),
                                        color.get(2)
                                );

                                ForegroundColorSpan span = new ForegroundColorSpan(mColor);

                                // widen the span over an adjacent wrapping symbol
                                if (!TextUtils.isEmpty(entity.symbol)) {
                                    // Example: symbol "#" and text "见#吉#。\n". The match "吉" is at
                                    // [2,3); the '#' at 1 moves start to 1 and the '#' at 3 moves
                                    // end to 4, so "#吉#" is colored. The end check needs end+1 <
                                    // length, so the character just before the final newline is
                                    // never absorbed.
                                    if (start - 1 >= 0) {
                                        String subTag = b.toString().substring(start - 1, start);
                                        Logger.logDebug("热词start: " + subTag);
                                        if (entity.symbol.contains(subTag)) {
                                            start -= 1;
                                        }
                                    }
                                    if (end + 1 < b.length()) {
                                        String subTag = b.toString().substring(end, end + 1);
                                        Logger.logDebug("热词end: " + subTag);
                                        if (entity.symbol.contains(subTag)) {
                                            end += 1;
                                        }
                                    }
                                }

                                b.setSpan(
                                        span,
                                        start,
                                        end,
                                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                );
                            }

                        }
                    }


                    // Only non-empty text is set; views for unmatched lines stay blank.
                    textView.setText(b);

                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return views;
    }

    /**
     * The old children are removed first, so the parent ends with exactly these views, in line
     * order and at full width.
     */
    @Override
    protected void onResult(List<View> views) {
        if (views != null) {
            parentView.removeAllViews();
            for (View v : views) {
                LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(
                        LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                        LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                );
                parentView.addView(v,layoutParams);
            }
        }
    }
}
