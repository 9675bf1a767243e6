// Stand-in for the WeBank OCR SDK's preview scale types (com.webank.mbank.ocr.ui.component.ScaleType).
package com.webank.mbank.ocr.ui.component;

public enum ScaleType {
    CROP_CENTER, CROP_START, CROP_END, FIT_CENTER, FIT_START, FIT_END
}
