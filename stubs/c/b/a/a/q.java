// Stand-in for Play Billing's BillingResult constants (shrunk name c.b.a.a.q): a is the response
// code. k is OK (0), h is FEATURE_NOT_SUPPORTED (-2), l is SERVICE_DISCONNECTED (-1).
package c.b.a.a;

public final class q {
    public static final q h = new q(-2, "Client does not support the feature.");
    public static final q k = new q(0, "");
    public static final q l = new q(-1, "Service disconnected.");

    public final int a;
    public final String b;

    private q(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }

    @Override
    public String toString() {
        return "BillingResult{responseCode=" + a + ", debugMessage=" + b + "}";
    }
}
