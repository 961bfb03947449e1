/*
 * Defines qualified XML names for Siebel adapter configuration content: the adapter model's
 * configuration and service element names, adapter-schema class and sequence type names, the XMI
 * id attribute, and many local names with no namespace. Each constant pairs a namespace URI with a
 * local name through ExpandedName.makeName, and the one-argument form gives a name with no
 * namespace URI.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.siebel.util;

import com.tibco.xml.data.primitive.ExpandedName;

public class MigrationExpandedNames {


	/**
	 * Configuration and service names share the adsblmodel namespace, so they match only elements
	 * in that namespace, not same-named elements elsewhere.
	 */
	public static ExpandedName X_SBL_ADAPTER_CONF = ExpandedName.makeName(
			"http://www.tibco.com/xmlns/adapter/adsbl/models/adsblmodel", "SiebelAdapterConfiguration");
	
	/**
	 * Built without a namespace URI, so it matches only an instanceId that is in no namespace.
	 */
	public static ExpandedName X_INSTANCEID = ExpandedName.makeName("instanceId");
	
	public static ExpandedName X_SBL_ADAPTER_CONN_POOL_CONF = ExpandedName.makeName(
			"http://www.tibco.com/xmlns/adapter/adsbl/models/adsblmodel",
			"SiebelAdapterConnectionPoolConfiguration");
	
	public static ExpandedName X_SBL_ADAPTER_SERVICE_OPTION = ExpandedName.makeName(
			"http://www.tibco.com/xmlns/adapter/adsbl/models/adsblmodel",
			"SiebelAdapterServiceOption");
		
	public static ExpandedName X_SBL_ADAPTER_SUB_SERVICE = ExpandedName.makeName(
			"http://www.tibco.com/xmlns/adapter/adsbl/models/adsblmodel",
			"SiebelAdapterSubscriptionService");
	
	public static ExpandedName X_SBL_ADAPTER_RPC_SERVICE = ExpandedName.makeName(
			"http://www.tibco.com/xmlns/adapter/adsbl/models/adsblmodel",
			"SiebelAdapterRequestResponseService");
	
	public static ExpandedName X_SBL_ADAPTER_PUB_SERVICE = ExpandedName.makeName(
			"http://www.tibco.com/xmlns/adapter/adsbl/models/adsblmodel",
			"SiebelAdapterPublicationService");
	
	public static ExpandedName X_SBL_ADAPTER_INV_SERVICE = ExpandedName.makeName(
			"http://www.tibco.com/xmlns/adapter/adsbl/models/adsblmodel",
			"SiebelAdapterRequestResponseInvocationService");
			
	/**
	 * Transport and password names carry no namespace, unlike the service names above.
	 */
	public static ExpandedName X_SBL_HTTP_OUT_TRANSPORT = ExpandedName.makeName(
			"httpOutTransportOption");
	
	public static ExpandedName X_SBL_KEY_PASSWORD = ExpandedName.makeName(
			"keyPassword");
	
	public static ExpandedName X_SBL_KEYSTORE_PASSWORD = ExpandedName.makeName(
			"keystorePassword");
	
	public static ExpandedName X_TEMPLATE = ExpandedName.makeName(
			"template");
	
	public static ExpandedName X_PROPNAME = ExpandedName.makeName(
			"propName");
	
	public static ExpandedName X_SUB_BINDING = ExpandedName.makeName(
			"substitutionBindings");
			
	public static ExpandedName NAME = ExpandedName.makeName(
			"name");
	
	public static ExpandedName CLASS_REF = ExpandedName.makeName(
			"classReference");
	
	public static ExpandedName EVENT = ExpandedName.makeName(
			"event");

	/**
	 * Singular and plural forms are distinct names, and each matches only its exact local name.
	 */
	public static ExpandedName INT_COMPONENT = ExpandedName.makeName("intComponent");
	public static ExpandedName INT_COMPONENTS = ExpandedName.makeName("intComponents");
	public static ExpandedName INT_COMP_INFO = ExpandedName.makeName("intCompInfo");
	
	public static ExpandedName REQUEST_SCHEMA_REF = ExpandedName.makeName(
			"requestSchemaRef");

	public static ExpandedName BIZ_COMP = ExpandedName.makeName("bizComp");
	public static ExpandedName BIZ_COMPS = ExpandedName.makeName("bizComps");
		
	/**
	 * XFETCH_ADAPTER_SERVICE and XOPERATION are built from the same local name with no namespace,
	 * so the two compare equal and match the same elements.
	 */
	public static ExpandedName XFETCH_ADAPTER_SERVICE = ExpandedName.makeName("adapterService");
	public static ExpandedName XOPERATION = ExpandedName.makeName("adapterService");
	/**
	 * Class-type, RPC class-type and sequence names use the amf adapter schema namespace rather
	 * than the adsblmodel one.
	 */
	public static ExpandedName X_SBL_ADAPTER_RPC_CLASS_TYPE = ExpandedName.makeName("http://xsd.tns.tibco.com/amf/models/adapter/schema", "RpcClassType");
	public static ExpandedName OPERATIONS = ExpandedName.makeName("operations");
	public static ExpandedName PARAMETERS = ExpandedName.makeName("parameters");
	public static ExpandedName PROPERTIES = ExpandedName.makeName("properties");
	public static ExpandedName TYPE = ExpandedName.makeName("type");
	public static ExpandedName X_SBL_ADAPTER_CLASS_TYPE = ExpandedName.makeName("http://xsd.tns.tibco.com/amf/models/adapter/schema", "ClassType");
	public static ExpandedName ATTRIBUTES = ExpandedName.makeName("attributes");
	/**
	 * The XMI id is namespace-qualified, so it is distinct from a plain unqualified id attribute.
	 */
	public static ExpandedName XMI_ID = ExpandedName.makeName("http://www.omg.org/XMI", "id");
	public static ExpandedName X_SBL_ADAPTER_SEQUENCE = ExpandedName.makeName("http://xsd.tns.tibco.com/amf/models/adapter/schema", "Sequence");
			
}
