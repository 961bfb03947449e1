/*
 * Holds a single string attribute that starts as null, for the render side of the parse package.
 * Typed access goes through getDataFormat and setDataFormat, and the reflective eGet, eSet, eUnset
 * and eIsSet methods route the matching feature ID through those same two methods. Because of
 * this, every change raises one SET notification when listeners are attached. An attribute that is
 * unset, or set to null, reports as not set.
 */
package com.tibco.bw.palette.parse.model.parse.impl;

import com.tibco.bw.palette.parse.model.parse.ParsePackage;
import com.tibco.bw.palette.parse.model.parse.RenderData;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Render Data</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.parse.model.parse.impl.RenderDataImpl#getDataFormat <em>Data Format</em>}</li>
 * </ul>
 * </p>
 */
public class RenderDataImpl extends EObjectImpl implements RenderData {
	/**
	 * The default value of the '{@link #getDataFormat() <em>Data Format</em>}' attribute.
	 * @see #getDataFormat()
	 */
	protected static final String DATA_FORMAT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDataFormat() <em>Data Format</em>}' attribute.
	 * @see #getDataFormat()
	 */
	protected String dataFormat = DATA_FORMAT_EDEFAULT;

	/**
	 * Protected, so the factory's createRenderData is the normal way to get an instance;
	 * dataFormat starts at null.
	 */
	protected RenderDataImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// The RENDER_DATA metaclass defines the feature ID used in the reflective switches below.
		return ParsePackage.Literals.RENDER_DATA;
	}

	@Override
	public String getDataFormat() {
		return dataFormat;
	}

	@Override
	public void setDataFormat(String newDataFormat) {
		// The old value is kept so the notification reports the transition, for example null to a
		// format string.
		String oldDataFormat = dataFormat;
		dataFormat = newDataFormat;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ParsePackage.RENDER_DATA__DATA_FORMAT, oldDataFormat, dataFormat));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Any other feature ID is passed to the superclass.
		switch (featureID) {
			case ParsePackage.RENDER_DATA__DATA_FORMAT:
				return getDataFormat();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ParsePackage.RENDER_DATA__DATA_FORMAT:
				// The cast accepts null; any non-String value throws ClassCastException.
				setDataFormat((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ParsePackage.RENDER_DATA__DATA_FORMAT:
				// Resetting through the setter notifies listeners with null as the new value.
				setDataFormat(DATA_FORMAT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ParsePackage.RENDER_DATA__DATA_FORMAT:
				// The default is null, so this is simply dataFormat != null; an empty string still
				// counts as set.
				return DATA_FORMAT_EDEFAULT == null ? dataFormat != null : !DATA_FORMAT_EDEFAULT.equals(dataFormat);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// For a proxy, the base description is returned without the attribute.
		if (eIsProxy()) return super.toString();

		// A new instance prints the base text followed by " (dataFormat: null)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (dataFormat: ");
		result.append(dataFormat);
		result.append(')');
		return result.toString();
	}

} //RenderDataImpl
