/*
 * Groups a year label with the list of stays filed under it. The list is stored and returned by
 * reference, so edits made through either side change the same list, and nothing checks that its
 * entries share that year.
 */
package smart.norbetia.modulos;

import java.util.ArrayList;

public class User_Establishments_Year {

    private String Year;
    ArrayList<User_Establishments> arrayListUser_Establishments;

    public User_Establishments_Year(String year, ArrayList<User_Establishments> arrayListUser_Establishments) {
        Year = year;
        this.arrayListUser_Establishments = arrayListUser_Establishments;
    }

    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }

    public ArrayList<User_Establishments> getArrayListUser_Establishments() {
        return arrayListUser_Establishments;
    }

    public void setArrayListUser_Establishments(ArrayList<User_Establishments> arrayListUser_Establishments) {
        this.arrayListUser_Establishments = arrayListUser_Establishments;
    }
}
