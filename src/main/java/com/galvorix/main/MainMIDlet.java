package com.galvorix.main;

import javax.microedition.midlet.MIDlet;

/**
 * MIDlet chính
 */
public class MainMIDlet extends MIDlet {

	public AppMain mContext;

	public void startApp() {
		// Context creation and startup run off the lifecycle thread
		new Thread(new StartupTask(this)).start();
	}

	public void pauseApp() {
		if (mContext != null)
			mContext.pauseApp();
		// Pausing also tears the context down, so the next startApp builds a fresh AppMain
		// instead of resuming the old one.
		destroyApp(false);
	}

	public void destroyApp(boolean unconditional) {
		if (mContext != null) {
			mContext.destroyApp();
			mContext = null;
			// Nulling the reference first lets the collector reclaim the released context. It
			// only runs once, so calling destroyApp twice is harmless.
			System.gc();
		}
	}

	public void startContext() {
		// Reuses an existing context; a new one is created only after a destroy or on first start.
		if (mContext == null)
			mContext = new AppMain(this);
		mContext.startApp();
	}

	public void pauseContext() {
		pauseApp();
	}

	public void destroyContext(boolean unconditional) {
		destroyApp(unconditional);
	}

}
