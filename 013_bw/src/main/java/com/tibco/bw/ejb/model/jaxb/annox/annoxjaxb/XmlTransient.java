package com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb;

import org.eclipse.emf.ecore.EObject;

/**
 * Marker type with no features of its own.
 */
public interface XmlTransient extends EObject {

}
