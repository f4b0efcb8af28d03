/*
 * Callback that receives a chosen age range and which genders to include.
 */
package smart.norbetia.meetme.interactors;

public interface OnFilterConfiguredListener {

    void onFilterConfigured(int ageMin, int ageMax, boolean male, boolean female);
}
