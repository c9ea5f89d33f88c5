// Stands in for Play Billing's BillingClient (com.android.billingclient:billing), which needs Google
// Play on the device. It answers unpaid: connecting works, the product details list the products
// asked for, no purchase is found and a purchase flow never buys (the user cancels). Only a test that
// calls setTestPurchase gets a purchase reported.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingClient {

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    private static String testProductId;
    private static boolean testAcknowledged;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        // The context is ignored here, while the real client uses it to bind to the Play Store.
        return new Builder();
    }

    /**
     * For tests only: from now on the store owns one purchase of this product, not yet
     * acknowledged, which a purchase flow for it reports and a query lists. null removes it.
     */
    public static synchronized void setTestPurchase(String productId) {
        testProductId = productId;
        testAcknowledged = false;
    }

    private static synchronized List<Purchase> ownedPurchases() {
        if (testProductId == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Collections.singletonList(new Purchase(testProductId, "test-" + testProductId, testAcknowledged)));
    }

    public void startConnection(BillingClientStateListener stateListener) {
        mainHandler.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            // These details carry only the product id, with none of the prices or offers real ones
            // hold.
            details.add(new ProductDetails(product.productId));
        }
        mainHandler.post(() -> detailsListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchasesListener) {
        List<Purchase> purchases = ownedPurchases();
        mainHandler.post(() -> purchasesListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), purchases));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener acknowledgeListener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        synchronized (BillingClient.class) {
            if (testProductId != null && ("test-" + testProductId).equals(params.purchaseToken)) {
                testAcknowledged = true;
                code = BillingResponseCode.OK;
            }
        }
        BillingResult result = new BillingResult(code);
        mainHandler.post(() -> acknowledgeListener.onAcknowledgePurchaseResponse(result));
    }

    /**
     * Shows no purchase screen. The listener is told the user cancelled, unless a test purchase of
     * the product was set.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        List<Purchase> bought = new ArrayList<>();
        for (Purchase purchase : ownedPurchases()) {
            for (BillingFlowParams.ProductDetailsParams product : params.productDetailsParamsList) {
                if (purchase.getProducts().contains(product.productDetails.getProductId())) {
                    bought.add(purchase);
                }
            }
        }
        mainHandler.post(() -> {
            if (bought.isEmpty()) {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
            } else {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), bought);
            }
        });
        // Always OK, and no purchase screen appears, unlike the real flow.
        return new BillingResult(BillingResponseCode.OK);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            // The argument is ignored here; the real builder records it, and its build fails when
            // this was never called.
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            // No checks here; the real build throws when no listener was set.
            return new BillingClient(listener);
        }
    }
}
