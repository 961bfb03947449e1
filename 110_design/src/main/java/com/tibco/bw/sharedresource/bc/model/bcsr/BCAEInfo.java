package com.tibco.bw.sharedresource.bc.model.bcsr;

import org.eclipse.emf.ecore.EObject;

/** A message of the BC connection: its name, whether it is a miscellaneous message, and whether BC sends it. */
public interface BCAEInfo extends EObject {

	String getName();

	boolean isMiscMsg();

	boolean isFromBC();
}
