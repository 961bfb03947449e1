package com.tibco.bw.sharedresource.hadoop.model.hadoop;

import org.eclipse.emf.ecore.EObject;

/** The model object <b>PartitionColumnRow</b> of the Hadoop shared resource. */
public interface PartitionColumnRow extends EObject {

	String getName();

	void setName(String value);

	String getType();

	void setType(String value);

	String getComment();

	void setComment(String value);

}
