package com.tibco.bw.palette.jsoncompare.model.jsoncompare;

import org.eclipse.emf.ecore.EObject;

/** The model object '<em><b>jsonsDiff</b></em>'. */
public interface jsonsDiff extends EObject {
}
