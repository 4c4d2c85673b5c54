package b.b.b.a.a.s;

/**
 * Stand-in for the mobile ads SDK, which is not served here: a rewarded video ad
 * (b.b.b.a.f.a.ze is the one there is).
 */
public interface b_2 {
}
