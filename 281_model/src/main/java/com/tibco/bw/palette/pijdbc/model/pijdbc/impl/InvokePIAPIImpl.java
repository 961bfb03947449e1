/*
 * Stores a query configuration as an EMF model object: a server connection string, SQL text, an
 * operation type, a wildcards flag and a single contained DynamicOperation. Scalar setters notify
 * listeners with feature IDs 0 to 4, and the reflective eGet, eSet, eUnset and eIsSet dispatch on
 * the same IDs. The contained operation follows EMF's two-sided containment protocol. setOperation
 * tells the old and new children about the change, while basicSetOperation changes only the field
 * and queues a notification. eInverseRemove uses basicSetOperation when the child is moved away,
 * so both sides stay consistent.
 */
package com.tibco.bw.palette.pijdbc.model.pijdbc.impl;

import com.tibco.bw.palette.pijdbc.model.pijdbc.DynamicOperation;
import com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCQuery;
import com.tibco.bw.palette.pijdbc.model.pijdbc.OperationType;
import com.tibco.bw.palette.pijdbc.model.pijdbc.PijdbcPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Invoke PIAPI</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.palette.pijdbc.model.pijdbc.impl.InvokePIAPIImpl#getServerCon <em>Server
 * Con</em>}</li>
 * <li>{@link com.tibco.bw.palette.pijdbc.model.pijdbc.impl.InvokePIAPIImpl#getSql <em>Sql</em>}</li>
 * <li>{@link com.tibco.bw.palette.pijdbc.model.pijdbc.impl.InvokePIAPIImpl#getOperationtype
 * <em>Operationtype</em>}</li>
 * <li>{@link com.tibco.bw.palette.pijdbc.model.pijdbc.impl.InvokePIAPIImpl#getOperation
 * <em>Operation</em>}</li>
 * <li>{@link com.tibco.bw.palette.pijdbc.model.pijdbc.impl.InvokePIAPIImpl#isWildcards
 * <em>Wildcards</em>}</li>
 * </ul>
 * </p>
 */
public class InvokePIAPIImpl extends EObjectImpl implements JDBCQuery {
	/**
	 * The default value of the '{@link #getServerCon() <em>Server Con</em>}' attribute.
	 * 
	 * @see #getServerCon()
	 */
	protected static final String SERVER_CON_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getServerCon() <em>Server Con</em>}' attribute.
	 * 
	 * @see #getServerCon()
	 */
	protected String serverCon = SERVER_CON_EDEFAULT;

	/**
	 * The default value of the '{@link #getSql() <em>Sql</em>}' attribute.
	 * 
	 * @see #getSql()
	 */
	protected static final String SQL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSql() <em>Sql</em>}' attribute.
	 * 
	 * @see #getSql()
	 */
	protected String sql = SQL_EDEFAULT;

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
	 * The cached value of the '{@link #getOperation() <em>Operation</em>}' containment reference.
	 * 
	 * @see #getOperation()
	 */
	protected DynamicOperation operation;

	/**
	 * The default value of the '{@link #isWildcards() <em>Wildcards</em>}' attribute.
	 * 
	 * @see #isWildcards()
	 */
	protected static final boolean WILDCARDS_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isWildcards() <em>Wildcards</em>}' attribute.
	 * 
	 * @see #isWildcards()
	 */
	protected boolean wildcards = WILDCARDS_EDEFAULT;

	protected InvokePIAPIImpl() {}

	@Override
	protected EClass eStaticClass() {
		// Features are looked up against INVOKE_PIAPI, so the IDs 0 to 4 below must follow its
		// feature order.
		return PijdbcPackage.Literals.INVOKE_PIAPI;
	}

	@Override
	public String getServerCon() {
		return this.serverCon;
	}

	@Override
	public void setServerCon(String newServerCon) {
		String oldServerCon = this.serverCon;
		this.serverCon = newServerCon;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.SET,
					0, oldServerCon, this.serverCon));
		}
	}

	@Override
	public String getSql() {
		return this.sql;
	}

	@Override
	public void setSql(String newSql) {
		String oldSql = this.sql;
		this.sql = newSql;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.SET,
					1, oldSql, this.sql));
		}
	}

	@Override
	public OperationType getOperationtype() {
		return this.operationtype;
	}

	@Override
	public void setOperationtype(OperationType newOperationtype) {
		OperationType oldOperationtype = this.operationtype;
		// Null is turned into GET_SNAPSHOT, so the field is never null, and eIsSet reports
		// GET_SNAPSHOT as unset.
		this.operationtype = newOperationtype == null ? InvokePIAPIImpl.OPERATIONTYPE_EDEFAULT
				: newOperationtype;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.SET,
					2, oldOperationtype, this.operationtype));
		}
	}

	@Override
	public DynamicOperation getOperation() {
		return this.operation;
	}

	/**
	 * Replaces the contained operation and queues the change notification on the given chain.
	 */
	public NotificationChain basicSetOperation(DynamicOperation newOperation,
			NotificationChain msgs) {
		// Only this side of the containment changes here; the caller handles the child's container
		// link. When msgs is null the new notification starts the chain, otherwise it is appended,
		// and nothing is dispatched in this method.
		DynamicOperation oldOperation = this.operation;
		this.operation = newOperation;
		if (this.eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					3, oldOperation, newOperation);
			if (msgs == null) {
				msgs = notification;
			} else {
				msgs.add(notification);
			}
		}
		return msgs;
	}

	@Override
	public void setOperation(DynamicOperation newOperation) {
		// A different object triggers the full swap. Passing the current object again only sends a
		// SET notification whose old and new values are equal.
		if (newOperation != this.operation) {
			NotificationChain msgs = null;
			if (this.operation != null) {
				// The negative ID EOPPOSITE_FEATURE_BASE - 3 tells the old child that this
				// object's feature 3 no longer holds it, which detaches it from this container.
				msgs = ((InternalEObject)this.operation).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			}
			if (newOperation != null) {
				// The new child is told it is now held in feature 3. In EMF this also removes it
				// from any previous container.
				msgs = ((InternalEObject)newOperation).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			}
			// The field is changed only after both children are updated, and all queued
			// notifications go out together in one dispatch.
			msgs = this.basicSetOperation(newOperation, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.SET,
					3, newOperation, newOperation));
		}
	}

	@Override
	public boolean isWildcards() {
		return this.wildcards;
	}

	@Override
	public void setWildcards(boolean newWildcards) {
		boolean oldWildcards = this.wildcards;
		this.wildcards = newWildcards;
		if (this.eNotificationRequired()) {
			this.eNotify(new ENotificationImpl(this, Notification.SET,
					4, oldWildcards, this.wildcards));
		}
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
			NotificationChain msgs) {
		switch (featureID) {
			case 3:
				// This is reached when the contained operation is detached from this object from
				// the child's side, for example when it is moved to another container. The field
				// is cleared without calling back into the child, which avoids a loop with
				// setOperation.
				return this.basicSetOperation(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return this.getServerCon();
			case 1:
				return this.getSql();
			case 2:
				return this.getOperationtype();
			case 3:
				return this.getOperation();
			case 4:
				return this.isWildcards();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				this.setServerCon((String)newValue);
				return;
			case 1:
				this.setSql((String)newValue);
				return;
			case 2:
				this.setOperationtype((OperationType)newValue);
				return;
			case 3:
				// The value goes through setOperation, so a reflective set also moves containment.
				this.setOperation((DynamicOperation)newValue);
				return;
			case 4:
				// The Boolean is unboxed here, so the value must be a non-null Boolean.
				this.setWildcards((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				this.setServerCon(SERVER_CON_EDEFAULT);
				return;
			case 1:
				this.setSql(SQL_EDEFAULT);
				return;
			case 2:
				this.setOperationtype(OPERATIONTYPE_EDEFAULT);
				return;
			case 3:
				// Clearing the operation goes through setOperation, so the current child is
				// detached.
				this.setOperation((DynamicOperation)null);
				return;
			case 4:
				this.setWildcards(WILDCARDS_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return SERVER_CON_EDEFAULT == null ? this.serverCon != null
						: !SERVER_CON_EDEFAULT.equals(this.serverCon);
			case 1:
				return SQL_EDEFAULT == null ? this.sql != null : !SQL_EDEFAULT.equals(this.sql);
			case 2:
				return this.operationtype != OPERATIONTYPE_EDEFAULT;
			case 3:
				// Any contained operation counts as set, since there is no default to compare
				// with.
				return this.operation != null;
			case 4:
				// The default is true, so only a false flag counts as set, and eUnset puts it back
				// to true.
				return this.wildcards != WILDCARDS_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// For an unresolved proxy only the base description is returned.
		if (this.eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		// The contained operation is not printed, only the four scalar fields.
		result.append(" (serverCon: ");
		result.append(this.serverCon);
		result.append(", sql: ");
		result.append(this.sql);
		result.append(", operationtype: ");
		result.append(this.operationtype);
		result.append(", wildcards: ");
		result.append(this.wildcards);
		result.append(')');
		return result.toString();
	}

} // InvokePIAPIImpl
