/*
 * Lets the user unlock the app with a purchased code. A submitted code goes to a server through a
 * background task, and a numeric reply above 300 stores an activated flag in the "prefs"
 * preferences and opens MainActivity. The other buttons open purchase pages in a browser or start
 * the free rewarded-video screen, and Back starts Rv_activate_menu. onClickSubmitCode fills the
 * fields that ActivateTask reads later, so the task is only started from there.
 */
package com.renrebex.imsuarts.rewarded_video.activities;

import a.a.k.l;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrebex.imsuarts.MainActivity;
import com.renrebex.imsuarts.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class Rv_activate extends l {

    /**
     * Looked up in onClickSubmitCode rather than onCreate; ActivateTask.onPostExecute hides it and
     * relies on a submit having set it first.
     */
    public LinearLayout waitLayout;
    public EditText codeInput;
    /**
     * Last submitted code, read by ActivateTask.doInBackground on its worker thread to build the
     * request path.
     */
    public String code;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rv_activate);

        showContactInfo();
        showBenefits();
    }

    public void on_click_activate_free(View view) {
        startActivity(new Intent(this, Rv_rewarded_video.class));
    }

    public void on_click_get_code_bank(View view) {
        openUrl("https://www.vendor.example/vendor/code/purchase/form/bank/500");
    }

    public void on_click_get_code_atm(View view) {
        openUrl("https://www.vendor.example/vendor/code/purchase/form/card/500");
    }

    /**
     * Only an exactly empty field is rejected with a toast. Any other text, whitespace included,
     * shows the wait layout and starts a new ActivateTask.
     */
    public void onClickSubmitCode(View view) {
        waitLayout = findViewById(R.id.wait);
        codeInput = findViewById(R.id.code_et);

        code = codeInput.getText().toString();
        if (code.equals("")) {
            Toast.makeText(this, "please, enter code", Toast.LENGTH_SHORT).show();
        } else {
            waitLayout.setVisibility(LinearLayout.VISIBLE);
            new ActivateTask().execute();
        }
    }

    public void showBenefits() {
        // initialise text view
        TextView tv = findViewById(R.id.benefits_tv);
        tv.setText("NOTE: You only need one code to activate everything in the app once and for all!\n\nBenefits of Activating this POST-UTME App\n\nAccess to  Post-UTME past questions and answers.\n\nExam mode with a CBT interface.\n\n");
    }

    public void showContactInfo() {
        // initialise text view
        TextView tv = findViewById(R.id.contactUs);
        tv.setText("If you encounter any difficulty activating your app, contact us via 08000000000.");
    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW for it; startActivity throws
     * ActivityNotFoundException if no app can.
     */
    public void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }


    /**
     * Starts the menu instead of finishing, so this activity stays on the back stack below it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Rv_activate_menu.class));
    }

    /**
     * doInBackground returns either the trimmed response body or the sentinel "error", and
     * onPostExecute turns that into a toast or an activation on the main thread.
     */
    public class ActivateTask extends AsyncTask<Void, Void, String> {

        @Override
        public String doInBackground(Void... args) {
            // The code is appended as typed; for example, code ABC123 ends the path with
            // /top_up/x/ABC123.
            String link = "https://www.vendor.example/api/vendor/wallet/top_up/x/" + code;
            try {
                URL url = new URL(link);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                // This bounds only the connect step at 5 seconds; reading the body uses the
                // connection's default read timeout.
                conn.setConnectTimeout(5000);
                conn.connect();

                // Read data sent from server
                InputStream input = conn.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(input));
                StringBuilder response = new StringBuilder();
                String line;
                // Lines are joined without separators, so a multi-line reply becomes one string
                // before it is trimmed.
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }

                // Pass data to onPostExecute method
                return response.toString().trim();

            } catch (Exception e) {
                e.printStackTrace();
                // Any exception collapses to this sentinel, including the IOException that
                // getInputStream throws for an HTTP error status. onPostExecute reports it as a
                // connection problem.
                return "error";
            }
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            waitLayout.setVisibility(LinearLayout.INVISIBLE);

            // A reply other than these two sentinels goes to Integer.valueOf. For example, "500"
            // activates, while "300" or lower leaves the screen unchanged with no message.
            if (result.equals("false")) {
                Context context = Rv_activate.this;
                Toast.makeText(context, "wrong or used code", Toast.LENGTH_SHORT).show();

            } else if (result.equals("error")) {
                Context context = Rv_activate.this;
                Toast.makeText(context, "Check internet connection!", Toast.LENGTH_SHORT).show();

            } else {
                // The server answers with a wallet value
                int walletStatus = Integer.valueOf(result);

                // Activate only when the returned value is above 300, otherwise do nothing
                if (walletStatus > 300) {
                    //User is validated
                    Context context = Rv_activate.this;
                    // A reply of 301 reaches this point and 300 does not. The flag goes under the
                    // key "activated" in the "prefs" file and is written asynchronously by apply.
                    SharedPreferences preferences = context.getSharedPreferences("prefs", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("activated", true);
                    editor.apply();
                    Toast.makeText(context, "Activated", Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(context, MainActivity.class);
                    // This activity is not finished, so it stays on the back stack beneath
                    // MainActivity.
                    startActivity(intent);
                }

            }
        }
    } // ActivateTask end

}
