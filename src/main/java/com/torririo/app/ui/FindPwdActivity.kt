/*
 * Only sets the activity_find_pwd layout as its content when created; it holds no other logic or
 * state.
 */
package com.torririo.app.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torririo.app.R

class FindPwdActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_pwd)
    }
}
