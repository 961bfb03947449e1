/*
 * An ArrayList of ComponentId values with its own serialization version.
 */
package com.tibco.bw.frwk.util;

import java.util.ArrayList;

public class ComponentIdList extends ArrayList<ComponentId>{

	private static final long serialVersionUID = 3265825116907843514L;
	
}
