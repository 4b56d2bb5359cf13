/*
 * Task BonusSeekBarListener posts 2.5 seconds after the third Ten-mode gift opens; it passes the
 * listener's activity to PlayingActivity.resetGifts.
 */
package app.ui.callbacks;

import com.pellavan.block.puzzle.games.PlayingActivity;

public class TenModeRefreshRunnable implements java.lang.Runnable {
    public final BonusSeekBarListener parent;

    @Override
    public void run() {PlayingActivity.resetGifts(parent.activity);}

    public TenModeRefreshRunnable(BonusSeekBarListener bonusSeekBarListener) {
        super();
        parent = bonusSeekBarListener;
    }
}
