package libs.mjn.scaletouchlistener;

import android.view.MotionEvent;
import android.view.View;

/**
 * Replacement for the scale-touch library, which no registry serves: while pressed the view
 * shrinks to config's scale and dims to its alpha; a release inside the view restores it and
 * calls onClick.
 */
public abstract class ScaleTouchListener implements View.OnTouchListener {

    private final Config config;

    public ScaleTouchListener(Config config) {
        this.config = config;
    }

    public abstract void onClick(View view);

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                animate(view, config.scale, config.alpha);
                return true;
            case MotionEvent.ACTION_UP:
                animate(view, 1f, 1f);
                if (event.getX() >= 0 && event.getX() <= view.getWidth()
                        && event.getY() >= 0 && event.getY() <= view.getHeight()) {
                    onClick(view);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                animate(view, 1f, 1f);
                return true;
            default:
                return true;
        }
    }

    private void animate(View view, float scale, float alpha) {
        view.animate().scaleX(scale).scaleY(scale).alpha(alpha).setDuration(config.duration).start();
    }

    public static class Config {
        final int duration;
        final float scale;
        final float alpha;

        public Config(int duration, float scale, float alpha) {
            this.duration = duration;
            this.scale = scale;
            this.alpha = alpha;
        }
    }
}
