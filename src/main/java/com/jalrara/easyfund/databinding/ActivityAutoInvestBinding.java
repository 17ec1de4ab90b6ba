/*
 * Gives typed references to the views of the layout inflated from R.layout.activity_auto_invest,
 * so callers need no findViewById calls of their own. Both inflate overloads build the view tree
 * and then hand its root to bind, which is the single place where references are looked up. bind
 * checks 28 ids in a fixed order, stops at the first one it cannot find, and throws with that
 * view's resource name. The title_layout view is wrapped in its own TitleLayoutBinding instead of
 * being stored as a plain view. All fields are final and set once, so a binding never changes
 * after bind returns it.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;

public final class ActivityAutoInvestBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView autoInvestDate;

    @NonNull
    public final ImageView bankLogo;

    @NonNull
    public final TextView bankName;

    @NonNull
    public final TextView confirm;

    @NonNull
    public final TextView desc;

    @NonNull
    public final View divider;

    @NonNull
    public final View dividerBank;

    @NonNull
    public final View dividerInvestDate;

    @NonNull
    public final View dividerInvestDesc;

    @NonNull
    public final View dividerProductName;

    @NonNull
    public final View dividerRate;

    @NonNull
    public final View dividerTitle;

    @NonNull
    public final ImageView iconAutoInvestMore;

    @NonNull
    public final ImageView iconBankMore;

    @NonNull
    public final ImageView iconMore;

    @NonNull
    public final ImageView iconProtocol;

    /**
     * The only EditText among these references, so it is the one field here that the user can type
     * into; every other text field is a plain TextView.
     */
    @NonNull
    public final EditText money;

    @NonNull
    public final TextView moneyDesc;

    @NonNull
    public final TextView productName;

    @NonNull
    public final TextView protocolText;

    @NonNull
    public final TextView textAgree;

    @NonNull
    public final TextView textAutoInvestDate;

    @NonNull
    public final TextView textBuy;

    @NonNull
    public final TextView textInvestDesc;

    @NonNull
    public final TextView textMoney;

    @NonNull
    public final TextView textReceive;

    @NonNull
    public final TextView textTradeRule;

    /**
     * Unlike the other fields, this is a nested binding built from the view with id title_layout,
     * so the title's children are reached through this object.
     */
    @NonNull
    public final TitleLayoutBinding titleLayout;

    /**
     * Private, so instances come only from bind, and every argument has already passed its null
     * check there.
     */
    private ActivityAutoInvestBinding(@NonNull RelativeLayout rootView, @NonNull TextView autoInvestDate,
            @NonNull ImageView bankLogo, @NonNull TextView bankName, @NonNull TextView confirm,
            @NonNull TextView desc, @NonNull View divider, @NonNull View dividerBank,
            @NonNull View dividerInvestDate, @NonNull View dividerInvestDesc, @NonNull View dividerProductName,
            @NonNull View dividerRate, @NonNull View dividerTitle, @NonNull ImageView iconAutoInvestMore,
            @NonNull ImageView iconBankMore, @NonNull ImageView iconMore, @NonNull ImageView iconProtocol,
            @NonNull EditText money, @NonNull TextView moneyDesc, @NonNull TextView productName,
            @NonNull TextView protocolText, @NonNull TextView textAgree, @NonNull TextView textAutoInvestDate,
            @NonNull TextView textBuy, @NonNull TextView textInvestDesc, @NonNull TextView textMoney,
            @NonNull TextView textReceive, @NonNull TextView textTradeRule,
            @NonNull TitleLayoutBinding titleLayout) {
        this.rootView = rootView;
        this.autoInvestDate = autoInvestDate;
        this.bankLogo = bankLogo;
        this.bankName = bankName;
        this.confirm = confirm;
        this.desc = desc;
        this.divider = divider;
        this.dividerBank = dividerBank;
        this.dividerInvestDate = dividerInvestDate;
        this.dividerInvestDesc = dividerInvestDesc;
        this.dividerProductName = dividerProductName;
        this.dividerRate = dividerRate;
        this.dividerTitle = dividerTitle;
        this.iconAutoInvestMore = iconAutoInvestMore;
        this.iconBankMore = iconBankMore;
        this.iconMore = iconMore;
        this.iconProtocol = iconProtocol;
        this.money = money;
        this.moneyDesc = moneyDesc;
        this.productName = productName;
        this.protocolText = protocolText;
        this.textAgree = textAgree;
        this.textAutoInvestDate = textAutoInvestDate;
        this.textBuy = textBuy;
        this.textInvestDesc = textInvestDesc;
        this.textMoney = textMoney;
        this.textReceive = textReceive;
        this.textTradeRule = textTradeRule;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root gets no layout params from a parent and is
     * returned detached.
     */
    @NonNull
    public static ActivityAutoInvestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAutoInvestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with false and adds the view by hand because LayoutInflater returns the parent,
        // not the new layout, when it attaches. bind needs the layout's own root. The parent, when
        // given, still supplies the root's layout params.
        View root = inflater.inflate(R.layout.activity_auto_invest, parent, false);
        // A true flag with a null parent makes addView throw NullPointerException, so attaching
        // requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in the order listed and reports only the first one missing. For example,
     * if auto_invest_date is present but bank_logo is absent, id holds R.id.bank_logo when the
     * block is left, and the message names bank_logo even when views later in the list are also
     * absent.
     */
    @NonNull
    public static ActivityAutoInvestBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported below.
        int id;
        // Every break skips the return at the end of this block and falls through to the throw
        // below, so the only normal exit is that return.
        missingId: {
            id = R.id.auto_invest_date;
            // The result type comes from the variable it is assigned to, so a view with this id
            // but of another class throws ClassCastException here instead of being reported as
            // missing.
            TextView autoInvestDate = ViewBindings.findChildViewById(rootView, id);
            if (autoInvestDate == null) {
                break missingId;
            }

            id = R.id.bank_logo;
            ImageView bankLogo = ViewBindings.findChildViewById(rootView, id);
            if (bankLogo == null) {
                break missingId;
            }

            id = R.id.bank_name;
            TextView bankName = ViewBindings.findChildViewById(rootView, id);
            if (bankName == null) {
                break missingId;
            }

            id = R.id.confirm;
            TextView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.divider_bank;
            View dividerBank = ViewBindings.findChildViewById(rootView, id);
            if (dividerBank == null) {
                break missingId;
            }

            id = R.id.divider_invest_date;
            View dividerInvestDate = ViewBindings.findChildViewById(rootView, id);
            if (dividerInvestDate == null) {
                break missingId;
            }

            id = R.id.divider_invest_desc;
            View dividerInvestDesc = ViewBindings.findChildViewById(rootView, id);
            if (dividerInvestDesc == null) {
                break missingId;
            }

            id = R.id.divider_product_name;
            View dividerProductName = ViewBindings.findChildViewById(rootView, id);
            if (dividerProductName == null) {
                break missingId;
            }

            id = R.id.divider_rate;
            View dividerRate = ViewBindings.findChildViewById(rootView, id);
            if (dividerRate == null) {
                break missingId;
            }

            id = R.id.divider_title;
            View dividerTitle = ViewBindings.findChildViewById(rootView, id);
            if (dividerTitle == null) {
                break missingId;
            }

            id = R.id.icon_auto_invest_more;
            ImageView iconAutoInvestMore = ViewBindings.findChildViewById(rootView, id);
            if (iconAutoInvestMore == null) {
                break missingId;
            }

            id = R.id.icon_bank_more;
            ImageView iconBankMore = ViewBindings.findChildViewById(rootView, id);
            if (iconBankMore == null) {
                break missingId;
            }

            id = R.id.icon_more;
            ImageView iconMore = ViewBindings.findChildViewById(rootView, id);
            if (iconMore == null) {
                break missingId;
            }

            id = R.id.icon_protocol;
            ImageView iconProtocol = ViewBindings.findChildViewById(rootView, id);
            if (iconProtocol == null) {
                break missingId;
            }

            id = R.id.money;
            EditText money = ViewBindings.findChildViewById(rootView, id);
            if (money == null) {
                break missingId;
            }

            id = R.id.money_desc;
            TextView moneyDesc = ViewBindings.findChildViewById(rootView, id);
            if (moneyDesc == null) {
                break missingId;
            }

            id = R.id.product_name;
            TextView productName = ViewBindings.findChildViewById(rootView, id);
            if (productName == null) {
                break missingId;
            }

            id = R.id.protocol_text;
            TextView protocolText = ViewBindings.findChildViewById(rootView, id);
            if (protocolText == null) {
                break missingId;
            }

            id = R.id.text_agree;
            TextView textAgree = ViewBindings.findChildViewById(rootView, id);
            if (textAgree == null) {
                break missingId;
            }

            id = R.id.text_auto_invest_date;
            TextView textAutoInvestDate = ViewBindings.findChildViewById(rootView, id);
            if (textAutoInvestDate == null) {
                break missingId;
            }

            id = R.id.text_buy;
            TextView textBuy = ViewBindings.findChildViewById(rootView, id);
            if (textBuy == null) {
                break missingId;
            }

            id = R.id.text_invest_desc;
            TextView textInvestDesc = ViewBindings.findChildViewById(rootView, id);
            if (textInvestDesc == null) {
                break missingId;
            }

            id = R.id.text_money;
            TextView textMoney = ViewBindings.findChildViewById(rootView, id);
            if (textMoney == null) {
                break missingId;
            }

            id = R.id.text_receive;
            TextView textReceive = ViewBindings.findChildViewById(rootView, id);
            if (textReceive == null) {
                break missingId;
            }

            id = R.id.text_trade_rule;
            TextView textTradeRule = ViewBindings.findChildViewById(rootView, id);
            if (textTradeRule == null) {
                break missingId;
            }

            id = R.id.title_layout;
            // Fetched as a plain View because only the nested binding keeps it, not this class.
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // Runs only after all 28 lookups above have succeeded, so anything it does with the
            // title's own children happens last.
            TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

            // The root is cast only here, so a missing view is reported before a root that is not
            // a RelativeLayout would fail the cast.
            return new ActivityAutoInvestBinding((RelativeLayout) rootView, autoInvestDate, bankLogo,
                    bankName, confirm, desc, divider, dividerBank, dividerInvestDate, dividerInvestDesc,
                    dividerProductName, dividerRate, dividerTitle, iconAutoInvestMore, iconBankMore,
                    iconMore, iconProtocol, money, moneyDesc, productName, protocolText, textAgree,
                    textAutoInvestDate, textBuy, textInvestDesc, textMoney, textReceive, textTradeRule,
                    binding_titleLayout);
        }
        // Gives the full name, such as com.jalrara.easyfund:id/bank_logo, so the message names the
        // view instead of its numeric id.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, which keeps the @NonNull promise of bind and both
        // inflate overloads.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
