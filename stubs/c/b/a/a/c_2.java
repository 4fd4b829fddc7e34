// Stand-in for Play Billing's BillingClient (shrunk name c.b.a.a.c_2): a() is isReady, b(...) is
// querySkuDetailsAsync; startConnection/endConnection connect and release it.
package c.b.a.a;

public abstract class c_2 {
    public abstract boolean a();

    public abstract void b(j_2 params, SkuDetailsResponseListener listener);

    /**
     * Takes no BillingClientStateListener, unlike Play Billing.
     */
    public abstract void startConnection();

    public abstract void endConnection();
}
