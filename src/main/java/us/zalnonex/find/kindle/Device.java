/*
 * Holds one device record, read by Jackson from a Firebase snapshot in DeviceDetailFragment. The
 * fragment reads the package-private fields directly, and the getters expose the same values.
 */
package us.zalnonex.find.kindle;

import com.shaded.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

import us.zalnonex.firebase.Location;

/**
 * Keys in the stored data that have no matching field are skipped instead of failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Device {
	Device() {
	}

	String objectId;
	String name;
	Date updatedAt;
	public String installationId;
	/**
	 * These defaults give non-null values when stored data lacks those keys.
	 */
	Date online = new Date();
	Date offline = new Date();
	boolean live;
	String speak = "";
	Location location = new Location();
	/**
	 * The fragment passes battery * 100 to its battery text, so 0.5 is shown from the value 50.0.
	 */
	float battery;
	String app;

	public Date getUpdatedAt() {
		return updatedAt;
	}

	public String getName() {
		return name;
	}

	public String getObjectId() {
		return objectId;
	}

	@Override
	public String toString() {
		return "Device [objectId=" + objectId + ", name=" + name
				+ ", updatedAt=" + updatedAt + ", installationId="
				+ installationId + ", online=" + online + ", offline="
				+ offline + ", live=" + live + ", speak=" + speak
				+ ", location=" + location + ", battery=" + battery + ", app="
				+ app + "]";
	}

	public String getInstallationId() {
		return installationId;
	}

	public Date getOnline() {
		return online;
	}

	public Date getOffline() {
		return offline;
	}

	public boolean isLive() {
		return live;
	}

	public String getSpeak() {
		return speak;
	}

	public Location getLocation() {
		return location;
	}

	public float getBattery() {
		return battery;
	}

	public String getApp() {
		return app;
	}

}
