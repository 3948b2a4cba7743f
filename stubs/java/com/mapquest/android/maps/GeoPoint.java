package com.mapquest.android.maps;

/**
 * Stand-in for MapQuest maps (the renderer is not rebuilt): a point on the map.
 */
public class GeoPoint {
	public final double latitude;
	public final double longitude;

	public GeoPoint(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
