/*
 * Mountain layer: its gradient, image url, displacement and velocity.
 */
package com.bratato.divination.home.model.question;

public class MountEntity {
    public GradientEntity color;
    public int displace;
    public String url;
    public float velocity;
}
