/*
 * Four distinct byte identifiers, 1 to 4, name the OAuth credential settings.
 */
package com.tibco.bw.sharedresource.twitter.config;

/**
 * Configuration constants.
 */
public interface TwitterConfigurationIDs {
	byte CONSUMERKEY = 0x1;
	byte CONSUMERSECRET = 0x2;
	byte ACCESSTOKEN = 0x3;
	byte ACCESSTOKENSECRET = 0x4;
}
