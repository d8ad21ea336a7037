// Stand-in for Fragmentation's anim.FragmentAnimator (me.yokeyword.fragmentation 1.3.x API).
package me.yokeyword.fragmentation.anim;

/**
 * The four transition animations of a page (anim resource ids, 0 = none). The stand-in's
 * transactions run without animation, so the default has none.
 */
public class FragmentAnimator {
    protected int enter;
    protected int exit;
    protected int popEnter;
    protected int popExit;

    public FragmentAnimator() {
    }

    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    public int getEnter() {
        return enter;
    }

    public int getExit() {
        return exit;
    }

    public int getPopEnter() {
        return popEnter;
    }

    public int getPopExit() {
        return popExit;
    }
}
