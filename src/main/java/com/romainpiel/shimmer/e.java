/*
 * Holds the shimmer settings, which are set through chained setters, and starts or cancels one
 * animator at a time. If the view is not yet set up, the start is handed to the view as a d
 * callback that runs the c runnable once set-up ends. The running animator is kept in f and
 * cleared by b_2 when it ends.
 */
package com.romainpiel.shimmer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class e {
    // running animator
    ObjectAnimator f;
    // repeat count
    int a = -1;
    // duration in milliseconds
    long b = 1000;
    // start delay in milliseconds
    long c = 0;
    // direction
    int d = 0;
    // extra listener
    Animator.AnimatorListener e;

    public e b(long startDelay) {
        this.c = startDelay;
        return this;
    }

    public e a(int repeatCount) {
        this.a = repeatCount;
        return this;
    }

    /**
     * True only while an animator exists and is running, since b_2 clears it when the animation
     * ends.
     */
    public boolean b() {
        return this.f != null && this.f.isRunning();
    }

    public e a(long duration) {
        this.b = duration;
        return this;
    }

    /**
     * A call made while an animation runs is ignored, so repeated starts do not stack animators.
     */
    public <V extends View & f> void a(V view) {
        if (!b()) {
            Runnable starter = new c(this, view);
            f shimmerable = (f) view;
            if (shimmerable.a()) {
                starter.run();
            } else {
                // The view is not set up yet, so the start is deferred until the view fires its
                // set-up callback.
                shimmerable.setAnimationSetupCallback(new d(this, starter));
            }
        }
    }

    /**
     * Cancelling also ends the animator, so the end handler in b_2 turns shimmering off and clears
     * f.
     */
    public void a() {
        if (this.f != null) {
            this.f.cancel();
        }
    }
}
