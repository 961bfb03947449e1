package com.tibco.bw.palette.bwlx.model.bwlxPalette;

import com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.BwlxPalettePackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * <!-- begin-user-doc --> The <b>Package</b> for the model. It contains
 * accessors for the meta objects to represent
 * <ul>
 * <li>each class,</li>
 * <li>each feature of each class,</li>
 * <li>each enum,</li>
 * <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * 
 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPaletteFactory
 * @model kind="package"
 * @generated
 */
public interface BwlxPalettePackage extends EPackage {
	/**
	 * The package name. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	String eNAME = "bwlxPalette";

	/**
	 * The package namespace URI. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/bwlx";

	/**
	 * The package namespace name. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	String eNS_PREFIX = "bwlxPalette";

	/**
	 * The singleton instance of the package. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	BwlxPalettePackage eINSTANCE = BwlxPalettePackageImpl.init();

	/**
	 * The meta object id for the '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.CreateNonExistingDirImpl
	 * <em>Create Non Existing Dir</em>}' class. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.CreateNonExistingDirImpl
	 * @see
	 * com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.BwlxPalettePackageImpl#getCreateNonExistingDir()
	 * @generated
	 */
	int CREATE_NON_EXISTING_DIR = 8;

	/**
	 * The feature id for the '
	 * <em><b>Create Non Existing Directories</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int CREATE_NON_EXISTING_DIR__CREATE_NON_EXISTING_DIRECTORIES = 0;

	/**
	 * The number of structural features of the '<em>Create Non Existing Dir</em>'
	 * class. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int CREATE_NON_EXISTING_DIR_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.StreamToFileImpl
	 * <em>Stream To File</em>}' class. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.StreamToFileImpl
	 * @see
	 * com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.BwlxPalettePackageImpl#getStreamToFile()
	 * @generated
	 */
	int STREAM_TO_FILE = 0;

	/**
	 * The feature id for the '
	 * <em><b>Create Non Existing Directories</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int STREAM_TO_FILE__CREATE_NON_EXISTING_DIRECTORIES = CREATE_NON_EXISTING_DIR__CREATE_NON_EXISTING_DIRECTORIES;

	/**
	 * The number of structural features of the '<em>Stream To File</em>' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int STREAM_TO_FILE_FEATURE_COUNT = CREATE_NON_EXISTING_DIR_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.FragmentConfigurationImpl
	 * <em>Fragment Configuration</em>}' class. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.FragmentConfigurationImpl
	 * @see
	 * com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.BwlxPalettePackageImpl#getFragmentConfiguration()
	 * @generated
	 */
	int FRAGMENT_CONFIGURATION = 1;

	/**
	 * The feature id for the '<em><b>Element Name</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int FRAGMENT_CONFIGURATION__ELEMENT_NAME = 0;

	/**
	 * The feature id for the '<em><b>Fragment Criteria</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int FRAGMENT_CONFIGURATION__FRAGMENT_CRITERIA = 1;

	/**
	 * The feature id for the '<em><b>Fragment Criteria Value</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int FRAGMENT_CONFIGURATION__FRAGMENT_CRITERIA_VALUE = 2;

	/**
	 * The feature id for the '<em><b>Fragment Level</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int FRAGMENT_CONFIGURATION__FRAGMENT_LEVEL = 3;

	/**
	 * The number of structural features of the '<em>Fragment Configuration</em>'
	 * class. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int FRAGMENT_CONFIGURATION_FEATURE_COUNT = 4;

	/**
	 * The meta object id for the '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.IOSourceImpl
	 * <em>IO Source</em>}' class. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.IOSourceImpl
	 * @see
	 * com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.BwlxPalettePackageImpl#getIOSource()
	 * @generated
	 */
	int IO_SOURCE = 2;

	/**
	 * The feature id for the '<em><b>Input Xml Source</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int IO_SOURCE__INPUT_XML_SOURCE = 0;

	/**
	 * The feature id for the '<em><b>Output Source</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int IO_SOURCE__OUTPUT_SOURCE = 1;

	/**
	 * The number of structural features of the '<em>IO Source</em>' class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int IO_SOURCE_FEATURE_COUNT = 2;

	/**
	 * The meta object id for the '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.InputSourceImpl
	 * <em>Input Source</em>}' class. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.InputSourceImpl
	 * @see
	 * com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.BwlxPalettePackageImpl#getInputSource()
	 * @generated
	 */
	int INPUT_SOURCE = 3;

	/**
	 * The feature id for the '<em><b>Input Xml Source</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INPUT_SOURCE__INPUT_XML_SOURCE = 0;

	/**
	 * The number of structural features of the '<em>Input Source</em>' class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INPUT_SOURCE_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.XmlValidationImpl
	 * <em>Xml Validation</em>}' class. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.XmlValidationImpl
	 * @see
	 * com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.BwlxPalettePackageImpl#getXmlValidation()
	 * @generated
	 */
	int XML_VALIDATION = 4;

	/**
	 * The feature id for the '<em><b>Input Xml Source</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int XML_VALIDATION__INPUT_XML_SOURCE = INPUT_SOURCE__INPUT_XML_SOURCE;

	/**
	 * The feature id for the '<em><b>Schema</b></em>' attribute. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int XML_VALIDATION__SCHEMA = INPUT_SOURCE_FEATURE_COUNT + 0;

	/**
	 * The number of structural features of the '<em>Xml Validation</em>' class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int XML_VALIDATION_FEATURE_COUNT = INPUT_SOURCE_FEATURE_COUNT + 1;

	/**
	 * The meta object id for the '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.XmlSplitterImpl
	 * <em>Xml Splitter</em>}' class. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.XmlSplitterImpl
	 * @see
	 * com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.BwlxPalettePackageImpl#getXmlSplitter()
	 * @generated
	 */
	int XML_SPLITTER = 5;

	/**
	 * The feature id for the '<em><b>Input Xml Source</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int XML_SPLITTER__INPUT_XML_SOURCE = INPUT_SOURCE__INPUT_XML_SOURCE;

	/**
	 * The feature id for the '<em><b>Element Name</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int XML_SPLITTER__ELEMENT_NAME = INPUT_SOURCE_FEATURE_COUNT + 0;

	/**
	 * The feature id for the '<em><b>Fragment Criteria</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int XML_SPLITTER__FRAGMENT_CRITERIA = INPUT_SOURCE_FEATURE_COUNT + 1;

	/**
	 * The feature id for the '<em><b>Fragment Criteria Value</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int XML_SPLITTER__FRAGMENT_CRITERIA_VALUE = INPUT_SOURCE_FEATURE_COUNT + 2;

	/**
	 * The feature id for the '<em><b>Fragment Level</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int XML_SPLITTER__FRAGMENT_LEVEL = INPUT_SOURCE_FEATURE_COUNT + 3;

	/**
	 * The feature id for the '<em><b>Create Non Existing Directories</b></em>'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int XML_SPLITTER__CREATE_NON_EXISTING_DIRECTORIES = INPUT_SOURCE_FEATURE_COUNT + 4;

	/**
	 * The number of structural features of the '<em>Xml Splitter</em>' class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int XML_SPLITTER_FEATURE_COUNT = INPUT_SOURCE_FEATURE_COUNT + 5;

	/**
	 * The meta object id for the '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.XmlTransformImpl
	 * <em>Xml Transform</em>}' class. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.XmlTransformImpl
	 * @see
	 * com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.BwlxPalettePackageImpl#getXmlTransform()
	 * @generated
	 */
	int XML_TRANSFORM = 6;

	/**
	 * The feature id for the '<em><b>Input Xml Source</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int XML_TRANSFORM__INPUT_XML_SOURCE = IO_SOURCE__INPUT_XML_SOURCE;

	/**
	 * The feature id for the '<em><b>Output Source</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int XML_TRANSFORM__OUTPUT_SOURCE = IO_SOURCE__OUTPUT_SOURCE;

	/**
	 * The feature id for the '<em><b>Stylesheet</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int XML_TRANSFORM__STYLESHEET = IO_SOURCE_FEATURE_COUNT + 0;

	/**
	 * The number of structural features of the '<em>Xml Transform</em>' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int XML_TRANSFORM_FEATURE_COUNT = IO_SOURCE_FEATURE_COUNT + 1;

	/**
	 * The meta object id for the '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.GetFragmentImpl
	 * <em>Get Fragment</em>}' class. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.GetFragmentImpl
	 * @see
	 * com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.BwlxPalettePackageImpl#getGetFragment()
	 * @generated
	 */
	int GET_FRAGMENT = 7;

	/**
	 * The feature id for the '<em><b>Input Xml Source</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int GET_FRAGMENT__INPUT_XML_SOURCE = IO_SOURCE__INPUT_XML_SOURCE;

	/**
	 * The feature id for the '<em><b>Output Source</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int GET_FRAGMENT__OUTPUT_SOURCE = IO_SOURCE__OUTPUT_SOURCE;

	/**
	 * The feature id for the '<em><b>Element Name</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int GET_FRAGMENT__ELEMENT_NAME = IO_SOURCE_FEATURE_COUNT + 0;

	/**
	 * The feature id for the '<em><b>Fragment Criteria</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int GET_FRAGMENT__FRAGMENT_CRITERIA = IO_SOURCE_FEATURE_COUNT + 1;

	/**
	 * The feature id for the '<em><b>Fragment Criteria Value</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int GET_FRAGMENT__FRAGMENT_CRITERIA_VALUE = IO_SOURCE_FEATURE_COUNT + 2;

	/**
	 * The feature id for the '<em><b>Fragment Level</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int GET_FRAGMENT__FRAGMENT_LEVEL = IO_SOURCE_FEATURE_COUNT + 3;

	/**
	 * The feature id for the '<em><b>Dynamic Input Source</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int GET_FRAGMENT__DYNAMIC_INPUT_SOURCE = IO_SOURCE_FEATURE_COUNT + 4;

	/**
	 * The feature id for the '<em><b>Read Timeout</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int GET_FRAGMENT__READ_TIMEOUT = IO_SOURCE_FEATURE_COUNT + 5;

	/**
	 * The feature id for the '<em><b>Retry Count</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int GET_FRAGMENT__RETRY_COUNT = IO_SOURCE_FEATURE_COUNT + 6;

	/**
	 * The feature id for the '<em><b>Timeout</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int GET_FRAGMENT__TIMEOUT = IO_SOURCE_FEATURE_COUNT + 7;

	/**
	 * The number of structural features of the '<em>Get Fragment</em>' class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int GET_FRAGMENT_FEATURE_COUNT = IO_SOURCE_FEATURE_COUNT + 8;

	/**
	 * The meta object id for the '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.FileToStreamImpl
	 * <em>File To Stream</em>}' class. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.FileToStreamImpl
	 * @see
	 * com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.BwlxPalettePackageImpl#getFileToStream()
	 * @generated
	 */
	int FILE_TO_STREAM = 9;

	/**
	 * The number of structural features of the '<em>File To Stream</em>' class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FILE_TO_STREAM_FEATURE_COUNT = 0;

	/**
	 * The meta object id for the '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.CloseStreamImpl
	 * <em>Close Stream</em>}' class. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.CloseStreamImpl
	 * @see
	 * com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.BwlxPalettePackageImpl#getCloseStream()
	 * @generated
	 */
	int CLOSE_STREAM = 10;

	/**
	 * The number of structural features of the '<em>Close Stream</em>' class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CLOSE_STREAM_FEATURE_COUNT = 0;

	/**
	 * Returns the meta object for class '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.StreamToFile
	 * <em>Stream To File</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Stream To File</em>'.
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.StreamToFile
	 * @generated
	 */
	EClass getStreamToFile();

	/**
	 * Returns the meta object for class '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.FragmentConfiguration
	 * <em>Fragment Configuration</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @return the meta object for class '<em>Fragment Configuration</em>'.
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.FragmentConfiguration
	 * @generated
	 */
	EClass getFragmentConfiguration();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.FragmentConfiguration#getElementName
	 * <em>Element Name</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Element Name</em>'.
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.FragmentConfiguration#getElementName()
	 * @see #getFragmentConfiguration()
	 * @generated
	 */
	EAttribute getFragmentConfiguration_ElementName();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.FragmentConfiguration#getFragmentCriteria
	 * <em>Fragment Criteria</em>}'. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * @return the meta object for the attribute '<em>Fragment Criteria</em>'.
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.FragmentConfiguration#getFragmentCriteria()
	 * @see #getFragmentConfiguration()
	 * @generated
	 */
	EAttribute getFragmentConfiguration_FragmentCriteria();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.FragmentConfiguration#getFragmentCriteriaValue
	 * <em>Fragment Criteria Value</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @return the meta object for the attribute '<em>Fragment Criteria Value</em>'.
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.FragmentConfiguration#getFragmentCriteriaValue()
	 * @see #getFragmentConfiguration()
	 * @generated
	 */
	EAttribute getFragmentConfiguration_FragmentCriteriaValue();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.FragmentConfiguration#getFragmentLevel
	 * <em>Fragment Level</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Fragment Level</em>'.
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.FragmentConfiguration#getFragmentLevel()
	 * @see #getFragmentConfiguration()
	 * @generated
	 */
	EAttribute getFragmentConfiguration_FragmentLevel();

	/**
	 * Returns the meta object for class '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.IOSource <em>IO
	 * Source</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>IO Source</em>'.
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.IOSource
	 * @generated
	 */
	EClass getIOSource();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.IOSource#getInputXmlSource
	 * <em>Input Xml Source</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Input Xml Source</em>'.
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.IOSource#getInputXmlSource()
	 * @see #getIOSource()
	 * @generated
	 */
	EAttribute getIOSource_InputXmlSource();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.IOSource#getOutputSource
	 * <em>Output Source</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Output Source</em>'.
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.IOSource#getOutputSource()
	 * @see #getIOSource()
	 * @generated
	 */
	EAttribute getIOSource_OutputSource();

	/**
	 * Returns the meta object for class '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.InputSource
	 * <em>Input Source</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Input Source</em>'.
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.InputSource
	 * @generated
	 */
	EClass getInputSource();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.InputSource#getInputXmlSource
	 * <em>Input Xml Source</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Input Xml Source</em>'.
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.InputSource#getInputXmlSource()
	 * @see #getInputSource()
	 * @generated
	 */
	EAttribute getInputSource_InputXmlSource();

	/**
	 * Returns the meta object for class '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.XmlValidation
	 * <em>Xml Validation</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Xml Validation</em>'.
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.XmlValidation
	 * @generated
	 */
	EClass getXmlValidation();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.XmlValidation#getSchema
	 * <em>Schema</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Schema</em>'.
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.XmlValidation#getSchema()
	 * @see #getXmlValidation()
	 * @generated
	 */
	EAttribute getXmlValidation_Schema();

	/**
	 * Returns the meta object for class '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.XmlSplitter
	 * <em>Xml Splitter</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Xml Splitter</em>'.
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.XmlSplitter
	 * @generated
	 */
	EClass getXmlSplitter();

	/**
	 * Returns the meta object for class '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.XmlTransform
	 * <em>Xml Transform</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Xml Transform</em>'.
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.XmlTransform
	 * @generated
	 */
	EClass getXmlTransform();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.XmlTransform#getStylesheet
	 * <em>Stylesheet</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Stylesheet</em>'.
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.XmlTransform#getStylesheet()
	 * @see #getXmlTransform()
	 * @generated
	 */
	EAttribute getXmlTransform_Stylesheet();

	/**
	 * Returns the meta object for class '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.GetFragment
	 * <em>Get Fragment</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Get Fragment</em>'.
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.GetFragment
	 * @generated
	 */
	EClass getGetFragment();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.GetFragment#isDynamicInputSource
	 * <em>Dynamic Input Source</em>}'. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * @return the meta object for the attribute '<em>Dynamic Input Source</em>'.
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.GetFragment#isDynamicInputSource()
	 * @see #getGetFragment()
	 * @generated
	 */
	EAttribute getGetFragment_DynamicInputSource();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.GetFragment#getReadTimeout
	 * <em>Read Timeout</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Read Timeout</em>'.
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.GetFragment#getReadTimeout()
	 * @see #getGetFragment()
	 * @generated
	 */
	EAttribute getGetFragment_ReadTimeout();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.GetFragment#getRetryCount
	 * <em>Retry Count</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Retry Count</em>'.
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.GetFragment#getRetryCount()
	 * @see #getGetFragment()
	 * @generated
	 */
	EAttribute getGetFragment_RetryCount();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.GetFragment#getTimeout
	 * <em>Timeout</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Timeout</em>'.
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.GetFragment#getTimeout()
	 * @see #getGetFragment()
	 * @generated
	 */
	EAttribute getGetFragment_Timeout();

	/**
	 * Returns the meta object for class '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.CreateNonExistingDir
	 * <em>Create Non Existing Dir</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @return the meta object for class '<em>Create Non Existing Dir</em>'.
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.CreateNonExistingDir
	 * @generated
	 */
	EClass getCreateNonExistingDir();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.CreateNonExistingDir#isCreateNonExistingDirectories
	 * <em>Create Non Existing Directories</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @return the meta object for the attribute '<em>Create Non Existing
	 *         Directories</em>'.
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.CreateNonExistingDir#isCreateNonExistingDirectories()
	 * @see #getCreateNonExistingDir()
	 * @generated
	 */
	EAttribute getCreateNonExistingDir_CreateNonExistingDirectories();

	/**
	 * Returns the meta object for class '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.FileToStream
	 * <em>File To Stream</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>File To Stream</em>'.
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.FileToStream
	 * @generated
	 */
	EClass getFileToStream();

	/**
	 * Returns the meta object for class '
	 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.CloseStream
	 * <em>Close Stream</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Close Stream</em>'.
	 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.CloseStream
	 * @generated
	 */
	EClass getCloseStream();

	/**
	 * Returns the factory that creates the instances of the model. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	BwlxPaletteFactory getBwlxPaletteFactory();

	/**
	 * <!-- begin-user-doc --> Defines literals for the meta objects that
	 * represent
	 * <ul>
	 * <li>each class,</li>
	 * <li>each feature of each class,</li>
	 * <li>each enum,</li>
	 * <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for the '
		 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.StreamToFileImpl
		 * <em>Stream To File</em>}' class. <!-- begin-user-doc --> <!--
		 * end-user-doc -->
		 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.StreamToFileImpl
		 * @see
		 * com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.BwlxPalettePackageImpl#getStreamToFile()
		 * @generated
		 */
		EClass STREAM_TO_FILE = eINSTANCE.getStreamToFile();

		/**
		 * The meta object literal for the '
		 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.FragmentConfigurationImpl
		 * <em>Fragment Configuration</em>}' class. <!-- begin-user-doc --> <!--
		 * end-user-doc -->
		 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.FragmentConfigurationImpl
		 * @see
		 * com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.BwlxPalettePackageImpl#getFragmentConfiguration()
		 * @generated
		 */
		EClass FRAGMENT_CONFIGURATION = eINSTANCE.getFragmentConfiguration();

		/**
		 * The meta object literal for the '<em><b>Element Name</b></em>' attribute
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute FRAGMENT_CONFIGURATION__ELEMENT_NAME = eINSTANCE.getFragmentConfiguration_ElementName();

		/**
		 * The meta object literal for the '<em><b>Fragment Criteria</b></em>'
		 * attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute FRAGMENT_CONFIGURATION__FRAGMENT_CRITERIA = eINSTANCE.getFragmentConfiguration_FragmentCriteria();

		/**
		 * The meta object literal for the '<em><b>Fragment Criteria Value</b></em>'
		 * attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute FRAGMENT_CONFIGURATION__FRAGMENT_CRITERIA_VALUE = eINSTANCE
				.getFragmentConfiguration_FragmentCriteriaValue();

		/**
		 * The meta object literal for the '<em><b>Fragment Level</b></em>' attribute
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute FRAGMENT_CONFIGURATION__FRAGMENT_LEVEL = eINSTANCE.getFragmentConfiguration_FragmentLevel();

		/**
		 * The meta object literal for the '
		 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.IOSourceImpl
		 * <em>IO Source</em>}' class. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.IOSourceImpl
		 * @see
		 * com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.BwlxPalettePackageImpl#getIOSource()
		 * @generated
		 */
		EClass IO_SOURCE = eINSTANCE.getIOSource();

		/**
		 * The meta object literal for the '<em><b>Input Xml Source</b></em>' attribute
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute IO_SOURCE__INPUT_XML_SOURCE = eINSTANCE.getIOSource_InputXmlSource();

		/**
		 * The meta object literal for the '<em><b>Output Source</b></em>' attribute
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute IO_SOURCE__OUTPUT_SOURCE = eINSTANCE.getIOSource_OutputSource();

		/**
		 * The meta object literal for the '
		 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.InputSourceImpl
		 * <em>Input Source</em>}' class. <!-- begin-user-doc --> <!-- end-user-doc
		 * -->
		 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.InputSourceImpl
		 * @see
		 * com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.BwlxPalettePackageImpl#getInputSource()
		 * @generated
		 */
		EClass INPUT_SOURCE = eINSTANCE.getInputSource();

		/**
		 * The meta object literal for the '<em><b>Input Xml Source</b></em>'
		 * attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute INPUT_SOURCE__INPUT_XML_SOURCE = eINSTANCE.getInputSource_InputXmlSource();

		/**
		 * The meta object literal for the '
		 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.XmlValidationImpl
		 * <em>Xml Validation</em>}' class. <!-- begin-user-doc --> <!--
		 * end-user-doc -->
		 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.XmlValidationImpl
		 * @see
		 * com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.BwlxPalettePackageImpl#getXmlValidation()
		 * @generated
		 */
		EClass XML_VALIDATION = eINSTANCE.getXmlValidation();

		/**
		 * The meta object literal for the '<em><b>Schema</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute XML_VALIDATION__SCHEMA = eINSTANCE.getXmlValidation_Schema();

		/**
		 * The meta object literal for the '
		 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.XmlSplitterImpl
		 * <em>Xml Splitter</em>}' class. <!-- begin-user-doc --> <!-- end-user-doc
		 * -->
		 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.XmlSplitterImpl
		 * @see
		 * com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.BwlxPalettePackageImpl#getXmlSplitter()
		 * @generated
		 */
		EClass XML_SPLITTER = eINSTANCE.getXmlSplitter();

		/**
		 * The meta object literal for the '
		 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.XmlTransformImpl
		 * <em>Xml Transform</em>}' class. <!-- begin-user-doc --> <!--
		 * end-user-doc -->
		 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.XmlTransformImpl
		 * @see
		 * com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.BwlxPalettePackageImpl#getXmlTransform()
		 * @generated
		 */
		EClass XML_TRANSFORM = eINSTANCE.getXmlTransform();

		/**
		 * The meta object literal for the '<em><b>Stylesheet</b></em>' attribute
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute XML_TRANSFORM__STYLESHEET = eINSTANCE.getXmlTransform_Stylesheet();

		/**
		 * The meta object literal for the '
		 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.GetFragmentImpl
		 * <em>Get Fragment</em>}' class. <!-- begin-user-doc --> <!-- end-user-doc
		 * -->
		 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.GetFragmentImpl
		 * @see
		 * com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.BwlxPalettePackageImpl#getGetFragment()
		 * @generated
		 */
		EClass GET_FRAGMENT = eINSTANCE.getGetFragment();

		/**
		 * The meta object literal for the '<em><b>Dynamic Input Source</b></em>'
		 * attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute GET_FRAGMENT__DYNAMIC_INPUT_SOURCE = eINSTANCE.getGetFragment_DynamicInputSource();

		/**
		 * The meta object literal for the '<em><b>Read Timeout</b></em>' attribute
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute GET_FRAGMENT__READ_TIMEOUT = eINSTANCE.getGetFragment_ReadTimeout();

		/**
		 * The meta object literal for the '<em><b>Retry Count</b></em>' attribute
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute GET_FRAGMENT__RETRY_COUNT = eINSTANCE.getGetFragment_RetryCount();

		/**
		 * The meta object literal for the '<em><b>Timeout</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute GET_FRAGMENT__TIMEOUT = eINSTANCE.getGetFragment_Timeout();

		/**
		 * The meta object literal for the '
		 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.CreateNonExistingDirImpl
		 * <em>Create Non Existing Dir</em>}' class. <!-- begin-user-doc --> <!--
		 * end-user-doc -->
		 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.CreateNonExistingDirImpl
		 * @see
		 * com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.BwlxPalettePackageImpl#getCreateNonExistingDir()
		 * @generated
		 */
		EClass CREATE_NON_EXISTING_DIR = eINSTANCE.getCreateNonExistingDir();

		/**
		 * The meta object literal for the '<em><b>Create Non Existing
		 * Directories</b></em>' attribute feature. <!-- begin-user-doc --> <!--
		 * end-user-doc -->
		 * @generated
		 */
		EAttribute CREATE_NON_EXISTING_DIR__CREATE_NON_EXISTING_DIRECTORIES = eINSTANCE
				.getCreateNonExistingDir_CreateNonExistingDirectories();

		/**
		 * The meta object literal for the '
		 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.FileToStreamImpl
		 * <em>File To Stream</em>}' class. <!-- begin-user-doc --> <!-- end-user-doc
		 * -->
		 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.FileToStreamImpl
		 * @see
		 * com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.BwlxPalettePackageImpl#getFileToStream()
		 * @generated
		 */
		EClass FILE_TO_STREAM = eINSTANCE.getFileToStream();

		/**
		 * The meta object literal for the '
		 * {@link com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.CloseStreamImpl
		 * <em>Close Stream</em>}' class. <!-- begin-user-doc --> <!-- end-user-doc
		 * -->
		 * @see com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.CloseStreamImpl
		 * @see
		 * com.tibco.bw.palette.bwlx.model.bwlxPalette.impl.BwlxPalettePackageImpl#getCloseStream()
		 * @generated
		 */
		EClass CLOSE_STREAM = eINSTANCE.getCloseStream();

	}

} // BwlxPalettePackage
