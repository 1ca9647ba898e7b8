/*
 * Listener interface with start and stop notifications, neither taking arguments.
 */
package com.alnora;

public interface LoadListener {
    void onStart();
    void onStop();
}
