/*
 * Stand-in for Google Play in-app billing, which can't be had in this build: a plain stand-in that
 * lets GooglePayActivity run. No purchase goes through; every purchase answers unpaid.
 */
package billing;

public final class PlayBilling {

    private PlayBilling() {
    }

    /**
     * Buys the product; true when it was paid.
     */
    public static boolean purchase(String productId) {
        return false;
    }
}
