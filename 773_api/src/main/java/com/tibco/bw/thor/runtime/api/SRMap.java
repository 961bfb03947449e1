package com.tibco.bw.thor.runtime.api;

import java.util.HashMap;

/** The shared resources that a module's policies depend on, by name. */
public class SRMap extends HashMap<String, Object> {

	private static final long serialVersionUID = 1L;
}
