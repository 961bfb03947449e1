package com.tibco.bw.core.model.jsv;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>Job Shared Variables</b></em>'. The following features are supported:
 * <ul>
 * <li>{@link com.tibco.bw.core.model.jsv.JobSharedVariables#getJobSharedVariable <em>Job Shared Variable</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.tibco.bw.core.model.jsv.JobSharedVariablePackage#getJobSharedVariables()
 * @generated
 */
public interface JobSharedVariables extends EObject {
	/**
	 * Returns the value of the '<em><b>Job Shared Variable</b></em>' containment reference list. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Job Shared Variable</em>' containment
	 *         reference list.
	 * @see com.tibco.bw.core.model.jsv.JobSharedVariablePackage#getJobSharedVariables_JobSharedVariable()
	 * @generated
	 */
	EList<JobSharedVariable> getJobSharedVariable();

} // JobSharedVariables
