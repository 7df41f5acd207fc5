// Stand-in for the Audience Network SDK's Ad (its AAR can't run here): what every ad answers with.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
