/*
 * Update activity model; it adds nothing to AbstractObject's five attributes.
 */
package com.tibco.bw.palette.netsuite.model.netsuite;

public interface UpdateRecord extends AbstractObject {
	
}
