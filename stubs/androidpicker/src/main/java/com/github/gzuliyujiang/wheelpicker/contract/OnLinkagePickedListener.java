// Stand-in for AndroidPicker (com.github.gzuliyujiang.wheelpicker), which no registry serves:
// the linked items picked (null where a level is hidden).
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnLinkagePickedListener {
    void onLinkagePicked(Object first, Object second, Object third);
}
