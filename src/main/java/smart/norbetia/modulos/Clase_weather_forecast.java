/*
 * Holds one forecast entry as plain mutable values, with no computation, conversion or validation
 * anywhere in the class. The constructor takes all 25 values in one positional call, and each
 * field has a matching getter and setter that read or replace it directly. Values leave an
 * instance exactly as they were put in, so every rule about units, ranges or consistency between
 * related fields has to be kept by whoever builds or changes the object.
 */
package smart.norbetia.modulos;

public class Clase_weather_forecast {
    
    /**
     * Kept as the exact String passed in; nothing parses or checks it, so null or an empty string
     * is stored and returned unchanged.
     */
    private String day;
    /**
     * Stored as given with no range check, so getHumedity returns whatever scale the caller used,
     * whether 65.0 or 0.65.
     */
    private double humedity;
    /**
     * The icon and name_status texts are stored and returned as given, and null is accepted.
     */
    private String icon;
    private String name_status;
    /**
     * The 18 temperature fields form six periods (day, min, max, night, evening, morning) with
     * three units each, and every unit is its own independent field. Nothing converts between
     * them, so setTemperature_day_celsius(20.0) leaves the farenheit and kelvin values of that
     * period at whatever they held before, for example 50.0 and 283.15. A caller that wants the
     * three units to agree must set all three.
     */
    private double temperature_day_celsius;
    private double temperature_day_farenheit;
    private double temperature_day_kelvin;
    private double temperature_min_celsius;
    private double temperature_min_farenheit;
    private double temperature_min_kelvin;
    private double temperature_max_celsius;
    private double temperature_max_farenheit;
    private double temperature_max_kelvin;
    private double temperature_night_celsius;
    private double temperature_night_farenheit;
    private double temperature_night_kelvin;
    private double temperature_evening_celsius;
    private double temperature_evening_farenheit;
    private double temperature_evening_kelvin;
    private double temperature_morning_celsius;
    private double temperature_morning_farenheit;
    private double temperature_morning_kelvin;
    /**
     * Wind and pressure are plain doubles with no unit attached and no normalisation, so a
     * wind_degrees of 370 or -10 is kept exactly as passed.
     */
    private double wind_speed;
    private double wind_degrees;
    private double pressure;
        
    /**
     * All 25 arguments are positional, and 21 of them are consecutive doubles, so two swapped
     * arguments still compile and silently land in the wrong fields. The order is day, humedity,
     * icon, name_status, then celsius, farenheit and kelvin for each period in the order day, min,
     * max, night, evening, morning, then wind_speed, wind_degrees and pressure.
     */
    public Clase_weather_forecast(String day, double humedity, String icon,
                                  String name_status, double temperature_day_celsius,
                                  double temperature_day_farenheit, double temperature_day_kelvin,
                                  double temperature_min_celsius, double temperature_min_farenheit,
                                  double temperature_min_kelvin, double temperature_max_celsius,
                                  double temperature_max_farenheit, double temperature_max_kelvin,
                                  double temperature_night_celsius, double temperature_night_farenheit,
                                  double temperature_night_kelvin, double temperature_evening_celsius,
                                  double temperature_evening_farenheit, double temperature_evening_kelvin,
                                  double temperature_morning_celsius, double temperature_morning_farenheit,
                                  double temperature_morning_kelvin, double wind_speed, double wind_degrees, double pressure) {
        // Each argument is copied straight into its field with no defaults or checks, so a 0 or
        // NaN passed here is what the matching getter later returns.
        this.day = day;
        this.humedity = humedity;
        this.icon = icon;
        this.name_status = name_status;
        this.temperature_day_celsius = temperature_day_celsius;
        this.temperature_day_farenheit = temperature_day_farenheit;
        this.temperature_day_kelvin = temperature_day_kelvin;
        this.temperature_min_celsius = temperature_min_celsius;
        this.temperature_min_farenheit = temperature_min_farenheit;
        this.temperature_min_kelvin = temperature_min_kelvin;
        this.temperature_max_celsius = temperature_max_celsius;
        this.temperature_max_farenheit = temperature_max_farenheit;
        this.temperature_max_kelvin = temperature_max_kelvin;
        this.temperature_night_celsius = temperature_night_celsius;
        this.temperature_night_farenheit = temperature_night_farenheit;
        this.temperature_night_kelvin = temperature_night_kelvin;
        this.temperature_evening_celsius = temperature_evening_celsius;
        this.temperature_evening_farenheit = temperature_evening_farenheit;
        this.temperature_evening_kelvin = temperature_evening_kelvin;
        this.temperature_morning_celsius = temperature_morning_celsius;
        this.temperature_morning_farenheit = temperature_morning_farenheit;
        this.temperature_morning_kelvin = temperature_morning_kelvin;
        this.wind_speed = wind_speed;
        this.wind_degrees = wind_degrees;
        this.pressure = pressure;
    }

    /**
     * Returns the stored reference itself, which is null if null was given to the constructor or
     * to setDay.
     */
    public String getDay() {
        return day;
    }

    /**
     * Every setter replaces its single field and touches no other field, so a half-finished
     * sequence of setter calls can leave the object with mixed values from an old and a new
     * forecast.
     */
    public void setDay(String day) {
        this.day = day;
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
     * The getter and setter pairs from here on follow the field order, with celsius, farenheit and
     * kelvin repeated for each period.
     */
    public double getTemperature_day_celsius() {
        return temperature_day_celsius;
    }

    public void setTemperature_day_celsius(double temperature_day_celsius) {
        this.temperature_day_celsius = temperature_day_celsius;
    }

    public double getTemperature_day_farenheit() {
        return temperature_day_farenheit;
    }

    public void setTemperature_day_farenheit(double temperature_day_farenheit) {
        this.temperature_day_farenheit = temperature_day_farenheit;
    }

    public double getTemperature_day_kelvin() {
        return temperature_day_kelvin;
    }

    public void setTemperature_day_kelvin(double temperature_day_kelvin) {
        this.temperature_day_kelvin = temperature_day_kelvin;
    }

    /**
     * The min and max values are independent fields, and nothing checks that min is not above max
     * or that the day value falls between them.
     */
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
     * The night, evening and morning temperatures follow the same pattern as the day values and
     * are not derived from them.
     */
    public double getTemperature_night_celsius() {
        return temperature_night_celsius;
    }

    public void setTemperature_night_celsius(double temperature_night_celsius) {
        this.temperature_night_celsius = temperature_night_celsius;
    }

    public double getTemperature_night_farenheit() {
        return temperature_night_farenheit;
    }

    public void setTemperature_night_farenheit(double temperature_night_farenheit) {
        this.temperature_night_farenheit = temperature_night_farenheit;
    }

    public double getTemperature_night_kelvin() {
        return temperature_night_kelvin;
    }

    public void setTemperature_night_kelvin(double temperature_night_kelvin) {
        this.temperature_night_kelvin = temperature_night_kelvin;
    }

    public double getTemperature_evening_celsius() {
        return temperature_evening_celsius;
    }

    public void setTemperature_evening_celsius(double temperature_evening_celsius) {
        this.temperature_evening_celsius = temperature_evening_celsius;
    }

    public double getTemperature_evening_farenheit() {
        return temperature_evening_farenheit;
    }

    public void setTemperature_evening_farenheit(double temperature_evening_farenheit) {
        this.temperature_evening_farenheit = temperature_evening_farenheit;
    }

    public double getTemperature_evening_kelvin() {
        return temperature_evening_kelvin;
    }

    public void setTemperature_evening_kelvin(double temperature_evening_kelvin) {
        this.temperature_evening_kelvin = temperature_evening_kelvin;
    }

    public double getTemperature_morning_celsius() {
        return temperature_morning_celsius;
    }

    public void setTemperature_morning_celsius(double temperature_morning_celsius) {
        this.temperature_morning_celsius = temperature_morning_celsius;
    }

    public double getTemperature_morning_farenheit() {
        return temperature_morning_farenheit;
    }

    public void setTemperature_morning_farenheit(double temperature_morning_farenheit) {
        this.temperature_morning_farenheit = temperature_morning_farenheit;
    }

    public double getTemperature_morning_kelvin() {
        return temperature_morning_kelvin;
    }

    public void setTemperature_morning_kelvin(double temperature_morning_kelvin) {
        this.temperature_morning_kelvin = temperature_morning_kelvin;
    }

    /**
     * Wind speed is returned as given with no unit conversion, so its unit is whatever the caller
     * supplied.
     */
    public double getWind_speed() {
        return wind_speed;
    }

    public void setWind_speed(double wind_speed) {
        this.wind_speed = wind_speed;
    }

    /**
     * Returns the direction exactly as stored, with no wrapping into a 0 to 360 range.
     */
    public double getWind_degrees() {
        return wind_degrees;
    }

    public void setWind_degrees(double wind_degrees) {
        this.wind_degrees = wind_degrees;
    }

    /**
     * Pressure is returned unchanged and has no link to any other field.
     */
    public double getPressure() {
        return pressure;
    }

    public void setPressure(double pressure) {
        this.pressure = pressure;
    }
    
}
