package com.tibco.bw.palette.siebel.sblcom.impl;

import com.tibco.bw.palette.siebel.sblcom.SblBusCompAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblcomPackage;


import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>SblBusCompAttribute</b></em>'.
 * @generated
 */
public class SblBusCompAttributeImpl extends SblBusCompAbstractAttributeImpl implements SblBusCompAttribute {
	/**
	 * The default value of the '{@link #getMatchField() <em>matchField</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String MATCH_FIELD_EDEFAULT = null;

	/**
	 * @generated
	 * @ordered
	 */
	protected String matchField = MATCH_FIELD_EDEFAULT;

	/**
	 * The default value of the '{@link #getLiteralMatch() <em>literalMatch</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String LITERAL_MATCH_EDEFAULT = null;

	/**
	 * @generated
	 * @ordered
	 */
	protected String literalMatch = LITERAL_MATCH_EDEFAULT;

	/**
	 * @generated
	 */
	protected SblBusCompAttributeImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return SblcomPackage.Literals.SBL_BUS_COMP_ATTRIBUTE;
	}

	/**
	 * @generated
	 */
	public String getMatchField() {
		return matchField;
	}

	/**
	 * @generated
	 */
	public void setMatchField(String newMatchField) {
		String oldMatchField = matchField;
		matchField = newMatchField;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SblcomPackage.SBL_BUS_COMP_ATTRIBUTE__MATCH_FIELD, oldMatchField, matchField));
	}

	/**
	 * @generated
	 */
	public String getLiteralMatch() {
		return literalMatch;
	}

	/**
	 * @generated
	 */
	public void setLiteralMatch(String newLiteralMatch) {
		String oldLiteralMatch = literalMatch;
		literalMatch = newLiteralMatch;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SblcomPackage.SBL_BUS_COMP_ATTRIBUTE__LITERAL_MATCH, oldLiteralMatch, literalMatch));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SblcomPackage.SBL_BUS_COMP_ATTRIBUTE__MATCH_FIELD:
				return getMatchField();
			case SblcomPackage.SBL_BUS_COMP_ATTRIBUTE__LITERAL_MATCH:
				return getLiteralMatch();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SblcomPackage.SBL_BUS_COMP_ATTRIBUTE__MATCH_FIELD:
				setMatchField((String)newValue);
				return;
			case SblcomPackage.SBL_BUS_COMP_ATTRIBUTE__LITERAL_MATCH:
				setLiteralMatch((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SblcomPackage.SBL_BUS_COMP_ATTRIBUTE__MATCH_FIELD:
				setMatchField(MATCH_FIELD_EDEFAULT);
				return;
			case SblcomPackage.SBL_BUS_COMP_ATTRIBUTE__LITERAL_MATCH:
				setLiteralMatch(LITERAL_MATCH_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SblcomPackage.SBL_BUS_COMP_ATTRIBUTE__MATCH_FIELD:
				return MATCH_FIELD_EDEFAULT == null ? matchField != null : !MATCH_FIELD_EDEFAULT.equals(matchField);
			case SblcomPackage.SBL_BUS_COMP_ATTRIBUTE__LITERAL_MATCH:
				return LITERAL_MATCH_EDEFAULT == null ? literalMatch != null : !LITERAL_MATCH_EDEFAULT.equals(literalMatch);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (matchField: ");
		result.append(matchField);
		result.append(", literalMatch: ");
		result.append(literalMatch);
		result.append(')');
		return result.toString();
	}

} //SblBusCompAttributeImpl
