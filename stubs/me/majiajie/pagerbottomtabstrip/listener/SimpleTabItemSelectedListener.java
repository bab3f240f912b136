/*
 * Stand-in for PagerBottomTabStrip's SimpleTabItemSelectedListener (not served by a registry).
 */
package me.majiajie.pagerbottomtabstrip.listener;

public interface SimpleTabItemSelectedListener {
    /** A tab other than the current one was selected; old is the one before (-1 for none). */
    void onSelected(int index, int old);
}
