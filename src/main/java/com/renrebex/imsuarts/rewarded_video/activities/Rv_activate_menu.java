/*
 * Menu offering the two ways to activate: free through Rv_rewarded_video or paid through
 * Rv_activate, with a fixed benefits text set in onCreate.
 */
package com.renrebex.imsuarts.rewarded_video.activities;

import a.a.k.l;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renrebex.imsuarts.MainActivity;
import com.renrebex.imsuarts.R;

public class Rv_activate_menu extends l {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rv_activate_menu);

        showBenefits();
    }

    public void on_click_activate_free(View view) {
        startActivity(new Intent(this, Rv_rewarded_video.class));
    }

    public void on_click_activate_pay(View view) {
        startActivity(new Intent(this, Rv_activate.class));
    }

    public void showBenefits() {
        // initialise text view
        TextView tv = findViewById(R.id.benefits_tv);
        tv.setText("Benefits of Activating this POST-UTME App\n\nAccess to  Post-UTME past questions and answers.\n\nExam mode with a CBT interface.\n\n");
    }

    /**
     * Starts MainActivity without finishing, so this menu stays on the back stack beneath it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
    }
}
