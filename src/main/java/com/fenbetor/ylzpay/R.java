package com.fenbetor.ylzpay;

public final class R {

    private R() {
    }

}
