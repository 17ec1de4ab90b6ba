// Stand-in for AndroidPicker (com.github.gzuliyujiang.wheelpicker), which no registry serves: a linked picker of
// province, city and county over a small set of China's administrative divisions (GB/T 2260 codes).
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import java.util.ArrayList;
import java.util.List;

public class AddressPicker extends LinkagePicker {
    /** Code and name; a code ending in 0000 is a province, in 00 a city of it, else a county of the city. */
    private static final String[] DIVISIONS = {
            "110000 北京市", "110100 北京市", "110101 东城区", "110102 西城区", "110105 朝阳区", "110106 丰台区",
            "110108 海淀区",
            "310000 上海市", "310100 上海市", "310101 黄浦区", "310104 徐汇区", "310105 长宁区", "310115 浦东新区",
            "320000 江苏省", "320100 南京市", "320102 玄武区", "320104 秦淮区", "320106 鼓楼区",
            "320500 苏州市", "320505 虎丘区", "320506 吴中区", "320508 姑苏区",
            "330000 浙江省", "330100 杭州市", "330102 上城区", "330106 西湖区", "330108 滨江区",
            "330200 宁波市", "330203 海曙区", "330212 鄞州区",
            "440000 广东省", "440100 广州市", "440103 荔湾区", "440104 越秀区", "440106 天河区",
            "440300 深圳市", "440303 罗湖区", "440304 福田区", "440305 南山区",
            "510000 四川省", "510100 成都市", "510104 锦江区", "510105 青羊区", "510107 武侯区",
    };

    private final List<ProvinceEntity> provinces = new ArrayList<>();
    private OnAddressPickedListener listener;

    public AddressPicker(Activity activity) {
        super(activity);
        // The tree comes from the fixed table above, while the library's picker loads its address
        // data from a bundled file.
        for (String row : DIVISIONS) {
            String code = row.substring(0, 6);
            String name = row.substring(7);
            if (code.endsWith("0000")) {
                provinces.add(new ProvinceEntity(code, name));
            } else {
                List<CityEntity> cities = provinces.get(provinces.size() - 1).getCityList();
                if (code.endsWith("00")) {
                    cities.add(new CityEntity(code, name));
                } else {
                    cities.get(cities.size() - 1).getCountyList().add(new CountyEntity(code, name));
                }
            }
        }
        setAddressMode(0);
    }

    /** 0 shows province, city and county; any other mode leaves the county out. */
    public void setAddressMode(int mode) {
        getWheelLayout().setData(new LinkageProvider() {
            @Override
            public List<?> provideFirstData() {
                return provinces;
            }

            @Override
            public List<?> linkageSecondData(int firstIndex) {
                return provinces.get(firstIndex).getCityList();
            }

            @Override
            public List<?> linkageThirdData(int firstIndex, int secondIndex) {
                List<CityEntity> cities = provinces.get(firstIndex).getCityList();
                return cities.isEmpty() ? cities : cities.get(secondIndex).getCountyList();
            }

            @Override
            public int findFirstIndex(Object firstValue) {
                return Math.max(0, provinces.indexOf(firstValue));
            }

            @Override
            public int findSecondIndex(int firstIndex, Object secondValue) {
                return Math.max(0, linkageSecondData(firstIndex).indexOf(secondValue));
            }

            @Override
            public int findThirdIndex(int firstIndex, int secondIndex, Object thirdValue) {
                return Math.max(0, linkageThirdData(firstIndex, secondIndex).indexOf(thirdValue));
            }

            // The province wheel shows in every mode here, whereas the library's picker hides it
            // in its city-and-county mode (2).
            @Override
            public boolean firstLevelVisible() {
                return true;
            }

            @Override
            public boolean thirdLevelVisible() {
                return mode == 0;
            }
        });
    }

    public void setOnAddressPickedListener(OnAddressPickedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onOk() {
        if (listener != null) {
            listener.onAddressPicked((ProvinceEntity) getWheelLayout().getFirstItem(),
                    (CityEntity) getWheelLayout().getSecondItem(), (CountyEntity) getWheelLayout().getThirdItem());
        }
    }
}
