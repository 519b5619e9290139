/*
 * The kind of action that an action flow runs: enrolling the applicant's face, or checking it
 * against the enrolled one.
 */
package com.ixrevan.sns.core.data.model

import com.google.gson.annotations.SerializedName

enum class FlowActionType {
    @SerializedName("faceEnrollment") FaceEnrollment,
    @SerializedName("faceAuth") FaceAuth,
}
