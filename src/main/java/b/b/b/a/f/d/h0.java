/*
 * Immutable Parcelable value holding two longs, a boolean, three strings and a Bundle.
 * writeToParcel writes each field under a numbered id (1 to 7) between an opening call and a
 * closing call. CREATOR (j0) reads those ids back, so the two files change together.
 */
package b.b.b.a.f.d;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import b.b.b.a.b.j.j.a_2;

public final class h0 extends a_2 {

    /**
     * The Parcelable contract requires this static field; the platform uses it to rebuild
     * instances from a Parcel.
     */
    public static final Parcelable.Creator<h0> CREATOR = new j0();

    public final long b;
    public final long c;
    public final boolean d;
    public final String e;
    public final String f;
    public final String g;
    public final Bundle h;

    @Override
    public final void writeToParcel(Parcel output, int flags) {
        // The value returned here must be handed to the closing call below, after every field has
        // been written.
        int headerMark = a.a.k.w.a(output);

        // Field ids must match the ones read back in j0.
        a.a.k.w.a(output, 1, this.b);
        a.a.k.w.a(output, 2, this.c);
        a.a.k.w.a(output, 3, this.d);
        a.a.k.w.a(output, 4, this.e, false);
        a.a.k.w.a(output, 5, this.f, false);
        a.a.k.w.a(output, 6, this.g, false);
        a.a.k.w.a(output, 7, this.h, false);

        a.a.k.w.o(output, headerMark);
    }

    public h0(
            long startTime,
            long endTime,
            boolean enabled,
            String label,
            String subtitle,
            String link,
            Bundle extras) {
        this.b = startTime;
        this.c = endTime;
        this.d = enabled;
        this.e = label;
        this.f = subtitle;
        this.g = link;
        this.h = extras;
    }
}
