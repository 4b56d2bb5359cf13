/*
 * Runs the three gift rewards of the "Eight" mode, with the GiftOpen8 preference as a stage
 * counter. Gift one needs the counter at 0 and gift two at 1. Gift three needs the counter at 2
 * plus saved lines above LineCount8 times 100, regardless of progress. Each opening calls
 * PlayingActivity.unlockVideoReward, raises the counter and posts a ResetGift runnable after one
 * second; gift three also posts EightModeRefreshRunnable after two seconds.
 */
package app.ui.callbacks;

import android.os.Handler;
import android.widget.SeekBar;

import com.pellavan.block.Utils.PreferenceManager;
import com.pellavan.block.puzzle.games.PlayingActivity;

// Opens the gifts of the "Eight" mode as the progress passes 20, 50 and the line target.
public class GiftSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PlayingActivity activity;

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (progress >= 20 && progress < 50 && PreferenceManager.getGiftOpen8() == 0) {
            PlayingActivity.unlockVideoReward(this.activity, this.activity.txt_gift_1);
            PreferenceManager.setGiftOpen8(PreferenceManager.getGiftOpen8() + 1);
            new Handler().postDelayed((new ResetGift1Runnable(this)), 1000L);
        } else if (progress >= 50 && progress < 100 && PreferenceManager.getGiftOpen8() == 1) {
            PlayingActivity.unlockVideoReward(this.activity, this.activity.txt_gift_2);
            PreferenceManager.setGiftOpen8(PreferenceManager.getGiftOpen8() + 1);
            new Handler().postDelayed((new ResetGift2Runnable(this)), 1000L);
        } else if (PreferenceManager.getGiftOpen8() == 2 && PreferenceManager.getCurrentLine8() > PreferenceManager.preferences.getInt("LineCount8", 1) * 100) {
            // With LineCount8 at 2 the target is 200 lines; 201 saved lines opens gift three and
            // moves the target to 300.
            PreferenceManager.setLineCount8(PreferenceManager.preferences.getInt("LineCount8", 1) + 1);
            // The counter ends at 3, which no branch matches, until something such as
            // ResetAndExitListener writes 0.
            PreferenceManager.setGiftOpen8(PreferenceManager.getGiftOpen8() + 1);
            PlayingActivity.unlockVideoReward(this.activity, this.activity.txt_gift_3);
            (new Handler()).postDelayed((new ResetGift3Runnable(this)), 1000L);
            (new Handler()).postDelayed((new EightModeRefreshRunnable(this)), 2000L);
        }
    }

    public GiftSeekBarListener(PlayingActivity activity) {
        super();
        this.activity = activity;
    }
}
