/*
 * Holds the styleable attribute array that g reads, and the index of the reflection color entry
 * within it.
 */
package com.romainpiel.shimmer;

public final class a_2 {
    public static final int ShimmerView_reflectionColor = 0;
    public static final int[] ShimmerView = new int[]{2130903306};
}
