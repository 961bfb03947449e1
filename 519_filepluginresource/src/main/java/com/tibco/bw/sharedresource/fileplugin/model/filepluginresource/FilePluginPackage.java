/*
 * Describes the file plugin model's metadata for EMF: a namespace name, URI and prefix, an integer
 * ID for each of eleven classes and for each feature of each class, and getters returning the
 * EClass, EAttribute and EReference objects behind them. The singleton eINSTANCE comes from
 * FilePluginPackageImpl.init(), and every constant in the nested Literals interface is read
 * through it. A derived layout repeats its base layout's feature IDs and then continues, so each
 * FEATURE_COUNT is one past the highest ID in that class.
 */
package com.tibco.bw.sharedresource.fileplugin.model.filepluginresource;

import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.impl.FilePluginPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface FilePluginPackage extends EPackage {
	
	String eNAME = "filepluginresource";

	/**
	 * EMF finds this package in its registry by this namespace URI, and saved models record it, so
	 * changing the value stops files written with the old one from resolving to this package.
	 */
	String eNS_URI = "http://ns.tibco.com/bw/sharedresource/filepluginresource";

	String eNS_PREFIX = "filepluginresource";

	/**
	 * Set from FilePluginPackageImpl.init() when this interface is first initialized; each
	 * Literals constant is read through this field, so the first access to Literals triggers that
	 * initialization if it has not yet happened.
	 */
	FilePluginPackage eINSTANCE = FilePluginPackageImpl.init();

	/**
	 * Class IDs run from 0 to 10 with no gaps, but not in declaration order: ATTRIBUTES, declared
	 * after POSITIONAL_READ_SCHEMA (5), takes 10, while READ_ATTRIBUTES, declared after it, takes
	 * 6. A new class therefore needs 11 rather than the next number by position.
	 */
	int FILES_CONFIGURATION = 0;

	/**
	 * All eleven classes put SUBSTITUTION_BINDINGS at feature ID 0, yet no getter in this
	 * interface returns its metaobject and Literals has no constant for it.
	 */
	int FILES_CONFIGURATION__SUBSTITUTION_BINDINGS = 0;
	
	int FILES_CONFIGURATION__UID = 1;
	
	int FILES_CONFIGURATION__MANUAL_MODE = 2;
	
	int FILES_CONFIGURATION__UPLOAD_MODE = 3;
	
	int FILES_CONFIGURATION__XSD_PATH = 4;

	int FILES_CONFIGURATION__SCHEMA_LIST = 5;

	/**
	 * One past the highest feature ID (5 for SCHEMA_LIST), so 6; adding a feature means a new ID
	 * of 6 and a count of 7.
	 */
	int FILES_CONFIGURATION_FEATURE_COUNT = 6;
	
	int SCHEMA = 1;

	int SCHEMA__SUBSTITUTION_BINDINGS = 0;
	
	int SCHEMA__NAME = 1;
	
	int SCHEMA__UID = 2;
	
	int SCHEMA__SCHEMA_TYPE = 3;
	
	int SCHEMA_FEATURE_COUNT = 4;
	
	/**
	 * READ_SCHEMA repeats SCHEMA's IDs 0 to 3 unchanged and numbers its own features from 4, so
	 * reading NAME or UID by ID gives the same feature for a Schema or a ReadSchema.
	 */
	int READ_SCHEMA = 2;
	
	int READ_SCHEMA__SUBSTITUTION_BINDINGS = 0;
	
	int READ_SCHEMA__NAME = 1;
	
	int READ_SCHEMA__UID = 2;
	
	int READ_SCHEMA__SCHEMA_TYPE = 3;
	
	int READ_SCHEMA__DESCRIPTION = 4;
	
	int READ_SCHEMA__STRIP_BLANKS = 5;
	
	int READ_SCHEMA__IDENTIFIER_TYPE = 6;
	
	int READ_SCHEMA__CHILD_LIST = 7;
	
	/**
	 * The 4 IDs shared with SCHEMA plus DESCRIPTION, STRIP_BLANKS, IDENTIFIER_TYPE and CHILD_LIST
	 * give 8.
	 */
	int READ_SCHEMA_FEATURE_COUNT = 8;
	
	/**
	 * WRITE_SCHEMA keeps the same first four IDs and adds six features from 4 to 9, giving a count
	 * of 10; its own CHILD_LIST is 8, not the 7 used by READ_SCHEMA.
	 */
	int WRITE_SCHEMA = 3;

	int WRITE_SCHEMA__SUBSTITUTION_BINDINGS = 0;
	
	int WRITE_SCHEMA__NAME = 1;
	
	int WRITE_SCHEMA__UID = 2;
	
	int WRITE_SCHEMA__SCHEMA_TYPE = 3;
	
	int WRITE_SCHEMA__PARSE_TYPE = 4;
	
	int WRITE_SCHEMA__DELIMITER = 5;
	
	int WRITE_SCHEMA__DELIMITER_OTHER = 6;

	int WRITE_SCHEMA__IS_CLASSIC = 7;
	
	int WRITE_SCHEMA__CHILD_LIST = 8;

	int WRITE_SCHEMA__ATTRIBUTES_LIST = 9;

	int WRITE_SCHEMA_FEATURE_COUNT = 10;
	
	/**
	 * Matches DelimitedReadSchema extending ReadSchema: IDs 0 to 7 equal READ_SCHEMA's, and the
	 * four delimiter and list features take 8 to 11, so the count is 8 + 4 = 12.
	 */
	int DELIMITED_READ_SCHEMA = 4;

	int DELIMITED_READ_SCHEMA__SUBSTITUTION_BINDINGS = 0;
	
	int DELIMITED_READ_SCHEMA__NAME = 1;
	
	int DELIMITED_READ_SCHEMA__UID = 2;
	
	int DELIMITED_READ_SCHEMA__SCHEMA_TYPE = 3;
	
	int DELIMITED_READ_SCHEMA__DESCRIPTION = 4;
	
	int DELIMITED_READ_SCHEMA__STRIP_BLANKS = 5;
	
	int DELIMITED_READ_SCHEMA__IDENTIFIER_TYPE = 6;
	
	int DELIMITED_READ_SCHEMA__CHILD_LIST = 7;
	
	int DELIMITED_READ_SCHEMA__REPEATING_DELIMITER = 8;
	
	int DELIMITED_READ_SCHEMA__DELIMITER = 9;
	
	int DELIMITED_READ_SCHEMA__DELIMITER_OTHER = 10;

	int DELIMITED_READ_SCHEMA__ATTRIBUTES_LIST = 11;

	int DELIMITED_READ_SCHEMA_FEATURE_COUNT = 12;
	
	/**
	 * Shares IDs 0 to 7 with READ_SCHEMA but also numbers its own features from 8. ID 8 is
	 * therefore RECORD_LENGTH here and REPEATING_DELIMITER in DELIMITED_READ_SCHEMA, so a feature
	 * ID only has meaning together with its class.
	 */
	int POSITIONAL_READ_SCHEMA = 5;

	int POSITIONAL_READ_SCHEMA__SUBSTITUTION_BINDINGS = 0;
	
	int POSITIONAL_READ_SCHEMA__NAME = 1;
	
	int POSITIONAL_READ_SCHEMA__UID = 2;
	
	int POSITIONAL_READ_SCHEMA__SCHEMA_TYPE = 3;
	
	int POSITIONAL_READ_SCHEMA__DESCRIPTION = 4;
	
	int POSITIONAL_READ_SCHEMA__STRIP_BLANKS = 5;
	
	int POSITIONAL_READ_SCHEMA__IDENTIFIER_TYPE = 6;
	
	int POSITIONAL_READ_SCHEMA__CHILD_LIST = 7;
	
	int POSITIONAL_READ_SCHEMA__RECORD_LENGTH = 8;
	
	int POSITIONAL_READ_SCHEMA__ATTRIBUTES_LIST = 9;

	int POSITIONAL_READ_SCHEMA_FEATURE_COUNT = 10;
	
	/**
	 * The base field layout uses IDs 0 to 6: substitution bindings, then the six properties of the
	 * Attributes interface in the same order, which are name, data type, the two date-time
	 * settings, the user-defined pattern and position.
	 */
	int ATTRIBUTES = 10;

	int ATTRIBUTES__SUBSTITUTION_BINDINGS = 0;
	
	int ATTRIBUTES__NAME = 1;
	
	int ATTRIBUTES__DATA_TYPE = 2;
	
	int ATTRIBUTES__DATE_TIME_LOCALE = 3;
	
	int ATTRIBUTES__DATE_TIME_PATTERN = 4;
	
	int ATTRIBUTES__USER_DEFINED_PATTERN = 5;
	
	int ATTRIBUTES__POSITION = 6;

	int ATTRIBUTES_FEATURE_COUNT = 7;
	
	/**
	 * Reuses ATTRIBUTES' IDs 0 to 6 and adds CONSTANT and USE as 7 and 8, so the count is 7 + 2 =
	 * 9.
	 */
	int READ_ATTRIBUTES = 6;

	int READ_ATTRIBUTES__SUBSTITUTION_BINDINGS = 0;
	
	int READ_ATTRIBUTES__NAME = 1;
	
	int READ_ATTRIBUTES__DATA_TYPE = 2;
	
	int READ_ATTRIBUTES__DATE_TIME_LOCALE = 3;
	
	int READ_ATTRIBUTES__DATE_TIME_PATTERN = 4;
	
	int READ_ATTRIBUTES__USER_DEFINED_PATTERN = 5;
	
	int READ_ATTRIBUTES__POSITION = 6;
	
	int READ_ATTRIBUTES__CONSTANT = 7;
	
	int READ_ATTRIBUTES__USE = 8;

	int READ_ATTRIBUTES_FEATURE_COUNT = 9;
	
	/**
	 * Adds no features, so every ID and the count of 9 equal READ_ATTRIBUTES', in line with the
	 * empty DelimitedReadAttributes interface.
	 */
	int DELIMITED_READ_ATTRIBUTES = 7;

	int DELIMITED_READ_ATTRIBUTES__SUBSTITUTION_BINDINGS = 0;
	
	int DELIMITED_READ_ATTRIBUTES__NAME = 1;
	
	int DELIMITED_READ_ATTRIBUTES__DATA_TYPE = 2;
	
	int DELIMITED_READ_ATTRIBUTES__DATE_TIME_LOCALE = 3;
	
	int DELIMITED_READ_ATTRIBUTES__DATE_TIME_PATTERN = 4;
	
	int DELIMITED_READ_ATTRIBUTES__USER_DEFINED_PATTERN = 5;
	
	int DELIMITED_READ_ATTRIBUTES__POSITION = 6;
	
	int DELIMITED_READ_ATTRIBUTES__CONSTANT = 7;
	
	int DELIMITED_READ_ATTRIBUTES__USE = 8;
	
	int DELIMITED_READ_ATTRIBUTES_FEATURE_COUNT = 9;
	
	/**
	 * Adds START and LENGTH after READ_ATTRIBUTES' nine features, taking IDs 9 and 10 and a count
	 * of 11.
	 */
	int POSITIONAL_READ_ATTRIBUTES = 8;

	int POSITIONAL_READ_ATTRIBUTES__SUBSTITUTION_BINDINGS = 0;
	
	int POSITIONAL_READ_ATTRIBUTES__NAME = 1;
	
	int POSITIONAL_READ_ATTRIBUTES__DATA_TYPE = 2;
	
	int POSITIONAL_READ_ATTRIBUTES__DATE_TIME_LOCALE = 3;
	
	int POSITIONAL_READ_ATTRIBUTES__DATE_TIME_PATTERN = 4;
	
	int POSITIONAL_READ_ATTRIBUTES__USER_DEFINED_PATTERN = 5;
	
	int POSITIONAL_READ_ATTRIBUTES__POSITION = 6;
	
	int POSITIONAL_READ_ATTRIBUTES__CONSTANT = 7;
	
	int POSITIONAL_READ_ATTRIBUTES__USE = 8;
	
	int POSITIONAL_READ_ATTRIBUTES__START = 9;
	
	int POSITIONAL_READ_ATTRIBUTES__LENGTH = 10;

	int POSITIONAL_READ_ATTRIBUTES_FEATURE_COUNT = 11;
	
	/**
	 * Follows ATTRIBUTES' 0 to 6 directly, without CONSTANT and USE, so ALIGNMENT is 7 and the
	 * eight formatting features end at DEFAULT_VALUE 14, giving 7 + 8 = 15.
	 */
	int WRITE_ATTRIBUTES = 9;

	int WRITE_ATTRIBUTES__SUBSTITUTION_BINDINGS = 0;
	
	int WRITE_ATTRIBUTES__NAME = 1;
	
	int WRITE_ATTRIBUTES__DATA_TYPE = 2;
	
	int WRITE_ATTRIBUTES__DATE_TIME_LOCALE = 3;
	
	int WRITE_ATTRIBUTES__DATE_TIME_PATTERN = 4;
	
	int WRITE_ATTRIBUTES__USER_DEFINED_PATTERN = 5;
	
	int WRITE_ATTRIBUTES__POSITION = 6;

	int WRITE_ATTRIBUTES__ALIGNMENT = 7;

	int WRITE_ATTRIBUTES__PADDING = 8;

	int WRITE_ATTRIBUTES__WIDTH = 9;

	int WRITE_ATTRIBUTES__SHOW_SIGN = 10;

	int WRITE_ATTRIBUTES__PRECISION = 11;

	int WRITE_ATTRIBUTES__SCIENTIFIC_NOTATION = 12;

	int WRITE_ATTRIBUTES__UPPER_CASE = 13;

	int WRITE_ATTRIBUTES__DEFAULT_VALUE = 14;
		
	int WRITE_ATTRIBUTES_FEATURE_COUNT = 15;
	
	/**
	 * Each getter returns the metaobject for a class or for a feature that class declares itself.
	 * Features shared through a base layout have no per-subclass getter, so ReadSchema's name is
	 * reached with getSchema_Name, and there is no getReadSchema_Name.
	 */
	EClass getFilesConfiguration();

	EAttribute getFilesConfiguration_Uid();

	EAttribute getFilesConfiguration_ManualMode();

	EAttribute getFilesConfiguration_UploadMode();
	
	EAttribute getFilesConfiguration_XsdPath();

	/**
	 * SchemaList, ChildList and AttributesList features are EReference, pointing to other model
	 * objects; the rest are EAttribute.
	 */
	EReference getFilesConfiguration_SchemaList();

	EClass getSchema();

	EAttribute getSchema_Name();

	EAttribute getSchema_Uid();

	EAttribute getSchema_SchemaType();

	EClass getReadSchema();
	
	EAttribute getReadSchema_Description();
	
	EAttribute getReadSchema_StripBlanks();
	
	EAttribute getReadSchema_IdentifierType();
	
	EReference getReadSchema_ChildList();

	EClass getWriteSchema();
	
	EAttribute getWriteSchema_ParseType();
	
	EAttribute getWriteSchema_Delimiter();
	
	EAttribute getWriteSchema_DelimiterOther();
	
	EAttribute getWriteSchema_IsClassic();
	
	EReference getWriteSchema_ChildList();
	
	EReference getWriteSchema_AttributesList();

	EClass getDelimitedReadSchema();
	
	EAttribute getDelimitedReadSchema_RepeatingDelimiter();

	EAttribute getDelimitedReadSchema_Delimiter();
	
	EAttribute getDelimitedReadSchema_DelimiterOther();
	
	EReference getDelimitedReadSchema_AttributesList();
	
	EClass getPositionalReadSchema();
	
	EAttribute getPositionalReadSchema_RecordLength();

	EReference getPositionalReadSchema_AttributesList();

	EClass getReadAttributes();
	
	EAttribute getReadAttributes_Constant();

	EAttribute getReadAttributes_Use();

	/**
	 * Returns only the class: DelimitedReadAttributes declares no features of its own, so no
	 * feature getters follow.
	 */
	EClass getDelimitedReadAttributes();
	
	EClass getPositionalReadAttributes();
	
	EAttribute getPositionalReadAttributes_Start();

	EAttribute getPositionalReadAttributes_Length();
	
	EClass getWriteAttributes();

	EAttribute getWriteAttributes_Alignment();
	
	EAttribute getWriteAttributes_Padding();
	
	EAttribute getWriteAttributes_Width();
	
	EAttribute getWriteAttributes_ShowSign();
	
	EAttribute getWriteAttributes_Precision();
	
	EAttribute getWriteAttributes_ScientificNotation();
	
	EAttribute getWriteAttributes_UpperCase();
	
	EAttribute getWriteAttributes_DefaultValue();

	EClass getAttributes();

	EAttribute getAttributes_Name();

	EAttribute getAttributes_DataType();

	EAttribute getAttributes_DateTimeLocale();

	EAttribute getAttributes_DateTimePattern();

	EAttribute getAttributes_UserDefinedPattern();

	EAttribute getAttributes_Position();

	/**
	 * Gives the factory typed as FilePluginFactory, whose create methods build instances of the
	 * classes described here.
	 */
	FilePluginFactory getFilePluginFactory();

	/**
	 * Each constant caches the matching getter's result when Literals is first initialized, so a
	 * feature can be compared against a constant such as Literals.SCHEMA__NAME without calling
	 * eINSTANCE each time. SUBSTITUTION_BINDINGS and shared base-layout features get no constant,
	 * mirroring the getters above.
	 */
	public interface Literals {

		EClass FILES_CONFIGURATION = FilePluginPackage.eINSTANCE.getFilesConfiguration();

		EAttribute FILES_CONFIGURATION__UID = FilePluginPackage.eINSTANCE.getFilesConfiguration_Uid();
		
		EAttribute FILES_CONFIGURATION__MANUAL_MODE = FilePluginPackage.eINSTANCE.getFilesConfiguration_ManualMode();
		
		EAttribute FILES_CONFIGURATION__UPLOAD_MODE = FilePluginPackage.eINSTANCE.getFilesConfiguration_UploadMode();

		EAttribute FILES_CONFIGURATION__XSD_PATH = FilePluginPackage.eINSTANCE.getFilesConfiguration_XsdPath();

		EReference FILES_CONFIGURATION__SCHEMA_LIST = FilePluginPackage.eINSTANCE.getFilesConfiguration_SchemaList();
		
		EClass SCHEMA = FilePluginPackage.eINSTANCE.getSchema();

		EAttribute SCHEMA__NAME = FilePluginPackage.eINSTANCE.getSchema_Name();

		EAttribute SCHEMA__UID = FilePluginPackage.eINSTANCE.getSchema_Uid();

		EAttribute SCHEMA__SCHEMA_TYPE = FilePluginPackage.eINSTANCE.getSchema_SchemaType();

		EClass READ_SCHEMA = FilePluginPackage.eINSTANCE.getReadSchema();
		
		EAttribute READ_SCHEMA__DESCRIPTION = FilePluginPackage.eINSTANCE.getReadSchema_Description();

		EAttribute READ_SCHEMA__STRIP_BLANKS = FilePluginPackage.eINSTANCE.getReadSchema_StripBlanks();
		
		EAttribute READ_SCHEMA__IDENTIFIER_TYPE = FilePluginPackage.eINSTANCE.getReadSchema_IdentifierType();
		
		EReference READ_SCHEMA__CHILD_LIST = FilePluginPackage.eINSTANCE.getReadSchema_ChildList();

		EClass WRITE_SCHEMA = FilePluginPackage.eINSTANCE.getWriteSchema();
		
		EAttribute WRITE_SCHEMA__PARSE_TYPE = FilePluginPackage.eINSTANCE.getWriteSchema_ParseType();
		
		EAttribute WRITE_SCHEMA__DELIMITER = FilePluginPackage.eINSTANCE.getWriteSchema_Delimiter();
		
		EAttribute WRITE_SCHEMA__DELIMITER_OTHER = FilePluginPackage.eINSTANCE.getWriteSchema_DelimiterOther();

		EAttribute WRITE_SCHEMA__IS_CLASSIC = FilePluginPackage.eINSTANCE.getWriteSchema_IsClassic();

		EReference WRITE_SCHEMA__CHILD_LIST = FilePluginPackage.eINSTANCE.getWriteSchema_ChildList();
		
		EReference WRITE_SCHEMA__ATTRIBUTES_LIST = FilePluginPackage.eINSTANCE.getWriteSchema_AttributesList();

		EClass DELIMITED_READ_SCHEMA = FilePluginPackage.eINSTANCE.getDelimitedReadSchema();
		
		EAttribute DELIMITED_READ_SCHEMA__REPEATING_DELIMITER = FilePluginPackage.eINSTANCE.getDelimitedReadSchema_RepeatingDelimiter();

		EAttribute DELIMITED_READ_SCHEMA__DELIMITER = FilePluginPackage.eINSTANCE.getDelimitedReadSchema_Delimiter();
		
		EAttribute DELIMITED_READ_SCHEMA__DELIMITER_OTHER = FilePluginPackage.eINSTANCE.getDelimitedReadSchema_DelimiterOther();

		EReference DELIMITED_READ_SCHEMA__ATTRIBUTES_LIST = FilePluginPackage.eINSTANCE.getDelimitedReadSchema_AttributesList();		

		EClass POSITIONAL_READ_SCHEMA = FilePluginPackage.eINSTANCE.getPositionalReadSchema();
		
		EAttribute POSITIONAL_READ_SCHEMA__RECORD_LENGTH = FilePluginPackage.eINSTANCE.getPositionalReadSchema_RecordLength();
		
		EReference POSITIONAL_READ_SCHEMA__ATTRIBUTES_LIST = FilePluginPackage.eINSTANCE.getPositionalReadSchema_AttributesList();
		
		EClass READ_ATTRIBUTES = FilePluginPackage.eINSTANCE.getReadAttributes();
		
		EAttribute READ_ATTRIBUTES__CONSTANT = FilePluginPackage.eINSTANCE.getReadAttributes_Constant();

		EAttribute READ_ATTRIBUTES__USE = FilePluginPackage.eINSTANCE.getReadAttributes_Use();
		
		EClass DELIMITED_READ_ATTRIBUTES = FilePluginPackage.eINSTANCE.getDelimitedReadAttributes();
		
		EClass POSITIONAL_READ_ATTRIBUTES = FilePluginPackage.eINSTANCE.getPositionalReadAttributes();
		
		EAttribute POSITIONAL_READ_ATTRIBUTES__START = FilePluginPackage.eINSTANCE.getPositionalReadAttributes_Start();

		EAttribute POSITIONAL_READ_ATTRIBUTES__LENGTH = FilePluginPackage.eINSTANCE.getPositionalReadAttributes_Length();		
		
		EClass WRITE_ATTRIBUTES = FilePluginPackage.eINSTANCE.getWriteAttributes();

		EAttribute WRITE_ATTRIBUTES__ALIGNMENT = FilePluginPackage.eINSTANCE.getWriteAttributes_Alignment();
		
		EAttribute WRITE_ATTRIBUTES__PADDING = FilePluginPackage.eINSTANCE.getWriteAttributes_Padding();
		
		EAttribute WRITE_ATTRIBUTES__WIDTH = FilePluginPackage.eINSTANCE.getWriteAttributes_Width();
		
		EAttribute WRITE_ATTRIBUTES__SHOW_SIGN = FilePluginPackage.eINSTANCE.getWriteAttributes_ShowSign();
		
		EAttribute WRITE_ATTRIBUTES__PRECISION = FilePluginPackage.eINSTANCE.getWriteAttributes_Precision();
		
		EAttribute WRITE_ATTRIBUTES__SCIENTIFIC_NOTATION = FilePluginPackage.eINSTANCE.getWriteAttributes_ScientificNotation();
		
		EAttribute WRITE_ATTRIBUTES__UPPER_CASE = FilePluginPackage.eINSTANCE.getWriteAttributes_UpperCase();

		EAttribute WRITE_ATTRIBUTES__DEFAULT_VALUE = FilePluginPackage.eINSTANCE.getWriteAttributes_DefaultValue();
		
		/**
		 * ATTRIBUTES comes last here, though its features start every attribute layout; a
		 * constant's position does not affect its value, since each is fetched by its own getter
		 * from eINSTANCE.
		 */
		EClass ATTRIBUTES = FilePluginPackage.eINSTANCE.getAttributes();

		EAttribute ATTRIBUTES__NAME = FilePluginPackage.eINSTANCE.getAttributes_Name();

		EAttribute ATTRIBUTES__DATA_TYPE = FilePluginPackage.eINSTANCE.getAttributes_DataType();

		EAttribute ATTRIBUTES__DATE_TIME_LOCALE = FilePluginPackage.eINSTANCE.getAttributes_DateTimeLocale();

		EAttribute ATTRIBUTES__DATE_TIME_PATTERN = FilePluginPackage.eINSTANCE.getAttributes_DateTimePattern();

		EAttribute ATTRIBUTES__USER_DEFINED_PATTERN = FilePluginPackage.eINSTANCE.getAttributes_UserDefinedPattern();

		EAttribute ATTRIBUTES__POSITION = FilePluginPackage.eINSTANCE.getAttributes_Position();
	}

}
