package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.Annotation;
import com.tibco.bw.odata.model.Member;
import com.tibco.bw.odata.model.ODataPackage;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Member</b></em>'. Its features are kept by the base
 * class, by feature, and reached through the package's literals.
 */
public class MemberImpl extends ExtensibleElementImpl implements Member {

	protected MemberImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.MEMBER;
	}

	public String getName() {
		return (String) eGet(ODataPackage.Literals.MEMBER__NAME, true);
	}

	public void setName(String value) {
		eSet(ODataPackage.Literals.MEMBER__NAME, value);
	}

	public int getValue() {
		return (Integer) eGet(ODataPackage.Literals.MEMBER__VALUE, true);
	}

	public void setValue(int value) {
		eSet(ODataPackage.Literals.MEMBER__VALUE, value);
	}

	@SuppressWarnings("unchecked")
	public EList<Annotation> getAnnotations() {
		return (EList<Annotation>) eGet(ODataPackage.Literals.ANNOTATABLE__ANNOTATIONS, true);
	}
}
