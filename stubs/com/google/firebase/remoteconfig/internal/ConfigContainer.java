// Stand-in for Firebase Remote Config's ConfigContainer: one set of config values (key -> value as JSON) with its
// fetch time and the experiment and personalization data.
package com.google.firebase.remoteconfig.internal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

public class ConfigContainer {
    // The fetch time given to defaults.
    public static final Date DEFAULTS_FETCH_TIME = new Date(0L);

    public final JSONObject configs;
    public final Date fetchTime;
    public final JSONArray abt;
    public final JSONObject personalization;

    /**
     * Public here; the library builds containers only through its builder.
     */
    public ConfigContainer(JSONObject configs, Date fetchTime, JSONArray abt, JSONObject personalization)
            throws JSONException {
        // The values are copied, so later changes to the given object do not reach the container.
        this.configs = new JSONObject(configs.toString());
        this.fetchTime = fetchTime;
        this.abt = abt;
        this.personalization = personalization;
    }
}
