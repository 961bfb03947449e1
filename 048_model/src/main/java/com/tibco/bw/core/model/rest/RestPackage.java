/*
 * Describes the REST model's metadata for EMF: it names the package and its namespace, gives each
 * of five model classes an integer class ID and each of their features an index, and exposes the
 * matching EClass, EAttribute and EReference objects. Code can name a feature either by its int
 * constant, a compile-time value, or by its Literals object, read from eINSTANCE. Adding or moving
 * a feature means updating its ID, the class's FEATURE_COUNT, its accessor and its Literals entry
 * together.
 */
package com.tibco.bw.core.model.rest;

import com.tibco.bw.core.model.rest.impl.RestPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface RestPackage extends EPackage {

	public final static String eNAME = "rest";

	/**
	 * The namespace URI is what EMF uses to tell this package's model objects apart from those of
	 * other packages; changing it would stop models saved under the old value from mapping to this
	 * package.
	 */
	public final static String eNS_URI = "http://tns.tibco.com/bw/model/core/restimplementation";

	public final static String eNS_PREFIX = "rest";

	/**
	 * The single package instance, set from RestPackageImpl.init() when this interface is first
	 * initialized; every Literals constant below reads its metadata from it.
	 */
	public final static RestPackage eINSTANCE = RestPackageImpl.init();

	/**
	 * Class IDs number the five model classes 0 to 4; feature IDs restart at 0 in each class, so a
	 * feature ID has meaning only together with its class.
	 */
	public final static int APPLICATION_PROGRAMMING_INTERFACE = 0;

	/**
	 * Features of ApplicationProgrammingInterface are numbered 0 to 10 with no gaps.
	 */
	public final static int APPLICATION_PROGRAMMING_INTERFACE__NAME = 0;

	public final static int APPLICATION_PROGRAMMING_INTERFACE__TECHNOLOGY = 1;

	/**
	 * The IDs, not the accessor order, fix each index: TECHNOLOGY_VERSION is 2 and MODEL_VERSION
	 * 3, although getModelVersion is declared before getTechnologyVersion.
	 */
	public final static int APPLICATION_PROGRAMMING_INTERFACE__TECHNOLOGY_VERSION = 2;

	public final static int APPLICATION_PROGRAMMING_INTERFACE__MODEL_VERSION = 3;

	public final static int APPLICATION_PROGRAMMING_INTERFACE__API_VERSION = 4;

	public final static int APPLICATION_PROGRAMMING_INTERFACE__HOST = 5;

	public final static int APPLICATION_PROGRAMMING_INTERFACE__BASE_PATH = 6;

	/**
	 * SCHEMES, CONSUMES and PRODUCES are multi-valued attributes, and PATHS is the class's only
	 * reference.
	 */
	public final static int APPLICATION_PROGRAMMING_INTERFACE__SCHEMES = 7;

	public final static int APPLICATION_PROGRAMMING_INTERFACE__CONSUMES = 8;

	public final static int APPLICATION_PROGRAMMING_INTERFACE__PRODUCES = 9;

	public final static int APPLICATION_PROGRAMMING_INTERFACE__PATHS = 10;

	/**
	 * Highest feature ID plus one (10 + 1); a new feature would take ID 11 and raise this count to
	 * 12.
	 */
	public final static int APPLICATION_PROGRAMMING_INTERFACE_FEATURE_COUNT = 11;

	/**
	 * ApiPath has class ID 1 and six features, 0 to 5.
	 */
	public final static int API_PATH = 1;

	public final static int API_PATH__NAME = 0;

	public final static int API_PATH__DESCRIPTION = 1;

	public final static int API_PATH__CLIENT_REQUEST_TYPE = 2;

	public final static int API_PATH__CLIENT_REQUEST_FORMAT = 3;

	public final static int API_PATH__OPERATIONS = 4;

	public final static int API_PATH__PARAMETERS = 5;

	public final static int API_PATH_FEATURE_COUNT = 6;

	public final static int API_OPERATION = 2;

	public final static int API_OPERATION__NAME = 0;

	public final static int API_OPERATION__HTTP_METHOD = 1;

	public final static int API_OPERATION__NICKNAME = 2;

	public final static int API_OPERATION__SUMMARY = 3;

	public final static int API_OPERATION__NOTES = 4;

	public final static int API_OPERATION__CONSUMES = 5;

	public final static int API_OPERATION__PRODUCES = 6;

	/**
	 * PARAMETERS takes ID 7, after CONSUMES and PRODUCES, even though the interface and
	 * getApiOperation_Parameters declare it third.
	 */
	public final static int API_OPERATION__PARAMETERS = 7;

	public final static int API_OPERATION__RESPONSE_CLASS = 8;

	public final static int API_OPERATION__RESPONSE_MESSAGES = 9;

	public final static int API_OPERATION__RESPONSE_STYLE = 10;

	/**
	 * RESPONSE_HEADERS, 11, is the last ID, which is why API_OPERATION_FEATURE_COUNT is 12.
	 */
	public final static int API_OPERATION__RESPONSE_HEADERS = 11;

	public final static int API_OPERATION_FEATURE_COUNT = 12;

	/**
	 * ApiParameter has class ID 3 and six features, 0 to 5; REQUIRED and ARRAY hold boolean
	 * values.
	 */
	public final static int API_PARAMETER = 3;

	public final static int API_PARAMETER__NAME = 0;

	public final static int API_PARAMETER__TYPE = 1;

	public final static int API_PARAMETER__REQUIRED = 2;

	public final static int API_PARAMETER__ARRAY = 3;

	public final static int API_PARAMETER__QNAME = 4;

	public final static int API_PARAMETER__DESCRIPTION = 5;

	public final static int API_PARAMETER_FEATURE_COUNT = 6;

	/**
	 * ApiResponseMessage, class ID 4, is the last class: STATUS_CODE 0, REASON_PHRASE 1 and QNAME
	 * 2 give a FEATURE_COUNT of 3.
	 */
	public final static int API_RESPONSE_MESSAGE = 4;

	public final static int API_RESPONSE_MESSAGE__STATUS_CODE = 0;

	public final static int API_RESPONSE_MESSAGE__REASON_PHRASE = 1;

	public final static int API_RESPONSE_MESSAGE__QNAME = 2;

	public final static int API_RESPONSE_MESSAGE_FEATURE_COUNT = 3;

	/**
	 * Each accessor returns, from this package instance, the EClass of a model class or the
	 * EAttribute or EReference of one of its features; Literals keeps their results as constants.
	 */
	public EClass getApplicationProgrammingInterface();

	public EAttribute getApplicationProgrammingInterface_Name();

	public EAttribute getApplicationProgrammingInterface_Technology();

	public EAttribute getApplicationProgrammingInterface_ModelVersion();

	public EAttribute getApplicationProgrammingInterface_TechnologyVersion();

	public EAttribute getApplicationProgrammingInterface_ApiVersion();

	public EAttribute getApplicationProgrammingInterface_Host();

	public EAttribute getApplicationProgrammingInterface_BasePath();

	/**
	 * As attributes, schemes, consumes and produces hold data values in their lists; paths below
	 * is a reference, so its list holds model objects.
	 */
	public EAttribute getApplicationProgrammingInterface_Schemes();

	public EAttribute getApplicationProgrammingInterface_Consumes();

	public EAttribute getApplicationProgrammingInterface_Produces();

	public EReference getApplicationProgrammingInterface_Paths();

	public EClass getApiPath();

	public EAttribute getApiPath_Name();

	public EAttribute getApiPath_Description();

	public EAttribute getApiPath_ClientRequestType();

	public EAttribute getApiPath_ClientRequestFormat();

	public EReference getApiPath_Operations();

	public EReference getApiPath_Parameters();

	public EClass getApiOperation();

	public EAttribute getApiOperation_Name();

	public EAttribute getApiOperation_HttpMethod();

	/**
	 * Parameters is a reference, so its list holds model objects, while response class, nickname,
	 * summary and notes are single string attributes.
	 */
	public EReference getApiOperation_Parameters();

	public EAttribute getApiOperation_ResponseClass();

	public EAttribute getApiOperation_Nickname();

	public EAttribute getApiOperation_Summary();

	public EAttribute getApiOperation_Notes();

	public EAttribute getApiOperation_Consumes();

	public EAttribute getApiOperation_Produces();

	public EReference getApiOperation_ResponseMessages();

	public EAttribute getApiOperation_ResponseStyle();

	public EReference getApiOperation_ResponseHeaders();

	public EClass getApiParameter();

	public EAttribute getApiParameter_Name();

	public EAttribute getApiParameter_Type();

	public EAttribute getApiParameter_Required();

	public EAttribute getApiParameter_Array();

	public EAttribute getApiParameter_QName();

	public EAttribute getApiParameter_Description();

	public EClass getApiResponseMessage();

	public EAttribute getApiResponseMessage_StatusCode();

	public EAttribute getApiResponseMessage_ReasonPhrase();

	public EAttribute getApiResponseMessage_QName();

	/**
	 * Factory for instances of this package's classes, the counterpart of
	 * RestFactory.getRestPackage.
	 */
	public RestFactory getRestFactory();

	/**
	 * Java initializes this nested interface on its own, at the first use of one of its constants,
	 * and that first use reads eINSTANCE, which initializes RestPackage if it is not yet
	 * initialized.
	 */
	public interface Literals {

		/**
		 * Each literal matches the int ID of the same name above, but holds the metadata object
		 * rather than an index.
		 */
		public final static EClass APPLICATION_PROGRAMMING_INTERFACE = eINSTANCE.getApplicationProgrammingInterface();

		public final static EAttribute APPLICATION_PROGRAMMING_INTERFACE__NAME = eINSTANCE
				.getApplicationProgrammingInterface_Name();

		public final static EAttribute APPLICATION_PROGRAMMING_INTERFACE__TECHNOLOGY = eINSTANCE
				.getApplicationProgrammingInterface_Technology();

		public final static EAttribute APPLICATION_PROGRAMMING_INTERFACE__MODEL_VERSION = eINSTANCE
				.getApplicationProgrammingInterface_ModelVersion();

		public final static EAttribute APPLICATION_PROGRAMMING_INTERFACE__TECHNOLOGY_VERSION = eINSTANCE
				.getApplicationProgrammingInterface_TechnologyVersion();

		public final static EAttribute APPLICATION_PROGRAMMING_INTERFACE__API_VERSION = eINSTANCE
				.getApplicationProgrammingInterface_ApiVersion();

		public final static EAttribute APPLICATION_PROGRAMMING_INTERFACE__HOST = eINSTANCE
				.getApplicationProgrammingInterface_Host();

		public final static EAttribute APPLICATION_PROGRAMMING_INTERFACE__BASE_PATH = eINSTANCE
				.getApplicationProgrammingInterface_BasePath();

		public final static EAttribute APPLICATION_PROGRAMMING_INTERFACE__SCHEMES = eINSTANCE
				.getApplicationProgrammingInterface_Schemes();

		public final static EAttribute APPLICATION_PROGRAMMING_INTERFACE__CONSUMES = eINSTANCE
				.getApplicationProgrammingInterface_Consumes();

		public final static EAttribute APPLICATION_PROGRAMMING_INTERFACE__PRODUCES = eINSTANCE
				.getApplicationProgrammingInterface_Produces();

		public final static EReference APPLICATION_PROGRAMMING_INTERFACE__PATHS = eINSTANCE
				.getApplicationProgrammingInterface_Paths();

		public final static EClass API_PATH = eINSTANCE.getApiPath();

		public final static EAttribute API_PATH__NAME = eINSTANCE.getApiPath_Name();

		public final static EAttribute API_PATH__DESCRIPTION = eINSTANCE.getApiPath_Description();

		public final static EAttribute API_PATH__CLIENT_REQUEST_TYPE = eINSTANCE.getApiPath_ClientRequestType();

		public final static EAttribute API_PATH__CLIENT_REQUEST_FORMAT = eINSTANCE.getApiPath_ClientRequestFormat();

		public final static EReference API_PATH__OPERATIONS = eINSTANCE.getApiPath_Operations();

		public final static EReference API_PATH__PARAMETERS = eINSTANCE.getApiPath_Parameters();

		public final static EClass API_OPERATION = eINSTANCE.getApiOperation();

		public final static EAttribute API_OPERATION__NAME = eINSTANCE.getApiOperation_Name();

		public final static EAttribute API_OPERATION__HTTP_METHOD = eINSTANCE.getApiOperation_HttpMethod();

		/**
		 * Listed in accessor order; its int ID is still API_OPERATION__PARAMETERS, which is 7.
		 */
		public final static EReference API_OPERATION__PARAMETERS = eINSTANCE.getApiOperation_Parameters();

		public final static EAttribute API_OPERATION__RESPONSE_CLASS = eINSTANCE.getApiOperation_ResponseClass();

		public final static EAttribute API_OPERATION__NICKNAME = eINSTANCE.getApiOperation_Nickname();

		public final static EAttribute API_OPERATION__SUMMARY = eINSTANCE.getApiOperation_Summary();

		public final static EAttribute API_OPERATION__NOTES = eINSTANCE.getApiOperation_Notes();

		public final static EAttribute API_OPERATION__CONSUMES = eINSTANCE.getApiOperation_Consumes();

		public final static EAttribute API_OPERATION__PRODUCES = eINSTANCE.getApiOperation_Produces();

		public final static EReference API_OPERATION__RESPONSE_MESSAGES = eINSTANCE
				.getApiOperation_ResponseMessages();

		public final static EAttribute API_OPERATION__RESPONSE_STYLE = eINSTANCE.getApiOperation_ResponseStyle();

		public final static EReference API_OPERATION__RESPONSE_HEADERS = eINSTANCE
				.getApiOperation_ResponseHeaders();

		public final static EClass API_PARAMETER = eINSTANCE.getApiParameter();

		public final static EAttribute API_PARAMETER__NAME = eINSTANCE.getApiParameter_Name();

		public final static EAttribute API_PARAMETER__TYPE = eINSTANCE.getApiParameter_Type();

		public final static EAttribute API_PARAMETER__REQUIRED = eINSTANCE.getApiParameter_Required();

		public final static EAttribute API_PARAMETER__ARRAY = eINSTANCE.getApiParameter_Array();

		public final static EAttribute API_PARAMETER__QNAME = eINSTANCE.getApiParameter_QName();

		public final static EAttribute API_PARAMETER__DESCRIPTION = eINSTANCE.getApiParameter_Description();

		public final static EClass API_RESPONSE_MESSAGE = eINSTANCE.getApiResponseMessage();

		public final static EAttribute API_RESPONSE_MESSAGE__STATUS_CODE = eINSTANCE.getApiResponseMessage_StatusCode();

		public final static EAttribute API_RESPONSE_MESSAGE__REASON_PHRASE = eINSTANCE
				.getApiResponseMessage_ReasonPhrase();

		/**
		 * Last literal; every class ID and feature ID declared above has exactly one entry in this
		 * interface.
		 */
		public final static EAttribute API_RESPONSE_MESSAGE__QNAME = eINSTANCE.getApiResponseMessage_QName();

	}

}
