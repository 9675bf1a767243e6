// Stand-in for WeBank's base server answer (com.webank.normal.net.BaseResponse).
package com.webank.normal.net;

public class BaseResponse {
    public String code;
    public String msg;
    public String bizSeqNo;
    public String csrfToken;
}
