package com.tibco.bw.palette.jde.model.jde.impl;

import com.tibco.bw.palette.jde.model.jde.JdePackage;
import com.tibco.bw.palette.jde.model.jde.MonitorRealTime;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Monitor
 * Real Time</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.palette.jde.model.jde.impl.MonitorRealTimeImpl#getRealTimeEvent
 * <em>Real Time Event</em>}</li>
 * </ul>
 * </p>
 * 
 */
public class MonitorRealTimeImpl extends AbstractObjectImpl implements MonitorRealTime
{
	/**
	 * The default value of the '{@link #getRealTimeEvent() <em>Real Time Event</em>}' attribute.
	 * 
	 * @see #getRealTimeEvent()
	 */
	protected static final String REAL_TIME_EVENT_EDEFAULT = null;
	
	/**
	 * The cached value of the '{@link #getRealTimeEvent() <em>Real Time Event</em>}' attribute.
	 * 
	 * @see #getRealTimeEvent()
	 */
	protected String realTimeEvent = REAL_TIME_EVENT_EDEFAULT;
	
	protected MonitorRealTimeImpl()
	{
		super();
	}
	
	@Override
	protected EClass eStaticClass()
	{
		// Ties this object to the MonitorRealTime class that JdePackageImpl builds.
		return JdePackage.Literals.MONITOR_REAL_TIME;
	}
	
	public String getRealTimeEvent()
	{
		return realTimeEvent;
	}
	
	public void setRealTimeEvent(String newRealTimeEvent)
	{
		String oldRealTimeEvent = realTimeEvent;
		realTimeEvent = newRealTimeEvent;
		// Notification id 3 must match the feature id used in eGet and in JdePackageImpl. Ids 0 to
		// 2 belong to AbstractObject.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldRealTimeEvent, realTimeEvent));
	}
	
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			case 3:
				return getRealTimeEvent();
		}
		// Ids 0 to 2, and any others, are handled by AbstractObjectImpl.
		return super.eGet(featureID, resolve, coreType);
	}
	
	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case 3:
				setRealTimeEvent((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}
	
	@Override
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			case 3:
				setRealTimeEvent(REAL_TIME_EVENT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}
	
	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case 3:
				// With a null default, the attribute counts as set whenever it is non-null, so
				// eUnset (which writes null) makes it unset.
				return REAL_TIME_EVENT_EDEFAULT == null ? realTimeEvent != null : !REAL_TIME_EVENT_EDEFAULT.equals(realTimeEvent);
		}
		return super.eIsSet(featureID);
	}
	
	@Override
	public String toString()
	{
		// A proxy prints only the base form, without attribute values.
		if (eIsProxy())
			return super.toString();
		
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (realTimeEvent: ");
		result.append(realTimeEvent);
		result.append(')');
		return result.toString();
	}
	
}
