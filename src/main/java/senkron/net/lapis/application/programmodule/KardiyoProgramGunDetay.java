/*
 * Shows one cardio exercise of a training day. The exercise comes from the launching intent or the
 * saved state, and its fields fill the text views on each start. If it has a video URL, the video
 * plays in an ExoPlayer. Depending on the Android API level, the player is created and released in
 * either the start/stop or the resume/pause callbacks. Its position, window and play state are
 * kept in fields between a release and the next initialization. Whether playback starts by itself
 * comes from a stored preference.
 */
package senkron.net.lapis.application.programmodule;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import senkron.net.lapis.R;
import senkron.net.lapis.application.shared.BaseActivity;
import senkron.net.lapis.data_layer.LapisStore;
import senkron.net.lapis.data_layer.http.model.programlar.UyeEgzersizleri;

public class KardiyoProgramGunDetay extends BaseActivity {

    /****************************** Variables *************************************************/
    private SimpleExoPlayer player;
    private PlayerView playerView;
    private UyeEgzersizleri selectedKardiyo;
    /**
     * Together with resumeWindow, this is where the next initializePlayer seeks to. It starts at
     * the beginning of the first window.
     */
    private long resumePosition = 0;
    private int resumeWindow;
    /**
     * Starts as the stored preference. After a release it holds the play state the player had, so
     * a pause or play by the user carries over.
     */
    private boolean shouldAutoPlay;

    /****************************** Variables *************************************************/


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_kardiyo_program_gun_detay);


        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // Read under the same key that onSaveInstanceState writes, so a recreated activity
                // gets back the same exercise.
                selectedKardiyo = (UyeEgzersizleri) extras.get("SelectedKardiyo");
            }
        } else {
            selectedKardiyo =
                    (UyeEgzersizleri) savedInstanceState.getSerializable("SelectedKardiyo");
        }

        playerView = findViewById(R.id.player_viewCardio);


        // False when the preference has never been stored.
        shouldAutoPlay = LapisStore.getInstance().getBooleanWithDefault("PLAY_VIDEO_AUTOMATICALLY", false);

         /************************ View Toolbar *****************************/
        setHeaderViewText((selectedKardiyo != null) ? selectedKardiyo.getGun() :
                getResources().getString(R.string.kardiyo));

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("SelectedKardiyo", selectedKardiyo);
        super.onSaveInstanceState(outState);
    }

    /******************************** Exo Player Stuff ********************************/
    private void initializePlayer() {
        // With no exercise, or a missing or empty video URL, no player is made and the player view
        // is hidden, so player stays null.
        if (selectedKardiyo != null &&
                selectedKardiyo.VideoUrl != null && !selectedKardiyo.VideoUrl.isEmpty()) {
            player = ExoPlayerFactory
                    .newSimpleInstance(new DefaultRenderersFactory(this),
                            new DefaultTrackSelector(),
                            new DefaultLoadControl());
            playerView.setShutterBackgroundColor(ContextCompat.getColor(this, R.color.black));
            playerView.setPlayer(player);
            player.setPlayWhenReady(shouldAutoPlay);
            // On the first run this seeks to window 0 at 0 ms; after a release it returns to the
            // spot saved by releasePlayer.
            player.seekTo(resumeWindow, resumePosition);
            MediaSource mediaSource = buildMediaSource(this,
                    Uri.parse(selectedKardiyo.VideoUrl));
            // resetPosition is false, so playback starts at the position set by seekTo above.
            player.prepare(mediaSource, false, false);
        } else {
            playerView.setVisibility(View.GONE);
        }
    }

    private MediaSource buildMediaSource(Context context, Uri uri) {
        // Each call builds a fresh bandwidth meter and HTTP data source factory. The user agent is
        // built from the context and the lapisMobile name.
        DefaultBandwidthMeter meter = new DefaultBandwidthMeter();
        DataSource.Factory dataSourceFactory = new DefaultHttpDataSourceFactory(
                Util.getUserAgent(context, "lapisMobile"), meter);
        return new ExtractorMediaSource(uri, dataSourceFactory, new DefaultExtractorsFactory(),
                null, null);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The exercise fields are filled again on every start, not only on creation.
        setForm();
        // Above API level 23 the player lives from onStart to onStop, so it keeps running while
        // the activity is visible but not focused, as in multi-window mode. On 23 and below it
        // lives from onResume to onPause.
        if (Util.SDK_INT > 23) {
            initializePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Above API level 23 this acts only when onStart left no player, for example when there is
        // no video URL; in that case it hides the view again.
        if ((Util.SDK_INT <= 23 || player == null)) {
            initializePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    private void hideSystemUi() {

        playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION        // hide the navigation buttons
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY           // stay hidden after user interaction
                | View.SYSTEM_UI_FLAG_FULLSCREEN                // hide status bar
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    private void releasePlayer() {
        if (player != null) {
            // Read before release because the player cannot be queried afterwards. Setting player
            // to null lets onResume see that it is gone, and makes a second release do nothing.
            resumePosition = player.getCurrentPosition();
            resumeWindow = player.getCurrentWindowIndex();
            shouldAutoPlay = player.getPlayWhenReady();
            player.release();
            player = null;
        }
    }

    /**
     * Sira and Sure go through String.format, so whatever type they hold is shown through its
     * string form.
     */
    private void setForm() {
        // An absent Sira or Sure shows an empty field.
        if (selectedKardiyo != null) {
            ((TextView) findViewById(R.id.sira_labelField)).setText(String.format("%s", selectedKardiyo.Sira != null ? selectedKardiyo.Sira : ""));
            ((TextView) findViewById(R.id.ekipman_labelField)).setText(selectedKardiyo.EgzersizAdi);

            ((TextView) findViewById(R.id.egim_labelField)).setText(selectedKardiyo.Egim);
            ((TextView) findViewById(R.id.sure_labelField)).setText(String.format("%s", selectedKardiyo.Sure != null ? selectedKardiyo.Sure : ""));
            ((TextView) findViewById(R.id.hiz_labelField)).setText(selectedKardiyo.Hiz);
            ((TextView) findViewById(R.id.nabiz_labelField)).setText(selectedKardiyo.NabizAraligi);


            ((TextView) findViewById(R.id.prgAciklama_labelField)).setText(selectedKardiyo.Aciklama);


        }
    }
}
