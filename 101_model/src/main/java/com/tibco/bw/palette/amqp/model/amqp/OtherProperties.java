/*
 * One extra sender property, held as name, type and value strings in AmqpSender's property list.
 */
package com.tibco.bw.palette.amqp.model.amqp;

import org.eclipse.emf.ecore.EObject;

public interface OtherProperties extends EObject {
	
	String getName();

	void setName(String value);

	String getType();

	void setType(String value);

	String getValue();

	void setValue(String value);

} //OtherProperties
