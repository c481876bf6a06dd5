package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Easemob chat SDK (a chat server): keeps the connection listeners it is given.
 * No server is reached; notifyDisconnected(reason) plays the server dropping the connection (a
 * reason containing "conflict" is a log-in of the same account elsewhere) and calls the kept
 * listeners on the caller's thread.
 */
public class EMChatManager {

	private static final EMChatManager instance = new EMChatManager();

	private final List<ConnectionListener> connectionListeners = new ArrayList<ConnectionListener>();

	public static EMChatManager getInstance() {
		return instance;
	}

	public synchronized void addConnectionListener(ConnectionListener listener) {
		if (listener != null && !connectionListeners.contains(listener)) {
			connectionListeners.add(listener);
		}
	}

	public synchronized void removeConnectionListener(ConnectionListener listener) {
		connectionListeners.remove(listener);
	}

	public void activityResumed() {
	}

	/** Reports a lost connection with the given reason to every kept listener. */
	public void notifyDisconnected(String errorString) {
		List<ConnectionListener> listeners;
		synchronized (this) {
			listeners = new ArrayList<ConnectionListener>(connectionListeners);
		}
		for (ConnectionListener listener : listeners) {
			listener.onDisConnected(errorString);
		}
	}
}
