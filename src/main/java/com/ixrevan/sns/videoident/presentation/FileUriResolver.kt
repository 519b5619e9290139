/*
 * Passes the held, possibly null, Uri to the view model's uriContentLoader and returns its string
 * result.
 */
package com.ixrevan.sns.videoident.presentation

import android.net.Uri

internal class FileUriResolver(
    private val model: SNSVideoIdentViewModel,
    private val uri: Uri?,
) {

    suspend fun resolve(): String? {
        return model.uriContentLoader.load(uri)
    }

}
