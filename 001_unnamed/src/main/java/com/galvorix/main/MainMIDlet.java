package com.galvorix.main;

import javax.microedition.midlet.MIDlet;

/**
 * MIDlet chính
 */
public class MainMIDlet extends MIDlet {
    public AppMain mContext;

    public void startApp() {
        if (mContext == null) {
            mContext = new AppMain(this);
        }
        mContext.startApp();
    }

    public void pauseApp() {
        if (mContext != null) {
            mContext.pauseApp();
        }
        // Pausing tears the app down completely, so the next startApp builds a new AppMain instead
        // of resuming the old one.
        destroyApp(false);
    }

    public void destroyApp(boolean unconditional) {
        if (mContext != null) {
            mContext.destroyApp();
            mContext = null;
            // Only runs once, because mContext is cleared first, so calling destroyApp twice is
            // harmless.
            System.gc();
        }
    }
}
