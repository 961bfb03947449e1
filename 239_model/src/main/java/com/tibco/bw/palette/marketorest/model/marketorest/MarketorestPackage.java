package com.tibco.bw.palette.marketorest.model.marketorest;

import com.tibco.bw.palette.marketorest.model.marketorest.impl.MarketorestPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.marketorest.model.marketorest.MarketorestFactory
 * @model kind="package"
 * @generated
 */
public interface MarketorestPackage extends EPackage {
	/**
     * The package name.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	String eNAME = "marketorest";

	/**
     * The package namespace URI.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	String eNS_URI = "http://ns.tibco.com/bw/palette/marketorest";

	/**
     * The package namespace name.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	String eNS_PREFIX = "marketorest";

	/**
     * The singleton instance of the package.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	MarketorestPackage eINSTANCE = MarketorestPackageImpl.init();

	/**
     * The meta object id for the '{@link com.tibco.bw.palette.marketorest.model.marketorest.impl.MarketoAbstractModelImpl <em>Marketo Abstract Model</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.palette.marketorest.model.marketorest.impl.MarketoAbstractModelImpl
     * @see com.tibco.bw.palette.marketorest.model.marketorest.impl.MarketorestPackageImpl#getMarketoAbstractModel()
     * @generated
     */
	int MARKETO_ABSTRACT_MODEL = 3;

	/**
     * The feature id for the '<em><b>Marketo Connection</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int MARKETO_ABSTRACT_MODEL__MARKETO_CONNECTION = 0;

	/**
     * The feature id for the '<em><b>Timeout</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int MARKETO_ABSTRACT_MODEL__TIMEOUT = 1;

	/**
     * The number of structural features of the '<em>Marketo Abstract Model</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int MARKETO_ABSTRACT_MODEL_FEATURE_COUNT = 2;

	/**
     * The meta object id for the '{@link com.tibco.bw.palette.marketorest.model.marketorest.impl.RetrieveImpl <em>Retrieve</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.palette.marketorest.model.marketorest.impl.RetrieveImpl
     * @see com.tibco.bw.palette.marketorest.model.marketorest.impl.MarketorestPackageImpl#getRetrieve()
     * @generated
     */
	int RETRIEVE = 0;

	/**
     * The feature id for the '<em><b>Marketo Connection</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int RETRIEVE__MARKETO_CONNECTION = MARKETO_ABSTRACT_MODEL__MARKETO_CONNECTION;

	/**
     * The feature id for the '<em><b>Timeout</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int RETRIEVE__TIMEOUT = MARKETO_ABSTRACT_MODEL__TIMEOUT;

	/**
     * The feature id for the '<em><b>Objects</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int RETRIEVE__OBJECTS = MARKETO_ABSTRACT_MODEL_FEATURE_COUNT + 0;

	/**
     * The feature id for the '<em><b>Operations</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int RETRIEVE__OPERATIONS = MARKETO_ABSTRACT_MODEL_FEATURE_COUNT + 1;

	/**
     * The feature id for the '<em><b>Table Field</b></em>' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int RETRIEVE__TABLE_FIELD = MARKETO_ABSTRACT_MODEL_FEATURE_COUNT + 2;

	/**
     * The feature id for the '<em><b>Old Property Field</b></em>' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int RETRIEVE__OLD_PROPERTY_FIELD = MARKETO_ABSTRACT_MODEL_FEATURE_COUNT + 3;

	/**
     * The number of structural features of the '<em>Retrieve</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int RETRIEVE_FEATURE_COUNT = MARKETO_ABSTRACT_MODEL_FEATURE_COUNT + 4;

	/**
     * The meta object id for the '{@link com.tibco.bw.palette.marketorest.model.marketorest.impl.UpsertImpl <em>Upsert</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.palette.marketorest.model.marketorest.impl.UpsertImpl
     * @see com.tibco.bw.palette.marketorest.model.marketorest.impl.MarketorestPackageImpl#getUpsert()
     * @generated
     */
	int UPSERT = 1;

	/**
     * The feature id for the '<em><b>Marketo Connection</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int UPSERT__MARKETO_CONNECTION = MARKETO_ABSTRACT_MODEL__MARKETO_CONNECTION;

	/**
     * The feature id for the '<em><b>Timeout</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int UPSERT__TIMEOUT = MARKETO_ABSTRACT_MODEL__TIMEOUT;

	/**
     * The feature id for the '<em><b>Objects</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int UPSERT__OBJECTS = MARKETO_ABSTRACT_MODEL_FEATURE_COUNT + 0;

	/**
     * The feature id for the '<em><b>Operations</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int UPSERT__OPERATIONS = MARKETO_ABSTRACT_MODEL_FEATURE_COUNT + 1;

	/**
     * The feature id for the '<em><b>Table Field</b></em>' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int UPSERT__TABLE_FIELD = MARKETO_ABSTRACT_MODEL_FEATURE_COUNT + 2;

	/**
     * The feature id for the '<em><b>Old Property Field</b></em>' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int UPSERT__OLD_PROPERTY_FIELD = MARKETO_ABSTRACT_MODEL_FEATURE_COUNT + 3;

	/**
     * The number of structural features of the '<em>Upsert</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int UPSERT_FEATURE_COUNT = MARKETO_ABSTRACT_MODEL_FEATURE_COUNT + 4;

	/**
     * The meta object id for the '{@link com.tibco.bw.palette.marketorest.model.marketorest.impl.TableRecordImpl <em>Table Record</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.palette.marketorest.model.marketorest.impl.TableRecordImpl
     * @see com.tibco.bw.palette.marketorest.model.marketorest.impl.MarketorestPackageImpl#getTableRecord()
     * @generated
     */
	int TABLE_RECORD = 2;

	/**
     * The feature id for the '<em><b>Is Checked</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int TABLE_RECORD__IS_CHECKED = 0;

	/**
     * The feature id for the '<em><b>Object Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int TABLE_RECORD__OBJECT_NAME = 1;

	/**
     * The feature id for the '<em><b>Data Type</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int TABLE_RECORD__DATA_TYPE = 2;

	/**
     * The feature id for the '<em><b>Data Length</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int TABLE_RECORD__DATA_LENGTH = 3;

	/**
     * The number of structural features of the '<em>Table Record</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int TABLE_RECORD_FEATURE_COUNT = 4;

	/**
     * The meta object id for the '{@link com.tibco.bw.palette.marketorest.model.marketorest.impl.PropertyFieldImpl <em>Property Field</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.palette.marketorest.model.marketorest.impl.PropertyFieldImpl
     * @see com.tibco.bw.palette.marketorest.model.marketorest.impl.MarketorestPackageImpl#getPropertyField()
     * @generated
     */
	int PROPERTY_FIELD = 4;

	/**
     * The feature id for the '<em><b>Key</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int PROPERTY_FIELD__KEY = 0;

	/**
     * The feature id for the '<em><b>Value</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int PROPERTY_FIELD__VALUE = 1;

	/**
     * The number of structural features of the '<em>Property Field</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int PROPERTY_FIELD_FEATURE_COUNT = 2;

	/**
     * The meta object id for the '{@link com.tibco.bw.palette.marketorest.model.marketorest.impl.ImportsImpl <em>Imports</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.palette.marketorest.model.marketorest.impl.ImportsImpl
     * @see com.tibco.bw.palette.marketorest.model.marketorest.impl.MarketorestPackageImpl#getImports()
     * @generated
     */
	int IMPORTS = 5;

	/**
     * The feature id for the '<em><b>Marketo Connection</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IMPORTS__MARKETO_CONNECTION = MARKETO_ABSTRACT_MODEL__MARKETO_CONNECTION;

	/**
     * The feature id for the '<em><b>Timeout</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IMPORTS__TIMEOUT = MARKETO_ABSTRACT_MODEL__TIMEOUT;

	/**
     * The number of structural features of the '<em>Imports</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int IMPORTS_FEATURE_COUNT = MARKETO_ABSTRACT_MODEL_FEATURE_COUNT + 0;

	/**
     * The meta object id for the '{@link com.tibco.bw.palette.marketorest.model.marketorest.impl.DeleteImpl <em>Delete</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.palette.marketorest.model.marketorest.impl.DeleteImpl
     * @see com.tibco.bw.palette.marketorest.model.marketorest.impl.MarketorestPackageImpl#getDelete()
     * @generated
     */
	int DELETE = 6;

	/**
     * The feature id for the '<em><b>Marketo Connection</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int DELETE__MARKETO_CONNECTION = MARKETO_ABSTRACT_MODEL__MARKETO_CONNECTION;

	/**
     * The feature id for the '<em><b>Timeout</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int DELETE__TIMEOUT = MARKETO_ABSTRACT_MODEL__TIMEOUT;

	/**
     * The feature id for the '<em><b>Objects</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int DELETE__OBJECTS = MARKETO_ABSTRACT_MODEL_FEATURE_COUNT + 0;

	/**
     * The feature id for the '<em><b>Operations</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int DELETE__OPERATIONS = MARKETO_ABSTRACT_MODEL_FEATURE_COUNT + 1;

	/**
     * The feature id for the '<em><b>Table Field</b></em>' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int DELETE__TABLE_FIELD = MARKETO_ABSTRACT_MODEL_FEATURE_COUNT + 2;

	/**
     * The feature id for the '<em><b>Old Property Field</b></em>' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int DELETE__OLD_PROPERTY_FIELD = MARKETO_ABSTRACT_MODEL_FEATURE_COUNT + 3;

	/**
     * The number of structural features of the '<em>Delete</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int DELETE_FEATURE_COUNT = MARKETO_ABSTRACT_MODEL_FEATURE_COUNT + 4;

	/**
     * The meta object id for the '{@link com.tibco.bw.palette.marketorest.model.marketorest.impl.CommonFieldImpl <em>Common Field</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.palette.marketorest.model.marketorest.impl.CommonFieldImpl
     * @see com.tibco.bw.palette.marketorest.model.marketorest.impl.MarketorestPackageImpl#getCommonField()
     * @generated
     */
	int COMMON_FIELD = 7;

	/**
     * The feature id for the '<em><b>Objects</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int COMMON_FIELD__OBJECTS = 0;

	/**
     * The feature id for the '<em><b>Operations</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int COMMON_FIELD__OPERATIONS = 1;

	/**
     * The feature id for the '<em><b>Table Field</b></em>' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int COMMON_FIELD__TABLE_FIELD = 2;

	/**
     * The feature id for the '<em><b>Old Property Field</b></em>' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int COMMON_FIELD__OLD_PROPERTY_FIELD = 3;

	/**
     * The number of structural features of the '<em>Common Field</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int COMMON_FIELD_FEATURE_COUNT = 4;

	/**
     * Returns the meta object for class '{@link com.tibco.bw.palette.marketorest.model.marketorest.Retrieve <em>Retrieve</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Retrieve</em>'.
     * @see com.tibco.bw.palette.marketorest.model.marketorest.Retrieve
     * @generated
     */
	EClass getRetrieve();

	/**
     * Returns the meta object for class '{@link com.tibco.bw.palette.marketorest.model.marketorest.Upsert <em>Upsert</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Upsert</em>'.
     * @see com.tibco.bw.palette.marketorest.model.marketorest.Upsert
     * @generated
     */
	EClass getUpsert();

	/**
     * Returns the meta object for class '{@link com.tibco.bw.palette.marketorest.model.marketorest.TableRecord <em>Table Record</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Table Record</em>'.
     * @see com.tibco.bw.palette.marketorest.model.marketorest.TableRecord
     * @generated
     */
	EClass getTableRecord();

	/**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.marketorest.model.marketorest.TableRecord#getIsChecked <em>Is Checked</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Is Checked</em>'.
     * @see com.tibco.bw.palette.marketorest.model.marketorest.TableRecord#getIsChecked()
     * @see #getTableRecord()
     * @generated
     */
	EAttribute getTableRecord_IsChecked();

	/**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.marketorest.model.marketorest.TableRecord#getObjectName <em>Object Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Object Name</em>'.
     * @see com.tibco.bw.palette.marketorest.model.marketorest.TableRecord#getObjectName()
     * @see #getTableRecord()
     * @generated
     */
	EAttribute getTableRecord_ObjectName();

	/**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.marketorest.model.marketorest.TableRecord#getDataType <em>Data Type</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Data Type</em>'.
     * @see com.tibco.bw.palette.marketorest.model.marketorest.TableRecord#getDataType()
     * @see #getTableRecord()
     * @generated
     */
	EAttribute getTableRecord_DataType();

	/**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.marketorest.model.marketorest.TableRecord#getDataLength <em>Data Length</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Data Length</em>'.
     * @see com.tibco.bw.palette.marketorest.model.marketorest.TableRecord#getDataLength()
     * @see #getTableRecord()
     * @generated
     */
	EAttribute getTableRecord_DataLength();

	/**
     * Returns the meta object for class '{@link com.tibco.bw.palette.marketorest.model.marketorest.MarketoAbstractModel <em>Marketo Abstract Model</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Marketo Abstract Model</em>'.
     * @see com.tibco.bw.palette.marketorest.model.marketorest.MarketoAbstractModel
     * @generated
     */
	EClass getMarketoAbstractModel();

	/**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.marketorest.model.marketorest.MarketoAbstractModel#getMarketoConnection <em>Marketo Connection</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Marketo Connection</em>'.
     * @see com.tibco.bw.palette.marketorest.model.marketorest.MarketoAbstractModel#getMarketoConnection()
     * @see #getMarketoAbstractModel()
     * @generated
     */
	EAttribute getMarketoAbstractModel_MarketoConnection();

	/**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.marketorest.model.marketorest.MarketoAbstractModel#getTimeout <em>Timeout</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Timeout</em>'.
     * @see com.tibco.bw.palette.marketorest.model.marketorest.MarketoAbstractModel#getTimeout()
     * @see #getMarketoAbstractModel()
     * @generated
     */
	EAttribute getMarketoAbstractModel_Timeout();

	/**
     * Returns the meta object for class '{@link com.tibco.bw.palette.marketorest.model.marketorest.PropertyField <em>Property Field</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Property Field</em>'.
     * @see com.tibco.bw.palette.marketorest.model.marketorest.PropertyField
     * @generated
     */
	EClass getPropertyField();

	/**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.marketorest.model.marketorest.PropertyField#getKey <em>Key</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Key</em>'.
     * @see com.tibco.bw.palette.marketorest.model.marketorest.PropertyField#getKey()
     * @see #getPropertyField()
     * @generated
     */
	EAttribute getPropertyField_Key();

	/**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.marketorest.model.marketorest.PropertyField#getValue <em>Value</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Value</em>'.
     * @see com.tibco.bw.palette.marketorest.model.marketorest.PropertyField#getValue()
     * @see #getPropertyField()
     * @generated
     */
	EAttribute getPropertyField_Value();

	/**
     * Returns the meta object for class '{@link com.tibco.bw.palette.marketorest.model.marketorest.Imports <em>Imports</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Imports</em>'.
     * @see com.tibco.bw.palette.marketorest.model.marketorest.Imports
     * @generated
     */
	EClass getImports();

	/**
     * Returns the meta object for class '{@link com.tibco.bw.palette.marketorest.model.marketorest.Delete <em>Delete</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Delete</em>'.
     * @see com.tibco.bw.palette.marketorest.model.marketorest.Delete
     * @generated
     */
	EClass getDelete();

	/**
     * Returns the meta object for class '{@link com.tibco.bw.palette.marketorest.model.marketorest.CommonField <em>Common Field</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Common Field</em>'.
     * @see com.tibco.bw.palette.marketorest.model.marketorest.CommonField
     * @generated
     */
	EClass getCommonField();

	/**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.marketorest.model.marketorest.CommonField#getObjects <em>Objects</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Objects</em>'.
     * @see com.tibco.bw.palette.marketorest.model.marketorest.CommonField#getObjects()
     * @see #getCommonField()
     * @generated
     */
	EAttribute getCommonField_Objects();

	/**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.marketorest.model.marketorest.CommonField#getOperations <em>Operations</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Operations</em>'.
     * @see com.tibco.bw.palette.marketorest.model.marketorest.CommonField#getOperations()
     * @see #getCommonField()
     * @generated
     */
	EAttribute getCommonField_Operations();

	/**
     * Returns the meta object for the containment reference list '{@link com.tibco.bw.palette.marketorest.model.marketorest.CommonField#getTableField <em>Table Field</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the containment reference list '<em>Table Field</em>'.
     * @see com.tibco.bw.palette.marketorest.model.marketorest.CommonField#getTableField()
     * @see #getCommonField()
     * @generated
     */
	EReference getCommonField_TableField();

	/**
     * Returns the meta object for the containment reference '{@link com.tibco.bw.palette.marketorest.model.marketorest.CommonField#getOldPropertyField <em>Old Property Field</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the containment reference '<em>Old Property Field</em>'.
     * @see com.tibco.bw.palette.marketorest.model.marketorest.CommonField#getOldPropertyField()
     * @see #getCommonField()
     * @generated
     */
	EReference getCommonField_OldPropertyField();

	/**
     * Returns the factory that creates the instances of the model.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the factory that creates the instances of the model.
     * @generated
     */
	MarketorestFactory getMarketorestFactory();

	/**
     * <!-- begin-user-doc -->
     * Defines literals for the meta objects that represent
     * <ul>
     *   <li>each class,</li>
     *   <li>each feature of each class,</li>
     *   <li>each enum,</li>
     *   <li>and each data type</li>
     * </ul>
     * <!-- end-user-doc -->
     * @generated
     */
	interface Literals {
		/**
     * The meta object literal for the '{@link com.tibco.bw.palette.marketorest.model.marketorest.impl.RetrieveImpl <em>Retrieve</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.palette.marketorest.model.marketorest.impl.RetrieveImpl
     * @see com.tibco.bw.palette.marketorest.model.marketorest.impl.MarketorestPackageImpl#getRetrieve()
     * @generated
     */
		EClass RETRIEVE = eINSTANCE.getRetrieve();

		/**
     * The meta object literal for the '{@link com.tibco.bw.palette.marketorest.model.marketorest.impl.UpsertImpl <em>Upsert</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.palette.marketorest.model.marketorest.impl.UpsertImpl
     * @see com.tibco.bw.palette.marketorest.model.marketorest.impl.MarketorestPackageImpl#getUpsert()
     * @generated
     */
		EClass UPSERT = eINSTANCE.getUpsert();

		/**
     * The meta object literal for the '{@link com.tibco.bw.palette.marketorest.model.marketorest.impl.TableRecordImpl <em>Table Record</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.palette.marketorest.model.marketorest.impl.TableRecordImpl
     * @see com.tibco.bw.palette.marketorest.model.marketorest.impl.MarketorestPackageImpl#getTableRecord()
     * @generated
     */
		EClass TABLE_RECORD = eINSTANCE.getTableRecord();

		/**
     * The meta object literal for the '<em><b>Is Checked</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
		EAttribute TABLE_RECORD__IS_CHECKED = eINSTANCE.getTableRecord_IsChecked();

		/**
     * The meta object literal for the '<em><b>Object Name</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
		EAttribute TABLE_RECORD__OBJECT_NAME = eINSTANCE.getTableRecord_ObjectName();

		/**
     * The meta object literal for the '<em><b>Data Type</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
		EAttribute TABLE_RECORD__DATA_TYPE = eINSTANCE.getTableRecord_DataType();

		/**
     * The meta object literal for the '<em><b>Data Length</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
		EAttribute TABLE_RECORD__DATA_LENGTH = eINSTANCE.getTableRecord_DataLength();

		/**
     * The meta object literal for the '{@link com.tibco.bw.palette.marketorest.model.marketorest.impl.MarketoAbstractModelImpl <em>Marketo Abstract Model</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.palette.marketorest.model.marketorest.impl.MarketoAbstractModelImpl
     * @see com.tibco.bw.palette.marketorest.model.marketorest.impl.MarketorestPackageImpl#getMarketoAbstractModel()
     * @generated
     */
		EClass MARKETO_ABSTRACT_MODEL = eINSTANCE.getMarketoAbstractModel();

		/**
     * The meta object literal for the '<em><b>Marketo Connection</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
		EAttribute MARKETO_ABSTRACT_MODEL__MARKETO_CONNECTION = eINSTANCE.getMarketoAbstractModel_MarketoConnection();

		/**
     * The meta object literal for the '<em><b>Timeout</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
		EAttribute MARKETO_ABSTRACT_MODEL__TIMEOUT = eINSTANCE.getMarketoAbstractModel_Timeout();

		/**
     * The meta object literal for the '{@link com.tibco.bw.palette.marketorest.model.marketorest.impl.PropertyFieldImpl <em>Property Field</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.palette.marketorest.model.marketorest.impl.PropertyFieldImpl
     * @see com.tibco.bw.palette.marketorest.model.marketorest.impl.MarketorestPackageImpl#getPropertyField()
     * @generated
     */
		EClass PROPERTY_FIELD = eINSTANCE.getPropertyField();

		/**
     * The meta object literal for the '<em><b>Key</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
		EAttribute PROPERTY_FIELD__KEY = eINSTANCE.getPropertyField_Key();

		/**
     * The meta object literal for the '<em><b>Value</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
		EAttribute PROPERTY_FIELD__VALUE = eINSTANCE.getPropertyField_Value();

		/**
     * The meta object literal for the '{@link com.tibco.bw.palette.marketorest.model.marketorest.impl.ImportsImpl <em>Imports</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.palette.marketorest.model.marketorest.impl.ImportsImpl
     * @see com.tibco.bw.palette.marketorest.model.marketorest.impl.MarketorestPackageImpl#getImports()
     * @generated
     */
		EClass IMPORTS = eINSTANCE.getImports();

		/**
     * The meta object literal for the '{@link com.tibco.bw.palette.marketorest.model.marketorest.impl.DeleteImpl <em>Delete</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.palette.marketorest.model.marketorest.impl.DeleteImpl
     * @see com.tibco.bw.palette.marketorest.model.marketorest.impl.MarketorestPackageImpl#getDelete()
     * @generated
     */
		EClass DELETE = eINSTANCE.getDelete();

		/**
     * The meta object literal for the '{@link com.tibco.bw.palette.marketorest.model.marketorest.impl.CommonFieldImpl <em>Common Field</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.palette.marketorest.model.marketorest.impl.CommonFieldImpl
     * @see com.tibco.bw.palette.marketorest.model.marketorest.impl.MarketorestPackageImpl#getCommonField()
     * @generated
     */
		EClass COMMON_FIELD = eINSTANCE.getCommonField();

		/**
     * The meta object literal for the '<em><b>Objects</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
		EAttribute COMMON_FIELD__OBJECTS = eINSTANCE.getCommonField_Objects();

		/**
     * The meta object literal for the '<em><b>Operations</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
		EAttribute COMMON_FIELD__OPERATIONS = eINSTANCE.getCommonField_Operations();

		/**
     * The meta object literal for the '<em><b>Table Field</b></em>' containment reference list feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
		EReference COMMON_FIELD__TABLE_FIELD = eINSTANCE.getCommonField_TableField();

		/**
     * The meta object literal for the '<em><b>Old Property Field</b></em>' containment reference feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
		EReference COMMON_FIELD__OLD_PROPERTY_FIELD = eINSTANCE.getCommonField_OldPropertyField();

	}

} //MarketorestPackage
