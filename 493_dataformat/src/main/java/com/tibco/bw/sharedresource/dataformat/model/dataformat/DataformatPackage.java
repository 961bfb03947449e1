package com.tibco.bw.sharedresource.dataformat.model.dataformat;

import com.tibco.bw.sharedresource.dataformat.model.dataformat.impl.DataformatPackageImpl;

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
 * @see com.tibco.bw.sharedresource.dataformat.model.dataformat.DataformatFactory
 * @model kind="package"
 * @generated
 */
public interface DataformatPackage extends EPackage {
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "dataformat";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/dataformat";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "dataformat";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	DataformatPackage eINSTANCE = DataformatPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.sharedresource.dataformat.model.dataformat.impl.DataFormatImpl <em>Data Format</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.sharedresource.dataformat.model.dataformat.impl.DataFormatImpl
	 * @see com.tibco.bw.sharedresource.dataformat.model.dataformat.impl.DataformatPackageImpl#getDataFormat()
	 * @generated
	 */
	int DATA_FORMAT = 0;

	/**
	 * The feature id for the '<em><b>Substitution Bindings</b></em>' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DATA_FORMAT__SUBSTITUTION_BINDINGS = 0;

	/**
	 * The feature id for the '<em><b>Format Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DATA_FORMAT__FORMAT_TYPE = 1;

	/**
	 * The feature id for the '<em><b>Col Separator</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DATA_FORMAT__COL_SEPARATOR = 2;

	/**
	 * The feature id for the '<em><b>Col Separator Parse Rule</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DATA_FORMAT__COL_SEPARATOR_PARSE_RULE = 3;

	/**
	 * The feature id for the '<em><b>Line Separator</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DATA_FORMAT__LINE_SEPARATOR = 4;

	/**
	 * The feature id for the '<em><b>Fill Character</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DATA_FORMAT__FILL_CHARACTER = 5;

	/**
	 * The feature id for the '<em><b>Fill With</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DATA_FORMAT__FILL_WITH = 6;

	/**
	 * The feature id for the '<em><b>Schema Element</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DATA_FORMAT__SCHEMA_ELEMENT = 7;

	/**
	 * The feature id for the '<em><b>Schema Element QName</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DATA_FORMAT__SCHEMA_ELEMENT_QNAME = 8;

	/**
	 * The feature id for the '<em><b>Line Length</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DATA_FORMAT__LINE_LENGTH = 9;

	/**
	 * The feature id for the '<em><b>Field Offsets</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DATA_FORMAT__FIELD_OFFSETS = 10;

	/**
	 * The feature id for the '<em><b>Field Offsets Str</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DATA_FORMAT__FIELD_OFFSETS_STR = 11;

	/**
	 * The number of structural features of the '<em>Data Format</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DATA_FORMAT_FEATURE_COUNT = 12;

	/**
	 * The meta object id for the '{@link com.tibco.bw.sharedresource.dataformat.model.dataformat.impl.DataFormatFieldOffsetImpl <em>Field Offset</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.sharedresource.dataformat.model.dataformat.impl.DataFormatFieldOffsetImpl
	 * @see com.tibco.bw.sharedresource.dataformat.model.dataformat.impl.DataformatPackageImpl#getDataFormatFieldOffset()
	 * @generated
	 */
	int DATA_FORMAT_FIELD_OFFSET = 1;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DATA_FORMAT_FIELD_OFFSET__NAME = 0;

	/**
	 * The feature id for the '<em><b>Start</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DATA_FORMAT_FIELD_OFFSET__START = 1;

	/**
	 * The feature id for the '<em><b>End</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DATA_FORMAT_FIELD_OFFSET__END = 2;

	/**
	 * The number of structural features of the '<em>Field Offset</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DATA_FORMAT_FIELD_OFFSET_FEATURE_COUNT = 3;


	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormat <em>Data Format</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Data Format</em>'.
	 * @see com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormat
	 * @generated
	 */
	EClass getDataFormat();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormat#getFormatType <em>Format Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Format Type</em>'.
	 * @see com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormat#getFormatType()
	 * @see #getDataFormat()
	 * @generated
	 */
	EAttribute getDataFormat_FormatType();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormat#getColSeparator <em>Col Separator</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Col Separator</em>'.
	 * @see com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormat#getColSeparator()
	 * @see #getDataFormat()
	 * @generated
	 */
	EAttribute getDataFormat_ColSeparator();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormat#getColSeparatorParseRule <em>Col Separator Parse Rule</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Col Separator Parse Rule</em>'.
	 * @see com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormat#getColSeparatorParseRule()
	 * @see #getDataFormat()
	 * @generated
	 */
	EAttribute getDataFormat_ColSeparatorParseRule();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormat#getLineSeparator <em>Line Separator</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Line Separator</em>'.
	 * @see com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormat#getLineSeparator()
	 * @see #getDataFormat()
	 * @generated
	 */
	EAttribute getDataFormat_LineSeparator();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormat#getFillCharacter <em>Fill Character</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Fill Character</em>'.
	 * @see com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormat#getFillCharacter()
	 * @see #getDataFormat()
	 * @generated
	 */
	EAttribute getDataFormat_FillCharacter();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormat#getFillWith <em>Fill With</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Fill With</em>'.
	 * @see com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormat#getFillWith()
	 * @see #getDataFormat()
	 * @generated
	 */
	EAttribute getDataFormat_FillWith();

	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormat#getSchemaElement <em>Schema Element</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Schema Element</em>'.
	 * @see com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormat#getSchemaElement()
	 * @see #getDataFormat()
	 * @generated
	 */
	EReference getDataFormat_SchemaElement();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormat#getSchemaElementQName <em>Schema Element QName</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Schema Element QName</em>'.
	 * @see com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormat#getSchemaElementQName()
	 * @see #getDataFormat()
	 * @generated
	 */
	EAttribute getDataFormat_SchemaElementQName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormat#getLineLength <em>Line Length</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Line Length</em>'.
	 * @see com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormat#getLineLength()
	 * @see #getDataFormat()
	 * @generated
	 */
	EAttribute getDataFormat_LineLength();

	/**
	 * Returns the meta object for the containment reference list '{@link com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormat#getFieldOffsets <em>Field Offsets</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Field Offsets</em>'.
	 * @see com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormat#getFieldOffsets()
	 * @see #getDataFormat()
	 * @generated
	 */
	EReference getDataFormat_FieldOffsets();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormat#getFieldOffsetsStr <em>Field Offsets Str</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Field Offsets Str</em>'.
	 * @see com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormat#getFieldOffsetsStr()
	 * @see #getDataFormat()
	 * @generated
	 */
	EAttribute getDataFormat_FieldOffsetsStr();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormatFieldOffset <em>Field Offset</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Field Offset</em>'.
	 * @see com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormatFieldOffset
	 * @generated
	 */
	EClass getDataFormatFieldOffset();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormatFieldOffset#getName <em>Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormatFieldOffset#getName()
	 * @see #getDataFormatFieldOffset()
	 * @generated
	 */
	EAttribute getDataFormatFieldOffset_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormatFieldOffset#getStart <em>Start</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Start</em>'.
	 * @see com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormatFieldOffset#getStart()
	 * @see #getDataFormatFieldOffset()
	 * @generated
	 */
	EAttribute getDataFormatFieldOffset_Start();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormatFieldOffset#getEnd <em>End</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>End</em>'.
	 * @see com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormatFieldOffset#getEnd()
	 * @see #getDataFormatFieldOffset()
	 * @generated
	 */
	EAttribute getDataFormatFieldOffset_End();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	DataformatFactory getDataformatFactory();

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
		 * The meta object literal for the '{@link com.tibco.bw.sharedresource.dataformat.model.dataformat.impl.DataFormatImpl <em>Data Format</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.sharedresource.dataformat.model.dataformat.impl.DataFormatImpl
		 * @see com.tibco.bw.sharedresource.dataformat.model.dataformat.impl.DataformatPackageImpl#getDataFormat()
		 * @generated
		 */
		EClass DATA_FORMAT = eINSTANCE.getDataFormat();

		/**
		 * The meta object literal for the '<em><b>Format Type</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DATA_FORMAT__FORMAT_TYPE = eINSTANCE.getDataFormat_FormatType();

		/**
		 * The meta object literal for the '<em><b>Col Separator</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DATA_FORMAT__COL_SEPARATOR = eINSTANCE.getDataFormat_ColSeparator();

		/**
		 * The meta object literal for the '<em><b>Col Separator Parse Rule</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DATA_FORMAT__COL_SEPARATOR_PARSE_RULE = eINSTANCE.getDataFormat_ColSeparatorParseRule();

		/**
		 * The meta object literal for the '<em><b>Line Separator</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DATA_FORMAT__LINE_SEPARATOR = eINSTANCE.getDataFormat_LineSeparator();

		/**
		 * The meta object literal for the '<em><b>Fill Character</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DATA_FORMAT__FILL_CHARACTER = eINSTANCE.getDataFormat_FillCharacter();

		/**
		 * The meta object literal for the '<em><b>Fill With</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DATA_FORMAT__FILL_WITH = eINSTANCE.getDataFormat_FillWith();

		/**
		 * The meta object literal for the '<em><b>Schema Element</b></em>' reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference DATA_FORMAT__SCHEMA_ELEMENT = eINSTANCE.getDataFormat_SchemaElement();

		/**
		 * The meta object literal for the '<em><b>Schema Element QName</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DATA_FORMAT__SCHEMA_ELEMENT_QNAME = eINSTANCE.getDataFormat_SchemaElementQName();

		/**
		 * The meta object literal for the '<em><b>Line Length</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DATA_FORMAT__LINE_LENGTH = eINSTANCE.getDataFormat_LineLength();

		/**
		 * The meta object literal for the '<em><b>Field Offsets</b></em>' containment reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference DATA_FORMAT__FIELD_OFFSETS = eINSTANCE.getDataFormat_FieldOffsets();

		/**
		 * The meta object literal for the '<em><b>Field Offsets Str</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DATA_FORMAT__FIELD_OFFSETS_STR = eINSTANCE.getDataFormat_FieldOffsetsStr();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.sharedresource.dataformat.model.dataformat.impl.DataFormatFieldOffsetImpl <em>Field Offset</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.sharedresource.dataformat.model.dataformat.impl.DataFormatFieldOffsetImpl
		 * @see com.tibco.bw.sharedresource.dataformat.model.dataformat.impl.DataformatPackageImpl#getDataFormatFieldOffset()
		 * @generated
		 */
		EClass DATA_FORMAT_FIELD_OFFSET = eINSTANCE.getDataFormatFieldOffset();

		/**
		 * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DATA_FORMAT_FIELD_OFFSET__NAME = eINSTANCE.getDataFormatFieldOffset_Name();

		/**
		 * The meta object literal for the '<em><b>Start</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DATA_FORMAT_FIELD_OFFSET__START = eINSTANCE.getDataFormatFieldOffset_Start();

		/**
		 * The meta object literal for the '<em><b>End</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DATA_FORMAT_FIELD_OFFSET__END = eINSTANCE.getDataFormatFieldOffset_End();

	}

} //DataformatPackage
