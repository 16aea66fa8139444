package com.welnonex;

import app.horoscope.RemoteConfig;
import feed.FeedServer;

/** Test helper: the feed stand-in as the app's proxy, and a wait for RemoteConfig's loaders. */
public final class Feed {
	private static FeedServer server;

	public static synchronized void start() throws Exception {
		if (server == null)
			server = FeedServer.start().useAsProxy();
	}

	public static synchronized void stop() {
		if (server != null)
			server.stop();
		server = null;
	}

	/** Waits until blobs first..last are loaded (RemoteConfig loads them on its own threads). */
	public static void await(int first, int last) throws InterruptedException {
		for (int i = first; i <= last; i++)
			for (int tries = 0; RemoteConfig.getBlob(i) == null && tries < 200; tries++)
				Thread.sleep(50);
	}
}
