/*
 * Declares the app's two custom permission names as string constants for use in code.
 */
package es.obnotix.bonbonland;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="es.obnotix.bonbonland.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE="es.obnotix.bonbonland.permission.MAPS_RECEIVE";
    }
}
