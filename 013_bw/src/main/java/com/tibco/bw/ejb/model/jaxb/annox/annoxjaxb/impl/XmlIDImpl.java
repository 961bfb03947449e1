package com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.impl;

import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.AnnoxjaxbPackage;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlID;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>XmlID</b></em>'.
 * @generated
 */
public class XmlIDImpl extends EObjectImpl implements XmlID {

	protected XmlIDImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return AnnoxjaxbPackage.Literals.XML_ID;
	}

} //XmlIDImpl
