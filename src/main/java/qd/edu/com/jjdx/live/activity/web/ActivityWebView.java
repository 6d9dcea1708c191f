/*
 * Opens a URL in a WebView with JavaScript on and copies each page title into the header. Both the
 * header back button and the system back walk the page history before closing the screen.
 */
package qd.edu.com.jjdx.live.activity.web;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.R;

/**
 * Shows the page at the "key_url" extra; links open in the same view and its title shows on top.
 */
public class ActivityWebView extends AppCompatActivity {
    private WebView web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        final TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        web = (WebView) findViewById(R.id.web);
        web.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, tapped links would be handed to another app; this plain client
        // keeps them loading inside web.
        web.setWebViewClient(new WebViewClient());
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                tvTitle.setText(title);
            }
        });
        // The header back button goes through onBackPressed, so it follows the same history rule
        // as the system back.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        String url = getIntent().getStringExtra(Constatue.KEY_URL);
        // With no URL extra the view stays blank, and no page title ever reaches the header.
        if (url != null) {
            web.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Example: after following two links, two presses go back two pages and a third press
        // closes the screen.
        if (web.canGoBack()) {
            web.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
