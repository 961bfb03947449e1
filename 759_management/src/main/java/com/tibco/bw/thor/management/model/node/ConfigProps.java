/*
 * Named String-to-String HashMap type that adds no behavior beyond the inherited map.
 */
package com.tibco.bw.thor.management.model.node;

import java.util.HashMap;

public class ConfigProps extends HashMap<String, String> {
	private static final long serialVersionUID = 4026870514649282431L;

}
