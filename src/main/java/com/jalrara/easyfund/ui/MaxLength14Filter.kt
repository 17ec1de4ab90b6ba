package com.jalrara.easyfund.ui

import android.text.InputFilter

/**
 * 输入框最长可录入14个字符
 */
class MaxLength14Filter : InputFilter.LengthFilter(14)
