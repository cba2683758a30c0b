package com.bribelor.codec;

public final class R {
    private R() {
    }
}
