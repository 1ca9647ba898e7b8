/*
 * Callback interface that delivers one String to its implementer.
 */
package com.alnora;

public interface TextCallback {
    void onText(String text);
}
