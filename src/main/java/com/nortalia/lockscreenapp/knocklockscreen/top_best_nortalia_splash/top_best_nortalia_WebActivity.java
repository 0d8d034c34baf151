package com.nortalia.lockscreenapp.knocklockscreen.top_best_nortalia_splash;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.nortalia.lockscreenapp.knocklockscreen.R;

import support.AppBar;
import support.AppDelegate;
import support.BaseActivity;
import support.DecorAppBar;
import support.ToolbarAppBar;

/**
 * Shows the privacy policy page in a WebView, with the toolbar as the app bar.
 */
public class top_best_nortalia_WebActivity extends BaseActivity {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.top_best_nortalia_ad_activity_web);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Install the toolbar as the activity's app bar
        AppDelegate delegate = (AppDelegate) getDelegate();
        // A DecorAppBar means the theme already supplies an action bar, and a toolbar cannot be
        // installed on top of it.
        if (delegate.host instanceof Activity) {
            delegate.initDecorAppBar();
            AppBar appBar = delegate.appBar;
            if (appBar instanceof DecorAppBar) {
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            delegate.menuInflater = null;
            if (appBar != null) {
                // The previous app bar is torn down before the new one takes its place.
                appBar.onDestroy();
            }
            if (toolbar != null) {
                ToolbarAppBar toolbarAppBar = new ToolbarAppBar(toolbar, ((Activity) delegate.host).getTitle(), delegate.windowCallback);
                delegate.appBar = toolbarAppBar;
                // The window callback goes to the toolbar's wrapper so menu events reach it. With
                // no toolbar, the delegate's own callback is restored.
                delegate.window.setCallback(toolbarAppBar.windowCallback);
            } else {
                delegate.appBar = null;
                delegate.window.setCallback(delegate.windowCallback);
            }
            // Rebuilds the options menu for the new app bar.
            delegate.invalidateOptionsMenu();
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Privacy Policy");
        webView = findViewById(R.id.wvPrivacyPolicy);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Load errors show their description as a short toast.
                Toast.makeText(top_best_nortalia_WebActivity.this, description, Toast.LENGTH_SHORT).show();
            }

            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links stay in the WebView. Any other scheme is handed to an
                // outside app with ACTION_VIEW.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                startActivity(intent);
                return true;
            }
        });
        webView.loadUrl("https://apps.example/privacy-policy");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts like back and closes the page.
        if (item.getItemId()==android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
