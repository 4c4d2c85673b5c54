package a.a.k;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Stand-in that hands on to appcompat: the base of the app's activities, an AppCompatActivity.
 */
public class l extends AppCompatActivity {

    /** Installs the toolbar as the action bar. */
    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** The action bar, or null when the activity has none. */
    public a_2 l() {
        return getSupportActionBar() == null ? null : new a_2(getSupportActionBar());
    }
}
