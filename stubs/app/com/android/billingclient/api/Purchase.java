package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for the billing library's purchase (see BillingClient): bought, not yet acknowledged.
 */
public class Purchase {

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    public static class PurchasesResult {
        private final List<Purchase> purchases;

        PurchasesResult(List<Purchase> purchases) {
            this.purchases = purchases;
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }

    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    /**
     * Fixed here: always purchased and, below, never acknowledged, whereas the library reads both
     * from each purchase.
     */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return false;
    }

    public String getPurchaseToken() {
        return "token-" + sku;
    }

    public String getSku() {
        return sku;
    }
}
