/*
 * Describes the remote configuration payload as a Gson-mapped data model, where each property
 * binds to the JSON key named in its SerializedName annotation.
 */
package com.ixrevan.sns.core.data.model.remote

import com.google.gson.annotations.SerializedName
import com.ixrevan.sns.core.data.model.FlowActionType
import com.ixrevan.sns.core.data.model.FlowType

/**
 * Every property is nullable because Gson leaves absent JSON keys as null. Loosely typed maps such
 * as uiConf, sdkDict and tinCountryInfo hold nested JSON as untyped values, so callers must cast
 * them.
 */
internal data class RemoteConfig(
    @SerializedName("uiConf") val uiConf: Map<String, Any?>?,
    @SerializedName("applicantId") val applicantId: String?,
    @SerializedName("flowName") val flowName: String?,
    @SerializedName("flowType") val flowType: FlowType?,
    @SerializedName("idDocSetType") val idDocSetType: String?,
    @SerializedName("actionId") val actionId: String?,
    @SerializedName("actionType") val actionType: FlowActionType?,
    @SerializedName("faceLivenessLic") val faceLivenessLic: String?,
    @SerializedName("facemapPublicKey") val facemapPublicKey: String?,
    @SerializedName("sdkDict") val sdkDict: Map<Any,Any>?,
    @SerializedName("documentsByCountries") val documentsByCountries: Map<String, Any?>?,
    @SerializedName("phoneCountryCodeWithMasks") val phoneCountryCodeWithMasks: Map<String, PhoneMask>?,
    @SerializedName("tinCountryInfo") val tinCountryInfo: Map<String, Any?>?,
    @SerializedName("initMetadata") val initMetadata: Map<String, String>?
)
