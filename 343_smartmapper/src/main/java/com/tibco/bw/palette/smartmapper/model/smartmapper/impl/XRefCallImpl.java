package com.tibco.bw.palette.smartmapper.model.smartmapper.impl;

import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperPackage;
import com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>XRef Call</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.smartmapper.model.smartmapper.impl.XRefCallImpl#getType <em>Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.smartmapper.model.smartmapper.impl.XRefCallImpl#getPath <em>Path</em>}</li>
 *   <li>{@link com.tibco.bw.palette.smartmapper.model.smartmapper.impl.XRefCallImpl#getErmodel <em>Ermodel</em>}</li>
 *   <li>{@link com.tibco.bw.palette.smartmapper.model.smartmapper.impl.XRefCallImpl#getInputParticipant <em>Input Participant</em>}</li>
 *   <li>{@link com.tibco.bw.palette.smartmapper.model.smartmapper.impl.XRefCallImpl#getOutputParticipant <em>Output Participant</em>}</li>
 *   <li>{@link com.tibco.bw.palette.smartmapper.model.smartmapper.impl.XRefCallImpl#isErrorOnEmptyResultOption <em>Error On Empty Result Option</em>}</li>
 *   <li>{@link com.tibco.bw.palette.smartmapper.model.smartmapper.impl.XRefCallImpl#getEntity <em>Entity</em>}</li>
 *   <li>{@link com.tibco.bw.palette.smartmapper.model.smartmapper.impl.XRefCallImpl#getParticipant1 <em>Participant1</em>}</li>
 *   <li>{@link com.tibco.bw.palette.smartmapper.model.smartmapper.impl.XRefCallImpl#getParticipant2 <em>Participant2</em>}</li>
 *   <li>{@link com.tibco.bw.palette.smartmapper.model.smartmapper.impl.XRefCallImpl#getOneParticipant <em>One Participant</em>}</li>
 *   <li>{@link com.tibco.bw.palette.smartmapper.model.smartmapper.impl.XRefCallImpl#getManyParticipant <em>Many Participant</em>}</li>
 *   <li>{@link com.tibco.bw.palette.smartmapper.model.smartmapper.impl.XRefCallImpl#getMaintainMode <em>Maintain Mode</em>}</li>
 *   <li>{@link com.tibco.bw.palette.smartmapper.model.smartmapper.impl.XRefCallImpl#isEntityErrorOnEmptyResultOption <em>Entity Error On Empty Result Option</em>}</li>
 *   <li>{@link com.tibco.bw.palette.smartmapper.model.smartmapper.impl.XRefCallImpl#isValid <em>Valid</em>}</li>
 *   <li>{@link com.tibco.bw.palette.smartmapper.model.smartmapper.impl.XRefCallImpl#getOperPath <em>Oper Path</em>}</li>
 * </ul>
 */
public class XRefCallImpl extends EObjectImpl implements XRefCall {
	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
	protected static final String TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
	protected String type = TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getPath() <em>Path</em>}' attribute.
	 * @see #getPath()
	 */
	protected static final String PATH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPath() <em>Path</em>}' attribute.
	 * @see #getPath()
	 */
	protected String path = PATH_EDEFAULT;

	/**
	 * The default value of the '{@link #getErmodel() <em>Ermodel</em>}' attribute.
	 * @see #getErmodel()
	 */
	protected static final String ERMODEL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getErmodel() <em>Ermodel</em>}' attribute.
	 * @see #getErmodel()
	 */
	protected String ermodel = ERMODEL_EDEFAULT;

	/**
	 * The default value of the '{@link #getInputParticipant() <em>Input Participant</em>}' attribute.
	 * @see #getInputParticipant()
	 */
	protected static final String INPUT_PARTICIPANT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInputParticipant() <em>Input Participant</em>}' attribute.
	 * @see #getInputParticipant()
	 */
	protected String inputParticipant = INPUT_PARTICIPANT_EDEFAULT;

	/**
	 * The default value of the '{@link #getOutputParticipant() <em>Output Participant</em>}' attribute.
	 * @see #getOutputParticipant()
	 */
	protected static final String OUTPUT_PARTICIPANT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOutputParticipant() <em>Output Participant</em>}' attribute.
	 * @see #getOutputParticipant()
	 */
	protected String outputParticipant = OUTPUT_PARTICIPANT_EDEFAULT;

	/**
	 * The default value of the '{@link #isErrorOnEmptyResultOption() <em>Error On Empty Result Option</em>}' attribute.
	 * @see #isErrorOnEmptyResultOption()
	 */
	protected static final boolean ERROR_ON_EMPTY_RESULT_OPTION_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isErrorOnEmptyResultOption() <em>Error On Empty Result Option</em>}' attribute.
	 * @see #isErrorOnEmptyResultOption()
	 */
	protected boolean errorOnEmptyResultOption = ERROR_ON_EMPTY_RESULT_OPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getEntity() <em>Entity</em>}' attribute.
	 * @see #getEntity()
	 */
	protected static final String ENTITY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEntity() <em>Entity</em>}' attribute.
	 * @see #getEntity()
	 */
	protected String entity = ENTITY_EDEFAULT;

	/**
	 * The default value of the '{@link #getParticipant1() <em>Participant1</em>}' attribute.
	 * @see #getParticipant1()
	 */
	protected static final String PARTICIPANT1_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getParticipant1() <em>Participant1</em>}' attribute.
	 * @see #getParticipant1()
	 */
	protected String participant1 = PARTICIPANT1_EDEFAULT;

	/**
	 * The default value of the '{@link #getParticipant2() <em>Participant2</em>}' attribute.
	 * @see #getParticipant2()
	 */
	protected static final String PARTICIPANT2_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getParticipant2() <em>Participant2</em>}' attribute.
	 * @see #getParticipant2()
	 */
	protected String participant2 = PARTICIPANT2_EDEFAULT;

	/**
	 * The default value of the '{@link #getOneParticipant() <em>One Participant</em>}' attribute.
	 * @see #getOneParticipant()
	 */
	protected static final String ONE_PARTICIPANT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOneParticipant() <em>One Participant</em>}' attribute.
	 * @see #getOneParticipant()
	 */
	protected String oneParticipant = ONE_PARTICIPANT_EDEFAULT;

	/**
	 * The default value of the '{@link #getManyParticipant() <em>Many Participant</em>}' attribute.
	 * @see #getManyParticipant()
	 */
	protected static final String MANY_PARTICIPANT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getManyParticipant() <em>Many Participant</em>}' attribute.
	 * @see #getManyParticipant()
	 */
	protected String manyParticipant = MANY_PARTICIPANT_EDEFAULT;

	/**
	 * The default value of the '{@link #getMaintainMode() <em>Maintain Mode</em>}' attribute.
	 * @see #getMaintainMode()
	 */
	protected static final String MAINTAIN_MODE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMaintainMode() <em>Maintain Mode</em>}' attribute.
	 * @see #getMaintainMode()
	 */
	protected String maintainMode = MAINTAIN_MODE_EDEFAULT;

	/**
	 * The default value of the '{@link #isEntityErrorOnEmptyResultOption() <em>Entity Error On Empty Result Option</em>}' attribute.
	 * @see #isEntityErrorOnEmptyResultOption()
	 */
	protected static final boolean ENTITY_ERROR_ON_EMPTY_RESULT_OPTION_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isEntityErrorOnEmptyResultOption() <em>Entity Error On Empty Result Option</em>}' attribute.
	 * @see #isEntityErrorOnEmptyResultOption()
	 */
	protected boolean entityErrorOnEmptyResultOption = ENTITY_ERROR_ON_EMPTY_RESULT_OPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #isValid() <em>Valid</em>}' attribute.
	 * @see #isValid()
	 */
	protected static final boolean VALID_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isValid() <em>Valid</em>}' attribute.
	 * @see #isValid()
	 */
	protected boolean valid = VALID_EDEFAULT;

	/**
	 * The default value of the '{@link #getOperPath() <em>Oper Path</em>}' attribute.
	 * @see #getOperPath()
	 */
	protected static final String OPER_PATH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOperPath() <em>Oper Path</em>}' attribute.
	 * @see #getOperPath()
	 */
	protected String operPath = OPER_PATH_EDEFAULT;

	/**
	 * A new instance starts with every String attribute null and every boolean attribute false, so
	 * eIsSet reports every feature as unset.
	 */
	protected XRefCallImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// The numeric feature IDs 0 to 14 used throughout this class index the features of this
		// EClass. The attribute order there and the case labels here must change together.
		return SmartmapperPackage.Literals.XREF_CALL;
	}

	@Override
	public String getType() {
		return type;
	}

	@Override
	public void setType(String newType) {
		// The old value is read before the field is overwritten so that the notification can carry
		// both the old and the new value.
		String oldType = type;
		type = newType;
		// A notification is built only when eNotificationRequired is true. It is sent even when
		// the new value equals the old one, because no equality check is made. The integer
		// argument is the feature ID, and it must match this attribute's case label in eGet, eSet,
		// eUnset and eIsSet. Otherwise listeners and reflective callers would see different
		// features.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldType, type));
	}

	@Override
	public String getPath() {
		return path;
	}

	@Override
	public void setPath(String newPath) {
		String oldPath = path;
		path = newPath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldPath, path));
	}

	@Override
	public String getErmodel() {
		return ermodel;
	}

	@Override
	public void setErmodel(String newErmodel) {
		String oldErmodel = ermodel;
		ermodel = newErmodel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldErmodel, ermodel));
	}

	@Override
	public String getInputParticipant() {
		return inputParticipant;
	}

	@Override
	public void setInputParticipant(String newInputParticipant) {
		String oldInputParticipant = inputParticipant;
		inputParticipant = newInputParticipant;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldInputParticipant, inputParticipant));
	}

	@Override
	public String getOutputParticipant() {
		return outputParticipant;
	}

	@Override
	public void setOutputParticipant(String newOutputParticipant) {
		String oldOutputParticipant = outputParticipant;
		outputParticipant = newOutputParticipant;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldOutputParticipant, outputParticipant));
	}

	@Override
	public boolean isErrorOnEmptyResultOption() {
		return errorOnEmptyResultOption;
	}

	@Override
	public void setErrorOnEmptyResultOption(boolean newErrorOnEmptyResultOption) {
		boolean oldErrorOnEmptyResultOption = errorOnEmptyResultOption;
		errorOnEmptyResultOption = newErrorOnEmptyResultOption;
		// A boolean old and new value is passed to the boolean form of ENotificationImpl, so
		// listeners read it with getOldBooleanValue and getNewBooleanValue rather than as objects.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldErrorOnEmptyResultOption, errorOnEmptyResultOption));
	}

	@Override
	public String getEntity() {
		return entity;
	}

	@Override
	public void setEntity(String newEntity) {
		String oldEntity = entity;
		entity = newEntity;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldEntity, entity));
	}

	@Override
	public String getParticipant1() {
		return participant1;
	}

	@Override
	public void setParticipant1(String newParticipant1) {
		String oldParticipant1 = participant1;
		participant1 = newParticipant1;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldParticipant1, participant1));
	}

	@Override
	public String getParticipant2() {
		return participant2;
	}

	@Override
	public void setParticipant2(String newParticipant2) {
		String oldParticipant2 = participant2;
		participant2 = newParticipant2;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldParticipant2, participant2));
	}

	@Override
	public String getOneParticipant() {
		return oneParticipant;
	}

	@Override
	public void setOneParticipant(String newOneParticipant) {
		String oldOneParticipant = oneParticipant;
		oneParticipant = newOneParticipant;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldOneParticipant, oneParticipant));
	}

	@Override
	public String getManyParticipant() {
		return manyParticipant;
	}

	@Override
	public void setManyParticipant(String newManyParticipant) {
		String oldManyParticipant = manyParticipant;
		manyParticipant = newManyParticipant;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldManyParticipant, manyParticipant));
	}

	@Override
	public String getMaintainMode() {
		return maintainMode;
	}

	@Override
	public void setMaintainMode(String newMaintainMode) {
		String oldMaintainMode = maintainMode;
		maintainMode = newMaintainMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldMaintainMode, maintainMode));
	}

	@Override
	public boolean isEntityErrorOnEmptyResultOption() {
		return entityErrorOnEmptyResultOption;
	}

	@Override
	public void setEntityErrorOnEmptyResultOption(boolean newEntityErrorOnEmptyResultOption) {
		boolean oldEntityErrorOnEmptyResultOption = entityErrorOnEmptyResultOption;
		entityErrorOnEmptyResultOption = newEntityErrorOnEmptyResultOption;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldEntityErrorOnEmptyResultOption, entityErrorOnEmptyResultOption));
	}

	@Override
	public boolean isValid() {
		// The flag is only stored here. Nothing in this class derives it from the other
		// attributes, so whoever changes those attributes must also update it.
		return valid;
	}

	@Override
	public void setValid(boolean newValid) {
		boolean oldValid = valid;
		valid = newValid;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldValid, valid));
	}

	@Override
	public String getOperPath() {
		return operPath;
	}

	@Override
	public void setOperPath(String newOperPath) {
		String oldOperPath = operPath;
		operPath = newOperPath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldOperPath, operPath));
	}

	// Feature IDs 0..14 follow the attribute order declared above.
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getType();
			case 1:
				return getPath();
			case 2:
				return getErmodel();
			case 3:
				return getInputParticipant();
			case 4:
				return getOutputParticipant();
			case 5:
				// Boolean features are returned boxed, which is the form that eSet expects when
				// the value is passed back reflectively.
				return isErrorOnEmptyResultOption();
			case 6:
				return getEntity();
			case 7:
				return getParticipant1();
			case 8:
				return getParticipant2();
			case 9:
				return getOneParticipant();
			case 10:
				return getManyParticipant();
			case 11:
				return getMaintainMode();
			case 12:
				return isEntityErrorOnEmptyResultOption();
			case 13:
				return isValid();
			case 14:
				return getOperPath();
		}
		// IDs outside 0 to 14 are not attributes of this class and are passed to the superclass.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// String features accept null, which puts them back in the unset state that eIsSet
				// reports.
				setType((String)newValue);
				return;
			case 1:
				setPath((String)newValue);
				return;
			case 2:
				setErmodel((String)newValue);
				return;
			case 3:
				setInputParticipant((String)newValue);
				return;
			case 4:
				setOutputParticipant((String)newValue);
				return;
			case 5:
				// The cast unboxes the value, so null for this boolean feature throws a
				// NullPointerException, and any value that is not a Boolean throws a
				// ClassCastException. Features 12 and 13 below behave the same way.
				setErrorOnEmptyResultOption((Boolean)newValue);
				return;
			case 6:
				setEntity((String)newValue);
				return;
			case 7:
				setParticipant1((String)newValue);
				return;
			case 8:
				setParticipant2((String)newValue);
				return;
			case 9:
				setOneParticipant((String)newValue);
				return;
			case 10:
				setManyParticipant((String)newValue);
				return;
			case 11:
				setMaintainMode((String)newValue);
				return;
			case 12:
				setEntityErrorOnEmptyResultOption((Boolean)newValue);
				return;
			case 13:
				setValid((Boolean)newValue);
				return;
			case 14:
				setOperPath((String)newValue);
				return;
		}
		// As in eGet, IDs this class does not declare are left to the superclass.
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unsetting goes through the ordinary setters, so listeners receive a SET notification
		// carrying the default value rather than an UNSET notification. Afterwards eIsSet reports
		// false for the feature.
		switch (featureID) {
			case 0:
				setType(TYPE_EDEFAULT);
				return;
			case 1:
				setPath(PATH_EDEFAULT);
				return;
			case 2:
				setErmodel(ERMODEL_EDEFAULT);
				return;
			case 3:
				setInputParticipant(INPUT_PARTICIPANT_EDEFAULT);
				return;
			case 4:
				setOutputParticipant(OUTPUT_PARTICIPANT_EDEFAULT);
				return;
			case 5:
				setErrorOnEmptyResultOption(ERROR_ON_EMPTY_RESULT_OPTION_EDEFAULT);
				return;
			case 6:
				setEntity(ENTITY_EDEFAULT);
				return;
			case 7:
				setParticipant1(PARTICIPANT1_EDEFAULT);
				return;
			case 8:
				setParticipant2(PARTICIPANT2_EDEFAULT);
				return;
			case 9:
				setOneParticipant(ONE_PARTICIPANT_EDEFAULT);
				return;
			case 10:
				setManyParticipant(MANY_PARTICIPANT_EDEFAULT);
				return;
			case 11:
				setMaintainMode(MAINTAIN_MODE_EDEFAULT);
				return;
			case 12:
				setEntityErrorOnEmptyResultOption(ENTITY_ERROR_ON_EMPTY_RESULT_OPTION_EDEFAULT);
				return;
			case 13:
				setValid(VALID_EDEFAULT);
				return;
			case 14:
				setOperPath(OPER_PATH_EDEFAULT);
				return;
		}
		// Unknown IDs are delegated in the same way as in eGet and eSet.
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// With a null default, a String feature counts as set exactly when it is non-null.
				// An empty string therefore counts as set, but null does not.
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
			case 1:
				return PATH_EDEFAULT == null ? path != null : !PATH_EDEFAULT.equals(path);
			case 2:
				return ERMODEL_EDEFAULT == null ? ermodel != null : !ERMODEL_EDEFAULT.equals(ermodel);
			case 3:
				return INPUT_PARTICIPANT_EDEFAULT == null ? inputParticipant != null : !INPUT_PARTICIPANT_EDEFAULT.equals(inputParticipant);
			case 4:
				return OUTPUT_PARTICIPANT_EDEFAULT == null ? outputParticipant != null : !OUTPUT_PARTICIPANT_EDEFAULT.equals(outputParticipant);
			case 5:
				// A boolean feature counts as set only while it is true. An explicit false cannot
				// be told apart from a value that was never set, so code that skips unset features
				// also drops a stored false.
				return errorOnEmptyResultOption != ERROR_ON_EMPTY_RESULT_OPTION_EDEFAULT;
			case 6:
				return ENTITY_EDEFAULT == null ? entity != null : !ENTITY_EDEFAULT.equals(entity);
			case 7:
				return PARTICIPANT1_EDEFAULT == null ? participant1 != null : !PARTICIPANT1_EDEFAULT.equals(participant1);
			case 8:
				return PARTICIPANT2_EDEFAULT == null ? participant2 != null : !PARTICIPANT2_EDEFAULT.equals(participant2);
			case 9:
				return ONE_PARTICIPANT_EDEFAULT == null ? oneParticipant != null : !ONE_PARTICIPANT_EDEFAULT.equals(oneParticipant);
			case 10:
				return MANY_PARTICIPANT_EDEFAULT == null ? manyParticipant != null : !MANY_PARTICIPANT_EDEFAULT.equals(manyParticipant);
			case 11:
				return MAINTAIN_MODE_EDEFAULT == null ? maintainMode != null : !MAINTAIN_MODE_EDEFAULT.equals(maintainMode);
			case 12:
				return entityErrorOnEmptyResultOption != ENTITY_ERROR_ON_EMPTY_RESULT_OPTION_EDEFAULT;
			case 13:
				return valid != VALID_EDEFAULT;
			case 14:
				return OPER_PATH_EDEFAULT == null ? operPath != null : !OPER_PATH_EDEFAULT.equals(operPath);
		}
		// Unknown IDs are delegated in the same way as in the other reflective methods.
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// An unresolved proxy returns only the superclass text, because its attribute fields still
		// hold their defaults and would be misleading.
		if (eIsProxy()) return super.toString();

		// Attributes are appended in feature ID order. Null Strings appear as the text null, and
		// booleans appear as true or false.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (type: ");
		result.append(type);
		result.append(", path: ");
		result.append(path);
		result.append(", ermodel: ");
		result.append(ermodel);
		result.append(", inputParticipant: ");
		result.append(inputParticipant);
		result.append(", outputParticipant: ");
		result.append(outputParticipant);
		result.append(", errorOnEmptyResultOption: ");
		result.append(errorOnEmptyResultOption);
		result.append(", entity: ");
		result.append(entity);
		result.append(", participant1: ");
		result.append(participant1);
		result.append(", participant2: ");
		result.append(participant2);
		result.append(", oneParticipant: ");
		result.append(oneParticipant);
		result.append(", manyParticipant: ");
		result.append(manyParticipant);
		result.append(", maintainMode: ");
		result.append(maintainMode);
		result.append(", entityErrorOnEmptyResultOption: ");
		result.append(entityErrorOnEmptyResultOption);
		result.append(", valid: ");
		result.append(valid);
		result.append(", operPath: ");
		result.append(operPath);
		result.append(')');
		return result.toString();
	}

} //XRefCallImpl
