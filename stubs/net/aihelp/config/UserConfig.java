/*
 * Stand-in for the AIHelp SDK's user settings (see AIHelpSupport).
 */
package net.aihelp.config;

public final class UserConfig {
    private final String userId;
    private final String userName;
    private final String userTags;
    private final String customData;
    private final boolean syncCrmInfo;

    private UserConfig(Builder builder) {
        userId = builder.userId;
        userName = builder.userName;
        userTags = builder.userTags;
        customData = builder.customData;
        syncCrmInfo = builder.syncCrmInfo;
    }

    @Override
    public String toString() {
        return "id=" + userId + ", name=" + userName + ", tags=" + userTags + ", customData=" + customData
                + ", syncCrm=" + syncCrmInfo;
    }

    public static final class Builder {
        private String userId;
        private String userName;
        private String userTags;
        private String customData;
        private boolean syncCrmInfo;

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setUserName(String userName) {
            this.userName = userName;
            return this;
        }

        public Builder setUserTags(String userTags) {
            this.userTags = userTags;
            return this;
        }

        public Builder setCustomData(String customData) {
            this.customData = customData;
            return this;
        }

        public Builder setSyncCrmInfo(boolean syncCrmInfo) {
            this.syncCrmInfo = syncCrmInfo;
            return this;
        }

        public UserConfig build() {
            return new UserConfig(this);
        }
    }
}
