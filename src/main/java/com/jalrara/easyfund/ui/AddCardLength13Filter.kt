/*
 * Caps a text input at 13 characters using InputFilter.LengthFilter.
 */
package com.jalrara.easyfund.ui

import android.text.InputFilter

class AddCardLength13Filter : InputFilter.LengthFilter(13)
