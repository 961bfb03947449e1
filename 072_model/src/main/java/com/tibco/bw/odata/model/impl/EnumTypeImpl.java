/*
 * Gives an enumeration type typed access to its flags setting, its underlying primitive type and
 * its list of members, all through the generic eGet and eSet with the package's feature literals.
 */
package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.EnumType;
import com.tibco.bw.odata.model.Member;
import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.PrimitiveType;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>EnumType</b></em>'. Its features are kept by the base
 * class, by feature, and reached through the package's literals.
 */
public class EnumTypeImpl extends PrimitiveTypeImpl implements EnumType {

	protected EnumTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.ENUM_TYPE;
	}

	public boolean isFlags() {
		return (Boolean) eGet(ODataPackage.Literals.ENUM_TYPE__FLAGS, true);
	}

	public void setFlags(boolean value) {
		eSet(ODataPackage.Literals.ENUM_TYPE__FLAGS, value);
	}

	public PrimitiveType getUnderlyingType() {
		return (PrimitiveType) eGet(ODataPackage.Literals.ENUM_TYPE__UNDERLYING_TYPE, true);
	}

	public void setUnderlyingType(PrimitiveType value) {
		eSet(ODataPackage.Literals.ENUM_TYPE__UNDERLYING_TYPE, value);
	}

	@SuppressWarnings("unchecked")
	public EList<Member> getMembers() {
		// Members are added or removed through the returned list itself, since there is no setter.
		// The cast is unchecked because eGet returns Object.
		return (EList<Member>) eGet(ODataPackage.Literals.ENUM_TYPE__MEMBERS, true);
	}
}
