/*
 * Holds startup settings as plain public fields: version bounds in lowest and newest, and a list
 * of start and end color pairs under app.
 */
package com.bratato.divination.common.model;

import java.util.List;

public class JZInitEntity {
    // 版本信息
    public JZVersionModel android_version;

    public AppModel app;


    public static class ColorEntity {
        public String start;
        public String end;
    }

    public static class AppModel{
        public List<ColorEntity> sky_color_list;
    }

    /**
     * 版本信息
     */
    public static class JZVersionModel {
        public int lowest;
         //最新版本
        public int newest;

    }

}
