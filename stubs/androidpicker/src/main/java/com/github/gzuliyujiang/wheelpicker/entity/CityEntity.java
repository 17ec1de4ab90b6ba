// Stand-in for AndroidPicker (com.github.gzuliyujiang.wheelpicker), which no registry serves: a city of the
// address picker, with its county list.
package com.github.gzuliyujiang.wheelpicker.entity;

import java.util.ArrayList;
import java.util.List;

public class CityEntity extends AddressEntity {
    private final List<CountyEntity> countyList = new ArrayList<>();

    public CityEntity(String code, String name) {
        super(code, name);
    }

    public List<CountyEntity> getCountyList() {
        return countyList;
    }
}
