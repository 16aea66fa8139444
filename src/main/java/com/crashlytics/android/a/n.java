/*
 * a(F) wires the default limiter from fixed constants. Each later batch of files is sent only if
 * that limiter accepts the current time. The call returns true only when the send succeeds, and
 * every send outcome is reported back.
 */
package com.crashlytics.android.a;

import java.io.File;
import java.util.List;

/**
 * Hands event files to {@link F} only when the rate limiter {@link B} allows it,
 * and reports each success or failure back to the limiter.
 */
class n implements io.fabric.sdk.android.a.c.g {
   private final F a;
   private final B b;

   /**
    * These constants go straight into the backoff, strategy and thread-pool constructors, so
    * changing one affects every n built by this factory.
    */
   public static n a(F sender) {
      final int DEFAULT_BACKOFF_VALUE = 8;
      final double DEFAULT_BACKOFF_MULTPLIER = 0.1;
      final long DEFAULT_BACKOFF_MS = 1000L;
      final int DEFAULT_MAX_THREAD_COUNT = 5;

      io.fabric.sdk.android.services.concurrency.a.c backoff = new io.fabric.sdk.android.services.concurrency.a.c(DEFAULT_BACKOFF_MS,
              DEFAULT_BACKOFF_VALUE);
      A strategy =
              new A(backoff, DEFAULT_BACKOFF_MULTPLIER);
      io.fabric.sdk.android.services.concurrency.a.b_2 executor =
              new io.fabric.sdk.android.services.concurrency.a.b_2(DEFAULT_MAX_THREAD_COUNT);
      io.fabric.sdk.android.services.concurrency.a.e policy =
              new io.fabric.sdk.android.services.concurrency.a.e(strategy, executor);
      B limiter = new B(policy);
      return new n(sender, limiter);
   }

   n(F sender, B limiter) {
      this.a = sender;
      this.b = limiter;
   }

   @Override
   public boolean a(List<File> files) {
      // One timestamp serves both the permission check and the failure report, so both refer to
      // the same attempt.
      long firstAttemptNs = System.nanoTime();
      if (b.a(firstAttemptNs)) {
         boolean success = a.a(files);
         if (success) {
            b.a();
            return true;
         } else {
            b.b(firstAttemptNs);
         }
      }

      // False covers both a refused attempt and a failed send. A refusal reports nothing to the
      // limiter.
      return false;
   }
}
