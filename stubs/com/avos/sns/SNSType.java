// Stand-in for the LeanCloud SDK (com.avos.sns): platform type; the app only holds a null field of it.
package com.avos.sns;

public enum SNSType {
    AVOSCloudSNSSinaWeibo, AVOSCloudSNSQQ, AVOSCloudSNS
}
