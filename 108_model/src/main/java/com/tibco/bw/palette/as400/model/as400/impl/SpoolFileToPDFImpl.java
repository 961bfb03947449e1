/*
 * Holds the settings of one spool-file-to-PDF model object as EMF features 4 to 10, on top of
 * whatever AbstractObjectImpl handles. The settings are a unit of measure, an orientation, four
 * margins kept as strings, and a media size. Typed getters and setters hold the values, and each
 * setter sends a SET notification with the old and new value when listeners need it. The
 * reflective eGet, eSet, eUnset and eIsSet map feature IDs onto those same accessors and pass any
 * other ID to the superclass. The ID numbers in the setters and in the switches must therefore
 * stay in step.
 */
package com.tibco.bw.palette.as400.model.as400.impl;

import com.tibco.bw.palette.as400.model.as400.As400Package;
import com.tibco.bw.palette.as400.model.as400.Orientation;
import com.tibco.bw.palette.as400.model.as400.SpoolFileToPDF;
import com.tibco.bw.palette.as400.model.as400.UnitsOfMeasure;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class SpoolFileToPDFImpl extends AbstractObjectImpl implements SpoolFileToPDF{
	
	/**
	 * Default unit; setUOM also falls back to it when given null, so the setter never stores null
	 * in uom.
	 */
	protected static final UnitsOfMeasure UOM_EDEFAULT = UnitsOfMeasure.INCHES;

	protected UnitsOfMeasure uom = UOM_EDEFAULT;

	protected static final Orientation ORIENT_EDEFAULT = Orientation.PORTRAIT;

	protected Orientation orient = ORIENT_EDEFAULT;

	/**
	 * Margins are kept as text, and eIsSet compares them by equals against these defaults rather
	 * than by identity.
	 */
	protected static final String MARGINE_TOP_EDEFAULT = "1";

	protected String margineTop = MARGINE_TOP_EDEFAULT;

	protected static final String MARGINE_BOTTOM_EDEFAULT = "1";

	protected String margineBottom = MARGINE_BOTTOM_EDEFAULT;

	protected static final String MARGINE_RIGHT_EDEFAULT = "1";

	protected String margineRight = MARGINE_RIGHT_EDEFAULT;

	protected static final String MARGINE_LEFT_EDEFAULT = "1";

	protected String margineLeft = MARGINE_LEFT_EDEFAULT;

	/**
	 * No default media size: mediaSize stays null until set, and eIsSet reports it set only when
	 * it is non-null.
	 */
	protected static final String MEDIA_SIZE_EDEFAULT = null;

	protected String mediaSize = MEDIA_SIZE_EDEFAULT;
	
	protected SpoolFileToPDFImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return As400Package.Literals.SPOOL_FILE_TO_PDF;
    }

    public UnitsOfMeasure getUOM() {
		return uom;
	}

	public void setUOM(UnitsOfMeasure newUOM) {
		UnitsOfMeasure oldUOM = uom;
		// Null is replaced by the default before notifying, so setUOM(null) on an INCHES object
		// sends a notification whose old and new values are both INCHES.
		uom = newUOM == null ? UOM_EDEFAULT : newUOM;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldUOM, uom));
	}

	public Orientation getOrient() {
		return orient;
	}

	public void setOrient(Orientation newOrient) {
		Orientation oldOrient = orient;
		// Same null-to-default fallback as setUOM, here to PORTRAIT.
		orient = newOrient == null ? ORIENT_EDEFAULT : newOrient;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldOrient, orient));
	}

	public String getMargineTop() {
		return margineTop;
	}

	public void setMargineTop(String newMargineTop) {
		String oldMargineTop = margineTop;
		// Unlike the enum setters, margins store null as given; a null margin then counts as set
		// in eIsSet because it differs from "1".
		margineTop = newMargineTop;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldMargineTop, margineTop));
	}

	public String getMargineBottom() {
		return margineBottom;
	}

	public void setMargineBottom(String newMargineBottom) {
		String oldMargineBottom = margineBottom;
		margineBottom = newMargineBottom;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldMargineBottom, margineBottom));
	}

	public String getMargineRight() {
		return margineRight;
	}

	public void setMargineRight(String newMargineRight) {
		String oldMargineRight = margineRight;
		margineRight = newMargineRight;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldMargineRight, margineRight));
	}

	public String getMargineLeft() {
		return margineLeft;
	}

	public void setMargineLeft(String newMargineLeft) {
		String oldMargineLeft = margineLeft;
		margineLeft = newMargineLeft;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldMargineLeft, margineLeft));
	}

	public String getMediaSize() {
		return mediaSize;
	}

	public void setMediaSize(String newMediaSize) {
		String oldMediaSize = mediaSize;
		mediaSize = newMediaSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldMediaSize, mediaSize));
	}

	/**
	 * Returns the current value for IDs 4 to 10; resolve and coreType matter only to the
	 * superclass for other IDs.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 4:
				return getUOM();
			case 5:
				return getOrient();
			case 6:
				return getMargineTop();
			case 7:
				return getMargineBottom();
			case 8:
				return getMargineRight();
			case 9:
				return getMargineLeft();
			case 10:
				return getMediaSize();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Casts newValue to the feature's type, so a value of the wrong type raises
	 * ClassCastException; null is accepted and, for UOM and orientation, becomes the default.
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 4:
				setUOM((UnitsOfMeasure)newValue);
				return;
			case 5:
				setOrient((Orientation)newValue);
				return;
			case 6:
				setMargineTop((String)newValue);
				return;
			case 7:
				setMargineBottom((String)newValue);
				return;
			case 8:
				setMargineRight((String)newValue);
				return;
			case 9:
				setMargineLeft((String)newValue);
				return;
			case 10:
				setMediaSize((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Restores each feature by calling its setter with the default, so listeners are notified just
	 * as for an ordinary set.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
			case 4:
				setUOM(UOM_EDEFAULT);
				return;
			case 5:
				setOrient(ORIENT_EDEFAULT);
				return;
			case 6:
				setMargineTop(MARGINE_TOP_EDEFAULT);
				return;
			case 7:
				setMargineBottom(MARGINE_BOTTOM_EDEFAULT);
				return;
			case 8:
				setMargineRight(MARGINE_RIGHT_EDEFAULT);
				return;
			case 9:
				setMargineLeft(MARGINE_LEFT_EDEFAULT);
				return;
			case 10:
				setMediaSize(MEDIA_SIZE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 4:
				// Enum constants are singletons, so identity comparison is enough here.
				return uom != UOM_EDEFAULT;
			case 5:
				return orient != ORIENT_EDEFAULT;
			case 6:
				// Compares by content: setting the top margin to a new String "1" still reports
				// unset, while null or "2" reports set.
				return MARGINE_TOP_EDEFAULT == null ? margineTop != null : !MARGINE_TOP_EDEFAULT.equals(margineTop);
			case 7:
				return MARGINE_BOTTOM_EDEFAULT == null ? margineBottom != null : !MARGINE_BOTTOM_EDEFAULT.equals(margineBottom);
			case 8:
				return MARGINE_RIGHT_EDEFAULT == null ? margineRight != null : !MARGINE_RIGHT_EDEFAULT.equals(margineRight);
			case 9:
				return MARGINE_LEFT_EDEFAULT == null ? margineLeft != null : !MARGINE_LEFT_EDEFAULT.equals(margineLeft);
			case 10:
				return MEDIA_SIZE_EDEFAULT == null ? mediaSize != null : !MEDIA_SIZE_EDEFAULT.equals(mediaSize);
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		// An unresolved proxy shows only the superclass text, not the feature values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (UOM: ");
		result.append(uom);
		result.append(", Orient: ");
		result.append(orient);
		result.append(", MargineTop: ");
		result.append(margineTop);
		result.append(", MargineBottom: ");
		result.append(margineBottom);
		result.append(", MargineRight: ");
		result.append(margineRight);
		result.append(", MargineLeft: ");
		result.append(margineLeft);
		result.append(", MediaSize: ");
		result.append(mediaSize);
		result.append(')');
		return result.toString();
	}
}
