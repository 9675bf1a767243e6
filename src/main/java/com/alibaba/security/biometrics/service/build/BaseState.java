/*
 * Abstract base for the biometrics state machine's states. The constructor copies the machine's
 * service, the service's params, the frame buffer and the shared data into public fields, so
 * subclasses read them directly. Messages go back through the machine's handler. onEnter defers to
 * the parent, and onExit is locked empty.
 */
package com.alibaba.security.biometrics.service.build;

import android.os.Message;

import com.alibaba.security.biometrics.service.ALBiometricsService;
import com.alibaba.security.biometrics.service.model.params.ALBiometricsParams;

/**
 * 生物验证状态基类
 */
public abstract class BaseState extends StateBase implements StateHandler {
    /**
     * 打印标签
     */
    public static final String TAG = "StateMachine";
    /**
     * 归属的状态机
     */
    public BiometricsStateMachine machine;

    /**
     * ALBiometricsService
     */
    public ALBiometricsService service;
    /**
     * 入参
     */
    public ALBiometricsParams params;
    /**
     * 上下文: 帧缓存
     */
    public FrameBuffer frameBuffer;
    /**
     * 上下文: 共享数据
     */
    public SharedData sharedData;

    /**
     * 构造函数
     *
     * @param machine 生物验证状态机
     */
    public BaseState(BiometricsStateMachine machine) {
        // The machine is stored first because the service is read from it, and the service must be
        // set before its params can be read.
        this.machine = machine;
        this.service = this.machine.service;
        this.params = service.getParams();
        frameBuffer = this.machine.frameBuffer;
        sharedData = this.machine.sharedData;
    }

    /**
     * 设置一次性入参
     *
     * @param p 入参
     */
    public final void setParams(ALBiometricsParams p) {
        // A null argument keeps the params taken from the service at construction.
        if (p != null) {
            params = p;
        }
    }

    /**
     * 发送消息到状态机
     */
    public final void sendMessage(Message m) {
        StateMachine.Dispatcher.dispatch(machine.handler, m);
    }

    /**
     * 指定状态发送状态机消息
     *
     * @param msg 状态机消息
     */
    public final void sendStateMessage(StateMessage msg) {
        // A null message is dropped, not dispatched.
        if (msg != null) {
            StateMachine.Dispatcher.dispatch(machine.handler, msg);
        }
    }

    @Override
    public void onEnter() {
        super.onEnter();
    }

    /**
     * This is final and empty, so no subclass can run code on exit.
     */
    @Override
    public final void onExit() {
    }

    /**
     * 获取状态名字
     *
     * @return 状态名字
     */
    public abstract String getName();
}
