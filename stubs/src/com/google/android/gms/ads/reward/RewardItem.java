// Stand-in for Google Mobile Ads, an ad service that is not served here: see stubs/README.md.
package com.google.android.gms.ads.reward;

/**
 * What a fully watched video pays: an amount of some kind.
 */
public class RewardItem {
    private final String type;
    private final int amount;

    RewardItem(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }
}
