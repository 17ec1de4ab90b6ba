/*
 * Holds typed references to the 34 child views of the fragment_public_fund layout, whose root is a
 * ScrollView. The two inflate overloads build that tree and pass its root to bind. bind resolves
 * every child by id in a fixed order, stops at the first id it cannot find and throws
 * NullPointerException with that id's resource name. Only a complete set of views reaches the
 * private constructor, so each public field is non-null on any instance. All fields are final and
 * set once, and the binding keeps no other state.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class FragmentPublicFundBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from the ViewBinding
   * type to ScrollView so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout bestSaleProduct;

  @NonNull
  public final LinearLayout choiceProduct;

  @NonNull
  public final TextView companyCount;

  @NonNull
  public final TextView companyText;

  /**
   * divider and the three dot fields are plain View, so bind accepts a view of any class under
   * those ids. Fields of a narrower type make bind throw ClassCastException when their id belongs
   * to a view of another class.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View dotBestSale;

  @NonNull
  public final View dotChoice;

  @NonNull
  public final View dotHot;

  @NonNull
  public final TextView fundCount;

  /**
   * One of two Banner fields. bind checks hot_product tenth and recommend_product nineteenth, so
   * if both are absent only hot_product is reported.
   */
  @NonNull
  public final Banner hotProduct;

  @NonNull
  public final LinearLayout hotThemeProduct;

  /**
   * Looked up on its own id, separately from hotThemeProduct, and bind does not check whether one
   * contains the other.
   */
  @NonNull
  public final HorizontalScrollView hotThemeProductLayout;

  @NonNull
  public final TextView increaseRate;

  @NonNull
  public final TextView increaseText;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final LinearLayout legalLayout;

  @NonNull
  public final LinearLayout moneyLayout;

  @NonNull
  public final RelativeLayout recommendPeFundLayout;

  @NonNull
  public final Banner recommendProduct;

  /**
   * Found by id beneath the ScrollView root. It is the twentieth lookup in bind.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout riskLayout;

  @NonNull
  public final TextView textBestSale;

  @NonNull
  public final TextView textBestSaleDesc;

  @NonNull
  public final TextView textChoice;

  @NonNull
  public final TextView textChoiceDesc;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textHot;

  @NonNull
  public final TextView textHotDesc;

  @NonNull
  public final TextView textPeFund;

  @NonNull
  public final TextView textPeFundDesc;

  @NonNull
  public final TextView textRecommendFund;

  @NonNull
  public final TextView textSecurityLegal;

  @NonNull
  public final TextView textSecurityMoney;

  @NonNull
  public final TextView textSecurityRisk;

  /**
   * The arguments are positional, and 18 of them are TextView. Reordering the call in bind would
   * still compile but would swap which view each field refers to, so this parameter list and that
   * argument list have to stay aligned.
   */
  private FragmentPublicFundBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout bestSaleProduct, @NonNull LinearLayout choiceProduct,
      @NonNull TextView companyCount, @NonNull TextView companyText, @NonNull View divider,
      @NonNull View dotBestSale, @NonNull View dotChoice, @NonNull View dotHot,
      @NonNull TextView fundCount, @NonNull Banner hotProduct, @NonNull LinearLayout hotThemeProduct,
      @NonNull HorizontalScrollView hotThemeProductLayout, @NonNull TextView increaseRate,
      @NonNull TextView increaseText, @NonNull RelativeLayout layoutHeader,
      @NonNull LinearLayout legalLayout, @NonNull LinearLayout moneyLayout,
      @NonNull RelativeLayout recommendPeFundLayout, @NonNull Banner recommendProduct,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout riskLayout,
      @NonNull TextView textBestSale, @NonNull TextView textBestSaleDesc,
      @NonNull TextView textChoice, @NonNull TextView textChoiceDesc, @NonNull TextView textDesc,
      @NonNull TextView textHot, @NonNull TextView textHotDesc, @NonNull TextView textPeFund,
      @NonNull TextView textPeFundDesc, @NonNull TextView textRecommendFund,
      @NonNull TextView textSecurityLegal, @NonNull TextView textSecurityMoney,
      @NonNull TextView textSecurityRisk) {
    this.rootView = rootView;
    this.bestSaleProduct = bestSaleProduct;
    this.choiceProduct = choiceProduct;
    this.companyCount = companyCount;
    this.companyText = companyText;
    this.divider = divider;
    this.dotBestSale = dotBestSale;
    this.dotChoice = dotChoice;
    this.dotHot = dotHot;
    this.fundCount = fundCount;
    this.hotProduct = hotProduct;
    this.hotThemeProduct = hotThemeProduct;
    this.hotThemeProductLayout = hotThemeProductLayout;
    this.increaseRate = increaseRate;
    this.increaseText = increaseText;
    this.layoutHeader = layoutHeader;
    this.legalLayout = legalLayout;
    this.moneyLayout = moneyLayout;
    this.recommendPeFundLayout = recommendPeFundLayout;
    this.recommendProduct = recommendProduct;
    this.refreshLayout = refreshLayout;
    this.riskLayout = riskLayout;
    this.textBestSale = textBestSale;
    this.textBestSaleDesc = textBestSaleDesc;
    this.textChoice = textChoice;
    this.textChoiceDesc = textChoiceDesc;
    this.textDesc = textDesc;
    this.textHot = textHot;
    this.textHotDesc = textHotDesc;
    this.textPeFund = textPeFund;
    this.textPeFundDesc = textPeFundDesc;
    this.textRecommendFund = textRecommendFund;
    this.textSecurityLegal = textSecurityLegal;
    this.textSecurityMoney = textSecurityMoney;
    this.textSecurityRisk = textSecurityRisk;
  }

  /**
   * Returns the ScrollView that bind received, the same object whether it came from inflate or
   * from a caller's own tree.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching, so the root receives no parent layout
   * parameters.
   */
  @NonNull
  public static FragmentPublicFundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublicFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only so it can build layout parameters for the root, and
    // false stops the inflater from adding it. The addView below does the adding when it is asked
    // for.
    View root = inflater.inflate(R.layout.fragment_public_fund, parent, false);
    // With attachToParent true and parent null, addView is called on null and throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root, so a layout missing any of the 34 ids fails inside
    // inflate and not on a later field access.
    return bind(root);
  }

  @NonNull
  public static FragmentPublicFundBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the code after the block can still read the last id
    // tried.
    int id;
    // Each break jumps past the return straight to the throw. The block cannot end normally,
    // because its last statement returns.
    missingId: {
      id = R.id.best_sale_product;
      // findChildViewById scans beneath rootView, not rootView itself. Each lookup is independent
      // of the others, so the order only decides which missing id gets reported.
      LinearLayout bestSaleProduct = ViewBindings.findChildViewById(rootView, id);
      if (bestSaleProduct == null) {
        break missingId;
      }

      id = R.id.choice_product;
      LinearLayout choiceProduct = ViewBindings.findChildViewById(rootView, id);
      if (choiceProduct == null) {
        break missingId;
      }

      id = R.id.company_count;
      TextView companyCount = ViewBindings.findChildViewById(rootView, id);
      if (companyCount == null) {
        break missingId;
      }

      id = R.id.company_text;
      TextView companyText = ViewBindings.findChildViewById(rootView, id);
      if (companyText == null) {
        break missingId;
      }

      id = R.id.divider;
      // Typed as View, so this lookup fails only when no view carries the id. For example, if
      // divider and text_desc are both absent, divider is reported, because it is the fifth lookup
      // and text_desc the twenty-sixth.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dot_best_sale;
      View dotBestSale = ViewBindings.findChildViewById(rootView, id);
      if (dotBestSale == null) {
        break missingId;
      }

      id = R.id.dot_choice;
      View dotChoice = ViewBindings.findChildViewById(rootView, id);
      if (dotChoice == null) {
        break missingId;
      }

      id = R.id.dot_hot;
      View dotHot = ViewBindings.findChildViewById(rootView, id);
      if (dotHot == null) {
        break missingId;
      }

      id = R.id.fund_count;
      TextView fundCount = ViewBindings.findChildViewById(rootView, id);
      if (fundCount == null) {
        break missingId;
      }

      id = R.id.hot_product;
      // Assigning the generic result to Banner casts it, so a view of another class with the id
      // hot_product throws ClassCastException here rather than the NullPointerException below.
      Banner hotProduct = ViewBindings.findChildViewById(rootView, id);
      if (hotProduct == null) {
        break missingId;
      }

      id = R.id.hot_theme_product;
      LinearLayout hotThemeProduct = ViewBindings.findChildViewById(rootView, id);
      if (hotThemeProduct == null) {
        break missingId;
      }

      id = R.id.hot_theme_product_layout;
      HorizontalScrollView hotThemeProductLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotThemeProductLayout == null) {
        break missingId;
      }

      id = R.id.increase_rate;
      TextView increaseRate = ViewBindings.findChildViewById(rootView, id);
      if (increaseRate == null) {
        break missingId;
      }

      id = R.id.increase_text;
      TextView increaseText = ViewBindings.findChildViewById(rootView, id);
      if (increaseText == null) {
        break missingId;
      }

      id = R.id.layout_header;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.legal_layout;
      LinearLayout legalLayout = ViewBindings.findChildViewById(rootView, id);
      if (legalLayout == null) {
        break missingId;
      }

      id = R.id.money_layout;
      LinearLayout moneyLayout = ViewBindings.findChildViewById(rootView, id);
      if (moneyLayout == null) {
        break missingId;
      }

      id = R.id.recommend_pe_fund_layout;
      RelativeLayout recommendPeFundLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendPeFundLayout == null) {
        break missingId;
      }

      id = R.id.recommend_product;
      Banner recommendProduct = ViewBindings.findChildViewById(rootView, id);
      if (recommendProduct == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // When this twentieth lookup is the first to fail, the message carries the refresh_layout
      // resource name and the 14 later ids are never checked.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.risk_layout;
      LinearLayout riskLayout = ViewBindings.findChildViewById(rootView, id);
      if (riskLayout == null) {
        break missingId;
      }

      id = R.id.text_best_sale;
      TextView textBestSale = ViewBindings.findChildViewById(rootView, id);
      if (textBestSale == null) {
        break missingId;
      }

      id = R.id.text_best_sale_desc;
      TextView textBestSaleDesc = ViewBindings.findChildViewById(rootView, id);
      if (textBestSaleDesc == null) {
        break missingId;
      }

      id = R.id.text_choice;
      TextView textChoice = ViewBindings.findChildViewById(rootView, id);
      if (textChoice == null) {
        break missingId;
      }

      id = R.id.text_choice_desc;
      TextView textChoiceDesc = ViewBindings.findChildViewById(rootView, id);
      if (textChoiceDesc == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.text_hot;
      TextView textHot = ViewBindings.findChildViewById(rootView, id);
      if (textHot == null) {
        break missingId;
      }

      id = R.id.text_hot_desc;
      TextView textHotDesc = ViewBindings.findChildViewById(rootView, id);
      if (textHotDesc == null) {
        break missingId;
      }

      id = R.id.text_pe_fund;
      TextView textPeFund = ViewBindings.findChildViewById(rootView, id);
      if (textPeFund == null) {
        break missingId;
      }

      id = R.id.text_pe_fund_desc;
      TextView textPeFundDesc = ViewBindings.findChildViewById(rootView, id);
      if (textPeFundDesc == null) {
        break missingId;
      }

      id = R.id.text_recommend_fund;
      TextView textRecommendFund = ViewBindings.findChildViewById(rootView, id);
      if (textRecommendFund == null) {
        break missingId;
      }

      id = R.id.text_security_legal;
      TextView textSecurityLegal = ViewBindings.findChildViewById(rootView, id);
      if (textSecurityLegal == null) {
        break missingId;
      }

      id = R.id.text_security_money;
      TextView textSecurityMoney = ViewBindings.findChildViewById(rootView, id);
      if (textSecurityMoney == null) {
        break missingId;
      }

      id = R.id.text_security_risk;
      // Last of the 34 lookups. Passing it means every field below has a non-null value.
      TextView textSecurityRisk = ViewBindings.findChildViewById(rootView, id);
      if (textSecurityRisk == null) {
        break missingId;
      }

      // The ScrollView cast comes last, so a root of the wrong class throws ClassCastException
      // only after all 34 children were found.
      return new FragmentPublicFundBinding((ScrollView) rootView, bestSaleProduct, choiceProduct,
          companyCount, companyText, divider, dotBestSale, dotChoice, dotHot, fundCount, hotProduct,
          hotThemeProduct, hotThemeProductLayout, increaseRate, increaseText, layoutHeader,
          legalLayout, moneyLayout, recommendPeFundLayout, recommendProduct, refreshLayout,
          riskLayout, textBestSale, textBestSaleDesc, textChoice, textChoiceDesc, textDesc, textHot,
          textHotDesc, textPeFund, textPeFundDesc, textRecommendFund, textSecurityLegal,
          textSecurityMoney, textSecurityRisk);
    }
    // id holds the last id tried, which is the one that failed, e.g.
    // "com.jalrara.easyfund:id/text_hot".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException here signals a layout that lacks a required view. The message joins a
    // fixed prefix with the full resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
