package a.a.k;

import androidx.appcompat.app.ActionBar;

/**
 * Stand-in that hands on to appcompat: an activity's action bar.
 */
public class a_2 {

    public final ActionBar actionBar;

    public a_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Shows the default title or not. */
    public void d(boolean show) {
        actionBar.setDisplayShowTitleEnabled(show);
    }

    /** Shows the home arrow or not. */
    public void c(boolean show) {
        actionBar.setDisplayHomeAsUpEnabled(show);
    }

    /** Sets the home arrow's drawable. */
    public void a(int drawableId) {
        actionBar.setHomeAsUpIndicator(drawableId);
    }
}
