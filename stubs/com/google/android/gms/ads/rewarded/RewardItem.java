// Stand-in for Google Mobile Ads' RewardItem, the reward as the app's reward listener receives
// it: a plain type.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
