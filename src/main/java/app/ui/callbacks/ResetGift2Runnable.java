/*
 * Posted by GiftSeekBarListener one second after gift two opens; it returns gift_2 to the closed
 * box drawable at 70% opacity.
 */
package app.ui.callbacks;

import com.pellavan.block.puzzle.games.R;

public class ResetGift2Runnable  implements java.lang.Runnable {
    public final GiftSeekBarListener parent;

    @Override
    public void run() {
        parent.activity.gift_2.setImageResource(R.drawable.gift_box);
        parent.activity.gift_2.setAlpha(0.7f);
    }

    public ResetGift2Runnable(GiftSeekBarListener giftSeekBarListener) {
        super();
        parent = giftSeekBarListener;
    }
}
