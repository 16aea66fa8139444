/*
 * Listens to the shimmer animator. When it ends, the listener switches the view out of shimmering,
 * asks for a redraw and drops the animator stored in e.
 */
package com.romainpiel.shimmer;

import android.animation.Animator;
import android.os.Build;

// Resets the shimmering state once the animation ends.
class b_2 implements Animator.AnimatorListener {
    final c a;

    b_2(c starter) {
        this.a = starter;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ((f) this.a.a).setShimmering(false);
        // postInvalidateOnAnimation exists only from API 16, so older versions fall back to a
        // plain posted invalidate.
        if (Build.VERSION.SDK_INT < 16) {
            this.a.a.postInvalidate();
        } else {
            this.a.a.postInvalidateOnAnimation();
        }
        // Clearing the animator makes e.b() report not running, so a later start builds a fresh
        // animator.
        this.a.b.f = null;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
