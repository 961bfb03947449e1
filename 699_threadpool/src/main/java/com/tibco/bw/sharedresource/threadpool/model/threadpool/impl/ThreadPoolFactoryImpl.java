package com.tibco.bw.sharedresource.threadpool.model.threadpool.impl;

import com.tibco.bw.sharedresource.threadpool.model.threadpool.RejectionPolicy;
import com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConfiguration;
import com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolFactory;
import com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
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
public class ThreadPoolFactoryImpl extends EFactoryImpl implements ThreadPoolFactory {
	/**
	 * Creates the default factory implementation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static ThreadPoolFactory init() {
		try {
			ThreadPoolFactory theThreadPoolFactory = (ThreadPoolFactory)EPackage.Registry.INSTANCE.getEFactory("http://xsd.tns.tibco.com/bw/models/sharedresource/threadpool"); 
			if (theThreadPoolFactory != null) {
				return theThreadPoolFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new ThreadPoolFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ThreadPoolFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case ThreadPoolPackage.THREAD_POOL_CONFIGURATION: return createThreadPoolConfiguration();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case ThreadPoolPackage.REJECTION_POLICY:
				return createRejectionPolicyFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case ThreadPoolPackage.REJECTION_POLICY:
				return convertRejectionPolicyToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public ThreadPoolConfiguration createThreadPoolConfiguration() {
		ThreadPoolConfigurationImpl threadPoolConfiguration = new ThreadPoolConfigurationImpl();
		return threadPoolConfiguration;
	}

	public RejectionPolicy createRejectionPolicyFromString(EDataType eDataType, String initialValue) {
		RejectionPolicy result = RejectionPolicy.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertRejectionPolicyToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public ThreadPoolPackage getThreadPoolPackage() {
		return (ThreadPoolPackage)getEPackage();
	}

	/**
	 * @deprecated
	 */
	@Deprecated
	public static ThreadPoolPackage getPackage() {
		return ThreadPoolPackage.eINSTANCE;
	}

} //ThreadPoolFactoryImpl
