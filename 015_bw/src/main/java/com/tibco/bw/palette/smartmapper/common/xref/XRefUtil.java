package com.tibco.bw.palette.smartmapper.common.xref;

import com.tibco.bw.palette.smartmapper.common.sdk.tools.MGUIDGenerator;

/**
 * What the cross-reference service's callers share: the generator of their unique ids.
 */
public class XRefUtil {

	public static final MGUIDGenerator s_GUIDGenerator = new MGUIDGenerator();
}
