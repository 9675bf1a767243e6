// Stand-in for the GDT SDK's reward video validity (com.qq.e.comm.util.VideoAdValidity).
package com.qq.e.comm.util;

public enum VideoAdValidity {
    VALID, NONE_CACHE, OVERDUE, SHOWED
}
