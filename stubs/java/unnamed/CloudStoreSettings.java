// Stand-in for the remote settings client's options (see README.md, "Stand-ins").
package unnamed;

public final class CloudStoreSettings {
    final boolean logEnabled;
    final boolean crashReporting;

    private CloudStoreSettings(boolean logEnabled, boolean crashReporting) {
        this.logEnabled = logEnabled;
        this.crashReporting = crashReporting;
    }

    public static final class ConfigOptionsBuilder {
        private boolean logEnabled;
        private boolean crashReporting;

        public ConfigOptionsBuilder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public ConfigOptionsBuilder setCrashReporting(boolean crashReporting) {
            this.crashReporting = crashReporting;
            return this;
        }

        public CloudStoreSettings build() {
            return new CloudStoreSettings(logEnabled, crashReporting);
        }
    }
}
