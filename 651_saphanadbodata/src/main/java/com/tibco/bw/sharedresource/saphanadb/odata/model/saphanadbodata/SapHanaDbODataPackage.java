package com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata;

import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.impl.SapHanaDbODataPackageImpl;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 *
 * @see com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbODataFactory
 * @generated
 */
public interface SapHanaDbODataPackage extends EPackage {
	/**
	 * The package name.
	 *
	 * @generated
	 */
	String eNAME = "saphanadbodata";

	/**
	 * The package namespace URI.
	 *
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/sharedresource/saphanadbodata";

	/**
	 * The package namespace name.
	 *
	 * @generated
	 */
	String eNS_PREFIX = "saphanadbodata";

	/**
	 * The singleton instance of the package.
	 *
	 * @generated
	 */
	SapHanaDbODataPackage eINSTANCE = SapHanaDbODataPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbOData <em>SapHanaDbOData</em>}' class.
	 *
	 * @generated
	 */
	int SAP_HANA_DB_ODATA = 0;

	int SAP_HANA_DB_ODATA__SUBSTITUTION_BINDINGS = 0;

	/**
	 * The feature id for the '<em><b>Url</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int SAP_HANA_DB_ODATA__URL = 1;

	/**
	 * The feature id for the '<em><b>Username</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int SAP_HANA_DB_ODATA__USERNAME = 2;

	/**
	 * The feature id for the '<em><b>Password</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int SAP_HANA_DB_ODATA__PASSWORD = 3;

	/**
	 * The feature id for the '<em><b>ThreadNum</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int SAP_HANA_DB_ODATA__THREAD_NUM = 4;

	/**
	 * The feature id for the '<em><b>EntityList</b></em>' reference.
	 *
	 * @generated
	 * @ordered
	 */
	int SAP_HANA_DB_ODATA__ENTITY_LIST = 5;

	/**
	 * The feature id for the '<em><b>Uuid</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int SAP_HANA_DB_ODATA__UUID = 6;

	/**
	 * The feature id for the '<em><b>DownloadedEntityNames</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int SAP_HANA_DB_ODATA__DOWNLOADED_ENTITY_NAMES = 7;

	/**
	 * The number of structural features of the '<em>SapHanaDbOData</em>' class.
	 *
	 * @generated
	 * @ordered
	 */
	int SAP_HANA_DB_ODATA_FEATURE_COUNT = 8;

	/**
	 * The meta object id for the '{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Entity <em>Entity</em>}' class.
	 *
	 * @generated
	 */
	int ENTITY = 1;

	int ENTITY__SUBSTITUTION_BINDINGS = 0;

	/**
	 * The feature id for the '<em><b>EntityName</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int ENTITY__ENTITY_NAME = 1;

	/**
	 * The feature id for the '<em><b>DummyNode</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int ENTITY__DUMMY_NODE = 2;

	/**
	 * The feature id for the '<em><b>DummyNodeName</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int ENTITY__DUMMY_NODE_NAME = 3;

	/**
	 * The feature id for the '<em><b>Properties</b></em>' reference.
	 *
	 * @generated
	 * @ordered
	 */
	int ENTITY__PROPERTIES = 4;

	/**
	 * The number of structural features of the '<em>Entity</em>' class.
	 *
	 * @generated
	 * @ordered
	 */
	int ENTITY_FEATURE_COUNT = 5;

	/**
	 * The meta object id for the '{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Property <em>Property</em>}' class.
	 *
	 * @generated
	 */
	int PROPERTY = 2;

	int PROPERTY__SUBSTITUTION_BINDINGS = 0;

	/**
	 * The feature id for the '<em><b>PropertyName</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int PROPERTY__PROPERTY_NAME = 1;

	/**
	 * The feature id for the '<em><b>DataType</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int PROPERTY__DATA_TYPE = 2;

	/**
	 * The feature id for the '<em><b>Nullable</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int PROPERTY__NULLABLE = 3;

	/**
	 * The feature id for the '<em><b>Key</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int PROPERTY__KEY = 4;

	/**
	 * The number of structural features of the '<em>Property</em>' class.
	 *
	 * @generated
	 * @ordered
	 */
	int PROPERTY_FEATURE_COUNT = 5;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbOData <em>SapHanaDbOData</em>}'.
	 *
	 * @generated
	 */
	EClass getSapHanaDbOData();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbOData#getUrl <em>Url</em>}'.
	 *
	 * @generated
	 */
	EAttribute getSapHanaDbOData_Url();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbOData#getUsername <em>Username</em>}'.
	 *
	 * @generated
	 */
	EAttribute getSapHanaDbOData_Username();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbOData#getPassword <em>Password</em>}'.
	 *
	 * @generated
	 */
	EAttribute getSapHanaDbOData_Password();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbOData#getThreadNum <em>ThreadNum</em>}'.
	 *
	 * @generated
	 */
	EAttribute getSapHanaDbOData_ThreadNum();

	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbOData#getEntityList <em>EntityList</em>}'.
	 *
	 * @generated
	 */
	EReference getSapHanaDbOData_EntityList();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbOData#getUuid <em>Uuid</em>}'.
	 *
	 * @generated
	 */
	EAttribute getSapHanaDbOData_Uuid();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbOData#getDownloadedEntityNames <em>DownloadedEntityNames</em>}'.
	 *
	 * @generated
	 */
	EAttribute getSapHanaDbOData_DownloadedEntityNames();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Entity <em>Entity</em>}'.
	 *
	 * @generated
	 */
	EClass getEntity();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Entity#getEntityName <em>EntityName</em>}'.
	 *
	 * @generated
	 */
	EAttribute getEntity_EntityName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Entity#getDummyNode <em>DummyNode</em>}'.
	 *
	 * @generated
	 */
	EAttribute getEntity_DummyNode();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Entity#getDummyNodeName <em>DummyNodeName</em>}'.
	 *
	 * @generated
	 */
	EAttribute getEntity_DummyNodeName();

	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Entity#getProperties <em>Properties</em>}'.
	 *
	 * @generated
	 */
	EReference getEntity_Properties();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Property <em>Property</em>}'.
	 *
	 * @generated
	 */
	EClass getProperty();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Property#getPropertyName <em>PropertyName</em>}'.
	 *
	 * @generated
	 */
	EAttribute getProperty_PropertyName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Property#getDataType <em>DataType</em>}'.
	 *
	 * @generated
	 */
	EAttribute getProperty_DataType();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Property#getNullable <em>Nullable</em>}'.
	 *
	 * @generated
	 */
	EAttribute getProperty_Nullable();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Property#getKey <em>Key</em>}'.
	 *
	 * @generated
	 */
	EAttribute getProperty_Key();

	/**
	 * Returns the factory that creates the instances of the model.
	 *
	 * @generated
	 */
	SapHanaDbODataFactory getSapHanaDbODataFactory();

	/**
	 * Defines literals for the meta objects that represent each class, each feature of each class,
	 * each enum, and each data type.
	 *
	 * @generated
	 */
	interface Literals {
		EClass SAP_HANA_DB_ODATA = eINSTANCE.getSapHanaDbOData();

		EAttribute SAP_HANA_DB_ODATA__URL = eINSTANCE.getSapHanaDbOData_Url();

		EAttribute SAP_HANA_DB_ODATA__USERNAME = eINSTANCE.getSapHanaDbOData_Username();

		EAttribute SAP_HANA_DB_ODATA__PASSWORD = eINSTANCE.getSapHanaDbOData_Password();

		EAttribute SAP_HANA_DB_ODATA__THREAD_NUM = eINSTANCE.getSapHanaDbOData_ThreadNum();

		EReference SAP_HANA_DB_ODATA__ENTITY_LIST = eINSTANCE.getSapHanaDbOData_EntityList();

		EAttribute SAP_HANA_DB_ODATA__UUID = eINSTANCE.getSapHanaDbOData_Uuid();

		EAttribute SAP_HANA_DB_ODATA__DOWNLOADED_ENTITY_NAMES = eINSTANCE.getSapHanaDbOData_DownloadedEntityNames();

		EClass ENTITY = eINSTANCE.getEntity();

		EAttribute ENTITY__ENTITY_NAME = eINSTANCE.getEntity_EntityName();

		EAttribute ENTITY__DUMMY_NODE = eINSTANCE.getEntity_DummyNode();

		EAttribute ENTITY__DUMMY_NODE_NAME = eINSTANCE.getEntity_DummyNodeName();

		EReference ENTITY__PROPERTIES = eINSTANCE.getEntity_Properties();

		EClass PROPERTY = eINSTANCE.getProperty();

		EAttribute PROPERTY__PROPERTY_NAME = eINSTANCE.getProperty_PropertyName();

		EAttribute PROPERTY__DATA_TYPE = eINSTANCE.getProperty_DataType();

		EAttribute PROPERTY__NULLABLE = eINSTANCE.getProperty_Nullable();

		EAttribute PROPERTY__KEY = eINSTANCE.getProperty_Key();

	}

} //SapHanaDbODataPackage
