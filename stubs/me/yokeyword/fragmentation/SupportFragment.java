// Stand-in for Fragmentation's SupportFragment (me.yokeyword.fragmentation 1.3.x API).
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * A page of a fragment stack kept in a support FragmentManager. {@link #start} adds a page over
 * this one in the same container and hides this one, as one back-stack entry, so popping the
 * entry removes the page and shows this one again. A page started with {@link #startForResult}
 * keeps its starter as target fragment and hands its result to the starter when it is popped.
 * <p>
 * Visibility: a page is visible while it is resumed, not hidden, its user-visible hint is set
 * and its parent page (if any) is visible; each change calls {@link #onSupportVisible} or
 * {@link #onSupportInvisible} once and is passed on to the child pages.
 */
public class SupportFragment extends Fragment implements ISupportFragment {
    private boolean supportVisible;
    private int resultCode = Activity.RESULT_CANCELED;
    private Bundle resultData;

    /**
     * Adds the given page over this one in this page's container and hides this one; Back or
     * {@link #pop()} returns here.
     */
    public void start(ISupportFragment toFragment) {
        push(getFragmentManager(), getId(), toFragment, this);
    }

    /**
     * Like {@link #start}; when the started page is popped, {@link #onFragmentResult} of this
     * page gets the request code and the result the page set (RESULT_CANCELED and null if none).
     */
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        ((Fragment) toFragment).setTargetFragment(this, requestCode);
        start(toFragment);
    }

    /**
     * Pops the stack down to the newest page of the given class (that page too when
     * includeTargetFragment is true) and adds the given page over what is left.
     */
    public void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass,
                               boolean includeTargetFragment) {
        FragmentManager fm = getFragmentManager();
        int target = -1;
        for (int i = fm.getBackStackEntryCount() - 1; i >= 0 && target < 0; i--) {
            Fragment f = fm.findFragmentByTag(fm.getBackStackEntryAt(i).getName());
            if (f != null && f.getClass() == targetFragmentClass) {
                target = i;
            }
        }
        if (target < 0) {
            start(toFragment);
            return;
        }
        int below = includeTargetFragment ? target - 1 : target;
        Fragment uncovered = below >= 0 ? fm.findFragmentByTag(fm.getBackStackEntryAt(below).getName()) : null;
        fm.popBackStack(fm.getBackStackEntryAt(target).getName(),
                includeTargetFragment ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
        push(fm, getId(), toFragment, uncovered);
    }

    /**
     * Pops the top page of this page's stack. When it is the last page stacked in the activity,
     * the activity finishes instead (as Back does).
     */
    public void pop() {
        FragmentManager fm = getFragmentManager();
        if (getParentFragment() == null && fm.getBackStackEntryCount() <= 1) {
            getActivity().finish();
            return;
        }
        fm.popBackStack();
    }

    /** Sets the result handed to the starter's {@link #onFragmentResult} when this page is popped. */
    public void setFragmentResult(int resultCode, Bundle bundle) {
        this.resultCode = resultCode;
        this.resultData = bundle;
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /**
     * Adds the pages to the given container of this page as tabs, without back-stack entries;
     * only the one at showPosition stays shown.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment f = (Fragment) toFragments[i];
            transaction.add(containerId, f, tagOf(f));
            if (i != showPosition) {
                transaction.hide(f);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /** Shows one child page and hides another (tab switch). */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (hideFragment != null && hideFragment != showFragment) {
            transaction.hide((Fragment) hideFragment);
        }
        transaction.show((Fragment) showFragment).commitAllowingStateLoss();
    }

    /** @return the newest child page of exactly this class, or null */
    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return find(getChildFragmentManager(), fragmentClass);
    }

    public void hideSoftInput() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        View view = focus != null ? focus : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Focuses the view and raises the keyboard for it once the view is laid out. */
    public void showSoftInput(final View view) {
        view.requestFocus();
        view.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) view.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    /** The page became the one the user sees. */
    public void onSupportVisible() {
    }

    /** The page stopped being the one the user sees. */
    public void onSupportInvisible() {
    }

    public boolean isSupportVisible() {
        return supportVisible;
    }

    /** @return true when the page consumed the Back press */
    public boolean onBackPressedSupport() {
        return false;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        // This returns a fresh, empty animator. The library by default returns the activity's
        // animator, but here no transaction is animated either way.
        return new FragmentAnimator();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSupportVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateSupportVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateSupportVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateSupportVisible();
    }

    /** A page removed from its stack (popped) hands its result to the page that started it. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Fragment starter = getTargetFragment();
        if (isRemoving() && starter instanceof SupportFragment && starter.isAdded() && !starter.isRemoving()) {
            ((SupportFragment) starter).onFragmentResult(getTargetRequestCode(), resultCode, resultData);
        }
    }

    private void updateSupportVisible() {
        Fragment parent = getParentFragment();
        boolean visible = isResumed() && !isHidden() && getUserVisibleHint()
                && (!(parent instanceof SupportFragment) || ((SupportFragment) parent).isSupportVisible());
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment) {
                ((SupportFragment) child).updateSupportVisible();
            }
        }
    }

    /**
     * Adds the page to the container as one back-stack entry named by its tag, hiding the page
     * it covers (none when null).
     */
    static void push(FragmentManager fm, int containerId, ISupportFragment toFragment, Fragment covered) {
        Fragment to = (Fragment) toFragment;
        String tag = tagOf(to);
        FragmentTransaction transaction = fm.beginTransaction().add(containerId, to, tag);
        if (covered != null) {
            transaction.hide(covered);
        }
        transaction.addToBackStack(tag).commitAllowingStateLoss();
    }

    /** Tag and back-stack name of a page: unique per instance. */
    private static String tagOf(Fragment fragment) {
        // The tag is the class name plus the identity hash, so two pages of one class get distinct
        // tags and back-stack names. The library instead tags a page by its class name alone
        // unless it is given a tag.
        return fragment.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(fragment));
    }

    static <T extends ISupportFragment> T find(FragmentManager fm, Class<T> fragmentClass) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f != null && f.getClass() == fragmentClass) {
                return fragmentClass.cast(f);
            }
        }
        return null;
    }

    /**
     * Offers Back to the top visible page of the stack, its own child pages first.
     *
     * @return true when a page consumed it
     */
    static boolean dispatchBackPressed(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof SupportFragment && ((SupportFragment) f).isSupportVisible()) {
                return dispatchBackPressed(f.getChildFragmentManager())
                        || ((SupportFragment) f).onBackPressedSupport();
            }
        }
        return false;
    }
}
