package com.tibco.bw.palette.restjson.model.restjson.impl;

import com.tibco.bw.palette.restjson.model.restjson.JsonParser;
import com.tibco.bw.palette.restjson.model.restjson.JsonRender;
import com.tibco.bw.palette.restjson.model.restjson.JsonTransform;
import com.tibco.bw.palette.restjson.model.restjson.Rest;
import com.tibco.bw.palette.restjson.model.restjson.RestInvokeActivity;
import com.tibco.bw.palette.restjson.model.restjson.RestjsonFactory;
import com.tibco.bw.palette.restjson.model.restjson.RestjsonPackage;

import com.tibco.bw.palette.restjson.model.restjson.HttpTransferEncoding;
import com.tibco.bw.palette.restjson.model.restjson.HTTPMethod;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class RestjsonFactoryImpl extends EFactoryImpl implements RestjsonFactory {
	/**
	 * Creates the default factory implementation.
	 * @generated
	 */
	public static RestjsonFactory init() {
		try {
			RestjsonFactory theRestjsonFactory = (RestjsonFactory)EPackage.Registry.INSTANCE.getEFactory(RestjsonPackage.eNS_URI);
			if (theRestjsonFactory != null) {
				return theRestjsonFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new RestjsonFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * @generated
	 */
	public RestjsonFactoryImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case RestjsonPackage.JSON_PARSER: return createJsonParser();
			case RestjsonPackage.JSON_RENDER: return createJsonRender();
			case RestjsonPackage.REST: return createRest();
			case RestjsonPackage.REST_INVOKE_ACTIVITY: return createRestInvokeActivity();
			case RestjsonPackage.JSON_TRANSFORM: return createJsonTransform();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * @generated
	 */
	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case RestjsonPackage.HTTP_TRANSFER_ENCODING:
				return createHttpTransferEncodingFromString(eDataType, initialValue);
			case RestjsonPackage.HTTP_METHOD:
				return createHTTPMethodFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * @generated
	 */
	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case RestjsonPackage.HTTP_TRANSFER_ENCODING:
				return convertHttpTransferEncodingToString(eDataType, instanceValue);
			case RestjsonPackage.HTTP_METHOD:
				return convertHTTPMethodToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * @generated
	 */
	public HttpTransferEncoding createHttpTransferEncodingFromString(EDataType eDataType, String initialValue) {
		HttpTransferEncoding result = HttpTransferEncoding.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertHttpTransferEncodingToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public HTTPMethod createHTTPMethodFromString(EDataType eDataType, String initialValue) {
		HTTPMethod result = HTTPMethod.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertHTTPMethodToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public JsonParser createJsonParser() {
		JsonParserImpl jsonParser = new JsonParserImpl();
		return jsonParser;
	}

	/**
	 * @generated
	 */
	public JsonRender createJsonRender() {
		JsonRenderImpl jsonRender = new JsonRenderImpl();
		return jsonRender;
	}

	/**
	 * @generated
	 */
	public Rest createRest() {
		RestImpl rest = new RestImpl();
		return rest;
	}

	/**
	 * @generated
	 */
	public RestInvokeActivity createRestInvokeActivity() {
		RestInvokeActivityImpl restInvokeActivity = new RestInvokeActivityImpl();
		return restInvokeActivity;
	}

	/**
	 * @generated
	 */
	public JsonTransform createJsonTransform() {
		JsonTransformImpl jsonTransform = new JsonTransformImpl();
		return jsonTransform;
	}

	/**
	 * @generated
	 */
	public RestjsonPackage getRestjsonPackage() {
		return (RestjsonPackage)getEPackage();
	}

	/**
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static RestjsonPackage getPackage() {
		return RestjsonPackage.eINSTANCE;
	}

} //RestjsonFactoryImpl
