/*
 * Shows a news web page in a WebView, with an AdView banner and a second object held in
 * interstitialAd. onCreate configures that object and a callback that starts MainActivity, passes
 * a request to the banner and builds the toolbar. It then installs a WebViewClient and starts
 * loading the page. Each load swaps the toolbar's refresh icon for a spinner until the page
 * finishes, and a finished page passes the stored request to the banner again. Leaving through
 * back with no WebView history, or through the toolbar's home arrow, goes through showAdThenExit.
 */
package com.renrebex.imsuarts;

import a.a.k.a_2;
import a.a.k.l;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import b.b.b.a.a.d;
import b.b.b.a.a.h;

import com.google.android.gms.ads.AdView;

public class News extends l {

    public WebView newsWebView;

    public h interstitialAd;
    public AdView adView;
    /**
     * Kept in a field so onPageFinished can reuse the same request on every load.
     */
    public d adRequest;
    public ProgressBar progressBar;
    public ImageView refreshIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        interstitialAd = new h(this);
        interstitialAd.a("YOUR_AD_UNIT_ID");
        d interstitialRequest = new d.a_2().a();
        interstitialAd.a_5.a(interstitialRequest.a);

        // This callback starts MainActivity, so the path through c() in showAdThenExit also ends
        // on the main screen.
        interstitialAd.a(new b.b.b.a.a.b_2() {
            @Override
            public void a(){
                Intent mainIntent = new Intent(News.this, MainActivity.class);
                startActivity(mainIntent);
            }
        });

        //Make Ad banner
        adView = this.findViewById(R.id.adView);
        adRequest = new d.a_2().a();
        adView.a(adRequest);
        // Must run before the WebViewClient callbacks and the two lines at the end of onCreate,
        // since setupToolbar is what assigns progressBar and refreshIcon.
        setupToolbar();

        newsWebView = this.findViewById(R.id.jamb_news_webView);
        newsWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                // Each finished page is scrolled back to the top.
                view.scrollTo(0, 0);
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                refreshIcon.setVisibility(View.VISIBLE);
                adView.a(adRequest);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded inside this WebView instead of leaving the app, and
                // returning true stops the default handling; the spinner stays up until
                // onPageFinished.
                view.loadUrl(url);
                progressBar.setVisibility(View.VISIBLE);
                refreshIcon.setVisibility(View.GONE);
                return true;
            }
        });

        newsWebView.getSettings().setJavaScriptEnabled(true);
        newsWebView.loadUrl("https://www.exam-prep.example/blog/category/jamb");
        progressBar.setVisibility(View.VISIBLE);
        refreshIcon.setVisibility(View.GONE);
    }

    public void showAdThenExit() {
        // When interstitialAd.a_5.b() is true, c() is called; otherwise MainActivity is started
        // directly.
        if (this.interstitialAd.a_5.b()) {
            this.interstitialAd.a_5.c();
        }
        else {
            Intent mainIntent = new Intent(News.this, MainActivity.class);
            startActivity(mainIntent);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history and only leaves when there is none.
        if(newsWebView.canGoBack())
            newsWebView.goBack();
        else
            showAdThenExit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the toolbar's up arrow, which takes the same exit path as back.
        if(id == android.R.id.home) {
            showAdThenExit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onclick_refresh(View view) {
        // Reload shows the spinner again; onPageFinished hides it.
        newsWebView.reload();
        progressBar.setVisibility(View.VISIBLE);
        refreshIcon.setVisibility(View.GONE);
    }

    public void setupToolbar() {
        Toolbar toolbar = this.findViewById(R.id.toolbar);

        // The spinner and refresh icon live inside the toolbar, so they are looked up from it.
        progressBar = toolbar.findViewById(R.id.tool_bar_wait);
        refreshIcon = toolbar.findViewById(R.id.refresh_icon);

        TextView textView = toolbar.findViewById(R.id.toolbar_title);
        textView.setText("News");
        textView.setTextSize(20);
        textView.setSelected(true);
        this.a(toolbar);
        a_2 actionBar = this.l();
        actionBar.d(false);
        actionBar.c(true);
        actionBar.a(R.drawable.ic_arrow_back);
    }

}
