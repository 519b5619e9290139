/*
 * Stand-in for the AIHelp SDK's ready callback (see AIHelpSupport).
 */
package net.aihelp.ui.listener;

public interface OnAIHelpInitializedCallback {
    void onAIHelpInitialized();
}
