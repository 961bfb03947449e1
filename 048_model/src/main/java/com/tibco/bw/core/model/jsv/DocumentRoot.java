package com.tibco.bw.core.model.jsv;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>Document Root</b></em>'. The following features are supported:
 * <ul>
 * <li>{@link com.tibco.bw.core.model.jsv.DocumentRoot#getMixed <em>Mixed</em>}</li>
 * <li>{@link com.tibco.bw.core.model.jsv.DocumentRoot#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}</li>
 * <li>{@link com.tibco.bw.core.model.jsv.DocumentRoot#getXSISchemaLocation <em>XSI Schema Location</em>}</li>
 * <li>{@link com.tibco.bw.core.model.jsv.DocumentRoot#getJobSharedVariable <em>Job Shared Variable</em>}</li>
 * <li>{@link com.tibco.bw.core.model.jsv.DocumentRoot#getJobSharedVariables <em>Job Shared Variables</em>}</li>
 * <li>{@link com.tibco.bw.core.model.jsv.DocumentRoot#getImports <em>Imports</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.tibco.bw.core.model.jsv.JobSharedVariablePackage#getDocumentRoot()
 * @generated
 */
public interface DocumentRoot extends EObject
{
	/**
	 * Returns the value of the '<em><b>Mixed</b></em>' attribute list. The
	 * list contents are of type {@link org.eclipse.emf.ecore.util.FeatureMap.Entry}
	 * . <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Mixed</em>' attribute list.
	 * @see com.tibco.bw.core.model.jsv.JobSharedVariablePackage#getDocumentRoot_Mixed()
	 * @generated
	 */
	FeatureMap getMixed();

	/**
	 * Returns the value of the '<em><b>XMLNS Prefix Map</b></em>' map. The
	 * key is of type {@link java.lang.String}, and the value is of type
	 * {@link java.lang.String}, <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>XMLNS Prefix Map</em>' map.
	 * @see com.tibco.bw.core.model.jsv.JobSharedVariablePackage#getDocumentRoot_XMLNSPrefixMap()
	 * @generated
	 */
	EMap<String, String> getXMLNSPrefixMap();

	/**
	 * Returns the value of the '<em><b>XSI Schema Location</b></em>' map. The
	 * key is of type {@link java.lang.String}, and the value is of type
	 * {@link java.lang.String}, <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>XSI Schema Location</em>' map.
	 * @see com.tibco.bw.core.model.jsv.JobSharedVariablePackage#getDocumentRoot_XSISchemaLocation()
	 * @generated
	 */
	EMap<String, String> getXSISchemaLocation();

	/**
	 * Returns the value of the '<em><b>Job Shared Variable</b></em>' containment reference. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Job Shared Variable</em>' containment
	 *         reference.
	 * @see #setJobSharedVariable(JobSharedVariable)
	 * @see com.tibco.bw.core.model.jsv.JobSharedVariablePackage#getDocumentRoot_JobSharedVariable()
	 * @generated
	 */
	JobSharedVariable getJobSharedVariable();

	/**
	 * Sets the value of the '{@link com.tibco.bw.core.model.jsv.DocumentRoot#getJobSharedVariable
	 * <em>Job Shared Variable</em>}' containment reference. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Job Shared Variable</em>'
	 *            containment reference.
	 * @see #getJobSharedVariable()
	 * @generated
	 */
	void setJobSharedVariable(JobSharedVariable value);

	/**
	 * Returns the value of the '<em><b>Job Shared Variables</b></em>' containment reference. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Job Shared Variables</em>' containment
	 *         reference.
	 * @see #setJobSharedVariables(JobSharedVariables)
	 * @see com.tibco.bw.core.model.jsv.JobSharedVariablePackage#getDocumentRoot_JobSharedVariables()
	 * @generated
	 */
	JobSharedVariables getJobSharedVariables();

	/**
	 * Sets the value of the '{@link com.tibco.bw.core.model.jsv.DocumentRoot#getJobSharedVariables
	 * <em>Job Shared Variables</em>}' containment reference. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Job Shared Variables</em>'
	 *            containment reference.
	 * @see #getJobSharedVariables()
	 * @generated
	 */
	void setJobSharedVariables(JobSharedVariables value);

	/**
	 * Returns the value of the '<em><b>Imports</b></em>' containment reference list. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Imports</em>' containment reference list.
	 * @see com.tibco.bw.core.model.jsv.JobSharedVariablePackage#getDocumentRoot_Imports()
	 * @generated
	 */
	EList<Import> getImports();

} // DocumentRoot
