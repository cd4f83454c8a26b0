/*
 * A cloud layer: its images with gradients, movement settings and opacity. It also has three
 * position and scale fields that are kept out of JSON.
 */
package com.bratato.divination.home.model.question;

import com.google.gson.annotations.Expose;

import java.util.List;

public class CloudEntity {

    public List<CloudBean> attr;
    public int displace;
    public boolean draw;
    public double opacity;

    public float velocity;

    @Expose(serialize = false, deserialize = false)
    public float left;

    @Expose(serialize = false, deserialize = false)
    public float top;

    @Expose(serialize = false, deserialize = false)
    public float scale;

    public static class CloudBean {
        public GradientEntity color;
        public String url;
    }
}
