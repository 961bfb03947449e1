/*
 * Marker EMF model object that declares no features of its own.
 */
package com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb;

import org.eclipse.emf.ecore.EObject;

public interface XmlIDREF extends EObject {

}
