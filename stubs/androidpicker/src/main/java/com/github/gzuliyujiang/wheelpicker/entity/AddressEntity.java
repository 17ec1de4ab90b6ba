// Stand-in for AndroidPicker (com.github.gzuliyujiang.wheelpicker), which no registry serves: a place of the
// address picker, with its division code and name.
package com.github.gzuliyujiang.wheelpicker.entity;

public abstract class AddressEntity {
    private final String code;
    private final String name;

    protected AddressEntity(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /** The wheels show the name. */
    @Override
    public String toString() {
        return name;
    }
}
