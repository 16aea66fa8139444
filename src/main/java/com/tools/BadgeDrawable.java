/*
 * Draws a drawer-toggle arrow with a circular badge near its top-right corner, optionally with
 * short text in it. The setters change the text or visibility and invalidate so that draw runs
 * again. Draw paints the arrow first and then the badge over it.
 */
package com.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;

public class BadgeDrawable extends DrawerArrowDrawable {

    private boolean visible = true;
    private Paint textPaint, innerPaint, outerPaint;
    private String text;

    public BadgeDrawable(Context context) {
        super(context);
        innerPaint = new Paint();
        innerPaint.setColor(0xFFFF0000);
        innerPaint.setAntiAlias(true);
        outerPaint = new Paint();
        outerPaint.setColor(0xFF000000);
        outerPaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The text size is fixed once from the intrinsic height, so later changes to the bounds
        // resize the circles but not the text.
        textPaint.setTextSize(getIntrinsicHeight() * 0.264f);
    }

    public void setBadgeText(String text) {
        this.text = text;
        invalidateSelf();
    }

    public void setBadgeVisible(boolean visible) {
        // Invalidates only on an actual change, while setBadgeText invalidates on every call.
        if(this.visible != visible) {
            this.visible = visible;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if(!visible) {
            return;
        }
        Rect bounds = getBounds();
        // With 48-pixel bounds the centre is at (35.3, 12.7), the outer radius is 13.8 and the
        // inner one 11.5, which leaves a ring 2.3 pixels wide.
        float cx = bounds.width() * (1 - 0.264f);
        float cy = bounds.height() * 0.264f;
        canvas.drawCircle(cx, cy, bounds.width() * 0.28800002f, outerPaint);
        canvas.drawCircle(cx, cy, bounds.width() * 0.240f, innerPaint);
        if(text != null && text.length() != 0) {
            Rect textBounds = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            // The baseline sits half the text's measured height below the centre, so the glyphs
            // look vertically centred; the halving is an integer division.
            canvas.drawText(text, cx, cy + textBounds.height() / 2, textPaint);
        }
    }

}
