package cn.xm.weidongjian.progressbuttonlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Replacement for the progress-button library, which no registry serves: a plain Button.
 */
public class ProgressButton extends Button {

    public ProgressButton(Context context) {
        super(context);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
