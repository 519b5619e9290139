/*
 * A country's phone dialling code and the masks its numbers are typed in, as the remote config
 * sends them.
 */
package com.ixrevan.sns.core.data.model.remote

import com.google.gson.annotations.SerializedName

internal data class PhoneMask(
    @SerializedName("code") val code: String?,
    @SerializedName("masks") val masks: List<String>?
)
