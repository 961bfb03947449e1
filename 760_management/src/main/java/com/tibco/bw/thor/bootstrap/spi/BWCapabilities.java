package com.tibco.bw.thor.bootstrap.spi;

/**
 * What the installed product allows, by entry name (for example "appsPerAppSpaceLimit" or
 * "features.json"). The product registers one implementation through java.util.ServiceLoader.
 */
public interface BWCapabilities {

	Object getValue(String entry);
}
