/*
 * Builds MongoDB connection strings. Two helpers return fixed sample text. constructConnectionURL
 * appends timeout, pool and SSL options to a given URL, adding a path slash, query separator and
 * scheme prefix only where they are absent.
 */
package com.tibco.bw.sharedresource.mongodb.model.helper;

public class URLHandler {	
	public static String getSampleConnectionURL(){
		StringBuilder sampleUrlBuilder = new StringBuilder();
		sampleUrlBuilder.append("host[:port][/?options]");		
		return sampleUrlBuilder.toString();
	}
	
	public static String getCombinationConnectionURL(){
		StringBuilder sampleUrlBuilder = new StringBuilder();		
		sampleUrlBuilder.append("mongodb://");		
		sampleUrlBuilder.append(getSampleConnectionURL());
		sampleUrlBuilder.append("/?");		
		sampleUrlBuilder.append("connectTimeoutMS=10000");
		sampleUrlBuilder.append("&socketTimeoutMS=0");
		sampleUrlBuilder.append("&serverSelectionTimeoutMS=0");
		sampleUrlBuilder.append("&waitQueueTimeoutMS=120000");
		sampleUrlBuilder.append("&maxPoolSize=100");
		
		return sampleUrlBuilder.toString();
	}
	
	public static String constructConnectionURL(String url, int connectTimeout, int socketTimeout, int serverSelectTimeout, int maxPoolSize, int maxWaitTime, boolean isSSL, boolean isAllowInvalidHostname, boolean srvRecord ){
		String addUrl = "connectTimeoutMS="+ connectTimeout +"&socketTimeoutMS=" + socketTimeout +"&serverSelectionTimeoutMS="+serverSelectTimeout +"&waitQueueTimeoutMS="+ maxWaitTime +"&maxPoolSize=" +maxPoolSize;
		if(isSSL) {
			addUrl += "&ssl=" + isSSL;
		}
		if(isAllowInvalidHostname) {
			addUrl += "&sslInvalidHostNameAllowed=" + isAllowInvalidHostname;
		}	
		
		//Parse the URL and add in /
		int hostStart = url.indexOf("://");
		// Searching after "://" keeps the scheme's slashes from counting as the path slash. With
		// no scheme, the search starts at 0.
		hostStart = hostStart < 0 ? 0 : hostStart + 3;
		if(url.indexOf("/", hostStart) < 0) {
			url += "/";
		}
		
		if(url.contains("?")) {
			// Existing options after "?" need "&" before the new ones, while a trailing "?" takes
			// them directly.
			if(url.indexOf("?") != url.length() - 1) {
				url = url +"&" + addUrl;
			}
			else {
				url = url + addUrl;
			}
		} else {
			url = url + "?" + addUrl;
		}
		String prefix = "mongodb://";
		if(srvRecord) {
			prefix =  "mongodb+srv://";
		}
		if(!url.contains(prefix)) {
			url = prefix + url;
		}
		
	return url;
		
	}
}
