/*
 * An ArrayList of ModuleId values with its own serialization version.
 */
package com.tibco.bw.frwk.util;

import java.util.ArrayList;

public class ModuleIdList extends ArrayList<ModuleId>{

	private static final long serialVersionUID = -1836029004039138926L;
	
}
