// Stand-in for the HMS analytics config manager (platform.hms.*); not the real library. Keeps the push token.
package platform.hms.analytics.core.common.config.manager;

public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    private final Config config = new Config();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public static class Config {
        private volatile String pushToken;

        public String getPushToken() {
            return pushToken;
        }

        public void setPushToken(String pushToken) {
            this.pushToken = pushToken;
        }
    }
}
