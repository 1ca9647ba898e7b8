/*
 * Single-method interface returning a boolean; implementers decide what true means.
 */
package com.alnora;

public interface ReadyCheck {
    boolean check();
}
