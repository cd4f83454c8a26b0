package com.bratato.divination.profile.model;

import java.util.List;

/** One city of province.json: its name and area names. */
public class CityBean {

    private String name;
    private List<String> area;

    public String getName() {
        return name;
    }

    public List<String> getArea() {
        return area;
    }
}
