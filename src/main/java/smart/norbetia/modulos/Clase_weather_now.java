/*
 * Holds a single set of present weather values as plain mutable fields, set all at once by a
 * 15-argument constructor and read or replaced one at a time through getter and setter pairs.
 * Compared with the forecast class it has no day text and carries current, min and max
 * temperatures instead of six periods. No method converts, checks or derives anything, so the
 * caller owns the consistency of every value.
 */
package smart.norbetia.modulos;

public class Clase_weather_now {
    
    /**
     * Stored as given with no range check, so the scale a caller uses is the scale getHumedity
     * returns.
     */
    private double humedity;
    private String icon;
    private String name_status;
    /**
     * Current, min and max are each kept in celsius, farenheit and kelvin as nine separate fields.
     * Changing one unit never updates the other two, so after setTemperature_current_celsius(25.0)
     * the farenheit and kelvin values still hold their earlier numbers until they are set as well.
     */
    private double temperature_current_celsius;
    private double temperature_current_farenheit;
    private double temperature_current_kelvin;
    /**
     * Nothing checks that min is not above max or that the current value lies between them.
     */
    private double temperature_min_celsius;
    private double temperature_min_farenheit;
    private double temperature_min_kelvin;
    private double temperature_max_celsius;
    private double temperature_max_farenheit;
    private double temperature_max_kelvin;
    /**
     * Wind speed, wind direction and pressure are stored exactly as passed, so a direction of 400
     * is not reduced to 40.
     */
    private double wind_speed;
    private double wind_degrees;
    private double pressure;

    /**
     * Arguments are positional: humedity, icon, name_status, then celsius, farenheit and kelvin
     * for current, min and max, then wind_speed, wind_degrees and pressure. Twelve of the doubles
     * sit next to each other, so swapped arguments compile without error and end up in the wrong
     * fields.
     */
    public Clase_weather_now(double humedity, String icon,
                             String name_status, double temperature_current_celsius,
                             double temperature_current_farenheit, double temperature_current_kelvin,
                             double temperature_min_celsius, double temperature_min_farenheit,
                             double temperature_min_kelvin, double temperature_max_celsius,
                             double temperature_max_farenheit, double temperature_max_kelvin,
                             double wind_speed, double wind_degrees, double pressure) {
        // Each field is assigned directly from its argument, so null strings and any double,
        // including NaN, are kept.
        this.humedity = humedity;
        this.icon = icon;
        this.name_status = name_status;
        this.temperature_current_celsius = temperature_current_celsius;
        this.temperature_current_farenheit = temperature_current_farenheit;
        this.temperature_current_kelvin = temperature_current_kelvin;
        this.temperature_min_celsius = temperature_min_celsius;
        this.temperature_min_farenheit = temperature_min_farenheit;
        this.temperature_min_kelvin = temperature_min_kelvin;
        this.temperature_max_celsius = temperature_max_celsius;
        this.temperature_max_farenheit = temperature_max_farenheit;
        this.temperature_max_kelvin = temperature_max_kelvin;
        this.wind_speed = wind_speed;
        this.wind_degrees = wind_degrees;
        this.pressure = pressure;
    }

    public double getHumedity() {
        return humedity;
    }

    public void setHumedity(double humedity) {
        this.humedity = humedity;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName_status() {
        return name_status;
    }

    public void setName_status(String name_status) {
        this.name_status = name_status;
    }

    /**
     * Returns the stored value with no conversion from the other two units.
     */
    public double getTemperature_current_celsius() {
        return temperature_current_celsius;
    }

    public void setTemperature_current_celsius(double temperature_current_celsius) {
        this.temperature_current_celsius = temperature_current_celsius;
    }

    public double getTemperature_current_farenheit() {
        return temperature_current_farenheit;
    }

    public void setTemperature_current_farenheit(double temperature_current_farenheit) {
        this.temperature_current_farenheit = temperature_current_farenheit;
    }

    public double getTemperature_current_kelvin() {
        return temperature_current_kelvin;
    }

    public void setTemperature_current_kelvin(double temperature_current_kelvin) {
        this.temperature_current_kelvin = temperature_current_kelvin;
    }

    public double getTemperature_min_celsius() {
        return temperature_min_celsius;
    }

    public void setTemperature_min_celsius(double temperature_min_celsius) {
        this.temperature_min_celsius = temperature_min_celsius;
    }

    public double getTemperature_min_farenheit() {
        return temperature_min_farenheit;
    }

    public void setTemperature_min_farenheit(double temperature_min_farenheit) {
        this.temperature_min_farenheit = temperature_min_farenheit;
    }

    public double getTemperature_min_kelvin() {
        return temperature_min_kelvin;
    }

    public void setTemperature_min_kelvin(double temperature_min_kelvin) {
        this.temperature_min_kelvin = temperature_min_kelvin;
    }

    public double getTemperature_max_celsius() {
        return temperature_max_celsius;
    }

    public void setTemperature_max_celsius(double temperature_max_celsius) {
        this.temperature_max_celsius = temperature_max_celsius;
    }

    public double getTemperature_max_farenheit() {
        return temperature_max_farenheit;
    }

    public void setTemperature_max_farenheit(double temperature_max_farenheit) {
        this.temperature_max_farenheit = temperature_max_farenheit;
    }

    public double getTemperature_max_kelvin() {
        return temperature_max_kelvin;
    }

    public void setTemperature_max_kelvin(double temperature_max_kelvin) {
        this.temperature_max_kelvin = temperature_max_kelvin;
    }

    /**
     * The wind and pressure accessors below read and write their fields directly, with no range or
     * unit handling.
     */
    public double getWind_speed() {
        return wind_speed;
    }

    public void setWind_speed(double wind_speed) {
        this.wind_speed = wind_speed;
    }

    public double getWind_degrees() {
        return wind_degrees;
    }

    public void setWind_degrees(double wind_degrees) {
        this.wind_degrees = wind_degrees;
    }

    public double getPressure() {
        return pressure;
    }

    public void setPressure(double pressure) {
        this.pressure = pressure;
    }
    
}
