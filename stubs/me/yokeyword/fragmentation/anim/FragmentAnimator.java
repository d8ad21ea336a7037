// Stand-in for Fragmentation's anim.FragmentAnimator (me.yokeyword.fragmentation 1.3.x API).
package me.yokeyword.fragmentation.anim;

/**
 * The transition animations of a page. The stand-in's transactions run without animation, so it
 * carries none.
 */
public class FragmentAnimator {
}
