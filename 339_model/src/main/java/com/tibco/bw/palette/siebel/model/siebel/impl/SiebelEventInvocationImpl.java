package com.tibco.bw.palette.siebel.model.siebel.impl;

import com.tibco.bw.palette.siebel.model.siebel.SiebelEventInvocation;
import com.tibco.bw.palette.siebel.model.siebel.SiebelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Siebel Event Invocation</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.siebel.model.siebel.impl.SiebelEventInvocationImpl#isPublishAsXML <em>Publish As XML</em>}</li>
 *   <li>{@link com.tibco.bw.palette.siebel.model.siebel.impl.SiebelEventInvocationImpl#getSiebelObjectType <em>Siebel Object Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.siebel.model.siebel.impl.SiebelEventInvocationImpl#getIntegrationObjectChoice <em>Integration Object Choice</em>}</li>
 *   <li>{@link com.tibco.bw.palette.siebel.model.siebel.impl.SiebelEventInvocationImpl#getIntegrationObjectName <em>Integration Object Name</em>}</li>
 * </ul>
 */
public class SiebelEventInvocationImpl extends AbstractEventListenerImpl implements SiebelEventInvocation
{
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
	 * The default value of the '{@link #getIntegrationObjectChoice() <em>Integration Object Choice</em>}' attribute.
	 * @see #getIntegrationObjectChoice()
	 */
	protected static final String INTEGRATION_OBJECT_CHOICE_EDEFAULT = "No";

	/**
	 * The cached value of the '{@link #getIntegrationObjectChoice() <em>Integration Object Choice</em>}' attribute.
	 * @see #getIntegrationObjectChoice()
	 */
	protected String integrationObjectChoice = INTEGRATION_OBJECT_CHOICE_EDEFAULT;

	/**
	 * The default value of the '{@link #getIntegrationObjectName() <em>Integration Object Name</em>}' attribute.
	 * @see #getIntegrationObjectName()
	 */
	protected static final String INTEGRATION_OBJECT_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIntegrationObjectName() <em>Integration Object Name</em>}' attribute.
	 * @see #getIntegrationObjectName()
	 */
	protected String integrationObjectName = INTEGRATION_OBJECT_NAME_EDEFAULT;

	protected SiebelEventInvocationImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return SiebelPackage.Literals.SIEBEL_EVENT_INVOCATION;
	}

	@Override
	public boolean isPublishAsXML()
	{
		return publishAsXML;
	}

	@Override
	public void setPublishAsXML(boolean newPublishAsXML)
	{
		// The old value is captured before the assignment so the notification can report both
		// values. A notification is sent even when the new value equals the old one.
		boolean oldPublishAsXML = publishAsXML;
		publishAsXML = newPublishAsXML;
		// The notification is built only when adapters are listening. Its ID 12 must match the
		// case for this attribute in eGet, eSet, eUnset and eIsSet.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldPublishAsXML, publishAsXML));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldSiebelObjectType, siebelObjectType));
	}

	@Override
	public String getIntegrationObjectChoice()
	{
		return integrationObjectChoice;
	}

	@Override
	public void setIntegrationObjectChoice(String newIntegrationObjectChoice)
	{
		String oldIntegrationObjectChoice = integrationObjectChoice;
		integrationObjectChoice = newIntegrationObjectChoice;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldIntegrationObjectChoice, integrationObjectChoice));
	}

	@Override
	public String getIntegrationObjectName()
	{
		return integrationObjectName;
	}

	@Override
	public void setIntegrationObjectName(String newIntegrationObjectName)
	{
		String oldIntegrationObjectName = integrationObjectName;
		integrationObjectName = newIntegrationObjectName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldIntegrationObjectName, integrationObjectName));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		// IDs 12 to 15 belong to this class and any other ID goes to the superclass. These numbers
		// must stay in step with SiebelPackage and with the IDs passed in the setters'
		// notifications.
		switch (featureID)
		{
			case 12:
				return isPublishAsXML();
			case 13:
				return getSiebelObjectType();
			case 14:
				return getIntegrationObjectChoice();
			case 15:
				return getIntegrationObjectName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case 12:
				// Unboxing means a null value throws NullPointerException instead of restoring
				// false. Use eUnset to restore the default.
				setPublishAsXML((Boolean)newValue);
				return;
			case 13:
				setSiebelObjectType((String)newValue);
				return;
			case 14:
				setIntegrationObjectChoice((String)newValue);
				return;
			case 15:
				setIntegrationObjectName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID)
	{
		// Each feature is reset through its setter, so listeners receive a SET notification that
		// carries the default value.
		switch (featureID)
		{
			case 12:
				setPublishAsXML(PUBLISH_AS_XML_EDEFAULT);
				return;
			case 13:
				setSiebelObjectType(SIEBEL_OBJECT_TYPE_EDEFAULT);
				return;
			case 14:
				setIntegrationObjectChoice(INTEGRATION_OBJECT_CHOICE_EDEFAULT);
				return;
			case 15:
				setIntegrationObjectName(INTEGRATION_OBJECT_NAME_EDEFAULT);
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
				return publishAsXML != PUBLISH_AS_XML_EDEFAULT;
			case 13:
				// With a null default, any non-null value counts as set, including an empty
				// string.
				return SIEBEL_OBJECT_TYPE_EDEFAULT == null ? siebelObjectType != null : !SIEBEL_OBJECT_TYPE_EDEFAULT.equals(siebelObjectType);
			case 14:
				// The default here is "No", not null. So null counts as set and "No" counts as
				// unset. For example, after setIntegrationObjectChoice(null), eIsSet(14) returns
				// true.
				return INTEGRATION_OBJECT_CHOICE_EDEFAULT == null ? integrationObjectChoice != null : !INTEGRATION_OBJECT_CHOICE_EDEFAULT.equals(integrationObjectChoice);
			case 15:
				return INTEGRATION_OBJECT_NAME_EDEFAULT == null ? integrationObjectName != null : !INTEGRATION_OBJECT_NAME_EDEFAULT.equals(integrationObjectName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString()
	{
		// A proxy has not been resolved, so its attribute fields are not shown and only the
		// superclass form is printed.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (publishAsXML: ");
		result.append(publishAsXML);
		result.append(", siebelObjectType: ");
		result.append(siebelObjectType);
		result.append(", integrationObjectChoice: ");
		result.append(integrationObjectChoice);
		result.append(", integrationObjectName: ");
		result.append(integrationObjectName);
		result.append(')');
		return result.toString();
	}

} //SiebelEventInvocationImpl
