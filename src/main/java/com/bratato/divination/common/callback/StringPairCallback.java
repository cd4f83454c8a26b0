package com.bratato.divination.common.callback;

/**
 * Delivers two server addresses together: the main one and the alternate one.
 */
public interface StringPairCallback {

    void onResult(String serverUrl,String altServerUrl);

}
