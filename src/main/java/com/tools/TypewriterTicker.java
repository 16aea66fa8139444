/*
 * One typing step for a Typewriter; it reads and advances the view's package-private text, index
 * and delay fields.
 */
package com.tools;

class TypewriterTicker implements Runnable {
        final Typewriter typewriter;
        TypewriterTicker(Typewriter typewriter) {
            this.typewriter = typewriter;
        }
        @Override
        public void run() {
            // The prefix is taken before index increments, so the first tick shows "". For "Hi"
            // there are three ticks, showing "", "H" and "Hi"; index then reaches 3, which exceeds
            // length 2, and the ticks stop.
            typewriter.setText(typewriter.text.subSequence(0, typewriter.index++));
            if(typewriter.index <= typewriter.text.length()) {
                typewriter.handler.postDelayed(typewriter.tickRunnable, typewriter.characterDelay);
            }
        }
    }
