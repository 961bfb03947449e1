package com.tibco.bw.palette.jsoncompare.model.jsoncompare;

import org.eclipse.emf.ecore.EObject;

/** The model object '<em><b>jsonsEqual</b></em>'. */
public interface jsonsEqual extends EObject {
}
