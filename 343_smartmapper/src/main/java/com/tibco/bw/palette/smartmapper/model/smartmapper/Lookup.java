/*
 * EMF model object with four string settings, input format, input participant, output participant
 * and entity, each read and written separately.
 */
package com.tibco.bw.palette.smartmapper.model.smartmapper;

import org.eclipse.emf.ecore.EObject;

public interface Lookup extends EObject {

	String getInputFormat();

	void setInputFormat(String value);

	String getInputParticipant();

	void setInputParticipant(String value);

	String getOutputParticipant();

	void setOutputParticipant(String value);

	String getEntity();

	void setEntity(String value);
}
