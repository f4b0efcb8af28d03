/*
 * Records one stay of the user at an establishment: hotel id, user type, check-in and check-out
 * strings, room and client id, each with a getter and setter. The year is not stored;
 * getYear_CheckIn cuts it from the check-in string on each call.
 */
package smart.norbetia.modulos;

public class User_Establishments {

    private Integer Id_Hotel;
    private String User_Type;
    private String User_CheckIn;
    private String User_CheckOut;
    private String User_Room;
    private int CliId;


    /**
     * Never assigned; getYear_CheckIn computes its value from User_CheckIn instead.
     */
    private String Year_CheckIn;

    /**
     * CliId arrives as an Integer and is unboxed into an int, so passing null throws
     * NullPointerException.
     */
    public User_Establishments(Integer id_Hotel, String user_Type, String user_CheckIn, String user_CheckOut, String user_Room, Integer CliId) {
        Id_Hotel = id_Hotel;
        User_Type = user_Type;
        User_CheckIn = user_CheckIn;
        User_CheckOut = user_CheckOut;
        User_Room = user_Room;
        this.CliId = CliId;

    }

    public int getCliId() {
        return CliId;
    }

    /**
     * Returns the text before the first hyphen, so a check-in of the form yyyy-MM-dd gives its
     * four-digit year. Text without a hyphen comes back whole, and a null check-in throws
     * NullPointerException.
     */
    public String getYear_CheckIn() {
        return User_CheckIn.split("-")[0];
    }

    public void setCliId(int cliId) {
        CliId = cliId;
    }

    public Integer getId_Hotel() {
        return Id_Hotel;
    }

    public void setId_Hotel(Integer id_Hotel) {
        Id_Hotel = id_Hotel;
    }

    public String getUser_Type() {
        return User_Type;
    }

    public void setUser_Type(String user_Type) {
        User_Type = user_Type;
    }

    public String getUser_CheckIn() {
        return User_CheckIn;
    }

    public void setUser_CheckIn(String user_CheckIn) {
        User_CheckIn = user_CheckIn;
    }

    public String getUser_CheckOut() {
        return User_CheckOut;
    }

    public void setUser_CheckOut(String user_CheckOut) {
        User_CheckOut = user_CheckOut;
    }

    public String getUser_Room() {
        return User_Room;
    }

    public void setUser_Room(String user_Room) {
        User_Room = user_Room;
    }
}
