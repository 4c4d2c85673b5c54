/*
 * Lets the user earn free practice time by watching rewarded videos. onCreate registers this
 * activity, which implements c, with the object from s32.a().a(this). on_click_watch_video then
 * either shows an already loaded video or requests a load behind a progress layout. The
 * loadingVideo flag ties that request to the later B and a(int) overrides, so only a load the user
 * asked for changes the view or opens a dialog. a(we) extends the stored "rewarded_time" in
 * RewardedTimeManager's preferences. A persisted count of consecutive load failures switches the
 * failure dialog to a purchase-code offer once it reaches 5.
 */
package com.renrebex.imsuarts.rewarded_video.activities;

import a.a.k.k;
import a.a.k.l;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.rewarded.ui.ActivateClickListener;
import app.rewarded.ui.RewardedTimeManager;

import b.b.b.a.a.d;
import b.b.b.a.a.s.b_2;
import b.b.b.a.a.s.c;
import b.b.b.a.f.a.s32;
import b.b.b.a.f.a.we;
import b.b.b.a.f.a.ze;

import com.renrebex.imsuarts.R;

public class Rv_rewarded_video extends l
        implements c {

    public b_2 rewardedVideoAd;
    public CardView rewardedTimeCard;
    public CardView activatePromptCard;
    public LinearLayout progressLayout;
    public ScrollView scrollLayout;
    /**
     * True only between a load request from on_click_watch_video and the next B, a(int) or E; B
     * and the dialog in a(int) act only while it is true.
     */
    public boolean loadingVideo = false;
    public RewardedTimeManager rewardHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rv_rewarded_video);

        progressLayout = findViewById(R.id.progress_layout);
        progressLayout.setVisibility(View.GONE);
        scrollLayout = findViewById(R.id.scroll_view_layout);
        scrollLayout.setVisibility(View.VISIBLE);


        // Use an activity context to get the rewarded video instance.
        rewardedVideoAd = s32.a().a(this);
        ((ze) rewardedVideoAd).a((c) this);


        rewardHelper = new RewardedTimeManager(this);

        rewardedTimeCard = findViewById(R.id.rewarded_time_cv);
        activatePromptCard = findViewById(R.id.activate_prompt_cv);

        //check time and update view
        rewardHelper.showStatus(rewardedTimeCard, false);

        // Show the clickable activation prompt when required
        if (rewardHelper.isRewardLimitReached()) {
            activatePromptCard.setVisibility(View.VISIBLE);
            TextView promptText = activatePromptCard.findViewById(R.id.activate_prompt_tv);
            String prompt = promptText.getText().toString() + " Click Here";
            Spannable spannable = new SpannableString(prompt);
            // The search is case-insensitive and finds the first occurrence. The suffix was just
            // appended, so start is never negative, and end = start + 11 spans the 11 characters
            // of " Click Here", leading space included. For example, an 11-character prompt gives
            // start 11 and end 22.
            int start = prompt.toLowerCase().indexOf(" Click Here".toLowerCase());
            int end = start + 11;
            if (start >= 0) {
                spannable.setSpan(new ForegroundColorSpan(Color.BLUE), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            promptText.setText(spannable);
            // The whole card is clickable, not just the blue words, and the listener receives the
            // shared time manager.
            activatePromptCard.setOnClickListener(new ActivateClickListener(rewardHelper));
        } else {
            activatePromptCard.setVisibility(View.GONE);
        }
    }

    public void on_click_watch_video(View view) {

        // A value of 47 lets the user watch; 48 or more goes to showEnoughHoursDialog instead.
        if (rewardHelper.getRemainingHours() < 48) {
            // When offline, only a dialog is shown and no load is requested, so a(int) and its
            // failure counter are not reached from this tap.
            if (!isNetworkConnected()) {
                // The video cannot load without a connection

                k.a_2 builder = new k.a_2(this);

                builder.a_5.h = "The video requires Internet connection! \n\n After the video, the app is completely offline";

                DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                    }
                };

                builder.a_5.i = "Ok";
                builder.a_5.k = cancelListener;


                k alertDialog = builder.a();
                alertDialog.show();
            } else {
                Log.e("on_click_watch_video: ", "");

                // When a() is true, b() is called at once and loadingVideo stays false. Otherwise
                // a load is requested, and the progress layout replaces the scroll view until B or
                // a(int) swaps them back.
                if (((ze) rewardedVideoAd).a()) {
                    ((ze) rewardedVideoAd).b();
                } else {

                    ((ze) rewardedVideoAd).a("YOUR_AD_UNIT_ID", new d.a_2().a());
                    progressLayout.setVisibility(View.VISIBLE);
                    scrollLayout.setVisibility(View.GONE);
                    loadingVideo = true;
                }
            }
        } else {
            showEnoughHoursDialog();
        }
    }

    public void showEnoughHoursDialog() {

        k.a_2 builder = new k.a_2(this);

        builder.a_5.h = "You have 48 or more hours of free practice! \n\n You can watch more videos later to get more hours.\n\nEnjoy your practice";

        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User cancelled the dialog
            }
        };

        builder.a_5.i = "Ok";
        builder.a_5.k = cancelListener;

        k alertDialog = builder.a();
        alertDialog.show();
    }

    // Called when the user has earned a reward
    @Override
    public void a(we rewardItem) {
        // Multiplies rewardItem.a() by hourMillis; a value of 2 adds two hourMillis.
        long rewardMillis = rewardItem.a() * rewardHelper.hourMillis;
        long rewardedTime = rewardHelper.getRewardTimeMillis();
        // A stored 0 means no time is saved yet, so the reward counts from now. Otherwise it is
        // added to the stored value whether that is past or future. For example, a stored 0 at
        // time T with a() of 2 gives T + 2 * hourMillis.
        long newRewardedTime = (rewardedTime == 0L ? System.currentTimeMillis() : rewardedTime) + rewardMillis;
        SharedPreferences.Editor editor = rewardHelper.prefs.edit();
        editor.putLong("rewarded_time", newRewardedTime);
        editor.putBoolean("rewarded_before", true);
        // isRewardLimitReached is evaluated before this edit is applied, so reward_count stops
        // growing once the limit is reported.
        if (!rewardHelper.isRewardLimitReached()) {
            editor.putLong("reward_count", rewardHelper.prefs.getLong("reward_count", 0L) + 1L);
        }
        editor.apply();

        //update time in view
        rewardHelper.showStatus(rewardedTimeCard, false);

        //Reset consecutive load failures
        SharedPreferences.Editor resetEditor = rewardHelper.prefs.edit();
        // A reward ends a failure streak, so the next failure dialog starts again from the plain
        // retry message.
        resetEditor.putLong("consecutive_failed_video_load_count", 0L);
        resetEditor.apply();
    }

    // Called when the video failed to load
    @Override
    public void a(int errorCode) {
        //log video load failure
        long failedCount = rewardHelper.prefs.getLong("consecutive_failed_video_load_count", 0L);
        // Counted on every failure, even while loadingVideo is false, and kept in preferences
        // across launches.
        SharedPreferences.Editor editor = rewardHelper.prefs.edit();
        editor.putLong("consecutive_failed_video_load_count", failedCount + 1L);
        editor.apply();

        if (loadingVideo) {
            progressLayout.setVisibility(View.GONE);
            scrollLayout.setVisibility(View.VISIBLE);


            loadingVideo = false;

            k.a_2 builder = new k.a_2(this);

            // This re-reads the value after apply, which updates the in-memory preferences at
            // once, so the failure just recorded is included. Counts 1 to 4 get the retry dialog;
            // 5 and above get the purchase-code offer with a Cancel button.
            if (rewardHelper.prefs.getLong("consecutive_failed_video_load_count", 0L) < 5) {
                builder.a_5.h = "Error in loading video. This may be due to internet connection!!\n\nCheck your internet connection and try again";

                DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                    }
                };

                builder.a_5.i = "Ok";
                builder.a_5.k = cancelListener;
            } else {
                builder.a_5.h = "If you keep finding it difficult to load the free video, do any of the following\n\n" +
                        "1. Try again with a different network \n\n" +
                        "2. You can use the second activation option:\nPurchase a code and activate the app once and for all! \n\n" +
                        "For enquires: Contact 08000000000";

                // Opens Rv_activate on top of this screen without finishing it.
                DialogInterface.OnClickListener getCodeListener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Open the code purchase screen
                        Intent intent = new Intent(Rv_rewarded_video.this, Rv_activate.class);
                        startActivity(intent);
                    }
                };

                builder.a_5.i = "Get Code";
                builder.a_5.k = getCodeListener;


                DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                    }
                };

                builder.a_5.l = "Cancel";
                builder.a_5.n = cancelListener;
            }

            k alertDialog = builder.a();
            alertDialog.show();
        }
    }

    // Shows the video once it has loaded after the user asked for it
    @Override
    public void B() {
        // With no pending user request, nothing happens here; otherwise the scroll view returns
        // and b() is called.
        if (loadingVideo) {
            progressLayout.setVisibility(View.GONE);
            scrollLayout.setVisibility(View.VISIBLE);

            loadingVideo = false;
            ((ze) rewardedVideoAd).b();
        }
    }

    @Override
    public void E() {
        // Clears only the flag; the progress and scroll layouts keep whatever visibility they had.
        loadingVideo = false;
    }

    @Override
    public void j() {
    }

    @Override
    public void k() {
    }


    @Override
    public void onResume() {
        ((ze) rewardedVideoAd).b(this);
        super.onResume();
    }


    @Override
    public void onPause() {
        ((ze) rewardedVideoAd).a((Context) this);
        super.onPause();
    }


    @Override
    public void onBackPressed() {
        // Starts the menu without finishing, so this screen stays on the back stack.
        startActivity(new Intent(this, Rv_activate_menu.class));
    }

    public boolean isNetworkConnected() {
        // getActiveNetworkInfo returns null when no network is active, and the return expression
        // treats that as offline.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nInfo = cm.getActiveNetworkInfo();
        return nInfo != null && nInfo.isConnected();
    }

    @Override
    public void u() {
    }

    @Override
    public void v() {
    }

}
