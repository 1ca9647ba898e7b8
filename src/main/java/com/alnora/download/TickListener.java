/*
 * Receives each tick from PeriodicTimer on the handler's thread.
 */
package com.alnora.download;

public interface TickListener {
	void onTick();
}
