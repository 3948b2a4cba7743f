/*
 * Holds a point and radius mapped from Firebase data; unknown JSON fields are skipped instead of
 * failing the mapping.
 */
package us.zalnonex.firebase;

import com.shaded.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Location {
    public double latitude;
    public double longitude;
    public double radius;
    public double getLatitude() {
        return latitude;
    }
    public double getLongitude() {
        return longitude;
    }
    @Override
    public String toString() {
        // Casts round coordinates to float precision and truncate the radius, so 12.9 prints as
        // radius=12m.
        return "Location [" + (float) latitude + "," + (float) longitude + ", radius="
                + (int) radius + "m]";
    }
    public double getRadius() {
        return radius;
    }
}
