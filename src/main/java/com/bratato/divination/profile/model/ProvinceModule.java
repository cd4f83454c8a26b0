/*
 * Holds a province name and its list of CityBean entries. The list setter stores the given
 * reference as is and the getter returns it as is.
 */
package com.bratato.divination.profile.model;

import java.util.List;

public class ProvinceModule {

    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    public void setCityList(List<CityBean> cityList) {
        this.city = cityList;
    }

}
