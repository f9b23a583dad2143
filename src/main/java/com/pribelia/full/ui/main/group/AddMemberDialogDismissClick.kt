/*
 * Turns AddMemberDialog.dismiss into a View.OnClickListener; the nullable view argument is never
 * read.
 */
package com.pribelia.full.ui.main.group

import android.view.View

/**
 * Click listener that closes the dialog, ignoring which view was clicked.
 */
public class AddMemberDialogDismissClick(public val dialog: AddMemberDialog) : View.OnClickListener {
    public override fun onClick(p0: View?) {
        this.dialog.dismiss()
    }
}
