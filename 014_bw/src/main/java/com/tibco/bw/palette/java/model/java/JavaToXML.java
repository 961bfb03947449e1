/*
 * Adds no members to BaseConstructAndCache, so every JAVA_TO_XML feature is inherited.
 */
package com.tibco.bw.palette.java.model.java;

public interface JavaToXML extends BaseConstructAndCache {

}
