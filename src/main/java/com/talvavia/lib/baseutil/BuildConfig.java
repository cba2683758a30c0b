package com.talvavia.lib.baseutil;

public final class BuildConfig {
}
