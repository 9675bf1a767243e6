// Stand-in for TUICalling's call signalling model (com.tencent.liteav.model.CallModel): a call
// invitation travels as a custom IM message whose JSON has businessID "av_call" and an action.
package com.tencent.liteav.model;

import com.tencent.imsdk.v2.V2TIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

public class CallModel implements Serializable {
    public static final String BUSINESS_ID = "av_call";
    public static final int VIDEO_CALL_ACTION_UNKNOWN = -1;
    public static final int VIDEO_CALL_ACTION_DIALING = 1;
    public static final int VIDEO_CALL_ACTION_SPONSOR_CANCEL = 2;
    public static final int VIDEO_CALL_ACTION_REJECT = 3;
    public static final int VIDEO_CALL_ACTION_HANGUP = 5;

    public int action = VIDEO_CALL_ACTION_UNKNOWN;
    public String callId;
    public int callType;
    public String sender;
    public String groupId;

    /** The call signal a message carries, or null when it carries none. */
    public static CallModel convert2VideoCallData(V2TIMMessage message) {
        if (message == null || message.getCustomElem() == null || message.getCustomElem().getData() == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(new String(message.getCustomElem().getData()));
            if (!BUSINESS_ID.equals(json.optString("businessID"))) {
                return null;
            }
            CallModel model = new CallModel();
            model.action = json.optInt("action", VIDEO_CALL_ACTION_UNKNOWN);
            model.callId = json.optString("call_id");
            model.callType = json.optInt("call_type");
            model.sender = message.getSender();
            model.groupId = message.getGroupID();
            return model;
        } catch (JSONException e) {
            return null;
        }
    }
}
