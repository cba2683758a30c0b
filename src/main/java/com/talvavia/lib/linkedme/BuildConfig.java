package com.talvavia.lib.linkedme;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
