/*
 * Builds an s from the given object's fields plus a freshly obtained file store and file manager,
 * and stores it in that object's field h.
 */
package com.crashlytics.android.a;

class g implements Runnable {
   final j a;

   g(j answers) {
      this.a = answers;
   }

   @Override
   public void run() {
      try {
         K fileStore = a.d.a();
         E fileManager = a.c.a();
         fileManager.a(a);
         a.h = new s(a.a, a.b, a.g, fileManager, a.e, fileStore, a.f_2);
      } catch (Exception e) {
         io.fabric.sdk.android.f.e().b("Answers", "Failed to enable events", e);
      }
   }
}
