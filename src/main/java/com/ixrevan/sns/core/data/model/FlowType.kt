/*
 * The kind of verification flow that the remote config names: a whole applicant flow, or a flow
 * run for one action.
 */
package com.ixrevan.sns.core.data.model

import com.google.gson.annotations.SerializedName

enum class FlowType {
    @SerializedName("standalone") Standalone,
    @SerializedName("actions") Actions,
}
