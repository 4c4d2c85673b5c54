package b.b.b.a.a.s;

import b.b.b.a.f.a.we;

/**
 * Stand-in for the mobile ads SDK, which is not served here: a rewarded video ad's listener.
 */
public interface c {

    /** The user earned the reward. */
    void a(we rewardItem);

    /** The video failed to load, with the error code. */
    void a(int errorCode);

    /** The video loaded. */
    void B();

    /** The video closed. */
    void E();

    void j();

    void k();

    void u();

    void v();
}
