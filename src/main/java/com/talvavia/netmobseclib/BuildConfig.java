package com.talvavia.netmobseclib;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
