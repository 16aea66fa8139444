/*
 * Starts one shimmer run on a view. It turns shimmering on, animates the view's gradientX property
 * across its width using the settings held in e, and stores the animator back into e.
 */
package com.romainpiel.shimmer;

import android.animation.ObjectAnimator;
import android.view.View;

// Builds and starts the gradient animation on the view.
class c implements Runnable {
    final e b;
    final View a;

    c(e shimmer, View view) {
        this.b = shimmer;
        this.a = view;
    }

    @Override
    public void run() {
        float to;
        ((f) this.a).setShimmering(true);
        float from = 0.0f;
        float width = (float) this.a.getWidth();
        // Direction 1 runs right to left and any other value runs left to right. For a 300-pixel
        // view, 1 animates from 300 to 0 and 0 animates from 0 to 300.
        if (this.b.d == 1) {
            from = (float) this.a.getWidth();
            to = 0.0f;
        } else {
            to = width;
        }
        // ObjectAnimator finds the property by its name, so the view must expose
        // setGradientX(float).
        this.b.f = ObjectAnimator.ofFloat(this.a, "gradientX", new float[]{from, to});
        this.b.f.setRepeatCount(this.b.a);
        this.b.f.setDuration(this.b.b);
        this.b.f.setStartDelay(this.b.c);
        // The reset listener is always attached, and the optional listener from e is added beside
        // it.
        this.b.f.addListener(new b_2(this));
        if (this.b.e != null) {
            this.b.f.addListener(this.b.e);
        }
        this.b.f.start();
    }
}
