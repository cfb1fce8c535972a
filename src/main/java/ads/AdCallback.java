package ads;

/**
 * What an ad shown between two steps reports: dismissed (onAdDismissed, b), failed to show (c),
 * clicked (d) and shown (e). Callers override what they wait for.
 */
public class AdCallback {
    public void onAdDismissed() {
    }

    public void b() {
    }

    public void c(n4.a_2 error) {
    }

    public void d() {
    }

    public void e() {
    }
}
