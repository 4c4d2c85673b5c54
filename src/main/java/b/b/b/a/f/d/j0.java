/*
 * Rebuilds an h0 from a Parcel. Each field starts at a default (0, false or null), and the reader
 * loops over headers up to the object's end position. The low 16 bits of each header pick the
 * field, and unmatched ids fall to the default branch. A field absent from the parcel keeps its
 * default, and if an id appears twice, the later value wins.
 */
package b.b.b.a.f.d;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class j0 implements Parcelable.Creator<h0> {

    @Override
    public final h0 createFromParcel(Parcel reader) {
        long startTime = 0L;
        long endTime = 0L;
        boolean enabled = false;
        String label = null;
        String subtitle = null;
        String link = null;
        Bundle extras = null;
        // objectEnd bounds the loop so the reader never consumes data past this object.
        int objectEnd = a.a.k.w.b(reader);

        while(reader.dataPosition() < objectEnd) {
            int fieldHeader = reader.readInt();
            // Only the low 16 bits are the field id; for example, a header of 0x00080003 masks to
            // 3 and is read as the boolean field.
            switch(65535 & fieldHeader) {
                case 1:
                    startTime = a.a.k.w.k(reader, fieldHeader);
                    break;
                case 2:
                    endTime = a.a.k.w.k(reader, fieldHeader);
                    break;
                case 3:
                    enabled = a.a.k.w.g(reader, fieldHeader);
                    break;
                case 4:
                    label = a.a.k.w.c(reader, fieldHeader);
                    break;
                case 5:
                    subtitle = a.a.k.w.c(reader, fieldHeader);
                    break;
                case 6:
                    link = a.a.k.w.c(reader, fieldHeader);
                    break;
                case 7:
                    extras = a.a.k.w.a(reader, fieldHeader);
                    break;
                default:
                    // Unknown field ids are skipped.
                    a.a.k.w.m(reader, fieldHeader);
            }
        }

        // Runs once, after the loop has reached objectEnd, before the object is built.
        a.a.k.w.f(reader, objectEnd);
        return new h0(startTime, endTime, enabled, label, subtitle, link, extras);
    }

    @Override
    public final h0[] newArray(int size) {
        return new h0[size];
    }
}
