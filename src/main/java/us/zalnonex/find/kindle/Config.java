/*
 * Holds static app settings: fixed package names, the selected store, and four typed views of a
 * Tag Manager container. init() fills start, setting, cloud and strings through
 * ContainerFacade.get. It must run before any of them is read, because until then they are null,
 * and callers such as DeviceDetailFragment read Config.setting and Config.cloud directly.
 */
package us.zalnonex.find.kindle;

import com.google.tagmanager.Container;

import shared.android.ContainerFacade;

/**
 * 
 * Configuration loaded from the Google Tag Manager container.
 */
public class Config {
	public static final String GTM_ID = "GTM-XXXXXX";
	public static final boolean GTM_LOCAL = false;

	public static final String LIT_PKG = "us.zalnonex.findme";
	public static final String PRO_PKG = "us.zalnonex.find.kindle";

	public static enum Store {
		GOOGLE, AMAZON, OTHERS
	}

	/**
	 * This field is not final, so the store can be switched at run time; Billing creates its
	 * helper only when the value is GOOGLE.
	 */
	public static Store APP_STORE = Store.OTHERS;

	/**
	 * Returns true only for the GOOGLE store; AMAZON and OTHERS both give false.
	 */
	public static boolean QR() {
		return APP_STORE == Store.GOOGLE;
	}

	public static void init(Container gtm) {
		start = ContainerFacade.get(gtm, Start.class);
		setting = ContainerFacade.get(gtm, Setting.class);
		cloud = ContainerFacade.get(gtm, Cloud.class);
		strings = ContainerFacade.get(gtm, Strings.class);
	}

	public static Start start;
	public static Setting setting;
	public static Cloud cloud;
	public static Strings strings;

	public interface Start {
		boolean UPDATE();

		String url();

		String message();
	}

	public interface Setting {
		boolean DELETE_ENABLE();

		boolean enable_in_app();

		boolean TRACK_RUNS();

		long track_runs_after();

		long ZOOM();

		String TOKEN_PREFIX();

		boolean DEBUG();

		boolean disableBattery();

		String sku_register();

	}

	public interface Cloud {
		String BUG_SENSE();

		long ga_dispatch();

		String ga_id();

		String FIREBASE_URL();

		String AD_UNIT_ID();

		String PARSE_APP_ID();

		String PARSE_CLIENT_KEY();

		String PARSE_SERVER_URL();
		String WEB_URL();
	}

	public interface Strings {
		String Offline();

		String Online();

		String title();

	}
}
