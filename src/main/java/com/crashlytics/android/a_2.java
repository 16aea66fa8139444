/*
 * Combines three l instances into one: it keeps them in fields g, h and i and returns them, in
 * that order, from b(). Its own d() does no work and returns null, and s() and u() return fixed
 * strings.
 */
package com.crashlytics.android;

import com.crashlytics.android.c.Y;

import io.fabric.sdk.android.l;
import io.fabric.sdk.android.m;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

public class a_2 extends l<Void> implements m {
   public final com.crashlytics.android.a.b_2 g;
   public final com.crashlytics.android.b.a_2 h;
   public final Y i;
   public final Collection<? extends l> j;

   public a_2() {
      this(new com.crashlytics.android.a.b_2(), new com.crashlytics.android.b.a_2(), new Y());
   }

   @Override
   public Collection<? extends l> b() {
      return j;
   }

   a_2(com.crashlytics.android.a.b_2 firstKit, com.crashlytics.android.b.a_2 secondKit, Y thirdKit) {
      this.g = firstKit;
      this.h = secondKit;
      this.i = thirdKit;
      // The unmodifiable wrapper rejects additions and removals, so callers of b() always get
      // exactly these three objects in this order.
      this.j = Collections.unmodifiableCollection(Arrays.asList(new l[]{firstKit, secondKit, thirdKit}));
   }

   @Override
   protected Void d() {
      return null;
   }

   @Override
   public String s() {
      return "com.crashlytics.sdk.android:crashlytics";
   }

   @Override
   public String u() {
      return "2.9.9.32";
   }
}
