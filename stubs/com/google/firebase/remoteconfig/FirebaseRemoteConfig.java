// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (firebase-config is not served here):
// only the members this app calls. Its server is a local settings file: fetch reads key=value lines
// (java.util.Properties) from remote_config.properties in the app's files directory, activate makes
// the fetched values current, and getString returns the current value, else the default set with
// setDefaultsAsync, else "". A missing file fetches no values, so the defaults apply.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FirebaseRemoteConfig {
    private static final String SETTINGS_FILE = "remote_config.properties";

    private static FirebaseRemoteConfig instance;

    private final FirebaseApp app;
    private final Map<String, String> defaults = new HashMap<>();
    private Properties fetched;
    private Properties active = new Properties();

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
    }

    /** The instance of the default FirebaseApp, which FirebaseApp.initializeApp must have made. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) instance = new FirebaseRemoteConfig(app);
        return instance;
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        defaults.clear();
        for (Map.Entry<String, Object> e : defaultsMap.entrySet()) {
            defaults.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** Reads the settings file; every fetch reads it afresh, whatever the cache expiration. */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        Properties values = new Properties();
        File file = new File(app.getApplicationContext().getFilesDir(), SETTINGS_FILE);
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                return Tasks.forException(e);
            }
        }
        fetched = values;
        return Tasks.forResult(null);
    }

    /** Makes the last fetched values current; true if there were any not yet activated. */
    public Task<Boolean> activate() {
        boolean changed = fetched != null;
        if (changed) {
            active = fetched;
            fetched = null;
        }
        return Tasks.forResult(changed);
    }

    public String getString(String key) {
        String value = active.getProperty(key);
        if (value == null) value = defaults.get(key);
        return value == null ? "" : value;
    }
}
