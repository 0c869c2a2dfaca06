package com.torlerio.ehuitongpos.mvp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the app's dialog fragments. A subclass fills a {@link Builder} (layout, width, gravity,
 * cancel behaviour) in one of the builder hooks and binds the inflated layout in one of the init
 * hooks. Three equivalent hook pairs exist because the subclasses use different names:
 * configureBuilder/initViews, setBuilder/onInitialization and setupBuilder/initView. The builder
 * hooks run in that order on the same Builder; the init hooks all get the inflated view.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected Context mContext;

    private Builder mBuilder;
    /** Set by show(FragmentActivity) until the fragment is detached: its add may still be pending. */
    private boolean mShowRequested;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mShowRequested = false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout brings its own title, so the window gets none.
        setStyle(STYLE_NO_TITLE, getTheme());
    }

    private Builder getBuilder() {
        if (mBuilder == null) {
            mBuilder = setupBuilder(setBuilder(configureBuilder(new Builder())));
        }
        return mBuilder;
    }

    protected Builder configureBuilder(Builder builder) {
        return builder;
    }

    protected Builder setBuilder(Builder builder) {
        return builder;
    }

    protected Builder setupBuilder(Builder builder) {
        return builder;
    }

    protected void initViews(View view, Bundle savedInstanceState) {
    }

    protected void onInitialization(View view, Bundle savedInstanceState) {
    }

    protected void initView(View view, Bundle savedInstanceState) {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Builder builder = getBuilder();
        // DialogFragment copies its own flag onto the dialog in onActivityCreated.
        setCancelable(builder.cancelable);
        dialog.setCanceledOnTouchOutside(builder.cancelable && builder.canceledOnTouchOutside);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getBuilder().layoutId;
        return layoutId == 0 ? null : inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view, savedInstanceState);
        onInitialization(view, savedInstanceState);
        initView(view, savedInstanceState);
    }

    /**
     * Applies the builder's width and gravity. Subclasses that change the window themselves do so
     * after calling super, so their values win.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = super.getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) {
            return;
        }
        Builder builder = getBuilder();
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (builder.width != 0) {
            attributes.width = builder.width;
        }
        attributes.gravity = builder.gravity;
        window.setAttributes(attributes);
    }

    /**
     * Declared non-null for the Kotlin subclasses, which read it in onActivityCreated, when the
     * dialog always exists.
     */
    @NonNull
    @Override
    public Dialog getDialog() {
        return super.getDialog();
    }

    /**
     * Shows this dialog over the activity. Does nothing for a null activity, when this dialog is
     * already shown or about to be, or after the activity saved its state.
     */
    public void show(@Nullable FragmentActivity activity) {
        if (activity == null || activity.isFinishing() || isAdded() || mShowRequested) {
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        if (manager.isStateSaved()) {
            return;
        }
        mShowRequested = true;
        show(manager, getClass().getSimpleName());
    }

    /**
     * Window settings for a dialog. Width is pixels or a ViewGroup.LayoutParams constant; 0 keeps
     * the dialog theme's width.
     */
    public static class Builder {
        @LayoutRes
        int layoutId;
        boolean cancelable = true;
        boolean canceledOnTouchOutside = true;
        int width;
        int gravity = Gravity.CENTER;

        public Builder setView(@LayoutRes int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }
    }
}
