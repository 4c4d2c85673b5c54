/*
 * Checks the News screen: its toolbar set-up, the loading spinner taking turns with the refresh
 * icon, links handled inside the app, and back moving through the WebView history before it
 * returns to MainActivity. Banner loads are counted from log lines tagged "Ads". WebView events
 * are fired by hand through the shadow's client.
 */
package com.renrebex.imsuarts;

import static com.renrebex.imsuarts.Screens.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /**
     * Counts every "Ads" line logged so far whose message starts with "Banner requested", so later
     * counts include earlier requests.
     */
    private static long bannerRequests() {
        return ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.startsWith("Banner requested")).count();
    }

    /**
     * Loading means the spinner shows and the refresh icon is gone; idle means the reverse.
     */
    private static void assertLoading(News news, boolean loading) {
        assertEquals(loading ? View.VISIBLE : View.GONE, news.findViewById(R.id.tool_bar_wait).getVisibility());
        assertEquals(loading ? View.GONE : View.VISIBLE, news.findViewById(R.id.refresh_icon).getVisibility());
    }

    @Test
    public void opensWithToolbarSpinnerAndBanner() {
        News news = Robolectric.buildActivity(News.class).setup().get();

        Toolbar toolbar = news.findViewById(R.id.toolbar);
        ActionBar actionBar = news.getSupportActionBar();
        assertEquals("News", ((TextView) news.findViewById(R.id.toolbar_title)).getText().toString());
        // The default title is off and the up arrow is on. The title text comes from the
        // toolbar_title view instead.
        assertEquals(0, actionBar.getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE);
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        assertEquals(R.drawable.ic_arrow_back, shadowOf(toolbar.getNavigationIcon()).getCreatedFromResId());
        assertLoading(news, true);
        assertEquals("https://www.exam-prep.example/blog/category/jamb",
                shadowOf((WebView) news.findViewById(R.id.jamb_news_webView)).getLastLoadedUrl());
        assertEquals(1, bannerRequests());
    }

    @Test
    public void linksLoadInsideAndRefreshReloads() {
        News news = Robolectric.buildActivity(News.class).setup().get();
        WebView webView = news.findViewById(R.id.jamb_news_webView);
        ShadowWebView shadow = shadowOf(webView);

        shadow.getWebViewClient().onPageFinished(webView, "https://www.exam-prep.example/blog/category/jamb");
        assertLoading(news, false);
        // Finishing the first page requests a second banner, on top of the one from opening the
        // screen.
        assertEquals(2, bannerRequests());

        // Returning true means the client takes the link itself: it loads the URL in the same
        // WebView and shows the spinner again.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "https://www.exam-prep.example/post/1"));
        assertEquals("https://www.exam-prep.example/post/1", shadow.getLastLoadedUrl());
        assertLoading(news, true);

        shadow.getWebViewClient().onPageFinished(webView, "https://www.exam-prep.example/post/1");
        // Refresh calls reload once and turns the spinner back on.
        news.findViewById(R.id.refresh_icon).performClick();
        assertEquals(1, shadow.getReloadInvocations());
        assertLoading(news, true);
    }

    @Test
    public void backWalksHistoryThenLeavesForMain() {
        News news = Robolectric.buildActivity(News.class).setup().get();
        ShadowWebView shadow = shadowOf((WebView) news.findViewById(R.id.jamb_news_webView));

        shadow.setCanGoBack(true);
        news.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        // While the WebView can go back, back only steps through its history and starts no screen.
        assertNull(shadowOf(news).getNextStartedActivity());

        shadow.setCanGoBack(false);
        news.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextScreen(news));

        Toolbar toolbar = news.findViewById(R.id.toolbar);
        // Clicks each ImageButton in the toolbar, which includes the up arrow, then idles the main
        // looper before checking the started screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), nextScreen(news));
    }
}
