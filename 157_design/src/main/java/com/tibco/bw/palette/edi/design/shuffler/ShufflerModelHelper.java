/*
 * Creates a new Shuffler model object with File for input and output mode and TEXT for document
 * type, matching choices offered in the general section.
 */
package com.tibco.bw.palette.edi.design.shuffler;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.edi.model.edi.EdiFactory;
import com.tibco.bw.palette.edi.model.edi.Shuffler;

import org.eclipse.emf.ecore.EObject;

	public class ShufflerModelHelper extends BWAbstractModelHelper  {

	@Override
	public EObject createInstance() {
		final Shuffler activity = EdiFactory.eINSTANCE.createShuffler();
		activity.setInputMode("File");
		activity.setOutputMode("File");
		activity.setDocumentType("TEXT");
		return activity;
	}

}
