// Stand-in for Fragmentation's ISupportActivity (me.yokeyword.fragmentation 1.3.x API).
package me.yokeyword.fragmentation;

/**
 * An activity that hosts a stack of {@link ISupportFragment}s.
 */
public interface ISupportActivity {
}
