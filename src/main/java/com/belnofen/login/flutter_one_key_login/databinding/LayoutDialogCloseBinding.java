/*
 * Inflates the close-dialog layout and keeps its root FrameLayout and the TextView with id
 * iv_close, so callers reach the close control without a findViewById of their own.
 */
package com.belnofen.login.flutter_one_key_login.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belnofen.login.flutter_one_key_login.R;

/**
 * View binding of layout_dialog_close.xml.
 */
public final class LayoutDialogCloseBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView ivClose;

    private LayoutDialogCloseBinding(@NonNull FrameLayout rootView, @NonNull TextView ivClose) {
        this.rootView = rootView;
        this.ivClose = ivClose;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogCloseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout attributes from the XML are not applied
        // until a caller adds it to a parent; the cast needs the layout root to be a FrameLayout.
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.layout_dialog_close, null, false);
        return new LayoutDialogCloseBinding(root, root.findViewById(R.id.iv_close));
    }
}
