/*
 * Shows a bottom-anchored, full-width dialog with a custom numeric keypad for entering a six-digit
 * password, which appears as six dot cells. initKeyboardView lays out 12 keys in a three-column
 * grid and reports each key's tag to the lambda built in initView. That lambda edits the shared
 * mPassword buffer and calls updatePasswordView to show one dot per entered digit. On the sixth
 * digit the password goes to callback, through CommUtils.encrypt when hasEncrypt is true, and the
 * dialog dismisses. The forget-password link starts ForgetPwdActivity without closing the dialog.
 */
package com.jalrara.easyfund.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.jalrara.easyfund.R
import com.jalrara.easyfund.databinding.DialogPasswordBinding
import com.jalrara.easyfund.databinding.ItemKeyboardDeleteBinding
import com.jalrara.easyfund.ui.ForgetPwdActivity
import com.jalrara.easyfund.utils.CommUtils

class PasswordDialog(
    context: Context,
    private val hasEncrypt: Boolean = true,
    private val callback: (password: String) -> Unit,
) : BaseDialog(context) {
    // Inflates the binding reflectively and sets it as the dialog's content view
    private val binding by lazy {
        val inflated = DialogPasswordBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as DialogPasswordBinding
        setContentView(inflated.root)
        inflated
    }
    /**
     * Holds the digits typed so far, from 0 to 6 characters, and only the keypad lambda writes to
     * it.
     */
    private val mPassword = StringBuilder()

    override fun initView() {
        // Anchors the window at the bottom, clears the decor padding and stretches the window to
        // full width so the keypad spans the screen.
        window!!.setGravity(Gravity.BOTTOM)
        window!!.decorView.setPadding(0, 0, 0, 0)
        val attributes = window!!.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.horizontalMargin = 0f
        window!!.attributes = attributes
        binding.close.setOnClickListener { dismiss() }
        binding.forgetPassword.setOnClickListener {
            activity.startActivity(Intent(activity, ForgetPwdActivity::class.java))
        }
        initKeyboardView {
            // The C key and the delete item both send "C", which removes the last digit and does
            // nothing on an empty buffer.
            if (it == "C") {
                if (mPassword.isNotEmpty()) {
                    mPassword.deleteCharAt(mPassword.length - 1)
                    updatePasswordView()
                }
            } else {
                // Ignores further digits once six are held.
                if (mPassword.length == 6) {
                    return@initKeyboardView
                }
                mPassword.append(it)
                updatePasswordView()
                // Reaching six digits ends entry: the callback gets either the encrypt result or
                // the raw digits, and then the dialog closes.
                if (mPassword.length == 6) {
                    if (hasEncrypt)
                        callback(CommUtils.encrypt(mPassword.toString()))
                    else
                        callback(mPassword.toString())
                    dismiss()
                }
            }
        }
        // Draws the starting state, with the cells resized and every dot hidden because the buffer
        // is empty.
        updatePasswordView()
        binding.forgetPassword.run {
            // Replaces the layout text size with an absolute size span covering the whole existing
            // text; the title below does the same at size 50.
            val spannableString: SpannableString = SpannableString(text.toString())
            val absoluteSizeSpan = AbsoluteSizeSpan(CommUtils.getFontSize(42))
            spannableString.setSpan(
                absoluteSizeSpan,
                0,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setText(spannableString)
        }
        binding.title.run {
            val spannableString: SpannableString = SpannableString(text.toString())
            val absoluteSizeSpan = AbsoluteSizeSpan(CommUtils.getFontSize(50))
            spannableString.setSpan(
                absoluteSizeSpan,
                0,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setText(spannableString)
        }
        binding.layoutPassword.background = CommUtils.getRoundBg(
            Color.WHITE,
            context.getColor(R.color.divider_color), 0.5f, 4f
        )
    }

    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n", "ClickableViewAccessibility")
    private fun initKeyboardView(callback: (key: String) -> Unit) {
        // Each key is a third of the screen wide and 1/2.5 of that tall. For example, a
        // 1080px-wide screen gives 360x144px keys.
        val width = CommUtils.getScreenSize().x / 3
        val height = (width / 2.5).toInt()
        val color = activity.getColor(R.color.color_E6E6E6)
        for (i in 0 until 12) {
            val view = TextView(binding.container.context).apply {
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                gravity = Gravity.CENTER
                setTextColor(this@PasswordDialog.context.getColor(R.color.text_main_title))
            }
            // Keys map by position i: i 0..8 show digits 1..9, i 9 is C, i 10 is 0, and i 11 is
            // the inflated delete item, which gets its own click handler and skips the shared
            // setup through continue.
            when (i + 1) {
                in 1..9 -> {
                    view.text = (i + 1).toString()
                    view.tag = "${i + 1}"
                    view.background = CommUtils.getRoundBg(Color.WHITE, color, 0.3f, 0f)
                }

                10 -> {
                    view.text = "C"
                    view.tag = "C"
                    view.background = CommUtils.getRoundBg(color, color, 0.3f, 0f)
                }

                11 -> {
                    view.text = "0"
                    view.tag = "0"
                    view.background = CommUtils.getRoundBg(Color.WHITE, color, 0.3f, 0f)
                }

                12 -> {
                    val itemBinding = ItemKeyboardDeleteBinding.inflate(layoutInflater)
                    val layoutParams = RelativeLayout.LayoutParams(width, height).apply {
                        // Places the key at grid column i % 3 and row i / 3. For i = 11 that is
                        // column 2, row 3, giving left 2*width and top 3*height.
                        leftMargin = i % 3 * width
                        topMargin = i / 3 * height
                    }
                    itemBinding.root.layoutParams = layoutParams
                    binding.container.addView(itemBinding.root)
                    itemBinding.root.tag = "C"
                    itemBinding.root.setOnClickListener {
                        callback("C")
                    }
                    continue
                }
            }
            // Keys report their tag rather than their text, so the size span applied below never
            // changes the value that is sent.
            view.setOnClickListener { callback(it.tag.toString()) }
            val spannableString: SpannableString = SpannableString(view.text.toString())
            val absoluteSizeSpan = AbsoluteSizeSpan(CommUtils.getFontSize(60))
            spannableString.setSpan(
                absoluteSizeSpan,
                0,
                view.text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            view.text = spannableString
            val layoutParams = RelativeLayout.LayoutParams(width, height).apply {
                leftMargin = i % 3 * width
                topMargin = i / 3 * height
            }
            binding.container.addView(view, layoutParams)
        }
    }

    private fun updatePasswordView() {
        // Divides the screen width, minus 32dp, evenly across six cells.
        val width = (CommUtils.getScreenSize().x - CommUtils.dp2px(32f)) / 6
        // Only even-index children are treated as cells, each expected to be a RelativeLayout
        // whose first child is the dot; cell number n is i / 2.
        for (i in 0 until binding.layoutPassword.childCount step 2) {
            val childAt = binding.layoutPassword.getChildAt(i) as RelativeLayout
            val layoutParams = childAt.layoutParams
            layoutParams.width = width
            childAt.layoutParams = layoutParams
            val imgIndex = i / 2
            // With 3 digits entered, the dots in cells 0-2 show and those in cells 3-5 are
            // INVISIBLE, so the cells keep their space.
            if (imgIndex < mPassword.length) {
                childAt.getChildAt(0).visibility = View.VISIBLE
            } else {
                childAt.getChildAt(0).visibility = View.INVISIBLE
            }
        }
    }
}
