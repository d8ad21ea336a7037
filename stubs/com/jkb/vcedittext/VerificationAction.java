// Stand-in for VerificationCodeEditText's VerificationAction (com.jkb.vcedittext API).
package com.jkb.vcedittext;

/**
 * A code input of a fixed number of figures.
 */
public interface VerificationAction {

    interface OnVerificationCodeChangedListener {

        /** The text changed (as TextWatcher.onTextChanged). */
        void onVerCodeChanged(CharSequence s, int start, int before, int count);

        /** All figures are entered. */
        void onInputCompleted(CharSequence s);
    }
}
