package com.sdk.facebook;

/** The game's Facebook helper; AnalyticsFacade keeps one in its helper field. */
public final class FacebookHelper {
}
