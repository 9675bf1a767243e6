// Stand-in for the WeBank face SDK's verification step machine (com.webank.facelight.ui.FaceVerifyStatus). Keeps
// the ProGuard-renamed members the app calls: c(step) moves to a step and calls the screen's handler for it,
// i() is the current step, j() when it began, and d/h/f/k walk the action list of action mode.
package com.webank.facelight.ui;

import java.util.ArrayList;
import java.util.List;

public class FaceVerifyStatus {

    public enum Mode {
        ACT, REFLECTION
    }

    /** Actions of action mode. */
    public enum b {
        BLINKING, OPENMOUTH, SHAKEHEAD
    }

    /** Steps. */
    public enum c {
        PREVIEW, FINDFACE, LIVEPREPARE, FACELIVE, ACTPREPARE, ACTIVEDETECT, UPLOAD, OUTOFTIME, ERROR, FINISHED
    }

    /** Action-mode screen hooks: b shake head, c blink, n open mouth. */
    public interface e {
        boolean b();

        boolean c();

        boolean n();
    }

    /** Step handlers of the screen, one per step. */
    public interface f_2 {
        boolean d();

        boolean e();

        boolean f();

        boolean g();

        boolean h();

        boolean i();

        boolean j();

        boolean k();

        boolean l();

        boolean m();
    }

    private final f_2 handler;
    private final e actHandler;
    private volatile c step;
    private volatile long stepTime;
    private final List<b> actions = new ArrayList<>();
    private int actionIndex = -1;
    private boolean activeDetecting;

    public FaceVerifyStatus(f_2 handler) {
        this(handler, null);
    }

    public FaceVerifyStatus(f_2 handler, e actHandler) {
        this.handler = handler;
        this.actHandler = actHandler;
    }

    /** Moves to a step and runs the screen's handler for it. */
    public void c(c newStep) {
        step = newStep;
        stepTime = System.currentTimeMillis();
        if (handler == null || newStep == null) {
            return;
        }
        switch (newStep) {
            case PREVIEW: handler.d(); break;
            case FINDFACE: handler.e(); break;
            case LIVEPREPARE: handler.f(); break;
            case FACELIVE: handler.g(); break;
            case ACTPREPARE: handler.h(); break;
            case ACTIVEDETECT: handler.i(); break;
            case UPLOAD: handler.j(); break;
            case OUTOFTIME: handler.k(); break;
            case ERROR: handler.l(); break;
            case FINISHED: handler.m(); break;
        }
    }

    public c i() {
        return step;
    }

    public long j() {
        return stepTime;
    }

    /** Sets the action list, e.g. "1,2" (1 blink, 2 open mouth, 3 shake head). */
    public void d(String actionTypes) {
        actions.clear();
        actionIndex = -1;
        if (actionTypes == null) {
            return;
        }
        for (String s : actionTypes.split(",")) {
            s = s.trim();
            if (s.isEmpty()) continue;
            int n = Integer.parseInt(s);
            if (n >= 1 && n <= b.values().length) {
                actions.add(b.values()[n - 1]);
            }
        }
    }

    public void e(boolean detecting) {
        activeDetecting = detecting;
    }

    /** Action detection under way. */
    public boolean g() {
        return activeDetecting;
    }

    /** Current action. */
    public b h() {
        return actionIndex >= 0 && actionIndex < actions.size() ? actions.get(actionIndex) : null;
    }

    /** The current action is the last one. */
    public boolean f() {
        return actionIndex == actions.size() - 1;
    }

    /** Starts the next action (the first one after d), or goes to upload after the last. */
    public void k() {
        stepTime = System.currentTimeMillis();
        if (actionIndex < actions.size() - 1) {
            actionIndex++;
            if (actHandler != null) {
                switch (actions.get(actionIndex)) {
                    case BLINKING: actHandler.c(); break;
                    case OPENMOUTH: actHandler.n(); break;
                    case SHAKEHEAD: actHandler.b(); break;
                }
            }
        } else {
            activeDetecting = false;
            c(c.UPLOAD);
        }
    }
}
