/*
 * Single-method listener that receives a JZInitEntity result through onInit.
 */
package com.bratato.divination.common.callback;

import com.bratato.divination.common.model.JZInitEntity;

public interface InitCallback {

    /**
     * 回调
     */
    void onInit(JZInitEntity result);

}
