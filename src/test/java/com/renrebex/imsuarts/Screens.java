package com.renrebex.imsuarts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the tests do as a user does: find a view by its text, answer the dialog shown. */
public final class Screens {

    private Screens() {
    }

    public static SharedPreferences prefs() {
        // The tests and the app share the file named "prefs"; what is written here is what the
        // screens read.
        return RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    /** Taps the view that shows this text. */
    public static void tap(Activity activity, String text) {
        // The search is depth first, and the first match wins. With two views showing the same
        // text, the earlier one in the tree is tapped.
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        // Only the whole text matches, case included. Visibility is not checked, so a gone view
        // with this text is still found.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The part of the view's text that is coloured blue. */
    public static String blueText(TextView view) {
        Spanned text = (Spanned) view.getText();
        // Only the first colour span is read. Text with no span throws here, and text that is not
        // Spanned fails the cast above.
        ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        if (span.getForegroundColor() != Color.BLUE) {
            throw new AssertionError("the coloured text is not blue");
        }
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }

    /** The class name of the screen that the activity started last. */
    public static String nextScreen(Activity activity) {
        // The intent is taken off the queue. If no screen was started since the last call, this
        // throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** The message of the dialog showing now. */
    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed, so it must still be showing.
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no dialog shows");
        }
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Presses a button (AlertDialog.BUTTON_POSITIVE or BUTTON_NEGATIVE) of the dialog showing now. */
    public static void answerDialog(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // Button clicks reach their listener through the main looper. Idling lets the listener and
        // anything it starts run before the next assert.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
