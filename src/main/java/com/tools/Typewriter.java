/*
 * A text view that reveals a CharSequence one character at a time. typeText resets the state and
 * schedules a TypewriterTicker on the view's Handler; each tick shows one more character and
 * reschedules itself with the current characterDelay.
 */
package com.tools;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class Typewriter extends AppCompatTextView {
    CharSequence text;
    int index;
    long characterDelay = 500L;
    Handler handler = new Handler();
    Runnable tickRunnable = new TypewriterTicker(this);

    public Typewriter(Context context) {
        super(context);
    }

    public void setCharacterDelay(long millis) {
        characterDelay = millis;
    }

    public void typeText(CharSequence text) {
        this.text = text;
        index = 0;
        setText("");

        // Removing pending ticks first makes a second typeText call restart from the beginning
        // instead of running two tick chains on the shared index.
        handler.removeCallbacks(tickRunnable);
        handler.postDelayed(tickRunnable, characterDelay);
    }

    public Typewriter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
