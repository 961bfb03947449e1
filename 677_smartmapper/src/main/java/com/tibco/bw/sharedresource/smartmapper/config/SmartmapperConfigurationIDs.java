/*
 * Six distinct byte codes, one through six, identify configuration items so callers can compare by
 * constant name.
 */
package com.tibco.bw.sharedresource.smartmapper.config;

public interface SmartmapperConfigurationIDs {

	public static final byte ID_GENERATOR_CLASS = 1;
	
	public static final byte APPLICATIONS = 2;
	
	public static final byte RELATIONSHIPS = 3;

	public static final byte STORAGES = 4;
	
	public static final byte NAME = 5;
	
	public static final byte DESCRIPTION = 6;

}
