package b.b.b.a.b.j.j;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Stand-in that hands on to play-services-basement: the base of safe-parcelable objects.
 */
public abstract class a_2 extends AbstractSafeParcelable {
}
