package b.b.b.a.f.a;

/**
 * Stand-in for the mobile ads SDK, which is not served here: a reward item. Only a test's own call
 * hands one to the app.
 */
public class we {

    private final int amount;

    public we(int amount) {
        this.amount = amount;
    }

    /** The reward's amount. */
    public int a() {
        return amount;
    }
}
