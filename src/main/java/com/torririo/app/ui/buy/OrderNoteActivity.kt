/*
 * Screen for editing an order note. It fills the text field from the "note" extra, and on submit
 * it returns the edited text with result code 3. The result also carries back the caller's own
 * "shopId" extra.
 */
package com.torririo.app.ui.buy

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.databinding.ActivityOrderNoteBinding

class OrderNoteActivity : BaseActivity() {

    /**
     * Lazy, so the first access inflates the layout and sets it as this activity's content view.
     */
    val binding: ActivityOrderNoteBinding by lazy {
        DataBindingUtil.setContentView<ActivityOrderNoteBinding>(this, R.layout.activity_order_note)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.click = NoteActions()
        val note = intent.getStringExtra("note")
        if (note != null) {
            binding.noteEditText.setText(note)
        }
    }

    inner class NoteActions {

        fun close() {
            finish()
        }

        fun submitNote() {
            val data = binding.noteEditText.text.toString()
            val intent = Intent()
            intent.putExtra("note", data)
            // Copies the shopId the caller sent in, so the result says which shop the note is for.
            intent.putExtra("shopId", this@OrderNoteActivity.intent.getStringExtra("shopId"))
            setResult(3, intent)
            finish()
        }

    }

}
