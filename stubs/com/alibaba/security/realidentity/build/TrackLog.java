// Stand-in for the Alibaba real-person SDK's tracking record (com.alibaba.security.realidentity.build.TrackLog).
package com.alibaba.security.realidentity.build;

public class TrackLog {
}
