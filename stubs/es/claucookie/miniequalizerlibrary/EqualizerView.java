// Stands in for the EqualizerView of es.claucookie:miniequalizerlibrary (no registry serves it):
// three bars in a row, the AnimatorSet that plays them, its duration, and stopBars().
package es.claucookie.miniequalizerlibrary;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class EqualizerView extends LinearLayout {
    public View musicBar1;
    public View musicBar2;
    public View musicBar3;
    public AnimatorSet playingSet;
    public long duration = 3000;

    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        musicBar1 = addBar(context);
        musicBar2 = addBar(context);
        musicBar3 = addBar(context);
    }

    private View addBar(Context context) {
        View bar = new View(context);
        bar.setBackgroundColor(Color.rgb(255, 152, 0));
        addView(bar, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        return bar;
    }

    public void stopBars() {
        if (playingSet != null && playingSet.isRunning()) {
            playingSet.pause();
        }
        musicBar1.setScaleY(0.1f);
        musicBar2.setScaleY(0.1f);
        musicBar3.setScaleY(0.1f);
    }
}
