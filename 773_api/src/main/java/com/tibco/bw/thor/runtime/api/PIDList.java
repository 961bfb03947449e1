package com.tibco.bw.thor.runtime.api;

import java.util.ArrayList;

/** The configuration pids that one module's shared resources were given. */
public class PIDList extends ArrayList<String> {

	private static final long serialVersionUID = 1L;
}
