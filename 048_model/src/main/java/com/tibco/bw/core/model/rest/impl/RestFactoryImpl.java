package com.tibco.bw.core.model.rest.impl;

import com.tibco.bw.core.model.rest.ApiOperation;
import com.tibco.bw.core.model.rest.ApiParameter;
import com.tibco.bw.core.model.rest.ApiPath;
import com.tibco.bw.core.model.rest.ApiResponseMessage;
import com.tibco.bw.core.model.rest.ApplicationProgrammingInterface;
import com.tibco.bw.core.model.rest.RestFactory;
import com.tibco.bw.core.model.rest.RestPackage;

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
public class RestFactoryImpl extends EFactoryImpl implements RestFactory {
	/**
	 * Creates the default factory implementation.
	 * @generated
	 */
	public static RestFactory init() {
		try {
			RestFactory theRestFactory = (RestFactory)EPackage.Registry.INSTANCE.getEFactory(RestPackage.eNS_URI);
			if (theRestFactory != null) {
				return theRestFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new RestFactoryImpl();
	}

	public RestFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case RestPackage.APPLICATION_PROGRAMMING_INTERFACE: return createApplicationProgrammingInterface();
			case RestPackage.API_PATH: return createApiPath();
			case RestPackage.API_OPERATION: return createApiOperation();
			case RestPackage.API_PARAMETER: return createApiParameter();
			case RestPackage.API_RESPONSE_MESSAGE: return createApiResponseMessage();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public ApplicationProgrammingInterface createApplicationProgrammingInterface() {
		ApplicationProgrammingInterfaceImpl applicationProgrammingInterface = new ApplicationProgrammingInterfaceImpl();
		return applicationProgrammingInterface;
	}

	public ApiPath createApiPath() {
		ApiPathImpl apiPath = new ApiPathImpl();
		return apiPath;
	}

	public ApiOperation createApiOperation() {
		ApiOperationImpl apiOperation = new ApiOperationImpl();
		return apiOperation;
	}

	public ApiParameter createApiParameter() {
		ApiParameterImpl apiParameter = new ApiParameterImpl();
		return apiParameter;
	}

	public ApiResponseMessage createApiResponseMessage() {
		ApiResponseMessageImpl apiResponseMessage = new ApiResponseMessageImpl();
		return apiResponseMessage;
	}

	public RestPackage getRestPackage() {
		return (RestPackage)getEPackage();
	}

	/**
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static RestPackage getPackage() {
		return RestPackage.eINSTANCE;
	}

} //RestFactoryImpl
