package com.tibco.bw.palette.ejb.model.java;


/**
 * A representation of the model object '<em><b>BaseConstructAndCache</b></em>'.
 * @model
 * @generated
 */
public interface BaseConstructAndCache extends BaseClassName {
	boolean isCacheDeclaredClass();

	void setCacheDeclaredClass(boolean value);

	boolean isConstructDeclaredClass();

	void setConstructDeclaredClass(boolean value);

} // BaseConstructAndCache
