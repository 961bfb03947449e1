// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.api;

import java.util.ArrayList;

/** The organisations that a subject may act for. */
public class BxOrganizationList extends ArrayList<String> {

	private static final long serialVersionUID = 1L;
}
