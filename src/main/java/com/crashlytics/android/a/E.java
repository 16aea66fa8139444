/*
 * Extends a generic file manager over J events, passing 100 to its parent, and lets a settings
 * object replace the two limits returned by e() and f().
 */
package com.crashlytics.android.a;

import android.content.Context;

import java.util.UUID;

class E extends io.fabric.sdk.android.a.c.c<J> {
   private io.fabric.sdk.android.a.e.b_2 h;

   E(Context context, L eventStorage, io.fabric.sdk.android.a.b.n fileStrategy, io.fabric.sdk.android.a.c.d rolloverStrategy) {
      super(context, eventStorage, fileStrategy, rolloverStrategy, 100);
   }

   void a(io.fabric.sdk.android.a.e.b_2 settings) {
      this.h = settings;
   }

   @Override
   protected String c() {
      // Each name is "sa_", a random UUID, an underscore, the value of c.a() and ".tap", so names
      // differ between calls even when c.a() returns the same value.
      return "sa_" + UUID.randomUUID().toString() + "_" + c.a() + ".tap";
   }

   @Override
   protected int e() {
      // Until a(settings) has been called, h is null and the parent's value is used. After that,
      // the settings field c is used.
      return this.h == null ? super.e() : this.h.c;
   }

   @Override
   protected int f() {
      return this.h == null ? super.f() : this.h.e;
   }
}
