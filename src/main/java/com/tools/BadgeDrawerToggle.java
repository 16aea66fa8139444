/*
 * Swaps the toggle's arrow drawable for a BadgeDrawable right after construction and forwards the
 * badge setters to it.
 */
package com.tools;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;

import java.lang.reflect.Field;

public class BadgeDrawerToggle extends ActionBarDrawerToggle {
    private BadgeDrawable badgeDrawable;

    public BadgeDrawerToggle(Activity activity, DrawerLayout layout, int openId, int closeId) {
        super(activity, layout, openId, closeId);
        setupBadge(activity);
    }

    private void setupBadge(Activity activity) {
        // A null themed context, which any reflection failure produces, falls back to the
        // activity.
        Context ctx = getThemedContext();
        ctx = ctx != null ? ctx : activity;
        badgeDrawable = new BadgeDrawable(ctx);
        setDrawerArrowDrawable(badgeDrawable);
    }

    private Context getThemedContext() {
        try {
            // Reads ActionBarDrawerToggle's private field "a" by reflection and calls
            // getActionBarThemedContext on its value. Any exception, including a missing field or
            // method or a null value, yields null.
            Field delegateField = ActionBarDrawerToggle.class.getDeclaredField("a");
            delegateField.setAccessible(true);
            Object delegate = delegateField.get(this);
            return (Context)delegate.getClass().getDeclaredMethod("getActionBarThemedContext").invoke(delegate);
        } catch(Exception e) {
            return null;
        }
    }

    public void setBadgeVisible(boolean visible) {
        badgeDrawable.setBadgeVisible(visible);
    }
    public void setBadgeText(String text) {
        badgeDrawable.setBadgeText(text);
    }

}
