package com.tibco.bw.palette.amazons3.model.amazons3.impl;

import com.tibco.bw.palette.amazons3.model.amazons3.Amazons3Package;
import com.tibco.bw.palette.amazons3.model.amazons3.Delete;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 *
 * An implementation of the model object ' <em><b>Delete</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.palette.amazons3.model.amazons3.impl.DeleteImpl#isDeleteonlyifempty <em>Deleteonlyifempty</em>}</li>
 * </ul>
 * </p>
 *
 */
public class DeleteImpl extends BaseImpl implements Delete {

	protected DeleteImpl(){
		super();
	}

	@Override
	protected EClass eStaticClass(){
		return Amazons3Package.Literals.DELETE;
	}

	/**
	 *
	 * The default value of the '{@link #isDeleteonlyifempty() <em>Deleteonlyifempty</em>}' attribute.
	 */
	protected static final boolean DELETEONLYIFEMPTY_EDEFAULT=false;

	/**
	 *
	 * The cached value of the '{@link #isDeleteonlyifempty() <em>Deleteonlyifempty</em>}' attribute.
	 */
	protected boolean deleteonlyifempty=DELETEONLYIFEMPTY_EDEFAULT;

	/**
	 *
	 * Returns the value of the 'Deleteonlyifempty' attribute.
	 *
	 * @return the value of the 'Deleteonlyifempty' attribute.
	 */
	public boolean isDeleteonlyifempty(){
		return deleteonlyifempty;
	}

	/**
	 *
	 * Sets the value of the '{@link Delete#isDeleteonlyifempty() <em>Deleteonlyifempty</em>}' attribute.
	 */
	public void setDeleteonlyifempty(boolean newDeleteonlyifempty){
		// The old value is kept so the notification reports the change under feature ID 3, the
		// first ID after Base's 0 to 2.
		boolean oldDeleteonlyifempty=deleteonlyifempty;
		deleteonlyifempty=newDeleteonlyifempty;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldDeleteonlyifempty, deleteonlyifempty));
		}
	}

	@Override
	public Object eGet(int featureID,boolean resolve,boolean coreType){
		switch (featureID){
		case 3:
			// Returned boxed as a Boolean.
			return isDeleteonlyifempty();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID,Object newValue){
		switch (featureID){
		case 3:
			// newValue must be a non-null Boolean because it is unboxed here.
			setDeleteonlyifempty((Boolean)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID){
		switch (featureID){
		case 3:
			setDeleteonlyifempty(DELETEONLYIFEMPTY_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID){
		switch (featureID){
		case 3:
			// Compared with the false default, so a value explicitly set to false reads as not
			// set.
			return deleteonlyifempty!=DELETEONLYIFEMPTY_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString(){
		if (eIsProxy()) return super.toString();

		// The output is BaseImpl's text followed by a second parenthesized group for this class.
		StringBuffer result=new StringBuffer(super.toString());
		result.append(" (deleteonlyifempty: "); //$NON-NLS-1$
		result.append(deleteonlyifempty);
		result.append(')');
		return result.toString();
	}

} //DeleteImpl
