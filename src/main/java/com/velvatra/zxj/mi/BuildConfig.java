package com.velvatra.zxj.mi;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
