/*
 * Plain holder for four strings describing a user profile: first name, picture URL, last name and
 * headline, each with a getter and setter and no derived values.
 */
package smart.norbetia.moduloUserSync;

public class EventCommonLinkedinUser {

    private String first_name;
    private String picture_url;
    private String last_name;
    private String headline;

    /**
     * Note the order: picture_url sits between the two name parameters, so passing first and last
     * name side by side would store the last name as the picture URL.
     */
    public EventCommonLinkedinUser(String first_name, String picture_url, String last_name, String headline) {

        this.first_name = first_name;
        this.picture_url = picture_url;
        this.last_name = last_name;
        this.headline = headline;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public void setPicture_url(String picture_url) {
        this.picture_url = picture_url;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

}
