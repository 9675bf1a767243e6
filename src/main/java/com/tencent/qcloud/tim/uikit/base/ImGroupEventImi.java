/*
 * Defines distinct int group event codes from 1 to 10. None of them is 0, so a code of 0 matches
 * no constant here.
 */
package com.tencent.qcloud.tim.uikit.base;

public interface ImGroupEventImi {

    int INVITED_INTO_GROUP = 1;//被邀请入群
    int YOU_HAVE_JOINED_GROUP = 2;//入群回调
    int YOU_REFUSED_JOIN_GROUP = 3;
    int YOU_HAVE_BEEN_KICKED_OUT_GROUP = 4;//你被踢出群
    int YOUR_GROUP_HAS_BEEN_DISBANDED = 5;//群解散
    int YOUR_TAKE_INITIATIVE_QUIT = 6;  //主动退群
    int OPEN_GALLERY = 7;
    int SCAN_QR_SUCCESS = 8;
    int SCAN_QR_SUCCESSssss = 9;
    int YOUR_TAKE_INITIATIVE_QUIT_LIVE = 10;
}
