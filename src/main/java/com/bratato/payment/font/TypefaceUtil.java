/*
 * Installs a TypefaceInflaterFactory on a context's LayoutInflater, so text views inflated from
 * that context after the call use the given typeface.
 */
package com.bratato.payment.font;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;

import androidx.core.view.LayoutInflaterCompat;

import com.bratato.sdk.common.activity.Logger;

/**
 * 字体转换util
 */
public class TypefaceUtil {

  final Logger log = Logger.create("MMS:TypefaceUtil") ;

  public void applyFont(final Context context, final Typeface typeface) {
      try {
          if (context == null) {
              log.debug("context is null") ;
              return;
          }
          // A null typeface means the default font is kept, and nothing is installed.
          if (typeface == null) {
              log.debug("默认字体。") ;
              return;
          }
          final LayoutInflater inflater = LayoutInflater.from(context);
          // Android allows one factory per inflater, so if one is already set this throws, and the
          // catch only logs it.
          LayoutInflaterCompat.setFactory2(inflater, new TypefaceInflaterFactory(this, inflater, typeface));
      } catch (Exception e) {
          log.error(e.getMessage());
      }
  }
}
