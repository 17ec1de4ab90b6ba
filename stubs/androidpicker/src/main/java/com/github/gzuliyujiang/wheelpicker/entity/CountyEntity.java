// Stand-in for AndroidPicker (com.github.gzuliyujiang.wheelpicker), which no registry serves: a county of the
// address picker.
package com.github.gzuliyujiang.wheelpicker.entity;

public class CountyEntity extends AddressEntity {
    public CountyEntity(String code, String name) {
        super(code, name);
    }
}
