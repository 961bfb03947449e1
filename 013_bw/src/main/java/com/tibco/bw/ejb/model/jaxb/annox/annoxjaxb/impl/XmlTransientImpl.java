package com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.impl;

import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.AnnoxjaxbPackage;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlTransient;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>XmlTransient</b></em>'.
 * @generated
 */
public class XmlTransientImpl extends EObjectImpl implements XmlTransient {

	protected XmlTransientImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return AnnoxjaxbPackage.Literals.XML_TRANSIENT;
	}

} //XmlTransientImpl
