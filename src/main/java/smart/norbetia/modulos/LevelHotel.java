/*
 * Holds a level id, a name and a timestamp string, and turns that string into epoch milliseconds
 * on request. getts_m parses ts again on every call rather than caching the result, so changing ts
 * through setts changes what getts_m returns next.
 */
package smart.norbetia.modulos;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LevelHotel
{
    private int id_level;
    private String level_name;
    private String ts;

    private long ts_m;

    public LevelHotel(int id_level, String level_name, String ts)
    {
        this.id_level = id_level;
        this.level_name = level_name;
        this.ts = ts;
    }

    public int getid_level()
    {
        return id_level;
    }

    public void setid_level(int id_level)
    {
        this.id_level = id_level;
    }

    public String getlevel_name()
    {
        return level_name;
    }

    public void setlevel_name(String level_name)
    {
        this.level_name = level_name;
    }

    public String getts()
    {
        return ts;
    }

    public void setts(String ts)
    {
        this.ts = ts;
    }

    /**
     * Parses ts with the pattern yyyy-MM-dd HH:mm:ss in the JVM's default time zone and returns
     * milliseconds since the epoch. It returns 0 when ts is null or cannot be parsed, for example
     * a string with a different separator between the date and the time.
     */
    public long getts_m()
    {
        DateFormat formatter = null;
        Date date = null;
        long unixtime = 0;
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads.
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        if(this.ts != null)
        {
            try
            {
                date = formatter.parse(this.ts);
            } catch (ParseException e)
            {
                // On a parse failure the stack trace is printed and date stays null, so the method
                // returns 0.
                e.printStackTrace();
            }

            if(date != null)
            {
                unixtime = date.getTime();
            }
        }


        return unixtime;
    }

    public void setts_m(long ts_m)
    {
        this.ts_m = ts_m;
    }


}
