/*
 * Caps a text input at 14 characters using InputFilter.LengthFilter.
 */
package com.jalrara.easyfund.ui

import android.text.InputFilter

class AddCardLength14Filter : InputFilter.LengthFilter(14)
