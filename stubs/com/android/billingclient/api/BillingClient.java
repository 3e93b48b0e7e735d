// Stand-in for Google Play Billing, not served here. No purchase can be made: every purchase
// answers unpaid, unless a test's own call to answerPaidInTest says otherwise.
package com.android.billingclient.api;

public class BillingClient {
    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(boolean purchased);
    }

    private static boolean paid;

    public static void answerPaidInTest(boolean paid) {
        BillingClient.paid = paid;
    }

    public void launchBillingFlow(String productId, PurchasesUpdatedListener listener) {
        listener.onPurchasesUpdated(paid);
    }
}
