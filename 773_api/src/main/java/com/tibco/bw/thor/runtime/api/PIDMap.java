package com.tibco.bw.thor.runtime.api;

import java.util.HashMap;

/** The configuration pids of a deployment unit's resources, by module name. */
public class PIDMap extends HashMap<String, PIDList> {

	private static final long serialVersionUID = 1L;
}
