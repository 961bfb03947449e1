package com.tibco.bw.palette.edi.model.edi.impl;

import com.tibco.bw.palette.edi.model.edi.EdiPackage;
import com.tibco.bw.palette.edi.model.edi.Shuffler;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Shuffler</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.edi.model.edi.impl.ShufflerImpl#getInputMode <em>Input Mode</em>}</li>
 *   <li>{@link com.tibco.bw.palette.edi.model.edi.impl.ShufflerImpl#getOutputMode <em>Output Mode</em>}</li>
 *   <li>{@link com.tibco.bw.palette.edi.model.edi.impl.ShufflerImpl#getDocumentType <em>Document Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.edi.model.edi.impl.ShufflerImpl#isCreateCTRRecord <em>Create CTR Record</em>}</li>
 * </ul>
 * </p>
 */
public class ShufflerImpl extends EObjectImpl implements Shuffler {
	/**
	 * The default value of the '{@link #getInputMode() <em>Input Mode</em>}' attribute.
	 * @see #getInputMode()
	 */
	protected static final String INPUT_MODE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInputMode() <em>Input Mode</em>}' attribute.
	 * @see #getInputMode()
	 */
	protected String inputMode = INPUT_MODE_EDEFAULT;

	/**
	 * The default value of the '{@link #getOutputMode() <em>Output Mode</em>}' attribute.
	 * @see #getOutputMode()
	 */
	protected static final String OUTPUT_MODE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOutputMode() <em>Output Mode</em>}' attribute.
	 * @see #getOutputMode()
	 */
	protected String outputMode = OUTPUT_MODE_EDEFAULT;

	/**
	 * The default value of the '{@link #getDocumentType() <em>Document Type</em>}' attribute.
	 * @see #getDocumentType()
	 */
	protected static final String DOCUMENT_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDocumentType() <em>Document Type</em>}' attribute.
	 * @see #getDocumentType()
	 */
	protected String documentType = DOCUMENT_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #isCreateCTRRecord() <em>Create CTR Record</em>}' attribute.
	 * @see #isCreateCTRRecord()
	 */
	protected static final boolean CREATE_CTR_RECORD_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isCreateCTRRecord() <em>Create CTR Record</em>}' attribute.
	 * @see #isCreateCTRRecord()
	 */
	protected boolean createCTRRecord = CREATE_CTR_RECORD_EDEFAULT;

	/**
	 * Protected, so only subclasses and classes in this package can construct it. Strings start
	 * null and the flag starts false.
	 */
	protected ShufflerImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return EdiPackage.Literals.SHUFFLER;
	}

	@Override
	public String getInputMode() {
		return inputMode;
	}

	@Override
	public void setInputMode(String newInputMode) {
		// A notification is sent whenever listeners exist, even if the value did not change.
		String oldInputMode = inputMode;
		inputMode = newInputMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldInputMode, inputMode));
	}

	@Override
	public String getOutputMode() {
		return outputMode;
	}

	@Override
	public void setOutputMode(String newOutputMode) {
		String oldOutputMode = outputMode;
		outputMode = newOutputMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldOutputMode, outputMode));
	}

	@Override
	public String getDocumentType() {
		return documentType;
	}

	@Override
	public void setDocumentType(String newDocumentType) {
		String oldDocumentType = documentType;
		documentType = newDocumentType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldDocumentType, documentType));
	}

	@Override
	public boolean isCreateCTRRecord() {
		return createCTRRecord;
	}

	@Override
	public void setCreateCTRRecord(boolean newCreateCTRRecord) {
		boolean oldCreateCTRRecord = createCTRRecord;
		createCTRRecord = newCreateCTRRecord;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldCreateCTRRecord, createCTRRecord));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getInputMode();
			case 1:
				return getOutputMode();
			case 2:
				return getDocumentType();
			case 3:
				return isCreateCTRRecord();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setInputMode((String)newValue);
				return;
			case 1:
				setOutputMode((String)newValue);
				return;
			case 2:
				setDocumentType((String)newValue);
				return;
			case 3:
				setCreateCTRRecord((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setInputMode(INPUT_MODE_EDEFAULT);
				return;
			case 1:
				setOutputMode(OUTPUT_MODE_EDEFAULT);
				return;
			case 2:
				setDocumentType(DOCUMENT_TYPE_EDEFAULT);
				return;
			case 3:
				setCreateCTRRecord(CREATE_CTR_RECORD_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return INPUT_MODE_EDEFAULT == null ? inputMode != null : !INPUT_MODE_EDEFAULT.equals(inputMode);
			case 1:
				return OUTPUT_MODE_EDEFAULT == null ? outputMode != null : !OUTPUT_MODE_EDEFAULT.equals(outputMode);
			case 2:
				return DOCUMENT_TYPE_EDEFAULT == null ? documentType != null : !DOCUMENT_TYPE_EDEFAULT.equals(documentType);
			case 3:
				return createCTRRecord != CREATE_CTR_RECORD_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only its base form.
		if (eIsProxy()) return super.toString();

		// Fresh instance example: base text, then " (InputMode: null, OutputMode: null,
		// DocumentType: null, CreateCTRRecord: false)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (InputMode: ");
		result.append(inputMode);
		result.append(", OutputMode: ");
		result.append(outputMode);
		result.append(", DocumentType: ");
		result.append(documentType);
		result.append(", CreateCTRRecord: ");
		result.append(createCTRRecord);
		result.append(')');
		return result.toString();
	}

} //ShufflerImpl
