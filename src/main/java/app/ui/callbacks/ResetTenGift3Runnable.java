/*
 * BonusSeekBarListener posts this one second after the third Ten-mode gift opens; it restores
 * gift_3 to the closed box at 70% opacity.
 */
package app.ui.callbacks;

import com.pellavan.block.puzzle.games.R;

public class ResetTenGift3Runnable implements java.lang.Runnable {
    public final BonusSeekBarListener parent;

    @Override
    public void run() {
        parent.activity.gift_3.setImageResource(R.drawable.gift_box);
		parent.activity.gift_3.setAlpha(0.7f);
    }

    public ResetTenGift3Runnable(BonusSeekBarListener bonusSeekBarListener) {
        super();
        parent	= bonusSeekBarListener;
    }
}
