/*
 * Shows a dialog styled by a DialogConfig. newInstance keeps the config in a field, not in the
 * arguments, so a dialog the system recreates has no config and dismisses itself in onCreateView.
 * The DialogInitializer sets up the inflated view, onStart applies the config to the window, and
 * onCancel passes cancellation on to the listener.
 */
package com.belvalin.android.library.basic.component;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.belvalin.android.library.basic.callback.DialogInitializer;
import com.belvalin.android.library.basic.config.DialogConfig;

/**
 * A dialog built from a DialogConfig; its views are set up by a DialogInitializer.
 */
public class BasicDialog extends DialogFragment {

    private DialogConfig mConfig;
    private DialogInitializer mInitializer;
    private DialogInterface.OnCancelListener mCancelListener;

    public static BasicDialog newInstance(DialogConfig config) {
        BasicDialog dialog = new BasicDialog();
        dialog.mConfig = config;
        // Whether back presses and outside touches cancel the dialog comes from the config.
        dialog.setCancelable(config.cancelable);
        return dialog;
    }

    public void setOnInitViewListener(DialogInitializer initializer) {
        mInitializer = initializer;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        mCancelListener = listener;
    }

    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        // Committing with state loss lets the dialog be shown even after the activity's state was
        // saved, where a normal commit throws.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    /**
     * Shows the dialog again after it was hidden.
     */
    public void show() {
        // Before the dialog is created this does nothing; showAllowingStateLoss is the first show.
        if (getDialog() != null) {
            getDialog().show();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title bar must be dropped before any content is set on the dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mConfig == null) {
            // Recreated by the system without its config: nothing to show.
            dismissAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(mConfig.layout, container, false);
        if (mInitializer != null) {
            mInitializer.initView(this, view);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null && mConfig != null) {
            // A stroke of 0 means no border; otherwise the border is 1 pixel wide in the stroke
            // color.
            GradientDrawable background = new GradientDrawable();
            background.setColor(mConfig.solid);
            if (mConfig.stroke != 0) {
                background.setStroke(1, mConfig.stroke);
            }
            window.setBackgroundDrawable(background);
            // Width and height may be exact pixels or layout constants such as the WRAP_CONTENT
            // default.
            window.setLayout(mConfig.width, mConfig.height);
            window.setGravity(mConfig.gravity);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mCancelListener != null) {
            // Called after the dialog's own cancel handling.
            mCancelListener.onCancel(dialog);
        }
    }
}
