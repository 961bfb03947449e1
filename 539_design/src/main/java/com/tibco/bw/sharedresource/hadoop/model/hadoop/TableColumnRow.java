package com.tibco.bw.sharedresource.hadoop.model.hadoop;

import org.eclipse.emf.ecore.EObject;

/** The model object <b>TableColumnRow</b> of the Hadoop shared resource. */
public interface TableColumnRow extends EObject {

	String getName();

	void setName(String value);

	String getType();

	void setType(String value);

	String getAdvandedType();

	void setAdvandedType(String value);

	String getComment();

	void setComment(String value);

}
