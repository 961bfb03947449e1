/*
 * Holds one shared RestUtilProvider in static INSTANCE; getRestUtilProvider returns null until
 * setRestUtilProvider is called.
 */
package com.tibco.bw.binding.rest;

public class RestUtilManager {

    public static RestUtilManager INSTANCE = new RestUtilManager();


    protected RestUtilProvider restUtilProvider;

	public RestUtilProvider getRestUtilProvider() {
		return restUtilProvider;
	}

	public void setRestUtilProvider(RestUtilProvider restUtilProvider) {
		this.restUtilProvider = restUtilProvider;
	}

}
