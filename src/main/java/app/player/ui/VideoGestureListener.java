/*
 * Turns drags on the player into three gestures: a mostly horizontal drag seeks within the current
 * window, a vertical drag on the right of the screen changes music volume, and one on the left
 * changes this window's brightness. gestureType locks the first gesture chosen after a touch down,
 * so a drag cannot switch kind before the next down. Progress and regulator overlays live on the
 * ExoVideoView reached through the callback, which must be an ExoVideoView.GestureHandler; they
 * show while dragging and hide on up or cancel, when a pending seek is also committed.
 */
package app.player.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.edu.classroom.medialibrary.R;
import com.edu.classroom.medialibrary.video.exoplayer.ExoVideoView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.util.Util;

/**
 * @desc: 视频手势监听（音量、亮度、快进快退）
 */
public class VideoGestureListener implements View.OnTouchListener {

    public final Context context;
    public final PlayerGestureCallback callback;
    public Player player;

    /**
     * Set on the first qualifying move and reset only on ACTION_DOWN, so it still describes the
     * finished gesture when onTouch returns after up or cancel.
     */
    public int gestureType = 0; //0:未知  1:声音  2:亮度  3:进度
    /**
     * -1 marks an untracked touch, which keeps both drag distances at 0. During a seek it stays at
     * the down position, so the horizontal distance is the total since down.
     */
    public float startX = -1;
    public float startY;
    /**
     * Moved to the current position after each applied vertical step, so vertical distance is
     * measured per step, not from the down point.
     */
    public float lastY = -1;

    /**
     * Vertical drags are measured as a fraction of this shorter screen side.
     */
    public int screenSize;
    public AudioManager audioManager;
    /**
     * Snapshot taken on down, then a running float total stored before clamping, so it can drift
     * below 0 or above maxVolume and must be dragged back past that excess before the level
     * changes.
     */
    public float startVolume;
    public int maxVolume;
    public final Timeline.Window window;
    /**
     * Becomes false once the one-time brightness setup has run to the end.
     */
    public boolean canChangeBrightness = true;

    public VideoGestureListener(Context context, PlayerGestureCallback callback, Player player) {
        this.context = context;
        this.callback = callback;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.player = player;
        this.window = new Timeline.Window();
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // Read once; volume steps are scaled against this maximum for the music stream.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * dx is the horizontal distance since down, and the full screen width maps to the full
     * duration. Example: duration 600000 ms, width 1200 px, dx 300 gives 300 * 600000 / 1200 =
     * 150000 ms ahead, then clamped so the target stays within 0..duration. With seek false only
     * the preview texts change; with true the player also seeks.
     */
    public final void seekPlayback(int pointers, float dx, int screenWidth, boolean seek) {
        // Sub-pixel distances are ignored, which also covers an untracked touch whose distance is
        // 0.
        if (Math.abs(dx) < 1) {
            return;
        }
        Timeline timeline = player != null ? player.getCurrentTimeline() : null;
        boolean haveNonEmptyTimeline = timeline != null && !timeline.isEmpty();
        boolean isSeekable = false;
        if (haveNonEmptyTimeline) {
            int windowIndex = player.getCurrentWindowIndex();
            timeline.getWindow(windowIndex, window);
            isSeekable = window.isSeekable;
        }
        // A seek can only start from an unlocked state or continue a seek, and the window must be
        // seekable.
        if (isSeekable && (gestureType == 0 || gestureType == 3)) {
            gestureType = 3;

            long duration = player.getDuration();
            long currentPosition = player.getCurrentPosition();

            int changePosition = (int)dx;
            // int times long promotes to long, so the product does not overflow int.
            long newPosition = changePosition * duration / screenWidth;

            if (newPosition > 0 && currentPosition + newPosition > duration) {
                newPosition = (int)(duration - currentPosition);
            }
            if (newPosition < 0 && currentPosition + newPosition < 0) {
                newPosition = (int)-currentPosition;
            }
            // Preview and seek are skipped when the duration is not positive, such as when it is
            // unknown.
            if (duration > 0) {
                long wantedPosition = currentPosition + newPosition;

                if (callback != null) {
                    // Throws ClassCastException unless the callback is an
                    // ExoVideoView.GestureHandler.
                    ExoVideoView videoView = ((ExoVideoView.GestureHandler) callback).videoView;
                    if (videoView.progressLayout.getVisibility() != View.VISIBLE) {
                        videoView.progressLayout.setVisibility(View.VISIBLE);
                    }
                    videoView.playerView.hideController();
                    videoView.positionText.setText(
                            Util.getStringForTime(videoView.formatBuilder, videoView.formatter, wantedPosition));
                    videoView.durationText.setText(Util.getStringForTime(videoView.formatBuilder,
                            videoView.formatter, videoView.player.getDuration()));
                    // Moves only refresh the preview; the seek itself waits for ACTION_UP.
                    if (seek) {
                        videoView.player.seekTo(videoView.currentIndex, wantedPosition);
                    }
                }
            }
        }
    }

    /**
     * Returns true only when a gesture kind is locked, so plain taps and ignored edge touches fall
     * through to the view's own handling.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics display = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(display);

        // The shorter side is the same in either orientation, so it is computed once.
        if (screenSize == 0) {
            screenSize = Math.min(display.widthPixels, display.heightPixels);
        }

        float dis_y = 0;
        float dis_x = 0;

        // Distances stay 0 until a down has been tracked; x is measured from startX and y from
        // lastY.
        if (startX != -1 && lastY != -1) {
            dis_y = event.getRawY() - lastY;
            dis_x = event.getRawX() - startX;
        }

        // Drag steepness, where above 2 counts as vertical. Example: dx 10, dy 30 gives 3,
        // vertical; dx 10, dy 15 gives 1.5, horizontal. With dx 0 the ratio is Infinity, or NaN
        // when dy is also 0, and NaN fails the > 2 test, so it takes the seek path.
        float angle = Math.abs(dis_y / dis_x);

        // Vertical travel since down in inches, via xdpi, becomes (inches + 0.5) * 2, rounded and
        // at least 1; one inch gives 3.
        int pointerCount = Math.round(Math.max(1.0F,
                (Math.abs(startY - event.getRawY()) / display.xdpi + 0.5F) * 2.0F));

        int action = event.getAction();

        boolean isGesture = true;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

                gestureType = 0;
                startX = event.getRawX();
                lastY = event.getRawY();
                startY = event.getRawY();

                Display defDisplay = ((Activity)context).getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                defDisplay.getMetrics(outMetrics);

                int widthScreen = outMetrics.widthPixels;
                int heightScreen = outMetrics.heightPixels;
                // In landscape, downs within 80 px of the top, left or right edge stay untracked,
                // so their moves measure 0 and never lock a gesture.
                if (widthScreen > heightScreen) {
                    if (lastY < 80 || startX < 80 || startX > widthScreen - 80) {
                        startX = -1;
                        lastY = -1;
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:

                // Once locked to seeking, every move stays a seek whatever its angle; a shallow
                // move during a volume or brightness drag also lands here and is dropped by
                // seekPlayback's lock check.
                if (gestureType == 3 || !(angle > 2)) {
                    seekPlayback(pointerCount, dis_x, display.widthPixels, false);
                } else {
                    // Steps under 5% of screenSize are skipped without moving lastY, so small
                    // moves add up until they pass it; with screenSize 1080 that is 54 px.
                    if (Math.abs(dis_y / screenSize) < 0.05) return false;

                    // Resetting the reference point makes the next step incremental and lets the
                    // current x pick the screen region.
                    startX = event.getRawX();
                    lastY = event.getRawY();

                    // The right region is past 4/7 of the width and the left one before 3/7; the
                    // middle band changes nothing. Example width 1400: volume past 800 px,
                    // brightness below 600 px.
                    int touchRegion = display.widthPixels * 4 / 7;
                    boolean onRight = (int)startX > touchRegion;

                    //播放音量
                    if (onRight) {
                        if (gestureType == 0 || gestureType == 1) {
                            float newVolume = startVolume;

                            gestureType = 1;
                            // Upward moves have negative dy, so the sign is flipped to raise
                            // volume. Example: screenSize 1080, maxVolume 15, dy -108 gives 0.1,
                            // so 1.5 steps up.
                            float percent = -dis_y / screenSize;

                            float changeVolume = percent * maxVolume;
                            newVolume += changeVolume;
                            startVolume = newVolume;
                            newVolume = Math.max(newVolume, 0);
                            newVolume = Math.min(newVolume, maxVolume);

                            // Truncates, so fractional steps build up in startVolume until a whole
                            // step is reached.
                            int mVolume = (int)newVolume;
                            if (changeVolume == 0.0F) {
                                return true;
                            }
                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mVolume, 0);
                            int setVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                            // If the system reports another level than requested, the set is
                            // repeated with FLAG_SHOW_UI so the system volume panel appears.
                            if (mVolume != setVolume) {
                                audioManager
                                        .setStreamVolume(AudioManager.STREAM_MUSIC, mVolume, AudioManager.FLAG_SHOW_UI);
                            }
                            gestureType = 1;
                            // Sizes the regulator bar as a share of its container: 7 of 15 gives
                            // 46, so 46% of the container width.
                            int percentage = mVolume * 100 / maxVolume;
                            if (callback != null) {
                                ExoVideoView videoView = ((ExoVideoView.GestureHandler) callback).videoView;
                                if (videoView.regulatorLayout.getVisibility() != View.VISIBLE) {
                                    videoView.regulatorLayout.setVisibility(View.VISIBLE);
                                }
                                videoView.playerView.hideController();
                                int width = videoView.regulatorSeekbarLayout.getWidth();
                                LinearLayout.LayoutParams layoutParams =
                                        (LinearLayout.LayoutParams) videoView.regulatorSeekbar.getLayoutParams();
                                layoutParams.width = percentage * width / 100;
                                videoView.regulatorSeekbar.setLayoutParams(layoutParams);
                                videoView.regulatorButton.setImageResource(R.mipmap.video_icon_volume);
                            }
                        }
                    }

                    //播放亮度
                    if ((int)startX < display.widthPixels * 3 / 7) {
                        if (gestureType == 0 || gestureType == 2) {
                            gestureType = 2;

                            // Starts from the window's own brightness override, or 0.6 when the
                            // window follows the system, and matches it to the system brightness
                            // mode before applying it.
                            brightnessSetup:
                            if (canChangeBrightness) {
                                if (context instanceof Activity) {
                                    Window win = ((Activity)context).getWindow();
                                    WindowManager.LayoutParams lp = win.getAttributes();

                                    float brightness = lp.screenBrightness;

                                    if (brightness == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) {
                                        brightness = 0.6F;
                                    }

                                    ContentResolver resolver = ((Activity)context).getContentResolver();
                                    try {
                                        boolean automicBrightness = false;
                                        if (Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE)
                                                == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                                            automicBrightness = true;
                                        }

                                        if (automicBrightness) {
                                            // without write permission the setup is retried on the next move
                                            if (!Settings.System.canWrite(context)) {
                                                lp.screenBrightness = brightness;
                                                win.setAttributes(lp);
                                                break brightnessSetup;
                                            }
                                            // With write permission, the system-wide mode is
                                            // switched from automatic to manual, keeping the
                                            // starting value already chosen.
                                            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
                                                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                                        } else {
                                            // 0.6 here means the window had no override, so the
                                            // system brightness on its 0..255 scale is used
                                            // instead: 204 gives 0.8.
                                            if (brightness == 0.6f) {
                                                try {
                                                    int intPercent = Settings.System
                                                            .getInt(resolver, Settings.System.SCREEN_BRIGHTNESS);
                                                    brightness = intPercent * 1.0f / 255;
                                                } catch (Settings.SettingNotFoundException e1) {
                                                    e1.printStackTrace();
                                                }
                                            }
                                        }
                                    } catch (Settings.SettingNotFoundException e) {
                                        e.printStackTrace();
                                    }

                                    lp.screenBrightness = brightness;
                                    win.setAttributes(lp);

                                    // Set only after the value has been applied, so a completed
                                    // setup runs once per listener.
                                    canChangeBrightness = false;
                                }
                            }

                            gestureType = 2;
                            // Per-step change in window brightness: dy -54 with screenSize 1080
                            // adds 0.05.
                            float percent = -dis_y / screenSize * 1;

                            if (context instanceof Activity) {
                                Window win = ((Activity)context).getWindow();
                                WindowManager.LayoutParams lp = win.getAttributes();

                                lp.screenBrightness += percent;
                                // Clamped to 0.01..1, so the lower bound stays above 0.
                                if (lp.screenBrightness < 0.01f) {
                                    lp.screenBrightness = 0.01F;
                                } else if (lp.screenBrightness > 1) {
                                    lp.screenBrightness = 1f;
                                }

                                win.setAttributes(lp);

                                // Whole percentage for the regulator bar: 0.457 gives 46.
                                int setBrightness = (int)(float)Math.round(lp.screenBrightness * 100.0F);
                                if (callback != null) {
                                    ExoVideoView videoView = ((ExoVideoView.GestureHandler) callback).videoView;
                                    if (videoView.regulatorLayout.getVisibility() != View.VISIBLE) {
                                        videoView.regulatorLayout.setVisibility(View.VISIBLE);
                                    }
                                    videoView.playerView.hideController();
                                    int width = videoView.regulatorSeekbarLayout.getWidth();
                                    LinearLayout.LayoutParams layoutParams =
                                            (LinearLayout.LayoutParams) videoView.regulatorSeekbar.getLayoutParams();
                                    layoutParams.width = setBrightness * width / 100;
                                    videoView.regulatorSeekbar.setLayoutParams(layoutParams);
                                    videoView.regulatorButton.setImageResource(R.mipmap.video_icon_brightness);
                                }
                            }
                        }
                    }
                }

                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A seek is committed only on a real up, measured to the final up position; a
                // cancel just hides the preview.
                if (action == MotionEvent.ACTION_UP && gestureType == 3) {
                    seekPlayback(pointerCount, dis_x, display.widthPixels, true);
                }
                // Overlays change only if a gesture locked, so a plain tap leaves the controller
                // alone.
                if (gestureType != 0 && callback != null) {
                    ExoVideoView videoView = ((ExoVideoView.GestureHandler) callback).videoView;
                    videoView.regulatorLayout.setVisibility(View.GONE);
                    videoView.progressLayout.setVisibility(View.GONE);
                    videoView.playerView.showController();
                }
                // Untracks the touch; gestureType is kept until the next down so the return below
                // reflects the gesture just ended.
                startX = -1;
                lastY = -1;
                break;
        }

        if (gestureType == 0) {
            isGesture = false;
        } else {
            isGesture = true;
        }
        return isGesture;
    }
}
