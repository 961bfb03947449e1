package com.tibco.bw.frwk;

import com.tibco.bw.core.runtime.api.BWModuleSharedVariableInfo;

import java.util.ArrayList;

/**
 * Just another list to hold a list of BWModuleSharedVariableInfo objects.
 *
 */
public class BWModuleSharedVariableInfoList extends ArrayList<BWModuleSharedVariableInfo> {

	/**
	 * Fixed serialization id, since ArrayList is Serializable.
	 */
	@SuppressWarnings("java:S1948")
    private static final long serialVersionUID = -6125713520949534159L;
}
