/*
 * Metadata for the DynamoDB palette model, in two matching forms. The int constants give each
 * model class a classifier ID from 0 to 6 and each feature a zero-based index within its class,
 * and every FEATURE_COUNT is the highest index plus one. The getters return the EClass, EAttribute
 * and EReference objects for the same classes and features. The Literals interface stores those
 * objects as constants so that validators can pass a feature, such as CREATE_TABLE__TABLE_NAME,
 * when they record an error. Each class lists its features in the same order in the constants and
 * the getters.
 */
package com.tibco.bw.palette.dynamodb.model.dynamodb;

import com.tibco.bw.palette.dynamodb.model.dynamodb.impl.DynamodbPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface DynamodbPackage extends EPackage {
	
	
	/**
	 * Name, namespace URI and prefix under which this package identifies itself.
	 */
	String eNAME = "dynamodb";
	String eNS_URI = "http://ns.tibco.com/bw/palette/dynamodb";
	String eNS_PREFIX = "dynamodb";
	/**
	 * The shared package instance comes from DynamodbPackageImpl.init() when the interface is
	 * first used; the Literals constants below read from it.
	 */
	DynamodbPackage eINSTANCE = DynamodbPackageImpl.init();
	/**
	 * Classifier ID 0. Its five features run from 0 to 4, so CREATE_TABLE_FEATURE_COUNT is 5.
	 */
	int CREATE_TABLE = 0;
	int CREATE_TABLE__DYNAMO_DB_CONNECTION = 0;
	int CREATE_TABLE__TABLE_NAME = 1;
	int CREATE_TABLE__ATTRIBUTES = 2;
	int CREATE_TABLE__READ_CAPACITY_UNITS = 3;
	int CREATE_TABLE__WRITE_CAPACITY_UNITS = 4;
	int CREATE_TABLE_FEATURE_COUNT = 5;
	/**
	 * Put has three features, indices 0 to 2, which gives a count of 3.
	 */
	int PUT = 1;
	int PUT__DYNAMO_DB_CONNECTION = 0;
	int PUT__TABLE_NAME = 1;
	int PUT__ATTRIBUTES = 2;
	/**
	 * Holds the same index, 2, as PUT__ATTRIBUTES.
	 */
	int PUT_TABLE__ATTRIBUTES = 2;
	int PUT_FEATURE_COUNT = 3;
	/**
	 * Update adds RETURN_VALUE at index 3 after the three shared features, so its count is 4.
	 */
	int UPDATE = 2;
	int UPDATE__DYNAMO_DB_CONNECTION = 0;
	int UPDATE__TABLE_NAME = 1;
	int UPDATE__ATTRIBUTES = 2;
	int UPDATE__RETURN_VALUE = 3;
	int UPDATE_FEATURE_COUNT = 4;
	/**
	 * Query adds three features after the shared ones, at indices 3, 4 and 5, which gives a count
	 * of 6.
	 */
	int QUERY = 3;
	int QUERY__DYNAMO_DB_CONNECTION = 0;
	int QUERY__TABLE_NAME = 1;
	int QUERY__ATTRIBUTES = 2;
	int QUERY__QUERY_TYPE = 3;
	int QUERY__CONSISTENT_READ = 4;
	int QUERY__SCAN_INDEX_FORWARD = 5;
	int QUERY_FEATURE_COUNT = 6;
	int DELETE = 4;
	int DELETE__DYNAMO_DB_CONNECTION = 0;
	int DELETE__TABLE_NAME = 1;
	int DELETE__ATTRIBUTES = 2;
	int DELETE_FEATURE_COUNT = 3;
	/**
	 * The event trigger has only the connection, at index 0, so its count is 1.
	 */
	int EVENT_TRIGGER = 5;
	int EVENT_TRIGGER__DYNAMO_DB_CONNECTION = 0;
	int EVENT_TRIGGER_FEATURE_COUNT = 1;
	/**
	 * Attribute entries are classifier 6, the last ID, and have three string features.
	 */
	int ATTRIBUTE_PROPERTIES = 6;
	int ATTRIBUTE_PROPERTIES__ATTRIBUTE_NAME = 0;
    int ATTRIBUTE_PROPERTIES__ATTRIBUTE_TYPE = 1;
    int ATTRIBUTE_PROPERTIES__KEY_TYPE = 2;
    int ATTRIBUTE_PROPERTIES_FEATURE_COUNT = 3;	
	/**
	 * Each getter returns the metadata object for the class or feature whose index is declared
	 * above. A reference getter such as getCreateTable_Attributes matches an EList property in the
	 * model interface, and an attribute getter matches a single value.
	 */
	EClass getCreateTable();
	EAttribute getCreateTable_DynamoDBConnection();
	EAttribute getCreateTable_TableName();
	EReference getCreateTable_Attributes();
	EAttribute getCreateTable_ReadCapacityUnits();
	EAttribute getCreateTable_WriteCapacityUnits();
	
	EClass getPut();
	EAttribute getPut_DynamoDBConnection();
	EAttribute getPut_TableName();
	EReference getPut_Attributes();
	
	EClass getUpdate();
	EAttribute getUpdate_DynamoDBConnection();
	EAttribute getUpdate_TableName();
	EReference getUpdate_Attributes();
	EAttribute getUpdate_ReturnValue();
	
	EClass getQuery();
	EAttribute getQuery_DynamoDBConnection();
	EAttribute getQuery_TableName();
	EReference getQuery_Attributes();
	EAttribute getQuery_QueryType();
	EAttribute getQuery_ConsistentRead();
	EAttribute getQuery_ScanIndexForward();
	
	EClass getDelete();
	EAttribute getDelete_DynamoDBConnection();
	EAttribute getDelete_TableName();
	EReference getDelete_Attributes();
	
	EClass getEventTrigger();
	EAttribute getEventTrigger_DynamoDBConnection();

	EClass getAttributeProperties();
    EAttribute getAttributeProperties_AttributeName();
    EAttribute getAttributeProperties_AttributeType();
    EAttribute getAttributeProperties_KeyType();
	
	/**
	 * Returns the factory that builds instances of the classes described here.
	 */
	DynamodbFactory getDynamodbFactory();
	
	/**
	 * Constants read from eINSTANCE the first time Literals is used. Validators pass these feature
	 * objects to createError so that an error is tied to a specific field.
	 */
	public static interface Literals {
		
		/**
		 * Create-table class and its five features, in the same order as the int indices above.
		 */
		EClass CREATE_TABLE = eINSTANCE.getCreateTable();
		EAttribute CREATE_TABLE__DYNAMO_DB_CONNECTION = eINSTANCE.getCreateTable_DynamoDBConnection();
		EAttribute CREATE_TABLE__TABLE_NAME = eINSTANCE.getCreateTable_TableName();
		EReference CREATE_TABLE__ATTRIBUTES = eINSTANCE.getCreateTable_Attributes();
		EAttribute CREATE_TABLE__READ_CAPACITY_UNITS = eINSTANCE.getCreateTable_ReadCapacityUnits();
		EAttribute CREATE_TABLE__WRITE_CAPACITY_UNITS = eINSTANCE.getCreateTable_WriteCapacityUnits();
		
		EClass PUT = eINSTANCE.getPut();
		EAttribute PUT__DYNAMO_DB_CONNECTION = eINSTANCE.getPut_DynamoDBConnection();
		EAttribute PUT__TABLE_NAME = eINSTANCE.getPut_TableName();
		EReference PUT__ATTRIBUTES = eINSTANCE.getPut_Attributes();
		
		EClass UPDATE = eINSTANCE.getUpdate();
		EAttribute UPDATE__DYNAMO_DB_CONNECTION = eINSTANCE.getUpdate_DynamoDBConnection();
		EAttribute UPDATE__TABLE_NAME = eINSTANCE.getUpdate_TableName();
		EReference UPDATE__ATTRIBUTES = eINSTANCE.getUpdate_Attributes();
		EAttribute UPDATE__RETURN_VALUE = eINSTANCE.getUpdate_ReturnValue();
		
		EClass QUERY = eINSTANCE.getQuery();
		EAttribute QUERY__DYNAMO_DB_CONNECTION = eINSTANCE.getQuery_DynamoDBConnection();
		EAttribute QUERY__TABLE_NAME = eINSTANCE.getQuery_TableName();
		EReference QUERY__ATTRIBUTES = eINSTANCE.getQuery_Attributes();
		EAttribute QUERY__QUERY_TYPE = eINSTANCE.getQuery_QueryType();
		EAttribute QUERY__CONSISTENT_READ = eINSTANCE.getQuery_ConsistentRead();
		EAttribute QUERY__SCAN_INDEX_FORWARD = eINSTANCE.getQuery_ScanIndexForward();
		
		EClass DELETE = eINSTANCE.getDelete();
		EAttribute DELETE__DYNAMO_DB_CONNECTION = eINSTANCE.getDelete_DynamoDBConnection();
		EAttribute DELETE__TABLE_NAME = eINSTANCE.getDelete_TableName();
		EReference DELETE__ATTRIBUTES = eINSTANCE.getDelete_Attributes();
		
		/**
		 * The event trigger has a single connection feature.
		 */
		EClass EVENT_TRIGGER = eINSTANCE.getEventTrigger();
		EAttribute EVENT_TRIGGER__DYNAMO_DB_CONNECTION = eINSTANCE.getEventTrigger_DynamoDBConnection();	

		/**
		 * Attribute entry class and its name, type and key type features.
		 */
		EClass ATTRIBUTE_PROPERTIES = eINSTANCE.getAttributeProperties();
		EAttribute ATTRIBUTE_PROPERTIES__ATTRIBUTE_NAME = eINSTANCE.getAttributeProperties_AttributeName();
		EAttribute ATTRIBUTE_PROPERTIES__ATTRIBUTE_TYPE = eINSTANCE.getAttributeProperties_AttributeType();	
		EAttribute ATTRIBUTE_PROPERTIES__KEY_TYPE = eINSTANCE.getAttributeProperties_KeyType();	
	}

}
