/*
 * Exposes one permission name as a string constant for other code to reference.
 */
package us.zalnonex.findme;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "us.zalnonex.findme.permission.C2D_MESSAGE";
    }
}
