/*
 * Hosts an ExoPlayer playlist inside a RelativeLayout and switches the view between a 16:9
 * portrait layout and a full-screen landscape layout. setUp must run before playback: it releases
 * any earlier player, picks the fixed full-screen mode or the rotatable inline mode, builds a new
 * SimpleExoPlayer, and prepares one progressive source per URL. In inline mode, switches come from
 * two places: an OrientationEventListener that sorts sensor angles into 0/90/180/270 buckets, and
 * the full and back buttons. The rotatingManually flag passes between these two paths. The
 * buttons, the sensor listener and the player events share currentIndex, fullScreen and
 * lockScreen, and report back to the host through ExoPlayerListener.
 */
package com.edu.classroom.medialibrary.video.exoplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bus.DeviceUtils;
import app.player.ui.ControllerVisibilityListener;
import app.player.ui.PlayerGestureCallback;
import app.player.ui.VideoGestureListener;

import com.edu.classroom.medialibrary.R;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

/**
 * Must be inflated with an Activity context, because the constructor and most layout code cast
 * context to Activity.
 */
public class ExoVideoView extends RelativeLayout implements View.OnClickListener {

    /**
     * Time in ms of the last accepted download click, used to drop clicks that come less than 1000
     * ms after it.
     */
    public long lastClickTime;
    public Activity activity;
    public Context context;
    public PlayerView playerView;
    public RelativeLayout titleLayout;
    public RelativeLayout regulatorLayout;
    public ImageButton regulatorButton;
    public LinearLayout regulatorSeekbarLayout;
    public View regulatorSeekbar;
    public RelativeLayout progressLayout;
    public TextView positionText;
    public TextView durationText;
    public ProgressBar bufferingBar;
    public StringBuilder formatBuilder;
    public Formatter formatter;
    public ImageButton fullButton;
    public ImageButton collectButton;
    public ImageButton backButton;
    public TextView titleView;

    public ExoPlayerListener listener = null;// 播放器监听器
    public SimpleExoPlayer player = null;
    /**
     * Passed to the player in each setUp, so playback starts at once unless this is set false
     * first.
     */
    public boolean playWhenReady = true;
    /**
     * Set only by setUp. When true, exo_full acts as a download button, back finishes the
     * activity, and no sensor listener is created.
     */
    public boolean fullScreen = false;
    /**
     * Created only in inline mode; release disables it.
     */
    public OrientationEventListener orientationListener;
    /**
     * Set when a button forces a rotation. The next sensor callback that reaches a known bucket
     * clears it instead of redoing the layout.
     */
    public boolean rotatingManually = false;
    /**
     * Last sensor bucket in degrees (0, 90, 180 or 270), or ORIENTATION_UNKNOWN before the first
     * reading or when the device lies flat.
     */
    public int orientation = OrientationEventListener.ORIENTATION_UNKNOWN;
    /**
     * When true, sensor readings still update orientation but never change the layout.
     */
    public boolean lockScreen = false;
    public ArrayList<String> urls = null;
    /**
     * Must hold an entry for every URL index, because an automatic track change reads
     * titles.get(currentIndex).
     */
    public ArrayList<String> titles = null;
    /**
     * Playlist index of the item being shown. It matches a urls index because setUp builds one
     * source per URL, in order.
     */
    public int currentIndex = 0;

    // 收到1000消息时，跳转到arg1指定的视频
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Seeks to the start (0 ms) of window arg1. arg1 must be a valid playlist index, and
            // player must exist, so this message only works after setUp and before release.
            if (msg.what == 1000) {
                currentIndex = msg.arg1;
                player.seekTo(currentIndex, 0);
            }
        }
    };

    public ExoVideoView(Context context) {
        this(context, null);
    }

    public ExoVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExoVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Throws ClassCastException if the view is built with a non-Activity context.
        this.activity = (Activity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_exovideo, this, true);
        view.measure(0, 0);
        init(view);
    }

    /**
     * Looks up the child views from view_exovideo and wires click handling. titleView stays hidden
     * until the view enters full screen.
     */
    private void init(View rootView) {
        playerView = (PlayerView) rootView.findViewById(R.id.video_view);
        CustomTimeBar seekbar = (CustomTimeBar) rootView.findViewById(R.id.exo_progress);
        titleLayout = (RelativeLayout) rootView.findViewById(R.id.rl_video_title);
        regulatorLayout = (RelativeLayout) rootView.findViewById(R.id.rl_video_regulator);
        regulatorButton = (ImageButton) rootView.findViewById(R.id.exo_regulator);
        regulatorSeekbarLayout = (LinearLayout) rootView.findViewById(R.id.ll_video_regulator_seekbar);
        regulatorSeekbar =  rootView.findViewById(R.id.exo_regulator_seekbar);
        progressLayout = (RelativeLayout) rootView.findViewById(R.id.rl_video_progress);
        positionText = (TextView) rootView.findViewById(R.id.exo_progress_position);
        durationText = (TextView) rootView.findViewById(R.id.exo_progress_duration);
        bufferingBar = (ProgressBar) rootView.findViewById(R.id.exo_buffering);
        // Tints the indeterminate buffering spinner by multiplying its drawable with the given
        // ARGB colour.
        bufferingBar.getIndeterminateDrawable().setColorFilter(0xffde6f6f, PorterDuff.Mode.MULTIPLY);
        formatBuilder = new StringBuilder();
        // Text written through formatter is appended to formatBuilder, so the builder must be
        // cleared between uses.
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        playerView.setControllerVisibilityListener(new ControllerVisibilityListener(this,context));
        fullButton = (ImageButton) rootView.findViewById(R.id.exo_full);
        // A click listener is attached only when the layout has the button. onClick tells the
        // buttons apart by id.
        if (fullButton != null) {
            fullButton.setOnClickListener(this);
        }
        collectButton = (ImageButton) rootView.findViewById(R.id.exo_collect);
        if (collectButton != null) {
            collectButton.setOnClickListener(this);
        }
        backButton = (ImageButton) rootView.findViewById(R.id.exo_back);
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
        titleView = (TextView) rootView.findViewById(R.id.exo_title);
        titleView.setVisibility(View.GONE);
    }

    // 鸿蒙系统返回0，其他系统返回状态栏高度
    private int getStatusBarHeight() {
        boolean isHarmony = false;
        try {
            getResources();
            String brand = context.getString(Resources.getSystem().getIdentifier(
                    "config_os_brand", "string", "android"));
            if (brand.equals("harmony")) {
                isHarmony = true;
            }
        } catch (Exception e) {

        }
        if (isHarmony) {
            return 0;
        }
        return DeviceUtils.statusBarHeight;
    }

    /**
     * Does nothing if no WindowManager is available. Otherwise it collapses the activity's
     * view_statusbar spacer to height 0 and switches the decor view to sticky immersive mode.
     */
    public final void hideStatusBar() {
        WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return;
        }
        // The spacer must sit in a RelativeLayout, or the LayoutParams cast throws.
        View view = ((Activity) this.context).findViewById(R.id.view_statusbar);
        if (view != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.height = 0;
            view.setLayoutParams(layoutParams);
        }
        Window window = ((Activity) this.context).getWindow();
        View decorView = window.getDecorView();
        int option = View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(option);
        // Reapplies the current window attributes after the system UI flags change.
        window.setAttributes(window.getAttributes());
    }

    /**
     * Reverses hideStatusBar: sets the view_statusbar spacer back to DeviceUtils.statusBarHeight,
     * clears the system UI flags, and clears FLAG_LAYOUT_NO_LIMITS.
     */
    public final void showStatusBar() {
        Activity context = (Activity) this.context;
        Window window;
        int statusBarHeight = DeviceUtils.statusBarHeight;
        View view = context.findViewById(R.id.view_statusbar);
        if (view != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.height = statusBarHeight;
            view.setLayoutParams(layoutParams);
        }
        window = ((Activity) this.context).getWindow();
        View decorView = window.getDecorView();
        int option = View.SYSTEM_UI_FLAG_VISIBLE;
        decorView.setSystemUiVisibility(option);
        window.setAttributes(window.getAttributes());
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    // 释放播放器资源
    public void release() {
        // Disables sensor callbacks before dropping the player, so a late callback does not
        // relayout a view whose player is gone.
        if (orientationListener != null) {
            orientationListener.disable();
        }
        if (player != null) {
            player.release();
            // Nulling player makes a second release call skip the player branch.
            player = null;
        }
    }

    /**
     * @param urls 视频播放的地址
     * @param fullScreen 是否是全屏
     * @param isDownload 全屏下，全屏按钮是作为下载按钮
     * @param isCollect 全屏下，收藏按钮是否显示
     * @param collectStatus 全屏下，收藏按钮初始状态
     */
    public void setUp(ArrayList<String> urls, boolean fullScreen, boolean isDownload, boolean isCollect, boolean collectStatus) {
        // Drops the earlier player and sensor listener first, so repeated setUp calls do not leave
        // two players or two listeners running.
        release();
        this.urls = urls;
        this.currentIndex = 0;
        this.fullScreen = fullScreen;
        // Full-screen mode only locks landscape and sets up the chrome. It creates no
        // OrientationEventListener, so the layout stays fixed.
        if (fullScreen) {
            ((Activity) this.context)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (isDownload) {
                fullButton.setImageResource(R.mipmap.video_icon_download);
            } else {
                fullButton.setVisibility(View.INVISIBLE);
            }
            if (isCollect) {
                if (collectStatus) {
                    collectButton.setImageResource(R.mipmap.video_icon_collect);
                } else {
                    collectButton.setImageResource(R.mipmap.video_icon_nocollect);
                }
                collectButton.setVisibility(View.VISIBLE);
            } else {
                collectButton.setVisibility(View.INVISIBLE);
            }
            titleView.setVisibility(View.VISIBLE);
            // When getStatusBarHeight returns 0, both sides get DeviceUtils.statusBarHeight as
            // padding. Otherwise only the right side gets it, as in the button path.
            int statusBarHeight = getStatusBarHeight();
            if (statusBarHeight == 0) {
                int padding = DeviceUtils.statusBarHeight;
                this.setPadding(padding, 0, padding, 0);
            } else {
                this.setPadding(0, 0, statusBarHeight, 0);
            }
            hideStatusBar();
        } else {
            collectButton.setVisibility(View.INVISIBLE);
            titleView.setVisibility(View.GONE);
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics displaymetrics = new DisplayMetrics();
            display.getMetrics(displaymetrics);
            // In portrait, height is 9/16 of the shorter side. For a 1080x2340 display: 1080*9/16
            // = 9720/16 = 607 in integer division.
            if (displaymetrics.widthPixels < displaymetrics.heightPixels) {
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) this.getLayoutParams();
                layoutParams.height = Math.min(
                        displaymetrics.widthPixels, displaymetrics.heightPixels) * 9 / 16;
                this.setLayoutParams(layoutParams);
                this.setPadding(0, 0, 0, 0);
                fullButton.setVisibility(View.VISIBLE);
                showStatusBar();
            } else {
                // Starting in landscape, the full button is hidden and bars are hidden; the sensor
                // listener then takes over rotation.
                fullButton.setVisibility(View.INVISIBLE);
                hideStatusBar();
            }
            // The closure captures displaymetrics from setUp, so later portrait relayouts reuse
            // the size read at that time.
            orientationListener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
                @Override
                public void onOrientationChanged(int rotation) {
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    // Keeping the previous bucket lets each branch act only on a real bucket
                    // change, not on every sensor tick.
                    int oldOrientation = orientation;
                    // Angles fall into 20-degree windows. For example, 355 becomes 0 and 85
                    // becomes 90. A reading such as 45 fits no window and keeps the previous
                    // bucket, so nothing changes.
                    if (rotation == ORIENTATION_UNKNOWN) {
                        orientation = ORIENTATION_UNKNOWN;
                        return;
                    } else if (rotation > 350 || rotation < 10) {
                        orientation = 0;
                    } else if (rotation > 80 && rotation < 100) {
                        orientation = 90;
                    } else if (rotation > 170 && rotation < 190) {
                        orientation = 180;
                    } else if (rotation > 260 && rotation < 280) {
                        orientation = 270;
                    }
                    // Locking returns only after the bucket update, so when the lock is lifted,
                    // only a later bucket change triggers a switch.
                    if (lockScreen) {
                        return;
                    }
                    // 手机设置里面禁止了横竖屏切换，不会自动切为横屏状态
                    try {
                        // If the system auto-rotate setting is off, no switch happens. If the
                        // setting is missing, the exception is printed and switching goes on.
                        if (Settings.System.getInt(activity.getContentResolver(),
                                Settings.System.ACCELEROMETER_ROTATION) == 0) {
                            return;
                        }
                    } catch (Settings.SettingNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (orientation == 0 || 180 == orientation) {
                        // The first callback after a button rotation clears the flag. If the
                        // bucket also changed, it hands orientation back to the sensor as portrait
                        // without repeating the layout work the button already did.
                        if (rotatingManually) {
                            rotatingManually = false;
                            if (oldOrientation != orientation) {
                                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                            }
                        } else if (oldOrientation != orientation) {
                            // Sensor-driven exit from full screen: restores the 9/16 height,
                            // removes padding, shows the full button and hides the title, then
                            // tells the listener.
                            RelativeLayout.LayoutParams layoutParams =
                                    (RelativeLayout.LayoutParams) ExoVideoView.this.getLayoutParams();
                            layoutParams.height = Math.min(
                                    displaymetrics.widthPixels, displaymetrics.heightPixels) * 9 / 16;
                            ExoVideoView.this.setLayoutParams(layoutParams);
                            ExoVideoView.this.setPadding(0, 0, 0, 0);
                            fullButton.setVisibility(View.VISIBLE);
                            titleView.setVisibility(View.GONE);
                            if (listener != null) {
                                listener.onExitFullScreen();
                            }
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                            showStatusBar();
                        }
                    } else if (90 == orientation || 270 == orientation) {
                        // Same hand-back as the portrait branch, but requesting sensor landscape.
                        if (rotatingManually) {
                            rotatingManually = false;
                            if (oldOrientation != orientation) {
                                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                            }
                        } else if (oldOrientation != orientation) {
                            RelativeLayout.LayoutParams layoutParams =
                                    (RelativeLayout.LayoutParams) ExoVideoView.this.getLayoutParams();
                            // -1 is MATCH_PARENT, so the view fills the screen.
                            layoutParams.height = -1;
                            ExoVideoView.this.setLayoutParams(layoutParams);
                            int statusBarHeight = getStatusBarHeight();
                            if (statusBarHeight == 0) {
                                int padding = DeviceUtils.statusBarHeight;
                                ExoVideoView.this.setPadding(padding, 0, padding, 0);
                            } else if (270 == orientation) {
                                ExoVideoView.this.setPadding(0, 0, statusBarHeight, 0);
                            } else {
                                ExoVideoView.this.setPadding(statusBarHeight, 0, 0, 0);
                            }
                            fullButton.setVisibility(View.INVISIBLE);
                            titleView.setVisibility(View.VISIBLE);
                            if (listener != null) {
                                listener.onEnterFullScreen();
                            }
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                            hideStatusBar();
                        }
                    }
                }
            };
            // Enables the listener only when the device can report orientation, so without a
            // sensor only the buttons can switch layout.
            if (orientationListener.canDetectOrientation()) {
                orientationListener.enable();
            } else {
                orientationListener.disable();
            }
        }
        // A new player is built on every setUp, so listeners and gesture handlers below are bound
        // to this instance.
        player = new SimpleExoPlayer.Builder(this.context)
                .setLoadControl(new DefaultLoadControl()).build();
        // Gives the gesture listener both this view, through GestureHandler, and the new player.
        playerView.setOnTouchListener(new VideoGestureListener(this.context, new GestureHandler(this), player));
        Player.EventListener eventListener = new Player.EventListener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                if (isPlaying) {
                    playerView.setKeepScreenOn(true);
                } else {
                    playerView.setKeepScreenOn(false);
                }
            }
            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {

            }
            @Override
            public void onSeekProcessed() {

            }
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // When playback ends, it pauses and seeks 30 ms into the current window, so the
                // player sits paused near the start of that item.
                if (playbackState == Player.STATE_ENDED) {
                    player.setPlayWhenReady(false);
                    player.seekTo(currentIndex, 30);
                }
            }
            @Override
            public void onPlayerError(ExoPlaybackException error) {
                if (error.type == ExoPlaybackException.TYPE_SOURCE) {
                    IOException sourceException = error.getSourceException();
                    if (sourceException instanceof HttpDataSource.HttpDataSourceException) {
                        HttpDataSource.HttpDataSourceException httpError =
                                (HttpDataSource.HttpDataSourceException) sourceException;
                    }
                }
            }
            @Override
            public void onPositionDiscontinuity(int reason) {
                // A period transition marks an automatic move to the next playlist item.
                // currentIndex, the title and the listener follow the player's window index. A
                // seek does not produce this reason, so the 1000 message path does not call
                // onPageSelected.
                if (reason == Player.DISCONTINUITY_REASON_PERIOD_TRANSITION) {
                    currentIndex = player.getCurrentWindowIndex();
                    titleView.setText(titles.get(currentIndex));
                    if (listener != null) {
                        listener.onPageSelected(currentIndex);
                    }
                }
            }
        };
        player.addListener(eventListener);
        // playWhenReady and the start index are set before prepare, so playback begins at
        // currentIndex, which setUp has reset to 0.
        player.setPlayWhenReady(playWhenReady);
        player.seekTo(currentIndex, 0);
        // urls must be non-null. Each entry is parsed as a Uri and loaded as a progressive file.
        int sizeVideo = urls.size();
        MediaSource[] mediaSourcesVideo = new MediaSource[sizeVideo];
        for (int i = 0; i < sizeVideo; i++) {
            Uri uri = Uri.parse(urls.get(i));
            // The package name string is used as the HTTP user agent for every source.
            String userAgent = "com.edu.classroom.medialibrary.video.exoplayer";
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(
                    this.context, userAgent);
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(uri);
            mediaSourcesVideo[i] = mediaSource;
        }
        // A single URL is played directly. Several URLs are concatenated, so window i plays
        // urls.get(i).
        MediaSource mediaSourceVideo = sizeVideo == 1 ? mediaSourcesVideo[0] :
                new ConcatenatingMediaSource(mediaSourcesVideo);
        player.prepare(mediaSourceVideo);
        playerView.setPlayer(player);
    }

    /**
     * Turns the display's Surface rotation constant into degrees. ROTATION_0, and any other value,
     * returns 0.
     */
    public int getDisplayRotation() {
        Display display = this.activity.getWindowManager().getDefaultDisplay();
        int rotation = display.getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
        }
        return 0;
    }

    public boolean getIsLockScreen() {
        return lockScreen;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.exo_full) {
            // In full-screen mode, exo_full downloads the current URL. Clicks 1000 ms or more
            // apart are accepted; for example, a second click 400 ms later is ignored and does not
            // reset lastClickTime.
            if (fullScreen) {
                long clickTime = System.currentTimeMillis();
                if (clickTime - lastClickTime >= 1000) {
                    lastClickTime = clickTime;
                    if (listener != null) {
                        listener.onDownload(urls.get(currentIndex));
                    }
                }
            } else {
                // The flag goes on before the orientation request, so the sensor callback that
                // follows the physical turn does not run the full-screen layout a second time.
                rotatingManually = true;
                ((Activity) this.context)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) this.getLayoutParams();
                // Padding follows the same rule as in setUp's full-screen branch: the right side
                // gets it, or both sides when the helper returns 0.
                layoutParams.height = -1;// -1 即 MATCH_PARENT
                this.setLayoutParams(layoutParams);
                int statusBarHeight = getStatusBarHeight();
                if (statusBarHeight == 0) {
                    int padding = DeviceUtils.statusBarHeight;
                    this.setPadding(padding, 0, padding, 0);
                } else {
                    this.setPadding(0, 0, statusBarHeight, 0);
                }
                fullButton.setVisibility(View.INVISIBLE);
                titleView.setVisibility(View.VISIBLE);
                hideStatusBar();
                if (listener != null) {
                    listener.onEnterFullScreen();
                }
            }
        } else if (v.getId() == R.id.exo_back) {
            // Full-screen mode closes the activity. In inline mode, back leaves landscape if the
            // display is rotated, and otherwise closes the activity.
            if (fullScreen) {
                ((Activity) this.context).finish();
            } else {
                int roation = getDisplayRotation();
                if (roation == 90 || roation == 270) {
                    if (roation != 0 && roation != 180) {
                        // Flags the manual rotation so the sensor callback that follows only hands
                        // control back, then forces portrait.
                        rotatingManually = true;
                        ((Activity) this.context)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        WindowManager windowManager = activity.getWindowManager();
                        Display display = windowManager.getDefaultDisplay();
                        DisplayMetrics displaymetrics = new DisplayMetrics();
                        display.getMetrics(displaymetrics);
                        RelativeLayout.LayoutParams layoutParams =
                                (RelativeLayout.LayoutParams) this.getLayoutParams();
                        // Height is 9/16 of the current heightPixels. For example, 1080 gives 607.
                        layoutParams.height = displaymetrics.heightPixels * 9 / 16;
                        this.setLayoutParams(layoutParams);
                        this.setPadding(0, 0, 0, 0);
                        fullButton.setVisibility(View.VISIBLE);
                        titleView.setVisibility(View.GONE);
                        showStatusBar();
                        if (listener != null) {
                            listener.onExitFullScreen();
                        }
                    }
                } else {
                    ((Activity) this.context).finish();
                }
            }
        } else if (v.getId() == R.id.exo_collect) {
            // Only forwards the tap. The icon changes only when the host calls setCollectStatus.
            if (listener != null) {
                listener.onCollect();
            }
        }
    }
    public void setCollectStatus(boolean status) {
        if (status == true) {
            collectButton.setImageResource(R.mipmap.video_icon_nocollect);
        } else {
            collectButton.setImageResource(R.mipmap.video_icon_collect);
        }
    }
    public void setExoPlayerListener(ExoPlayerListener listener) {
        this.listener = listener;
    }
    /**
     * While set, the sensor listener keeps tracking buckets but never switches layout.
     */
    public void setIsLockScreen(boolean isLockScreen) {
        this.lockScreen = isLockScreen;
    }
    /**
     * Shows the title for currentIndex at once. titles must have an entry at that index. Later
     * automatic advances read from the same list.
     */
    public void setTitle(ArrayList<String> titles) {
        this.titles = titles;
        titleView.setText(titles.get(currentIndex));
    }

    // 播放器回调
    public interface ExoPlayerListener {
        // 下载
        void onDownload(String url);
        // 收藏
        void onCollect();

        // 全屏
        void onEnterFullScreen();
        // 退出全屏
        void onExitFullScreen();

        /**
         * Called with the new window index after the player advances to the next item by itself.
         */
        void onPageSelected(int current);
    }

    // Gesture callback that gives VideoGestureListener this view's overlays
    public static class GestureHandler implements PlayerGestureCallback {
        /**
         * Set once in the constructor, giving the gesture code access to this view.
         */
        public final ExoVideoView videoView;

        public GestureHandler(ExoVideoView videoView) {
            this.videoView = videoView;
        }
    }
}
