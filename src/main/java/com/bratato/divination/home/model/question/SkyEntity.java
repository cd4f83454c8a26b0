/*
 * Sky layer: its clouds and a background gradient.
 */
package com.bratato.divination.home.model.question;

import java.util.List;

public class SkyEntity {
    public List<CloudEntity> cloud;
    public GradientEntity color;
}
