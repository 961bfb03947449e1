/*
 * Describes the metamodel behind the model interfaces: one EClass per interface, their attributes,
 * and the Wizard's reference to an XRefCall. Integer constants give each class a classifier ID
 * from 0 to 13 and each feature an ID within its own class, the getters return the matching Ecore
 * metaobjects from the shared eINSTANCE, and the nested Literals interface keeps those metaobjects
 * as constants. Reading eINSTANCE or any Literals field makes the JVM initialise this interface
 * and so call SmartmapperPackageImpl.init() once; the int and String constants are compile-time
 * values, so reading them does not.
 */
package com.tibco.bw.palette.smartmapper.model.smartmapper;

import com.tibco.bw.palette.smartmapper.model.smartmapper.impl.SmartmapperPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface SmartmapperPackage extends EPackage {

	/**
	 * The package name and namespace prefix share the value smartmapper, while eNS_URI is the
	 * namespace URI by which EMF identifies this package.
	 */
	String eNAME = "smartmapper";

	String eNS_URI = "http://ns.tibco.com/bw/palette/smartmapper";

	String eNS_PREFIX = "smartmapper";

	/**
	 * Set once, during interface initialisation, to the result of SmartmapperPackageImpl.init();
	 * every Literals field reads through it, so first use of Literals forces this field to be
	 * ready before any metaobject is fetched.
	 */
	SmartmapperPackage eINSTANCE = SmartmapperPackageImpl.init();

	/**
	 * Classifier ID of AddtoRelationshipInstance; the classes are numbered 0 to 13 in the order
	 * declared below, and the feature constants after each class ID index that class's own
	 * features, restarting at 0 for each class.
	 */
	int ADDTO_RELATIONSHIP_INSTANCE = 0;

	int ADDTO_RELATIONSHIP_INSTANCE__PARTICIPANT = 0;

	int ADDTO_RELATIONSHIP_INSTANCE__SHOW_NON_KEYS = 1;

	/**
	 * A feature count is one past the last feature ID: participant is 0 and show-non-keys is 1, so
	 * the count is 2; adding a feature to a class means giving it the next ID and raising that
	 * class's count.
	 */
	int ADDTO_RELATIONSHIP_INSTANCE_FEATURE_COUNT = 2;

	/**
	 * BulkExtract is classifier 1; its four features take IDs 0 to 3, so its count is 4.
	 */
	int BULK_EXTRACT = 1;

	int BULK_EXTRACT__OUTPUT_FORMAT = 0;

	int BULK_EXTRACT__ERMODEL = 1;

	int BULK_EXTRACT__PROCESS_IN_SUBSETS = 2;

	int BULK_EXTRACT__SHOW_TIMESTAMP = 3;

	int BULK_EXTRACT_FEATURE_COUNT = 4;

	/**
	 * BulkLoad is classifier 2; its five features run from output format at 0 to mode at 4, giving
	 * a count of 5.
	 */
	int BULK_LOAD = 2;

	int BULK_LOAD__OUTPUT_FORMAT = 0;

	int BULK_LOAD__ERMODEL = 1;

	int BULK_LOAD__CRITERIA = 2;

	int BULK_LOAD__VERBOSE = 3;

	int BULK_LOAD__MODE = 4;

	int BULK_LOAD_FEATURE_COUNT = 5;

	/**
	 * CreateRelationshipInstance takes classifier 3, ahead of CreateEntityInstance at 4, the same
	 * order in which the factory declares its create methods.
	 */
	int CREATE_RELATIONSHIP_INSTANCE = 3;

	int CREATE_RELATIONSHIP_INSTANCE__RELATIONSHIP = 0;

	int CREATE_RELATIONSHIP_INSTANCE__SHOW_NONKEYS = 1;

	int CREATE_RELATIONSHIP_INSTANCE_FEATURE_COUNT = 2;

	int CREATE_ENTITY_INSTANCE = 4;

	int CREATE_ENTITY_INSTANCE__ENTITY = 0;

	int CREATE_ENTITY_INSTANCE_FEATURE_COUNT = 1;

	int DELETE_RELATIONSHIP_INSTANCE = 5;

	int DELETE_RELATIONSHIP_INSTANCE__RELATIONSHIP = 0;

	int DELETE_RELATIONSHIP_INSTANCE_FEATURE_COUNT = 1;

	int DELETE_ENTITY_INSTANCE = 6;

	int DELETE_ENTITY_INSTANCE__ENTITY = 0;

	int DELETE_ENTITY_INSTANCE_FEATURE_COUNT = 1;

	/**
	 * DynamicDelete and DynamicLookup share their first three feature IDs, input format 0, ermodel
	 * 1 and criteria 2; DynamicLookup adds show-timestamp at 3, so its count is 4 against
	 * DynamicDelete's 3.
	 */
	int DYNAMIC_DELETE = 7;

	int DYNAMIC_DELETE__INPUT_FORMAT = 0;

	int DYNAMIC_DELETE__ERMODEL = 1;

	int DYNAMIC_DELETE__CRITERIA = 2;

	int DYNAMIC_DELETE_FEATURE_COUNT = 3;

	int DYNAMIC_LOOKUP = 8;

	int DYNAMIC_LOOKUP__INPUT_FORMAT = 0;

	int DYNAMIC_LOOKUP__ERMODEL = 1;

	int DYNAMIC_LOOKUP__CRITERIA = 2;

	int DYNAMIC_LOOKUP__SHOW_TIMESTAMP = 3;

	int DYNAMIC_LOOKUP_FEATURE_COUNT = 4;

	/**
	 * GenerateId, UpdateEntityInstance and the two single-feature instance classes each have only
	 * an entity or relationship feature at ID 0 and a count of 1.
	 */
	int GENERATE_ID = 9;

	int GENERATE_ID__ENTITY = 0;

	int GENERATE_ID_FEATURE_COUNT = 1;

	/**
	 * Lookup's four features run from input format at 0 to entity at 3, giving a count of 4.
	 */
	int LOOKUP = 10;

	int LOOKUP__INPUT_FORMAT = 0;

	int LOOKUP__INPUT_PARTICIPANT = 1;

	int LOOKUP__OUTPUT_PARTICIPANT = 2;

	int LOOKUP__ENTITY = 3;

	int LOOKUP_FEATURE_COUNT = 4;

	int UPDATE_ENTITY_INSTANCE = 11;

	int UPDATE_ENTITY_INSTANCE__ENTITY = 0;

	int UPDATE_ENTITY_INSTANCE_FEATURE_COUNT = 1;

	/**
	 * Wizard is classifier 12 and the only class here with a reference feature: XREF_CALL at ID 2
	 * sits between attributes and links to an XRefCall object instead of holding a plain value.
	 */
	int WIZARD = 12;

	int WIZARD__VERBOSE = 0;

	int WIZARD__INPUT_ELEMENT_QNAME = 1;

	int WIZARD__XREF_CALL = 2;

	int WIZARD__ERMODEL = 3;

	int WIZARD__MESSAGE = 4;

	int WIZARD_FEATURE_COUNT = 5;

	/**
	 * XRefCall, classifier 13, has the largest feature set in the package, fifteen features
	 * numbered 0 to 14.
	 */
	int XREF_CALL = 13;

	int XREF_CALL__TYPE = 0;

	int XREF_CALL__PATH = 1;

	int XREF_CALL__ERMODEL = 2;

	int XREF_CALL__INPUT_PARTICIPANT = 3;

	int XREF_CALL__OUTPUT_PARTICIPANT = 4;

	/**
	 * XRefCall keeps two separate error-on-empty-result features, this one at 5 and the entity one
	 * at 12, each with its own ID and accessor.
	 */
	int XREF_CALL__ERROR_ON_EMPTY_RESULT_OPTION = 5;

	int XREF_CALL__ENTITY = 6;

	int XREF_CALL__PARTICIPANT1 = 7;

	int XREF_CALL__PARTICIPANT2 = 8;

	int XREF_CALL__ONE_PARTICIPANT = 9;

	int XREF_CALL__MANY_PARTICIPANT = 10;

	int XREF_CALL__MAINTAIN_MODE = 11;

	int XREF_CALL__ENTITY_ERROR_ON_EMPTY_RESULT_OPTION = 12;

	int XREF_CALL__VALID = 13;

	int XREF_CALL__OPER_PATH = 14;

	/**
	 * Count 15 is one past OPER_PATH at 14, so a new XRefCall feature would take ID 15 and raise
	 * this count to 16.
	 */
	int XREF_CALL_FEATURE_COUNT = 15;

	/**
	 * Each getter returns the Ecore metaobject for one class or feature of this package, used for
	 * reflective access, for example eGet(getBulkLoad_Mode()) on a BulkLoad object.
	 */
	EClass getAddtoRelationshipInstance();

	EAttribute getAddtoRelationshipInstance_Participant();

	EAttribute getAddtoRelationshipInstance_ShowNonKeys();

	EClass getBulkExtract();

	EAttribute getBulkExtract_OutputFormat();

	EAttribute getBulkExtract_Ermodel();

	EAttribute getBulkExtract_ProcessInSubsets();

	EAttribute getBulkExtract_ShowTimestamp();

	EClass getBulkLoad();

	EAttribute getBulkLoad_OutputFormat();

	EAttribute getBulkLoad_Ermodel();

	EAttribute getBulkLoad_Criteria();

	EAttribute getBulkLoad_Verbose();

	EAttribute getBulkLoad_Mode();

	EClass getCreateRelationshipInstance();

	EAttribute getCreateRelationshipInstance_Relationship();

	EAttribute getCreateRelationshipInstance_ShowNonkeys();

	EClass getCreateEntityInstance();

	EAttribute getCreateEntityInstance_Entity();

	EClass getDeleteRelationshipInstance();

	EAttribute getDeleteRelationshipInstance_Relationship();

	EClass getDeleteEntityInstance();

	EAttribute getDeleteEntityInstance_Entity();

	EClass getDynamicDelete();

	EAttribute getDynamicDelete_InputFormat();

	EAttribute getDynamicDelete_Ermodel();

	EAttribute getDynamicDelete_Criteria();

	EClass getDynamicLookup();

	EAttribute getDynamicLookup_InputFormat();

	EAttribute getDynamicLookup_Ermodel();

	EAttribute getDynamicLookup_Criteria();

	EAttribute getDynamicLookup_ShowTimestamp();

	EClass getGenerateId();

	EAttribute getGenerateId_Entity();

	EClass getLookup();

	EAttribute getLookup_InputFormat();

	EAttribute getLookup_InputParticipant();

	EAttribute getLookup_OutputParticipant();

	EAttribute getLookup_Entity();

	EClass getUpdateEntityInstance();

	EAttribute getUpdateEntityInstance_Entity();

	EClass getWizard();

	EAttribute getWizard_Verbose();

	EAttribute getWizard_InputElementQName();

	/**
	 * Typed EReference, not EAttribute, matching the Wizard's reference feature at ID 2.
	 */
	EReference getWizard_XrefCall();

	EAttribute getWizard_Ermodel();

	EAttribute getWizard_Message();

	EClass getXRefCall();

	EAttribute getXRefCall_Type();

	EAttribute getXRefCall_Path();

	EAttribute getXRefCall_Ermodel();

	EAttribute getXRefCall_InputParticipant();

	EAttribute getXRefCall_OutputParticipant();

	EAttribute getXRefCall_ErrorOnEmptyResultOption();

	EAttribute getXRefCall_Entity();

	EAttribute getXRefCall_Participant1();

	EAttribute getXRefCall_Participant2();

	EAttribute getXRefCall_OneParticipant();

	EAttribute getXRefCall_ManyParticipant();

	EAttribute getXRefCall_MaintainMode();

	EAttribute getXRefCall_EntityErrorOnEmptyResultOption();

	EAttribute getXRefCall_Valid();

	EAttribute getXRefCall_OperPath();

	/**
	 * Returns the factory that creates instances of this package's classes.
	 */
	SmartmapperFactory getSmartmapperFactory();

	/**
	 * Holds the same metaobjects the getters return, each fetched once through eINSTANCE when
	 * Literals is first used; the names mirror the int constants above, but the values are EClass,
	 * EAttribute or EReference objects, not numeric IDs.
	 */
	interface Literals {

		/**
		 * Inside Literals the simple name ADDTO_RELATIONSHIP_INSTANCE means this EClass field,
		 * while SmartmapperPackage.ADDTO_RELATIONSHIP_INSTANCE outside it is the int 0.
		 */
		EClass ADDTO_RELATIONSHIP_INSTANCE = SmartmapperPackage.eINSTANCE
				.getAddtoRelationshipInstance();

		EAttribute ADDTO_RELATIONSHIP_INSTANCE__PARTICIPANT = SmartmapperPackage.eINSTANCE
				.getAddtoRelationshipInstance_Participant();

		EAttribute ADDTO_RELATIONSHIP_INSTANCE__SHOW_NON_KEYS = SmartmapperPackage.eINSTANCE
				.getAddtoRelationshipInstance_ShowNonKeys();

		EClass BULK_EXTRACT = SmartmapperPackage.eINSTANCE.getBulkExtract();

		EAttribute BULK_EXTRACT__OUTPUT_FORMAT = SmartmapperPackage.eINSTANCE
				.getBulkExtract_OutputFormat();

		EAttribute BULK_EXTRACT__ERMODEL = SmartmapperPackage.eINSTANCE
				.getBulkExtract_Ermodel();

		EAttribute BULK_EXTRACT__PROCESS_IN_SUBSETS = SmartmapperPackage.eINSTANCE
				.getBulkExtract_ProcessInSubsets();

		EAttribute BULK_EXTRACT__SHOW_TIMESTAMP = SmartmapperPackage.eINSTANCE
				.getBulkExtract_ShowTimestamp();

		EClass BULK_LOAD = SmartmapperPackage.eINSTANCE.getBulkLoad();

		EAttribute BULK_LOAD__OUTPUT_FORMAT = SmartmapperPackage.eINSTANCE
				.getBulkLoad_OutputFormat();

		EAttribute BULK_LOAD__ERMODEL = SmartmapperPackage.eINSTANCE
				.getBulkLoad_Ermodel();

		EAttribute BULK_LOAD__CRITERIA = SmartmapperPackage.eINSTANCE
				.getBulkLoad_Criteria();

		EAttribute BULK_LOAD__VERBOSE = SmartmapperPackage.eINSTANCE
				.getBulkLoad_Verbose();

		EAttribute BULK_LOAD__MODE = SmartmapperPackage.eINSTANCE
				.getBulkLoad_Mode();

		EClass CREATE_RELATIONSHIP_INSTANCE = SmartmapperPackage.eINSTANCE
				.getCreateRelationshipInstance();

		EAttribute CREATE_RELATIONSHIP_INSTANCE__RELATIONSHIP = SmartmapperPackage.eINSTANCE
				.getCreateRelationshipInstance_Relationship();

		EAttribute CREATE_RELATIONSHIP_INSTANCE__SHOW_NONKEYS = SmartmapperPackage.eINSTANCE
				.getCreateRelationshipInstance_ShowNonkeys();

		EClass CREATE_ENTITY_INSTANCE = SmartmapperPackage.eINSTANCE
				.getCreateEntityInstance();

		EAttribute CREATE_ENTITY_INSTANCE__ENTITY = SmartmapperPackage.eINSTANCE
				.getCreateEntityInstance_Entity();

		EClass DELETE_RELATIONSHIP_INSTANCE = SmartmapperPackage.eINSTANCE
				.getDeleteRelationshipInstance();

		EAttribute DELETE_RELATIONSHIP_INSTANCE__RELATIONSHIP = SmartmapperPackage.eINSTANCE
				.getDeleteRelationshipInstance_Relationship();

		EClass DELETE_ENTITY_INSTANCE = SmartmapperPackage.eINSTANCE
				.getDeleteEntityInstance();

		EAttribute DELETE_ENTITY_INSTANCE__ENTITY = SmartmapperPackage.eINSTANCE
				.getDeleteEntityInstance_Entity();

		EClass DYNAMIC_DELETE = SmartmapperPackage.eINSTANCE.getDynamicDelete();

		EAttribute DYNAMIC_DELETE__INPUT_FORMAT = SmartmapperPackage.eINSTANCE
				.getDynamicDelete_InputFormat();

		EAttribute DYNAMIC_DELETE__ERMODEL = SmartmapperPackage.eINSTANCE
				.getDynamicDelete_Ermodel();

		EAttribute DYNAMIC_DELETE__CRITERIA = SmartmapperPackage.eINSTANCE
				.getDynamicDelete_Criteria();

		EClass DYNAMIC_LOOKUP = SmartmapperPackage.eINSTANCE.getDynamicLookup();

		EAttribute DYNAMIC_LOOKUP__INPUT_FORMAT = SmartmapperPackage.eINSTANCE
				.getDynamicLookup_InputFormat();

		EAttribute DYNAMIC_LOOKUP__ERMODEL = SmartmapperPackage.eINSTANCE
				.getDynamicLookup_Ermodel();

		EAttribute DYNAMIC_LOOKUP__CRITERIA = SmartmapperPackage.eINSTANCE
				.getDynamicLookup_Criteria();

		EAttribute DYNAMIC_LOOKUP__SHOW_TIMESTAMP = SmartmapperPackage.eINSTANCE
				.getDynamicLookup_ShowTimestamp();

		EClass GENERATE_ID = SmartmapperPackage.eINSTANCE.getGenerateId();

		EAttribute GENERATE_ID__ENTITY = SmartmapperPackage.eINSTANCE
				.getGenerateId_Entity();

		EClass LOOKUP = SmartmapperPackage.eINSTANCE.getLookup();

		EAttribute LOOKUP__INPUT_FORMAT = SmartmapperPackage.eINSTANCE
				.getLookup_InputFormat();

		EAttribute LOOKUP__INPUT_PARTICIPANT = SmartmapperPackage.eINSTANCE
				.getLookup_InputParticipant();

		EAttribute LOOKUP__OUTPUT_PARTICIPANT = SmartmapperPackage.eINSTANCE
				.getLookup_OutputParticipant();

		EAttribute LOOKUP__ENTITY = SmartmapperPackage.eINSTANCE
				.getLookup_Entity();

		EClass UPDATE_ENTITY_INSTANCE = SmartmapperPackage.eINSTANCE
				.getUpdateEntityInstance();

		EAttribute UPDATE_ENTITY_INSTANCE__ENTITY = SmartmapperPackage.eINSTANCE
				.getUpdateEntityInstance_Entity();

		EClass WIZARD = SmartmapperPackage.eINSTANCE.getWizard();

		EAttribute WIZARD__VERBOSE = SmartmapperPackage.eINSTANCE
				.getWizard_Verbose();

		EAttribute WIZARD__INPUT_ELEMENT_QNAME = SmartmapperPackage.eINSTANCE
				.getWizard_InputElementQName();

		/**
		 * The only EReference literal, for the link from a Wizard to an XRefCall.
		 */
		EReference WIZARD__XREF_CALL = SmartmapperPackage.eINSTANCE
				.getWizard_XrefCall();

		EAttribute WIZARD__ERMODEL = SmartmapperPackage.eINSTANCE
				.getWizard_Ermodel();

		EAttribute WIZARD__MESSAGE = SmartmapperPackage.eINSTANCE
				.getWizard_Message();

		/**
		 * XREF_CALL here is the EClass, whereas the outer constant of the same name is the
		 * classifier ID 13.
		 */
		EClass XREF_CALL = SmartmapperPackage.eINSTANCE.getXRefCall();

		EAttribute XREF_CALL__TYPE = SmartmapperPackage.eINSTANCE
				.getXRefCall_Type();

		EAttribute XREF_CALL__PATH = SmartmapperPackage.eINSTANCE
				.getXRefCall_Path();

		EAttribute XREF_CALL__ERMODEL = SmartmapperPackage.eINSTANCE
				.getXRefCall_Ermodel();

		EAttribute XREF_CALL__INPUT_PARTICIPANT = SmartmapperPackage.eINSTANCE
				.getXRefCall_InputParticipant();

		EAttribute XREF_CALL__OUTPUT_PARTICIPANT = SmartmapperPackage.eINSTANCE
				.getXRefCall_OutputParticipant();

		EAttribute XREF_CALL__ERROR_ON_EMPTY_RESULT_OPTION = SmartmapperPackage.eINSTANCE
				.getXRefCall_ErrorOnEmptyResultOption();

		EAttribute XREF_CALL__ENTITY = SmartmapperPackage.eINSTANCE
				.getXRefCall_Entity();

		EAttribute XREF_CALL__PARTICIPANT1 = SmartmapperPackage.eINSTANCE
				.getXRefCall_Participant1();

		EAttribute XREF_CALL__PARTICIPANT2 = SmartmapperPackage.eINSTANCE
				.getXRefCall_Participant2();

		EAttribute XREF_CALL__ONE_PARTICIPANT = SmartmapperPackage.eINSTANCE
				.getXRefCall_OneParticipant();

		EAttribute XREF_CALL__MANY_PARTICIPANT = SmartmapperPackage.eINSTANCE
				.getXRefCall_ManyParticipant();

		EAttribute XREF_CALL__MAINTAIN_MODE = SmartmapperPackage.eINSTANCE
				.getXRefCall_MaintainMode();

		EAttribute XREF_CALL__ENTITY_ERROR_ON_EMPTY_RESULT_OPTION = SmartmapperPackage.eINSTANCE
				.getXRefCall_EntityErrorOnEmptyResultOption();

		EAttribute XREF_CALL__VALID = SmartmapperPackage.eINSTANCE
				.getXRefCall_Valid();

		/**
		 * Last literal; each of the 14 classes and 49 features with an int ID above has a matching
		 * literal in this interface.
		 */
		EAttribute XREF_CALL__OPER_PATH = SmartmapperPackage.eINSTANCE
				.getXRefCall_OperPath();

	}

}
