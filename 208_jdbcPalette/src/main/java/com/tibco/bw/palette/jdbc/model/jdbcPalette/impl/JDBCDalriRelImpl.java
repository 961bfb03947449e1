package com.tibco.bw.palette.jdbc.model.jdbcPalette.impl;

import com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCDalriRel;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JdbcPalettePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>JDBC Get Connection Activity</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCDalriRelImpl#getSharedResourceProperty <em>Shared Resource Property</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCDalriRelImpl#isOverrideTx <em>Override Tx</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCDalriRelImpl#isOverrideSR <em>Override SR</em>}</li>
 * </ul>
 */
public class JDBCDalriRelImpl extends EObjectImpl implements JDBCDalriRel {
	/**
	 * The default value of the '{@link #getSharedResourceProperty() <em>Shared Resource Property</em>}' attribute.
	 * @see #getSharedResourceProperty()
	 */
	protected static final String SHARED_RESOURCE_PROPERTY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSharedResourceProperty() <em>Shared Resource Property</em>}' attribute.
	 * @see #getSharedResourceProperty()
	 */
	protected String sharedResourceProperty = SHARED_RESOURCE_PROPERTY_EDEFAULT;

	/**
	 * The default value of the '{@link #isOverrideTx() <em>Override Tx</em>}' attribute.
	 * @see #isOverrideTx()
	 */
	protected static final boolean OVERRIDE_TX_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isOverrideTx() <em>Override Tx</em>}' attribute.
	 * @see #isOverrideTx()
	 */
	protected boolean overrideTx = OVERRIDE_TX_EDEFAULT;

	/**
	 * The default value of the '{@link #isOverrideSR() <em>Override SR</em>}' attribute.
	 * @see #isOverrideSR()
	 */
	protected static final boolean OVERRIDE_SR_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isOverrideSR() <em>Override SR</em>}' attribute.
	 * @see #isOverrideSR()
	 */
	protected boolean overrideSR = OVERRIDE_SR_EDEFAULT;

	protected JDBCDalriRelImpl() {
		super();
	}

	/**
	 * Feature IDs here are numbered for this class alone: 0 shared resource property, 1 override
	 * tx, 2 override SR. In the call-procedure activity, override tx is 7 and override SR is 14,
	 * so IDs must not be copied between the two classes.
	 */
	@Override
	protected EClass eStaticClass() {
		return JdbcPalettePackage.Literals.JDBC_GET_CONNECTION_ACTIVITY;
	}

	public String getSharedResourceProperty() {
		return sharedResourceProperty;
	}

	/**
	 * Stores the value first, then notifies under feature 0 only when a listener is attached. The
	 * notification is sent even when the value is unchanged.
	 */
	public void setSharedResourceProperty(String newSharedResourceProperty) {
		String oldSharedResourceProperty = sharedResourceProperty;
		sharedResourceProperty = newSharedResourceProperty;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldSharedResourceProperty, sharedResourceProperty));
	}

	public boolean isOverrideTx() {
		return overrideTx;
	}

	public void setOverrideTx(boolean newOverrideTx) {
		boolean oldOverrideTx = overrideTx;
		overrideTx = newOverrideTx;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldOverrideTx, overrideTx));
	}

	public boolean isOverrideSR() {
		return overrideSR;
	}

	public void setOverrideSR(boolean newOverrideSR) {
		boolean oldOverrideSR = overrideSR;
		overrideSR = newOverrideSR;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldOverrideSR, overrideSR));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getSharedResourceProperty();
			case 1:
				return isOverrideTx();
			case 2:
				return isOverrideSR();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Both boolean features unbox the argument, so null throws NullPointerException. Any other ID
	 * goes to the superclass.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setSharedResourceProperty((String)newValue);
				return;
			case 1:
				setOverrideTx((Boolean)newValue);
				return;
			case 2:
				setOverrideSR((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setSharedResourceProperty(SHARED_RESOURCE_PROPERTY_EDEFAULT);
				return;
			case 1:
				setOverrideTx(OVERRIDE_TX_EDEFAULT);
				return;
			case 2:
				setOverrideSR(OVERRIDE_SR_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Set means different from the default, so a null property or a false flag reports unset.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return SHARED_RESOURCE_PROPERTY_EDEFAULT == null ? sharedResourceProperty != null : !SHARED_RESOURCE_PROPERTY_EDEFAULT.equals(sharedResourceProperty);
			case 1:
				return overrideTx != OVERRIDE_TX_EDEFAULT;
			case 2:
				return overrideSR != OVERRIDE_SR_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy prints only the superclass text and no attribute values.
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (sharedResourceProperty: ");
		result.append(sharedResourceProperty);
		result.append(", overrideTx: ");
		result.append(overrideTx);
		result.append(", overrideSR: ");
		result.append(overrideSR);
		result.append(')');
		return result.toString();
	}

} //JDBCDalriRelImpl
