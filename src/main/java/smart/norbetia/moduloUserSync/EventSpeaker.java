/*
 * Value of one event speaker, built by FuncionesUserSync.getEventSpeakers, which sorts speakers by
 * name ignoring case. companyId is read from the "company" field and is -1 when that field is
 * absent or null. Position and biography are read in the app's language when they come per
 * language. images holds image ids and is empty when none came.
 */
package smart.norbetia.moduloUserSync;

import java.util.ArrayList;

/**
 * A speaker of an event. companyId is the id of the EventCompany the speaker belongs to.
 */
public class EventSpeaker {

    private int id;
    private String name;
    private String position;
    private String biography;
    private int companyId;
    private String companyName;
    private ArrayList<Integer> images;

    public EventSpeaker(int id, String name, String position, String biography, int companyId, String companyName, ArrayList<Integer> images) {
        this.id = id;
        this.name = name;
        this.position = position;
        this.biography = biography;
        this.companyId = companyId;
        this.companyName = companyName;
        this.images = images;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getBiography() {
        return biography;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public ArrayList<Integer> getimages() {
        return images;
    }

}
