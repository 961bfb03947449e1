/*
 * Adds features 5 and 6, the property name and the Use Property flag, which the Delete Entity
 * general tab binds.
 */
package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest;

/** The model object '<em><b>DeleteEntity</b></em>'. */
public interface DeleteEntity extends AbstractDynamicsCRMRestObject {
	String getDynamicscrmRestPropertyName();

	void setDynamicscrmRestPropertyName(String newDynamicscrmRestPropertyName);

	boolean isUseProperty();

	void setUseProperty(boolean newUseProperty);
}
