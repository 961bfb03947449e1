/*
 * Defines, through the Eclipse Modeling Framework, the metadata of the Salesforce palette's
 * configuration model: eleven classes, their numeric class and feature IDs, and accessors for the
 * EClass, EAttribute and EReference objects behind them. The singleton eINSTANCE is built by the
 * impl class's init when this interface is first initialized, and the nested Literals interface
 * reads every field from it. Eight classes reuse the abstract object's two feature IDs, connection
 * and WSDL path, and number their own features after them. The outbound listener and prepared
 * parameter classes stand alone and number their features from 0.
 */
package com.tibco.bw.palette.salesforce.model.bwsalesforce;

import com.tibco.bw.palette.salesforce.model.bwsalesforce.impl.BwsalesforcePackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface BwsalesforcePackage extends EPackage {
	String	eNAME				= "bwsalesforce";

	/**
	 * Namespace URI that identifies this package to EMF; model documents saved against this
	 * package refer to it, so changing it affects how saved configurations are matched to the
	 * package.
	 */
	String	eNS_URI				= "http://ns.tibco.com/bw/palette/bwsalesforce";

	String	eNS_PREFIX			= "bwsalesforce";

	/**
	 * Every Literals field is read from this one instance, so it must exist before Literals is
	 * used; Java's initialization order ensures that, because touching Literals initializes this
	 * interface first.
	 */
	BwsalesforcePackage	eINSTANCE			= BwsalesforcePackageImpl.init();

	/**
	 * Class IDs run from 0 to 10, one per EClass, in the order declared here; as compile-time
	 * constants Java inlines them into callers, so renumbering means recompiling every dependent
	 * module.
	 */
	int	SALESFORCE_ABSTRACT_OBJECT				= 0;

	/**
	 * The abstract object's features take IDs 0 and 1, and each class sharing connection and WSDL
	 * path reuses these same two IDs through the aliases below.
	 */
	int	SALESFORCE_ABSTRACT_OBJECT__SALESFORCE_CONNECTION				= 0;

	int	SALESFORCE_ABSTRACT_OBJECT__WSDL_PATH				= 1;

	/**
	 * A feature count of 2 is also the first free ID for class-specific features.
	 */
	int	SALESFORCE_ABSTRACT_OBJECT_FEATURE_COUNT				= 2;

	int	SALESFORCE_QUERY				= 1;

	int	SALESFORCE_QUERY__SALESFORCE_CONNECTION				= SALESFORCE_ABSTRACT_OBJECT__SALESFORCE_CONNECTION;

	int	SALESFORCE_QUERY__WSDL_PATH				= SALESFORCE_ABSTRACT_OBJECT__WSDL_PATH;

	/**
	 * Query numbers its own features after the shared two: query type 2, query 3, prepared
	 * parameters 4, giving a feature count of 5.
	 */
	int	SALESFORCE_QUERY__QUERY_TYPE				= SALESFORCE_ABSTRACT_OBJECT_FEATURE_COUNT + 0;

	int	SALESFORCE_QUERY__QUERY				= SALESFORCE_ABSTRACT_OBJECT_FEATURE_COUNT + 1;

	int	SALESFORCE_QUERY__PREPARED_PARAMETERS				= SALESFORCE_ABSTRACT_OBJECT_FEATURE_COUNT + 2;

	int	SALESFORCE_QUERY_FEATURE_COUNT				= SALESFORCE_ABSTRACT_OBJECT_FEATURE_COUNT + 3;

	int	SALESFORCE_CREATE				= 2;

	int	SALESFORCE_CREATE__SALESFORCE_CONNECTION				= SALESFORCE_ABSTRACT_OBJECT__SALESFORCE_CONNECTION;

	int	SALESFORCE_CREATE__WSDL_PATH				= SALESFORCE_ABSTRACT_OBJECT__WSDL_PATH;

	/**
	 * Create adds no features of its own, so its count equals the base count of 2; update, upsert,
	 * delete, retrieve and get session follow the same pattern.
	 */
	int	SALESFORCE_CREATE_FEATURE_COUNT				= SALESFORCE_ABSTRACT_OBJECT_FEATURE_COUNT + 0;

	int	SALESFORCE_UPDATE				= 3;

	int	SALESFORCE_UPDATE__SALESFORCE_CONNECTION				= SALESFORCE_ABSTRACT_OBJECT__SALESFORCE_CONNECTION;

	int	SALESFORCE_UPDATE__WSDL_PATH				= SALESFORCE_ABSTRACT_OBJECT__WSDL_PATH;

	int	SALESFORCE_UPDATE_FEATURE_COUNT				= SALESFORCE_ABSTRACT_OBJECT_FEATURE_COUNT + 0;

	int	SALESFORCE_UPSERT				= 4;

	int	SALESFORCE_UPSERT__SALESFORCE_CONNECTION				= SALESFORCE_ABSTRACT_OBJECT__SALESFORCE_CONNECTION;

	int	SALESFORCE_UPSERT__WSDL_PATH				= SALESFORCE_ABSTRACT_OBJECT__WSDL_PATH;

	int	SALESFORCE_UPSERT_FEATURE_COUNT				= SALESFORCE_ABSTRACT_OBJECT_FEATURE_COUNT + 0;

	int	SALESFORCE_DELETE				= 5;

	int	SALESFORCE_DELETE__SALESFORCE_CONNECTION				= SALESFORCE_ABSTRACT_OBJECT__SALESFORCE_CONNECTION;

	int	SALESFORCE_DELETE__WSDL_PATH				= SALESFORCE_ABSTRACT_OBJECT__WSDL_PATH;

	int	SALESFORCE_DELETE_FEATURE_COUNT				= SALESFORCE_ABSTRACT_OBJECT_FEATURE_COUNT + 0;

	int	SALESFORCE_RETRIEVE				= 6;

	int	SALESFORCE_RETRIEVE__SALESFORCE_CONNECTION				= SALESFORCE_ABSTRACT_OBJECT__SALESFORCE_CONNECTION;

	int	SALESFORCE_RETRIEVE__WSDL_PATH				= SALESFORCE_ABSTRACT_OBJECT__WSDL_PATH;

	int	SALESFORCE_RETRIEVE_FEATURE_COUNT				= SALESFORCE_ABSTRACT_OBJECT_FEATURE_COUNT + 0;

	int	SALESFORCE_GET_SESSION				= 7;

	int	SALESFORCE_GET_SESSION__SALESFORCE_CONNECTION				= SALESFORCE_ABSTRACT_OBJECT__SALESFORCE_CONNECTION;

	int	SALESFORCE_GET_SESSION__WSDL_PATH				= SALESFORCE_ABSTRACT_OBJECT__WSDL_PATH;

	int	SALESFORCE_GET_SESSION_FEATURE_COUNT				= SALESFORCE_ABSTRACT_OBJECT_FEATURE_COUNT + 0;

	int	SALESFORCE_OUTBOUND_LISTENER				= 8;

	/**
	 * The outbound listener reuses no shared IDs, so its ten attributes are numbered 0 through 9
	 * directly.
	 */
	int	SALESFORCE_OUTBOUND_LISTENER__OUTBOUND_WSDL				= 0;

	int	SALESFORCE_OUTBOUND_LISTENER__KEYSTORE_FILE				= 1;

	int	SALESFORCE_OUTBOUND_LISTENER__KEYSTORE_PASSWORD				= 2;

	int	SALESFORCE_OUTBOUND_LISTENER__REQUIRE_CLIENT_AUTH				= 3;

	int	SALESFORCE_OUTBOUND_LISTENER__TRUSTED_CERT_FOLDER				= 4;

	int	SALESFORCE_OUTBOUND_LISTENER__HTTP_CONNECTION				= 5;

	int	SALESFORCE_OUTBOUND_LISTENER__CONTEXT_PATH				= 6;

	int	SALESFORCE_OUTBOUND_LISTENER__ENDPOINT_URI				= 7;

	int	SALESFORCE_OUTBOUND_LISTENER__WSDL_CONTENT_STRING				= 8;

	int	SALESFORCE_OUTBOUND_LISTENER__MANUAL_CONFIRM				= 9;

	/**
	 * Unlike the counts derived from the base count, this total is a literal 10, so adding a
	 * listener attribute means updating it by hand.
	 */
	int	SALESFORCE_OUTBOUND_LISTENER_FEATURE_COUNT				= 10;

	int	PREPARED_PARAMETER_TYPE				= 9;

	/**
	 * The prepared parameter type also stands alone: parameter name 0, data type 1, display value
	 * 2, for a count of 3.
	 */
	int	PREPARED_PARAMETER_TYPE__PARAMETER_NAME				= 0;

	int	PREPARED_PARAMETER_TYPE__DATA_TYPE				= 1;

	int	PREPARED_PARAMETER_TYPE__DATA_TYPE_DISPLAY_VALUE				= 2;

	int	PREPARED_PARAMETER_TYPE_FEATURE_COUNT				= 3;

	int	SALESFORCE_TOPIC_SUBSCRIBER				= 10;

	int	SALESFORCE_TOPIC_SUBSCRIBER__SALESFORCE_CONNECTION				= SALESFORCE_ABSTRACT_OBJECT__SALESFORCE_CONNECTION;

	int	SALESFORCE_TOPIC_SUBSCRIBER__WSDL_PATH				= SALESFORCE_ABSTRACT_OBJECT__WSDL_PATH;

	/**
	 * Topic subscriber features follow the shared two at IDs 2 through 8, with topic first and
	 * filter string last.
	 */
	int	SALESFORCE_TOPIC_SUBSCRIBER__TOPIC				= SALESFORCE_ABSTRACT_OBJECT_FEATURE_COUNT + 0;

	int	SALESFORCE_TOPIC_SUBSCRIBER__REPLAYFROM				= SALESFORCE_ABSTRACT_OBJECT_FEATURE_COUNT + 1;

	int	SALESFORCE_TOPIC_SUBSCRIBER__OBJECT				= SALESFORCE_ABSTRACT_OBJECT_FEATURE_COUNT + 2;

	int	SALESFORCE_TOPIC_SUBSCRIBER__TYPE				= SALESFORCE_ABSTRACT_OBJECT_FEATURE_COUNT + 3;

	int	SALESFORCE_TOPIC_SUBSCRIBER__IS_DB_STORAGE				= SALESFORCE_ABSTRACT_OBJECT_FEATURE_COUNT + 4;

	int	SALESFORCE_TOPIC_SUBSCRIBER__DB_INIT_REPLAY_ID				= SALESFORCE_ABSTRACT_OBJECT_FEATURE_COUNT + 5;

	int	SALESFORCE_TOPIC_SUBSCRIBER__FILTER_STRING				= SALESFORCE_ABSTRACT_OBJECT_FEATURE_COUNT + 6;

	/**
	 * 2 + 7 = 9 features in all, the two shared ones included.
	 */
	int	SALESFORCE_TOPIC_SUBSCRIBER_FEATURE_COUNT				= SALESFORCE_ABSTRACT_OBJECT_FEATURE_COUNT + 7;

	/**
	 * The class and feature accessors below return the same objects the Literals constants hold,
	 * since Literals is filled by calling them on eINSTANCE.
	 */
	EClass getSalesforceAbstractObject();

	EAttribute getSalesforceAbstractObject_SalesforceConnection();

	EAttribute getSalesforceAbstractObject_WsdlPath();

	EClass getSalesforceQuery();

	EAttribute getSalesforceQuery_QueryType();

	EAttribute getSalesforceQuery_Query();

	/**
	 * This is the only EReference in the package: a query's prepared parameters link to other
	 * model objects rather than holding a plain value, while every other feature here is an
	 * EAttribute.
	 */
	EReference getSalesforceQuery_PreparedParameters();

	EClass getSalesforceCreate();

	EClass getSalesforceUpdate();

	EClass getSalesforceUpsert();

	EClass getSalesforceDelete();

	EClass getSalesforceRetrieve();

	EClass getSalesforceGetSession();

	EClass getSalesforceOutboundListener();

	EAttribute getSalesforceOutboundListener_OutboundWsdl();

	EAttribute getSalesforceOutboundListener_KeystoreFile();

	EAttribute getSalesforceOutboundListener_KeystorePassword();

	EAttribute getSalesforceOutboundListener_RequireClientAuth();

	EAttribute getSalesforceOutboundListener_TrustedCertFolder();

	EAttribute getSalesforceOutboundListener_HttpConnection();

	EAttribute getSalesforceOutboundListener_ContextPath();

	EAttribute getSalesforceOutboundListener_EndpointUri();

	EAttribute getSalesforceOutboundListener_WsdlContentString();

	EAttribute getSalesforceOutboundListener_ManualConfirm();

	EClass getPreparedParameterType();

	EAttribute getPreparedParameterType_ParameterName();

	EAttribute getPreparedParameterType_DataType();

	EAttribute getPreparedParameterType_DataTypeDisplayValue();

	EClass getSalesforceTopicSubscriber();

	EAttribute getSalesforceTopicSubscriber_Topic();

	EAttribute getSalesforceTopicSubscriber_Replayfrom();

	EAttribute getSalesforceTopicSubscriber_Object();

	EAttribute getSalesforceTopicSubscriber_Type();

	EAttribute getSalesforceTopicSubscriber_IsDBStorage();

	EAttribute getSalesforceTopicSubscriber_DbInitReplayId();

	EAttribute getSalesforceTopicSubscriber_FilterString();

	/**
	 * Factory for creating instances of the classes this package describes.
	 */
	BwsalesforceFactory getBwsalesforceFactory();

	/**
	 * These constants hold the metadata objects themselves rather than IDs; the nested interface
	 * initializes on first access to any field, which reads eINSTANCE and so initializes the
	 * package first.
	 */
	interface Literals {
		EClass	SALESFORCE_ABSTRACT_OBJECT				= eINSTANCE.getSalesforceAbstractObject();

		EAttribute	SALESFORCE_ABSTRACT_OBJECT__SALESFORCE_CONNECTION				= eINSTANCE.getSalesforceAbstractObject_SalesforceConnection();

		EAttribute	SALESFORCE_ABSTRACT_OBJECT__WSDL_PATH				= eINSTANCE.getSalesforceAbstractObject_WsdlPath();

		EClass	SALESFORCE_QUERY				= eINSTANCE.getSalesforceQuery();

		EAttribute	SALESFORCE_QUERY__QUERY_TYPE				= eINSTANCE.getSalesforceQuery_QueryType();

		EAttribute	SALESFORCE_QUERY__QUERY				= eINSTANCE.getSalesforceQuery_Query();

		EReference	SALESFORCE_QUERY__PREPARED_PARAMETERS				= eINSTANCE.getSalesforceQuery_PreparedParameters();

		EClass	SALESFORCE_CREATE				= eINSTANCE.getSalesforceCreate();

		EClass	SALESFORCE_UPDATE				= eINSTANCE.getSalesforceUpdate();

		EClass	SALESFORCE_UPSERT				= eINSTANCE.getSalesforceUpsert();

		EClass	SALESFORCE_DELETE				= eINSTANCE.getSalesforceDelete();

		EClass	SALESFORCE_RETRIEVE				= eINSTANCE.getSalesforceRetrieve();

		EClass	SALESFORCE_GET_SESSION				= eINSTANCE.getSalesforceGetSession();

		EClass	SALESFORCE_OUTBOUND_LISTENER				= eINSTANCE.getSalesforceOutboundListener();

		EAttribute	SALESFORCE_OUTBOUND_LISTENER__OUTBOUND_WSDL				= eINSTANCE.getSalesforceOutboundListener_OutboundWsdl();

		EAttribute	SALESFORCE_OUTBOUND_LISTENER__KEYSTORE_FILE				= eINSTANCE.getSalesforceOutboundListener_KeystoreFile();

		EAttribute	SALESFORCE_OUTBOUND_LISTENER__KEYSTORE_PASSWORD				= eINSTANCE.getSalesforceOutboundListener_KeystorePassword();

		EAttribute	SALESFORCE_OUTBOUND_LISTENER__REQUIRE_CLIENT_AUTH				= eINSTANCE.getSalesforceOutboundListener_RequireClientAuth();

		EAttribute	SALESFORCE_OUTBOUND_LISTENER__TRUSTED_CERT_FOLDER				= eINSTANCE.getSalesforceOutboundListener_TrustedCertFolder();

		EAttribute	SALESFORCE_OUTBOUND_LISTENER__HTTP_CONNECTION				= eINSTANCE.getSalesforceOutboundListener_HttpConnection();

		EAttribute	SALESFORCE_OUTBOUND_LISTENER__CONTEXT_PATH				= eINSTANCE.getSalesforceOutboundListener_ContextPath();

		EAttribute	SALESFORCE_OUTBOUND_LISTENER__ENDPOINT_URI				= eINSTANCE.getSalesforceOutboundListener_EndpointUri();

		EAttribute	SALESFORCE_OUTBOUND_LISTENER__WSDL_CONTENT_STRING				= eINSTANCE.getSalesforceOutboundListener_WsdlContentString();

		EAttribute	SALESFORCE_OUTBOUND_LISTENER__MANUAL_CONFIRM				= eINSTANCE.getSalesforceOutboundListener_ManualConfirm();

		EClass	PREPARED_PARAMETER_TYPE				= eINSTANCE.getPreparedParameterType();

		EAttribute	PREPARED_PARAMETER_TYPE__PARAMETER_NAME				= eINSTANCE.getPreparedParameterType_ParameterName();

		EAttribute	PREPARED_PARAMETER_TYPE__DATA_TYPE				= eINSTANCE.getPreparedParameterType_DataType();

		EAttribute	PREPARED_PARAMETER_TYPE__DATA_TYPE_DISPLAY_VALUE				= eINSTANCE.getPreparedParameterType_DataTypeDisplayValue();

		EClass	SALESFORCE_TOPIC_SUBSCRIBER				= eINSTANCE.getSalesforceTopicSubscriber();

		EAttribute	SALESFORCE_TOPIC_SUBSCRIBER__TOPIC				= eINSTANCE.getSalesforceTopicSubscriber_Topic();

		EAttribute	SALESFORCE_TOPIC_SUBSCRIBER__REPLAYFROM				= eINSTANCE.getSalesforceTopicSubscriber_Replayfrom();

		EAttribute	SALESFORCE_TOPIC_SUBSCRIBER__OBJECT				= eINSTANCE.getSalesforceTopicSubscriber_Object();

		EAttribute	SALESFORCE_TOPIC_SUBSCRIBER__TYPE				= eINSTANCE.getSalesforceTopicSubscriber_Type();

		EAttribute	SALESFORCE_TOPIC_SUBSCRIBER__IS_DB_STORAGE				= eINSTANCE.getSalesforceTopicSubscriber_IsDBStorage();

		EAttribute	SALESFORCE_TOPIC_SUBSCRIBER__DB_INIT_REPLAY_ID				= eINSTANCE.getSalesforceTopicSubscriber_DbInitReplayId();

		EAttribute	SALESFORCE_TOPIC_SUBSCRIBER__FILTER_STRING				= eINSTANCE.getSalesforceTopicSubscriber_FilterString();

	}

}
