package com.tibco.bw.palette.pijdbc.design.utils;

import org.eclipse.emf.ecore.EObject;

/**
 * The Invoke PI API activity that the designer shows, whose label names the schema file generated
 * for its output.
 */
public class SelectionModelObjectProvider {

	public static final SelectionModelObjectProvider INSTANCE = new SelectionModelObjectProvider();

	private EObject modelObject;

	public void updateModelObject(EObject modelObject) {
		this.modelObject = modelObject;
	}

	public EObject getModelObject() {
		return modelObject;
	}
}
