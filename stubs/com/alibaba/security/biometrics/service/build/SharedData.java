// Stand-in for the Alibaba biometrics SDK's shared state data (com.alibaba.security.biometrics.service.build.SharedData).
package com.alibaba.security.biometrics.service.build;

import java.util.HashMap;

public class SharedData extends HashMap<String, Object> {
}
