/*
 * Callback interface with one method that takes no arguments and returns nothing.
 */
package com.alnora;

public interface DoneCallback {
    void onDone();
}
