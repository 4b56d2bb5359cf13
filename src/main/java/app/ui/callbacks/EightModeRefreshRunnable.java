/*
 * Task that GiftSeekBarListener posts two seconds after the third gift opens; it hands the
 * listener's activity to PlayingActivity.resetGifts.
 */
package app.ui.callbacks;

import com.pellavan.block.puzzle.games.PlayingActivity;

public class EightModeRefreshRunnable implements java.lang.Runnable {
    public final GiftSeekBarListener parent;

    @Override
    public void run() {
        PlayingActivity.resetGifts(parent.activity);
    }

    public EightModeRefreshRunnable(GiftSeekBarListener giftSeekBarListener) {
        super();
        parent = giftSeekBarListener;
    }
}
