// Stand-in for the WeBank OCR SDK's vehicle licence back page (com.webank.mbank.ocr.net.VehicleLicenseResultTranscript).
package com.webank.mbank.ocr.net;

public class VehicleLicenseResultTranscript {
    public String orderNo;
    public String ocrId;
    public String sign;
    public String imageSrc;
    public String authorizedCarryCapacity;
    public String authorizedLoadQuality;
    public String fileNumber;
    public String total;
    public String inspectionRecord;
    public String externalDimensions;
    public String totalQuasiTractionMass;
    public String curbWeright;
    public String licensePlateNum;
}
