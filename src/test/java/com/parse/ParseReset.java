package com.parse;

/** Lets the tests start Parse again: it keeps static state between tests in one sandbox. */
public class ParseReset {
	/** The next saveEventually makes a new queue, which sees the permissions granted by then. */
	public static void dropEventuallyQueue() {
		Parse.eventuallyQueue = null;
	}

	/**
	 * Run after each test so the next app start can initialize Parse again.
	 */
	public static void reset() {
		dropEventuallyQueue();
		ParseCorePlugins.getInstance().reset();
		ParsePlugins.reset();
	}
}
