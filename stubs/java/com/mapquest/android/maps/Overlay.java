package com.mapquest.android.maps;

/**
 * Stand-in for MapQuest maps (the renderer is not rebuilt): something laid on
 * the map.
 */
public abstract class Overlay {
}
