/*
 * Input filter that limits an edit field to 13 characters.
 */
package com.jalrara.easyfund.ui

import android.text.InputFilter

class MaxLength13Filter : InputFilter.LengthFilter(13)
