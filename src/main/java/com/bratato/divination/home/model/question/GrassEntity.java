/*
 * Grass layer: its gradients, displacement, marks and velocity.
 */
package com.bratato.divination.home.model.question;

import java.util.List;

public class GrassEntity {
    public List<GradientEntity> color;
    public int displace;
    public String marks;
    public float velocity;
}
