/*
 * Lets a progress button ask whether gradient and press effects are on, and get colors derived
 * from a base color.
 */
package com.talsanor.common.widget.progressroundbutton;

public interface ButtonController {
    boolean enableGradient();

    boolean enablePress();

    int getPressedColor(int originColor);

    int getLighterColor(int originColor);

    int getDarkerColor(int originColor);
}
