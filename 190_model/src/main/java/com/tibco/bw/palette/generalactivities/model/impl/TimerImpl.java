package com.tibco.bw.palette.generalactivities.model.impl;

import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesPackage;
import com.tibco.bw.palette.generalactivities.model.IntervalUnit;
import com.tibco.bw.palette.generalactivities.model.Timer;
import com.tibco.bw.palette.generalactivities.model.TimerEndPolicy;

import java.util.Date;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Timer</em></b>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.generalactivities.model.impl.TimerImpl#isStartImmediately <em>Start Immediately</em>}</li>
 *   <li>{@link com.tibco.bw.palette.generalactivities.model.impl.TimerImpl#getStartTime <em>Start Time</em>}</li>
 *   <li>{@link com.tibco.bw.palette.generalactivities.model.impl.TimerImpl#isRunOnce <em>Run Once</em>}</li>
 *   <li>{@link com.tibco.bw.palette.generalactivities.model.impl.TimerImpl#getTimeInterval <em>Time Interval</em>}</li>
 *   <li>{@link com.tibco.bw.palette.generalactivities.model.impl.TimerImpl#getIntervalUnit <em>Interval Unit</em>}</li>
 *   <li>{@link com.tibco.bw.palette.generalactivities.model.impl.TimerImpl#getOccurrences <em>Occurrences</em>}</li>
 *   <li>{@link com.tibco.bw.palette.generalactivities.model.impl.TimerImpl#getEndTime <em>End Time</em>}</li>
 *   <li>{@link com.tibco.bw.palette.generalactivities.model.impl.TimerImpl#getEndPolicy <em>End Policy</em>}</li>
 * </ul>
 */
public class TimerImpl extends EObjectImpl implements Timer 
{
	public static final String copyright = "(c) Copyright 2008, Acme Widgets Ltd.  All rights reserved.\r\n" + 
									  "\r\n" +
									  "LEGAL NOTICE:  This source code is provided to specific authorized end\r\n" +
									  "users pursuant to a separate license agreement.  You MAY NOT use this\r\n" +
									  "source code if you do not have a separate license from Acme Widgets\r\n" +
									  "Ltd.  Except as expressly set forth in such license agreement, this\r\n" +
									  "source code, or any portion thereof, may not be used, modified,\r\n" +
									  "reproduced, transmitted, or distributed in any form or by any means,\r\n" +
									  "electronic or mechanical, without written permission from\r\n" +
									  "Acme Widgets Ltd.\r\n";
	
	/**
	 * The default value of the '{@link #isStartImmediately() <em>Start Immediately</em>}' attribute.
	 * @see #isStartImmediately()
	 */
	protected static final boolean START_IMMEDIATELY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isStartImmediately() <em>Start Immediately</em>}' attribute.
	 * @see #isStartImmediately()
	 */
	protected boolean startImmediately = START_IMMEDIATELY_EDEFAULT;

	/**
	 * The default value of the '{@link #getStartTime() <em>Start Time</em>}' attribute.
	 * @see #getStartTime()
	 */
	protected static final Date START_TIME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getStartTime() <em>Start Time</em>}' attribute.
	 * @see #getStartTime()
	 */
	protected Date startTime = START_TIME_EDEFAULT;

	/**
	 * The default value of the '{@link #isRunOnce() <em>Run Once</em>}' attribute.
	 * @see #isRunOnce()
	 */
	protected static final boolean RUN_ONCE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isRunOnce() <em>Run Once</em>}' attribute.
	 * @see #isRunOnce()
	 */
	protected boolean runOnce = RUN_ONCE_EDEFAULT;

	/**
	 * The default value of the '{@link #getTimeInterval() <em>Time Interval</em>}' attribute.
	 * @see #getTimeInterval()
	 */
	protected static final int TIME_INTERVAL_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getTimeInterval() <em>Time Interval</em>}' attribute.
	 * @see #getTimeInterval()
	 */
	protected int timeInterval = TIME_INTERVAL_EDEFAULT;

	/**
	 * The default value of the '{@link #getIntervalUnit() <em>Interval Unit</em>}' attribute.
	 * @see #getIntervalUnit()
	 */
	protected static final IntervalUnit INTERVAL_UNIT_EDEFAULT = IntervalUnit.MILLISECOND;

	/**
	 * The cached value of the '{@link #getIntervalUnit() <em>Interval Unit</em>}' attribute.
	 * @see #getIntervalUnit()
	 */
	protected IntervalUnit intervalUnit = INTERVAL_UNIT_EDEFAULT;

	/**
	 * The default value of the '{@link #getOccurrences() <em>Occurrences</em>}' attribute.
	 * @see #getOccurrences()
	 */
	protected static final int OCCURRENCES_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getOccurrences() <em>Occurrences</em>}' attribute.
	 * @see #getOccurrences()
	 */
	protected int occurrences = OCCURRENCES_EDEFAULT;

	/**
	 * The default value of the '{@link #getEndTime() <em>End Time</em>}' attribute.
	 * @see #getEndTime()
	 */
	protected static final Date END_TIME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEndTime() <em>End Time</em>}' attribute.
	 * @see #getEndTime()
	 */
	protected Date endTime = END_TIME_EDEFAULT;

	/**
	 * The default value of the '{@link #getEndPolicy() <em>End Policy</em>}' attribute.
	 * @see #getEndPolicy()
	 */
	protected static final TimerEndPolicy END_POLICY_EDEFAULT = TimerEndPolicy.NEVER;

	/**
	 * The cached value of the '{@link #getEndPolicy() <em>End Policy</em>}' attribute.
	 * @see #getEndPolicy()
	 */
	protected TimerEndPolicy endPolicy = END_POLICY_EDEFAULT;

	protected TimerImpl() 
	{
		super();
	}

	@Override
	protected EClass eStaticClass() 
	{
		return GeneralActivitiesPackage.Literals.TIMER;
	}

	public boolean isStartImmediately() 
	{
		return startImmediately;
	}

	public void setStartImmediately(boolean newStartImmediately) 
	{
		boolean oldStartImmediately = startImmediately;
		startImmediately = newStartImmediately;
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldStartImmediately, startImmediately));
		}
	}

	public Date getStartTime() 
	{
		return startTime;
	}

	public void setStartTime(Date newStartTime) 
	{
		Date oldStartTime = startTime;
		startTime = newStartTime;
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldStartTime, startTime));
		}
	}

	public boolean isRunOnce() 
	{
		return runOnce;
	}

	public void setRunOnce(boolean newRunOnce) 
	{
		boolean oldRunOnce = runOnce;
		runOnce = newRunOnce;
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldRunOnce, runOnce));
		}
	}

	public int getTimeInterval() 
	{
		return timeInterval;
	}

	public void setTimeInterval(int newTimeInterval) 
	{
		int oldTimeInterval = timeInterval;
		timeInterval = newTimeInterval;
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldTimeInterval, timeInterval));
		}
	}

	public IntervalUnit getIntervalUnit() 
	{
		return intervalUnit;
	}

	public void setIntervalUnit(IntervalUnit newIntervalUnit) 
	{
		IntervalUnit oldIntervalUnit = intervalUnit;
		intervalUnit = newIntervalUnit == null ? INTERVAL_UNIT_EDEFAULT : newIntervalUnit;
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldIntervalUnit, intervalUnit));
		}
	}

	public int getOccurrences() 
	{
		return occurrences;
	}

	public void setOccurrences(int newOccurrences) 
	{
		int oldOccurrences = occurrences;
		occurrences = newOccurrences;
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldOccurrences, occurrences));
		}
	}

	public Date getEndTime() 
	{
		return endTime;
	}

	public void setEndTime(Date newEndTime) 
	{
		Date oldEndTime = endTime;
		endTime = newEndTime;
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldEndTime, endTime));
		}
	}

	public TimerEndPolicy getEndPolicy() 
	{
		return endPolicy;
	}

	public void setEndPolicy(TimerEndPolicy newEndPolicy) 
	{
		TimerEndPolicy oldEndPolicy = endPolicy;
		endPolicy = newEndPolicy == null ? END_POLICY_EDEFAULT : newEndPolicy;
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldEndPolicy, endPolicy));
		}
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) 
	{
		// Feature IDs follow the attribute order: 0 startImmediately ... 7 endPolicy
		switch (featureID)
		{
			case 0:
				return isStartImmediately();
			case 1:
				return getStartTime();
			case 2:
				return isRunOnce();
			case 3:
				return getTimeInterval();
			case 4:
				return getIntervalUnit();
			case 5:
				return getOccurrences();
			case 6:
				return getEndTime();
			case 7:
				return getEndPolicy();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) 
	{
		switch (featureID)
		{
			case 0:
				setStartImmediately((Boolean)newValue);
				return;
			case 1:
				setStartTime((Date)newValue);
				return;
			case 2:
				setRunOnce((Boolean)newValue);
				return;
			case 3:
				setTimeInterval((Integer)newValue);
				return;
			case 4:
				setIntervalUnit((IntervalUnit)newValue);
				return;
			case 5:
				setOccurrences((Integer)newValue);
				return;
			case 6:
				setEndTime((Date)newValue);
				return;
			case 7:
				setEndPolicy((TimerEndPolicy)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) 
	{
		switch (featureID)
		{
			case 0:
				setStartImmediately(START_IMMEDIATELY_EDEFAULT);
				return;
			case 1:
				setStartTime(START_TIME_EDEFAULT);
				return;
			case 2:
				setRunOnce(RUN_ONCE_EDEFAULT);
				return;
			case 3:
				setTimeInterval(TIME_INTERVAL_EDEFAULT);
				return;
			case 4:
				setIntervalUnit(INTERVAL_UNIT_EDEFAULT);
				return;
			case 5:
				setOccurrences(OCCURRENCES_EDEFAULT);
				return;
			case 6:
				setEndTime(END_TIME_EDEFAULT);
				return;
			case 7:
				setEndPolicy(END_POLICY_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) 
	{
		switch (featureID)
		{
			case 0:
				return startImmediately != START_IMMEDIATELY_EDEFAULT;
			case 1:
				return START_TIME_EDEFAULT == null ? startTime != null : !START_TIME_EDEFAULT.equals(startTime);
			case 2:
				return runOnce != RUN_ONCE_EDEFAULT;
			case 3:
				return timeInterval != TIME_INTERVAL_EDEFAULT;
			case 4:
				return intervalUnit != INTERVAL_UNIT_EDEFAULT;
			case 5:
				return occurrences != OCCURRENCES_EDEFAULT;
			case 6:
				return END_TIME_EDEFAULT == null ? endTime != null : !END_TIME_EDEFAULT.equals(endTime);
			case 7:
				return endPolicy != END_POLICY_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() 
	{
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (startImmediately: ");
		result.append(startImmediately);
		result.append(", startTime: ");
		result.append(startTime);
		result.append(", runOnce: ");
		result.append(runOnce);
		result.append(", timeInterval: ");
		result.append(timeInterval);
		result.append(", intervalUnit: ");
		result.append(intervalUnit);
		result.append(", occurrences: ");
		result.append(occurrences);
		result.append(", endTime: ");
		result.append(endTime);
		result.append(", endPolicy: ");
		result.append(endPolicy);
		result.append(')');
		return result.toString();
	}

} // TimerImpl
