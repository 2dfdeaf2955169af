/*
 * Shows a modal loading dialog in which mouseView and the two eye views spin, two EyelidView lids
 * blink and a GraduallyTextView reveals its text letter by letter. onCreateDialog builds the
 * Dialog, its views and its animations once and caches them in the dialog field until onDismiss
 * clears it. onStart attaches and starts every animation, and onStop resets and stops each one.
 * Each time the mouseView rotation repeats, both eyelid animators are started again, so the blink
 * follows the two-second turn. message and backgroundColor take effect only if they are set before
 * the dialog is built.
 */
package com.dalvizo.photo.editor.catloadingview;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

import com.dalvizo.photo.editor.R;

public class CatLoadingDialog extends DialogFragment {
    View mouseView, eyeLeftView, eyeRightView;
    EyelidView eyelidLeft, eyelidRight;
    GraduallyTextView loadingText;
    RelativeLayout background;
    Animation eyeLeftAnimation, eyeRightAnimation, mouseAnimation;
    Dialog dialog;
    String message;
    /**
     * Zero is taken as unset, so the layout's own background is kept.
     */
    int backgroundColor;
    private boolean cancelOnTouchOutside;

    public CatLoadingDialog() {
        // Read only when the dialog is built, where it is passed to setCanceledOnTouchOutside.
        cancelOnTouchOutside = true;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A cached dialog is returned unchanged, so views and animations are not rebuilt on each
        // call.
        if(dialog == null){
            dialog = new Dialog(getActivity(), R.style.cart_dialog);
            dialog.setContentView(R.layout.catloading_main);
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
            dialog.getWindow().setGravity(Gravity.CENTER);

            // Create animation
            mouseAnimation = new RotateAnimation(360f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            mouseAnimation.setRepeatCount(Animation.INFINITE);
            mouseAnimation.setDuration(2000);

            // Each rotation turns from 360 to 0 degrees about the view's own centre (0.5 of its
            // width and height), so it runs counter-clockwise, one turn per 2000 ms, with no end.
            eyeLeftAnimation = new RotateAnimation(360f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            eyeLeftAnimation.setRepeatCount(Animation.INFINITE);
            eyeLeftAnimation.setDuration(2000);

            eyeRightAnimation = new RotateAnimation(360f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            eyeRightAnimation.setRepeatCount(Animation.INFINITE);
            eyeRightAnimation.setDuration(2000);

            // One linear interpolator is shared so the speed stays constant and each repeat
            // follows on without easing.
            LinearInterpolator interpolator = new LinearInterpolator();

            mouseAnimation.setInterpolator(interpolator);
            eyeLeftAnimation.setInterpolator(interpolator);
            eyeRightAnimation.setInterpolator(interpolator);

            // Views are found through the window's decor view because setContentView inflated the
            // layout into the Dialog, not into a fragment view.
            View rootView = dialog.getWindow().getDecorView();

            background = (RelativeLayout) rootView.findViewById(R.id.background);

            if(backgroundColor != 0)
                background.setBackgroundColor(backgroundColor);

            mouseView = rootView.findViewById(R.id.mouse);
            eyeLeftView = rootView.findViewById(R.id.eye_left);
            eyeRightView = rootView.findViewById(R.id.eye_right);
            eyelidLeft = (EyelidView) rootView.findViewById(R.id.eyelid_left);
            eyelidLeft.setColor(Color.parseColor("#d0ced1"));
            // With fromFull true, the lid starts at full (half-height) cover and shrinks as
            // progress rises; see EyelidView.onDraw.
            eyelidLeft.setFromFull(true);
            eyelidRight = (EyelidView) rootView.findViewById(R.id.eyelid_right);
            eyelidRight.setColor(Color.parseColor("#d0ced1"));
            eyelidRight.setFromFull(true);
            loadingText = (GraduallyTextView) rootView.findViewById(R.id.graduallyTextView);

            // A null or empty message keeps the text given in the layout.
            if (!TextUtils.isEmpty(message))
                loadingText.setText(message);

            mouseAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    // Both eyelids are started again on every 2000 ms repeat of the mouseView
                    // turn.
                    eyelidLeft.resumeAnimation();
                    eyelidRight.resumeAnimation();
                }
            });

        }

        return dialog;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing the field makes the next call to onCreateDialog build a fresh dialog.
        this.dialog = null;
        System.gc();
    }

    @Override
    public void onStart() {
        super .onStart();
        // onStart attaches the three rotations and starts the eyelid and text animations; onStop undoes each
        // of these.
        mouseView.setAnimation(mouseAnimation);
        eyeLeftView.setAnimation(eyeLeftAnimation);
        eyeRightView.setAnimation(eyeRightAnimation);
        eyelidLeft.startAnimation();
        eyelidRight.startAnimation();
        loadingText.startAnimation();
    }

    @Override
    public void onStop() {
        super  .onStop();
        // Each animation is reset before it is cleared, so the next onStart begins every rotation
        // from its start angle.
        mouseAnimation.reset();
        eyeLeftAnimation.reset();
        eyeRightAnimation.reset();
        mouseView.clearAnimation();
        eyeLeftView.clearAnimation();
        eyeRightView.clearAnimation();
        // stopAnimation sets the eyelids' finished flag and the text's idle flag, so the
        // startAnimation calls in the next onStart are accepted.
        eyelidLeft.stopAnimation();
        eyelidRight.stopAnimation();
        loadingText.stopAnimation();
    }
}
