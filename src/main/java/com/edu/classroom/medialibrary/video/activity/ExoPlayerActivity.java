/*
 * Screen that plays a list of strings from the intent in an ExoVideoView next to a WebView, with
 * optional titles taken from a second string-array extra. onCreate configures both views, the back
 * key is routed to the video view's back button, pausing stops playback and destroying releases
 * the player. The player listener callbacks are all left empty.
 */
package com.edu.classroom.medialibrary.video.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.edu.classroom.medialibrary.R;
import com.edu.classroom.medialibrary.video.exoplayer.ExoVideoView;

import java.util.ArrayList;

public class ExoPlayerActivity extends AppCompatActivity
  implements ExoVideoView.ExoPlayerListener
{
  public ExoVideoView videoView;
  public WebView webView;
  
  public ExoPlayerActivity() {}
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    
    setContentView(R.layout.activity_exovideo);
    videoView = ((ExoVideoView)findViewById(R.id.view_exovideo));
    videoView.setExoPlayerListener(this);
    // Titles are applied only when the titlelist extra is present and non-empty, and setUp runs
    // only for a non-empty playlist; its four flags are all false here, where the full-screen
    // activity passes true and its intent values.
    if (getIntent() != null)
    {
      ArrayList<String> playList = getIntent().getStringArrayListExtra("playlist");
      ArrayList<String> titleList = getIntent().getStringArrayListExtra("titlelist");
      if ((titleList != null) && (titleList.size() > 0)) {
        videoView.setTitle(titleList);
      }
      if ((playList != null) && (playList.size() > 0)) {
        videoView.setUp(playList, false, false, false, false);
      }
    }
    webView = ((WebView)findViewById(R.id.wv_webview));
    

    // Drops three named JavaScript interfaces from the WebView before JavaScript is turned on
    // below.
    webView.removeJavascriptInterface("searchBoxJavaBridge_");
    webView.removeJavascriptInterface("accessibility");
    webView.removeJavascriptInterface("accessibilityTraversal");
    

    WebSettings settings = webView.getSettings();
    settings.setSavePassword(false);
    webView.requestFocus();
    
    webView.setWebChromeClient(new WebChromeClient());
    

    settings.setDisplayZoomControls(false);
    
    settings.setUseWideViewPort(true);
    
    settings.setLoadWithOverviewMode(true);
    settings.setAllowFileAccess(false);
    
    settings.setJavaScriptEnabled(true);
    settings.setAllowFileAccessFromFileURLs(false);
    
    settings.setBuiltInZoomControls(true);
    
    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
  }
  
  public void onDestroy()
  {
    super.onDestroy();
    if (videoView != null) {
      videoView.release();
    }
  }
  
  public void onDownload(String playurl) {}
  
  public void onCollect() {}
  
  public void onEnterFullScreen() {}
  
  public void onExitFullScreen() {}
  
  public void onPageSelected(int position) {}
  
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Key code 4 is KEYCODE_BACK: the press is handed to the video view's back button and
    // consumed, and when that button is null the press is reported unhandled.
    if (keyCode == 4)
    {
      ImageButton fullScreenButton = videoView.backButton;
      if (fullScreenButton != null)
      {
        fullScreenButton.performClick();
        return true;
      }
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }
  
  public boolean onKeyUp(int keyCode, KeyEvent event)
  {
    switch (keyCode)
    {
    // The matching back key release is always consumed, so it never reaches the default handling.
    case 4: 
      return true;
    }
    return super.onKeyUp(keyCode, event);
  }
  
  public void onPause()
  {
    super.onPause();
    // Stops playback without releasing the player, since release happens only in onDestroy.
    if ((videoView != null) && (videoView.player != null)) {
      videoView.player.setPlayWhenReady(false);
    }
  }
  
  public void onResume()
  {
    super.onResume();
  }
}
