// Stand-in for Fragmentation's ISupportFragment (me.yokeyword.fragmentation 1.3.x API).
package me.yokeyword.fragmentation;

/**
 * A page of a {@link ISupportActivity}'s fragment stack: the type the navigation calls take.
 */
public interface ISupportFragment {
}
