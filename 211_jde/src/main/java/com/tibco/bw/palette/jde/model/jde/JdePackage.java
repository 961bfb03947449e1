package com.tibco.bw.palette.jde.model.jde;

import com.tibco.bw.palette.jde.model.jde.impl.JdePackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc --> The <b>Package</b> for the model. It contains
 * accessors for the meta objects to represent
 * <ul>
 * <li>each class,</li>
 * <li>and each feature of each class</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.jde.model.jde.JdeFactory
 * @generated
 */
public interface JdePackage extends EPackage {
   /**
    * The package name.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    */
   String eNAME = "jde";

   /**
    * The package namespace URI.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    */
   String eNS_URI = "http://ns.tibco.com/bw/palette/jde";

   /**
    * The package namespace name.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    */
   String eNS_PREFIX = "jde";

   /**
    * The singleton instance of the package.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    */
   JdePackage eINSTANCE = JdePackageImpl
         .init();

   /**
    * The meta object id for the '{@link com.tibco.bw.palette.jde.model.jde.impl.AbstractObjectImpl <em>Abstract Object</em>}' class.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @see com.tibco.bw.palette.jde.model.jde.impl.AbstractObjectImpl
    * @see com.tibco.bw.palette.jde.model.jde.impl.JdePackageImpl#getAbstractObject()
    * @generated
    */
   int ABSTRACT_OBJECT = 5;

   /**
    * The feature id for the '<em><b>Connection</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int ABSTRACT_OBJECT__CONNECTION = 0;

   /**
    * The feature id for the '<em><b>Refresh</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int ABSTRACT_OBJECT__REFRESH = 1;

   /**
    * The feature id for the '<em><b>Schema List</b></em>' reference list.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int ABSTRACT_OBJECT__SCHEMA_LIST = 2;

   /**
    * The number of structural features of the '<em>Abstract Object</em>' class.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int ABSTRACT_OBJECT_FEATURE_COUNT = 3;

   /**
    * The meta object id for the '{@link com.tibco.bw.palette.jde.model.jde.impl.CallBusinessFunctionImpl <em>Call Business Function</em>}' class.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @see com.tibco.bw.palette.jde.model.jde.impl.CallBusinessFunctionImpl
    * @see com.tibco.bw.palette.jde.model.jde.impl.JdePackageImpl#getCallBusinessFunction()
    * @generated
    */
   int CALL_BUSINESS_FUNCTION = 0;

   /**
    * The feature id for the '<em><b>Connection</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int CALL_BUSINESS_FUNCTION__CONNECTION = ABSTRACT_OBJECT__CONNECTION;

   /**
    * The feature id for the '<em><b>Refresh</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int CALL_BUSINESS_FUNCTION__REFRESH = ABSTRACT_OBJECT__REFRESH;

   /**
    * The feature id for the '<em><b>Schema List</b></em>' reference list.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int CALL_BUSINESS_FUNCTION__SCHEMA_LIST = ABSTRACT_OBJECT__SCHEMA_LIST;

   /**
    * The feature id for the '<em><b>Group</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int CALL_BUSINESS_FUNCTION__GROUP = ABSTRACT_OBJECT_FEATURE_COUNT + 0;

   /**
    * The feature id for the '<em><b>Group Name</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int CALL_BUSINESS_FUNCTION__GROUP_NAME = ABSTRACT_OBJECT_FEATURE_COUNT + 1;

   /**
    * The feature id for the '<em><b>Business Function</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int CALL_BUSINESS_FUNCTION__BUSINESS_FUNCTION = ABSTRACT_OBJECT_FEATURE_COUNT + 2;

   /**
    * The feature id for the '<em><b>By XML</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int CALL_BUSINESS_FUNCTION__BY_XML = ABSTRACT_OBJECT_FEATURE_COUNT + 3;

   /**
    * The number of structural features of the '<em>Call Business Function</em>' class.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int CALL_BUSINESS_FUNCTION_FEATURE_COUNT = ABSTRACT_OBJECT_FEATURE_COUNT + 4;

   /**
    * The meta object id for the '{@link com.tibco.bw.palette.jde.model.jde.impl.QueryXMLListImpl <em>Query XML List</em>}' class.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @see com.tibco.bw.palette.jde.model.jde.impl.QueryXMLListImpl
    * @see com.tibco.bw.palette.jde.model.jde.impl.JdePackageImpl#getQueryXMLList()
    * @generated
    */
   int QUERY_XML_LIST = 1;

   /**
    * The feature id for the '<em><b>Connection</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int QUERY_XML_LIST__CONNECTION = ABSTRACT_OBJECT__CONNECTION;

   /**
    * The feature id for the '<em><b>Refresh</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int QUERY_XML_LIST__REFRESH = ABSTRACT_OBJECT__REFRESH;

   /**
    * The feature id for the '<em><b>Schema List</b></em>' reference list.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int QUERY_XML_LIST__SCHEMA_LIST = ABSTRACT_OBJECT__SCHEMA_LIST;

   /**
    * The feature id for the '<em><b>Table Type</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int QUERY_XML_LIST__TABLE_TYPE = ABSTRACT_OBJECT_FEATURE_COUNT + 0;

   /**
    * The feature id for the '<em><b>Table Name</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int QUERY_XML_LIST__TABLE_NAME = ABSTRACT_OBJECT_FEATURE_COUNT + 1;

   /**
    * The feature id for the '<em><b>List Type</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int QUERY_XML_LIST__LIST_TYPE = ABSTRACT_OBJECT_FEATURE_COUNT + 2;

   /**
    * The number of structural features of the '<em>Query XML List</em>' class.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int QUERY_XML_LIST_FEATURE_COUNT = ABSTRACT_OBJECT_FEATURE_COUNT + 3;

   /**
    * The meta object id for the '{@link com.tibco.bw.palette.jde.model.jde.impl.MonitorRealTimeImpl <em>Monitor Real Time</em>}' class.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @see com.tibco.bw.palette.jde.model.jde.impl.MonitorRealTimeImpl
    * @see com.tibco.bw.palette.jde.model.jde.impl.JdePackageImpl#getMonitorRealTime()
    * @generated
    */
   int MONITOR_REAL_TIME = 2;

   /**
    * The feature id for the '<em><b>Connection</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int MONITOR_REAL_TIME__CONNECTION = ABSTRACT_OBJECT__CONNECTION;

   /**
    * The feature id for the '<em><b>Refresh</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int MONITOR_REAL_TIME__REFRESH = ABSTRACT_OBJECT__REFRESH;

   /**
    * The feature id for the '<em><b>Schema List</b></em>' reference list.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int MONITOR_REAL_TIME__SCHEMA_LIST = ABSTRACT_OBJECT__SCHEMA_LIST;

   /**
    * The feature id for the '<em><b>Real Time Event</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int MONITOR_REAL_TIME__REAL_TIME_EVENT = ABSTRACT_OBJECT_FEATURE_COUNT + 0;

   /**
    * The number of structural features of the '<em>Monitor Real Time</em>' class.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int MONITOR_REAL_TIME_FEATURE_COUNT = ABSTRACT_OBJECT_FEATURE_COUNT + 1;

   /**
    * The meta object id for the '{@link com.tibco.bw.palette.jde.model.jde.impl.SchemaObjectMetadataImpl <em>Schema Object Metadata</em>}' class.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @see com.tibco.bw.palette.jde.model.jde.impl.SchemaObjectMetadataImpl
    * @see com.tibco.bw.palette.jde.model.jde.impl.JdePackageImpl#getSchemaObjectMetadata()
    * @generated
    */
   int SCHEMA_OBJECT_METADATA = 3;

   /**
    * The feature id for the '<em><b>Attribute Name</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int SCHEMA_OBJECT_METADATA__ATTRIBUTE_NAME = 0;

   /**
    * The feature id for the '<em><b>Loop</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int SCHEMA_OBJECT_METADATA__LOOP = 1;

   /**
    * The feature id for the '<em><b>Use</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int SCHEMA_OBJECT_METADATA__USE = 2;

   /**
    * The feature id for the '<em><b>Parent</b></em>' reference.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int SCHEMA_OBJECT_METADATA__PARENT = 3;

   /**
    * The feature id for the '<em><b>Bind</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int SCHEMA_OBJECT_METADATA__BIND = 4;

   /**
    * The feature id for the '<em><b>Bind Name</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int SCHEMA_OBJECT_METADATA__BIND_NAME = 5;

   /**
    * The feature id for the '<em><b>Attribute Type</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int SCHEMA_OBJECT_METADATA__ATTRIBUTE_TYPE = 6;

   /**
    * The number of structural features of the '<em>Schema Object Metadata</em>' class.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int SCHEMA_OBJECT_METADATA_FEATURE_COUNT = 7;

   /**
    * The meta object id for the '{@link com.tibco.bw.palette.jde.model.jde.impl.SchemaObjectNodeImpl <em>Schema Object Node</em>}' class.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @see com.tibco.bw.palette.jde.model.jde.impl.SchemaObjectNodeImpl
    * @see com.tibco.bw.palette.jde.model.jde.impl.JdePackageImpl#getSchemaObjectNode()
    * @generated
    */
   int SCHEMA_OBJECT_NODE = 4;

   /**
    * The feature id for the '<em><b>Attribute Name</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int SCHEMA_OBJECT_NODE__ATTRIBUTE_NAME = SCHEMA_OBJECT_METADATA__ATTRIBUTE_NAME;

   /**
    * The feature id for the '<em><b>Loop</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int SCHEMA_OBJECT_NODE__LOOP = SCHEMA_OBJECT_METADATA__LOOP;

   /**
    * The feature id for the '<em><b>Use</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int SCHEMA_OBJECT_NODE__USE = SCHEMA_OBJECT_METADATA__USE;

   /**
    * The feature id for the '<em><b>Parent</b></em>' reference.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int SCHEMA_OBJECT_NODE__PARENT = SCHEMA_OBJECT_METADATA__PARENT;

   /**
    * The feature id for the '<em><b>Bind</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int SCHEMA_OBJECT_NODE__BIND = SCHEMA_OBJECT_METADATA__BIND;

   /**
    * The feature id for the '<em><b>Bind Name</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int SCHEMA_OBJECT_NODE__BIND_NAME = SCHEMA_OBJECT_METADATA__BIND_NAME;

   /**
    * The feature id for the '<em><b>Attribute Type</b></em>' attribute.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int SCHEMA_OBJECT_NODE__ATTRIBUTE_TYPE = SCHEMA_OBJECT_METADATA__ATTRIBUTE_TYPE;

   /**
    * The feature id for the '<em><b>Child</b></em>' reference list.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int SCHEMA_OBJECT_NODE__CHILD = SCHEMA_OBJECT_METADATA_FEATURE_COUNT + 0;

   /**
    * The number of structural features of the '<em>Schema Object Node</em>' class.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    * @ordered
    */
   int SCHEMA_OBJECT_NODE_FEATURE_COUNT = SCHEMA_OBJECT_METADATA_FEATURE_COUNT + 1;


   /**
    * Returns the meta object for class '{@link com.tibco.bw.palette.jde.model.jde.CallBusinessFunction <em>Call Business Function</em>}'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the meta object for class '<em>Call Business Function</em>'.
    * @see com.tibco.bw.palette.jde.model.jde.CallBusinessFunction
    * @generated
    */
   EClass getCallBusinessFunction();

   /**
    * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jde.model.jde.CallBusinessFunction#isGroup <em>Group</em>}'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the meta object for the attribute '<em>Group</em>'.
    * @see com.tibco.bw.palette.jde.model.jde.CallBusinessFunction#isGroup()
    * @see #getCallBusinessFunction()
    * @generated
    */
   EAttribute getCallBusinessFunction_Group();

   /**
    * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jde.model.jde.CallBusinessFunction#getGroupName <em>Group Name</em>}'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the meta object for the attribute '<em>Group Name</em>'.
    * @see com.tibco.bw.palette.jde.model.jde.CallBusinessFunction#getGroupName()
    * @see #getCallBusinessFunction()
    * @generated
    */
   EAttribute getCallBusinessFunction_GroupName();

   /**
    * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jde.model.jde.CallBusinessFunction#getBusinessFunction <em>Business Function</em>}'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the meta object for the attribute '<em>Business Function</em>'.
    * @see com.tibco.bw.palette.jde.model.jde.CallBusinessFunction#getBusinessFunction()
    * @see #getCallBusinessFunction()
    * @generated
    */
   EAttribute getCallBusinessFunction_BusinessFunction();

   /**
    * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jde.model.jde.CallBusinessFunction#isByXML <em>By XML</em>}'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the meta object for the attribute '<em>By XML</em>'.
    * @see com.tibco.bw.palette.jde.model.jde.CallBusinessFunction#isByXML()
    * @see #getCallBusinessFunction()
    * @generated
    */
   EAttribute getCallBusinessFunction_ByXML();

   /**
    * Returns the meta object for class '{@link com.tibco.bw.palette.jde.model.jde.QueryXMLList <em>Query XML List</em>}'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the meta object for class '<em>Query XML List</em>'.
    * @see com.tibco.bw.palette.jde.model.jde.QueryXMLList
    * @generated
    */
   EClass getQueryXMLList();

   /**
    * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jde.model.jde.QueryXMLList#getTableType <em>Table Type</em>}'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the meta object for the attribute '<em>Table Type</em>'.
    * @see com.tibco.bw.palette.jde.model.jde.QueryXMLList#getTableType()
    * @see #getQueryXMLList()
    * @generated
    */
   EAttribute getQueryXMLList_TableType();

   /**
    * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jde.model.jde.QueryXMLList#getTableName <em>Table Name</em>}'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the meta object for the attribute '<em>Table Name</em>'.
    * @see com.tibco.bw.palette.jde.model.jde.QueryXMLList#getTableName()
    * @see #getQueryXMLList()
    * @generated
    */
   EAttribute getQueryXMLList_TableName();

   /**
    * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jde.model.jde.QueryXMLList#getListType <em>List Type</em>}'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the meta object for the attribute '<em>List Type</em>'.
    * @see com.tibco.bw.palette.jde.model.jde.QueryXMLList#getListType()
    * @see #getQueryXMLList()
    * @generated
    */
   EAttribute getQueryXMLList_ListType();

   /**
    * Returns the meta object for class '{@link com.tibco.bw.palette.jde.model.jde.MonitorRealTime <em>Monitor Real Time</em>}'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the meta object for class '<em>Monitor Real Time</em>'.
    * @see com.tibco.bw.palette.jde.model.jde.MonitorRealTime
    * @generated
    */
   EClass getMonitorRealTime();

   /**
    * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jde.model.jde.MonitorRealTime#getRealTimeEvent <em>Real Time Event</em>}'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the meta object for the attribute '<em>Real Time Event</em>'.
    * @see com.tibco.bw.palette.jde.model.jde.MonitorRealTime#getRealTimeEvent()
    * @see #getMonitorRealTime()
    * @generated
    */
   EAttribute getMonitorRealTime_RealTimeEvent();

   /**
    * Returns the meta object for class '{@link com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata <em>Schema Object Metadata</em>}'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the meta object for class '<em>Schema Object Metadata</em>'.
    * @see com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata
    * @generated
    */
   EClass getSchemaObjectMetadata();

   /**
    * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata#getAttributeName <em>Attribute Name</em>}'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the meta object for the attribute '<em>Attribute Name</em>'.
    * @see com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata#getAttributeName()
    * @see #getSchemaObjectMetadata()
    * @generated
    */
   EAttribute getSchemaObjectMetadata_AttributeName();

   /**
    * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata#isLoop <em>Loop</em>}'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the meta object for the attribute '<em>Loop</em>'.
    * @see com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata#isLoop()
    * @see #getSchemaObjectMetadata()
    * @generated
    */
   EAttribute getSchemaObjectMetadata_Loop();

   /**
    * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata#isUse <em>Use</em>}'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the meta object for the attribute '<em>Use</em>'.
    * @see com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata#isUse()
    * @see #getSchemaObjectMetadata()
    * @generated
    */
   EAttribute getSchemaObjectMetadata_Use();

   /**
    * Returns the meta object for the reference '{@link com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata#getParent <em>Parent</em>}'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the meta object for the reference '<em>Parent</em>'.
    * @see com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata#getParent()
    * @see #getSchemaObjectMetadata()
    * @generated
    */
   EReference getSchemaObjectMetadata_Parent();

   /**
    * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata#isBind <em>Bind</em>}'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the meta object for the attribute '<em>Bind</em>'.
    * @see com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata#isBind()
    * @see #getSchemaObjectMetadata()
    * @generated
    */
   EAttribute getSchemaObjectMetadata_Bind();

   /**
    * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata#getBindName <em>Bind Name</em>}'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the meta object for the attribute '<em>Bind Name</em>'.
    * @see com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata#getBindName()
    * @see #getSchemaObjectMetadata()
    * @generated
    */
   EAttribute getSchemaObjectMetadata_BindName();

   /**
    * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata#getAttributeType <em>Attribute Type</em>}'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the meta object for the attribute '<em>Attribute Type</em>'.
    * @see com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata#getAttributeType()
    * @see #getSchemaObjectMetadata()
    * @generated
    */
   EAttribute getSchemaObjectMetadata_AttributeType();

   /**
    * Returns the meta object for class '{@link com.tibco.bw.palette.jde.model.jde.SchemaObjectNode <em>Schema Object Node</em>}'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the meta object for class '<em>Schema Object Node</em>'.
    * @see com.tibco.bw.palette.jde.model.jde.SchemaObjectNode
    * @generated
    */
   EClass getSchemaObjectNode();

   /**
    * Returns the meta object for the reference list '{@link com.tibco.bw.palette.jde.model.jde.SchemaObjectNode#getChild <em>Child</em>}'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the meta object for the reference list '<em>Child</em>'.
    * @see com.tibco.bw.palette.jde.model.jde.SchemaObjectNode#getChild()
    * @see #getSchemaObjectNode()
    * @generated
    */
   EReference getSchemaObjectNode_Child();

   /**
    * Returns the meta object for class '{@link com.tibco.bw.palette.jde.model.jde.AbstractObject <em>Abstract Object</em>}'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the meta object for class '<em>Abstract Object</em>'.
    * @see com.tibco.bw.palette.jde.model.jde.AbstractObject
    * @generated
    */
   EClass getAbstractObject();

   /**
    * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jde.model.jde.AbstractObject#getConnection <em>Connection</em>}'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the meta object for the attribute '<em>Connection</em>'.
    * @see com.tibco.bw.palette.jde.model.jde.AbstractObject#getConnection()
    * @see #getAbstractObject()
    * @generated
    */
   EAttribute getAbstractObject_Connection();

   /**
    * Returns the meta object for the attribute '{@link com.tibco.bw.palette.jde.model.jde.AbstractObject#isRefresh <em>Refresh</em>}'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the meta object for the attribute '<em>Refresh</em>'.
    * @see com.tibco.bw.palette.jde.model.jde.AbstractObject#isRefresh()
    * @see #getAbstractObject()
    * @generated
    */
   EAttribute getAbstractObject_Refresh();

   /**
    * Returns the meta object for the reference list '{@link com.tibco.bw.palette.jde.model.jde.AbstractObject#getSchemaList <em>Schema List</em>}'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the meta object for the reference list '<em>Schema List</em>'.
    * @see com.tibco.bw.palette.jde.model.jde.AbstractObject#getSchemaList()
    * @see #getAbstractObject()
    * @generated
    */
   EReference getAbstractObject_SchemaList();

   /**
    * Returns the factory that creates the instances of the model.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the factory that creates the instances of the model.
    * @generated
    */
   JdeFactory getJdeFactory();

   /**
    * <!-- begin-user-doc -->
    * Defines literals for the meta objects that represent
    * <ul>
    * <li>each class,</li>
    * <li>and each feature of each class</li>
    * </ul>
    * <!-- end-user-doc -->
    * @generated
    */
   interface Literals {
      /**
       * The meta object literal for the '{@link com.tibco.bw.palette.jde.model.jde.impl.CallBusinessFunctionImpl <em>Call Business Function</em>}' class.
       * <!-- begin-user-doc -->
       * <!-- end-user-doc -->
       * @see com.tibco.bw.palette.jde.model.jde.impl.CallBusinessFunctionImpl
       * @see com.tibco.bw.palette.jde.model.jde.impl.JdePackageImpl#getCallBusinessFunction()
       * @generated
       */
      EClass CALL_BUSINESS_FUNCTION = eINSTANCE.getCallBusinessFunction();

      /**
       * The meta object literal for the '<em><b>Group</b></em>' attribute feature.
       * <!-- begin-user-doc -->
       * <!-- end-user-doc -->
       * @generated
       */
      EAttribute CALL_BUSINESS_FUNCTION__GROUP = eINSTANCE
            .getCallBusinessFunction_Group();

      /**
       * The meta object literal for the '<em><b>Group Name</b></em>' attribute feature.
       * <!-- begin-user-doc -->
       * <!-- end-user-doc -->
       * @generated
       */
      EAttribute CALL_BUSINESS_FUNCTION__GROUP_NAME = eINSTANCE
            .getCallBusinessFunction_GroupName();

      /**
       * The meta object literal for the '<em><b>Business Function</b></em>' attribute feature.
       * <!-- begin-user-doc -->
       * <!-- end-user-doc -->
       * @generated
       */
      EAttribute CALL_BUSINESS_FUNCTION__BUSINESS_FUNCTION = eINSTANCE
            .getCallBusinessFunction_BusinessFunction();

      /**
       * The meta object literal for the '<em><b>By XML</b></em>' attribute feature.
       * <!-- begin-user-doc -->
       * <!-- end-user-doc -->
       * @generated
       */
      EAttribute CALL_BUSINESS_FUNCTION__BY_XML = eINSTANCE
            .getCallBusinessFunction_ByXML();

      /**
       * The meta object literal for the '{@link com.tibco.bw.palette.jde.model.jde.impl.QueryXMLListImpl <em>Query XML List</em>}' class.
       * <!-- begin-user-doc -->
       * <!-- end-user-doc -->
       * @see com.tibco.bw.palette.jde.model.jde.impl.QueryXMLListImpl
       * @see com.tibco.bw.palette.jde.model.jde.impl.JdePackageImpl#getQueryXMLList()
       * @generated
       */
      EClass QUERY_XML_LIST = eINSTANCE.getQueryXMLList();

      /**
       * The meta object literal for the '<em><b>Table Type</b></em>' attribute feature.
       * <!-- begin-user-doc -->
       * <!-- end-user-doc -->
       * @generated
       */
      EAttribute QUERY_XML_LIST__TABLE_TYPE = eINSTANCE
            .getQueryXMLList_TableType();

      /**
       * The meta object literal for the '<em><b>Table Name</b></em>' attribute feature.
       * <!-- begin-user-doc -->
       * <!-- end-user-doc -->
       * @generated
       */
      EAttribute QUERY_XML_LIST__TABLE_NAME = eINSTANCE
            .getQueryXMLList_TableName();

      /**
       * The meta object literal for the '<em><b>List Type</b></em>' attribute feature.
       * <!-- begin-user-doc -->
       * <!-- end-user-doc -->
       * @generated
       */
      EAttribute QUERY_XML_LIST__LIST_TYPE = eINSTANCE
            .getQueryXMLList_ListType();

      /**
       * The meta object literal for the '{@link com.tibco.bw.palette.jde.model.jde.impl.MonitorRealTimeImpl <em>Monitor Real Time</em>}' class.
       * <!-- begin-user-doc -->
       * <!-- end-user-doc -->
       * @see com.tibco.bw.palette.jde.model.jde.impl.MonitorRealTimeImpl
       * @see com.tibco.bw.palette.jde.model.jde.impl.JdePackageImpl#getMonitorRealTime()
       * @generated
       */
      EClass MONITOR_REAL_TIME = eINSTANCE.getMonitorRealTime();

      /**
       * The meta object literal for the '<em><b>Real Time Event</b></em>' attribute feature.
       * <!-- begin-user-doc -->
       * <!-- end-user-doc -->
       * @generated
       */
      EAttribute MONITOR_REAL_TIME__REAL_TIME_EVENT = eINSTANCE
            .getMonitorRealTime_RealTimeEvent();

      /**
       * The meta object literal for the '{@link com.tibco.bw.palette.jde.model.jde.impl.SchemaObjectMetadataImpl <em>Schema Object Metadata</em>}' class.
       * <!-- begin-user-doc -->
       * <!-- end-user-doc -->
       * @see com.tibco.bw.palette.jde.model.jde.impl.SchemaObjectMetadataImpl
       * @see com.tibco.bw.palette.jde.model.jde.impl.JdePackageImpl#getSchemaObjectMetadata()
       * @generated
       */
      EClass SCHEMA_OBJECT_METADATA = eINSTANCE.getSchemaObjectMetadata();

      /**
       * The meta object literal for the '<em><b>Attribute Name</b></em>' attribute feature.
       * <!-- begin-user-doc -->
       * <!-- end-user-doc -->
       * @generated
       */
      EAttribute SCHEMA_OBJECT_METADATA__ATTRIBUTE_NAME = eINSTANCE
            .getSchemaObjectMetadata_AttributeName();

      /**
       * The meta object literal for the '<em><b>Loop</b></em>' attribute feature.
       * <!-- begin-user-doc -->
       * <!-- end-user-doc -->
       * @generated
       */
      EAttribute SCHEMA_OBJECT_METADATA__LOOP = eINSTANCE
            .getSchemaObjectMetadata_Loop();

      /**
       * The meta object literal for the '<em><b>Use</b></em>' attribute feature.
       * <!-- begin-user-doc -->
       * <!-- end-user-doc -->
       * @generated
       */
      EAttribute SCHEMA_OBJECT_METADATA__USE = eINSTANCE
            .getSchemaObjectMetadata_Use();

      /**
       * The meta object literal for the '<em><b>Parent</b></em>' reference feature.
       * <!-- begin-user-doc -->
       * <!-- end-user-doc -->
       * @generated
       */
      EReference SCHEMA_OBJECT_METADATA__PARENT = eINSTANCE
            .getSchemaObjectMetadata_Parent();

      /**
       * The meta object literal for the '<em><b>Bind</b></em>' attribute feature.
       * <!-- begin-user-doc -->
       * <!-- end-user-doc -->
       * @generated
       */
      EAttribute SCHEMA_OBJECT_METADATA__BIND = eINSTANCE
            .getSchemaObjectMetadata_Bind();

      /**
       * The meta object literal for the '<em><b>Bind Name</b></em>' attribute feature.
       * <!-- begin-user-doc -->
       * <!-- end-user-doc -->
       * @generated
       */
      EAttribute SCHEMA_OBJECT_METADATA__BIND_NAME = eINSTANCE
            .getSchemaObjectMetadata_BindName();

      /**
       * The meta object literal for the '<em><b>Attribute Type</b></em>' attribute feature.
       * <!-- begin-user-doc -->
       * <!-- end-user-doc -->
       * @generated
       */
      EAttribute SCHEMA_OBJECT_METADATA__ATTRIBUTE_TYPE = eINSTANCE
            .getSchemaObjectMetadata_AttributeType();

      /**
       * The meta object literal for the '{@link com.tibco.bw.palette.jde.model.jde.impl.SchemaObjectNodeImpl <em>Schema Object Node</em>}' class.
       * <!-- begin-user-doc -->
       * <!-- end-user-doc -->
       * @see com.tibco.bw.palette.jde.model.jde.impl.SchemaObjectNodeImpl
       * @see com.tibco.bw.palette.jde.model.jde.impl.JdePackageImpl#getSchemaObjectNode()
       * @generated
       */
      EClass SCHEMA_OBJECT_NODE = eINSTANCE.getSchemaObjectNode();

      /**
       * The meta object literal for the '<em><b>Child</b></em>' reference list feature.
       * <!-- begin-user-doc -->
       * <!-- end-user-doc -->
       * @generated
       */
      EReference SCHEMA_OBJECT_NODE__CHILD = eINSTANCE
            .getSchemaObjectNode_Child();

      /**
       * The meta object literal for the '{@link com.tibco.bw.palette.jde.model.jde.impl.AbstractObjectImpl <em>Abstract Object</em>}' class.
       * <!-- begin-user-doc -->
       * <!-- end-user-doc -->
       * @see com.tibco.bw.palette.jde.model.jde.impl.AbstractObjectImpl
       * @see com.tibco.bw.palette.jde.model.jde.impl.JdePackageImpl#getAbstractObject()
       * @generated
       */
      EClass ABSTRACT_OBJECT = eINSTANCE.getAbstractObject();

      /**
       * The meta object literal for the '<em><b>Connection</b></em>' attribute feature.
       * <!-- begin-user-doc -->
       * <!-- end-user-doc -->
       * @generated
       */
      EAttribute ABSTRACT_OBJECT__CONNECTION = eINSTANCE
            .getAbstractObject_Connection();

      /**
       * The meta object literal for the '<em><b>Refresh</b></em>' attribute feature.
       * <!-- begin-user-doc -->
       * <!-- end-user-doc -->
       * @generated
       */
      EAttribute ABSTRACT_OBJECT__REFRESH = eINSTANCE
            .getAbstractObject_Refresh();

      /**
       * The meta object literal for the '<em><b>Schema List</b></em>' reference list feature.
       * <!-- begin-user-doc -->
       * <!-- end-user-doc -->
       * @generated
       */
      EReference ABSTRACT_OBJECT__SCHEMA_LIST = eINSTANCE
            .getAbstractObject_SchemaList();

   }

} // JdePackage
