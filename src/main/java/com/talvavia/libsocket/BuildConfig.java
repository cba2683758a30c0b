package com.talvavia.libsocket;

public final class BuildConfig {
}
