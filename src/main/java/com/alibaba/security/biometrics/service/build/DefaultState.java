/*
 * Fallback state that returns true for every message and acts on none. Its name is the fixed
 * string "DefaultState".
 */
package com.alibaba.security.biometrics.service.build;

import android.os.Message;

/**
 * 默认状态
 */
public final class DefaultState extends BaseState {
    /**
     * 构造函数
     *
     * @param machine 生物验证状态机
     */
    public DefaultState(BiometricsStateMachine machine) {
        super(machine);
    }

    @Override
    public final String getName() {
        return "DefaultState";
    }

    @Override
    public final boolean processMessage(Message msg) {
        // 所有消息都作为已处理返回
        return true;
    }
}
