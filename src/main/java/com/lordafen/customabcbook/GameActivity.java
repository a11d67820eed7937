/*
 * Hosts a web game in a WebView with JavaScript enabled, next to a banner ad and a progress bar
 * shown while the page loads. StartGame loads the game page and installs a client whose
 * onPageFinished hides the progress bar; the refresh button calls StartGame again to reload the
 * game from the start.
 */
package com.lordafen.customabcbook;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lordafen.customabcbook.utility.GenericUtility;

public class GameActivity extends AppCompatActivity  {
    WebView webview;

    ProgressBar loadingMain;
    ImageView ivRefresh;


    /**
     * Admob Ads
     */
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        GenericUtility.FullScreencall(this);

        loadingMain = findViewById(R.id.loadingMain);
        loadingMain.setVisibility(View.VISIBLE);

        /**
         * Banner Ads
         */
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        webview = findViewById(R.id.webview);
        WebSettings webSettings = webview.getSettings();
        // JavaScript is turned on so that the game page's scripts can run inside the WebView.
        webSettings.setJavaScriptEnabled(true);



        StartGame();
        ivRefresh = findViewById(R.id.ivRefresh);
        ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartGame();
            }
        });
    }

    /**
     * Used both for the first load and by the refresh button; onCreate makes the progress bar
     * visible before the first load, and only the client below hides it.
     */
    private void StartGame() {
        webview.loadUrl("https://games.example/games/veg/index.html");

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loadingMain.setVisibility(View.INVISIBLE);

            }
        });
    }


}
