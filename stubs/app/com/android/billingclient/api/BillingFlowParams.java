/*
 * Holds only the product's details; the real builder takes further settings.
 */
package com.android.billingclient.api;

/**
 * Stand-in for the billing library's purchase flow parameters (see BillingClient).
 */
public class BillingFlowParams {
    final SkuDetails sku_details;

    private BillingFlowParams(SkuDetails sku_details) {
        this.sku_details = sku_details;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private SkuDetails sku_details;

        public Builder setSkuDetails(SkuDetails sku_details) {
            this.sku_details = sku_details;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(sku_details);
        }
    }
}
