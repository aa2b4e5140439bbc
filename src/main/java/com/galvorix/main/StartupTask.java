package com.galvorix.main;

/**
 * Runs the MIDlet's startup off the lifecycle thread.
 */
final class StartupTask implements Runnable {
	private final MainMIDlet midlet;

	StartupTask(MainMIDlet midlet) {
		this.midlet = midlet;
	}

	/**
	 * Calls startContext on whichever thread runs this task.
	 */
	public void run() {
		midlet.startContext();
	}
}
