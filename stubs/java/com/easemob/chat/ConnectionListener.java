package com.easemob.chat;

/**
 * Stand-in for the Easemob chat SDK (a chat server): told how the connection to the chat server
 * goes. Here there is no server; EMChatManager.notifyDisconnected lets a test or a run report a
 * disconnect.
 */
public interface ConnectionListener {

	void onConnected();

	void onDisConnected(String errorString);

	void onReConnected();

	void onReConnecting();

	void onConnecting(String progress);
}
