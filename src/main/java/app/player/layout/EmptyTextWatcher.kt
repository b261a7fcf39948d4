/*
 * Implements every TextWatcher callback as a no-op, so registering it reacts to no text change.
 */
package app.player.layout

import android.text.Editable
import android.text.TextWatcher

class EmptyTextWatcher : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {}

}
