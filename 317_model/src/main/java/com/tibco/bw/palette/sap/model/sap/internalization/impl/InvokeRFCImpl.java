package com.tibco.bw.palette.sap.model.sap.internalization.impl;

import com.tibco.bw.palette.sap.model.sap.internalization.InternalizationPackage;
import com.tibco.bw.palette.sap.model.sap.internalization.InvokeRFC;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Invoke RFC</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.internalization.impl.InvokeRFCImpl#isOneWay <em>One Way</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.internalization.impl.InvokeRFCImpl#isBTransactional <em>BTransactional</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.internalization.impl.InvokeRFCImpl#isBContextEnd <em>BContext End</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.internalization.impl.InvokeRFCImpl#isBAutoCommit <em>BAuto Commit</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.internalization.impl.InvokeRFCImpl#getCommitExpiry <em>Commit Expiry</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.internalization.impl.InvokeRFCImpl#isBLastForOutput <em>BLast For Output</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.internalization.impl.InvokeRFCImpl#getConnRefName <em>Conn Ref Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.internalization.impl.InvokeRFCImpl#isBLastForInput <em>BLast For Input</em>}</li>
 * </ul>
 * </p>
 *
 */
public class InvokeRFCImpl extends InternalConfigurationImpl implements InvokeRFC {
	/**
	 * The default value of the '{@link #isOneWay() <em>One Way</em>}' attribute.
	 * @see #isOneWay()
	 */
	protected static final boolean ONE_WAY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isOneWay() <em>One Way</em>}' attribute.
	 * @see #isOneWay()
	 */
	protected boolean oneWay = ONE_WAY_EDEFAULT;

	/**
	 * The default value of the '{@link #isBTransactional() <em>BTransactional</em>}' attribute.
	 * @see #isBTransactional()
	 */
	protected static final boolean BTRANSACTIONAL_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isBTransactional() <em>BTransactional</em>}' attribute.
	 * @see #isBTransactional()
	 */
	protected boolean bTransactional = BTRANSACTIONAL_EDEFAULT;

	/**
	 * The default value of the '{@link #isBContextEnd() <em>BContext End</em>}' attribute.
	 * @see #isBContextEnd()
	 */
	protected static final boolean BCONTEXT_END_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isBContextEnd() <em>BContext End</em>}' attribute.
	 * @see #isBContextEnd()
	 */
	protected boolean bContextEnd = BCONTEXT_END_EDEFAULT;

	/**
	 * The default value of the '{@link #isBAutoCommit() <em>BAuto Commit</em>}' attribute.
	 * @see #isBAutoCommit()
	 */
	protected static final boolean BAUTO_COMMIT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isBAutoCommit() <em>BAuto Commit</em>}' attribute.
	 * @see #isBAutoCommit()
	 */
	protected boolean bAutoCommit = BAUTO_COMMIT_EDEFAULT;

	/**
	 * The default value of the '{@link #getCommitExpiry() <em>Commit Expiry</em>}' attribute.
	 * @see #getCommitExpiry()
	 */
	protected static final int COMMIT_EXPIRY_EDEFAULT = 30000;

	/**
	 * The cached value of the '{@link #getCommitExpiry() <em>Commit Expiry</em>}' attribute.
	 * @see #getCommitExpiry()
	 */
	protected int commitExpiry = COMMIT_EXPIRY_EDEFAULT;

	/**
	 * The default value of the '{@link #isBLastForOutput() <em>BLast For Output</em>}' attribute.
	 * @see #isBLastForOutput()
	 */
	protected static final boolean BLAST_FOR_OUTPUT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isBLastForOutput() <em>BLast For Output</em>}' attribute.
	 * @see #isBLastForOutput()
	 */
	protected boolean bLastForOutput = BLAST_FOR_OUTPUT_EDEFAULT;

	/**
	 * The default value of the '{@link #getConnRefName() <em>Conn Ref Name</em>}' attribute.
	 * @see #getConnRefName()
	 */
	protected static final String CONN_REF_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getConnRefName() <em>Conn Ref Name</em>}' attribute.
	 * @see #getConnRefName()
	 */
	protected String connRefName = CONN_REF_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isBLastForInput() <em>BLast For Input</em>}' attribute.
	 * @see #isBLastForInput()
	 */
	protected static final boolean BLAST_FOR_INPUT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isBLastForInput() <em>BLast For Input</em>}' attribute.
	 * @see #isBLastForInput()
	 */
	protected boolean bLastForInput = BLAST_FOR_INPUT_EDEFAULT;

	protected InvokeRFCImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Feature IDs 5 to 12 used below are relative to this EClass, where IDs 0 to 4 belong to
		// the InternalConfiguration supertype.
		return InternalizationPackage.Literals.INVOKE_RFC;
	}

	public boolean isOneWay() {
		return oneWay;
	}

	public void setOneWay(boolean newOneWay) {
		boolean oldOneWay = oneWay;
		oneWay = newOneWay;
		// A notification is sent on every call, even when the new value equals the old one. None
		// is built when no adapter is listening.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldOneWay, oneWay));
	}

	public boolean isBTransactional() {
		return bTransactional;
	}

	public void setBTransactional(boolean newBTransactional) {
		boolean oldBTransactional = bTransactional;
		bTransactional = newBTransactional;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldBTransactional, bTransactional));
	}

	public boolean isBContextEnd() {
		return bContextEnd;
	}

	public void setBContextEnd(boolean newBContextEnd) {
		boolean oldBContextEnd = bContextEnd;
		bContextEnd = newBContextEnd;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldBContextEnd, bContextEnd));
	}

	public boolean isBAutoCommit() {
		return bAutoCommit;
	}

	public void setBAutoCommit(boolean newBAutoCommit) {
		boolean oldBAutoCommit = bAutoCommit;
		bAutoCommit = newBAutoCommit;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldBAutoCommit, bAutoCommit));
	}

	public int getCommitExpiry() {
		return commitExpiry;
	}

	/**
	 * Any int is accepted, including zero or negative values; there is no range check.
	 */
	public void setCommitExpiry(int newCommitExpiry) {
		int oldCommitExpiry = commitExpiry;
		commitExpiry = newCommitExpiry;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldCommitExpiry, commitExpiry));
	}

	public boolean isBLastForOutput() {
		return bLastForOutput;
	}

	public void setBLastForOutput(boolean newBLastForOutput) {
		boolean oldBLastForOutput = bLastForOutput;
		bLastForOutput = newBLastForOutput;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldBLastForOutput, bLastForOutput));
	}

	public String getConnRefName() {
		return connRefName;
	}

	public void setConnRefName(String newConnRefName) {
		String oldConnRefName = connRefName;
		connRefName = newConnRefName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldConnRefName, connRefName));
	}

	public boolean isBLastForInput() {
		return bLastForInput;
	}

	public void setBLastForInput(boolean newBLastForInput) {
		boolean oldBLastForInput = bLastForInput;
		bLastForInput = newBLastForInput;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldBLastForInput, bLastForInput));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// These feature IDs must match those created in InternalizationPackageImpl (5 to 12 for
		// InvokeRFC). Any other ID, including the inherited 0 to 4, falls through to the
		// superclass.
		switch (featureID) {
			case 5:
				return isOneWay();
			case 6:
				return isBTransactional();
			case 7:
				return isBContextEnd();
			case 8:
				return isBAutoCommit();
			case 9:
				return getCommitExpiry();
			case 10:
				return isBLastForOutput();
			case 11:
				return getConnRefName();
			case 12:
				return isBLastForInput();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// The casts unbox directly. A null value for any case except 11 throws
		// NullPointerException, and a value of the wrong type throws ClassCastException.
		switch (featureID) {
			case 5:
				setOneWay((Boolean)newValue);
				return;
			case 6:
				setBTransactional((Boolean)newValue);
				return;
			case 7:
				setBContextEnd((Boolean)newValue);
				return;
			case 8:
				setBAutoCommit((Boolean)newValue);
				return;
			case 9:
				setCommitExpiry((Integer)newValue);
				return;
			case 10:
				setBLastForOutput((Boolean)newValue);
				return;
			case 11:
				setConnRefName((String)newValue);
				return;
			case 12:
				setBLastForInput((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unset restores the default through the setter. Listeners therefore see a SET
		// notification rather than UNSET, and afterward eIsSet reports false.
		switch (featureID) {
			case 5:
				setOneWay(ONE_WAY_EDEFAULT);
				return;
			case 6:
				setBTransactional(BTRANSACTIONAL_EDEFAULT);
				return;
			case 7:
				setBContextEnd(BCONTEXT_END_EDEFAULT);
				return;
			case 8:
				setBAutoCommit(BAUTO_COMMIT_EDEFAULT);
				return;
			case 9:
				setCommitExpiry(COMMIT_EXPIRY_EDEFAULT);
				return;
			case 10:
				setBLastForOutput(BLAST_FOR_OUTPUT_EDEFAULT);
				return;
			case 11:
				setConnRefName(CONN_REF_NAME_EDEFAULT);
				return;
			case 12:
				setBLastForInput(BLAST_FOR_INPUT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// With no unsettable flag, "set" means "differs from the default". Explicitly setting
		// commitExpiry to 30000 reports false here, the same as never setting it.
		switch (featureID) {
			case 5:
				return oneWay != ONE_WAY_EDEFAULT;
			case 6:
				return bTransactional != BTRANSACTIONAL_EDEFAULT;
			case 7:
				return bContextEnd != BCONTEXT_END_EDEFAULT;
			case 8:
				return bAutoCommit != BAUTO_COMMIT_EDEFAULT;
			case 9:
				return commitExpiry != COMMIT_EXPIRY_EDEFAULT;
			case 10:
				return bLastForOutput != BLAST_FOR_OUTPUT_EDEFAULT;
			case 11:
				// The default is null, so any non-null name counts as set.
				return CONN_REF_NAME_EDEFAULT == null ? connRefName != null : !CONN_REF_NAME_EDEFAULT.equals(connRefName);
			case 12:
				return bLastForInput != BLAST_FOR_INPUT_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only its base form, without attribute values.
		if (eIsProxy()) return super.toString();

		// The output looks like "... (oneWay: false, bTransactional: false, ..., commitExpiry:
		// 30000, ...)". A null connRefName prints as "null".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (oneWay: ");
		result.append(oneWay);
		result.append(", bTransactional: ");
		result.append(bTransactional);
		result.append(", bContextEnd: ");
		result.append(bContextEnd);
		result.append(", bAutoCommit: ");
		result.append(bAutoCommit);
		result.append(", commitExpiry: ");
		result.append(commitExpiry);
		result.append(", bLastForOutput: ");
		result.append(bLastForOutput);
		result.append(", connRefName: ");
		result.append(connRefName);
		result.append(", bLastForInput: ");
		result.append(bLastForInput);
		result.append(')');
		return result.toString();
	}

} //InvokeRFCImpl
