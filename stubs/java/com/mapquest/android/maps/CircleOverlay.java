package com.mapquest.android.maps;

import android.graphics.Paint;

/**
 * Stand-in for MapQuest maps (the renderer is not rebuilt): a circle of a
 * radius in meters around a point; nothing is drawn.
 */
public class CircleOverlay extends Overlay {
	public final GeoPoint center;
	public final double radius;
	public final Paint paint;

	public CircleOverlay(GeoPoint center, double radius, Paint paint) {
		this.center = center;
		this.radius = radius;
		this.paint = paint;
	}
}
