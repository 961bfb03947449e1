/*
 * Holds the configuration of a graph database statement activity as an EMF model object. It stores
 * a statement text, a timeout, a transaction override flag, an empty-string-as-null flag, a shared
 * resource property and a thread pool name, plus three contained lists: prepared parameters,
 * struct descriptors and array descriptors. Each scalar setter stores the value and, only when
 * adapters are listening, fires a SET notification with the feature ID, old value and new value.
 * The reflective eGet, eSet, eUnset and eIsSet methods dispatch on the same IDs 0 to 8 used in
 * those notifications and in the list constructors, so all of them must stay in step with the
 * package's feature numbering. A subclass numbers its own features from 9 and falls back to these
 * methods for lower IDs.
 */
package com.tibco.bw.palette.graphdb.model.graphdb.impl;

import com.tibco.bw.palette.graphdb.model.graphdb.Arraydescriptor;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphDBStatementActivity;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphdbPackage;
import com.tibco.bw.palette.graphdb.model.graphdb.PreparedParameterType;
import com.tibco.bw.palette.graphdb.model.graphdb.StructDescriptor;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public abstract class GraphDBStatementActivityImpl extends EObjectImpl implements GraphDBStatementActivity {
	
	/**
	 * Each EDEFAULT constant is the value its field starts with, the value eUnset restores and the
	 * value eIsSet compares against.
	 */
	protected static final String SQL_STATEMENT_EDEFAULT = null;
	
	protected String sqlStatement = SQL_STATEMENT_EDEFAULT;
	protected static final int TIMEOUT_EDEFAULT = 0;

	protected int timeout = TIMEOUT_EDEFAULT;
	
	/**
	 * Created lazily by getPreparedParameters and null until first read, which eIsSet treats the
	 * same as an empty list.
	 */
	protected EList<PreparedParameterType> preparedParameters;
	
	protected static final boolean OVERRIDE_TX_EDEFAULT = false;
	
	protected boolean overrideTx = OVERRIDE_TX_EDEFAULT;
	
	protected static final boolean INTERPRET_EMPTY_STRING_AS_NULL_EDEFAULT = false;
	
	protected boolean interpretEmptyStringAsNull = INTERPRET_EMPTY_STRING_AS_NULL_EDEFAULT;
	
	/**
	 * Unlike the other string defaults this one is non-null, so a null sharedResourceProperty
	 * counts as set in eIsSet.
	 */
	protected static final String SHARED_RESOURCE_PROPERTY_EDEFAULT = "";
	
	protected String sharedResourceProperty = SHARED_RESOURCE_PROPERTY_EDEFAULT;
	
	protected EList<StructDescriptor> objects;
	
	protected EList<Arraydescriptor> arrays;
	
	protected static final String THREAD_POOL_EDEFAULT = null;
	
	protected String threadPool = THREAD_POOL_EDEFAULT;
	
	
	protected GraphDBStatementActivityImpl() {
		super();
	}

	
	@Override
	protected EClass eStaticClass() {
		return GraphdbPackage.Literals.GRAPH_DB_STATEMENT_ACTIVITY;
	}
	

	@Override
	public String getSqlStatement() {
		return sqlStatement;
	}

	@Override
	public void setSqlStatement(String newSqlStatement) {
		String oldSqlStatement = sqlStatement;
		sqlStatement = newSqlStatement;
		// When no adapter listens, the notification is never built and only the field write
		// happens; ID 0 must match this feature's case in the reflective methods.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldSqlStatement, sqlStatement));
	}

	@Override
	public int getTimeout() {
		return timeout;
	}

	@Override
	public void setTimeout(int newTimeout) {
		int oldTimeout = timeout;
		timeout = newTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldTimeout, timeout));
	}

	@Override
	public EList<PreparedParameterType> getPreparedParameters() {
		// The containment list is bound to this object as owner with feature ID 2, so added
		// parameters get this activity as their container and list notifications report feature 2.
		if (preparedParameters == null) {
			preparedParameters = new EObjectContainmentEList<PreparedParameterType>(PreparedParameterType.class, this, 2);
		}
		return preparedParameters;
	}

	@Override
	public boolean isOverrideTx() {
		return overrideTx;
	}

	@Override
	public void setOverrideTx(boolean newOverrideTx) {
		boolean oldOverrideTx = overrideTx;
		overrideTx = newOverrideTx;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldOverrideTx, overrideTx));
	}

	@Override
	public boolean isInterpretEmptyStringAsNull() {
		return interpretEmptyStringAsNull;
	}

	@Override
	public void setInterpretEmptyStringAsNull(boolean newInterpretEmptyStringAsNull) {
		boolean oldInterpretEmptyStringAsNull = interpretEmptyStringAsNull;
		interpretEmptyStringAsNull = newInterpretEmptyStringAsNull;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldInterpretEmptyStringAsNull, interpretEmptyStringAsNull));
	}

	@Override
	public String getSharedResourceProperty() {
		return sharedResourceProperty;
	}

	@Override
	public void setSharedResourceProperty(String newSharedResourceProperty) {
		String oldSharedResourceProperty = sharedResourceProperty;
		sharedResourceProperty = newSharedResourceProperty;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldSharedResourceProperty, sharedResourceProperty));
	}

	@Override
	public EList<StructDescriptor> getObjects() {
		if (objects == null) {
			objects = new EObjectContainmentEList<StructDescriptor>(StructDescriptor.class, this, 6);
		}
		return objects;
	}

	@Override
	public EList<Arraydescriptor> getArrays() {
		if (arrays == null) {
			arrays = new EObjectContainmentEList<Arraydescriptor>(Arraydescriptor.class, this, 7);
		}
		return arrays;
	}

	@Override
	public String getThreadPool() {
		return threadPool;
	}
	
	@Override
	public void setThreadPool(String newThreadPool) {
		String oldThreadPool = threadPool;
		threadPool = newThreadPool;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldThreadPool, threadPool));
	}

	/**
	 * EMF calls this when a contained child is detached, for example when it is moved into another
	 * container. IDs 2, 6 and 7 take the child out of the matching list without starting a second
	 * inverse update, and any other ID goes to the base class.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 2:
				return ((InternalEList<?>)getPreparedParameters()).basicRemove(otherEnd, msgs);
			case 6:
				return ((InternalEList<?>)getObjects()).basicRemove(otherEnd, msgs);
			case 7:
				return ((InternalEList<?>)getArrays()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * Reflective read by feature ID. Primitive values come back boxed, so a timeout of 30 returns
	 * Integer 30, and list features return the field's list itself.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getSqlStatement();
			case 1:
				return getTimeout();
			case 2:
				return getPreparedParameters();
			case 3:
				return isOverrideTx();
			case 4:
				return isInterpretEmptyStringAsNull();
			case 5:
				return getSharedResourceProperty();
			case 6:
				return getObjects();
			case 7:
				return getArrays();
			case 8:
				return getThreadPool();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Reflective write: scalar features go through their setters so notifications still fire,
	 * while list features are replaced with the given collection. For timeout and the two flags
	 * the value must be non-null, because the cast unboxes it.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setSqlStatement((String)newValue);
				return;
			case 1:
				setTimeout((Integer)newValue);
				return;
			case 2:
				// Clearing first makes this a replacement rather than an append, and each element
				// added is taken into this object's containment.
				getPreparedParameters().clear();
				getPreparedParameters().addAll((Collection<? extends PreparedParameterType>)newValue);
				return;
			case 3:
				setOverrideTx((Boolean)newValue);
				return;
			case 4:
				setInterpretEmptyStringAsNull((Boolean)newValue);
				return;
			case 5:
				setSharedResourceProperty((String)newValue);
				return;
			case 6:
				getObjects().clear();
				getObjects().addAll((Collection<? extends StructDescriptor>)newValue);
				return;
			case 7:
				getArrays().clear();
				getArrays().addAll((Collection<? extends Arraydescriptor>)newValue);
				return;
			case 8:
				setThreadPool((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Restores each feature to its default. List features are emptied rather than set back to
	 * null, and eIsSet reports an empty list as unset.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setSqlStatement(SQL_STATEMENT_EDEFAULT);
				return;
			case 1:
				setTimeout(TIMEOUT_EDEFAULT);
				return;
			case 2:
				getPreparedParameters().clear();
				return;
			case 3:
				setOverrideTx(OVERRIDE_TX_EDEFAULT);
				return;
			case 4:
				setInterpretEmptyStringAsNull(INTERPRET_EMPTY_STRING_AS_NULL_EDEFAULT);
				return;
			case 5:
				setSharedResourceProperty(SHARED_RESOURCE_PROPERTY_EDEFAULT);
				return;
			case 6:
				getObjects().clear();
				return;
			case 7:
				getArrays().clear();
				return;
			case 8:
				setThreadPool(THREAD_POOL_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A feature counts as set when it differs from its default. Strings with a null default are
	 * set once they are non-null, the shared resource property is set whenever it is not equal to
	 * its default (null included), and lists are set only when created and non-empty. For example,
	 * after setTimeout(0) the timeout is still reported as unset.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return SQL_STATEMENT_EDEFAULT == null ? sqlStatement != null : !SQL_STATEMENT_EDEFAULT.equals(sqlStatement);
			case 1:
				return timeout != TIMEOUT_EDEFAULT;
			case 2:
				return preparedParameters != null && !preparedParameters.isEmpty();
			case 3:
				return overrideTx != OVERRIDE_TX_EDEFAULT;
			case 4:
				return interpretEmptyStringAsNull != INTERPRET_EMPTY_STRING_AS_NULL_EDEFAULT;
			case 5:
				return SHARED_RESOURCE_PROPERTY_EDEFAULT == null ? sharedResourceProperty != null : !SHARED_RESOURCE_PROPERTY_EDEFAULT.equals(sharedResourceProperty);
			case 6:
				return objects != null && !objects.isEmpty();
			case 7:
				return arrays != null && !arrays.isEmpty();
			case 8:
				return THREAD_POOL_EDEFAULT == null ? threadPool != null : !THREAD_POOL_EDEFAULT.equals(threadPool);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Appends the scalar fields to the base description. A proxy returns only the base text, and
	 * the three lists are never printed.
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (sqlStatement: ");
		result.append(sqlStatement);
		result.append(", timeout: ");
		result.append(timeout);
		result.append(", overrideTx: ");
		result.append(overrideTx);
		result.append(", interpretEmptyStringAsNull: ");
		result.append(interpretEmptyStringAsNull);
		result.append(", sharedResourceProperty: ");
		result.append(sharedResourceProperty);
		result.append(", threadPool: ");
		result.append(threadPool);
		result.append(')');
		return result.toString();
	}

}
