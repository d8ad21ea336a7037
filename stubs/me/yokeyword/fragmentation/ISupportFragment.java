// Stand-in for Fragmentation's ISupportFragment (me.yokeyword.fragmentation 1.3.x API).
package me.yokeyword.fragmentation;

import android.os.Bundle;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * A page of a {@link ISupportActivity}'s fragment stack.
 */
public interface ISupportFragment {

    /** The page became the one the user sees. */
    void onSupportVisible();

    /** The page stopped being the one the user sees. */
    void onSupportInvisible();

    boolean isSupportVisible();

    /** @return true when the page consumed the Back press */
    boolean onBackPressedSupport();

    /** Sets the result handed to the starter's {@link #onFragmentResult} when this page is popped. */
    void setFragmentResult(int resultCode, Bundle bundle);

    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    FragmentAnimator onCreateFragmentAnimator();
}
