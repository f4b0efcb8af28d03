/*
 * Value of one event sponsor, built by FuncionesUserSync.getEventCompanies, which lists the
 * sponsors sorted by name ignoring case. An id or logotype missing from the JSON reads as -1. The
 * description is read in the app's language, and images holds image ids, empty when none came.
 */
package smart.norbetia.moduloUserSync;

import java.util.ArrayList;

/**
 * A company (sponsor) of an event. logotype is the image id of its logo, 0 or -1 when it has
 * none.
 */
public class EventCompany {

    private int id;
    private String name;
    private String description;
    private String website;
    private int logotype;
    private ArrayList<Integer> images;

    public EventCompany(int id, String name, String description, String website, int logotype, ArrayList<Integer> images) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.website = website;
        this.logotype = logotype;
        this.images = images;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getWebsite() {
        return website;
    }

    public int getLogotype() {
        return logotype;
    }

    public ArrayList<Integer> getimages() {
        return images;
    }

}
