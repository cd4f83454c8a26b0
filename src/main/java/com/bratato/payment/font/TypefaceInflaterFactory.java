/*
 * Layout-inflater factory that applies one typeface to text views as they are inflated. Views
 * whose layout sets android:typeface are left to default inflation. Fully qualified custom views
 * are built through the wrapped inflater. Plain widget names are built through the AppCompat
 * delegate, or, in a plain Activity, only for four known tags. Returning null lets LayoutInflater
 * fall back to its normal creation.
 */
package com.bratato.payment.font;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 字体工厂
 */
class TypefaceInflaterFactory implements LayoutInflater.Factory2 {

  /**
   * Font applied to the TextViews this factory creates; containers are left alone.
   */
  final Typeface typeface;

  final LayoutInflater inflater;

  final TypefaceUtil owner;

  TypefaceInflaterFactory(TypefaceUtil owner, LayoutInflater inflater, Typeface typeface) {
    this.owner = owner;
    this.inflater = inflater;
    this.typeface = typeface;
  }

  @Override
  public View onCreateView(View parent, String name, Context context,
      AttributeSet attrs) {
    // Stays null in skipped or failed cases, which hands creation back to the inflater.
    View view = null;
    try {
      owner.log.debug("自定义all： " + name);
      //布局里指定了 typeface 的控件不处理
      if (!TextUtils.isEmpty(attrs.getAttributeValue("http://schemas.android.com/apk/res/android",
          "typeface"))) {
        owner.log.debug("使用专属字体： " + name);
        //使用专属字体，直接跳过
        return null;
      }
      //~~~~~~~~~~~~~~~~~~~~自定义控件处理~~~~~~~~~~~~~~~~~~~~//
      if (name.contains(".")) {
        //只有自定义的View才需要走这里
        owner.log.debug("自定义： " + name);

        // A dot in the name means a fully qualified class name, so createView builds that class
        // directly without adding any prefix.
        try {
          view = inflater.createView(name, null, attrs);
          // ViewGroups pass through unchanged, and TextView subclasses get the font with font
          // padding removed. One wheel class, named as a string, gets the font through its own
          // setTypeface.
          if (view instanceof ViewGroup) {
            //过滤掉容器控件
          } else if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
            ((TextView) view).setIncludeFontPadding(false);
            owner.log.debug("自定义： " + name);
          } else if (name.equals("com.contrarywind.view.WheelView")) {
            // Called through reflection because the class is only named as a string. If the method
            // is missing, it throws, the error is logged below, and the view already created is
            // still returned unchanged.
            view.getClass()
                    .getMethod("setTypeface", Typeface.class)
                    .invoke(view, typeface);
            owner.log.debug("自定义 -> 反射： " + name);
          }
        } catch (Exception e) {
          //有些控件不支持。
          owner.log.debug("自定义 err: " + e.getMessage(), e);
        }
      } else {
        //~~~~~~~~~~~~~~~~~~~~系统控件处理~~~~~~~~~~~~~~~~~~~~
        if (context instanceof AppCompatActivity) {
          //用AppCompatDelegate把系统控件给创建了。
          view = ((AppCompatActivity) context).getDelegate().createView(parent, name, context, attrs);
        } else if (context instanceof Activity) {
          // Without AppCompat, only these four tags are built here. Any other name leaves view
          // null and goes to default inflation, so its font is not changed.
          switch (name) {
            case "TextView":
              view = new AppCompatTextView(context, attrs);
              break;
            case "EditText":
              view = new EditText(context, attrs);
              break;
            case "CheckBox":
              view = new CheckBox(context, attrs);
              break;
            case "ToggleButton":
              view = new ToggleButton(context, attrs);
              break;
          }
        }
        // Uses the same font rule as the custom branch, now covering widgets that the AppCompat
        // delegate returns.
        if (view instanceof ViewGroup) {
          //过滤掉容器控件
        } else if (view instanceof TextView) {
          ((TextView) view).setTypeface(typeface);
          ((TextView) view).setIncludeFontPadding(false);
          owner.log.debug("非： " + name);
        }
      }
    } catch (Exception e) {
      // Any failure is logged, and whatever view was built so far, which may be null, is returned.
      owner.log.error(e.getMessage());
    }
    return view;
  }

  @Override
  public View onCreateView(String name, Context context,
      AttributeSet attrs) {
   // The variant without a parent does no font handling, and returning null defers to default
   // creation.
   owner.log.debug("o" + "n" + "C" + "re" + "at" + "eView" + name);
    //返回 null，交给系统默认流程创建
    return null;
  }
}
