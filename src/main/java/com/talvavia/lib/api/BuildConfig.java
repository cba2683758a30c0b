package com.talvavia.lib.api;

public final class BuildConfig {
}
