package com.app.tobo.insurance.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.app.tobo.insurance.SuperInsuranceApp;

/**
 * Shows and hides the soft keyboard.
 */
public class KeyboardUtils {

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // A view not attached to a window has no token, and then nothing is hidden.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Focuses the view and asks for the keyboard once the view's window is ready (the callers
     * call this right after showing a dialog).
     */
    public static void showKeyboard(final View view) {
        view.requestFocus();
        // showSoftInput has effect only for a focused view in a focused window, hence the post.
        view.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, 0);
            }
        });
    }

    /**
     * Hides the keyboard if it is shown, shows it otherwise.
     */
    public static void toggleKeyboard() {
        // This uses the application context and acts on whichever window has focus.
        InputMethodManager imm = (InputMethodManager) SuperInsuranceApp.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, 0);
    }
}
