/*
 * A dialog fragment whose whole content is the dialog_wait layout, supplied through the base
 * builder; it adds no view setup and leaves cancel handling to the base class.
 */
package com.torlerio.ehuitongpos.mvp.ui.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.torlerio.ehuitongpos.R;

public class WaitDialog extends BaseDialogFragment {

    @Override
    protected BaseDialogFragment.Builder configureBuilder(BaseDialogFragment.Builder builder) {
        return builder.setView(R.layout.dialog_wait);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }
}
