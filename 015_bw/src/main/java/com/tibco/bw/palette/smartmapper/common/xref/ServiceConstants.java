package com.tibco.bw.palette.smartmapper.common.xref;

/**
 * Settings values shared by the cross-reference services.
 */
public interface ServiceConstants {
	String[] AS_AND_LOCAL_CACHE_TYPE = { "Local", "ActiveSpaces" };
}
