/*
 * Drives the three gift rewards of the "Ten" mode from seek bar progress, keeping the stage in the
 * GiftOpen10 preference. The first two gifts need the counter at 0 and then at 1. The third
 * ignores progress and needs the counter at 2 plus saved lines above LineCount10 times 100. Each
 * opening calls PlayingActivity.unlockVideoReward and posts a ResetTenGift runnable one second
 * later to restore the box image; the third also schedules TenModeRefreshRunnable after 2.5
 * seconds.
 */
package app.ui.callbacks;

import android.os.Handler;
import android.widget.SeekBar;

import com.pellavan.block.Utils.PreferenceManager;
import com.pellavan.block.puzzle.games.PlayingActivity;

// Opens the gifts of the "Ten" mode as the progress passes 20, 50 and the line target.
public class BonusSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final PlayingActivity activity;

    public BonusSeekBarListener(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Raising the counter to 1 stops later progress in 20 to 49 from opening gift one again.
        if (progress >= 20 && progress < 50 && PreferenceManager.getGiftOpen10() == 0) {
            PlayingActivity.unlockVideoReward(this.activity, this.activity.txt_gift_1);
            PreferenceManager.setGiftOpen10(PreferenceManager.getGiftOpen10() + 1);
            new Handler().postDelayed(new ResetTenGift1Runnable(this), 1000L);
        } else if (progress >= 50 && progress < 100 && PreferenceManager.getGiftOpen10() == 1) {
            new Handler().postDelayed(new ResetTenGift2Runnable(this), 1000L);
            PlayingActivity.unlockVideoReward(this.activity, this.activity.txt_gift_2);
            PreferenceManager.setGiftOpen10(PreferenceManager.getGiftOpen10() + 1);
        } else if (PreferenceManager.getGiftOpen10() == 2
                && PreferenceManager.getCurrentLine10() > PreferenceManager.preferences.getInt("LineCount10", 1) * 100) {
            // With LineCount10 at 1 the target is 100 lines; 101 saved lines passes it and the
            // target becomes 200.
            PreferenceManager.setLineCount10(PreferenceManager.preferences.getInt("LineCount10", 1) + 1);
            new Handler().postDelayed(new ResetTenGift3Runnable(this), 1000L);
            PlayingActivity.unlockVideoReward(this.activity, this.activity.txt_gift_3);
            (new Handler()).postDelayed(new TenModeRefreshRunnable(this), 2500L);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
