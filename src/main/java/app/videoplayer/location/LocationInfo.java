/*
 * A plain holder of three public strings; the class does no parsing or checking of them.
 */
package app.videoplayer.location;

/**
 * The user's configured place ("province city" and their codes), from
 * ActivityLauncher.getLocation().
 */
public class LocationInfo {

    public String address;
    public String provinceCode;
    public String cityCode;
}
