/*
 * The SDK's service locator: it makes each shared dependency once, and the screens and use cases
 * are built from what its getters hand out.
 */
package com.ixrevan.sns.core

class ServiceLocator(strings: Map<String, String> = emptyMap()) {
    private val authorization = Authorization()
    private val baseData = BaseData(strings)
    private val collectedData = CollectedData()
    private val videoIdentApi = VideoIdentApi()

    /** The authorization that screens are built with. */
    fun o(): Authorization = authorization

    fun i(): BaseData = baseData

    /** The authorization that use cases are built with. */
    fun e(): Authorization = authorization

    fun k(): CollectedData = collectedData

    fun v(): VideoIdentApi = videoIdentApi
}

/** The applicant's authorization with the SDK's server. */
class Authorization

/** What every screen is built on: the SDK's texts, by the text they stand for. */
class BaseData(val strings: Map<String, String>)

/** Where the data collected from the applicant is kept. */
class CollectedData

/** The SDK server's video-ident calls. */
class VideoIdentApi
