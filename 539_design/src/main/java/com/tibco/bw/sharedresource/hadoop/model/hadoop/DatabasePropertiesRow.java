package com.tibco.bw.sharedresource.hadoop.model.hadoop;

import org.eclipse.emf.ecore.EObject;

/** The model object <b>DatabasePropertiesRow</b> of the Hadoop shared resource. */
public interface DatabasePropertiesRow extends EObject {

	String getName();

	void setName(String value);

	String getValue();

	void setValue(String value);

}
