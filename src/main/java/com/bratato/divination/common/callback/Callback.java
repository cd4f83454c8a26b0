/*
 * Generic single-result consumer; accept receives one value of type T.
 */
package com.bratato.divination.common.callback;

public interface Callback<T> {

    /**
     * 消耗结果
     */
    void accept(T result);

}
