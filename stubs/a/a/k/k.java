package a.a.k;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Stand-in that hands on to appcompat: an alert dialog, made by its builder {@link a_2}.
 */
public class k extends AlertDialog {

    public k(Context context) {
        super(context);
    }

    public static class a_2 {

        public final Context context;
        public final Params a_5 = new Params();

        public a_2(Context context) {
            this.context = context;
        }

        /** Makes the dialog from the fields of {@link #a_5}. */
        public k a() {
            // This sets only the message and two buttons. The appcompat builder also applies the
            // title and cancelability.
            k dialog = new k(context);
            dialog.setMessage(a_5.h);
            dialog.setButton(BUTTON_POSITIVE, a_5.i, a_5.k);
            dialog.setButton(BUTTON_NEGATIVE, a_5.l, a_5.n);
            return dialog;
        }
    }

    /** The dialog's fields: message, positive button text and listener, negative button text and listener. */
    public static class Params {
        public CharSequence h;
        public CharSequence i;
        public DialogInterface.OnClickListener k;
        public CharSequence l;
        public DialogInterface.OnClickListener n;
    }
}
