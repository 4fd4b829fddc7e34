// Stand-in for the billing library's PurchaseState (shrunk name c.c.a.a.a.p).
package c.c.a.a.a;

public enum p {
    PurchasedSuccessfully,
    Canceled,
    Refunded,
    SubscriptionExpired
}
