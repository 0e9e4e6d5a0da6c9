/*
 * Dismisses the given dialog when the attached view is clicked, so a button can close the dialog
 * it sits in.
 */
package app.cynevex.listeners;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    
    public final Dialog dialog;

    public DialogDismissListener(final Dialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
    }
}
