/*
 * Describes the EMF metamodel of the EDI activity configurations: eight classes, each with a class
 * ID, per-class feature IDs and a feature count, plus getters that return the matching EClass and
 * EAttribute objects. EMF reflective calls such as eGet or eSet by feature ID work with these
 * integers, while the nested Literals interface exposes the same metadata as constant objects.
 * Everything goes through the shared eINSTANCE, which is built when the interface is first
 * initialized. The getter and setter pairs on the modeled interfaces follow the same feature order
 * as the constants here.
 */
package com.tibco.bw.palette.edi.model.edi;

import com.tibco.bw.palette.edi.model.edi.impl.EdiPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * Extends EPackage, so callers also get the generic package API, such as looking up a classifier
 * by name, alongside the model-specific getters.
 */
public interface EdiPackage extends EPackage
{
    /**
     * The name and the prefix are both the string edi; the prefix is the one EMF uses for this
     * package's XML namespace when models are serialized.
     */
    String eNAME = "edi";
    /**
     * EMF identifies this package by its namespace URI, for example in registry lookups and in
     * serialized models. Saved models that reference a different URI would not map to this
     * package.
     */
    String eNS_URI = "http://ns.tibco.com/bw/palette/edi";
    String eNS_PREFIX = "edi";

    /**
     * Singleton obtained from EdiPackageImpl.init() during interface initialization; the Literals
     * fields read their values from this instance.
     */
    EdiPackage eINSTANCE = EdiPackageImpl.init();
    /**
     * Class IDs run 0 to 7 in declaration order: TRANSLATOR 0, INSTREAM 1, SHUFFLER 2,
     * IS_ERROR_REFINER 3, EDIFACT_PRESCANNER 4, X12_PRESCANNER 5, DOCUMENT_SPLITTER 6 and
     * RESPONSE_GENERATOR 7. Feature IDs restart at 0 within each class.
     */
    int TRANSLATOR = 0;
    /**
     * Translator features take IDs 0 to 7, and each ID is the attribute's position in the class.
     * For example, TRANSLATOR__CALL_BACK, at 4, is the fifth attribute.
     */
    int TRANSLATOR__OPERATION_TYPE = 0;
    int TRANSLATOR__INPUT_MODE = 1;
    int TRANSLATOR__OUTPUT_MODE = 2;
    int TRANSLATOR__CALL_BACK_BUFFER_SIZE = 3;
    int TRANSLATOR__CALL_BACK = 4;
    int TRANSLATOR__CLASS_NAME = 5;
    int TRANSLATOR__NEW_CLASS = 6;
    int TRANSLATOR__BROWSE_CLASS = 7;
    /**
     * In every class here the feature count is one past the highest feature ID: Translator's last
     * ID is 7, so its count is 8. A new attribute needs the next free ID and a raised count, or
     * indexed lookups fall out of step.
     */
    int TRANSLATOR_FEATURE_COUNT = 8;
    /**
     * Instream has the largest feature set, 23 attributes with IDs 0 to 22. Its first eight match
     * Translator's by name and position, except that ID 3 is DOC_LEVEL_VALID where Translator has
     * CALL_BACK_BUFFER_SIZE.
     */
    int INSTREAM = 1;
    int INSTREAM__OPERATION_TYPE = 0;
    int INSTREAM__INPUT_MODE = 1;
    int INSTREAM__OUTPUT_MODE = 2;
    int INSTREAM__DOC_LEVEL_VALID = 3;
    int INSTREAM__CALL_BACK = 4;
    int INSTREAM__CLASS_NAME = 5;
    int INSTREAM__NEW_CLASS = 6;
    int INSTREAM__BROWSE_CLASS = 7;
    int INSTREAM__DS_REPORT_TYPE = 8;
    int INSTREAM__DS_REPORT_FORMAT = 9;
    /**
     * IDs 10 to 17 hold the same response options that RESPONSE_GENERATOR keeps at IDs 2 to 9,
     * shifted by 8. The parameter string keeps that offset: RESPONSE_PARAMETERS is 18 here, and
     * RG_PARAMETERS is 10 there.
     */
    int INSTREAM__GENERATE277 = 10;
    int INSTREAM__GENERATE824 = 11;
    int INSTREAM__GENERATE997 = 12;
    int INSTREAM__GENERATE999 = 13;
    int INSTREAM__GENERATE_TA1 = 14;
    int INSTREAM__GENERATE_CONTROL = 15;
    int INSTREAM__GENERATE_CUSTOMER_REPORT = 16;
    int INSTREAM__CUSTOMER_REPORT_TEMPLATE = 17;
    int INSTREAM__RESPONSE_PARAMETERS = 18;
    int INSTREAM__SETUP_FILE = 19;
    int INSTREAM__INSERT_AFTER_SEGMENT = 20;
    int INSTREAM__IGNORE_NAME_LIST = 21;
    int INSTREAM__TA1_FOR_IC_ERROR = 22;
    /**
     * A count of 23 makes 0 through 22 the valid Instream feature IDs.
     */
    int INSTREAM_FEATURE_COUNT = 23;
    /**
     * Shuffler, class ID 2, has four attributes: the two modes at 0 and 1, then DOCUMENT_TYPE at 2
     * and CREATE_CTR_RECORD at 3.
     */
    int SHUFFLER = 2;
    int SHUFFLER__INPUT_MODE = 0;
    int SHUFFLER__OUTPUT_MODE = 1;
    int SHUFFLER__DOCUMENT_TYPE = 2;
    int SHUFFLER__CREATE_CTR_RECORD = 3;
    int SHUFFLER_FEATURE_COUNT = 4;
    /**
     * The error refiner and the two prescanners are the smallest classes. The refiner has input
     * and output modes at 0 and 1, and each prescanner has only an input mode at 0, giving counts
     * of 2, 1 and 1.
     */
    int IS_ERROR_REFINER = 3;
    int IS_ERROR_REFINER__INPUT_MODE = 0;
    int IS_ERROR_REFINER__OUTPUT_MODE = 1;
    int IS_ERROR_REFINER_FEATURE_COUNT = 2;
    int EDIFACT_PRESCANNER = 4;
    int EDIFACT_PRESCANNER__INPUT_MODE = 0;
    int EDIFACT_PRESCANNER_FEATURE_COUNT = 1;
    int X12_PRESCANNER = 5;
    int X12_PRESCANNER__INPUT_MODE = 0;
    int X12_PRESCANNER_FEATURE_COUNT = 1;
    /**
     * Document splitter features 0 to 4 follow the same order as the getter and setter pairs of
     * the DocumentSplitter interface, ending with the one boolean, IGNORE_OUTPUT_FILE_NAME.
     */
    int DOCUMENT_SPLITTER = 6;
    int DOCUMENT_SPLITTER__INPUT_MODE = 0;
    int DOCUMENT_SPLITTER__OUTPUT_MODE = 1;
    int DOCUMENT_SPLITTER__REPORT_TYPE = 2;
    int DOCUMENT_SPLITTER__REPORT_FORMAT = 3;
    int DOCUMENT_SPLITTER__IGNORE_OUTPUT_FILE_NAME = 4;
    int DOCUMENT_SPLITTER_FEATURE_COUNT = 5;
    /**
     * Response generator layout: the two modes at 0 and 1, seven generate flags at 2 to 8, the
     * report template at 9 and the parameter string at 10, for a count of 11.
     */
    int RESPONSE_GENERATOR = 7;
    int RESPONSE_GENERATOR__INPUT_MODE = 0;
    int RESPONSE_GENERATOR__OUTPUT_MODE = 1;
    int RESPONSE_GENERATOR__GENERATE277 = 2;
    int RESPONSE_GENERATOR__GENERATE824 = 3;
    int RESPONSE_GENERATOR__GENERATE997 = 4;
    int RESPONSE_GENERATOR__GENERATE999 = 5;
    int RESPONSE_GENERATOR__GENERATE_TA1 = 6;
    int RESPONSE_GENERATOR__GENERATE_CONTROL = 7;
    int RESPONSE_GENERATOR__GENERATE_CUSTOMER_REPORT = 8;
    int RESPONSE_GENERATOR__CUSTOMER_REPORT_TEMPLATE = 9;
    int RESPONSE_GENERATOR__RG_PARAMETERS = 10;
    int RESPONSE_GENERATOR_FEATURE_COUNT = 11;

    /**
     * Each EClass getter pairs with the class-ID constant of the same name, and each EAttribute
     * getter pairs with a feature-ID constant. They return metadata describing the model, not
     * attribute values of a configuration object.
     */
    EClass getTranslator();

    /**
     * Attribute getters are named Class_Feature and are declared in feature-ID order, so
     * getTranslator_OperationType describes feature 0 of class 0.
     */
    EAttribute getTranslator_OperationType();

    EAttribute getTranslator_InputMode();

    EAttribute getTranslator_OutputMode();

    EAttribute getTranslator_CallBackBufferSize();

    EAttribute getTranslator_CallBack();

    EAttribute getTranslator_ClassName();

    EAttribute getTranslator_NewClass();

    EAttribute getTranslator_BrowseClass();

    /**
     * Instream's 23 attribute getters follow, in the same order as INSTREAM__OPERATION_TYPE
     * through INSTREAM__TA1_FOR_IC_ERROR.
     */
    EClass getInstream();

    EAttribute getInstream_OperationType();

    EAttribute getInstream_InputMode();

    EAttribute getInstream_OutputMode();

    EAttribute getInstream_DocLevelValid();

    EAttribute getInstream_CallBack();

    EAttribute getInstream_ClassName();

    EAttribute getInstream_NewClass();

    EAttribute getInstream_BrowseClass();

    EAttribute getInstream_DSReportType();

    EAttribute getInstream_DSReportFormat();

    EAttribute getInstream_Generate277();

    EAttribute getInstream_Generate824();

    EAttribute getInstream_Generate997();

    EAttribute getInstream_Generate999();

    EAttribute getInstream_GenerateTA1();

    EAttribute getInstream_GenerateControl();

    EAttribute getInstream_GenerateCustomerReport();

    EAttribute getInstream_CustomerReportTemplate();

    EAttribute getInstream_ResponseParameters();

    EAttribute getInstream_SetupFile();

    EAttribute getInstream_InsertAfterSegment();

    EAttribute getInstream_IgnoreNameList();

    EAttribute getInstream_TA1ForICError();

    /**
     * From here on, each class getter is followed directly by its attribute getters, keeping the
     * class-ID order 2 through 7.
     */
    EClass getShuffler();

    EAttribute getShuffler_InputMode();

    EAttribute getShuffler_OutputMode();

    EAttribute getShuffler_DocumentType();

    EAttribute getShuffler_CreateCTRRecord();

    EClass getISErrorRefiner();

    EAttribute getISErrorRefiner_InputMode();

    EAttribute getISErrorRefiner_OutputMode();

    EClass getEDIFACTPrescanner();

    EAttribute getEDIFACTPrescanner_InputMode();

    EClass getX12Prescanner();

    EAttribute getX12Prescanner_InputMode();

    EClass getDocumentSplitter();

    EAttribute getDocumentSplitter_InputMode();

    EAttribute getDocumentSplitter_OutputMode();

    EAttribute getDocumentSplitter_ReportType();

    EAttribute getDocumentSplitter_ReportFormat();

    EAttribute getDocumentSplitter_IgnoreOutputFileName();

    EClass getResponseGenerator();

    EAttribute getResponseGenerator_InputMode();

    EAttribute getResponseGenerator_OutputMode();

    EAttribute getResponseGenerator_Generate277();

    EAttribute getResponseGenerator_Generate824();

    EAttribute getResponseGenerator_Generate997();

    EAttribute getResponseGenerator_Generate999();

    EAttribute getResponseGenerator_GenerateTA1();

    EAttribute getResponseGenerator_GenerateControl();

    EAttribute getResponseGenerator_GenerateCustomerReport();

    EAttribute getResponseGenerator_CustomerReportTemplate();

    EAttribute getResponseGenerator_RGParameters();

    /**
     * Returns the factory that creates instances of these classes; EdiFactory.getEdiPackage links
     * back, so either object can reach the other.
     */
    EdiFactory getEdiFactory();

    /**
     * Nested interface of constant metadata objects. Its fields are implicitly static and final,
     * and they are set when Literals is first initialized, each by calling the matching getter on
     * EdiPackage.eINSTANCE. They therefore hold whatever those getters returned at that moment.
     */
    public static interface Literals {

        /**
         * Field names repeat the outer int constants, but these are EClass and EAttribute objects.
         * Inside Literals an unqualified name resolves to these fields, which shadow the outer
         * ints of the same name.
         */
        EClass TRANSLATOR = EdiPackage.eINSTANCE.getTranslator();
        EAttribute TRANSLATOR__OPERATION_TYPE = EdiPackage.eINSTANCE.getTranslator_OperationType();
        EAttribute TRANSLATOR__INPUT_MODE = EdiPackage.eINSTANCE.getTranslator_InputMode();
        EAttribute TRANSLATOR__OUTPUT_MODE = EdiPackage.eINSTANCE.getTranslator_OutputMode();
        EAttribute TRANSLATOR__CALL_BACK_BUFFER_SIZE = EdiPackage.eINSTANCE.getTranslator_CallBackBufferSize();
        EAttribute TRANSLATOR__CALL_BACK = EdiPackage.eINSTANCE.getTranslator_CallBack();
        EAttribute TRANSLATOR__CLASS_NAME = EdiPackage.eINSTANCE.getTranslator_ClassName();
        EAttribute TRANSLATOR__NEW_CLASS = EdiPackage.eINSTANCE.getTranslator_NewClass();
        EAttribute TRANSLATOR__BROWSE_CLASS = EdiPackage.eINSTANCE.getTranslator_BrowseClass();
        /**
         * Instream's block lists the class and then all 23 attributes, mirroring the int IDs 0 to
         * 22 above.
         */
        EClass INSTREAM = EdiPackage.eINSTANCE.getInstream();
        EAttribute INSTREAM__OPERATION_TYPE = EdiPackage.eINSTANCE.getInstream_OperationType();
        EAttribute INSTREAM__INPUT_MODE = EdiPackage.eINSTANCE.getInstream_InputMode();
        EAttribute INSTREAM__OUTPUT_MODE = EdiPackage.eINSTANCE.getInstream_OutputMode();
        EAttribute INSTREAM__DOC_LEVEL_VALID = EdiPackage.eINSTANCE.getInstream_DocLevelValid();
        EAttribute INSTREAM__CALL_BACK = EdiPackage.eINSTANCE.getInstream_CallBack();
        EAttribute INSTREAM__CLASS_NAME = EdiPackage.eINSTANCE.getInstream_ClassName();
        EAttribute INSTREAM__NEW_CLASS = EdiPackage.eINSTANCE.getInstream_NewClass();
        EAttribute INSTREAM__BROWSE_CLASS = EdiPackage.eINSTANCE.getInstream_BrowseClass();
        EAttribute INSTREAM__DS_REPORT_TYPE = EdiPackage.eINSTANCE.getInstream_DSReportType();
        EAttribute INSTREAM__DS_REPORT_FORMAT = EdiPackage.eINSTANCE.getInstream_DSReportFormat();
        EAttribute INSTREAM__GENERATE277 = EdiPackage.eINSTANCE.getInstream_Generate277();
        EAttribute INSTREAM__GENERATE824 = EdiPackage.eINSTANCE.getInstream_Generate824();
        EAttribute INSTREAM__GENERATE997 = EdiPackage.eINSTANCE.getInstream_Generate997();
        EAttribute INSTREAM__GENERATE999 = EdiPackage.eINSTANCE.getInstream_Generate999();
        EAttribute INSTREAM__GENERATE_TA1 = EdiPackage.eINSTANCE.getInstream_GenerateTA1();
        EAttribute INSTREAM__GENERATE_CONTROL = EdiPackage.eINSTANCE.getInstream_GenerateControl();
        EAttribute INSTREAM__GENERATE_CUSTOMER_REPORT = EdiPackage.eINSTANCE.getInstream_GenerateCustomerReport();
        EAttribute INSTREAM__CUSTOMER_REPORT_TEMPLATE = EdiPackage.eINSTANCE.getInstream_CustomerReportTemplate();
        EAttribute INSTREAM__RESPONSE_PARAMETERS = EdiPackage.eINSTANCE.getInstream_ResponseParameters();
        EAttribute INSTREAM__SETUP_FILE = EdiPackage.eINSTANCE.getInstream_SetupFile();
        EAttribute INSTREAM__INSERT_AFTER_SEGMENT = EdiPackage.eINSTANCE.getInstream_InsertAfterSegment();
        EAttribute INSTREAM__IGNORE_NAME_LIST = EdiPackage.eINSTANCE.getInstream_IgnoreNameList();
        EAttribute INSTREAM__TA1_FOR_IC_ERROR = EdiPackage.eINSTANCE.getInstream_TA1ForICError();
        /**
         * Shuffler, the error refiner and the two prescanners follow, each as a class literal and
         * then its attributes.
         */
        EClass SHUFFLER = EdiPackage.eINSTANCE.getShuffler();
        EAttribute SHUFFLER__INPUT_MODE = EdiPackage.eINSTANCE.getShuffler_InputMode();
        EAttribute SHUFFLER__OUTPUT_MODE = EdiPackage.eINSTANCE.getShuffler_OutputMode();
        EAttribute SHUFFLER__DOCUMENT_TYPE = EdiPackage.eINSTANCE.getShuffler_DocumentType();
        EAttribute SHUFFLER__CREATE_CTR_RECORD = EdiPackage.eINSTANCE.getShuffler_CreateCTRRecord();
        EClass IS_ERROR_REFINER = EdiPackage.eINSTANCE.getISErrorRefiner();
        EAttribute IS_ERROR_REFINER__INPUT_MODE = EdiPackage.eINSTANCE.getISErrorRefiner_InputMode();
        EAttribute IS_ERROR_REFINER__OUTPUT_MODE = EdiPackage.eINSTANCE.getISErrorRefiner_OutputMode();
        EClass EDIFACT_PRESCANNER = EdiPackage.eINSTANCE.getEDIFACTPrescanner();
        EAttribute EDIFACT_PRESCANNER__INPUT_MODE = EdiPackage.eINSTANCE.getEDIFACTPrescanner_InputMode();
        EClass X12_PRESCANNER = EdiPackage.eINSTANCE.getX12Prescanner();
        EAttribute X12_PRESCANNER__INPUT_MODE = EdiPackage.eINSTANCE.getX12Prescanner_InputMode();
        /**
         * The document splitter block lists the five attributes used by DocumentSplitter.
         */
        EClass DOCUMENT_SPLITTER = EdiPackage.eINSTANCE.getDocumentSplitter();
        EAttribute DOCUMENT_SPLITTER__INPUT_MODE = EdiPackage.eINSTANCE.getDocumentSplitter_InputMode();
        EAttribute DOCUMENT_SPLITTER__OUTPUT_MODE = EdiPackage.eINSTANCE.getDocumentSplitter_OutputMode();
        EAttribute DOCUMENT_SPLITTER__REPORT_TYPE = EdiPackage.eINSTANCE.getDocumentSplitter_ReportType();
        EAttribute DOCUMENT_SPLITTER__REPORT_FORMAT = EdiPackage.eINSTANCE.getDocumentSplitter_ReportFormat();
        EAttribute DOCUMENT_SPLITTER__IGNORE_OUTPUT_FILE_NAME = EdiPackage.eINSTANCE.getDocumentSplitter_IgnoreOutputFileName();
        /**
         * The last group covers the response generator and completes the set of eight classes in
         * class-ID order.
         */
        EClass RESPONSE_GENERATOR = EdiPackage.eINSTANCE.getResponseGenerator();
        EAttribute RESPONSE_GENERATOR__INPUT_MODE = EdiPackage.eINSTANCE.getResponseGenerator_InputMode();
        EAttribute RESPONSE_GENERATOR__OUTPUT_MODE = EdiPackage.eINSTANCE.getResponseGenerator_OutputMode();
        EAttribute RESPONSE_GENERATOR__GENERATE277 = EdiPackage.eINSTANCE.getResponseGenerator_Generate277();
        EAttribute RESPONSE_GENERATOR__GENERATE824 = EdiPackage.eINSTANCE.getResponseGenerator_Generate824();
        EAttribute RESPONSE_GENERATOR__GENERATE997 = EdiPackage.eINSTANCE.getResponseGenerator_Generate997();
        EAttribute RESPONSE_GENERATOR__GENERATE999 = EdiPackage.eINSTANCE.getResponseGenerator_Generate999();
        EAttribute RESPONSE_GENERATOR__GENERATE_TA1 = EdiPackage.eINSTANCE.getResponseGenerator_GenerateTA1();
        EAttribute RESPONSE_GENERATOR__GENERATE_CONTROL = EdiPackage.eINSTANCE.getResponseGenerator_GenerateControl();
        EAttribute RESPONSE_GENERATOR__GENERATE_CUSTOMER_REPORT = EdiPackage.eINSTANCE.getResponseGenerator_GenerateCustomerReport();
        EAttribute RESPONSE_GENERATOR__CUSTOMER_REPORT_TEMPLATE = EdiPackage.eINSTANCE.getResponseGenerator_CustomerReportTemplate();
        EAttribute RESPONSE_GENERATOR__RG_PARAMETERS = EdiPackage.eINSTANCE.getResponseGenerator_RGParameters();
    }

}
