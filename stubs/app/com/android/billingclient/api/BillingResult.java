package com.android.billingclient.api;

/**
 * Stand-in for the billing library's result (see BillingClient).
 */
public class BillingResult {
    private final int response_code;

    BillingResult(int response_code) {
        this.response_code = response_code;
    }

    public int getResponseCode() {
        return response_code;
    }

    public String getDebugMessage() {
        return "billing stand-in";
    }
}
