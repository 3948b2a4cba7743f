package com.mapquest.android.maps;

/**
 * Stand-in for MapQuest maps (the renderer is not rebuilt): keeps the zoom
 * and centre of a map.
 */
public class MapController {
	public int zoom;
	public GeoPoint center;

	public void setZoom(int zoom) {
		this.zoom = zoom;
	}

	public void setCenter(GeoPoint center) {
		this.center = center;
	}
}
