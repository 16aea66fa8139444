/*
 * Draws a shimmer on a view through its Paint. A horizontal gradient of base, reflection and base
 * color is attached as the paint's shader and slid along by a matrix. The owning view calls f() to
 * build the gradient and mark set-up done, a(float) as the animator moves, and e() to apply the
 * offset or remove the shader. Color changes rebuild the gradient only after set-up, and the
 * callback in j fires on the first f() call.
 */
package com.romainpiel.shimmer;

import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class g {
    // gradient
    private LinearGradient d;
    // gradient translation
    private Matrix e;
    // gradient position
    private float c;
    // reflection color
    private int g;
    // base color
    private int f;
    // set up
    private boolean i;
    // shimmering
    private boolean h;
    private View a;
    private Paint b;
    private a_2 j;

    public interface a_2 {
        void a(View view);
    }

    public g(View view, Paint paint, AttributeSet attrs) {
        this.a = view;
        this.b = paint;
        a(attrs);
    }

    private void g() {
        // The band spans from minus the view width to 0, so it starts just off the left edge. The
        // reflection color peaks at the midpoint, and CLAMP extends the base color beyond the
        // band.
        this.d = new LinearGradient((float) (-this.a.getWidth()), 0.0f, 0.0f, 0.0f, new int[]{this.f, this.g, this.f}, new float[]{0.0f, 0.5f, 1.0f}, Shader.TileMode.CLAMP);
        this.b.setShader(this.d);
    }

    public float a() {
        return this.c;
    }

    public int b() {
        return this.f;
    }

    public int c() {
        return this.g;
    }

    public boolean d() {
        return this.i;
    }

    public void e() {
        if (this.h) {
            if (this.b.getShader() == null) {
                this.b.setShader(this.d);
            }
            // The offset is twice the position. For a 300-pixel view, position 150 shifts the band
            // by 300, moving it from -300..0 to 0..300, so it covers the whole view.
            this.e.setTranslate(2.0f * this.c, 0.0f);
            this.d.setLocalMatrix(this.e);
            return;
        }
        // With shimmering off, the shader is removed so the paint draws in its own color; the next
        // shimmering call re-attaches the shader.
        this.b.setShader(null);
    }

    /**
     * The gradient is rebuilt on every call so it follows the current width, but the set-up flag
     * and the callback fire only on the first call.
     */
    protected void f() {
        g();
        if (!this.i) {
            this.i = true;
            if (this.j != null) {
                this.j.a(this.a);
            }
        }
    }

    public void a(float progress) {
        this.c = progress;
        // invalidate triggers the redraw in which e() applies the new offset.
        this.a.invalidate();
    }

    public void b(int reflectionColor) {
        this.g = reflectionColor;
        // Before set-up the color is only stored, and f() later builds the gradient with it.
        if (this.i) {
            g();
        }
    }

    public void a(boolean enabled) {
        this.h = enabled;
    }

    public void a(a_2 setupCallback) {
        this.j = setupCallback;
    }

    public void a(int baseColor) {
        this.f = baseColor;
        if (this.i) {
            g();
        }
    }

    private void a(AttributeSet attrs) {
        // The reflection color defaults to -1, which is opaque white, and stays that way when the
        // attribute is absent or unreadable.
        this.g = -1;
        if (attrs != null) {
            TypedArray a = this.a.getContext().obtainStyledAttributes(attrs, com.romainpiel.shimmer.a_2.ShimmerView, 0, 0);
            if (a != null) {
                try {
                    this.g = a.getColor(com.romainpiel.shimmer.a_2.ShimmerView_reflectionColor, -1);
                } catch (Exception e) {
                    Log.e("ShimmerTextView", "Error while creating the view:", e);
                } finally {
                    // Recycling in finally releases the TypedArray even if reading the color
                    // throws.
                    a.recycle();
                }
            }
        }
        // The matrix is created once here and reused by e() on every draw.
        this.e = new Matrix();
    }
}
