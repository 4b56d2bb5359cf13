/*
 * BonusSeekBarListener posts this one second after the first Ten-mode gift opens; it restores
 * gift_1 to the closed box at 70% opacity.
 */
package app.ui.callbacks;

import com.pellavan.block.puzzle.games.R;

public class ResetTenGift1Runnable implements java.lang.Runnable {
    public final BonusSeekBarListener parent;

    @Override
    public void run() {
        parent.activity.gift_1.setImageResource(R.drawable.gift_box);
		parent.activity.gift_1.setAlpha(0.7f);
    }

    public ResetTenGift1Runnable(BonusSeekBarListener bonusSeekBarListener) {
        super();
        parent = bonusSeekBarListener;
    }
}
