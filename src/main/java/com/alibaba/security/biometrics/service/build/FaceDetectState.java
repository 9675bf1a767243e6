/*
 * Face detection state. On entry it marks the shared detect context as being in the face-detect
 * phase. Only messages with what 99 that carry an ABFaceFrame are handled. Each such frame is
 * turned into a FaceResult, stored in the context's result, and followed by message 100 to the
 * machine. Any other message code returns false.
 */
package com.alibaba.security.biometrics.service.build;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Message;

import com.alibaba.security.biometrics.service.model.ABDetectContext;
import com.alibaba.security.biometrics.service.model.detector.ABFaceFrame;

/**
 * 人脸检测
 */
public final class FaceDetectState extends BaseState {

    /**
     * 构造函数
     *
     * @param machine 生物验证状态机
     */
    public FaceDetectState(BiometricsStateMachine machine) {
        super(machine);
    }

    @Override
    public final boolean processMessage(Message msg) {
        // A what-99 message with a null obj still returns true, but it stores no result and sends
        // no 100.
        switch (msg.what) {
            case 99:
                if (msg.obj != null) {
                    // The cast assumes obj is an ABFaceFrame; any other type throws
                    // ClassCastException.
                    ABFaceFrame faceFrame = (ABFaceFrame) msg.obj;
                    handleFaceFrame(faceFrame);
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void onEnter() {
        super.onEnter();
        ABDetectContext.getInstance().setCurrentPhase(DetectPhase.FACE_DETECT);
    }

    /**
     * 处理人脸帧
     *
     * @param faceFrame 人脸帧
     */
    private void handleFaceFrame(ABFaceFrame faceFrame) {
        // A fresh result is built for every frame, and fields that are not set keep their
        // defaults.
        FaceResult faceResult = new FaceResult();
        // 设置公共结果
        if (faceFrame != null && faceFrame.getDetectInfo() != null) {

            // 设置纹理变化率
            if (faceFrame.getDetectInfo().getTextureRate() > 0) {
                // A positive texture rate wins; otherwise the base rate is used if it is at least
                // 0. For example, rates 0 and 0.3 give 0.3, and two negative rates leave it unset.
                faceResult.setTextureRate(faceFrame.getDetectInfo().getTextureRate());
            } else if (faceFrame.getDetectInfo().getBaseTextureRate() >= 0) {
                faceResult.setTextureRate(faceFrame.getDetectInfo().getBaseTextureRate());
            }

            // 设置镜片反光率
            if (faceFrame.getDetectInfo().getGlassReflectRate() >= 0) {
                // Negative reflect and noise rates count as absent.
                faceResult.setGlassReflectRate(faceFrame.getDetectInfo().getGlassReflectRate());
            }
            // 设置噪点率
            if (faceFrame.getDetectInfo().getNoiseRate() >= 0) {
                faceResult.setNoiseRate(faceFrame.getDetectInfo().getNoiseRate());
            }

            // 设置图片原始宽高
            faceResult.setImageWidth(faceFrame.getImageWidth());
            faceResult.setImageHeight(faceFrame.getImageHeight());
            // 设置图片缩放宽高
            faceResult.setScaledWidth(faceFrame.getDetectInfo().getScaledWidth());
            faceResult.setScaledHeight(faceFrame.getDetectInfo().getScaledHeight());

            faceResult.setBrightness(faceFrame.getDetectInfo().getBrightness());
            faceResult.setBlurScore(faceFrame.getDetectInfo().getBlurScore());
            faceResult.setFaceQuality(faceFrame.getDetectInfo().getFaceQuality());
            faceResult.setYaw(faceFrame.getDetectInfo().getYaw());
            faceResult.setPitch(faceFrame.getDetectInfo().getPitch());
            faceResult.setRoll(faceFrame.getDetectInfo().getRoll());
        }

        // 识别到人脸
        if (faceFrame != null && faceFrame.hasFace()) {
            // 是否检测到人脸
            faceResult.setFacesDetected(faceFrame.facesDetected());

            // 设置人脸坐标
            if (faceFrame.getFacePos() != null) {
                // Copying into new RectF and Rect objects keeps later changes to the frame's own
                // rectangles out of the result.
                faceResult.setFacePos(new RectF(faceFrame.getFacePos()));
            }

            // 设置人脸大小
            if (faceFrame.getFaceSize() != null) {
                faceResult.setFaceSize(new Rect(faceFrame.getFaceSize()));
            }

            // 设置中心区域覆盖度
            if (faceFrame.getDetectInfo() != null) {
                // Detect info is checked again because this branch depends only on hasFace.
                faceResult.setCenterCoverage(faceFrame.getDetectInfo().getCenterCoverage());
            }

            // 设置结果与图像
            if (faceFrame.getExts() != null && faceFrame.getExts().containsKey("K_RESULT")) {
                faceResult.setResult(faceFrame.getExts().getBoolean("K_RESULT", false));
                // Image data comes from the first buffered frame, not the current one. It is taken
                // only when the result is true and the buffer is non-empty.
                if (faceResult.getResult() && frameBuffer.getFrames() != null && frameBuffer.getFrames().size() > 0) {
                    faceResult.setImageData(((ABFaceFrame) frameBuffer.getFrames().get(0)).getImageData());
                }
            }

            if (faceFrame.getExts() != null && faceFrame.getExts().containsKey("K_ERROR_CODE")) {
                faceResult.setErrorCodes(faceFrame.getExts().getIntArray("K_ERROR_CODE"));
            }
        }
        // A result is stored even without a face. It then holds only the common metrics, or
        // nothing at all if detect info was null.
        ABDetectContext.getInstance().getResult().setFaceResult(faceResult);
        // Message 100 is sent only after the result is stored, once for each frame handled here.
        machine.sendMessage(100);
    }


    @Override
    public final String getName() {
        return "FaceDetectState";
    }
}
