/*
 * Supplies the concrete binding for activity_verify. A static table gives each view id a slot,
 * mapBindings walks the inflated tree once to fill a 92-entry array by those slots, and the
 * private constructor casts each slot into the matching field of ActivityVerifyBinding. The
 * binding has no variables or expressions, so the rebind cycle only tracks a dirty flag: the
 * constructor calls invalidateAll, which marks the binding dirty and requests a rebind, and
 * executeBindings later clears the flag without writing to any view. Every read and write of
 * mDirtyFlags here takes the instance lock.
 */
package com.jalrara.easyfund.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrara.easyfund.R;

public class ActivityVerifyBindingImpl extends ActivityVerifyBinding  {

    /**
     * Null, so no layout is bound through the include table; the title layout is instead reached
     * by its id and wrapped separately in the constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a resource id to its slot in the bindings array. Slot 0 is kept for the root view,
        // so the slots here run from 1 to 91 with no gaps, which is why mapBindings is asked for
        // 92 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        // title_layout takes slot 1; the constructor treats this slot as optional and wraps it in
        // TitleLayoutBinding instead of casting it to a widget.
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.layout_bottom, 2);
        sViewsWithIds.put(R.id.layout_protocol, 3);
        sViewsWithIds.put(R.id.agree_protocol, 4);
        sViewsWithIds.put(R.id.protocol, 5);
        sViewsWithIds.put(R.id.next, 6);
        sViewsWithIds.put(R.id.layout_open_success, 7);
        sViewsWithIds.put(R.id.icon_success, 8);
        sViewsWithIds.put(R.id.text_open_success, 9);
        sViewsWithIds.put(R.id.undo, 10);
        sViewsWithIds.put(R.id.text_personal_info, 11);
        sViewsWithIds.put(R.id.scroll_view, 12);
        sViewsWithIds.put(R.id.layout_step, 13);
        sViewsWithIds.put(R.id.icon_progress, 14);
        sViewsWithIds.put(R.id.text_progress, 15);
        sViewsWithIds.put(R.id.icon_next, 16);
        sViewsWithIds.put(R.id.layout_auth, 17);
        sViewsWithIds.put(R.id.text_identity_card, 18);
        sViewsWithIds.put(R.id.icon_upload_tip, 19);
        sViewsWithIds.put(R.id.text_upload_tip, 20);
        sViewsWithIds.put(R.id.text_identity_desc, 21);
        sViewsWithIds.put(R.id.layout_front, 22);
        sViewsWithIds.put(R.id.id_card_front, 23);
        sViewsWithIds.put(R.id.card_front_status, 24);
        sViewsWithIds.put(R.id.tip_card_front, 25);
        sViewsWithIds.put(R.id.layout_back, 26);
        sViewsWithIds.put(R.id.id_card_back, 27);
        sViewsWithIds.put(R.id.card_back_status, 28);
        sViewsWithIds.put(R.id.tip_card_back, 29);
        sViewsWithIds.put(R.id.text_name, 30);
        sViewsWithIds.put(R.id.user_name, 31);
        sViewsWithIds.put(R.id.user_name_no_recognition, 32);
        sViewsWithIds.put(R.id.divider_name, 33);
        sViewsWithIds.put(R.id.text_id_no, 34);
        sViewsWithIds.put(R.id.user_id_no, 35);
        sViewsWithIds.put(R.id.user_id_no_recognition, 36);
        sViewsWithIds.put(R.id.divider_id_no, 37);
        sViewsWithIds.put(R.id.text_id_date, 38);
        sViewsWithIds.put(R.id.user_id_date, 39);
        sViewsWithIds.put(R.id.divider_id_date, 40);
        sViewsWithIds.put(R.id.text_address, 41);
        sViewsWithIds.put(R.id.user_address, 42);
        sViewsWithIds.put(R.id.divider_id_address, 43);
        sViewsWithIds.put(R.id.layout_bind_card, 44);
        sViewsWithIds.put(R.id.text_card, 45);
        sViewsWithIds.put(R.id.text_card_desc, 46);
        sViewsWithIds.put(R.id.icon_view_more, 47);
        sViewsWithIds.put(R.id.text_view_banks, 48);
        sViewsWithIds.put(R.id.layout_account_name, 49);
        sViewsWithIds.put(R.id.text_account_name, 50);
        // Worked trace: account_name is stored in slot 51, the first view argument of the private
        // constructor is bindings[51] cast to TextView, and the superclass stores that argument as
        // accountName.
        sViewsWithIds.put(R.id.account_name, 51);
        sViewsWithIds.put(R.id.layout_card, 52);
        sViewsWithIds.put(R.id.layout_card_front, 53);
        sViewsWithIds.put(R.id.image_card_front, 54);
        sViewsWithIds.put(R.id.text_card_front, 55);
        sViewsWithIds.put(R.id.layout_card_back, 56);
        sViewsWithIds.put(R.id.image_card_back, 57);
        sViewsWithIds.put(R.id.text_card_back, 58);
        sViewsWithIds.put(R.id.layout_card_no, 59);
        sViewsWithIds.put(R.id.text_card_no, 60);
        sViewsWithIds.put(R.id.card_no, 61);
        sViewsWithIds.put(R.id.bank_card_tip, 62);
        sViewsWithIds.put(R.id.layout_bank_info, 63);
        sViewsWithIds.put(R.id.bank_name, 64);
        sViewsWithIds.put(R.id.bank_logo, 65);
        sViewsWithIds.put(R.id.layout_bank_city, 66);
        sViewsWithIds.put(R.id.card_city, 67);
        sViewsWithIds.put(R.id.layout_branch, 68);
        sViewsWithIds.put(R.id.text_card_branch, 69);
        sViewsWithIds.put(R.id.search_branch, 70);
        sViewsWithIds.put(R.id.card_branch, 71);
        sViewsWithIds.put(R.id.card_branch_desc, 72);
        sViewsWithIds.put(R.id.layout_mobile, 73);
        sViewsWithIds.put(R.id.text_mobile, 74);
        sViewsWithIds.put(R.id.mobile, 75);
        sViewsWithIds.put(R.id.layout_code, 76);
        sViewsWithIds.put(R.id.obtain_code, 77);
        sViewsWithIds.put(R.id.code, 78);
        sViewsWithIds.put(R.id.text_tip, 79);
        sViewsWithIds.put(R.id.text_tip_desc, 80);
        sViewsWithIds.put(R.id.layout_set_password, 81);
        sViewsWithIds.put(R.id.text_deal_password, 82);
        sViewsWithIds.put(R.id.text_password_desc, 83);
        sViewsWithIds.put(R.id.layout_password, 84);
        sViewsWithIds.put(R.id.text_setting_deal_password, 85);
        sViewsWithIds.put(R.id.password, 86);
        sViewsWithIds.put(R.id.layout_confirm_password, 87);
        sViewsWithIds.put(R.id.text_confirm_password, 88);
        sViewsWithIds.put(R.id.confirm_password, 89);
        sViewsWithIds.put(R.id.text_password_tip, 90);
        sViewsWithIds.put(R.id.text_password_tip_desc, 91);
    }
    /**
     * The root RelativeLayout from slot 0, kept in this class because the superclass has no field
     * for it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Builds the slot array: mapBindings scans the tree under root, puts the root in slot 0 and
     * each view whose id appears in sViewsWithIds into that view's slot, then hands the array to
     * the private constructor.
     */
    public ActivityVerifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 92, sIncludes, sViewsWithIds));
    }
    /**
     * Turns the slot array into typed fields and then prepares the binding for its first rebind;
     * the array must come from mapBindings with the same table, or the casts below would receive
     * the wrong views.
     */
    private ActivityVerifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are registered, which matches onFieldChange
        // returning false. The arguments follow the superclass parameter order, not slot order, so
        // each slot must be matched to its field through sViewsWithIds; for example, agreeProtocol
        // is slot 4 and next is slot 6.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[51]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[62]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[28]
            , (android.widget.EditText) bindings[71]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[24]
            , (android.widget.EditText) bindings[61]
            , (android.widget.EditText) bindings[78]
            , (android.widget.EditText) bindings[89]
            , (android.view.View) bindings[43]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[33]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.RelativeLayout) bindings[49]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[66]
            , (android.widget.RelativeLayout) bindings[63]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[68]
            , (android.widget.RelativeLayout) bindings[52]
            , (android.widget.RelativeLayout) bindings[56]
            , (android.widget.RelativeLayout) bindings[53]
            , (android.widget.RelativeLayout) bindings[59]
            , (android.widget.RelativeLayout) bindings[76]
            , (android.widget.RelativeLayout) bindings[87]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[73]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[84]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[81]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.EditText) bindings[75]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[77]
            , (android.widget.EditText) bindings[86]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ScrollView) bindings[12]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[88]
            , (android.widget.TextView) bindings[82]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[90]
            , (android.widget.TextView) bindings[91]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[85]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[25]
            , bindings[1] != null ? TitleLayoutBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.TextView) bindings[10]
            , (android.widget.EditText) bindings[42]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.EditText) bindings[31]
            , (android.widget.TextView) bindings[32]
            );
        // Slot 0 always holds the root, and this cast needs that root to be a RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag; setRootTag on the next line then attaches this binding to
        // the root, so the binding can later be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, because it requests a rebind that may lead to
        // executeBindings.
        invalidateAll();
    }

    /**
     * Replaces the all-ones starting value with the single dirty bit 0x1 instead of OR-ing into
     * it, then asks the framework to schedule a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports pending work from construction until executeBindings has run, because invalidateAll
     * leaves the flag at 0x1 and only executeBindings resets it to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and reports true for any variableId and any value, since this binding has no
     * variable fields to assign.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false for every field change, so no observable change ever marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the dirty flags; with no expressions bound, a rebind writes to no view.
     */
    @Override
    protected void executeBindings() {
        // Taken so that this reset cannot interleave with the write in invalidateAll or the read
        // in hasPendingBindings, which hold the same lock.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
