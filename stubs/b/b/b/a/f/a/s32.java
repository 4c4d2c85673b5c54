package b.b.b.a.f.a;

import android.content.Context;

import b.b.b.a.a.s.b_2;

/**
 * Stand-in for the mobile ads SDK, which is not served here: the entry point that hands out
 * rewarded video ads.
 */
public class s32 {

    private static final s32 INSTANCE = new s32();

    /** The shared instance. */
    public static s32 a() {
        return INSTANCE;
    }

    /** The rewarded video ad for that context. */
    public b_2 a(Context context) {
        return new ze();
    }
}
