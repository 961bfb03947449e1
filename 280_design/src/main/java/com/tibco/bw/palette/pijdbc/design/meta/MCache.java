package com.tibco.bw.palette.pijdbc.design.meta;

public class MCache {
	private static volatile MCache instance = null;
	private static String oldSchema = "";

	/**
	 * Rebuilds the MP whenever the trimmed path differs from the previous call's path. Otherwise
	 * the cached instance is reused.
	 */
	public static synchronized MCache getInstance(String xmlSchema) throws Exception {
		if(xmlSchema.trim().equals(oldSchema)){
			if (instance == null) {
				synchronized (MCache.class) {				
					instance = new MCache(xmlSchema);
				}
			}
		}else{
			synchronized (MCache.class) {				
				instance = new MCache(xmlSchema);
			}
		}
		oldSchema = xmlSchema;
		return instance;
	}

	private MP mp = null;

	private MCache(String xmlSchema) throws Exception {
		mp = new MP(xmlSchema);
	}

	public MP getMP() {
		return this.mp;
	}
}
