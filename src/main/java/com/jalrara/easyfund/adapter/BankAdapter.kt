/*
 * Shows a list of bank cards, optionally followed by one trailing "add card" row. getItemCount
 * adds the extra slot when showAddCard is set, onCreateViewHolder gives that last slot the
 * add-card layout, and onBindViewHolder sets it up and returns early so beans is only indexed for
 * real cards. Card rows load a logo from a web URL, a content URI or a file path, and build a
 * two-line title and limit text with sized spans. Each card also gets a gradient background chosen
 * by its bank logo code. Tapping a card passes it to listener, while tapping the add row starts
 * AddCardActivity.
 */
package com.jalrara.easyfund.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jalrara.easyfund.bean.BankInfo
import com.jalrara.easyfund.comm.BindingViewHolder
import com.jalrara.easyfund.comm.ImageLoader
import com.jalrara.easyfund.databinding.ItemAddBankBinding
import com.jalrara.easyfund.databinding.ItemBankBinding
import com.jalrara.easyfund.listener.OnResultListener
import com.jalrara.easyfund.ui.AddCardActivity
import com.jalrara.easyfund.utils.CommUtils
import com.luck.picture.lib.config.PictureMimeType
import com.squareup.picasso.Picasso

import java.io.File

/**
 * When showAddCard is false, the list has no add row and the card titles leave out the card number
 * suffix.
 */
class BankAdapter(context: Context, list: MutableList<BankInfo>, private val showAddCard: Boolean = true,private val listener: OnResultListener<BankInfo>) :
    BaseAdapter<BankInfo>(context) {

    init {
        // Copies the given items into beans once, at construction.
        beans.addAll(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        // The add-card binding is used only when showAddCard is true and viewType equals
        // itemCount-1, which is the extra slot getItemCount appends.
        return if (viewType == itemCount-1 && showAddCard) {
            BindingViewHolder(ItemAddBankBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            BindingViewHolder(ItemBankBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        // The add-card row sits one past the last bean, so this branch must return before
        // beans[position], which would be out of range there.
        if (holder.binding is ItemAddBankBinding) {
            // The text is re-wrapped from its current string on every bind, and each time it gets
            // a span of the size returned by CommUtils.getFontSize.
            holder.binding.root.background = CommUtils.getRoundBgLTR(Color.WHITE, Color.WHITE, 10f)
            holder.binding.text.text =
                SpannableString(holder.binding.text.text.toString()).apply {
                    setSpan(
                        AbsoluteSizeSpan(CommUtils.getFontSize(50)),
                        0,
                        holder.binding.text.text.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            holder.binding.plus.text =
                SpannableString(holder.binding.plus.text.toString()).apply {
                    setSpan(
                        AbsoluteSizeSpan(CommUtils.getFontSize(60)),
                        0,
                        holder.binding.plus.text.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            // This row opens AddCardActivity directly and does not go through listener.
            holder.binding.root.setOnClickListener {
                context.startActivity(Intent(context, AddCardActivity::class.java))
            }
            return
        }
        val bankInfo = beans[position]
        val binding = (holder.binding as ItemBankBinding)
        val logo = binding.logo
        val url = bankInfo.logoUrl
        // With a null or empty URL nothing is loaded into logo. A value starting with "http" goes
        // to ImageLoader; anything else goes to Picasso as either a content URI or a local file
        // path, decoded as RGB_565.
        if (TextUtils.isEmpty(url).not()) {
            CommUtils.log("url=${url}")
            if (url!!.startsWith("http")) {
                ImageLoader.displayImage(url, logo)
            } else {
                Picasso.get().load(if (PictureMimeType.isContent(url))
                    Uri.parse(url) else Uri.fromFile(File(url))).config(
                    Bitmap.Config.RGB_565).into(logo)
            }
        }
        var title = bankInfo.bankName.toString()
        // A payFlag of exactly "0" shows the tag and replaces the limits with a fixed notice. Any
        // other value, including null, shows the formatted limits and hides the tag.
        var des = if (bankInfo.payFlag == "0") {
            binding.tag.visibility = View.VISIBLE
            binding.tag.background =
                CommUtils.getRoundBg(Color.parseColor("#33FFFFFF"), Color.parseColor("#33FFFFFF"), 4f)
            "仅支持私募线下打款交易"
        } else {
            binding.tag.visibility = View.GONE
            // each limit gets the unit suffix only when it does not already end with it
            val sub0 = if(bankInfo.oneTradeLimit.endsWith("万")) "" else "万"
            val sub1 = if(bankInfo.oneDayLimit.endsWith("万")) "" else "万"
            "单笔限额${CommUtils.formatMoneyLimit(bankInfo.oneTradeLimit)}${sub0}，单日限额" +
                    "${CommUtils.formatMoneyLimit(bankInfo.oneDayLimit)}${sub1}"
        }
        if(showAddCard){
            // The card number suffix joins the title only in the list that also shows the add row.
            title += "(尾号${bankInfo.bankCardSuffix})"
        }
        // The title and description are joined into one string, with the newline at index
        // title.length.
        des =title + "\n" + des
        binding.bankDesc.text = SpannableString(des).apply {
            // The spans split at title.length. For "工商银行(尾号1234)", which is 12 characters long,
            // characters 0 to 11 are drawn at 46 px and everything from the newline onward at 38
            // px. Both parts are white.
            setSpan(AbsoluteSizeSpan(46), 0, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(AbsoluteSizeSpan(38), title.length, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(Color.WHITE), 0, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(Color.WHITE), title.length, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        when {
            // The row gradient is picked by comparing the logo code exactly. CEB and the else
            // branch use the same colours, so codes that are not listed look like CEB.
            bankInfo.logo == "PSBC" || bankInfo.logo == "ABC" -> {
                (holder.binding as ItemBankBinding).root.background =
                    CommUtils.getRoundBgLTR(
                        Color.parseColor("#65B37F"),
                        Color.parseColor("#71C876"),
                        10f
                    )
            }
            bankInfo.logo == "BOC" || bankInfo.logo == "ICBC" || bankInfo.logo == "CMB"
                    || bankInfo.logo == "GDB" || bankInfo.logo == "HXBANK" || bankInfo.logo == "CITIC" -> {
                (holder.binding as ItemBankBinding).root.background =
                    CommUtils.getRoundBgLTR(
                        Color.parseColor("#C63A06"),
                        Color.parseColor("#D87526"),
                        10f
                    )
            }
            bankInfo.logo == "CCB" || bankInfo.logo == "COMM" -> {
                (holder.binding as ItemBankBinding).root.background =
                    CommUtils.getRoundBgLTR(
                        Color.parseColor("#5E59FA"),
                        Color.parseColor("#5787FC"),
                        10f
                    )
            }
            bankInfo.logo == "SPDB" || bankInfo.logo == "CIB" -> {
                (holder.binding as ItemBankBinding).root.background =
                    CommUtils.getRoundBgLTR(
                        Color.parseColor("#5B54CC"),
                        Color.parseColor("#6265D9"),
                        10f
                    )
            }
            bankInfo.logo == "SHBANK" -> {
                (holder.binding as ItemBankBinding).root.background =
                    CommUtils.getRoundBgLTR(
                        Color.parseColor("#BC9A57"),
                        Color.parseColor("#C6A665"),
                        10f
                    )
            }
            bankInfo.logo == "CEB"->{
                (holder.binding as ItemBankBinding).root.background =
                    CommUtils.getRoundBgLTR(
                        Color.parseColor("#8020FA"),
                        Color.parseColor("#675AF3"),
                        10f
                    )
            }
            else -> {
                (holder.binding as ItemBankBinding).root.background =
                    CommUtils.getRoundBgLTR(
                        Color.parseColor("#8020FA"),
                        Color.parseColor("#675AF3"),
                        10f
                    )
            }
        }
        // The radius of 100 is larger than the corners need, which rounds the logo holder into a
        // pill or circle shape.
        holder.binding.layoutLogo.background =
            CommUtils.getRoundBgLTR(Color.WHITE, Color.WHITE, 100F)
        binding.root.setOnClickListener {
            // Passes the bound BankInfo to the caller, and has no other effect here.
            listener.onResult(bankInfo)
        }
    }

    override fun getItemCount(): Int {
        // Without the add row, the count is just the base adapter's count; with it, one more slot
        // is added after the last bean.
        if (!showAddCard) {
            return super.getItemCount()
        }
        return super.getItemCount() + 1
    }

}
