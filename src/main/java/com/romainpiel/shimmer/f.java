/*
 * Lets e drive a view: a() reports whether set-up is done, and the other two methods take a
 * deferred-start callback and a shimmering switch.
 */
package com.romainpiel.shimmer;

public interface f {
    boolean a();

    void setAnimationSetupCallback(g.a_2 setupCallback);

    void setShimmering(boolean shimmering);
}
