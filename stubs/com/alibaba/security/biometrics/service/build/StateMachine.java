// Stand-in for the Alibaba biometrics SDK's state machine (com.alibaba.security.biometrics.service.build.StateMachine):
// messages go through a Handler to the current state.
package com.alibaba.security.biometrics.service.build;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class StateMachine {
    public final Handler handler;
    private StateHandler currentState;

    public StateMachine(Looper looper) {
        handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                StateHandler state = currentState;
                if (state != null) {
                    state.processMessage(msg);
                }
            }
        };
    }

    public void transitionTo(StateBase state) {
        if (currentState instanceof StateBase) {
            ((StateBase) currentState).onExit();
        }
        currentState = (StateHandler) state;
        state.onEnter();
    }

    public StateHandler getCurrentState() {
        return currentState;
    }

    public void sendMessage(int what) {
        handler.sendEmptyMessage(what);
    }

    public static class Dispatcher {
        public static void dispatch(Handler handler, Message m) {
            if (handler != null && m != null) {
                handler.sendMessage(Message.obtain(m));
            }
        }

        public static void dispatch(Handler handler, StateMessage m) {
            if (handler != null && m != null) {
                handler.sendMessage(handler.obtainMessage(m.what, m.obj));
            }
        }
    }
}
