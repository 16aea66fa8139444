package com.romainpiel.shimmer;

import android.view.View;

// Runs the pending start once the view is set up.
class d implements g.a_2 {
    final e b;
    final Runnable a;

    d(e shimmer, Runnable runnable) {
        this.b = shimmer;
        this.a = runnable;
    }

    /**
     * Runs the pending starter; the view argument is not used.
     */
    @Override
    public void a(View view) {
        this.a.run();
    }
}
