package com.tibco.bw.core.model.rest;

import org.eclipse.emf.ecore.EObject;

/**
 * Required and array are primitive booleans, so they can never read as null.
 */
public interface ApiParameter extends EObject {

	public String getName();

	public void setName(String value);

	public String getType();

	public void setType(String value);

	public boolean isRequired();

	public void setRequired(boolean value);

	public boolean isArray();

	public void setArray(boolean value);

	public String getQName();

	public void setQName(String value);

	public String getDescription();

	public void setDescription(String value);

	/** Further settings of the parameter by name, such as its "style" (where it goes in a request); null when none. */
	public java.util.Map getProperties();

	public void setProperties(java.util.Map value);

}
