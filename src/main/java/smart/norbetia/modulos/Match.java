/*
 * Holds one match record as a mutable bean with twelve values: service, booking, a closed flag,
 * the day, custom-data settings, a player list, the turn and the court. The one constructor sets
 * every field, and each has a getter and setter with no parsing or validation. customData, day and
 * listPaxes stay raw strings, and this class does not parse or check them.
 */
package smart.norbetia.modulos;

public class Match
{
    private int serviceBooking;
    private int service;
    /**
     * This is an int rather than a boolean, and the class gives its values no meaning.
     */
    private int closed;
    private String day;
    private String customData;
    /**
     * The getter is named getcustomData_shared, not is-prefixed, so bean tools that expect isX for
     * booleans may not find it.
     */
    private boolean customData_shared;
    private int customData_mode;
    private int customData_level;
    private int customData_availablePax;
    /**
     * This is a single String, not a list of ListPaxes objects; this class does no conversion
     * between the two.
     */
    private String listPaxes;
    private int turn;
    private int court;

    /**
     * The parameter order differs from the field order: service comes first, and serviceBooking is
     * tenth, just before turn and court. Eight of the parameters are int, so a call with misplaced
     * ints still compiles.
     */
    public Match(int service,
                 int closed,
                 String day,
                 String customData,
                 boolean customData_shared,
                 int customData_mode,
                 int customData_level,
                 int customData_availablePax,
                 String listPaxes,
                 int serviceBooking,
                 int turn,
                 int court)
    {
        this.service = service;
        this.closed = closed;
        this.day = day;
        this.customData = customData;
        this.customData_shared = customData_shared;
        this.customData_mode = customData_mode;
        this.customData_level = customData_level;
        this.customData_availablePax = customData_availablePax;
        this.listPaxes = listPaxes;
        this.serviceBooking = serviceBooking;
        this.turn = turn;
        this.court = court;
    }

    public int getservice()
    {
        return service;
    }

    public void setservice(int service)
    {
        this.service = service;
    }

    public int getclosed()
    {
        return closed;
    }

    public void setclosed(int closed)
    {
        this.closed = closed;
    }

    public String getday()
    {
        return day;
    }

    public void setday(String day)
    {
        this.day = day;
    }

    public String getcustomData()
    {
        return customData;
    }

    public void setcustomData(String customData)
    {
        this.customData = customData;
    }

    public boolean getcustomData_shared()
    {
        return customData_shared;
    }

    public void setcustomData_shared(boolean customData_shared)
    {
        this.customData_shared = customData_shared;
    }

    public int getcustomData_mode()
    {
        return customData_mode;
    }

    public void setcustomData_mode(int customData_mode)
    {
        this.customData_mode = customData_mode;
    }

    public int getcustomData_level()
    {
        return customData_level;
    }

    public void setcustomData_level(int customData_level)
    {
        this.customData_level = customData_level;
    }

    public int getcustomData_availablePax()
    {
        return customData_availablePax;
    }

    public void setcustomData_availablePax(int customData_availablePax)
    {
        this.customData_availablePax = customData_availablePax;
    }

    public String getlistPaxes()
    {
        return listPaxes;
    }

    public void setlistPaxes(String listPaxes)
    {
        this.listPaxes = listPaxes;
    }

    public int getserviceBooking()
    {
        return serviceBooking;
    }

    public void setserviceBooking(int serviceBooking)
    {
        this.serviceBooking = serviceBooking;
    }

    public int getturn()
    {
        return turn;
    }

    public void setturn(int turn)
    {
        this.turn = turn;
    }

    public int getcourt()
    {
        return court;
    }

    public void setcourt(int court)
    {
        this.court = court;
    }
}
