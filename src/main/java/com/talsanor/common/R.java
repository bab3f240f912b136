package com.talsanor.common;

public final class R {
    private R() {
    }
}
