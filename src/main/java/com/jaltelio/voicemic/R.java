package com.jaltelio.voicemic;

public final class R {
    private R() {}
}
