package com.mopub.common;

/**
 * Stand-in for MoPub's reward of a completed rewarded ad (label and amount).
 */
public class MoPubReward {

    public final String label;
    public final int amount;

    public MoPubReward(String label, int amount) {
        this.label = label;
        this.amount = amount;
    }
}
