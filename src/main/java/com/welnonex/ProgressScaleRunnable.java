/*
 * Runnable that plays a 200 ms animation from 10 to 100 on one progress bar. For position 23 it
 * then calls animateProgressBars.
 */
package com.welnonex;

import android.view.animation.Animation;
import android.widget.ProgressBar;

class ProgressScaleRunnable implements Runnable {

    final Numerology numerology;
    final ProgressBar bar;
    final int position;

    ProgressScaleRunnable(Numerology numerology, ProgressBar bar, int position) {
        this.numerology = numerology;
        this.bar = bar;
        this.position = position;
    }

    @Override
    public void run() {
        Animation anim = numerology.new ProgressBarAnimation(bar, 10.0F, 100.0F); // Defining the custom animation
        anim.setDuration(200);
        bar.startAnimation(anim);
        // Only position 23 starts the next stage, so runnables for other positions never reach it.
        // Renumbering the bars must keep this value in step.
        if (position == 23) {
            numerology.animateProgressBars();
        }
    }
}
