package com.android.billingclient.api;

/**
 * Stand-in for the billing library's acknowledgement parameters (see BillingClient).
 */
public class AcknowledgePurchaseParams {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * The token is dropped here, whereas the library's params keep it.
         */
        public Builder setPurchaseToken(String purchase_token) {
            return this;
        }

        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams();
        }
    }
}
