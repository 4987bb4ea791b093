/*
 * Room type converters that turn an ImagesBean list into a Gson JSON string and back, passing null
 * through unchanged both ways.
 */
package com.torririo.app.bean

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class TypeConverterFactory {
    @TypeConverter
    fun fromStringToImagesList(value: String?): ArrayList<ImagesBean>? {
        // The TypeToken keeps the generic type, so Gson builds ImagesBean items rather than plain
        // maps.
        val listType = object : TypeToken<ArrayList<ImagesBean>>() {}.getType()
        return value?.run { Gson().fromJson(this, listType) }
    }

    @TypeConverter
    fun fromImagesListToString(notesList: List<ImagesBean>?): String? =
        notesList?.run { Gson().toJson(notesList) }
}
