/*
 * ArrayList of BWJobSharedVariableInfo entries that adds only a fixed serialization ID.
 */
package com.tibco.bw.frwk;

import com.tibco.bw.core.runtime.api.BWJobSharedVariableInfo;

import java.util.ArrayList;

public class BWJobSharedVariableInfoList extends ArrayList<BWJobSharedVariableInfo> {
	
	private static final long serialVersionUID = -8656795135769230074L;

}
