/*
 * Carries one boolean flag, fixed when the event is built.
 */
package us.zalnonex.find.kindle;

class BusyEvent {
	public final boolean busy;

	public BusyEvent(boolean busy) {
		this.busy = busy;
	}
}
