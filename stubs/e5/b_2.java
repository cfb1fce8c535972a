// Stand-in for a Google Mobile Ads reward as the app's reward listener receives it: a plain type.
package e5;

public class b_2 {
}
