/*
 * Round-trips h0 through an Android Parcel and checks three things. Every field must come back.
 * Values written between known ones must be passed over while later ones are still read. A parcel
 * whose recorded length was changed must be refused with a ParseException.
 */
package b.b.b.a.f.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SafeParcelTest {

    @Test
    public void everyFieldComesBack() {
        Bundle extras = new Bundle();
        extras.putString("key", "value");
        Parcel parcel = Parcel.obtain();
        new h0(11L, 22L, true, "label", "subtitle", "link", extras).writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so it has to go back to 0 before the
        // creator reads.
        parcel.setDataPosition(0);

        h0 back = h0.CREATOR.createFromParcel(parcel);

        assertEquals(11L, back.b);
        assertEquals(22L, back.c);
        assertTrue(back.d);
        assertEquals("label", back.e);
        assertEquals("subtitle", back.f);
        assertEquals("link", back.g);
        assertEquals("value", back.h.getString("key"));
    }

    @Test
    public void unknownFieldIsSkipped() {
        Parcel parcel = Parcel.obtain();
        int mark = a.a.k.w.a(parcel);
        a.a.k.w.a(parcel, 1, 5L);
        // Between the calls for 1 and 4 sits one for 99. The assertions expect the values written
        // with 1 and 4 to come back and f to stay null.
        a.a.k.w.a(parcel, 99, "from a newer writer", false);
        a.a.k.w.a(parcel, 4, "label", false);
        a.a.k.w.o(parcel, mark);
        parcel.setDataPosition(0);

        h0 back = h0.CREATOR.createFromParcel(parcel);

        assertEquals(5L, back.b);
        assertEquals("label", back.e);
        assertNull(back.f);
    }

    @Test
    public void wrongRecordedLengthIsRefused() {
        Parcel parcel = Parcel.obtain();
        new h0(1L, 2L, false, "label", null, null, null).writeToParcel(parcel, 0);
        // The object header is the header word, then the object's length.
        parcel.setDataPosition(4);
        int length = parcel.readInt();
        parcel.setDataPosition(4);
        // The length read at offset 4 is written back 4 smaller, so the recorded size no longer
        // matches the bytes that follow it.
        parcel.writeInt(length - 4);
        parcel.setDataPosition(0);

        assertThrows(SafeParcelReader.ParseException.class, () -> h0.CREATOR.createFromParcel(parcel));
    }
}
