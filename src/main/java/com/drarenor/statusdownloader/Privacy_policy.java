/*
 * Shows the privacy policy page in a full-screen WebView with JavaScript enabled, and reports any
 * load error as a short toast with the error's description.
 */
package com.drarenor.statusdownloader;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class Privacy_policy extends AppCompatActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Both onReceivedError overloads end in the older one, so the toast is built in one place.
        webView.setWebViewClient(new WebViewClient() {


            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView webView, int errorCode,
                                        String description, String failingUrl) {

                // getApplicationContext() supplies the context here, since inside the anonymous
                // client "this" refers to the client.
                Toast.makeText(getApplicationContext(),
                        description, Toast.LENGTH_SHORT).show();
            }

            @TargetApi(23)
            @Override
            public void onReceivedError(WebView webView,
                                        WebResourceRequest error, WebResourceError description) {

                // On API 23 and above, the request and error objects are turned into the older
                // code, description and URL form before being passed on.
                onReceivedError(webView,
                        description.getErrorCode(), description.getDescription().toString(),
                        error.getUrl().toString());
            }

        });
        webView.loadUrl("https://policy.example/privacy-policy.html");



    }

}
