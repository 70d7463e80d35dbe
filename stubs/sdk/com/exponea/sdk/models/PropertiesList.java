package com.exponea.sdk.models;

import java.util.HashMap;

/**
 * Stand-in for the Exponea SDK (not served from the registries this build reaches): the properties
 * that an analytics event sends.
 */
public final class PropertiesList {
    private final HashMap<String, Object> properties;

    public PropertiesList(HashMap<String, Object> properties) {
        this.properties = properties;
    }

    public HashMap<String, Object> getProperties() {
        return this.properties;
    }
}
