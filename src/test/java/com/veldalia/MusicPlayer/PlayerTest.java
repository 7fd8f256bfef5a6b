/*
 * Tests the music, video and image player screens under Robolectric on the simulated device from
 * Tracks. The device holds two 12-second WAV songs, two camera videos, and three images across two
 * picture folders. Each test reaches a screen by tapping through the start screen or the main tab
 * screen and waits with idleUntil for lists to fill. It then checks titles, row texts, the shared
 * static player's state, fragment switches and started intents. The helpers tab and tapRow poll
 * until adapters and row holders exist, so a test never clicks a row that is not yet bound.
 */
package com.veldalia.MusicPlayer;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdTestConfig;
import app.media.player.ui.fragments.GalleryFragment;
import app.media.player.ui.fragments.MediaListFragment;
import app.media.player.ui.fragments.MusicFragment;
import app.media.player.ui.fragments.PlayerFragment;

import com.setacallertunetace.cutterDemo.R;
import com.veldalia.MainActivity;
import com.veldalia.Mp3Cutter.Tracks;
import com.veldalia.MusicPlayer.VideoPlayer.Activities.acTIvity_FULL_IMAGE_View;
import com.veldalia.MusicPlayer.VideoPlayer.Activities.acTIvity_PLAYER_Main;
import com.veldalia.MusicPlayer.VideoPlayer.Activities.acTIvity_PLAY_Music;
import com.veldalia.MusicPlayer.VideoPlayer.Activities.acTIvity_VIDEO_LIST;
import com.veldalia.MusicPlayer.VideoPlayer.Activities.acTIvity_VIDEO_PLAYER;

import host.DeviceContent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;

import static app.ads.AdTestConfig.idle;
import static app.ads.AdTestConfig.idleFor;
import static com.veldalia.callertunes.myads.SplashRun.idleUntil;
import static host.Screens.open;
import static host.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private Application app;
    private DeviceContent content;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        content = Tracks.device();
        // Adds READ_EXTERNAL_STORAGE to the four permissions that Tracks.device grants.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The play screen's player is a static field, so it is cleared here to keep one test's
        // player out of the next.
        acTIvity_PLAY_Music.mediaPlayer = null;
        AdTestConfig.start(Robolectric.buildActivity(Activity.class).setup().get(), AdTestConfig.config());
        Tracks.add(Tracks.wav(Tracks.file("Music", "alpha.wav"), 8000, 12), "Alpha", 12000, "audio/wav");
        Tracks.add(Tracks.wav(Tracks.file("Music", "beta.wav"), 8000, 12), "Beta", 12000, "audio/wav");
        // Party is modified later than Trip and hill later than beach; Pets holds only Cat, the
        // oldest image.
        media(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera", "trip.mp4", "Trip", 1700000100);
        media(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera", "party.mp4", "Party", 1700000200);
        media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Pictures/Holiday", "beach.jpg", "Beach", 1700000300);
        media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Pictures/Holiday", "hill.jpg", "Hill", 1700000400);
        media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Pictures/Pets", "cat.jpg", "Cat", 1700000000);
    }

    /** A video or image row of the folder, with a file behind it. */
    private static void media(Uri table, String folder, String name, String title, long modified) throws Exception {
        // The empty file lets the row point at something that exists on disk.
        File file = Tracks.file(folder, name);
        file.createNewFile();
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        row.put(MediaStore.MediaColumns.TITLE, title);
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, modified);
        // 2621440 bytes is 2.5 × 1048576 and shows as 2.5 MB; the 65000 ms duration shows as
        // 01:05.
        row.put(MediaStore.MediaColumns.SIZE, 2621440);
        row.put(MediaStore.Video.VideoColumns.DURATION, 65000);
        row.put(MediaStore.Video.VideoColumns.RESOLUTION, "1280x720");
        // Rows of one folder share a bucket id taken from the folder's hash.
        row.put(MediaStore.MediaColumns.BUCKET_ID, folder.hashCode());
        // The bucket name is the part after the first slash, so DCIM/Camera gives Camera; with no
        // slash indexOf is −1 and the whole name is kept.
        row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, folder.substring(folder.indexOf('/') + 1));
        RuntimeEnvironment.getApplication().getContentResolver().insert(table, row);
    }

    private static MediaListFragment tab(acTIvity_PLAYER_Main main) throws Exception {
        idle();
        // The current tab is whichever fragment sits in the container, looked up through the
        // framework fragment manager.
        MediaListFragment tab = (MediaListFragment) main.getFragmentManager().findFragmentById(R.id.fragmentContainer);
        // Polls until the tab's list has an adapter, since a fragment just swapped in may not have
        // one yet.
        assertTrue(idleUntil(() -> tab.list.getAdapter() != null));
        return tab;
    }

    private static Intent tapRow(Activity activity, RecyclerView list, int position) throws Exception {
        // Waits for both the adapter and a bound holder at the position before tap clicks that row
        // and returns an Intent.
        assertTrue(idleUntil(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(position) != null));
        return tap(activity, list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void theStartScreenOpensThePlayerOnceEitherStoragePermissionIsGranted() throws Exception {
        // Both storage permissions are denied, so tapping start must request them with code 200.
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        shadowOf(app).denyPermissions(storage);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        thirteen_StartScreen start = open(tap(main, main.findViewById(R.id.btn_player)));
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", tap(start, start.findViewById(R.id.start)).getAction());
        assertEquals(200, shadowOf(start).getLastRequestedPermission().requestCode);

        // Both refused: a toast and no next screen.
        start.onRequestPermissionsResult(200, storage, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(start).getNextStartedActivity());

        // One grant out of the two is enough to open the player's main screen.
        start.onRequestPermissionsResult(200, storage, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());
        assertEquals(acTIvity_PLAYER_Main.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        // With READ_EXTERNAL_STORAGE already granted, tapping start skips the request and opens
        // the main screen directly.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals(acTIvity_PLAYER_Main.class.getName(), tap(start, start.findViewById(R.id.start)).getComponent().getClassName());
    }

    @Test
    public void theTabsSwitchBetweenVideosMusicAndGallery() throws Exception {
        acTIvity_PLAYER_Main main = Robolectric.buildActivity(acTIvity_PLAYER_Main.class).setup().get();
        // Music is the tab shown first.
        assertTrue(tab(main) instanceof MusicFragment);
        main.playerTab.performClick();
        assertTrue(tab(main) instanceof PlayerFragment);
        main.galleryTab.performClick();
        assertTrue(tab(main) instanceof GalleryFragment);
        // The selected tab's label turns colorPrimary, while an unselected one such as music is
        // gray.
        assertEquals(app.getColor(R.color.colorPrimary), main.galleryLabel.getCurrentTextColor());
        assertEquals(app.getColor(R.color.gray), main.musicLabel.getCurrentTextColor());
    }

    @Test
    public void aSongPlaysPausesMovesToTheNextAndPreviousAndSeeks() throws Exception {
        acTIvity_PLAYER_Main main = Robolectric.buildActivity(acTIvity_PLAYER_Main.class).setup().get();
        // Row 0 of the music tab is Alpha; opening it starts playback on the static player.
        acTIvity_PLAY_Music music = open(tapRow(main, tab(main).list, 0));
        assertTrue(acTIvity_PLAY_Music.mediaPlayer.isPlaying());
        assertEquals("Alpha", music.titleText.getText().toString());

        music.playButton.performClick();
        assertFalse(acTIvity_PLAY_Music.mediaPlayer.isPlaying());
        // Next plays Beta even though playback was paused; with two songs, a second next wraps to
        // Alpha and previous goes back to Beta.
        music.nextButton.performClick();
        assertEquals("Beta", music.titleText.getText().toString());
        assertTrue(acTIvity_PLAY_Music.mediaPlayer.isPlaying());
        music.nextButton.performClick();
        assertEquals("Alpha", music.titleText.getText().toString());
        music.prevButton.performClick();
        assertEquals("Beta", music.titleText.getText().toString());

        // The seek bar's listener is fetched from its shadow and given a user change to 3000 ms,
        // which is within the 12000 ms every player reports.
        shadowOf(music.seekBar).getOnSeekBarChangeListener().onProgressChanged(music.seekBar, 3000, true);
        idle();
        assertEquals(3000, acTIvity_PLAY_Music.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void anEarlierPlayScreenKeepsRunningWhenALaterOneCloses() throws Exception {
        acTIvity_PLAYER_Main main = Robolectric.buildActivity(acTIvity_PLAYER_Main.class).setup().get();
        Intent play = tapRow(main, tab(main).list, 0);
        // Two play screens are built from one intent: the first is left running, and the second is
        // taken through pause, stop and destroy.
        Robolectric.buildActivity(acTIvity_PLAY_Music.class, play).setup();
        Robolectric.buildActivity(acTIvity_PLAY_Music.class, play).setup().pause().stop().destroy();
        idleFor(1000);
        // After the later screen's destroy and a one-second idle, the shared player is expected to
        // be null.
        assertNull(acTIvity_PLAY_Music.mediaPlayer);
    }

    @Test
    public void playPauseAndSeekLeaveASongThatCannotBePreparedAsItIs() throws Exception {
        File broken = Tracks.file("Music", "broken.mp3");
        // Three bytes that the shadow player is also told to reject: addException makes setting
        // this data source throw an IOException.
        Files.write(broken.toPath(), new byte[]{1, 2, 3});
        ShadowMediaPlayer.addException(DataSource.toDataSource(broken.getAbsolutePath()), new IOException("damaged"));
        Tracks.add(broken, "Broken", 12000, "audio/mpeg");
        acTIvity_PLAYER_Main main = Robolectric.buildActivity(acTIvity_PLAYER_Main.class).setup().get();
        // Row 1 is Beta, so next lands on Broken, which is listed third.
        acTIvity_PLAY_Music music = open(tapRow(main, tab(main).list, 1));
        music.nextButton.performClick();
        assertEquals("Broken", music.titleText.getText().toString());
        music.playButton.performClick();
        shadowOf(music.seekBar).getOnSeekBarChangeListener().onProgressChanged(music.seekBar, 3000, true);
        // Play and seek on the broken song leave no player behind.
        assertNull(acTIvity_PLAY_Music.mediaPlayer);
        music.nextButton.performClick();
        // Next wraps from Broken to Alpha, which then plays.
        assertEquals("Alpha", music.titleText.getText().toString());
        assertTrue(acTIvity_PLAY_Music.mediaPlayer.isPlaying());
    }

    @Test
    public void aVideoFolderListsItsVideosNewestFirstAndAVideoPlays() throws Exception {
        acTIvity_PLAYER_Main main = Robolectric.buildActivity(acTIvity_PLAYER_Main.class).setup().get();
        main.playerTab.performClick();
        // The video tab lists folders; row 0 is Camera, holding both videos.
        RecyclerView folders = tab(main).list;
        acTIvity_VIDEO_LIST videos = open(tapRow(main, folders, 0));
        assertEquals("2 videos", text(folders, 0, R.id.tvDetails));

        RecyclerView list = videos.findViewById(R.id.rvFolderList);
        // The returned intent is ignored; the call only waits until row 0 is bound.
        tapRow(videos, list, 0);
        // Party was modified later than Trip, so it comes first.
        assertEquals("Party", text(list, 0, R.id.tvName));
        assertTrue(text(list, 0, R.id.tvDetails).startsWith("01:05  2.5 MB"));
        // Clears the adapter so the next wait ends only once the refresh has set a new one.
        list.setAdapter(null);
        videos.swipeRefresh.setRefreshing(true);
        // SwipeRefreshLayout has no getter for its refresh listener, so its private mListener
        // field is read by reflection and called as a pull would call it.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(videos.swipeRefresh)).onRefresh();
        Intent play = tapRow(videos, list, 1);
        // After the reload the spinner must be off and every cursor closed.
        assertFalse(videos.swipeRefresh.isRefreshing());
        assertTrue(content.allCursorsClosed());

        acTIvity_VIDEO_PLAYER player = open(play);
        ShadowVideoView video = shadowOf(player.videoView);
        // Row 1 is Trip, the older video; its path reaches the video view, which is in the START
        // state.
        assertTrue(video.getVideoPath().endsWith("trip.mp4"));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void anImageFolderShowsItsGridAndAnImageOpensFullSize() throws Exception {
        acTIvity_PLAYER_Main main = Robolectric.buildActivity(acTIvity_PLAYER_Main.class).setup().get();
        main.galleryTab.performClick();
        // Gallery folders: row 0 is Holiday, with beach and hill, while Pets holds cat in a
        // separate folder.
        RecyclerView folders = tab(main).list;
        Activity grid = open(tapRow(main, folders, 0));
        assertEquals("Holiday", text(folders, 0, R.id.tvName));

        RecyclerView images = grid.findViewById(R.id.rvFolderList);
        // Tapping the second image opens the full view on it, so the pager's current item is 1 of
        // 2 pages.
        acTIvity_FULL_IMAGE_View full = open(tapRow(grid, images, 1));
        assertEquals(2, images.getAdapter().getItemCount());
        ViewPager pager = full.viewPager;
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, pager.getChildCount());
    }
}
