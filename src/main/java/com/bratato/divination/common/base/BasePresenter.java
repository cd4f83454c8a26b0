/*
 * Holds the BaseView that a presenter drives; it is set once in the constructor and is publicly
 * readable.
 */
package com.bratato.divination.common.base;

public abstract class BasePresenter {


    /**
     * View接口
     */
    public BaseView view;


    /**
     * 构造函数
     */
    public BasePresenter(BaseView view) {
        this.view = view;
    }

}
