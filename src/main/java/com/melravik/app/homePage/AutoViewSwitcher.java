/*
 * Switcher that flips between two inflated hint views with a 3D rotation about the horizontal
 * axis. It acts as its own view factory and installs an in animation turning from -90 to 0 degrees
 * and an out animation turning from 0 to 90, each 800 ms with acceleration. resetAnimations puts
 * those two back if other animations were set.
 */
package com.melravik.app.homePage;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.melravik.app.R;

public class AutoViewSwitcher extends ViewSwitcher implements ViewSwitcher.ViewFactory {
    private int hintColor = 0xFF666666;
    private FlipAnimation reverseInAnimation;
    private FlipAnimation reverseOutAnimation;
    private FlipAnimation outAnimation;
    private FlipAnimation inAnimation;
    private Context context;

    public AutoViewSwitcher(Context context) {
        this(context, null);
    }

    public AutoViewSwitcher(Context context, AttributeSet attr) {
        super(context, attr);
        // context is stored before setupAnimations, because setFactory makes the switcher call
        // makeView, which inflates with it.
        this.context = context;
        setupAnimations();
    }

    @Override
    public View getNextView() {
        return super.getNextView();
    }

    private void setupAnimations() {
        // ViewSwitcher.setFactory calls makeView twice, creating the two children the switcher
        // alternates between.
        setFactory(this);
        inAnimation = createAnimation(-90, 0, true, true);
        outAnimation = createAnimation(0, 90, false, true);
        reverseInAnimation = createAnimation(90, 0, true, false);
        reverseOutAnimation = createAnimation(0, -90, false, false);
        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
    }

    private FlipAnimation createAnimation(float start, float end, boolean turnIn, boolean turnUp) {
        FlipAnimation flipAnimation = new FlipAnimation(start, end, turnIn, turnUp);
        flipAnimation.setDuration(800);
        flipAnimation.setFillAfter(false);
        flipAnimation.setInterpolator(new AccelerateInterpolator());
        return flipAnimation;
    }

    @Override
    public View makeView() {
        View v = View.inflate(context, R.layout.exchange_text, null);
        TextView t = (TextView) v.findViewById(R.id.tv_hint);
        t.setTextColor(hintColor);
        return v;
    }

    public void resetAnimations() {
        if (getInAnimation() != inAnimation) {
            setInAnimation(inAnimation);
        }

        if (getOutAnimation() != outAnimation) {
            setOutAnimation(outAnimation);
        }
    }

    class FlipAnimation extends Animation {
        private final float fromDegrees;
        private final float toDegrees;
        private final boolean rotateClockwise;
        private final boolean translateBackward;
        private Camera camera;
        private float centerX;
        private float centerY;

        /**
         * Through createAnimation the turnIn flag lands in translateBackward and turnUp in
         * rotateClockwise.
         */
        public FlipAnimation(float fromDegrees, float toDegrees, boolean translateBackward, boolean rotateClockwise) {
            this.fromDegrees = fromDegrees;
            this.toDegrees = toDegrees;
            this.translateBackward = translateBackward;
            this.rotateClockwise = rotateClockwise;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();
            // Animation has no getWidth or getHeight, so these calls read the enclosing switcher's
            // size, with integer division; a height of 101 gives 50.
            centerY = getHeight() / 2;
            centerX = getWidth() / 2;
        }

        @Override
        protected void applyTransformation(float time, Transformation transformation) {
            // Linear in the interpolated time: for -90 to 0 at time 0.5, degrees is -45.
            float degrees = fromDegrees + (toDegrees - fromDegrees) * time;
            float centerX = this.centerX;
            float centerY = this.centerY;
            Camera camera = this.camera;

            int derection = rotateClockwise ? 1 : -1;
            final Matrix matrix = transformation.getMatrix();
            camera.save();
            // Backward translation moves from -direction*centerY at time 0 to 0 at time 1, so the
            // view ends in place; the other branch starts in place and moves to direction*centerY.
            // With centerY 50 and direction 1, time 0.5 gives -25 and 25.
            if (translateBackward) {
                camera.translate(0.0F, derection * centerY * (time - 1.0F), 0.0F);
            } else {
                camera.translate(0.0F, derection * centerY * time, 0.0F);
            }
            camera.rotateX(degrees);
            camera.getMatrix(matrix);
            camera.restore();
            // The pre and post translations move the pivot to the view's centre, so the rotation
            // and offset are applied around it.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }
    }
}
