/*
 * EMF model object carrying a single setting, a transform specification string.
 */
package com.tibco.bw.palette.restjson.model.restjson;

import org.eclipse.emf.ecore.EObject;

public interface JsonTransform extends EObject {
	public String getTransformSpec();
	public void setTransformSpec(String transformSpec);
}
