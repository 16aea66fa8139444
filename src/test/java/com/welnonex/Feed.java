/*
 * Test helper that runs one FeedServer shared by the test classes and works on RemoteConfig's text
 * blobs by index. start and stop are synchronized, so repeated calls keep at most one server.
 * await polls until blobs load. clear and restore use reflection to write RemoteConfig's public
 * static fields named in BLOBS.
 */
package com.welnonex;

import app.horoscope.RemoteConfig;
import feed.FeedServer;

/** Test helper: the feed stand-in as the app's proxy, and a wait for RemoteConfig's loaders. */
public final class Feed {
	/**
	 * Null while no server runs, which is how start knows to create one.
	 */
	private static FeedServer server;
	/** RemoteConfig's field for each blob index, as getBlob reads them. */
	private static final String[] BLOBS = {null, "baseConfig", "firstPayload", "secondPayload", "thirdPayload",
			"fourthPayload", "fifthPayload", "primaryBlob", "secondaryBlob", "tertiaryBlob", "counterBlob", "zodiacBlob"};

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

	/** Blobs first..last as if nothing had loaded yet (app statics outlive a test); returns what they held. */
	public static String[] clear(int first, int last) throws Exception {
		// Sized like BLOBS so saved[i] matches blob i. Entries outside first..last stay null.
		String[] saved = new String[BLOBS.length];
		for (int i = first; i <= last; i++) {
			saved[i] = RemoteConfig.getBlob(i);
			RemoteConfig.class.getField(BLOBS[i]).set(null, null);
		}
		return saved;
	}

	/** Puts back blobs first..last as clear returned them. */
	public static void restore(String[] saved, int first, int last) throws Exception {
		for (int i = first; i <= last; i++)
			RemoteConfig.class.getField(BLOBS[i]).set(null, saved[i]);
	}
}
