/*
 * Holds the two string attributes of a FHIR configuration and plugs them into EMF's reflective
 * API. The typed setters store the value and send a SET notification when listeners require it.
 * eGet, eSet, eUnset and eIsSet map the feature IDs from FhirPackage onto those accessors and hand
 * every other ID, such as the inherited substitution bindings, to SubstitutableObjectImpl.
 * Instances come from FhirFactoryImpl, since the constructor is protected.
 */
package com.tibco.bw.sharedresource.fhir.model.fhir.impl;

import com.tibco.bw.sharedresource.fhir.model.fhir.FhirConfiguration;
import com.tibco.bw.sharedresource.fhir.model.fhir.FhirPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class FhirConfigurationImpl extends SubstitutableObjectImpl implements FhirConfiguration 
{
	
	protected static final String SERVER_VERSION_EDEFAULT = null;
	
	protected String serverVersion = SERVER_VERSION_EDEFAULT;
	
	protected static final String SERVER_URL_EDEFAULT = null;
	
	protected String serverUrl = SERVER_URL_EDEFAULT;
	
	/**
	 * Ties instances to the metaclass built by FhirPackageImpl, which reflective callers use to
	 * look up features.
	 */
	protected EClass eStaticClass() 
	{
		return FhirPackage.Literals.FHIR_CONFIGURATION;
	}
	
	protected FhirConfigurationImpl() 
	{
		super();
	}
	
	public String getServerVersion() 
	{
		return serverVersion;
	}
	
	public void setServerVersion(String value) 
	{
	    // The old value is captured before assignment so the notification carries both values; it
	    // is sent even when the value did not change.
	    String oldServerVersion = serverVersion;
		serverVersion = value;
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, FhirPackage.FHIR_CONFIGURATION__SERVER_VERSION, oldServerVersion,serverVersion));
		}
		
	}

	@Override
	public String getServerUrl() 
	{
		return serverUrl;
	}
	
	public void setServerUrl(String value) 
	{
	    String oldServerUrl = serverUrl;
	    serverUrl = value;
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, FhirPackage.FHIR_CONFIGURATION__SERVER_URL, oldServerUrl,serverUrl));
		}
		
	}
	
	public Object eGet(int featureID, boolean resolve, boolean coreType) 
	{
		switch (featureID)
	    {

		    case FhirPackage.FHIR_CONFIGURATION__SERVER_VERSION:
		    return this.getServerVersion();
		    
		    case FhirPackage.FHIR_CONFIGURATION__SERVER_URL:
		    return this.getServerUrl();

	     }
	     return super.eGet(featureID, resolve, coreType);
		
	}
	
	/**
	 * For these two IDs newValue must be a String or null, otherwise the cast throws
	 * ClassCastException.
	 */
	public void eSet(int featureID, Object newValue) 
	{
		switch (featureID)
		{

			case FhirPackage.FHIR_CONFIGURATION__SERVER_VERSION:
			this.setServerVersion((String) newValue);
			return;
			
			case FhirPackage.FHIR_CONFIGURATION__SERVER_URL:
			this.setServerUrl((String) newValue);
			return;

		}
		super.eSet(featureID, newValue);
	}
	
	
	/**
	 * Unsetting writes the null default back through the setter, so listeners still get a SET
	 * notification.
	 */
	public void eUnset(int featureID) 
	{
		switch (featureID)
		{

			case FhirPackage.FHIR_CONFIGURATION__SERVER_VERSION:
			this.setServerVersion(SERVER_VERSION_EDEFAULT);
			return;
			
			case FhirPackage.FHIR_CONFIGURATION__SERVER_URL:
			this.setServerUrl(SERVER_URL_EDEFAULT);
			return;

		}
		super.eUnset(featureID);
		
	}
	

	public boolean eIsSet(int featureID) 
	{
		switch (featureID)
		{

			case FhirPackage.FHIR_CONFIGURATION__SERVER_VERSION:
			// With a null default a field counts as set whenever it is non-null, so an empty
			// string counts as set.
			return (SERVER_VERSION_EDEFAULT == null ? serverVersion != null : !SERVER_VERSION_EDEFAULT.equals(serverVersion));
			
			case FhirPackage.FHIR_CONFIGURATION__SERVER_URL:
			return (SERVER_URL_EDEFAULT == null ? serverUrl != null : !SERVER_URL_EDEFAULT.equals(serverUrl));

		}
		return super.eIsSet(featureID);
		
	}
	
	public String toString() 
	{
		// A proxy prints only the inherited text, without attribute values.
		if (eIsProxy())
			return super.toString();
		StringBuffer sb = new StringBuffer(super.toString());
		sb.append(" (serverVersion: ");
		sb.append(serverVersion);
		sb.append(", serverUrl: ");
		sb.append(serverUrl);
		sb.append(')');
		return sb.toString();
	}
}
