/*
 * Adds two string-keyed maps without setters: one to string values, one to BatRequest operations.
 */
package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest;

import org.eclipse.emf.common.util.EMap;

/** The model object '<em><b>BatchRequest</b></em>'. */
public interface BatchRequest extends AbstractDynamicsCRMRestObject {
	EMap<String, String> getListofEntityOperationCount();

	EMap<String, BatRequest> getListofBatches();
}
