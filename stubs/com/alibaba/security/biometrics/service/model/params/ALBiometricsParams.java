// Stand-in for the Alibaba biometrics SDK's input params (com.alibaba.security.biometrics.service.model.params.ALBiometricsParams).
package com.alibaba.security.biometrics.service.model.params;

public class ALBiometricsParams {
}
