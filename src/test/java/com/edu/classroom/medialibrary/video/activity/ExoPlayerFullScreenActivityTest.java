/*
 * Plays two downloaded files in the full-screen player and steps the main looper through simulated
 * time; their durations come from the shadow metadata retriever. The activity must ask for
 * landscape, show the first title and be playing. After the first file's 3000 ms it must move to
 * the second entry, after the second's 2000 ms it must stop, and it must finish when the back
 * button is tapped.
 */
package com.edu.classroom.medialibrary.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** Downloaded videos opened in the full-screen player as the download list opens them. */
@RunWith(RobolectricTestRunner.class)
public class ExoPlayerFullScreenActivityTest {
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * The 64 bytes are no real video; the duration in milliseconds is registered with
     * ShadowMediaMetadataRetriever under the file's path.
     */
    File video(File dir, String name, long ms) throws Exception {
        File f = new File(dir, name);
        Files.write(f.toPath(), new byte[64]);
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
        return f;
    }

    @Test
    public void playsThroughItsPlaylistInLandscapeAndStopsAtTheEnd() throws Exception {
        File dir = Files.createTempDirectory("dl").toFile();
        File a = video(dir, "a.mp4", 3000), b = video(dir, "b.mp4", 2000);
        // playlist and titlelist are parallel: the title at index i belongs to the path at index
        // i.
        ExoPlayerFullScreenActivity screen = Robolectric.buildActivity(ExoPlayerFullScreenActivity.class, new Intent(app, ExoPlayerFullScreenActivity.class)
                .putExtra("playlist", new ArrayList<>(Arrays.asList(a.getPath(), b.getPath())))
                .putExtra("titlelist", new ArrayList<>(Arrays.asList("Lesson A", "Lesson B")))).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        assertEquals("Lesson A", screen.videoView.titleView.getText().toString());
        assertTrue(screen.videoView.player.isPlaying());
        // 3100 ms passes a.mp4's 3000 ms with 100 ms to spare, so the player should be on index 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals("Lesson B", screen.videoView.titleView.getText().toString());
        assertEquals(1, screen.videoView.currentIndex);
        // Another 2000 ms makes 5100 ms in total, past the 5000 ms both files last, and the last
        // entry has nothing after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(screen.videoView.player.isPlaying());
        screen.videoView.backButton.performClick();
        assertTrue(screen.isFinishing());
    }
}
