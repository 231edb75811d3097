/*
 * Inflates the code-entry layout and keeps its root LinearLayout and the EditText with id et_code,
 * so callers reach the input field without a findViewById of their own.
 */
package com.belnofen.login.flutter_one_key_login.databinding;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.belnofen.login.flutter_one_key_login.R;

/**
 * View binding of layout_one_login_code.xml.
 */
public final class LayoutOneLoginCodeBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etCode;

    private LayoutOneLoginCodeBinding(@NonNull LinearLayout rootView, @NonNull EditText etCode) {
        this.rootView = rootView;
        this.etCode = etCode;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOneLoginCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout attributes from the XML are not applied
        // until a caller adds it to a parent; the cast needs the layout root to be a LinearLayout.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.layout_one_login_code, null, false);
        return new LayoutOneLoginCodeBinding(root, root.findViewById(R.id.et_code));
    }
}
