/*
 * Main screen activity. onCreate inflates the layout, fills the rewarded-time card through
 * RewardedTimeManager and then reveals the exam button when the user is activated or still inside
 * a reward period. The other public methods that take a View have the signature Android uses for
 * layout onClick handlers. They open the news screen with an offline warning, purchase pages in a
 * browser, the code activation menu, the dialer and a WhatsApp chat link, load the exam page into
 * a WebView, and toggle expandable sections. Pressing back asks for confirmation before going to
 * the home screen.
 */
package com.renrebex.imsuarts;

import a.a.k.k;
import a.a.k.l;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import app.rewarded.ui.RewardedTimeManager;

import com.renrebex.imsuarts.rewarded_video.activities.Rv_activate_menu;

public class MainActivity extends l {

    /**
     * Stays null until start_exam runs.
     */
    public WebView webView;

    @Override
    public void onBackPressed() {
        k.a_2 builder = new k.a_2(this);
        builder.a_5.h = "Are you sure you want to exit?";
        builder.a_5.i = "Yes";
        builder.a_5.k = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The "Yes" choice launches the home screen as a new task rather than finishing
                // this activity, so the activity stays in the back stack; "No" does nothing.
                Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(homeIntent);
            }
        };
        builder.a_5.l = "No";
        builder.a_5.n = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {}
        };
        builder.a().show();
    }

    public void on_click_news(View view) {
        // When offline, a dialog is shown whose "Ok" still opens News and whose "Cancel" does
        // nothing; the return keeps the direct launch below from also running.
        if(! isNetworkAvailable()) {
            k.a_2 builder = new k.a_2(this);
            builder.a_5.h = "News requires Internet connection!";
            builder.a_5.l = "Cancel";
            builder.a_5.n = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            };
            builder.a_5.i = "Ok";
            builder.a_5.k = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent newsIntent = new Intent(MainActivity.this, News.class);
                    startActivity(newsIntent);
                }
            };
            builder.a().show();
            return;
        }
        Intent newsIntent = new Intent(this, News.class);
        startActivity(newsIntent);
    }

    /**
     * The exam counts as unlocked when "activated" is set, or when "rewarded_time" is still in the
     * future. This method only ever reveals the button and hides the activation layout; it never
     * reverses that.
     */
    public void updateActivationViews() {
        String PREFS = "prefs";
        SharedPreferences prefs = this.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        boolean activated = prefs.getBoolean("activated", false);
        boolean examUnlocked = true;
        if(!activated) {
            long rewardedTime = prefs.getLong("rewarded_time", 0);
            long currentTime = System.currentTimeMillis();
            // Same expiry rule as RewardedTimeManager.getRewardTimeMillis: a past timestamp is
            // treated as 0.
            if(currentTime > rewardedTime)
                rewardedTime = 0;

            if(rewardedTime == 0) {
                examUnlocked = false;
            }
        }

        if (examUnlocked) {
            View activation = this.findViewById(R.id.activate_layout);
            activation.setVisibility(View.GONE);
            View startExamButton = this.findViewById(R.id.start_exam_button);
            startExamButton.setVisibility(View.VISIBLE);
        }
    }

    public void openUrl(String link) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(link));
        this.startActivity(browserIntent);
    }

    public void onClickBuyCodeBank(View view) {
        String CODE_PURCHASE_LINK = "https://www.exam-prep.example/store/code/purchase/form/";
        // The path is the payment kind followed by the number 500, as in "bank/500";
        // onClickBuyCodeCard builds "card/500" the same way.
        String link = CODE_PURCHASE_LINK + "bank/" + 500;
        openUrl(link);
    }

    public void onClickBuyCodeCard(View view) {
        String CODE_PURCHASE_LINK = "https://www.exam-prep.example/store/code/purchase/form/";
        String link = CODE_PURCHASE_LINK + "card/" + 500;
        openUrl(link);
    }

    public void onClickSubmitCode(View view) {
        Intent activationMenu = new Intent(this, Rv_activate_menu.class);
        startActivity(activationMenu);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must run before any findViewById, and the status card is filled before
        // updateActivationViews looks up its own views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RewardedTimeManager rewardedTimeManager = new RewardedTimeManager(this);
        CardView rewardedCardView = this.findViewById(R.id.rewarded_time_cv);
        rewardedTimeManager.showStatus(rewardedCardView, true);
        updateActivationViews();
    }

    public void on_click_expandable(View view) {
        // The clicked view must be a ViewGroup whose second child is an ImageView, and the very
        // next sibling in its parent is the block to toggle. For example, a header at index 2
        // toggles child 3. Another layout makes the casts fail or leaves getChildAt returning
        // null.
        ViewGroup parentViewGroup = (ViewGroup)view.getParent();
        int index = parentViewGroup.indexOfChild(view);

        ViewGroup headLayout = (ViewGroup)view;
        ImageView indicatorImageView = (ImageView) headLayout.getChildAt(1);
        int indexSelfExpansionBlock = index + 1;
        boolean hidden = parentViewGroup.getChildAt(indexSelfExpansionBlock).getVisibility() == View.GONE;
        View expansionView = parentViewGroup.getChildAt(indexSelfExpansionBlock);
        if(hidden) {
            expansionView.setVisibility(View.VISIBLE);
            indicatorImageView.setImageResource(R.drawable.ic_expand_less_black_24dp);
        }
        else {
            expansionView.setVisibility(View.GONE);
            indicatorImageView.setImageResource(R.drawable.ic_expand_more_black_24dp);
        }
    }

    public void open_dialer(View view) {
        Intent callIntent = new Intent(Intent.ACTION_DIAL);

        // ACTION_DIAL only pre-fills the dialer; the user still places the call.
        callIntent.setData(Uri.parse("tel:08000000000"));
        startActivity(callIntent);
    }

    /**
     * True only when an active network exists and reports itself connected; no active network
     * gives false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        boolean isAvailable = false;
        if (activeNetwork != null) {
            if(activeNetwork.isConnected()) {
                isAvailable = true;
            }
        }
        return isAvailable;
    }

    public void send_whatsapp_message(View view) {
        String WHATSAPP_MESSAGE_LINK = "https://wa.me/";
        // The trailing slash on the number puts the "?text=" query after a path ending in "/", and
        // the app name becomes the pre-filled text.
        String PHONE_NUMBER = "+2348000000000/";
        String link = WHATSAPP_MESSAGE_LINK + PHONE_NUMBER + "?text=";
        String message = link + getResources().getString(R.string.app_name);
        openUrl(message);
    }

    public void start_exam(View view) {
        // JavaScript is enabled before the bundled asset index.html is loaded, and the WebView is
        // made visible over the screen.
        webView = findViewById(R.id.wv);
        webView.setVisibility(View.VISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/index.html");
    }

}
