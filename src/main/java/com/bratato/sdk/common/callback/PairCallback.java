/*
 * Declares a callback receiving two values, of types R and E.
 */
package com.bratato.sdk.common.callback;

public interface PairCallback<R,E> {
    void accept(R r,E e);
}
