/*
 * Stand-in for the AIHelp SDK's unread-count callback (see AIHelpSupport).
 */
package net.aihelp.ui.listener;

public interface OnMessageCountArrivedCallback {
    void onMessageCountArrived(int count);
}
