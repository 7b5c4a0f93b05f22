// Plain stand-in for the Umeng Push SDK (not served here): told the device token, or why there is none.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
