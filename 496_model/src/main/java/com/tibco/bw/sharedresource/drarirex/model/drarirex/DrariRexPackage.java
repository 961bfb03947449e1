package com.tibco.bw.sharedresource.drarirex.model.drarirex;

import com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface DrariRexPackage extends EPackage
{

    /**
     * Package name reported by EMF. It has the same text as the namespace prefix below, but the
     * two are separate values, and changing one does not change the other.
     */
    public static final String eNAME = "drarirex";
    /**
     * Namespace URI that identifies this package. EMF uses it as the key in the package registry
     * and as the XML namespace of serialized model documents. Changing it stops documents saved
     * under the old URI from resolving to this model.
     */
    public static final String eNS_URI = "http://ns.tibco.com/bw/sharedresource/drarirex/configuration";
    /**
     * Prefix written for the namespace in serialized XML. Only the URI identifies the package, so
     * a document may bind the same URI to a different prefix and still load.
     */
    public static final String eNS_PREFIX = "drarirex";

    /**
     * Created by DrariRexPackageImpl.init() once, when this interface is first initialized. That
     * happens on the first access to eINSTANCE or to any field of Literals, but not on reading the
     * int ids above. Every entry in Literals is read from this instance in declaration order, so
     * init() must have fully built the classes and features before any literal is used. A literal
     * read from a partly built package would hold whatever the getter returned at that moment, and
     * the value never changes afterwards.
     */
    DrariRexPackage eINSTANCE = DrariRexPackageImpl.init();

    /**
     * The meta object id for the '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexConfigurationImpl <em>People Soft Configuration</em>}' class.
     * 
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexConfigurationImpl
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexPackageImpl#getDrariRexConfiguration()
     * 
     */
    int PEOPLE_SOFT_CONFIGURATION = 0;

    /**
     * The feature id for the '<em><b>Substitution Bindings</b></em>' attribute list.
     * 
     */
    int PEOPLE_SOFT_CONFIGURATION__SUBSTITUTION_BINDINGS = 0;

    /**
     * The feature id for the '<em><b>Schema</b></em>' containment reference.
     *
     */
    int PEOPLE_SOFT_CONFIGURATION__SCHEMA = 1;

    /**
     * The feature id for the '<em><b>Application Server Name</b></em>' attribute.
     * 
     */
    int PEOPLE_SOFT_CONFIGURATION__APPLICATION_SERVER_NAME = 2;

    /**
     * The feature id for the '<em><b>Port</b></em>' attribute.
     * 
     */
    int PEOPLE_SOFT_CONFIGURATION__PORT = 3;
    
    /**
     * The feature id for the '<em><b>Login Name</b></em>' attribute.
     * 
     */
    int PEOPLE_SOFT_CONFIGURATION__LOGIN_NAME = 4;

    /**
     * The feature id for the '<em><b>Password</b></em>' attribute.
     *
     */
    int PEOPLE_SOFT_CONFIGURATION__PASSWORD = 5;

    /**
     * The feature id for the '<em><b>Uid</b></em>' attribute.
     *
     */
    int PEOPLE_SOFT_CONFIGURATION__UID = 6;

    /**
     * The feature id for the '<em><b>Reconnect Attempts</b></em>' attribute.
     *
     */
    int PEOPLE_SOFT_CONFIGURATION__RECONNECT_ATTEMPTS = 7;

    /**
     * The feature id for the '<em><b>Reconnect Interval</b></em>' attribute.
     *
     */
    int PEOPLE_SOFT_CONFIGURATION__RECONNECT_INTERVAL = 8;

    /**
     * The feature id for the '<em><b>Number Of Connections</b></em>' attribute.
     *
     */
    int PEOPLE_SOFT_CONFIGURATION__NUMBER_OF_CONNECTIONS = 9;

    /**
     * The feature id for the '<em><b>Use Domain Password</b></em>' attribute.
     *
     */
    int PEOPLE_SOFT_CONFIGURATION__USE_DOMAIN_PASSWORD = 10;

    /**
     * The feature id for the '<em><b>Domain Password</b></em>' attribute.
     *
     */
    int PEOPLE_SOFT_CONFIGURATION__DOMAIN_PASSWORD = 11;

    /**
     * The feature id for the '<em><b>Outbound Polling Interval</b></em>' attribute.
     *
     */
    int PEOPLE_SOFT_CONFIGURATION__OUTBOUND_POLLING_INTERVAL = 12;

    /**
     * The number of structural features of the '<em>People Soft Configuration</em>' class.
     * 
     */
    int PEOPLE_SOFT_CONFIGURATION_FEATURE_COUNT = 13;

    /**
     * The meta object id for the '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexSchemaImpl <em>People Soft Schema</em>}' class.
     *
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexSchemaImpl
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexPackageImpl#getDrariRexSchema()
     *
     */
    int PEOPLE_SOFT_SCHEMA = 1;


    /**
     * The feature id for the '<em><b>Substitution Bindings</b></em>' attribute list.
     *
     */
    int PEOPLE_SOFT_SCHEMA__SUBSTITUTION_BINDINGS = 0;


    /**
     * The feature id for the '<em><b>People Soft Integration</b></em>' containment reference.
     *
     */
    int PEOPLE_SOFT_SCHEMA__PEOPLE_SOFT_INTEGRATION = 1;

    /**
     * The feature id for the '<em><b>Uuid</b></em>' attribute.
     *
     */
    int PEOPLE_SOFT_SCHEMA__UUID = 2;

    /**
     * The number of structural features of the '<em>People Soft Schema</em>' class.
     *
     */
    int PEOPLE_SOFT_SCHEMA_FEATURE_COUNT = 3;

    /**
     * The meta object id for the '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.ComponentInterfaceImpl <em>Component Interface</em>}' class.
     * 
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.ComponentInterfaceImpl
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexPackageImpl#getComponentInterface()
     * 
     */
    int COMPONENT_INTERFACE = 2;

    /**
     * The feature id for the '<em><b>Substitution Bindings</b></em>' attribute list.
     * 
     */
    int COMPONENT_INTERFACE__SUBSTITUTION_BINDINGS = 0;

    /**
     * The feature id for the '<em><b>Name</b></em>' attribute.
     * 
     */
    int COMPONENT_INTERFACE__NAME = 1;

    /**
     * The feature id for the '<em><b>Create Keys</b></em>' containment reference.
     * 
     */
    int COMPONENT_INTERFACE__CREATE_KEYS = 2;

    /**
     * The feature id for the '<em><b>Find Keys</b></em>' containment reference.
     * 
     */
    int COMPONENT_INTERFACE__FIND_KEYS = 3;

    /**
     * The feature id for the '<em><b>Get Keys</b></em>' containment reference.
     * 
     */
    int COMPONENT_INTERFACE__GET_KEYS = 4;

    /**
     * The feature id for the '<em><b>Properties</b></em>' containment reference.
     * 
     */
    int COMPONENT_INTERFACE__PROPERTIES = 5;

    /**
     * The feature id for the '<em><b>Ci Name</b></em>' attribute.
     * 
     */
    int COMPONENT_INTERFACE__CI_NAME = 6;

    /**
     * The feature id for the '<em><b>Dummy Node</b></em>' attribute.
     * 
     */
    int COMPONENT_INTERFACE__DUMMY_NODE = 7;

    /**
     * The number of structural features of the '<em>Component Interface</em>' class.
     * 
     */
    int COMPONENT_INTERFACE_FEATURE_COUNT = 8;

    /**
     * The meta object id for the '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.IntegrationBrokerImpl <em>Integration Broker</em>}' class.
     * 
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.IntegrationBrokerImpl
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexPackageImpl#getIntegrationBroker()
     * 
     */
    int INTEGRATION_BROKER = 3;

    /**
     * The feature id for the '<em><b>Substitution Bindings</b></em>' attribute list.
     * 
     */
    int INTEGRATION_BROKER__SUBSTITUTION_BINDINGS = 0;

    /**
     * The feature id for the '<em><b>Name</b></em>' attribute.
     * 
     */
    int INTEGRATION_BROKER__NAME = 1;

    /**
     * The feature id for the '<em><b>Dummy Node</b></em>' attribute.
     * 
     */
    int INTEGRATION_BROKER__DUMMY_NODE = 2;

    /**
     * The feature id for the '<em><b>Properties</b></em>' containment reference.
     * 
     */
    int INTEGRATION_BROKER__PROPERTIES = 3;

    /**
     * The number of structural features of the '<em>Integration Broker</em>' class.
     * 
     */
    int INTEGRATION_BROKER_FEATURE_COUNT = 4;

    /**
     * The meta object id for the '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexIntegrationImpl <em>People Soft Integration</em>}' class.
     * 
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexIntegrationImpl
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexPackageImpl#getDrariRexIntegration()
     * 
     */
    int PEOPLE_SOFT_INTEGRATION = 4;

    /**
     * The feature id for the '<em><b>Substitution Bindings</b></em>' attribute list.
     * 
     */
    int PEOPLE_SOFT_INTEGRATION__SUBSTITUTION_BINDINGS = 0;

    /**
     * The feature id for the '<em><b>Component Interface</b></em>' containment reference.
     * 
     */
    int PEOPLE_SOFT_INTEGRATION__COMPONENT_INTERFACE = 1;

    /**
     * The feature id for the '<em><b>Integration Broker</b></em>' containment reference.
     * 
     */
    int PEOPLE_SOFT_INTEGRATION__INTEGRATION_BROKER = 2;

    /**
     * The number of structural features of the '<em>People Soft Integration</em>' class.
     * 
     */
    int PEOPLE_SOFT_INTEGRATION_FEATURE_COUNT = 3;

    /**
     * The meta object id for the '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.PsFieldsImpl <em>Ps Fields</em>}' class.
     * 
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.PsFieldsImpl
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexPackageImpl#getPsFields()
     * 
     */
    int PS_FIELDS = 5;

    /**
     * The feature id for the '<em><b>Substitution Bindings</b></em>' attribute list.
     * 
     */
    int PS_FIELDS__SUBSTITUTION_BINDINGS = 0;

    /**
     * The feature id for the '<em><b>Data Type</b></em>' attribute.
     * 
     */
    int PS_FIELDS__DATA_TYPE = 1;

    /**
     * The feature id for the '<em><b>Name</b></em>' attribute.
     * 
     */
    int PS_FIELDS__NAME = 2;

    /**
     * The feature id for the '<em><b>Key</b></em>' attribute.
     * 
     */
    int PS_FIELDS__KEY = 3;

    /**
     * The feature id for the '<em><b>Trigger</b></em>' attribute.
     * 
     */
    int PS_FIELDS__TRIGGER = 4;

    /**
     * The feature id for the '<em><b>Runtime Input</b></em>' attribute.
     * 
     */
    int PS_FIELDS__RUNTIME_INPUT = 5;

    /**
     * The number of structural features of the '<em>Ps Fields</em>' class.
     * 
     */
    int PS_FIELDS_FEATURE_COUNT = 6;

    /**
     * The meta object id for the '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.CIPropertiesImpl <em>CI Properties</em>}' class.
     * 
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.CIPropertiesImpl
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexPackageImpl#getCIProperties()
     * 
     */
    int CI_PROPERTIES = 6;

    /**
     * The feature id for the '<em><b>Substitution Bindings</b></em>' attribute list.
     * 
     */
    int CI_PROPERTIES__SUBSTITUTION_BINDINGS = 0;

    /**
     * The feature id for the '<em><b>Fields</b></em>' containment reference list.
     * 
     */
    int CI_PROPERTIES__FIELDS = 1;

    /**
     * The feature id for the '<em><b>Records</b></em>' containment reference list.
     * 
     */
    int CI_PROPERTIES__RECORDS = 2;

    /**
     * The feature id for the '<em><b>Runtime Input</b></em>' attribute.
     * 
     */
    int CI_PROPERTIES__RUNTIME_INPUT = 3;

    /**
     * The number of structural features of the '<em>CI Properties</em>' class.
     * 
     */
    int CI_PROPERTIES_FEATURE_COUNT = 4;

    /**
     * The meta object id for the '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.CreateKeysImpl <em>Create Keys</em>}' class.
     * 
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.CreateKeysImpl
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexPackageImpl#getCreateKeys()
     * 
     */
    int CREATE_KEYS = 7;

    /**
     * The feature id for the '<em><b>Substitution Bindings</b></em>' attribute list.
     * 
     */
    int CREATE_KEYS__SUBSTITUTION_BINDINGS = 0;

    /**
     * The feature id for the '<em><b>Ps Fields</b></em>' containment reference.
     * 
     */
    int CREATE_KEYS__PS_FIELDS = 1;

    /**
     * The number of structural features of the '<em>Create Keys</em>' class.
     * 
     */
    int CREATE_KEYS_FEATURE_COUNT = 2;

    /**
     * The meta object id for the '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.FindKeysImpl <em>Find Keys</em>}' class.
     * 
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.FindKeysImpl
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexPackageImpl#getFindKeys()
     * 
     */
    int FIND_KEYS = 8;

    /**
     * The feature id for the '<em><b>Substitution Bindings</b></em>' attribute list.
     * 
     */
    int FIND_KEYS__SUBSTITUTION_BINDINGS = 0;

    /**
     * The feature id for the '<em><b>Ps Fields</b></em>' containment reference.
     * 
     */
    int FIND_KEYS__PS_FIELDS = 1;

    /**
     * The number of structural features of the '<em>Find Keys</em>' class.
     * 
     */
    int FIND_KEYS_FEATURE_COUNT = 2;

    /**
     * The meta object id for the '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.GetKeysImpl <em>Get Keys</em>}' class.
     * 
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.GetKeysImpl
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexPackageImpl#getGetKeys()
     * 
     */
    int GET_KEYS = 9;

    /**
     * The feature id for the '<em><b>Substitution Bindings</b></em>' attribute list.
     * 
     */
    int GET_KEYS__SUBSTITUTION_BINDINGS = 0;

    /**
     * The feature id for the '<em><b>Ps Fields</b></em>' containment reference.
     * 
     */
    int GET_KEYS__PS_FIELDS = 1;

    /**
     * The number of structural features of the '<em>Get Keys</em>' class.
     * 
     */
    int GET_KEYS_FEATURE_COUNT = 2;

    /**
     * The meta object id for the '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.PsRecordsImpl <em>Ps Records</em>}' class.
     * 
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.PsRecordsImpl
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexPackageImpl#getPsRecords()
     * 
     */
    int PS_RECORDS = 10;

    /**
     * The feature id for the '<em><b>Substitution Bindings</b></em>' attribute list.
     * 
     */
    int PS_RECORDS__SUBSTITUTION_BINDINGS = 0;

    /**
     * The feature id for the '<em><b>Fields</b></em>' containment reference list.
     * 
     */
    int PS_RECORDS__FIELDS = 1;

    /**
     * The feature id for the '<em><b>Records</b></em>' containment reference list.
     * 
     */
    int PS_RECORDS__RECORDS = 2;

    /**
     * The feature id for the '<em><b>Record Name</b></em>' attribute.
     * 
     */
    int PS_RECORDS__RECORD_NAME = 3;

    /**
     * The feature id for the '<em><b>Runtime Input</b></em>' attribute.
     * 
     */
    int PS_RECORDS__RUNTIME_INPUT = 4;

    /**
     * The number of structural features of the '<em>Ps Records</em>' class.
     * 
     */
    int PS_RECORDS_FEATURE_COUNT = 5;

    /**
     * The meta object id for the '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.IBPsFieldsImpl <em>IB Ps Fields</em>}' class.
     * 
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.IBPsFieldsImpl
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexPackageImpl#getIBPsFields()
     * 
     */
    int IB_PS_FIELDS = 11;

    /**
     * The feature id for the '<em><b>Substitution Bindings</b></em>' attribute list.
     * 
     */
    int IB_PS_FIELDS__SUBSTITUTION_BINDINGS = 0;

    /**
     * The feature id for the '<em><b>Data Type</b></em>' attribute.
     * 
     */
    int IB_PS_FIELDS__DATA_TYPE = 1;

    /**
     * The feature id for the '<em><b>Name</b></em>' attribute.
     * 
     */
    int IB_PS_FIELDS__NAME = 2;

    /**
     * The number of structural features of the '<em>IB Ps Fields</em>' class.
     * 
     */
    int IB_PS_FIELDS_FEATURE_COUNT = 3;

    /**
     * The meta object id for the '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.IBPsRecordsImpl <em>IB Ps Records</em>}' class.
     * 
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.IBPsRecordsImpl
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexPackageImpl#getIBPsRecords()
     * 
     */
    int IB_PS_RECORDS = 12;

    /**
     * The feature id for the '<em><b>Substitution Bindings</b></em>' attribute list.
     * 
     */
    int IB_PS_RECORDS__SUBSTITUTION_BINDINGS = 0;

    /**
     * The feature id for the '<em><b>Fields</b></em>' containment reference list.
     * 
     */
    int IB_PS_RECORDS__FIELDS = 1;

    /**
     * The feature id for the '<em><b>Records</b></em>' containment reference list.
     * 
     */
    int IB_PS_RECORDS__RECORDS = 2;

    /**
     * The feature id for the '<em><b>Record Name</b></em>' attribute.
     * 
     */
    int IB_PS_RECORDS__RECORD_NAME = 3;

    /**
     * The number of structural features of the '<em>IB Ps Records</em>' class.
     * 
     */
    int IB_PS_RECORDS_FEATURE_COUNT = 4;

    /**
     * The meta object id for the '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.IBCIPropertiesImpl <em>IBCI Properties</em>}' class.
     * 
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.IBCIPropertiesImpl
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexPackageImpl#getIBCIProperties()
     * 
     */
    int IBCI_PROPERTIES = 13;

    /**
     * The feature id for the '<em><b>Substitution Bindings</b></em>' attribute list.
     * 
     */
    int IBCI_PROPERTIES__SUBSTITUTION_BINDINGS = 0;

    /**
     * The feature id for the '<em><b>Fields</b></em>' containment reference list.
     * 
     */
    int IBCI_PROPERTIES__FIELDS = 1;

    /**
     * The feature id for the '<em><b>Records</b></em>' containment reference list.
     * 
     */
    int IBCI_PROPERTIES__RECORDS = 2;

    /**
     * The number of structural features of the '<em>IBCI Properties</em>' class.
     * 
     */
    int IBCI_PROPERTIES_FEATURE_COUNT = 3;

    /**
     * Returns the meta object for class '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration <em>People Soft Configuration</em>}'.
     * 
     * @return the meta object for class '<em>People Soft Configuration</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration
     * 
     */
    EClass getDrariRexConfiguration();

    /**
     * Returns the meta object for the containment reference '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration#getSchema <em>Schema</em>}'.
     *
     * @return the meta object for the containment reference '<em>Schema</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration#getSchema()
     * @see #getDrariRexConfiguration()
     */
    EReference getDrariRexConfiguration_Schema();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration#getApplicationServerName <em>Application Server Name</em>}'.
     * 
     * @return the meta object for the attribute '<em>Application Server Name</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration#getApplicationServerName()
     * @see #getDrariRexConfiguration()
     * 
     */
    EAttribute getDrariRexConfiguration_ApplicationServerName();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration#getPort <em>Port</em>}'.
     * 
     * @return the meta object for the attribute '<em>Port</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration#getPort()
     * @see #getDrariRexConfiguration()
     * 
     */
    EAttribute getDrariRexConfiguration_Port();
    
    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration#getLoginName <em>Login Name</em>}'.
     * 
     * @return the meta object for the attribute '<em>Login Name</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration#getLoginName()
     * @see #getDrariRexConfiguration()
     * 
     */
    EAttribute getDrariRexConfiguration_LoginName();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration#getPassword <em>Password</em>}'.
     *
     * @return the meta object for the attribute '<em>Password</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration#getPassword()
     * @see #getDrariRexConfiguration()
     */
    EAttribute getDrariRexConfiguration_Password();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration#getUid <em>Uid</em>}'.
     *
     * @return the meta object for the attribute '<em>Uid</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration#getUid()
     * @see #getDrariRexConfiguration()
     */
    EAttribute getDrariRexConfiguration_Uid();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration#getReconnectAttempts <em>Reconnect Attempts</em>}'.
     *
     * @return the meta object for the attribute '<em>Reconnect Attempts</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration#getReconnectAttempts()
     * @see #getDrariRexConfiguration()
     */
    EAttribute getDrariRexConfiguration_ReconnectAttempts();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration#getReconnectInterval <em>Reconnect Interval</em>}'.
     *
     * @return the meta object for the attribute '<em>Reconnect Interval</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration#getReconnectInterval()
     * @see #getDrariRexConfiguration()
     */
    EAttribute getDrariRexConfiguration_ReconnectInterval();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration#getNumberOfConnections <em>Number Of Connections</em>}'.
     *
     * @return the meta object for the attribute '<em>Number Of Connections</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration#getNumberOfConnections()
     * @see #getDrariRexConfiguration()
     */
    EAttribute getDrariRexConfiguration_NumberOfConnections();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration#isUseDomainPassword <em>Use Domain Password</em>}'.
     *
     * @return the meta object for the attribute '<em>Use Domain Password</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration#isUseDomainPassword()
     * @see #getDrariRexConfiguration()
     */
    EAttribute getDrariRexConfiguration_UseDomainPassword();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration#getDomainPassword <em>Domain Password</em>}'.
     *
     * @return the meta object for the attribute '<em>Domain Password</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration#getDomainPassword()
     * @see #getDrariRexConfiguration()
     */
    EAttribute getDrariRexConfiguration_DomainPassword();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration#getOutboundPollingInterval <em>Outbound Polling Interval</em>}'.
     *
     * @return the meta object for the attribute '<em>Outbound Polling Interval</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration#getOutboundPollingInterval()
     * @see #getDrariRexConfiguration()
     */
    EAttribute getDrariRexConfiguration_OutboundPollingInterval();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexSchema <em>People Soft Schema</em>}'.
     *
     * @return the meta object for class '<em>People Soft Schema</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexSchema
     *
     */
    EClass getDrariRexSchema();

    /**
     * Returns the meta object for the containment reference '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexSchema#getDrariRexIntegration <em>People Soft Integration</em>}'.
     *
     * @return the meta object for the containment reference '<em>People Soft Integration</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexSchema#getDrariRexIntegration()
     * @see #getDrariRexSchema()
     */
    EReference getDrariRexSchema_DrariRexIntegration();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexSchema#getUuid <em>Uuid</em>}'.
     *
     * @return the meta object for the attribute '<em>Uuid</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexSchema#getUuid()
     * @see #getDrariRexSchema()
     */
    EAttribute getDrariRexSchema_Uuid();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.ComponentInterface <em>Component Interface</em>}'.
     * 
     * @return the meta object for class '<em>Component Interface</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.ComponentInterface
     * 
     */
    EClass getComponentInterface();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.ComponentInterface#getName <em>Name</em>}'.
     * 
     * @return the meta object for the attribute '<em>Name</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.ComponentInterface#getName()
     * @see #getComponentInterface()
     * 
     */
    EAttribute getComponentInterface_Name();

    /**
     * Returns the meta object for the containment reference '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.ComponentInterface#getCreateKeys <em>Create Keys</em>}'.
     * 
     * @return the meta object for the containment reference '<em>Create Keys</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.ComponentInterface#getCreateKeys()
     * @see #getComponentInterface()
     * 
     */
    EReference getComponentInterface_CreateKeys();

    /**
     * Returns the meta object for the containment reference '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.ComponentInterface#getFindKeys <em>Find Keys</em>}'.
     * 
     * @return the meta object for the containment reference '<em>Find Keys</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.ComponentInterface#getFindKeys()
     * @see #getComponentInterface()
     * 
     */
    EReference getComponentInterface_FindKeys();

    /**
     * Returns the meta object for the containment reference '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.ComponentInterface#getGetKeys <em>Get Keys</em>}'.
     * 
     * @return the meta object for the containment reference '<em>Get Keys</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.ComponentInterface#getGetKeys()
     * @see #getComponentInterface()
     * 
     */
    EReference getComponentInterface_GetKeys();

    /**
     * Returns the meta object for the containment reference '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.ComponentInterface#getProperties <em>Properties</em>}'.
     * 
     * @return the meta object for the containment reference '<em>Properties</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.ComponentInterface#getProperties()
     * @see #getComponentInterface()
     * 
     */
    EReference getComponentInterface_Properties();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.ComponentInterface#getCiName <em>Ci Name</em>}'.
     * 
     * @return the meta object for the attribute '<em>Ci Name</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.ComponentInterface#getCiName()
     * @see #getComponentInterface()
     * 
     */
    EAttribute getComponentInterface_CiName();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.ComponentInterface#getDummyNode <em>Dummy Node</em>}'.
     * 
     * @return the meta object for the attribute '<em>Dummy Node</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.ComponentInterface#getDummyNode()
     * @see #getComponentInterface()
     * 
     */
    EAttribute getComponentInterface_DummyNode();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.IntegrationBroker <em>Integration Broker</em>}'.
     * 
     * @return the meta object for class '<em>Integration Broker</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.IntegrationBroker
     * 
     */
    EClass getIntegrationBroker();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.IntegrationBroker#getName <em>Name</em>}'.
     * 
     * @return the meta object for the attribute '<em>Name</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.IntegrationBroker#getName()
     * @see #getIntegrationBroker()
     * 
     */
    EAttribute getIntegrationBroker_Name();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.IntegrationBroker#getDummyNode <em>Dummy Node</em>}'.
     * 
     * @return the meta object for the attribute '<em>Dummy Node</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.IntegrationBroker#getDummyNode()
     * @see #getIntegrationBroker()
     * 
     */
    EAttribute getIntegrationBroker_DummyNode();

    /**
     * Returns the meta object for the containment reference '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.IntegrationBroker#getProperties <em>Properties</em>}'.
     * 
     * @return the meta object for the containment reference '<em>Properties</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.IntegrationBroker#getProperties()
     * @see #getIntegrationBroker()
     * 
     */
    EReference getIntegrationBroker_Properties();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexIntegration <em>People Soft Integration</em>}'.
     * 
     * @return the meta object for class '<em>People Soft Integration</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexIntegration
     * 
     */
    EClass getDrariRexIntegration();

    /**
     * Returns the meta object for the containment reference '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexIntegration#getComponentInterface <em>Component Interface</em>}'.
     * 
     * @return the meta object for the containment reference '<em>Component Interface</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexIntegration#getComponentInterface()
     * @see #getDrariRexIntegration()
     * 
     */
    EReference getDrariRexIntegration_ComponentInterface();

    /**
     * Returns the meta object for the containment reference '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexIntegration#getIntegrationBroker <em>Integration Broker</em>}'.
     * 
     * @return the meta object for the containment reference '<em>Integration Broker</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexIntegration#getIntegrationBroker()
     * @see #getDrariRexIntegration()
     * 
     */
    EReference getDrariRexIntegration_IntegrationBroker();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.PsFields <em>Ps Fields</em>}'.
     * 
     * @return the meta object for class '<em>Ps Fields</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.PsFields
     * 
     */
    EClass getPsFields();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.PsFields#getDataType <em>Data Type</em>}'.
     * 
     * @return the meta object for the attribute '<em>Data Type</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.PsFields#getDataType()
     * @see #getPsFields()
     * 
     */
    EAttribute getPsFields_DataType();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.PsFields#getName <em>Name</em>}'.
     * 
     * @return the meta object for the attribute '<em>Name</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.PsFields#getName()
     * @see #getPsFields()
     * 
     */
    EAttribute getPsFields_Name();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.PsFields#isKey <em>Key</em>}'.
     * 
     * @return the meta object for the attribute '<em>Key</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.PsFields#isKey()
     * @see #getPsFields()
     * 
     */
    EAttribute getPsFields_Key();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.PsFields#isTrigger <em>Trigger</em>}'.
     * 
     * @return the meta object for the attribute '<em>Trigger</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.PsFields#isTrigger()
     * @see #getPsFields()
     * 
     */
    EAttribute getPsFields_Trigger();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.PsFields#isRuntimeInput <em>Runtime Input</em>}'.
     * 
     * @return the meta object for the attribute '<em>Runtime Input</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.PsFields#isRuntimeInput()
     * @see #getPsFields()
     * 
     */
    EAttribute getPsFields_RuntimeInput();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.CIProperties <em>CI Properties</em>}'.
     * 
     * @return the meta object for class '<em>CI Properties</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.CIProperties
     * 
     */
    EClass getCIProperties();

    /**
     * Returns the meta object for the containment reference list '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.CIProperties#getFields <em>Fields</em>}'.
     * 
     * @return the meta object for the containment reference list '<em>Fields</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.CIProperties#getFields()
     * @see #getCIProperties()
     * 
     */
    EReference getCIProperties_Fields();

    /**
     * Returns the meta object for the containment reference list '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.CIProperties#getRecords <em>Records</em>}'.
     * 
     * @return the meta object for the containment reference list '<em>Records</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.CIProperties#getRecords()
     * @see #getCIProperties()
     * 
     */
    EReference getCIProperties_Records();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.CIProperties#isRuntimeInput <em>Runtime Input</em>}'.
     * 
     * @return the meta object for the attribute '<em>Runtime Input</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.CIProperties#isRuntimeInput()
     * @see #getCIProperties()
     * 
     */
    EAttribute getCIProperties_RuntimeInput();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.CreateKeys <em>Create Keys</em>}'.
     * 
     * @return the meta object for class '<em>Create Keys</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.CreateKeys
     * 
     */
    EClass getCreateKeys();

    /**
     * Returns the meta object for the containment reference '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.CreateKeys#getPsFields <em>Ps Fields</em>}'.
     * 
     * @return the meta object for the containment reference '<em>Ps Fields</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.CreateKeys#getPsFields()
     * @see #getCreateKeys()
     * 
     */
    EReference getCreateKeys_PsFields();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.FindKeys <em>Find Keys</em>}'.
     * 
     * @return the meta object for class '<em>Find Keys</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.FindKeys
     * 
     */
    EClass getFindKeys();

    /**
     * Returns the meta object for the containment reference '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.FindKeys#getPsFields <em>Ps Fields</em>}'.
     * 
     * @return the meta object for the containment reference '<em>Ps Fields</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.FindKeys#getPsFields()
     * @see #getFindKeys()
     * 
     */
    EReference getFindKeys_PsFields();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.GetKeys <em>Get Keys</em>}'.
     * 
     * @return the meta object for class '<em>Get Keys</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.GetKeys
     * 
     */
    EClass getGetKeys();

    /**
     * Returns the meta object for the containment reference '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.GetKeys#getPsFields <em>Ps Fields</em>}'.
     * 
     * @return the meta object for the containment reference '<em>Ps Fields</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.GetKeys#getPsFields()
     * @see #getGetKeys()
     * 
     */
    EReference getGetKeys_PsFields();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.PsRecords <em>Ps Records</em>}'.
     * 
     * @return the meta object for class '<em>Ps Records</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.PsRecords
     * 
     */
    EClass getPsRecords();

    /**
     * Returns the meta object for the containment reference list '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.PsRecords#getFields <em>Fields</em>}'.
     * 
     * @return the meta object for the containment reference list '<em>Fields</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.PsRecords#getFields()
     * @see #getPsRecords()
     * 
     */
    EReference getPsRecords_Fields();

    /**
     * Returns the meta object for the containment reference list '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.PsRecords#getRecords <em>Records</em>}'.
     * 
     * @return the meta object for the containment reference list '<em>Records</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.PsRecords#getRecords()
     * @see #getPsRecords()
     * 
     */
    EReference getPsRecords_Records();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.PsRecords#getRecordName <em>Record Name</em>}'.
     * 
     * @return the meta object for the attribute '<em>Record Name</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.PsRecords#getRecordName()
     * @see #getPsRecords()
     * 
     */
    EAttribute getPsRecords_RecordName();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.PsRecords#isRuntimeInput <em>Runtime Input</em>}'.
     * 
     * @return the meta object for the attribute '<em>Runtime Input</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.PsRecords#isRuntimeInput()
     * @see #getPsRecords()
     * 
     */
    EAttribute getPsRecords_RuntimeInput();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.IBPsFields <em>IB Ps Fields</em>}'.
     * 
     * @return the meta object for class '<em>IB Ps Fields</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.IBPsFields
     * 
     */
    EClass getIBPsFields();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.IBPsFields#getDataType <em>Data Type</em>}'.
     * 
     * @return the meta object for the attribute '<em>Data Type</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.IBPsFields#getDataType()
     * @see #getIBPsFields()
     * 
     */
    EAttribute getIBPsFields_DataType();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.IBPsFields#getName <em>Name</em>}'.
     * 
     * @return the meta object for the attribute '<em>Name</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.IBPsFields#getName()
     * @see #getIBPsFields()
     * 
     */
    EAttribute getIBPsFields_Name();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.IBPsRecords <em>IB Ps Records</em>}'.
     * 
     * @return the meta object for class '<em>IB Ps Records</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.IBPsRecords
     * 
     */
    EClass getIBPsRecords();

    /**
     * Returns the meta object for the containment reference list '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.IBPsRecords#getFields <em>Fields</em>}'.
     * 
     * @return the meta object for the containment reference list '<em>Fields</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.IBPsRecords#getFields()
     * @see #getIBPsRecords()
     * 
     */
    EReference getIBPsRecords_Fields();

    /**
     * Returns the meta object for the containment reference list '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.IBPsRecords#getRecords <em>Records</em>}'.
     * 
     * @return the meta object for the containment reference list '<em>Records</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.IBPsRecords#getRecords()
     * @see #getIBPsRecords()
     * 
     */
    EReference getIBPsRecords_Records();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.IBPsRecords#getRecordName <em>Record Name</em>}'.
     * 
     * @return the meta object for the attribute '<em>Record Name</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.IBPsRecords#getRecordName()
     * @see #getIBPsRecords()
     * 
     */
    EAttribute getIBPsRecords_RecordName();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.IBCIProperties <em>IBCI Properties</em>}'.
     * 
     * @return the meta object for class '<em>IBCI Properties</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.IBCIProperties
     * 
     */
    EClass getIBCIProperties();

    /**
     * Returns the meta object for the containment reference list '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.IBCIProperties#getFields <em>Fields</em>}'.
     * 
     * @return the meta object for the containment reference list '<em>Fields</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.IBCIProperties#getFields()
     * @see #getIBCIProperties()
     * 
     */
    EReference getIBCIProperties_Fields();

    /**
     * Returns the meta object for the containment reference list '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.IBCIProperties#getRecords <em>Records</em>}'.
     * 
     * @return the meta object for the containment reference list '<em>Records</em>'.
     * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.IBCIProperties#getRecords()
     * @see #getIBCIProperties()
     * 
     */
    EReference getIBCIProperties_Records();

    /**
     * Returns the factory that creates the instances of the model.
     * 
     * @return the factory that creates the instances of the model.
     * 
     */
    DrariRexFactory getDrariRexFactory();

    /**
     * Defines literals for the meta objects that represent
     * <ul>
     * <li>each class,</li>
     * <li>each feature of each class.</li>
     * </ul>
     * 
     */
    public interface Literals
    {

        /**
         * The meta object literal for the '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexConfigurationImpl <em>People Soft Configuration</em>}' class.
         * 
         * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexConfigurationImpl
         * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexPackageImpl#getDrariRexConfiguration()
         * 
         */
        EClass PEOPLE_SOFT_CONFIGURATION = eINSTANCE.getDrariRexConfiguration();

        /**
         * The meta object literal for the '<em><b>Schema</b></em>' containment reference feature.
         *
         */
        EReference PEOPLE_SOFT_CONFIGURATION__SCHEMA = eINSTANCE.getDrariRexConfiguration_Schema();

        /**
         * The meta object literal for the '<em><b>Application Server Name</b></em>' attribute feature.
         * 
         */
        EAttribute PEOPLE_SOFT_CONFIGURATION__APPLICATION_SERVER_NAME = eINSTANCE.getDrariRexConfiguration_ApplicationServerName();

        /**
         * The meta object literal for the '<em><b>Port</b></em>' attribute feature.
         * 
         */
        EAttribute PEOPLE_SOFT_CONFIGURATION__PORT = eINSTANCE.getDrariRexConfiguration_Port();
        
        /**
         * The meta object literal for the '<em><b>Login Name</b></em>' attribute feature.
         * 
         */
        EAttribute PEOPLE_SOFT_CONFIGURATION__LOGIN_NAME = eINSTANCE.getDrariRexConfiguration_LoginName();

        /**
         * The meta object literal for the '<em><b>Password</b></em>' attribute feature.
         *
         */
        EAttribute PEOPLE_SOFT_CONFIGURATION__PASSWORD = eINSTANCE.getDrariRexConfiguration_Password();

        /**
         * The meta object literal for the '<em><b>Uid</b></em>' attribute feature.
         *
         */
        EAttribute PEOPLE_SOFT_CONFIGURATION__UID = eINSTANCE.getDrariRexConfiguration_Uid();

        /**
         * The meta object literal for the '<em><b>Reconnect Attempts</b></em>' attribute feature.
         *
         */
        EAttribute PEOPLE_SOFT_CONFIGURATION__RECONNECT_ATTEMPTS = eINSTANCE.getDrariRexConfiguration_ReconnectAttempts();

        /**
         * The meta object literal for the '<em><b>Reconnect Interval</b></em>' attribute feature.
         *
         */
        EAttribute PEOPLE_SOFT_CONFIGURATION__RECONNECT_INTERVAL = eINSTANCE.getDrariRexConfiguration_ReconnectInterval();

        /**
         * The meta object literal for the '<em><b>Number Of Connections</b></em>' attribute feature.
         *
         */
        EAttribute PEOPLE_SOFT_CONFIGURATION__NUMBER_OF_CONNECTIONS = eINSTANCE.getDrariRexConfiguration_NumberOfConnections();

        /**
         * The meta object literal for the '<em><b>Use Domain Password</b></em>' attribute feature.
         *
         */
        EAttribute PEOPLE_SOFT_CONFIGURATION__USE_DOMAIN_PASSWORD = eINSTANCE.getDrariRexConfiguration_UseDomainPassword();

        /**
         * The meta object literal for the '<em><b>Domain Password</b></em>' attribute feature.
         *
         */
        EAttribute PEOPLE_SOFT_CONFIGURATION__DOMAIN_PASSWORD = eINSTANCE.getDrariRexConfiguration_DomainPassword();

        /**
         * The meta object literal for the '<em><b>Outbound Polling Interval</b></em>' attribute feature.
         *
         */
        EAttribute PEOPLE_SOFT_CONFIGURATION__OUTBOUND_POLLING_INTERVAL = eINSTANCE.getDrariRexConfiguration_OutboundPollingInterval();

        /**
         * The meta object literal for the '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexSchemaImpl <em>People Soft Schema</em>}' class.
         *
         * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexSchemaImpl
         * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexPackageImpl#getDrariRexSchema()
         *
         */
        EClass PEOPLE_SOFT_SCHEMA = eINSTANCE.getDrariRexSchema();

        /**
         * The meta object literal for the '<em><b>People Soft Integration</b></em>' containment reference feature.
         *
         */
        EReference PEOPLE_SOFT_SCHEMA__PEOPLE_SOFT_INTEGRATION = eINSTANCE.getDrariRexSchema_DrariRexIntegration();

        /**
         * The meta object literal for the '<em><b>Uuid</b></em>' attribute feature.
         *
         */
        EAttribute PEOPLE_SOFT_SCHEMA__UUID = eINSTANCE.getDrariRexSchema_Uuid();

        /**
         * The meta object literal for the '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.ComponentInterfaceImpl <em>Component Interface</em>}' class.
         * 
         * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.ComponentInterfaceImpl
         * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexPackageImpl#getComponentInterface()
         * 
         */
        EClass COMPONENT_INTERFACE = eINSTANCE.getComponentInterface();

        /**
         * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
         * 
         */
        EAttribute COMPONENT_INTERFACE__NAME = eINSTANCE.getComponentInterface_Name();

        /**
         * The meta object literal for the '<em><b>Create Keys</b></em>' containment reference feature.
         * 
         */
        EReference COMPONENT_INTERFACE__CREATE_KEYS = eINSTANCE.getComponentInterface_CreateKeys();

        /**
         * The meta object literal for the '<em><b>Find Keys</b></em>' containment reference feature.
         * 
         */
        EReference COMPONENT_INTERFACE__FIND_KEYS = eINSTANCE.getComponentInterface_FindKeys();

        /**
         * The meta object literal for the '<em><b>Get Keys</b></em>' containment reference feature.
         * 
         */
        EReference COMPONENT_INTERFACE__GET_KEYS = eINSTANCE.getComponentInterface_GetKeys();

        /**
         * The meta object literal for the '<em><b>Properties</b></em>' containment reference feature.
         * 
         */
        EReference COMPONENT_INTERFACE__PROPERTIES = eINSTANCE.getComponentInterface_Properties();

        /**
         * The meta object literal for the '<em><b>Ci Name</b></em>' attribute feature.
         * 
         */
        EAttribute COMPONENT_INTERFACE__CI_NAME = eINSTANCE.getComponentInterface_CiName();

        /**
         * The meta object literal for the '<em><b>Dummy Node</b></em>' attribute feature.
         * 
         */
        EAttribute COMPONENT_INTERFACE__DUMMY_NODE = eINSTANCE.getComponentInterface_DummyNode();

        /**
         * The meta object literal for the '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.IntegrationBrokerImpl <em>Integration Broker</em>}' class.
         * 
         * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.IntegrationBrokerImpl
         * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexPackageImpl#getIntegrationBroker()
         * 
         */
        EClass INTEGRATION_BROKER = eINSTANCE.getIntegrationBroker();

        /**
         * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
         * 
         */
        EAttribute INTEGRATION_BROKER__NAME = eINSTANCE.getIntegrationBroker_Name();

        /**
         * The meta object literal for the '<em><b>Dummy Node</b></em>' attribute feature.
         * 
         */
        EAttribute INTEGRATION_BROKER__DUMMY_NODE = eINSTANCE.getIntegrationBroker_DummyNode();

        /**
         * The meta object literal for the '<em><b>Properties</b></em>' containment reference feature.
         * 
         */
        EReference INTEGRATION_BROKER__PROPERTIES = eINSTANCE.getIntegrationBroker_Properties();

        /**
         * The meta object literal for the '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexIntegrationImpl <em>People Soft Integration</em>}' class.
         * 
         * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexIntegrationImpl
         * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexPackageImpl#getDrariRexIntegration()
         * 
         */
        EClass PEOPLE_SOFT_INTEGRATION = eINSTANCE.getDrariRexIntegration();

        /**
         * The meta object literal for the '<em><b>Component Interface</b></em>' containment reference feature.
         * 
         */
        EReference PEOPLE_SOFT_INTEGRATION__COMPONENT_INTERFACE = eINSTANCE.getDrariRexIntegration_ComponentInterface();

        /**
         * The meta object literal for the '<em><b>Integration Broker</b></em>' containment reference feature.
         * 
         */
        EReference PEOPLE_SOFT_INTEGRATION__INTEGRATION_BROKER = eINSTANCE.getDrariRexIntegration_IntegrationBroker();

        /**
         * The meta object literal for the '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.PsFieldsImpl <em>Ps Fields</em>}' class.
         * 
         * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.PsFieldsImpl
         * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexPackageImpl#getPsFields()
         * 
         */
        EClass PS_FIELDS = eINSTANCE.getPsFields();

        /**
         * The meta object literal for the '<em><b>Data Type</b></em>' attribute feature.
         * 
         */
        EAttribute PS_FIELDS__DATA_TYPE = eINSTANCE.getPsFields_DataType();

        /**
         * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
         * 
         */
        EAttribute PS_FIELDS__NAME = eINSTANCE.getPsFields_Name();

        /**
         * The meta object literal for the '<em><b>Key</b></em>' attribute feature.
         * 
         */
        EAttribute PS_FIELDS__KEY = eINSTANCE.getPsFields_Key();

        /**
         * The meta object literal for the '<em><b>Trigger</b></em>' attribute feature.
         * 
         */
        EAttribute PS_FIELDS__TRIGGER = eINSTANCE.getPsFields_Trigger();

        /**
         * The meta object literal for the '<em><b>Runtime Input</b></em>' attribute feature.
         * 
         */
        EAttribute PS_FIELDS__RUNTIME_INPUT = eINSTANCE.getPsFields_RuntimeInput();

        /**
         * The meta object literal for the '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.CIPropertiesImpl <em>CI Properties</em>}' class.
         * 
         * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.CIPropertiesImpl
         * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexPackageImpl#getCIProperties()
         * 
         */
        EClass CI_PROPERTIES = eINSTANCE.getCIProperties();

        /**
         * The meta object literal for the '<em><b>Fields</b></em>' containment reference list feature.
         * 
         */
        EReference CI_PROPERTIES__FIELDS = eINSTANCE.getCIProperties_Fields();

        /**
         * The meta object literal for the '<em><b>Records</b></em>' containment reference list feature.
         * 
         */
        EReference CI_PROPERTIES__RECORDS = eINSTANCE.getCIProperties_Records();

        /**
         * The meta object literal for the '<em><b>Runtime Input</b></em>' attribute feature.
         * 
         */
        EAttribute CI_PROPERTIES__RUNTIME_INPUT = eINSTANCE.getCIProperties_RuntimeInput();

        /**
         * The meta object literal for the '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.CreateKeysImpl <em>Create Keys</em>}' class.
         * 
         * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.CreateKeysImpl
         * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexPackageImpl#getCreateKeys()
         * 
         */
        EClass CREATE_KEYS = eINSTANCE.getCreateKeys();

        /**
         * The meta object literal for the '<em><b>Ps Fields</b></em>' containment reference feature.
         * 
         */
        EReference CREATE_KEYS__PS_FIELDS = eINSTANCE.getCreateKeys_PsFields();

        /**
         * The meta object literal for the '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.FindKeysImpl <em>Find Keys</em>}' class.
         * 
         * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.FindKeysImpl
         * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexPackageImpl#getFindKeys()
         * 
         */
        EClass FIND_KEYS = eINSTANCE.getFindKeys();

        /**
         * The meta object literal for the '<em><b>Ps Fields</b></em>' containment reference feature.
         * 
         */
        EReference FIND_KEYS__PS_FIELDS = eINSTANCE.getFindKeys_PsFields();

        /**
         * The meta object literal for the '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.GetKeysImpl <em>Get Keys</em>}' class.
         * 
         * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.GetKeysImpl
         * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexPackageImpl#getGetKeys()
         * 
         */
        EClass GET_KEYS = eINSTANCE.getGetKeys();

        /**
         * The meta object literal for the '<em><b>Ps Fields</b></em>' containment reference feature.
         * 
         */
        EReference GET_KEYS__PS_FIELDS = eINSTANCE.getGetKeys_PsFields();

        /**
         * The meta object literal for the '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.PsRecordsImpl <em>Ps Records</em>}' class.
         * 
         * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.PsRecordsImpl
         * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexPackageImpl#getPsRecords()
         * 
         */
        EClass PS_RECORDS = eINSTANCE.getPsRecords();

        /**
         * The meta object literal for the '<em><b>Fields</b></em>' containment reference list feature.
         * 
         */
        EReference PS_RECORDS__FIELDS = eINSTANCE.getPsRecords_Fields();

        /**
         * The meta object literal for the '<em><b>Records</b></em>' containment reference list feature.
         * 
         */
        EReference PS_RECORDS__RECORDS = eINSTANCE.getPsRecords_Records();

        /**
         * The meta object literal for the '<em><b>Record Name</b></em>' attribute feature.
         * 
         */
        EAttribute PS_RECORDS__RECORD_NAME = eINSTANCE.getPsRecords_RecordName();

        /**
         * The meta object literal for the '<em><b>Runtime Input</b></em>' attribute feature.
         * 
         */
        EAttribute PS_RECORDS__RUNTIME_INPUT = eINSTANCE.getPsRecords_RuntimeInput();

        /**
         * The meta object literal for the '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.IBPsFieldsImpl <em>IB Ps Fields</em>}' class.
         * 
         * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.IBPsFieldsImpl
         * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexPackageImpl#getIBPsFields()
         * 
         */
        EClass IB_PS_FIELDS = eINSTANCE.getIBPsFields();

        /**
         * The meta object literal for the '<em><b>Data Type</b></em>' attribute feature.
         * 
         */
        EAttribute IB_PS_FIELDS__DATA_TYPE = eINSTANCE.getIBPsFields_DataType();

        /**
         * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
         * 
         */
        EAttribute IB_PS_FIELDS__NAME = eINSTANCE.getIBPsFields_Name();

        /**
         * The meta object literal for the '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.IBPsRecordsImpl <em>IB Ps Records</em>}' class.
         * 
         * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.IBPsRecordsImpl
         * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexPackageImpl#getIBPsRecords()
         * 
         */
        EClass IB_PS_RECORDS = eINSTANCE.getIBPsRecords();

        /**
         * The meta object literal for the '<em><b>Fields</b></em>' containment reference list feature.
         * 
         */
        EReference IB_PS_RECORDS__FIELDS = eINSTANCE.getIBPsRecords_Fields();

        /**
         * The meta object literal for the '<em><b>Records</b></em>' containment reference list feature.
         * 
         */
        EReference IB_PS_RECORDS__RECORDS = eINSTANCE.getIBPsRecords_Records();

        /**
         * The meta object literal for the '<em><b>Record Name</b></em>' attribute feature.
         * 
         */
        EAttribute IB_PS_RECORDS__RECORD_NAME = eINSTANCE.getIBPsRecords_RecordName();

        /**
         * The meta object literal for the '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.IBCIPropertiesImpl <em>IBCI Properties</em>}' class.
         * 
         * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.IBCIPropertiesImpl
         * @see com.tibco.bw.sharedresource.drarirex.model.drarirex.impl.DrariRexPackageImpl#getIBCIProperties()
         * 
         */
        EClass IBCI_PROPERTIES = eINSTANCE.getIBCIProperties();

        /**
         * The meta object literal for the '<em><b>Fields</b></em>' containment reference list feature.
         * 
         */
        EReference IBCI_PROPERTIES__FIELDS = eINSTANCE.getIBCIProperties_Fields();

        /**
         * The meta object literal for the '<em><b>Records</b></em>' containment reference list feature.
         * 
         */
        EReference IBCI_PROPERTIES__RECORDS = eINSTANCE.getIBCIProperties_Records();

    }

} // DrariRexPackage
