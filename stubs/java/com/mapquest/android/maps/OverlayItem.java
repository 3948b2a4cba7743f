package com.mapquest.android.maps;

/**
 * Stand-in for MapQuest maps (the renderer is not rebuilt): a marked point.
 */
public class OverlayItem {
	public final GeoPoint point;
	public final String title;
	public final String snippet;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
		this.title = title;
		this.snippet = snippet;
	}
}
