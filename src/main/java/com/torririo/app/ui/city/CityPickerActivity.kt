/*
 * Builds a city list with a search box in code, with no layout file. Each keystroke refills the
 * adapter with the cities containing the typed text, and a tap returns the tapped name as the
 * result.
 */
package com.torririo.app.ui.city

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import androidx.core.widget.doAfterTextChanged
import com.torririo.app.R
import com.torririo.app.base.BaseActivity
import com.torririo.app.ui.map.MapActivity

/**
 * 选择城市: lists the cities of R.array.city_picker_cities, narrowed by the typed text; a tap returns
 * the city's name to the caller under MapActivity.EXTRA_CITY_NAME.
 */
class CityPickerActivity : BaseActivity() {

    override fun initViews(savedInstance: Bundle?) {
        val cities = resources.getStringArray(R.array.city_picker_cities).toList()
        // The adapter gets its own copy, since clear and addAll change the list it holds and
        // cities must stay whole for the next filter.
        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, ArrayList(cities))
        val search = EditText(this).apply {
            hint = getString(R.string.city_picker_hint)
            setSingleLine()
        }
        search.doAfterTextChanged { text ->
            val key = text.toString().trim()
            adapter.clear()
            // The match is case-sensitive and anywhere in the name; an empty box shows every city.
            adapter.addAll(cities.filter { it.contains(key) })
        }
        val list = ListView(this)
        list.adapter = adapter
        // getItem reads the filtered list, so the position matches what was tapped.
        list.setOnItemClickListener { _, _, position, _ ->
            setResult(RESULT_OK, Intent().putExtra(MapActivity.EXTRA_CITY_NAME, adapter.getItem(position)))
            finish()
        }
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(search, MATCH_PARENT, WRAP_CONTENT)
        root.addView(list, MATCH_PARENT, MATCH_PARENT)
        setContentView(root)
    }
}
