/*
 * Stand-in for the AIHelp SDK's conversation settings (see AIHelpSupport).
 */
package net.aihelp.config;

import net.aihelp.config.enums.ConversationIntent;

public final class ConversationConfig {
    private final ConversationIntent conversationIntent;
    private final boolean alwaysShowHumanSupportButtonInBotPage;
    private final String welcomeMessage;

    private ConversationConfig(Builder builder) {
        conversationIntent = builder.conversationIntent;
        alwaysShowHumanSupportButtonInBotPage = builder.alwaysShowHumanSupportButtonInBotPage;
        welcomeMessage = builder.welcomeMessage;
    }

    @Override
    public String toString() {
        return "intent=" + conversationIntent + ", humanSupportButton=" + alwaysShowHumanSupportButtonInBotPage
                + ", welcome=" + welcomeMessage;
    }

    public static final class Builder {
        private ConversationIntent conversationIntent = ConversationIntent.BOT_SUPPORT;
        private boolean alwaysShowHumanSupportButtonInBotPage;
        private String welcomeMessage;

        public Builder setConversationIntent(ConversationIntent conversationIntent) {
            this.conversationIntent = conversationIntent;
            return this;
        }

        public Builder setAlwaysShowHumanSupportButtonInBotPage(boolean show) {
            alwaysShowHumanSupportButtonInBotPage = show;
            return this;
        }

        public Builder setWelcomeMessage(String welcomeMessage) {
            this.welcomeMessage = welcomeMessage;
            return this;
        }

        public ConversationConfig build() {
            return new ConversationConfig(this);
        }
    }
}
