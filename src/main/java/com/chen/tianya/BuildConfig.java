package com.chen.tianya;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
