/*
 * Runnable that sets showAnimations, darkens the birthday text and starts a shimmer on it, with a
 * 2000 start delay, 1700 duration and 5 repeats.
 */
package com.welnonex;

import com.astro_guide.horos_cope.tarot_ultimate.R;

class ResultRevealRunnable implements Runnable {

    final Numerology numerology;

    ResultRevealRunnable(Numerology numerology) {
        this.numerology = numerology;
    }

    @Override
    public void run() {
        numerology.showAnimations = true;
        numerology.birthdayDateView.setTextColor(numerology.getResources().getColor(R.color.darkdarkgrey));
        // Delay, repeat count and duration are all set before start(), so this run uses them.
        numerology.shimmerAnimator.setStartDelay(2000L);
        numerology.shimmerAnimator.setRepeatCount(5);
        numerology.shimmerAnimator.setDuration(1700L);
        numerology.shimmerAnimator.start(numerology.birthdayDateView);
    }
}
