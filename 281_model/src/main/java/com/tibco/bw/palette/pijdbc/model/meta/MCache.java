package com.tibco.bw.palette.pijdbc.model.meta;

public class MCache {
	private static volatile MCache instance = null;
	private static String lastKey = "";

	/**
	 * Get the cached instance, building a new one when the given string
	 * differs from the one used last time.
	 * 
	 * @param xmlString
	 *            - the source the metadata structure is built from
	 * @return - the cache holding the parsed metadata structure
	 * @throws Exception
	 *             if the metadata structure cannot be built
	 */
	public static synchronized MCache getInstance(String xmlString) throws Exception {

		// The comparison trims the argument and is case-sensitive, so a string differing from the last
		// one only in letter case builds a new instance. A null argument throws
		// NullPointerException here.
		if (xmlString.trim().equals(lastKey)) {
			if (instance == null) {
				synchronized (MCache.class) {
					instance = new MCache(xmlString);
				}
			}
		} else {
			synchronized (MCache.class) {
				instance = new MCache(xmlString);
			}
		}

		// Reached only after a successful build, so a constructor exception leaves the previous
		// key recorded.
		lastKey = xmlString;
		return instance;
	}

	private MP mp = null;

	private MCache(String xmlString) throws Exception {

		mp = new MP(xmlString);
	}

	public MP getMP() {
		return mp;
	}

}
