/*
 * OkHttp interceptor that rebuilds the headers of each request it handles from the current
 * PaymentConfig. It sets a User-Agent made from the channel list, the token, an API version picked
 * by path, a device id and the platform.
 */
package com.bratato.payment.network;

import android.net.Uri;
import android.text.TextUtils;

import com.bratato.payment.PaymentConfig;
import com.bratato.payment.PaymentManager;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * 公共拦截器。
 */
public class NetworkInterceptor implements Interceptor {

  @Override public Response intercept(Interceptor.Chain chain) throws IOException {
    Request request = chain.request();
    StringBuilder channelInfo = new StringBuilder();
    // 在此处动态获取
    PaymentConfig config = PaymentManager.getInstance().getConfig();
    // Channels are joined with semicolons, so {a, b} gives a;b. A null or empty list leaves the
    // User-Agent empty.
    if (config.getChannels() != null
        && config.getChannels().length > 0) {
      for (int i = 0; i < config.getChannels().length; i++) {
        channelInfo.append(config.getChannels()[i]);
        if (i < config.getChannels().length - 1) {
          channelInfo.append(";");
        }
      }
    }
    // Path segments are joined without a leading slash, so /pay/check gives pay/check. Any prefix
    // segment in the base URL would change the string and send it to the default case.
    String path = TextUtils.join("/", request.url().pathSegments());
    int type;
    String version;
    switch (path) {
      case "pay/new":
        type = 0;
        break;
      case "pay/recharge":
        type = 1;
        break;
      case "pay/check":
        type = 2;
        break;
      case "pay/ip":
        type = 3;
        break;
      case "pay/balance":
        type = 4;
        break;
      default:
        type = -1;
        break;
    }
    // The five known payment paths get version 2; anything else, such as pay/renew, gets version
    // 3.
    switch (type) {
      case 0:
      case 1:
      case 2:
      case 3:
      case 4:
        version = "2";
        break;
      default:
        version = "3";
        break;
    }
    Request.Builder builder = request.newBuilder();
    String ua = channelInfo.toString();
    // Removing before adding leaves a single User-Agent, and URI-encoding escapes characters that
    // OkHttp rejects in header values.
    builder.removeHeader("User-Agent");
    builder.addHeader("User-Agent", Uri.encode(ua));
    // A null token or order id becomes an empty string, so both headers are always sent.
    builder.addHeader("token", config.getToken() == null ? "" : config.getToken());
    builder.addHeader("version", version);
    builder.addHeader("device_id", config.getOrderId() != null ? config.getOrderId() : "");
    builder.addHeader("device_type", "Android");
    return chain.proceed(builder.build());
  }
}
