/*
 * Opens a profile page built from the "author_id" extra in a WebView with JavaScript on, and lets
 * later navigation follow only a few URL forms. The back key steps back through WebView history
 * before leaving the activity.
 */
package com.valrarix.video.downloader.tiktok.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valrarix.video.downloader.tiktok.R;

public class WebActivity extends AppCompatActivity {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = findViewById(R.id.webview);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new UrlFilterWebViewClient());

        if (!getIntent().hasExtra("author_id")) {
            Toast.makeText(this, "Bad link", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        String author_id = getIntent().getStringExtra("author_id");
        if (author_id == null || author_id.isEmpty() ) {
            Toast.makeText(this, "Bad link", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        
        String link = "https://www.tiktok.com/@"+author_id;
        webView.loadUrl(link);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public class UrlFilterWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.indexOf("journaldev.com") > -1) {
                return false;
            }
            if (url.contains("https://tiktok.com/@")) {
                return false;
            }
            if (url.contains("https://www.tiktok.com/@")) {
                return false;
            }
            return true;
        }
    }
}
