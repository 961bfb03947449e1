package com.tibco.bw.palette.siebel.model.siebel.impl;

import com.tibco.bw.palette.siebel.model.siebel.SiebelEventProcess;
import com.tibco.bw.palette.siebel.model.siebel.SiebelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Siebel Event Process</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.siebel.model.siebel.impl.SiebelEventProcessImpl#getSiebelObjectType <em>Siebel Object Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.siebel.model.siebel.impl.SiebelEventProcessImpl#isPublishAsXML <em>Publish As XML</em>}</li>
 * </ul>
 */
public class SiebelEventProcessImpl extends AbstractEventListenerImpl implements SiebelEventProcess
{
	/**
	 * The default value of the '{@link #getSiebelObjectType() <em>Siebel Object Type</em>}' attribute.
	 * @see #getSiebelObjectType()
	 */
	protected static final String SIEBEL_OBJECT_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSiebelObjectType() <em>Siebel Object Type</em>}' attribute.
	 * @see #getSiebelObjectType()
	 */
	protected String siebelObjectType = SIEBEL_OBJECT_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #isPublishAsXML() <em>Publish As XML</em>}' attribute.
	 * @see #isPublishAsXML()
	 */
	protected static final boolean PUBLISH_AS_XML_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isPublishAsXML() <em>Publish As XML</em>}' attribute.
	 * @see #isPublishAsXML()
	 */
	protected boolean publishAsXML = PUBLISH_AS_XML_EDEFAULT;

	protected SiebelEventProcessImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return SiebelPackage.Literals.SIEBEL_EVENT_PROCESS;
	}

	@Override
	public String getSiebelObjectType()
	{
		return siebelObjectType;
	}

	@Override
	public void setSiebelObjectType(String newSiebelObjectType)
	{
		String oldSiebelObjectType = siebelObjectType;
		siebelObjectType = newSiebelObjectType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldSiebelObjectType, siebelObjectType));
	}

	@Override
	public boolean isPublishAsXML()
	{
		return publishAsXML;
	}

	@Override
	public void setPublishAsXML(boolean newPublishAsXML)
	{
		boolean oldPublishAsXML = publishAsXML;
		publishAsXML = newPublishAsXML;
		// ID 13 must stay equal to the publishAsXML case in the reflective switches below.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldPublishAsXML, publishAsXML));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		// Here 12 is siebelObjectType and 13 is publishAsXML, the reverse of
		// SiebelEventInvocationImpl. IDs are per class, so switch cases must not be copied between
		// the two.
		switch (featureID)
		{
			case 12:
				return getSiebelObjectType();
			case 13:
				return isPublishAsXML();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case 12:
				setSiebelObjectType((String)newValue);
				return;
			case 13:
				// Unboxing means a null value throws NullPointerException. eUnset is the way to
				// restore false.
				setPublishAsXML((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID)
	{
		// Both resets go through the setters, so listeners are notified of the default value.
		switch (featureID)
		{
			case 12:
				setSiebelObjectType(SIEBEL_OBJECT_TYPE_EDEFAULT);
				return;
			case 13:
				setPublishAsXML(PUBLISH_AS_XML_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case 12:
				// The default is null, so any non-null type name, even an empty one, counts as
				// set.
				return SIEBEL_OBJECT_TYPE_EDEFAULT == null ? siebelObjectType != null : !SIEBEL_OBJECT_TYPE_EDEFAULT.equals(siebelObjectType);
			case 13:
				return publishAsXML != PUBLISH_AS_XML_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString()
	{
		// A proxy prints only the superclass form, because its attributes have not been resolved.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (siebelObjectType: ");
		result.append(siebelObjectType);
		result.append(", publishAsXML: ");
		result.append(publishAsXML);
		result.append(')');
		return result.toString();
	}

} //SiebelEventProcessImpl
