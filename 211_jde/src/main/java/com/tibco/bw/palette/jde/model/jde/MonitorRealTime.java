package com.tibco.bw.palette.jde.model.jde;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Monitor Real Time</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.jde.model.jde.MonitorRealTime#getRealTimeEvent <em>Real Time Event</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.palette.jde.model.jde.JdePackage#getMonitorRealTime()
 */
public interface MonitorRealTime extends AbstractObject {
	/**
	 * Returns the value of the '<em><b>Real Time Event</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Real Time Event</em>' attribute.
	 * @see #setRealTimeEvent(String)
	 * @see com.tibco.bw.palette.jde.model.jde.JdePackage#getMonitorRealTime_RealTimeEvent()
	 * @model
	 * @generated
	 */
	String getRealTimeEvent();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.jde.model.jde.MonitorRealTime#getRealTimeEvent <em>Real Time Event</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Real Time Event</em>' attribute.
	 * @see #getRealTimeEvent()
	 * @generated
	 */
	void setRealTimeEvent(String value);

} // MonitorRealTime
