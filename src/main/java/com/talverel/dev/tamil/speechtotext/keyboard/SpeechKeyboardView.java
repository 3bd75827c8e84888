/*
 * A KeyboardView that can be revealed with an animation.
 */
package com.talverel.dev.tamil.speechtotext.keyboard;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.animation.Animation;

/**
 * The in-app Tamil keyboard.
 */
public class SpeechKeyboardView extends KeyboardView {

    public SpeechKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showWithAnimation(Animation animation) {
        // The view is made visible before the animation starts, so the animation can be seen.
        setVisibility(VISIBLE);
        startAnimation(animation);
    }
}
