package com.tibco.bw.tools.migrator.v6.modelbuilders.composite;

/**
 * Default binding attributes provided in BW5 repository.
 */
public interface IDefaultServiceBindingAttributes {

	/**
	 * Binding type label held by these attributes, kept as a plain string.
	 */
	String getBindingType();

	void setBindingType(String bindingType);

}
