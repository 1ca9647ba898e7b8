/*
 * Marker interface the timer view holds; it declares no methods.
 */
package com.alnora.view;

public interface TimerListener {
}
