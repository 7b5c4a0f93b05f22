// Plain stand-in for the Umeng Social SDK (not served here): the SDK's global switches.
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG = false;
}
