// Stand-in for the Alibaba real-person SDK's HTTP methods (com.alibaba.security.realidentity.http.model.HttpMethod).
package com.alibaba.security.realidentity.http.model;

public enum HttpMethod {
    GET, POST, PUT, DELETE
}
