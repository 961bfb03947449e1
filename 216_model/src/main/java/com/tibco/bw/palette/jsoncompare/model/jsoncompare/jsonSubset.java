package com.tibco.bw.palette.jsoncompare.model.jsoncompare;

import org.eclipse.emf.ecore.EObject;

/** The model object '<em><b>jsonSubset</b></em>'. */
public interface jsonSubset extends EObject {
}
