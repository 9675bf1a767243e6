/*
 * Carries the recognised fields as plain Strings with no checks or parsing, so registeDate and
 * issueDate keep whatever text form they arrive in.
 */
package app.ralbetix.data;

/**
 * Front page of a vehicle licence as read by OCR.
 */
public class VehicleLicenseInfo {
    public String orderNo;
    public String ocrId;
    public String sign;
    public String imageSrc;
    public String plateNo;
    public String vehicleType;
    public String owner;
    public String address;
    public String useCharacter;
    public String model;
    public String vin;
    public String engineNo;
    public String registeDate;
    public String issueDate;
    public String licenseStamp;
}
