package com.talvavia.lib.libchat;

public final class BuildConfig {
}
