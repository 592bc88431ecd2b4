// Stand-in for the remote settings client's options (see README.md, "Stand-ins").
package unnamed;

public final class CloudStoreSettings {
    final boolean logEnabled;

    private CloudStoreSettings(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public static final class ConfigOptionsBuilder {
        private boolean logEnabled;

        public ConfigOptionsBuilder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        // The stand-in reports no crashes, so the choice is not kept.
        public ConfigOptionsBuilder setCrashReporting(boolean crashReporting) {
            return this;
        }

        public CloudStoreSettings build() {
            return new CloudStoreSettings(logEnabled);
        }
    }
}
