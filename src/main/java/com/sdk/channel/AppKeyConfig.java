/*
 * Resolves an analytics app key and secret plus an install channel, and persists both in the
 * Cocos2dx preferences file so later launches reuse them. init reads the names of the preference
 * entries that hold the key and secret, then the stored values. Only when no key is stored does it
 * choose one by a resource-selected strategy (device country, weighted random, or referrer
 * channel) and write it back. It then settles the channel: a stored channel wins, else
 * forcedChannel, else the referrer pid, else "Other". Every later static call relies on the
 * activity captured by init, so init must run first.
 */
package com.sdk.channel;

import android.app.Activity;

import com.common.util.Utils;

import java.util.Locale;

import org.cocos2dx.lib.R;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppKeyConfig {
	/**
	 * Preference entry names used for the key and secret when the CurAppKey and CurAppSecret
	 * entries are empty; they name where the values are stored, not the values themselves.
	 */
	static private String defaultAppKey = "um_appKey(new)";
	static private String defaultAppSecret = "um_appSecret(new)";
	static private String currentAppKeyName = "";
	static private String currentAppSecretName = "";
	static private String appKey = "";
	static private String appSecret = "";
	static private String prefsName = "Cocos2dxPrefsFiles";
	static private String defaultChannel = "Other";
	/**
	 * When non-empty, overrides referrer-derived channels in both init and detectChannel; nothing
	 * in this class assigns it, so it stays empty.
	 */
	static private String forcedChannel = "";

	private static boolean initialized = false;
	private static Activity activity;
	/**
	 * In-memory copy of the stored channel; while it is empty, getChannel rereads preferences on
	 * every call.
	 */
	private static String cachedChannel = "";

	public static int initState = 0;

	public static void init(Activity act) {
		activity = act;
		currentAppKeyName = Utils.readString(activity, prefsName, "CurAppKey");
		if(currentAppKeyName.equals(""))
			currentAppKeyName=defaultAppKey;
		currentAppSecretName = Utils.readString(activity, prefsName, "CurAppSecret");
		if(currentAppSecretName.equals(""))
			currentAppSecretName=defaultAppSecret;
		appKey = Utils.readString(activity, prefsName, currentAppKeyName);
		appSecret = Utils.readString(activity, prefsName, currentAppSecretName);
		// Only a first launch or cleared preferences reach the selection below; once a key is
		// written, every later init reuses it, so a device keeps the same key.
		if (appKey.equals("")) {
			try {
				// um_type picks the strategy; any other value leaves appKey empty and writes
				// nothing, and a missing resource throws into the silent outer catch.
				String mType = activity.getResources().getString(R.string.um_type);
				if (mType.equals("country")) {
					try {
						String country = Locale.getDefault().getCountry();
						String info = activity.getResources().getString(R.string.um_country_list);
						final JSONObject CCListRoot = new JSONObject(info);
						// Looked up by the default locale's country code, e.g. a locale en_US
						// looks up "US"; if that yields an empty appKey, the "default" entry is
						// used instead.
						JSONObject item = Utils.getJsonObject(CCListRoot, country);
						appKey = Utils.getJsonString(item, "appKey");
						appSecret = Utils.getJsonString(item, "appSecret");
						if(appKey.equals("")) {
							item = Utils.getJsonObject(CCListRoot, "default");
							appKey = Utils.getJsonString(item, "appKey");
							appSecret = Utils.getJsonString(item, "appSecret");
						}
						// Persisted under the current entry names, so the next init skips
						// selection even when the "default" entry supplied the key.
						Utils.writeString(activity, prefsName, currentAppKeyName, appKey);
						Utils.writeString(activity, prefsName, currentAppSecretName, appSecret);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				else if(mType.equals("weight")) {
					initByWeight();
				}
				else if(mType.equals("channel")) {
					try {
						// Keyed by the pid parsed from the stored install referrer, with the same
						// fallback to the "default" entry as the country branch.
						String channel = InstallReferrerReceiver.pidOfTrack(activity);
						String info = activity.getResources().getString(R.string.um_channel_list);
						final JSONObject CCListRoot = new JSONObject(info);
						JSONObject item = Utils.getJsonObject(CCListRoot, channel);
						appKey = Utils.getJsonString(item, "appKey");
						appSecret = Utils.getJsonString(item, "appSecret");
						if(appKey.equals("")) {
							item = Utils.getJsonObject(CCListRoot, "default");
							appKey = Utils.getJsonString(item, "appKey");
							appSecret = Utils.getJsonString(item, "appSecret");
						}
						Utils.writeString(activity, prefsName, currentAppKeyName, appKey);
						Utils.writeString(activity, prefsName, currentAppSecretName, appSecret);
						new StringBuilder().append("mAppKey:").append(appKey);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			} catch (Exception ex) {
			}
		}

		// Channel resolution runs on every init, whichever key path ran; init never replaces a
		// channel that is already stored, only detectChannel does.
		String oldChannel = getChannel();
		if (oldChannel.equals("")) {
			if (!forcedChannel.equals("")) {
				Utils.log();
				finishInit(appKey, forcedChannel);
			} else {
				Utils.log();
				String channelStr = InstallReferrerReceiver.pidOfTrack(activity);
				if (channelStr.equals("")) {
					Utils.log();
					Utils.log();
					finishInit(appKey, defaultChannel);
				} else {
					Utils.log();
					finishInit(appKey, channelStr);
				}
			}
		} else {
			Utils.log();
			finishInit(appKey, oldChannel);
		}
		new StringBuilder().append("init:").append(appKey);
		Utils.log();
	}
	
	public static void setLoggingEnabled(boolean isDebug) {
		Utils.debug = isDebug;
	}

	/**
	 * Every init path ends here, so a channel is always written and initialized set, even when
	 * appKey stayed empty.
	 */
	private static void finishInit(String id, String channelStr) {
		saveChannel(channelStr);
		initialized = true;
		new StringBuilder().append("um初始化完成id:").append(id).append("渠道:")
				.append(channelStr);
		Utils.log();
	}

	/**
	 * The weight array's length sets how many slots are read from the three parallel arrays, and
	 * the single index from Utils.selectByWeight picks the key and the secret together, so a pair
	 * never mixes slots.
	 */
	private static void initByWeight()
	{
		try {
			String info = activity.getResources().getString(R.string.um_weight_list);
			final JSONObject root = new JSONObject(info);
			JSONArray appKeys = Utils.getJsonArray(root, "appKey");
			JSONArray appSecrets = Utils.getJsonArray(root, "appSecret");
			JSONArray weights = Utils.getJsonArray(root, "weight");
			int totalSlots = weights.length();
			int [] intWeights = new int [totalSlots];
			String [] strAppKeys = new String [totalSlots];
			String [] strAppSecrets = new String [totalSlots];
			for (int n = 0; n < totalSlots; ++n) {
				intWeights[n] = Utils.getArrayInt(weights, n);
				strAppKeys[n] = Utils.getArrayString(appKeys, n);
				strAppSecrets[n] = Utils.getArrayString(appSecrets, n);
			}
			int slotSelected = Utils.selectByWeight(intWeights);
			appKey = strAppKeys[slotSelected];
			appSecret = strAppSecrets[slotSelected];
			Utils.writeString(activity, prefsName, currentAppKeyName, appKey);
			Utils.writeString(activity, prefsName, currentAppSecretName, appSecret);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads lazily from preferences through the activity stored by init.
	 */
	public static String getChannel() {
		if (cachedChannel.equals(""))
			cachedChannel = Utils.readString(activity, prefsName, "um_channel");
		return cachedChannel;
	}

	/**
	 * Updates the cache and the stored value together, so getChannel never returns an older
	 * channel.
	 */
	private static void saveChannel(String channel) {
		cachedChannel = channel;
		Utils.writeString(activity, prefsName, "um_channel", channel);
	}

	/**
	 * Unlike init, this overwrites an existing channel, but only with a non-empty pid and never
	 * while a forced channel is set.
	 */
	public static void detectChannel() {
		if (!forcedChannel.equals(""))
			return;
		String fetchedChannel = InstallReferrerReceiver.pidOfTrack(activity);
		if (!fetchedChannel.equals(""))
			saveChannel(fetchedChannel);
	}

	public static void onPause() {
		return;
	}

	public static void onResume() {
		return;
	}

	public static void onDestroy() {
		return;
	}

	public static void logRate() {
		return;
	}

	public static void logSubscribe() {
		return;
	}

	public static void logSearch() {
		return;
	}

	public static void logAchievement() {
		return;
	}
}
