/*
 * Stand-in for the Forter SDK's tracked action types (see ForterSDK).
 */
package com.forter.mobile.fortersdk.models;

public enum TrackType {
    APP_ACTIVE
}
