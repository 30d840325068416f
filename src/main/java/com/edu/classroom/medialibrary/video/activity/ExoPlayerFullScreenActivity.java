/*
 * Full-screen variant of the player screen: it reads the playlist and title string-array extras
 * plus three boolean flags from the intent and hands them to an ExoVideoView, with no WebView and
 * no back-key override. Pausing stops playback and destroying releases the player; the listener
 * callbacks are empty.
 */
package com.edu.classroom.medialibrary.video.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.edu.classroom.medialibrary.R;
import com.edu.classroom.medialibrary.video.exoplayer.ExoVideoView;

import java.util.ArrayList;

public class ExoPlayerFullScreenActivity extends AppCompatActivity
  implements ExoVideoView.ExoPlayerListener
{
  public ExoVideoView videoView;
  
  public ExoPlayerFullScreenActivity() {}
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    
    setContentView(R.layout.activity_exovideo_fullscreen);
    videoView = ((ExoVideoView)findViewById(R.id.view_exovideo));
    videoView.setExoPlayerListener(this);
    if (getIntent() != null)
    {
      ArrayList<String> playList = getIntent().getStringArrayListExtra("playlist");
      ArrayList<String> titleList = getIntent().getStringArrayListExtra("titlelist");
      // Each flag defaults to false when its extra is absent, and all three reach the video view
      // only through setUp.
      boolean isNeedDownload = getIntent().getBooleanExtra("isNeedDownload", false);
      boolean isNeedCollect = getIntent().getBooleanExtra("isNeedCollect", false);
      boolean isCollected = getIntent().getBooleanExtra("isCollected", false);
      
      if ((titleList != null) && (titleList.size() > 0)) {
        videoView.setTitle(titleList);
      }
      if ((playList != null) && (playList.size() > 0)) {
        // The second argument is true here, unlike the windowed activity, and the call is skipped
        // for a missing or empty playlist.
        videoView.setUp(playList, true, isNeedDownload, isNeedCollect, isCollected);
      }
    }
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
  
  public void onPause()
  {
    super.onPause();
    if ((videoView != null) && (videoView.player != null)) {
      videoView.player.setPlayWhenReady(false);
    }
  }
  
  public void onResume()
  {
    super.onResume();
  }
}
