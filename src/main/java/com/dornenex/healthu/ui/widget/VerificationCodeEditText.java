/*
 * A text field capped at FIGURES characters that forwards every text change to the registered
 * listener and hands over the whole text once its length reaches FIGURES. The length filter set in
 * the constructor and the check in afterTextChanged work as a pair: input can never grow past 16
 * characters, so a length of exactly 16 means the code is complete. Only one listener is held, and
 * setting a new one replaces the old one.
 */
package com.dornenex.healthu.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import unnamed.VerificationCodeInput;

/**
 * A field for a code of a fixed number of characters (a scale's 16-character SN): it reports each
 * edit, and the code once all its characters are typed.
 */
public class VerificationCodeEditText extends AppCompatEditText implements VerificationCodeInput {
    public static final int FIGURES = 16;

    public VerificationCodeListener listener;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The filter truncates longer input, so a pasted 20-character string is cut to 16. Because
        // of that, the length test in afterTextChanged can be an exact match.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(FIGURES)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onVerCodeChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This fires on every edit that leaves 16 characters, so deleting the last
                // character and typing it again reports the code a second time.
                if (listener != null && s.length() == FIGURES) {
                    listener.onInputCompleted(s);
                }
            }
        });
    }

    @Override
    public void setOnVerificationCodeChangedListener(VerificationCodeListener listener) {
        this.listener = listener;
    }
}
