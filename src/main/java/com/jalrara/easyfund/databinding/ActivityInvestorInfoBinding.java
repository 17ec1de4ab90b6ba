/*
 * Binds the views of the activity_investor_info layout to typed, final fields, so callers reach
 * each view without doing their own lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up each required id below that root in a fixed order and
 * stops at the first one it cannot find. When all are found, it passes the views and a nested
 * TitleLayoutBinding to the private constructor. A missing id ends in a NullPointerException that
 * names that id's resource, so a binding object only exists with every field filled.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;
import com.jalrara.easyfund.widget.MenuView;

public final class ActivityInvestorInfoBinding implements ViewBinding {
    /**
     * The view handed to bind, held as a LinearLayout because bind casts it to one; it is private
     * and reached only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView confirm;

    /**
     * The three dividers are typed as plain View, so bind accepts any view class at those ids. For
     * the typed fields, a view of another class at the right id fails with a ClassCastException
     * rather than the missing-view error.
     */
    @NonNull
    public final View dividerAccountBenefit;

    @NonNull
    public final View dividerAccountController;

    @NonNull
    public final View dividerAccountCred;

    @NonNull
    public final ImageView idCardBack;

    @NonNull
    public final ImageView idCardFront;

    /**
     * The only text-entry field in this binding; bind requires the view at industry_input to be an
     * EditText or a subclass of it.
     */
    @NonNull
    public final EditText industryInput;

    @NonNull
    public final RelativeLayout layoutAccountBenefit;

    @NonNull
    public final RelativeLayout layoutAccountController;

    @NonNull
    public final RelativeLayout layoutAccountCred;

    /**
     * The eleven rows from layoutAddress through layoutUserName are typed as the app's MenuView
     * widget, so the layout must declare that class or a subclass at each of these ids.
     */
    @NonNull
    public final MenuView layoutAddress;

    @NonNull
    public final MenuView layoutCertificateDate;

    @NonNull
    public final MenuView layoutCertificateType;

    @NonNull
    public final MenuView layoutEducation;

    @NonNull
    public final MenuView layoutEmail;

    @NonNull
    public final MenuView layoutIndustry;

    @NonNull
    public final MenuView layoutJob;

    @NonNull
    public final MenuView layoutOccupation;

    @NonNull
    public final MenuView layoutPostCode;

    @NonNull
    public final MenuView layoutTax;

    @NonNull
    public final MenuView layoutUserName;

    @NonNull
    public final TextView protocol;

    @NonNull
    public final TextView textAccountBenefit;

    @NonNull
    public final TextView textAccountController;

    @NonNull
    public final TextView textBenefitCompleteInfo;

    @NonNull
    public final TextView textBenefitOther;

    @NonNull
    public final TextView textBenefitSelf;

    @NonNull
    public final TextView textCertificateType;

    @NonNull
    public final TextView textControllerCompleteInfo;

    @NonNull
    public final TextView textControllerOther;

    @NonNull
    public final TextView textControllerSelf;

    @NonNull
    public final TextView textCred;

    @NonNull
    public final TextView textCredInfo;

    @NonNull
    public final TextView textCredNo;

    /**
     * Holds a binding for the included title layout rather than a view. bind finds that include as
     * a plain View and wraps it with TitleLayoutBinding.bind, so the title's own child views are
     * reached through this object.
     */
    @NonNull
    public final TitleLayoutBinding titleLayout;

    /**
     * Private so that bind is the only way to build an instance, which is what lets every field be
     * marked non-null. The parameter order must match the argument list in bind's return
     * statement, since many neighbouring parameters share a type and a swap would still compile.
     */
    private ActivityInvestorInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView confirm,
            @NonNull View dividerAccountBenefit, @NonNull View dividerAccountController,
            @NonNull View dividerAccountCred, @NonNull ImageView idCardBack,
            @NonNull ImageView idCardFront, @NonNull EditText industryInput,
            @NonNull RelativeLayout layoutAccountBenefit,
            @NonNull RelativeLayout layoutAccountController,
            @NonNull RelativeLayout layoutAccountCred, @NonNull MenuView layoutAddress,
            @NonNull MenuView layoutCertificateDate, @NonNull MenuView layoutCertificateType,
            @NonNull MenuView layoutEducation, @NonNull MenuView layoutEmail,
            @NonNull MenuView layoutIndustry, @NonNull MenuView layoutJob,
            @NonNull MenuView layoutOccupation, @NonNull MenuView layoutPostCode,
            @NonNull MenuView layoutTax, @NonNull MenuView layoutUserName,
            @NonNull TextView protocol, @NonNull TextView textAccountBenefit,
            @NonNull TextView textAccountController, @NonNull TextView textBenefitCompleteInfo,
            @NonNull TextView textBenefitOther, @NonNull TextView textBenefitSelf,
            @NonNull TextView textCertificateType, @NonNull TextView textControllerCompleteInfo,
            @NonNull TextView textControllerOther, @NonNull TextView textControllerSelf,
            @NonNull TextView textCred, @NonNull TextView textCredInfo, @NonNull TextView textCredNo,
            @NonNull TitleLayoutBinding titleLayout) {
        this.rootView = rootView;
        this.confirm = confirm;
        this.dividerAccountBenefit = dividerAccountBenefit;
        this.dividerAccountController = dividerAccountController;
        this.dividerAccountCred = dividerAccountCred;
        this.idCardBack = idCardBack;
        this.idCardFront = idCardFront;
        this.industryInput = industryInput;
        this.layoutAccountBenefit = layoutAccountBenefit;
        this.layoutAccountController = layoutAccountController;
        this.layoutAccountCred = layoutAccountCred;
        this.layoutAddress = layoutAddress;
        this.layoutCertificateDate = layoutCertificateDate;
        this.layoutCertificateType = layoutCertificateType;
        this.layoutEducation = layoutEducation;
        this.layoutEmail = layoutEmail;
        this.layoutIndustry = layoutIndustry;
        this.layoutJob = layoutJob;
        this.layoutOccupation = layoutOccupation;
        this.layoutPostCode = layoutPostCode;
        this.layoutTax = layoutTax;
        this.layoutUserName = layoutUserName;
        this.protocol = protocol;
        this.textAccountBenefit = textAccountBenefit;
        this.textAccountController = textAccountController;
        this.textBenefitCompleteInfo = textBenefitCompleteInfo;
        this.textBenefitOther = textBenefitOther;
        this.textBenefitSelf = textBenefitSelf;
        this.textCertificateType = textCertificateType;
        this.textControllerCompleteInfo = textControllerCompleteInfo;
        this.textControllerOther = textControllerOther;
        this.textControllerSelf = textControllerSelf;
        this.textCred = textCred;
        this.textCredInfo = textCredInfo;
        this.textCredNo = textCredNo;
        this.titleLayout = titleLayout;
    }

    /**
     * Returns the same LinearLayout that bind received, the top of the inflated tree, rather than
     * any child view.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so there is no container to build layout
     * parameters for the root from its XML layout attributes.
     */
    @NonNull
    public static ActivityInvestorInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInvestorInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes attachToRoot false, so the inflater returns the layout's own root rather
        // than the parent; a given parent only supplies layout parameters for that root.
        View root = inflater.inflate(R.layout.activity_investor_info, parent, false);
        // Attaching is done by hand after inflation, so attachToParent true needs a non-null
        // parent; with a null parent this addView call throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is bound whether or not it was attached, so a missing view still throws after
        // the root has already been added to the parent.
        return bind(root);
    }

    /**
     * Fails with a NullPointerException rather than returning null when any required view is
     * absent. It fails with a ClassCastException when rootView is not a LinearLayout or a found
     * view's class does not match its field.
     */
    @NonNull
    public static ActivityInvestorInfoBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id of the
        // view that was not found.
        int id;
        // Every failed lookup breaks out of this block to the shared error path below. The only
        // normal exit is the return at its end, so the lines after the block run only for a
        // missing view.
        missingId: {
            // Each id is stored before its lookup, and the ids are checked in alphabetical order
            // of their names, so the first absent one in this order is reported. For example, if
            // divider_account_controller and protocol are both absent, confirm and
            // divider_account_benefit are found, id becomes R.id.divider_account_controller, and
            // only that id is named in the exception.
            id = R.id.confirm;
            // ViewBindings.findChildViewById searches the views below rootView, not rootView
            // itself. The result type is inferred from the local variable, so the cast happens at
            // this assignment.
            TextView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.divider_account_benefit;
            View dividerAccountBenefit = ViewBindings.findChildViewById(rootView, id);
            if (dividerAccountBenefit == null) {
                break missingId;
            }

            id = R.id.divider_account_controller;
            View dividerAccountController = ViewBindings.findChildViewById(rootView, id);
            if (dividerAccountController == null) {
                break missingId;
            }

            id = R.id.divider_account_cred;
            View dividerAccountCred = ViewBindings.findChildViewById(rootView, id);
            if (dividerAccountCred == null) {
                break missingId;
            }

            id = R.id.id_card_back;
            ImageView idCardBack = ViewBindings.findChildViewById(rootView, id);
            if (idCardBack == null) {
                break missingId;
            }

            id = R.id.id_card_front;
            ImageView idCardFront = ViewBindings.findChildViewById(rootView, id);
            if (idCardFront == null) {
                break missingId;
            }

            id = R.id.industry_input;
            EditText industryInput = ViewBindings.findChildViewById(rootView, id);
            if (industryInput == null) {
                break missingId;
            }

            id = R.id.layout_account_benefit;
            RelativeLayout layoutAccountBenefit = ViewBindings.findChildViewById(rootView, id);
            if (layoutAccountBenefit == null) {
                break missingId;
            }

            id = R.id.layout_account_controller;
            RelativeLayout layoutAccountController = ViewBindings.findChildViewById(rootView, id);
            if (layoutAccountController == null) {
                break missingId;
            }

            id = R.id.layout_account_cred;
            RelativeLayout layoutAccountCred = ViewBindings.findChildViewById(rootView, id);
            if (layoutAccountCred == null) {
                break missingId;
            }

            id = R.id.layout_address;
            MenuView layoutAddress = ViewBindings.findChildViewById(rootView, id);
            if (layoutAddress == null) {
                break missingId;
            }

            id = R.id.layout_certificate_date;
            MenuView layoutCertificateDate = ViewBindings.findChildViewById(rootView, id);
            if (layoutCertificateDate == null) {
                break missingId;
            }

            id = R.id.layout_certificate_type;
            MenuView layoutCertificateType = ViewBindings.findChildViewById(rootView, id);
            if (layoutCertificateType == null) {
                break missingId;
            }

            id = R.id.layout_education;
            MenuView layoutEducation = ViewBindings.findChildViewById(rootView, id);
            if (layoutEducation == null) {
                break missingId;
            }

            id = R.id.layout_email;
            MenuView layoutEmail = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmail == null) {
                break missingId;
            }

            id = R.id.layout_industry;
            MenuView layoutIndustry = ViewBindings.findChildViewById(rootView, id);
            if (layoutIndustry == null) {
                break missingId;
            }

            id = R.id.layout_job;
            MenuView layoutJob = ViewBindings.findChildViewById(rootView, id);
            if (layoutJob == null) {
                break missingId;
            }

            id = R.id.layout_occupation;
            MenuView layoutOccupation = ViewBindings.findChildViewById(rootView, id);
            if (layoutOccupation == null) {
                break missingId;
            }

            id = R.id.layout_post_code;
            MenuView layoutPostCode = ViewBindings.findChildViewById(rootView, id);
            if (layoutPostCode == null) {
                break missingId;
            }

            id = R.id.layout_tax;
            MenuView layoutTax = ViewBindings.findChildViewById(rootView, id);
            if (layoutTax == null) {
                break missingId;
            }

            id = R.id.layout_user_name;
            MenuView layoutUserName = ViewBindings.findChildViewById(rootView, id);
            if (layoutUserName == null) {
                break missingId;
            }

            id = R.id.protocol;
            TextView protocol = ViewBindings.findChildViewById(rootView, id);
            if (protocol == null) {
                break missingId;
            }

            id = R.id.text_account_benefit;
            TextView textAccountBenefit = ViewBindings.findChildViewById(rootView, id);
            if (textAccountBenefit == null) {
                break missingId;
            }

            id = R.id.text_account_controller;
            TextView textAccountController = ViewBindings.findChildViewById(rootView, id);
            if (textAccountController == null) {
                break missingId;
            }

            id = R.id.text_benefit_complete_info;
            TextView textBenefitCompleteInfo = ViewBindings.findChildViewById(rootView, id);
            if (textBenefitCompleteInfo == null) {
                break missingId;
            }

            id = R.id.text_benefit_other;
            TextView textBenefitOther = ViewBindings.findChildViewById(rootView, id);
            if (textBenefitOther == null) {
                break missingId;
            }

            id = R.id.text_benefit_self;
            TextView textBenefitSelf = ViewBindings.findChildViewById(rootView, id);
            if (textBenefitSelf == null) {
                break missingId;
            }

            id = R.id.text_certificate_type;
            TextView textCertificateType = ViewBindings.findChildViewById(rootView, id);
            if (textCertificateType == null) {
                break missingId;
            }

            id = R.id.text_controller_complete_info;
            TextView textControllerCompleteInfo = ViewBindings.findChildViewById(rootView, id);
            if (textControllerCompleteInfo == null) {
                break missingId;
            }

            id = R.id.text_controller_other;
            TextView textControllerOther = ViewBindings.findChildViewById(rootView, id);
            if (textControllerOther == null) {
                break missingId;
            }

            id = R.id.text_controller_self;
            TextView textControllerSelf = ViewBindings.findChildViewById(rootView, id);
            if (textControllerSelf == null) {
                break missingId;
            }

            id = R.id.text_cred;
            TextView textCred = ViewBindings.findChildViewById(rootView, id);
            if (textCred == null) {
                break missingId;
            }

            id = R.id.text_cred_info;
            TextView textCredInfo = ViewBindings.findChildViewById(rootView, id);
            if (textCredInfo == null) {
                break missingId;
            }

            id = R.id.text_cred_no;
            TextView textCredNo = ViewBindings.findChildViewById(rootView, id);
            if (textCredNo == null) {
                break missingId;
            }

            // The included title layout is looked up as a plain View because it is wrapped in its
            // own binding rather than stored directly.
            id = R.id.title_layout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // This runs last, so whatever TitleLayoutBinding.bind does with the included view
            // happens only after every other required view was found.
            TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

            // The cast requires the layout's root to be a LinearLayout, matching the field and
            // getRoot's return type.
            return new ActivityInvestorInfoBinding((LinearLayout) rootView, confirm,
                    dividerAccountBenefit, dividerAccountController, dividerAccountCred, idCardBack,
                    idCardFront, industryInput, layoutAccountBenefit, layoutAccountController,
                    layoutAccountCred, layoutAddress, layoutCertificateDate, layoutCertificateType,
                    layoutEducation, layoutEmail, layoutIndustry, layoutJob, layoutOccupation,
                    layoutPostCode, layoutTax, layoutUserName, protocol, textAccountBenefit,
                    textAccountController, textBenefitCompleteInfo, textBenefitOther,
                    textBenefitSelf, textCertificateType, textControllerCompleteInfo,
                    textControllerOther, textControllerSelf, textCred, textCredInfo, textCredNo,
                    binding_titleLayout);
        }
        // getResourceName turns the saved int id into a full resource name of the form
        // package:type/entry, such as one ending in :id/protocol when protocol was the first
        // absent view, which makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Signals that the inflated layout and this class disagree about which ids exist; the
        // failure is thrown, never returned as null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
