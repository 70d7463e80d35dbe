package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for android-maps-utils (not served from the registries this build reaches): a marker that the map's
 * clustering groups by its position; title, snippet and z-index may be null.
 */
public interface ClusterItem {
    LatLng getPosition();

    String getTitle();

    String getSnippet();

    Float getZIndex();
}
