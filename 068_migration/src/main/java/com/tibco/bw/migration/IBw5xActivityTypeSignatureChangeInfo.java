/*
 * Reports how an activity's schemas change: one entry each for input and output, and a map of
 * fault changes keyed by expanded name.
 */
package com.tibco.bw.migration;

import com.tibco.xml.data.primitive.ExpandedName;

import java.util.Map;

public interface IBw5xActivityTypeSignatureChangeInfo {

	ISchemaChangeInfo getInputSchemaChangeInfo();
	
	ISchemaChangeInfo getOutputSchemaChangeInfo();
	
	Map<ExpandedName, ISchemaChangeInfo> getFaultSchemaChangeInfo();
	
}
