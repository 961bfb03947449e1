package com.tibco.bw.core.model.jsv.impl;

import com.tibco.bw.core.model.jsv.DocumentRoot;
import com.tibco.bw.core.model.jsv.Import;
import com.tibco.bw.core.model.jsv.JobSharedVariable;
import com.tibco.bw.core.model.jsv.JobSharedVariableFactory;
import com.tibco.bw.core.model.jsv.JobSharedVariablePackage;
import com.tibco.bw.core.model.jsv.JobSharedVariables;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class JobSharedVariableFactoryImpl extends EFactoryImpl implements JobSharedVariableFactory {
	/**
	 * Creates the default factory implementation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static JobSharedVariableFactory init() {
		try {
			JobSharedVariableFactory theJobSharedVariableFactory = (JobSharedVariableFactory)EPackage.Registry.INSTANCE.getEFactory("http://tns.tibco.com/bw/model/core/jobSV"); 
			if (theJobSharedVariableFactory != null) {
				return theJobSharedVariableFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new JobSharedVariableFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public JobSharedVariableFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case 0: return createDocumentRoot();
			case 1: return createJobSharedVariable();
			case 2: return createJobSharedVariables();
			case 3: return createImport();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public DocumentRoot createDocumentRoot() {
		DocumentRootImpl documentRoot = new DocumentRootImpl();
		return documentRoot;
	}

	public JobSharedVariable createJobSharedVariable() {
		JobSharedVariableImpl jobSharedVariable = new JobSharedVariableImpl();
		return jobSharedVariable;
	}

	public JobSharedVariables createJobSharedVariables() {
		JobSharedVariablesImpl jobSharedVariables = new JobSharedVariablesImpl();
		return jobSharedVariables;
	}

	public Import createImport() {
		ImportImpl import_ = new ImportImpl();
		return import_;
	}

	public JobSharedVariablePackage getJobSharedVariablePackage() {
		return (JobSharedVariablePackage)getEPackage();
	}

	@Deprecated
	public static JobSharedVariablePackage getPackage() {
		return JobSharedVariablePackage.eINSTANCE;
	}

} //JobSharedVariableFactoryImpl
