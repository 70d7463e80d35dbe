package com.exponea.sdk.models;

import java.util.HashMap;

/**
 * Stand-in for the Exponea SDK (not served from the registries this build reaches): the ids of a
 * customer that an analytics event sends, as the app builds them.
 */
public final class CustomerIds {
    private final HashMap<String, String> ids;

    public CustomerIds() {
        this(new HashMap<>());
    }

    public CustomerIds(HashMap<String, String> ids) {
        this.ids = ids;
    }

    public HashMap<String, String> toHashMap() {
        return this.ids;
    }
}
