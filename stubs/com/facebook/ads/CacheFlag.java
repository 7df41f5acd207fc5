// Stand-in for the Audience Network SDK's CacheFlag (its AAR can't run here): which assets a load
// caches. The stand-in's ads have no assets to cache.
package com.facebook.ads;

public enum CacheFlag {
    ALL
}
