package b.b.b.a.a;

/**
 * Stand-in for the mobile ads SDK, which is not served here: an ad listener.
 */
public abstract class b_2 {

    /** Called when the ad closes. */
    public void a() {
    }
}
