// Stand-in for AndroidPicker (com.github.gzuliyujiang.wheelpicker), which no registry serves: the data of a
// linked picker.
package com.github.gzuliyujiang.wheelpicker.contract;

import java.util.List;

public interface LinkageProvider {
    List<?> provideFirstData();

    List<?> linkageSecondData(int firstIndex);

    List<?> linkageThirdData(int firstIndex, int secondIndex);

    /** The index to show first for a value (null when none is given). */
    int findFirstIndex(Object firstValue);

    int findSecondIndex(int firstIndex, Object secondValue);

    int findThirdIndex(int firstIndex, int secondIndex, Object thirdValue);

    boolean firstLevelVisible();

    boolean thirdLevelVisible();
}
