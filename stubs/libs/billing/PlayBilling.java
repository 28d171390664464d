/*
 * Stand-in for Google Play in-app billing, which can't be had in this build: a plain stand-in that
 * lets GooglePayActivity run. No purchase goes through; every purchase answers unpaid, unless a
 * test has called setPaidForTest(true).
 */
package billing;

public final class PlayBilling {

    private static boolean paid;

    private PlayBilling() {
    }

    /**
     * Only a test calls this.
     */
    public static void setPaidForTest(boolean value) {
        paid = value;
    }

    /**
     * Buys the product; true when it was paid.
     */
    public static boolean purchase(String productId) {
        return paid;
    }
}
