package com.tibco.bw.sharedresource.trinity.authn.xml.util;

import com.tibco.bw.sharedresource.trinity.authn.xml.XMLAuthPackage;
import com.tibco.bw.sharedresource.trinity.authn.xml.XMLConfiguration;
import com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderConfiguration;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class XMLAuthSwitch<T> {

	
	/**
	 * Keeps track of an instance of <code>XMLAuthPackage</code>
	 */
	protected static XMLAuthPackage modelPackage;
	
	/**
	 * Creates an instance of <code>XMLAuthSwitch</code>
	 */
	
	public XMLAuthSwitch() {
		if(modelPackage == null) {
			modelPackage = XMLAuthPackage.eINSTANCE;
		}
	}
	
	/**
	 * This method accepts <code>EObject</code> and delegates to doSwitch(<code>EClass</code>,<code>EObject</code>)
	 * Chooses the appropriate case corresponding to the class (i.e. corresponding to the object).
	 * 
	 * @param obj
	 * @return <code>T</code>
	 * 
	 */
	public T doSwitch(EObject obj) {
		return doSwitch(obj.eClass(), obj);
	}
	
	/**
	 * This Delegates to doSwitch(int, EObject)
	 * Chooses the appropriate case corresponding to the class (i.e. corresponding to the object).
	 * 
	 * @param eClass
	 * @param obj
	 * @return <code>T</code>
	 */	
	protected T doSwitch(EClass eClass, EObject obj) {
		if(eClass.eContainer() == modelPackage) {
			return doSwitch(eClass.getClassifierID(), obj);
		}
		else {
			List<EClass> superTypes = eClass.getESuperTypes();
			return superTypes.isEmpty() ? defaultCase(obj) : doSwitch(superTypes.get(0),obj);
		}
	}
	
	/**
	 * Chooses the appropriate case corresponding to the class with code classifier ID.
	 * 
	 * @param classifierID
	 * @param obj
	 * @return <code>T</code>
	 */	
	protected T doSwitch(int classifierID, EObject obj) {
		switch(classifierID) {
		case XMLAuthPackage.XML_CONFIGURATION: {
			XMLConfiguration xmlConfig = (XMLConfiguration) obj;
			T result = caseXMLConfiguration(xmlConfig);
			if(result == null) result = caseSecurityProviderConfiguration(xmlConfig);
			if(result == null) result = caseSubstitutableObject(xmlConfig);
			if(result == null) result = defaultCase(obj);
			return result;
		}
		default: return defaultCase(obj);
		}
	}
	
	/**
	 * Returns the result for a <code>XMLConfiguration</code>, returns null.
	 * 
	 * @param xmlConfiguration
	 * @return object
	 */
	public T caseXMLConfiguration(XMLConfiguration xmlConfiguration) {
		return null;
	}
	
	/**
	 * Returns the result for a <code>SubstitutableObject</code>, returns null.
	 * 
	 * @param object
	 * @return object
	 */
	public T caseSubstitutableObject(SubstitutableObject object) {
		return null;
	}
	
	/**
	 * Returns the result for a <code>SecurityProviderConfiguration</code>, returns null.
	 * 
	 * @param securityProviderConfiguration
	 */
	public T caseSecurityProviderConfiguration(SecurityProviderConfiguration securityProviderConfiguration) {
		return null;
	}
	
	/**
	 * Returns the result for any <code>EObject</code>, returns null.
	 * 
	 * @param object
	 */
	public T defaultCase(EObject object) {
		return null;
	}
}
