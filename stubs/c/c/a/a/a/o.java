// Stand-in for the billing library's PurchaseInfo (shrunk name c.c.a.a.a.o): k is the response
// data (purchase JSON), l its signature, n the parsed purchase data.
package c.c.a.a.a;

public class o {
    public final String k;
    public final String l;
    public final PurchaseData n;

    public o(String responseData, String signature, PurchaseData purchaseData) {
        this.k = responseData;
        this.l = signature;
        this.n = purchaseData;
    }
}
