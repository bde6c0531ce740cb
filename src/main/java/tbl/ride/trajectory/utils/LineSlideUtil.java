/*
 * Slides an indicator image horizontally under a row of equal-width tabs. The constructor computes
 * each tab's step from the screen width. startSlide then animates from the stored index to the
 * chosen one.
 */
package tbl.ride.trajectory.utils;

import android.app.Activity;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class LineSlideUtil {
    private ImageView line;
    private int duration = 300;
    private int currIndex = 0;
    private int cardOffset;

    public LineSlideUtil(Activity activity, ImageView line, int count) {
        this.line = line;
        int width = this.line.getLayoutParams().width;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        // Trace with a 1080 px screen, 3 tabs and a 120 px line: offset = 360 - 120 = 240, and
        // cardOffset = 240 + 120 = 360. A count of zero throws ArithmeticException.
        int offset = widthPixels / count - width;
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
        this.line.setImageMatrix(matrix);
        cardOffset = offset + width;
    }

    public void startSlide(int selectedIndex) {
        // Positions are index times cardOffset. Moving from index 0 to 2 with a 360 px step
        // animates x from 0 to 720.
        Animation translateAnimation = new TranslateAnimation(currIndex * cardOffset, selectedIndex * cardOffset, 0, 0);
        // The index is stored before the animation runs, so the next slide starts from here.
        currIndex = selectedIndex;
        // Fill-after keeps the line at its end position once the animation finishes.
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(duration);
        line.startAnimation(translateAnimation);
    }

    public int getCurrIndex() {
        return currIndex;
    }

    /**
     * Setting the index here moves nothing; it only changes where the next slide starts.
     */
    public void setCurrIndex(int currIndex) {
        this.currIndex = currIndex;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
