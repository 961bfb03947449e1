/*
 * Creates new ListSpoolFiles activity models for the designer with their input source preset to
 * BINARY.
 */
package com.tibco.bw.palette.as400.design.spoolfilelist;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.as400.model.as400.As400Factory;
import com.tibco.bw.palette.as400.model.as400.InputSourceEnum;
import com.tibco.bw.palette.as400.model.as400.ListSpoolFiles;

import org.eclipse.emf.ecore.EObject;

public class SpoolFileListModelHelper extends BWAbstractModelHelper {

	public SpoolFileListModelHelper() {
		super();
	}

	@Override
	public EObject createInstance() {

		ListSpoolFiles activity = As400Factory.eINSTANCE
				.createListSpoolFiles();
		// BINARY here differs from the dedicated schema value the service program call helper sets
		// on its new activities.
		activity.setInputSource(InputSourceEnum.BINARY);
		return activity;
	}

}
