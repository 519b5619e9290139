/*
 * Loads the content behind a uri as text, through the app's ContentResolver.
 */
package com.ixrevan.sns.core.common

import android.content.ContentResolver
import android.net.Uri

class UriContentLoader(private val contentResolver: ContentResolver) {

    /** Null for no uri, or when the resolver opens nothing for it. */
    fun load(uri: Uri?): String? =
        uri?.let { contentResolver.openInputStream(it)?.bufferedReader()?.use { reader -> reader.readText() } }

}
