package com.pribelia.full.widget

import android.text.Editable
import android.text.Selection
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.BaseInputConnection

/**
 * Input connection whose editable is an [EditableAccomodatingLatinIMETypeNullIssues]
 * that always holds at least one placeholder character, with the cursor after it.
 */
class InputConnectionAccomodatingLatinIMETypeNullIssues : BaseInputConnection {

  constructor(targetView: View?, fullEditor: Boolean) : super(
      targetView, fullEditor
  )

  private var myEditable: Editable? = null

  /**
   * Lazily created with the placeholder and the cursor at offset 1, after it.
   */
  override fun getEditable(): Editable {
    if (myEditable == null) {
      myEditable =
          EditableAccomodatingLatinIMETypeNullIssues(
              EditableAccomodatingLatinIMETypeNullIssues.ONE_UNPROCESSED_CHARACTER)
      Selection.setSelection(myEditable, 1)
    } else if (myEditable!!.isEmpty()) {
      // Refills an emptied editable so the next backspace still has a character to delete.
      myEditable?.append(EditableAccomodatingLatinIMETypeNullIssues.ONE_UNPROCESSED_CHARACTER)
      Selection.setSelection(myEditable, 1)
    }
    return myEditable!!
  }

  // a single backspace is sent as DEL key down/up events
  override fun deleteSurroundingText(leftLength: Int, rightLength: Int): Boolean {
    // Only a one-character backward delete is turned into key events; other lengths use default
    // handling.
    return if (leftLength == 1 && rightLength == 0) {
      // Returns true only if both the down and the up event were accepted; a failed down skips the
      // up.
      if (
          sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
          && sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
      ) {
        true
      } else {
        false
      }
    } else super.deleteSurroundingText(leftLength, rightLength)
  }
}
