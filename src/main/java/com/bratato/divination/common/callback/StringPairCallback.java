package com.bratato.divination.common.callback;

/**
 * Delivers two strings together: the captcha id and the code entered for it.
 */
public interface StringPairCallback {

    void onResult(String captchaId,String code);

}
