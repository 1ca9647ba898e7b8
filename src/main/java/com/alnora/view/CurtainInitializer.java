/*
 * Runs once the content is laid out, taking its height as the scroll range and scrolling fully up
 * so the curtain starts closed.
 */
package com.alnora.view;

final class CurtainInitializer implements Runnable {
    final CurtainView curtain;

    CurtainInitializer(CurtainView view) {
        this.curtain = view;
    }


    public final void run() {
        this.curtain.scrollRange = this.curtain.contentLayout.getHeight();
        this.curtain.scrollTo(0, this.curtain.scrollRange);
    }
}
