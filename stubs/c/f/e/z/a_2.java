// Stand-in for Firebase Remote Config's set-settings call (shrunk name c.f.e.z.a_2):
// writes the settings into the settings preferences.
package c.f.e.z;

import java.util.concurrent.Callable;

public class a_2 implements Callable<Void> {
    public final k config;
    public final p settings;

    public a_2(k config, p settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.g.g.a.edit()
                .putLong("fetch_timeout_in_seconds", settings.fetchTimeoutInSeconds)
                .putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalInSeconds)
                .commit();
        return null;
    }
}
