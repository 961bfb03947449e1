/*
 * Metadata for the hl7 EMF model. It names the package and its namespace, gives each of the seven
 * model classes an integer ID from 0 to 6, and gives each attribute an index within its class.
 * Getters expose the matching EClass and EAttribute objects. The Literals interface holds those
 * objects as constants, and validators pass them to createError to tie an error to one attribute.
 * IDs, getters and literals must stay in step: a class's feature indices run from 0 up to its
 * FEATURE_COUNT minus one.
 */
package com.tibco.bw.palette.hl7.model.hl7;

import com.tibco.bw.palette.hl7.model.hl7.impl.Hl7PackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface Hl7Package extends EPackage {
    String eNAME = "hl7";
    /**
     * Namespace URI that identifies this package within EMF; serialized models refer to the
     * package by it.
     */
    String eNS_URI = "http://ns.tibco.com/bw/palette/hl7";
    String eNS_PREFIX = "hl7";
    /**
     * Singleton package instance from Hl7PackageImpl.init(). It is created when this interface is
     * first initialized, and every Literals constant reads from it.
     */
    Hl7Package eINSTANCE = Hl7PackageImpl.init();
    /**
     * Class IDs count up from 0 in declaration order. The feature constants after each class ID
     * are indices within that class, not global numbers.
     */
    int VALIDATE_HL7 = 0;
    int VALIDATE_HL7__CALL_BACK = 0;
    int VALIDATE_HL7__CLASS_NAME = 1;
    /**
     * Feature order here differs from TRANSLATE_HL7: NEW_CLASS is 2 here but 4 there, so an index
     * from one class cannot be reused for the other.
     */
    int VALIDATE_HL7__NEW_CLASS = 2;
    int VALIDATE_HL7__BROWSE_CLASS = 3;
    /**
     * A feature count equals the highest index plus one; here indices 0 to 3 give 4.
     */
    int VALIDATE_HL7_FEATURE_COUNT = 4;
    int TRANSLATE_HL7 = 1;
    int TRANSLATE_HL7__OPERATION_TYPE = 0;
    int TRANSLATE_HL7__CALL_BACK = 1;
    int TRANSLATE_HL7__CLASS_NAME = 2;
    int TRANSLATE_HL7__BROWSE_CLASS = 3;
    int TRANSLATE_HL7__NEW_CLASS = 4;
    int TRANSLATE_HL7_FEATURE_COUNT = 5;
    int PARSE_HL7_HEADER = 2;
    /**
     * PARSE_HL7_HEADER and GENERATE_ACK have no attributes, so their counts are 0 and no feature
     * constants follow them.
     */
    int PARSE_HL7_HEADER_FEATURE_COUNT = 0;
    int GENERATE_ACK = 3;
    int GENERATE_ACK_FEATURE_COUNT = 0;
    int LLP_RECEIVER = 4;
    int LLP_RECEIVER__PORT = 0;
    int LLP_RECEIVER__SEPARATOR = 1;
    int LLP_RECEIVER__ENCODING = 2;
    int LLP_RECEIVER__READ_TIMEOUT = 3;
    /**
     * Five features are listed for LLP_RECEIVER, while the LLPReceiver interface declares further
     * getters that have no index here.
     */
    int LLP_RECEIVER__MAX_CONNECTION = 4;
    int LLP_RECEIVER_FEATURE_COUNT = 5;
    int LLP_RESPONSE = 5;
    int LLP_RESPONSE__REPLY_FOR = 0;
    int LLP_RESPONSE__SEPARATOR = 1;
    int LLP_RESPONSE_FEATURE_COUNT = 2;
    int LLP_REQUEST_RESPONSE = 6;
    int LLP_REQUEST_RESPONSE__HOST = 0;
    int LLP_REQUEST_RESPONSE__PORT = 1;
    int LLP_REQUEST_RESPONSE__SEPARATOR = 2;
    int LLP_REQUEST_RESPONSE__ENCODING = 3;
    int LLP_REQUEST_RESPONSE__REQUEST_TIMEOUT = 4;
    int LLP_REQUEST_RESPONSE__CONN_RETRIES = 5;
    int LLP_REQUEST_RESPONSE__RETRY_WAIT = 6;
    int LLP_REQUEST_RESPONSE__IS_ONE_WAY = 7;
    /**
     * The last LLP_REQUEST_RESPONSE index is 7 (IS_ONE_WAY), so the count is 8.
     */
    int LLP_REQUEST_RESPONSE_FEATURE_COUNT = 8;


    /**
     * Each class getter returns the EClass for one model type. Getters for that class's attributes
     * follow it in the same order as their integer indices.
     */
    EClass getValidateHL7();

    EAttribute getValidateHL7_CallBack();
    EAttribute getValidateHL7_ClassName();
    EAttribute getValidateHL7_NewClass();
    EAttribute getValidateHL7_BrowseClass();


    EClass getTranslateHL7();

    EAttribute getTranslateHL7_OperationType();
    EAttribute getTranslateHL7_CallBack();
    EAttribute getTranslateHL7_ClassName();
    EAttribute getTranslateHL7_BrowseClass();
    EAttribute getTranslateHL7_NewClass();
    EClass getParseHL7Header();

    EClass getGenerateACK();
    EClass getLLPReceiver();
    EAttribute getLLPReceiver_Port();
    EAttribute getLLPReceiver_Separator();
    EAttribute getLLPReceiver_Encoding();
    EAttribute getLLPReceiver_ReadTimeout();
    EAttribute getLLPReceiver_MaxConnection();
    EClass getLLPResponse();
    EAttribute getLLPResponse_ReplyFor();
    EAttribute getLLPResponse_Separator();
    EClass getLLPRequestResponse();
    EAttribute getLLPRequestResponse_Host();
    EAttribute getLLPRequestResponse_Port();
    EAttribute getLLPRequestResponse_Separator();
    EAttribute getLLPRequestResponse_Encoding();
    EAttribute getLLPRequestResponse_RequestTimeout();
    EAttribute getLLPRequestResponse_ConnRetries();
    EAttribute getLLPRequestResponse_RetryWait();
    EAttribute getLLPRequestResponse_IsOneWay();
    /**
     * Returns the factory that creates instances of the classes described here.
     */
    Hl7Factory getHl7Factory();
    /**
     * Constant EClass and EAttribute objects, read from eINSTANCE when this nested interface is
     * first initialized. Validators use them to mark which attribute an error belongs to, for
     * example LLP_RECEIVER__PORT.
     */
    public static interface Literals {
        EClass VALIDATE_HL7 = Hl7Package.eINSTANCE.getValidateHL7();
        EAttribute VALIDATE_HL7__CALL_BACK = Hl7Package.eINSTANCE.getValidateHL7_CallBack();
        EAttribute VALIDATE_HL7__CLASS_NAME = Hl7Package.eINSTANCE.getValidateHL7_ClassName();
        EAttribute VALIDATE_HL7__NEW_CLASS = Hl7Package.eINSTANCE.getValidateHL7_NewClass();
        EAttribute VALIDATE_HL7__BROWSE_CLASS = Hl7Package.eINSTANCE.getValidateHL7_BrowseClass();
        EClass TRANSLATE_HL7 = Hl7Package.eINSTANCE.getTranslateHL7();
        EAttribute TRANSLATE_HL7__OPERATION_TYPE = Hl7Package.eINSTANCE.getTranslateHL7_OperationType();
        EAttribute TRANSLATE_HL7__CALL_BACK = Hl7Package.eINSTANCE.getTranslateHL7_CallBack();
        EAttribute TRANSLATE_HL7__CLASS_NAME = Hl7Package.eINSTANCE.getTranslateHL7_ClassName();
        EAttribute TRANSLATE_HL7__BROWSE_CLASS = Hl7Package.eINSTANCE.getTranslateHL7_BrowseClass();
        EAttribute TRANSLATE_HL7__NEW_CLASS = Hl7Package.eINSTANCE.getTranslateHL7_NewClass();
        EClass PARSE_HL7_HEADER = Hl7Package.eINSTANCE.getParseHL7Header();
        EClass GENERATE_ACK = Hl7Package.eINSTANCE.getGenerateACK();
        EClass LLP_RECEIVER = Hl7Package.eINSTANCE.getLLPReceiver();
        EAttribute LLP_RECEIVER__PORT = Hl7Package.eINSTANCE.getLLPReceiver_Port();
        EAttribute LLP_RECEIVER__SEPARATOR = Hl7Package.eINSTANCE.getLLPReceiver_Separator();
        EAttribute LLP_RECEIVER__ENCODING = Hl7Package.eINSTANCE.getLLPReceiver_Encoding();
        EAttribute LLP_RECEIVER__READ_TIMEOUT = Hl7Package.eINSTANCE.getLLPReceiver_ReadTimeout();
        EAttribute LLP_RECEIVER__MAX_CONNECTION = Hl7Package.eINSTANCE.getLLPReceiver_MaxConnection();
        EClass LLP_RESPONSE = Hl7Package.eINSTANCE.getLLPResponse();
        EAttribute LLP_RESPONSE__REPLY_FOR = Hl7Package.eINSTANCE.getLLPResponse_ReplyFor();
        EAttribute LLP_RESPONSE__SEPARATOR = Hl7Package.eINSTANCE.getLLPResponse_Separator();
        EClass LLP_REQUEST_RESPONSE = Hl7Package.eINSTANCE.getLLPRequestResponse();
        EAttribute LLP_REQUEST_RESPONSE__HOST = Hl7Package.eINSTANCE.getLLPRequestResponse_Host();
        EAttribute LLP_REQUEST_RESPONSE__PORT = Hl7Package.eINSTANCE.getLLPRequestResponse_Port();
        EAttribute LLP_REQUEST_RESPONSE__SEPARATOR = Hl7Package.eINSTANCE.getLLPRequestResponse_Separator();
        EAttribute LLP_REQUEST_RESPONSE__ENCODING = Hl7Package.eINSTANCE.getLLPRequestResponse_Encoding();
        EAttribute LLP_REQUEST_RESPONSE__REQUEST_TIMEOUT = Hl7Package.eINSTANCE.getLLPRequestResponse_RequestTimeout();
        EAttribute LLP_REQUEST_RESPONSE__CONN_RETRIES = Hl7Package.eINSTANCE.getLLPRequestResponse_ConnRetries();
        EAttribute LLP_REQUEST_RESPONSE__RETRY_WAIT = Hl7Package.eINSTANCE.getLLPRequestResponse_RetryWait();
        EAttribute LLP_REQUEST_RESPONSE__IS_ONE_WAY = Hl7Package.eINSTANCE.getLLPRequestResponse_IsOneWay();
    }

}
