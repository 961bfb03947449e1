package com.tibco.bw.palette.ldap.model.ldap.impl;

import com.tibco.bw.palette.ldap.model.ldap.LdapPackage;
import com.tibco.bw.palette.ldap.model.ldap.Monitor;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object ' <em><b>Monitor</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.palette.ldap.model.ldap.impl.MonitorImpl#getFilter <em>Filter</em>}</li>
 * <li>{@link com.tibco.bw.palette.ldap.model.ldap.impl.MonitorImpl#getInterval <em>Interval</em>}</li>
 * <li>{@link com.tibco.bw.palette.ldap.model.ldap.impl.MonitorImpl#isEnableMonitorAttributes <em>Enable Monitor Attributes</em>}</li>
 * <li>{@link com.tibco.bw.palette.ldap.model.ldap.impl.MonitorImpl#getMonitorAttributes <em>Monitor Attributes</em>}</li>
 * </ul>
 * </p>
 */
public class MonitorImpl extends AbstractObjectImpl implements Monitor {
    /**
     * The default value of the '{@link #getFilter() <em>Filter</em>}' attribute.
     */
    protected static final String FILTER_EDEFAULT = null;
    
    /**
     * The cached value of the '{@link #getFilter() <em>Filter</em>}' attribute.
     */
    protected String filter = FILTER_EDEFAULT;
    
    /**
     * The default value of the '{@link #getInterval() <em>Interval</em>}' attribute.
     */
    protected static final int INTERVAL_EDEFAULT = 500;
    
    /**
     * The cached value of the '{@link #getInterval() <em>Interval</em>}' attribute.
     */
    protected int interval = INTERVAL_EDEFAULT;
    
    /**
     * The default value of the '{@link #isEnableMonitorAttributes() <em>Enable Monitor Attributes</em>}' attribute.
     */
    protected static final boolean ENABLE_MONITOR_ATTRIBUTES_EDEFAULT = false;
    
    /**
     * The cached value of the '{@link #isEnableMonitorAttributes() <em>Enable Monitor Attributes</em>}' attribute.
     */
    protected boolean enableMonitorAttributes = ENABLE_MONITOR_ATTRIBUTES_EDEFAULT;
    
    /**
     * The default value of the '{@link #getMonitorAttributes() <em>Monitor Attributes</em>}' attribute.
     */
    protected static final String MONITOR_ATTRIBUTES_EDEFAULT = null;
    
    /**
     * The cached value of the '{@link #getMonitorAttributes() <em>Monitor Attributes</em>}' attribute.
     */
    protected String monitorAttributes = MONITOR_ATTRIBUTES_EDEFAULT;
    
    /**
     * Protected: code outside this package and its subclasses obtains instances through
     * LdapFactory.createMonitor.
     */
    protected MonitorImpl() {
	super();
    }
    
    @Override
    protected EClass eStaticClass() {
	// Ties this object to the MONITOR classifier, whose metadata defines feature IDs 7 to 10.
	return LdapPackage.Literals.MONITOR;
    }
    
    public String getFilter() {
	return filter;
    }
    
    public void setFilter(String newFilter) {
	String oldFilter = filter;
	filter = newFilter;
	if (eNotificationRequired())
	    eNotify(new ENotificationImpl(this, Notification.SET, 7,
		    oldFilter, filter));
    }
    
    public int getInterval() {
	return interval;
    }
    
    /**
     * No range check: zero and negative intervals are stored as given. Notifies under ID 8.
     */
    public void setInterval(int newInterval) {
	int oldInterval = interval;
	interval = newInterval;
	if (eNotificationRequired())
	    eNotify(new ENotificationImpl(this, Notification.SET, 8,
		    oldInterval, interval));
    }
    
    public boolean isEnableMonitorAttributes() {
	return enableMonitorAttributes;
    }
    
    /**
     * This flag is stored separately from monitorAttributes. Clearing it leaves any stored
     * attribute string in place.
     */
    public void setEnableMonitorAttributes(boolean newEnableMonitorAttributes) {
	boolean oldEnableMonitorAttributes = enableMonitorAttributes;
	enableMonitorAttributes = newEnableMonitorAttributes;
	if (eNotificationRequired())
	    eNotify(new ENotificationImpl(this, Notification.SET,
		    9, oldEnableMonitorAttributes,
		    enableMonitorAttributes));
    }
    
    public String getMonitorAttributes() {
	return monitorAttributes;
    }
    
    /**
     * Notifies under ID 10, the last local feature, matching the reflective switch cases.
     */
    public void setMonitorAttributes(String newMonitorAttributes) {
	String oldMonitorAttributes = monitorAttributes;
	monitorAttributes = newMonitorAttributes;
	if (eNotificationRequired())
	    eNotify(new ENotificationImpl(this, Notification.SET,
		    10, oldMonitorAttributes,
		    monitorAttributes));
    }
    
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
	// IDs 7 to 10 are local. Any other ID is handled by AbstractObjectImpl.
	switch (featureID) {
	case 7:
	    return getFilter();
	case 8:
	    return getInterval();
	case 9:
	    return isEnableMonitorAttributes();
	case 10:
	    return getMonitorAttributes();
	}
	return super.eGet(featureID, resolve, coreType);
    }
    
    @Override
    public void eSet(int featureID, Object newValue) {
	// setInterval needs a non-null Integer and setEnableMonitorAttributes a non-null Boolean. A
	// null value fails when it is unboxed.
	switch (featureID) {
	case 7:
	    setFilter((String)newValue);
	    return;
	case 8:
	    setInterval((Integer)newValue);
	    return;
	case 9:
	    setEnableMonitorAttributes((Boolean)newValue);
	    return;
	case 10:
	    setMonitorAttributes((String)newValue);
	    return;
	}
	super.eSet(featureID, newValue);
    }
    
    @Override
    public void eUnset(int featureID) {
	// Unset puts interval back to 500 rather than 0, keeping it in line with the field's initial
	// value.
	switch (featureID) {
	case 7:
	    setFilter(FILTER_EDEFAULT);
	    return;
	case 8:
	    setInterval(INTERVAL_EDEFAULT);
	    return;
	case 9:
	    setEnableMonitorAttributes(ENABLE_MONITOR_ATTRIBUTES_EDEFAULT);
	    return;
	case 10:
	    setMonitorAttributes(MONITOR_ATTRIBUTES_EDEFAULT);
	    return;
	}
	super.eUnset(featureID);
    }
    
    @Override
    public boolean eIsSet(int featureID) {
	// "Set" means differs from the default, compared case by case below.
	switch (featureID) {
	case 7:
	    return FILTER_EDEFAULT == null ? filter != null : !FILTER_EDEFAULT.equals(filter);
	case 8:
	    // The default is 500, so setInterval(500) reads as unset while setInterval(0) reads as
	    // set.
	    return interval != INTERVAL_EDEFAULT;
	case 9:
	    return enableMonitorAttributes != ENABLE_MONITOR_ATTRIBUTES_EDEFAULT;
	case 10:
	    // With a null default, any non-null string counts as set, including an empty one.
	    return MONITOR_ATTRIBUTES_EDEFAULT == null ? monitorAttributes != null
		    : !MONITOR_ATTRIBUTES_EDEFAULT.equals(monitorAttributes);
	}
	return super.eIsSet(featureID);
    }
    
    @Override
    public String toString() {
	// A proxy prints only the base form, without attribute values.
	if (eIsProxy())
	    return super.toString();
	
	StringBuffer result = new StringBuffer(super.toString());
	// Null strings are appended as the text "null", so the printed output cannot tell null from
	// that literal.
	result.append(" (filter: "); //$NON-NLS-1$
	result.append(filter);
	result.append(", interval: "); //$NON-NLS-1$
	result.append(interval);
	result.append(", enableMonitorAttributes: "); //$NON-NLS-1$
	result.append(enableMonitorAttributes);
	result.append(", monitorAttributes: "); //$NON-NLS-1$
	result.append(monitorAttributes);
	result.append(')');
	return result.toString();
    }
    
} // MonitorImpl
