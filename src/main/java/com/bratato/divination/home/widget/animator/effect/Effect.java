package com.bratato.divination.home.widget.animator.effect;

import android.graphics.Canvas;

/**
 * 动画效果抽象类
 */
public abstract class Effect {

    public boolean visible=true;

    /**
     * Subclasses draw one frame here; GrassEffect shifts its scene right by xOffset * 50
     * pixels.
     */
    public abstract void draw(Canvas canvas, float  xOffset,float yOffset, float zoom);

    public abstract void setSize(int width, int height);

    public abstract void reset();

    public abstract void stop();

    public abstract void start();

    public abstract void pause();

}
