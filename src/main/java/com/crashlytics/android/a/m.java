/*
 * Keeps one boolean flag, "analytics_launched", in a preference store named "settings". b() sets
 * it to true and a() reads it, returning false until b() has run. Nothing here clears it.
 */
package com.crashlytics.android.a;

import android.annotation.SuppressLint;
import android.content.Context;

class m {
   private final io.fabric.sdk.android.a.d.c a;

   m(io.fabric.sdk.android.a.d.c preferenceStore) {
      this.a = preferenceStore;
   }

   public static m a(Context context) {
      io.fabric.sdk.android.a.d.c preferenceStore = new io.fabric.sdk.android.a.d.d(context, "settings");
      return new m(preferenceStore);
   }

   @SuppressLint({"CommitPrefEdits"})
   public void b() {
      this.a.a(this.a.edit().putBoolean("analytics_launched", true));
   }

   @SuppressLint({"CommitPrefEdits"})
   public boolean a() {
      return this.a.get().getBoolean("analytics_launched", false);
   }
}
