/*
 * Declares a single-method callback that receives one value of type T.
 */
package com.bratato.sdk.common.callback;

public interface Callback<T> {
    void accept(T t);
}
