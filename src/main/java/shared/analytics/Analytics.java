package shared.analytics;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Records screen views and events in the log.
 */
public class Analytics {
	static Logger log = LoggerFactory.getLogger(Analytics.class);

	public static void track(Object screen) {
		// screen must not be null, since getClass on null throws.
		log.info("screen " + screen.getClass().getSimpleName());
	}

	public static void event(String name) {
		log.info("event " + name);
	}
}
