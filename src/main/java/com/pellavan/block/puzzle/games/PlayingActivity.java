/*
 * Runs one block-puzzle session on either an 8x8 or a 10x10 board, chosen by the "STAGE" intent
 * extra, and keeps the score, line count, gift progress bar and video-reward buttons around the
 * board in step with it. onCreate shows the saved score and line values from PreferenceManager,
 * builds the matching board view, and may show a banner, interstitial or rewarded ad. Local
 * broadcasts with the action "setScore" drive ScoreReceiver, which turns them into floating score
 * text, clear animations, sound, particles and the game-over dialog. onResume registers that
 * receiver and, depending on retryCount, finishes a continue or restarts the pieces, while onPause
 * unregisters it so no updates arrive while the screen is not in front.
 */
package com.pellavan.block.puzzle.games;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pellavan.block.Utils.PreferenceManager;
import com.plattysoft.leonids.ParticleSystem;
import com.plattysoft.leonids.modifiers.ScaleModifier;

import app.ui.callbacks.StarBurstRunnable;
import app.ui.callbacks.ResetAndExitListener;
import app.ui.callbacks.ResetDialogListener;
import app.ui.callbacks.SlideDownRunnable;
import app.ui.callbacks.GiftSeekBarListener;
import app.ui.callbacks.BonusSeekBarListener;
import app.ui.callbacks.UpdateRightScoreRunnable;
import app.ui.callbacks.ScoreUpdateRunnable;
import app.ui.callbacks.StarTargetRunnable;
import app.ui.callbacks.StarTargetAltRunnable;
import app.ui.callbacks.LeftVideoClickListener;
import app.ui.callbacks.RightVideoClickListener;
import app.ui.callbacks.RetryClickListener;
import app.ui.callbacks.ContinueClickListener;
import app.ui.callbacks.ShowOverlayRunnable;
import app.ui.callbacks.LoadVideoRunnable;
import app.block.view.BlockPuzzleView;
import app.block.view.BlockBoardView;
import effects.text.anim.CustomIncreasingAnimation;

import java.io.IOException;

public class PlayingActivity extends BaseActivity {

    /**
     * Only the view for the current stage is created in onCreate and the other stays null, so code
     * must check stage before touching either.
     */
    public BlockBoardView gameViewEight;
    public BlockPuzzleView gameViewTen;
    @BindView(R.id.progress)
    public SeekBar progress;
    @BindView(R.id.gift_1)
    public ImageView gift_1;
    @BindView(R.id.gift_2)
    public ImageView gift_2;
    @BindView(R.id.gift_3)
    public ImageView gift_3;

    @BindView(R.id.txt_gift_1)
    public TextView txt_gift_1;
    @BindView(R.id.txt_gift_2)
    public TextView txt_gift_2;
    @BindView(R.id.txt_gift_3)
    public TextView txt_gift_3;

    @BindView(R.id.mLine)
    public TextView mLine;

    @BindView(R.id.mScore)
    public TextView mScore;

    @BindView(R.id.mTarget)
    public TextView mTarget;
    @BindView(R.id.rightVideo)
    public ImageView rightVideo;

    @BindView(R.id.leftVideo)
    public ImageView leftVideo;

    @BindView(R.id.txt_left)
    public TextView txt_left;

    @BindView(R.id.txt_right)
    public TextView txt_right;

    @BindView(R.id.banner_container)
    public LinearLayout banner_container;

    @BindView(R.id.mainLayout)
    public ConstraintLayout mainLayout;

    /**
     * Screen coordinates of the last placed block, received as strings in the "addX" and "addY"
     * extras and parsed when the floating score text is positioned.
     */
    public String posX, posY;
    /**
     * One TextView is reused for every "+ n" block score; it is removed from mainLayout and added
     * again on each placement.
     */
    public TextView floatingScoreText;
    public FrameLayout.LayoutParams floatingScoreParams;
    /**
     * Rebuilt on each "gameOver" broadcast; onResume case 1, clearGame and the offline continue
     * path in loadVideo dismiss it directly, so they rely on a game-over having already happened.
     */
    public Dialog gameOverDialog;
    @BindView(R.id.gameview)
    public LinearLayout mGameView;

    /**
     * Latest total score from the broadcasts; saveScores writes this value, so it must be current
     * before a save.
     */
    public long score;
    public String stage="Ten";
    /**
     * Count how many clears of one to five lines have happened this session, keyed by the
     * "AnimLine" extra; any other value is not counted.
     */
    public int clearCount1 = 0;
    public int clearCount2 = 0;
    public int clearCount3 = 0;
    public int clearCount4 = 0;
    public int clearCount5 = 0;

    /**
     * Lines per gift cycle; the progress bar shows the saved line count modulo this value, so 135
     * lines shows 35.
     */
    public int giftCycle=100;

    public AdView adView;

    /**
     * Set from the "Retry" extra; when true, onCreate shows the rate-us dialog with argument 3.
     */
    public boolean retry =false;


    @BindView(R.id.mTitle)
    public TextView mTitle;
    public Runnable pendingTask = new Runnable() {
        @Override
        public void run() {
            // Running this task always fails with a NullPointerException.
            throw null;
        }
    };

    public void OnLeaderClick(View view) {

    }

    @Override
    public void onPause() {
        // Pairs with the registration in onResume, so the receiver is registered only while the
        // activity is in the foreground.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(gameReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {

        // Refreshing both buttons on each resume updates their dimming if the network state
        // changed while the activity was in the background.
        updateVideoButton(true);
        updateVideoButton(false);
        LocalBroadcastManager.getInstance(this).registerReceiver(gameReceiver, new IntentFilter("setScore"));

        // retryCount selects the work to finish on resume: 1 closes the game-over dialog, clears
        // completed lines on the current board, saves scores and resets the count; 2 and 3 restart
        // the pieces with and without bonus, and restartGame resets the count itself; any other
        // value does nothing.
        switch (retryCount) {
            case 1:
                gameOverDialog.dismiss();
                if (stage.equals("Ten")) {
                    gameViewTen.clearCompletedLines(true);
                } else {
                    switch (stage) {
                        case "Eight":
                            gameViewEight.clearLines(true);
                            break;
                    }
                }
                saveScores();
                retryCount = 0;
                break;
            case 2:
                restartGame(true);
                break;
            case 3:
                restartGame(false);
                break;
        }

        super.onResume();
    }
    //Broadcast Receiver For Score Update
    public final ScoreReceiver gameReceiver = new ScoreReceiver();

    /**
     * Handles each local "setScore" broadcast; a string extra also named "setScore" chooses
     * between a score update and a game-over.
     */
    public class ScoreReceiver extends BroadcastReceiver {
        public final PlayingActivity activity = PlayingActivity.this;

        @SuppressLint("SetTextI18n")
        @Override
        public void onReceive(Context context, Intent intent) {
            // "setScore" carries a block placement or a line clear, and "gameOver" opens the
            // end-of-game dialog.
            switch (intent.getStringExtra("setScore")) {
                case "setScore":
                    long line = intent.getLongExtra("Line", 0);
                    score = intent.getLongExtra("Score", 0);
                    String flag = intent.getStringExtra("Flag");

                    // A "Flag" of "True" marks a line clear; anything else, including a missing
                    // flag, is handled as a plain block placement.
                    if ("True".equals(flag)) {
                        // Score animation
                        mTarget.setText(intent.getStringExtra("AnimLine") + "0");
                        CustomIncreasingAnimation scoreAnimation = new CustomIncreasingAnimation();
                        scoreAnimation.setActivity(PlayingActivity.this);
                        scoreAnimation.setFromView(mTarget);
                        scoreAnimation.offset = 0;
                        scoreAnimation.setToView(mScore);
                        scoreAnimation.start();
                        // Line animation
                        mTarget.setText(intent.getStringExtra("AnimLine"));
                        CustomIncreasingAnimation lineAnimation = new CustomIncreasingAnimation();
                        lineAnimation.setActivity(PlayingActivity.this);
                        lineAnimation.setFromView(mTarget);
                        lineAnimation.offset = 0;
                        lineAnimation.setToView(mLine);
                        lineAnimation.start();

                        //Sound Effects

                        if(PreferenceManager.getSound()) {
                            // The clear sound is addressed as a raw resource URI built from this
                            // package's name, so it plays from the app's own resources without a
                            // file path.
                            Uri soundUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.clear);
                            final MediaPlayer mediaPlayer = new MediaPlayer();
                            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            // Each clear creates its own player; the completion listener releases
                            // it after playback and the catch releases it when loading fails, so
                            // the player is released on both paths.
                            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                            try {
                                mediaPlayer.setDataSource(PlayingActivity.this, soundUri);
                                mediaPlayer.prepare();
                                mediaPlayer.start();
                            } catch (IOException e) {
                                e.printStackTrace();
                                mediaPlayer.release();
                            }

                        }

                        // Fifty pink star particles, each living up to three seconds, fade out
                        // over two seconds and scale from 0 to 1.5 during the first 1.5 seconds;
                        // oneShot fires all fifty once from the game_view view.
                        ParticleSystem emitterConfig = new ParticleSystem(PlayingActivity.this, 50, R.drawable.star_pink, 3000L);
                        emitterConfig.setSpeedByComponentsRange(-0.1f, 0.1f, -0.1f, 0.02f);
                        emitterConfig.setAcceleration(0.000003f, 90);
                        emitterConfig.setInitialRotationRange(0, 360);
                        emitterConfig.setRotationSpeed(120f);
                        emitterConfig.setFadeOut(2000L);


                        ScaleModifier scaleModifier = new ScaleModifier(0f, 1.5f, 0L, 1500L);
                        emitterConfig.addModifier(scaleModifier);

                        emitterConfig.oneShot(findViewById(R.id.game_view), 50);

                        // A four-line clear on 8x8 or a five-line clear on 10x10 schedules a
                        // star-target effect after 1.5 seconds, once the particle scale-up has
                        // finished.
                        if (stage.equals("Eight")) {
                            switch (intent.getStringExtra("AnimLine")) {
                                case "4":
                                    new Handler().postDelayed(new StarTargetAltRunnable(this), 1500);
                                    break;
                            }
                        }

                        if (stage.equals("Ten")) {
                            switch (intent.getStringExtra("AnimLine")) {
                                case "5":
                                    new Handler().postDelayed(new StarTargetRunnable(this), 1500);
                                    break;
                            }
                        }

                        // Delayed score update
                        new Handler().postDelayed(new ScoreUpdateRunnable(this,line), 1800);

                        switch (intent.getStringExtra("AnimLine")) {
                            case "1":
                                clearCount1++;
                                break;
                            case "2":
                                clearCount2++;
                                break;
                            case "3":
                                clearCount3++;
                                break;
                            case "4":
                                clearCount4++;
                                break;
                            case "5":
                                clearCount5++;
                                break;
                        }

                    } else {
                        // Block calculation
                        posX = intent.getStringExtra("addX");
                        posY = intent.getStringExtra("addY");

                        // Builds "+ n" from the "blockSize" extra and makes the whole string bold
                        // and italic.
                        String block = "+ " + intent.getStringExtra("blockSize");
                        SpannableString textStyle = new SpannableString(block);
                        textStyle.setSpan(new StyleSpan(Typeface.BOLD), 0, textStyle.length(), 0);
                        textStyle.setSpan(new StyleSpan(Typeface.ITALIC), 0, textStyle.length(), 0);

                        floatingScoreText.setText(textStyle);
                        floatingScoreText.setVisibility(View.VISIBLE);
                        // The offsets place the text above and to the left of the drop point: an
                        // addX of "400" and an addY of "600" put it at 350, 420.
                        floatingScoreText.setX(Float.parseFloat(posX) - 50);
                        floatingScoreText.setY(Float.parseFloat(posY) - 180);
                        // Slides the text up 80 pixels into place over half a second; fill-after
                        // keeps it at the end position.
                        TranslateAnimation animation = new TranslateAnimation(0, 0, 80, 0);
                        animation.setDuration(500);
                        animation.setFillAfter(true);
                        floatingScoreText.startAnimation(animation);
                        // A view can have only one parent, so the text is removed before it is
                        // added again; otherwise the second addView would throw.
                        mainLayout.removeView(floatingScoreText);
                        floatingScoreText.setLayoutParams(floatingScoreParams);
                        mainLayout.addView(floatingScoreText);
                        // SlideDownRunnable is scheduled 10 ms later, right after the text has
                        // been added back.
                        new Handler().postDelayed(new SlideDownRunnable(PlayingActivity.this), 10);

                        score = intent.getLongExtra("Score", 0);

                        // A plain placement updates the labels at once, while a clear defers the
                        // update to ScoreUpdateRunnable.
                        mScore.setText("SCORE " + " " + score);
                        mLine.setText("LINE " + " " + line);
                    }
                    break;
                case "gameOver":
                    // A dialog still on screen from an earlier game-over is closed first, so only
                    // one game-over dialog is visible.
                    if (gameOverDialog != null && gameOverDialog.isShowing()) {
                        gameOverDialog.dismiss();
                        gameOverDialog = null;
                    }
                    gameOverDialog = new Dialog(PlayingActivity.this, R.style.Transparent);
                    // The dialog cannot be cancelled, so the player must choose share, continue or
                    // retry to leave it.
                    gameOverDialog.setCancelable(false);
                    gameOverDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    gameOverDialog.setContentView(R.layout.gameoverdialog);

                    ImageView imageContainer = gameOverDialog.findViewById(R.id.imageView2);
                    TextView share = gameOverDialog.findViewById(R.id.share);
                    ImageView cont = gameOverDialog.findViewById(R.id.cont);
                    // These locals, like mScore below, are views inside the dialog and shadow the
                    // activity fields of the same names.
                    ImageView retry = gameOverDialog.findViewById(R.id.retry);

                    // The continue button gets a 70 ms fade-out animation but is then set fully
                    // opaque and enabled, so it stays usable.
                    Animation fadeout = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
                    fadeout.setDuration(70);
                    cont.startAnimation(fadeout);
                    cont.setAlpha(1.0f);
                    cont.setClickable(true);
                    cont.setEnabled(true);

                    TextView mScore = gameOverDialog.findViewById(R.id.tv_score);
                    mScore.setText(score + "");

                    //Sorry image.
                    Glide.with(PlayingActivity.this).asGif().
                            load(R.drawable.crying).into(imageContainer);

                    share.setOnClickListener(new ResetAndExitListener(PlayingActivity.this,cont));

                    cont.setOnClickListener(new ContinueClickListener(PlayingActivity.this,cont));

                    retry.setOnClickListener(new RetryClickListener(PlayingActivity.this));

                    // Skipped while the activity is finishing, when its window may already be
                    // gone.
                    if (!isFinishing()) {
                        gameOverDialog.show();
                    }
                    break;
            }
        }
    }

    /**
     * Stores the current score as the last score for the active board and raises the best score
     * only on a strict improvement. On 8x8 with a score of 1200 and a best of 900, both bestScore8
     * and lastScore8 become 1200; with a best of 1500 only lastScore8 changes. A stage other than
     * Eight or Ten saves nothing.
     */
    public void saveScores() {
        if (stage.equals("Eight")) {
            if (score > PreferenceManager.getBestScore8()) {
                PreferenceManager.preferences.edit().putLong("bestScore8", score).apply();
            }
            PreferenceManager.preferences.edit().putLong("lastScore8", score).apply();
        } else if (stage.equals("Ten")) {
            if (score > PreferenceManager.getBestScore10()) {
                PreferenceManager.preferences.edit().putLong("bestScore10", score).apply();
            }
            PreferenceManager.preferences.edit().putLong("lastScore10", score).apply();
        }
    }

    /**
     * Saves before dismissing, and needs gameOverDialog to exist.
     */
    public void clearGame() {
        saveScores();
        gameOverDialog.dismiss();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_playing);
        ButterKnife.bind(this);

        // Stage and the retry flag are read before any of the code below that branches on stage.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            stage = extras.getString("STAGE");
            retry = extras.getBoolean("Retry",false);
        }
        if(retry){
            showRateUsDialog(3,this);
        }

        //Ad Load
        adView = new AdView(this);
        // Ads and the rewarded video are requested only when a network is available; offline, the
        // AdView is created but never loaded.
        if (PreferenceManager.isNetworkAvailable(getApplicationContext())) {
            // Rewarded Video Ad Load
            loadRewardedAd();


            // A banner size is set only if none was set yet, because an AdView needs a size before
            // it loads.
            if (adView.getAdSize() == null) {
                AdSize adSize = AdSize.BANNER;
                adView.setAdSize(adSize);
            }

            loadBannerAd(adView, banner_container);

            // For a fresh game with a current score of 0, the "FirstTime" flag alternates the ad
            // type. When the flag is false or no rewarded ad is ready, an interstitial is shown
            // and the flag is set true. When the flag is true and a rewarded ad is ready, the
            // rewarded ad is shown with reward 0 and the flag is set false.
            if(stage.equals("Eight")){
                if(PreferenceManager.getCurrentScore8()==0){
                    if (!PreferenceManager.preferences.getBoolean("FirstTime", false) || !isRewardedAdLoaded()) {
                        showInterstitialAd();
                        PreferenceManager.setFirstTime(true);
                    } else {
                        showRewardedAd(0);
                        PreferenceManager.setFirstTime(false);
                    }
                }
            }
            else if(stage.equals("Ten")){
                if(PreferenceManager.getCurrentScore10()==0){
                    if (!PreferenceManager.preferences.getBoolean("FirstTime", false) || !isRewardedAdLoaded()) {
                        showInterstitialAd();
                        PreferenceManager.setFirstTime(true);
                    } else {
                        showRewardedAd(0);
                        PreferenceManager.setFirstTime(false);
                    }
                }
            }

        }

        //Setting Games
        switch (stage) {
            case "Eight":
                // Creates the 8x8 board and shows the saved score and line count for that size.
                gameViewEight = new BlockBoardView(this, 8);
                mGameView.addView(gameViewEight);
                mTitle.setText("8X8");
                mScore.setText("SCORE" + "  " + PreferenceManager.getCurrentScore8());
                mLine.setText("LINE" + "  " + PreferenceManager.getCurrentLine8());
                // The rate-us dialog with argument 1 appears when the saved game in progress
                // exceeds 1000 points and beats the stored best.
                if(PreferenceManager.getCurrentScore8() > 1000L && PreferenceManager.getBestScore8() < PreferenceManager.getCurrentScore8())
                    showRateUsDialog(1,this);
                break;
        }
        if(stage.equals("Ten")){

            // Same setup for the 10x10 board, using its own saved values.
            gameViewTen = new BlockPuzzleView(this,10);
            mGameView.addView(gameViewTen);
            mTitle.setText("10X10");
            mScore.setText("SCORE" + "  " + PreferenceManager.getCurrentScore10());
            mLine.setText("LINE" + "  " + PreferenceManager.getCurrentLine10());

            if(PreferenceManager.getCurrentScore10() > 1000L && PreferenceManager.getBestScore10() < PreferenceManager.getCurrentScore10())
                showRateUsDialog(1,this);

        }

        //Setting Progressbar

        progress.setMax(100);
        // Disabled so the player cannot drag the bar; its value only follows the line count.
        progress.setEnabled(false);
        // Each gift icon turns into a box at 70% alpha once the line count within the current
        // cycle reaches its threshold: at 35 lines only gift_1 changes, and at 60 both gift_1 and
        // gift_2 change. Any stage other than Eight uses the 10x10 values and
        // BonusSeekBarListener.
        if (stage.equalsIgnoreCase("Eight")) {
            if(PreferenceManager.getCurrentLine8() % giftCycle >= 20) {
                gift_1.setImageResource(R.drawable.gift_box);
                gift_1.setAlpha(0.7f);
            }
            if(PreferenceManager.getCurrentLine8() % giftCycle >= 50) {
                gift_2.setImageResource(R.drawable.gift_box);
                gift_2.setAlpha(0.7f);
            }
            if(PreferenceManager.getCurrentLine8()  % giftCycle >= 100) {
                gift_3.setImageResource(R.drawable.gift_box);
                gift_3.setAlpha(0.7f);
            }
            progress.setProgress((int)(PreferenceManager.getCurrentLine8() % giftCycle));
            progress.setOnSeekBarChangeListener(new GiftSeekBarListener(PlayingActivity.this));
        } else {
            if(PreferenceManager.getCurrentLine10()  % giftCycle >= 20) {
                gift_1.setImageResource(R.drawable.gift_box);
                gift_1.setAlpha(0.7f);
            }
            if(PreferenceManager.getCurrentLine10()  % giftCycle >= 50) {
                gift_2.setImageResource(R.drawable.gift_box);
                gift_2.setAlpha(0.7f);
            }
            if(PreferenceManager.getCurrentLine10()  % giftCycle >= 100) {
                gift_3.setImageResource(R.drawable.gift_box);
                gift_3.setAlpha(0.7f);
            }
            progress.setProgress((int)(PreferenceManager.getCurrentLine10() % giftCycle));
            progress.setOnSeekBarChangeListener(new BonusSeekBarListener(PlayingActivity.this));
        }

        //Score Initialization
        floatingScoreParams = new FrameLayout.LayoutParams(200, 200);
        floatingScoreText = new TextView(getApplicationContext());
        floatingScoreText.setTextColor(Color.parseColor("#FFFF00"));
        floatingScoreText.setTextSize(20);

        //Video Reward for 8x8 and 10x10
        if(stage.equalsIgnoreCase("Eight")) {
            if (PreferenceManager.getRightVideo8() != 0) {
                showVideoOverlay(false);
            }
            else if (PreferenceManager.getLeftVideo8() != 0 && PreferenceManager.getLeftVideo8() != -1) {
                showVideoOverlay(true);
            }
        } else {
            if (PreferenceManager.getLeftVideo10() != 0 && PreferenceManager.getLeftVideo10() != -1) {
                showVideoOverlay(true);
            } else if (PreferenceManager.getRightVideo10() != 0) {
                showVideoOverlay(false);
            }
        }

        rightVideo.setOnClickListener(new RightVideoClickListener(this));

        leftVideo.setOnClickListener(new LeftVideoClickListener(this));

    }

    /**
     * Advances the two video counters for the current board and plays the matching reward. A left
     * counter of -1 is set to 1 and the left reward plays. A left counter lower than the right one
     * is increased and the left reward plays. Otherwise the right counter is increased and the
     * right reward plays. With left 2 and right 2, right becomes 3; the next call raises left to
     * 3, so the counters leapfrog.
     */
    public static void unlockVideoReward(PlayingActivity act ,View view) {

        if (act.stage.equalsIgnoreCase("Eight")) {
            if (PreferenceManager.getLeftVideo8() == -1) {
                PreferenceManager.setLeftVideo8(1);
                act.playVideoAfterDelay(view,act.leftVideo,true);
                return;
            } else if (PreferenceManager.getLeftVideo8() < PreferenceManager.getRightVideo8()) {
                PreferenceManager.setLeftVideo8(PreferenceManager.getLeftVideo8() + 1);
                act.playVideoAfterDelay(view,act.leftVideo,true);
                return;
            } else {
                PreferenceManager.setRightVideo8(PreferenceManager.getRightVideo8() + 1);
            }
        } else {
            if (PreferenceManager.getLeftVideo10() == -1) {
                PreferenceManager.setLeftVideo10(1);
                act.playVideoAfterDelay(view,act.leftVideo,true);
                return;
            } else if (PreferenceManager.getLeftVideo10() < PreferenceManager.getRightVideo10()) {
                PreferenceManager.setLeftVideo10(PreferenceManager.getLeftVideo10() + 1);
                act.playVideoAfterDelay(view,act.leftVideo,true);
                return;
            } else {
                PreferenceManager.setRightVideo10(PreferenceManager.getRightVideo10() + 1);
            }
        }

         act.playVideoAfterDelay(view,act.rightVideo,false);
    }

    /**
     * Restores all three gift icons and clears the opened-gift counts for both board sizes,
     * whatever the current stage.
     */
    public static void resetGifts(PlayingActivity act) {

        act.gift_1.setImageResource(R.drawable.gift);
        act.gift_1.setAlpha(1.0f);
        act.gift_2.setImageResource(R.drawable.gift);
        act.gift_2.setAlpha(1.0f);
        act.gift_3.setImageResource(R.drawable.gift);
        act.gift_3.setAlpha(1.0f);
        PreferenceManager.setGiftOpen8(0);
        PreferenceManager.setGiftOpen10(0);

    }

    /**
     * Clears the selection, resets the count to three pieces, generates a new set with the bonus
     * flag passed through, then redraws. Any stage other than "Eight" uses the 10x10 view.
     * retryCount is reset so a later onResume does not repeat the restart.
     */
    public final void restartGame(boolean bonus) {

        switch (stage){

            case "Eight":
                gameViewEight.selectedIndex = -1;
                gameViewEight.pieceCount = 3;
                gameViewEight.refillPieces(bonus);
                gameViewEight.render();
                break;

            default:
                gameViewTen.selectedBlock = -1;
                gameViewTen.blockCount= 3;
                gameViewTen.generateBlocks(bonus);
                gameViewTen.redraw();
        }

        retryCount = 0;

    }


    /**
     * Defers StarBurstRunnable by one second on a new Handler bound to the calling thread's
     * looper.
     */
    public final void playVideoAfterDelay(View view, ImageView imageView, boolean left) {
        new Handler().postDelayed(new StarBurstRunnable(PlayingActivity.this,view,imageView,left),1000);
    }

    /**
     * A reward of 1 is the game-over continue path: offline it closes gameOverDialog, which must exist,
     * and shows the no-internet dialog. Any other reward only shows a toast when offline.
     */
    public final void loadVideo(int reward) {
        if(PreferenceManager.isNetworkAvailable(this))  {

            if(isRewardedAdLoaded()){
                showRewardedAd(reward);
            } else {
                // While no rewarded ad is ready, a loading dialog that cannot be cancelled is
                // shown, and after two seconds LoadVideoRunnable receives the reward and that
                // dialog.
                ProgressDialog dialog = new ProgressDialog(this);
                dialog.setTitle("Loading");
                dialog.setMessage("Video Loading Process is Running...");
                dialog.setCancelable(false);
                dialog.show();

                new Handler().postDelayed(new LoadVideoRunnable(PlayingActivity.this, reward, dialog),2000);
            }
        }
        else {
            if (reward != 1) {
                Toast toast = Toast
                        .makeText(this.getApplicationContext(), "You don't have a enough points....!!", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                gameOverDialog.dismiss();
                final Dialog dialog1 = new Dialog(PlayingActivity.this, R.style.Transparent);
                dialog1.setCancelable(false);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setContentView(R.layout.nointernet);


                View imageView = dialog1.findViewById(R.id.home);
                imageView.setOnClickListener(new ResetDialogListener(PlayingActivity.this,dialog1));

                if (!isFinishing()) {
                    dialog1.show();
                }

            }
        }
    }

    /**
     * Dims the chosen button to half alpha when no network is available and restores full alpha
     * otherwise.
     */
    public final void updateVideoButton(boolean left) {
        if(left) {

            if (!PreferenceManager.isNetworkAvailable(PlayingActivity.this)) {
                leftVideo.setAlpha(0.5f);
            } else {
                leftVideo.setAlpha(1.0f);
            }
        }
        else{
            if (!PreferenceManager.isNetworkAvailable(PlayingActivity.this)) {
                rightVideo.setAlpha(0.5f);
            } else {
                rightVideo.setAlpha(1.0f);
            }
        }


    }

    /**
     * Queues the overlay work on the UI thread through the videoBack view instead of running it
     * immediately, so it runs after the current call, such as onCreate, returns.
     */
    public final void showVideoOverlay(boolean left) {

        if(left){
            findViewById(R.id.videoBack).post(new ShowOverlayRunnable(PlayingActivity.this));
        } else {
            findViewById(R.id.videoBack).post(new UpdateRightScoreRunnable(PlayingActivity.this));
        }
    }

    public void OnScrapBackClick(View view) {
        finish();
    }
}
