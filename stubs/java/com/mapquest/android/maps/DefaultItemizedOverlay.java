package com.mapquest.android.maps;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MapQuest maps (the renderer is not rebuilt): marked points
 * shown with one marker; nothing is drawn.
 */
public class DefaultItemizedOverlay extends Overlay {
	public final Drawable marker;
	public final List<OverlayItem> items = new ArrayList<OverlayItem>();

	public DefaultItemizedOverlay(Drawable marker) {
		this.marker = marker;
	}

	public void addItem(OverlayItem item) {
		items.add(item);
	}
}
