// Stand-in for the older engine's process file schema: the names of a group's configuration elements in a process file.
package com.tibco.pe.load;

import com.tibco.xml.data.primitive.ExpandedName;

public final class ProcessModelSchema {

	private static final String PD_NS = "http://xmlns.tibco.com/bw/process/2003";

	public static final ExpandedName GROUP_TYPE = ExpandedName.makeName(PD_NS, "groupType");
	public static final ExpandedName GROUP_INDEX_SLOT = ExpandedName.makeName(PD_NS, "indexSlot");
	public static final ExpandedName GROUP_OVER = ExpandedName.makeName(PD_NS, "over");
	public static final ExpandedName GROUP_ITERATION_ELEMENT_SLOT = ExpandedName.makeName(PD_NS, "iterationElementSlot");
	public static final ExpandedName GROUP_ACCUMULATE_OUTPUT = ExpandedName.makeName(PD_NS, "accumulateOutput");
	public static final ExpandedName GROUP_ACTIVITY_OUTPUT_NAME = ExpandedName.makeName(PD_NS, "activityOutputName");
	public static final ExpandedName GROUP_OUT_SLOT = ExpandedName.makeName(PD_NS, "outSlot");
	public static final ExpandedName GROUP_WHILE_CONDITION = ExpandedName.makeName(PD_NS, "whileCondition");
	public static final ExpandedName GROUP_REPEAT_CONDITION = ExpandedName.makeName(PD_NS, "repeatCondition");
	public static final ExpandedName GROUP_ERROR_CONDITION = ExpandedName.makeName(PD_NS, "errorCondition");
	public static final ExpandedName TRANSACTION_TYPE = ExpandedName.makeName(PD_NS, "transactionType");

	private ProcessModelSchema() {
	}
}
