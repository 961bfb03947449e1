/*
 * Holds one operation setting as an EMF model object: an operation type, two containment lists of
 * input and output schema objects, and a qualified name for each side. The typed getters and
 * setters are mirrored by the reflective eGet, eSet, eUnset and eIsSet methods, which dispatch on
 * fixed feature IDs 0 to 4. Those same IDs are passed to ENotificationImpl and to the containment
 * list constructors, so all of them must stay in step. Setters notify listeners only when
 * eNotificationRequired reports that one is attached. The two lists are built lazily on first
 * access, so an untouched object carries no list at all.
 */
package com.tibco.bw.palette.pijdbc.model.pijdbc.impl;

import com.tibco.bw.palette.pijdbc.model.pijdbc.DynamicOperation;
import com.tibco.bw.palette.pijdbc.model.pijdbc.Inputschema;
import com.tibco.bw.palette.pijdbc.model.pijdbc.OperationType;
import com.tibco.bw.palette.pijdbc.model.pijdbc.Outputschema;
import com.tibco.bw.palette.pijdbc.model.pijdbc.PijdbcPackage;

import java.util.Collection;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Dynamic Operation</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.palette.pijdbc.model.pijdbc.impl.DynamicOperationImpl#getOperationtype
 * <em>Operationtype</em>}</li>
 * <li>{@link com.tibco.bw.palette.pijdbc.model.pijdbc.impl.DynamicOperationImpl#getInputs <em>
 * Inputs</em>}</li>
 * <li>{@link com.tibco.bw.palette.pijdbc.model.pijdbc.impl.DynamicOperationImpl#getInputsQName <em>
 * Inputs QName</em>}</li>
 * <li>{@link com.tibco.bw.palette.pijdbc.model.pijdbc.impl.DynamicOperationImpl#getOutputs <em>
 * Outputs</em>}</li>
 * <li>{@link com.tibco.bw.palette.pijdbc.model.pijdbc.impl.DynamicOperationImpl#getOutputsQName <em>
 * Outputs QName</em>}</li>
 * </ul>
 * </p>
 */
public class DynamicOperationImpl extends EObjectImpl implements DynamicOperation {
	/**
	 * The default value of the '{@link #getOperationtype() <em>Operationtype</em>}' attribute.
	 * 
	 * @see #getOperationtype()
	 */
	protected static final OperationType OPERATIONTYPE_EDEFAULT = OperationType.GET_SNAPSHOT;

	/**
	 * The cached value of the '{@link #getOperationtype() <em>Operationtype</em>}' attribute.
	 * 
	 * @see #getOperationtype()
	 */
	protected OperationType operationtype = OPERATIONTYPE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getInputs() <em>Inputs</em>}' containment reference list.
	 * 
	 * @see #getInputs()
	 */
	protected EList<Inputschema> inputs;

	/**
	 * The default value of the '{@link #getInputsQName() <em>Inputs QName</em>}' attribute.
	 * 
	 * @see #getInputsQName()
	 */
	protected static final QName INPUTS_QNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInputsQName() <em>Inputs QName</em>}' attribute.
	 * 
	 * @see #getInputsQName()
	 */
	protected QName inputsQName = INPUTS_QNAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getOutputs() <em>Outputs</em>}' containment reference list.
	 * 
	 * @see #getOutputs()
	 */
	protected EList<Outputschema> outputs;

	/**
	 * The default value of the '{@link #getOutputsQName() <em>Outputs QName</em>}' attribute.
	 * 
	 * @see #getOutputsQName()
	 */
	protected static final QName OUTPUTS_QNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOutputsQName() <em>Outputs QName</em>}' attribute.
	 * 
	 * @see #getOutputsQName()
	 */
	protected QName outputsQName = OUTPUTS_QNAME_EDEFAULT;

	protected DynamicOperationImpl() {}

	@Override
	protected EClass eStaticClass() {
		// Reflective calls in EObjectImpl resolve features against this class, so its feature
		// order must match the IDs 0 to 4 used in the switches below.
		return PijdbcPackage.Literals.DYNAMIC_OPERATION;
	}

	@Override
	public OperationType getOperationtype() {
		return this.operationtype;
	}

	@Override
	public void setOperationtype(OperationType newOperationtype) {
		OperationType oldOperationtype = this.operationtype;
		// A null argument falls back to GET_SNAPSHOT, so the field never holds null. Because
		// eIsSet compares against that default, an explicit GET_SNAPSHOT is still reported as
		// unset.
		this.operationtype = newOperationtype == null ? DynamicOperationImpl.OPERATIONTYPE_EDEFAULT
				: newOperationtype;
		if (this.eNotificationRequired()) {
			// The old value is captured before the assignment so the notification carries both
			// values. It fires even when the old and new values are equal.
			this.eNotify(new ENotificationImpl(this, Notification.SET,
					0, oldOperationtype,
					this.operationtype));
		}
	}

	@Override
	public EList<Inputschema> getInputs() {
		// The list is created on the first call with this object as owner and feature ID 1, which
		// it uses when reporting containment changes. An Inputschema added here gets this object
		// as its container and is removed from any earlier container.
		if (this.inputs == null) {
			this.inputs = new EObjectContainmentEList<Inputschema>(Inputschema.class, this,
					1);
		}
		return this.inputs;
	}

	@Override
	public QName getInputsQName() {
		return this.inputsQName;
	}

	@Override
	public void setInputsQName(QName newInputsQName) {
		QName oldInputsQName = this.inputsQName;
		// Unlike the operation type, null is stored as it is and counts as unset.
		this.inputsQName = newInputsQName;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.SET,
					2, oldInputsQName, this.inputsQName));
		}
	}

	@Override
	public EList<Outputschema> getOutputs() {
		// This follows the same lazy pattern as the inputs list, tied to feature ID 3.
		if (this.outputs == null) {
			this.outputs = new EObjectContainmentEList<Outputschema>(Outputschema.class, this,
					3);
		}
		return this.outputs;
	}

	@Override
	public QName getOutputsQName() {
		return this.outputsQName;
	}

	@Override
	public void setOutputsQName(QName newOutputsQName) {
		QName oldOutputsQName = this.outputsQName;
		this.outputsQName = newOutputsQName;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.SET,
					4, oldOutputsQName,
					this.outputsQName));
		}
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
			NotificationChain msgs) {
		// This runs during EMF inverse bookkeeping when a contained schema is detached from the
		// other side. basicRemove drops it from the matching list without starting another inverse
		// call, and adds any notification to msgs.
		switch (featureID) {
			case 1:
				return ((InternalEList<?>)this.getInputs()).basicRemove(otherEnd, msgs);
			case 3:
				return ((InternalEList<?>)this.getOutputs()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return this.getOperationtype();
			case 1:
				return this.getInputs();
			case 2:
				return this.getInputsQName();
			case 3:
				return this.getOutputs();
			case 4:
				return this.getOutputsQName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				this.setOperationtype((OperationType)newValue);
				return;
			case 1:
				// The whole list is replaced: clear detaches the current schemas, then addAll
				// adopts the new ones. The value must be a Collection of Inputschema objects.
				this.getInputs().clear();
				this.getInputs().addAll((Collection<? extends Inputschema>)newValue);
				return;
			case 2:
				this.setInputsQName((QName)newValue);
				return;
			case 3:
				// The outputs list is replaced the same way, and its value must hold Outputschema
				// objects.
				this.getOutputs().clear();
				this.getOutputs().addAll((Collection<? extends Outputschema>)newValue);
				return;
			case 4:
				this.setOutputsQName((QName)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				// Unset restores GET_SNAPSHOT through the normal setter, so listeners still
				// receive a SET notification.
				this.setOperationtype(OPERATIONTYPE_EDEFAULT);
				return;
			case 1:
				// Unsetting a list empties it but keeps the list object. eIsSet then reports
				// false, because it checks for emptiness and not for null.
				this.getInputs().clear();
				return;
			case 2:
				this.setInputsQName(INPUTS_QNAME_EDEFAULT);
				return;
			case 3:
				this.getOutputs().clear();
				return;
			case 4:
				this.setOutputsQName(OUTPUTS_QNAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return this.operationtype != OPERATIONTYPE_EDEFAULT;
			case 1:
				// A list that was never created, or is empty, counts as unset. Calling getInputs
				// alone therefore does not mark the feature as set.
				return this.inputs != null && !this.inputs.isEmpty();
			case 2:
				// The default is null, so this reduces to a non-null check on the stored name.
				return INPUTS_QNAME_EDEFAULT == null ? this.inputsQName != null : !INPUTS_QNAME_EDEFAULT.equals(this.inputsQName);
			case 3:
				return this.outputs != null && !this.outputs.isEmpty();
			case 4:
				return OUTPUTS_QNAME_EDEFAULT == null ? this.outputsQName != null : !OUTPUTS_QNAME_EDEFAULT.equals(this.outputsQName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// For an unresolved proxy the field values are not loaded, so only the base description is
		// returned.
		if (this.eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		// Only the scalar attributes are printed; the input and output lists are left out.
		result.append(" (operationtype: ");
		result.append(this.operationtype);
		result.append(", inputsQName: ");
		result.append(this.inputsQName);
		result.append(", outputsQName: ");
		result.append(this.outputsQName);
		result.append(')');
		return result.toString();
	}

} // DynamicOperationImpl
