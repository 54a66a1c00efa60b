package com.nightonke.boommenu.BoomButtons;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;

/**
 * Replacement for the boom-menu library, which no registry serves: a button showing its image
 * above its text on its colour. No shadow is drawn.
 */
public class TextInsideCircleButton extends BoomButton {

    public TextInsideCircleButton(Context context) {
        super(context);
    }

    public static class Builder {
        private boolean round = true;
        private int buttonCornerRadius;
        private int imageRes;
        private int colorRes;
        private int textRes;

        public Builder isRound(boolean round) {
            this.round = round;
            return this;
        }

        public Builder shadowCornerRadius(int radius) {
            return this;
        }

        public Builder buttonCornerRadius(int radius) {
            buttonCornerRadius = radius;
            return this;
        }

        public Builder normalImageRes(int res) {
            imageRes = res;
            return this;
        }

        public Builder normalColorRes(int res) {
            colorRes = res;
            return this;
        }

        public Builder normalTextRes(int res) {
            textRes = res;
            return this;
        }

        public BoomButton build(Context context) {
            TextInsideCircleButton button = new TextInsideCircleButton(context);
            GradientDrawable background = new GradientDrawable();
            background.setShape(round ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            background.setCornerRadius(buttonCornerRadius);
            background.setColor(context.getResources().getColor(colorRes));
            button.setBackground(background);
            button.setCompoundDrawablesWithIntrinsicBounds(0, imageRes, 0, 0);
            button.setText(textRes);
            button.setTextColor(0xFFFFFFFF);
            button.setGravity(Gravity.CENTER);
            button.setPadding(buttonCornerRadius, buttonCornerRadius, buttonCornerRadius, buttonCornerRadius);
            return button;
        }
    }
}
