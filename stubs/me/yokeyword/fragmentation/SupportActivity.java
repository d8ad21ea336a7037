// Stand-in for Fragmentation's SupportActivity (me.yokeyword.fragmentation 1.3.x API).
package me.yokeyword.fragmentation;

import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

/**
 * Activity hosting a stack of {@link SupportFragment} pages in its support FragmentManager.
 */
public class SupportActivity extends AppCompatActivity implements ISupportActivity {

    /** Loads the first page of the stack into the given container. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        SupportFragment.push(getSupportFragmentManager(), containerId, toFragment, null);
    }

    /** @return the newest page of exactly this class in the activity's stack, or null */
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportFragment.find(getSupportFragmentManager(), fragmentClass);
    }

    /** Back goes to the top visible page first; when none consumes it, {@link #onBackPressedSupport()}. */
    @Override
    public void onBackPressed() {
        if (!SupportFragment.dispatchBackPressed(getSupportFragmentManager())) {
            onBackPressedSupport();
        }
    }

    /** Called when no page consumed Back: pops the stack, or finishes with one page left. */
    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStack();
        } else {
            // This uses plain finish(). The library uses ActivityCompat.finishAfterTransition,
            // which can run an exit transition.
            finish();
        }
    }
}
