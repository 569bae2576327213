package com.google.firebase.remoteconfig.internal;

import org.json.JSONObject;

/**
 * Stand-in for Remote Config's config container (not served here): the stored config as JSON;
 * its text form is what the storage file holds.
 */
public final class ConfigContainer {

    public final JSONObject json;

    public ConfigContainer(JSONObject json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
