/*
 * Describes the SMPP palette metamodel to EMF as two classes, send and receive, with their
 * attributes. Integer constants give each class and attribute a fixed ID that the implementation
 * classes switch on in eGet, eSet, eUnset and eIsSet, while the getters return the matching EClass
 * and EAttribute objects. The single eINSTANCE is built by SmppPackageImpl.init(), and the nested
 * Literals read their values from it.
 */
package com.tibco.bw.palette.smpp.model.smpp;

import com.tibco.bw.palette.smpp.model.smpp.impl.SmppPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface SmppPackage extends EPackage
{
    String eNAME = "smpp";

    String eNS_URI = "http://ns.tibco.com/bw/palette/smpp";

    String eNS_PREFIX = "smpp";

    /**
     * Initialized when the interface is first loaded; every Literals constant is read from this
     * instance.
     */
    SmppPackage eINSTANCE = SmppPackageImpl.init();

    /**
     * Class IDs are 0 for the send class and 1 for the receive class; feature IDs below count from
     * 0 within each class.
     */
    int SEND_SHORT_MESSAGE = 0;

    /**
     * Send feature IDs run from 0 to 10; they must stay in step with the case labels in
     * SendShortMessageImpl.
     */
    int SEND_SHORT_MESSAGE__CONNECTION = 0;

    int SEND_SHORT_MESSAGE__SERVICE_TYPE = 1;

    int SEND_SHORT_MESSAGE__SOURCE_TYPE_OF_NUMBER = 2;

    int SEND_SHORT_MESSAGE__DEST_TYPE_OF_NUMBER = 3;

    int SEND_SHORT_MESSAGE__SOURCE_NUMERIC_PLAN_INDICATOR = 4;

    int SEND_SHORT_MESSAGE__DEST_NUMERIC_PLAN_INDICATOR = 5;

    int SEND_SHORT_MESSAGE__DELIVERY_RECEIPT = 6;

    int SEND_SHORT_MESSAGE__MESSAGE_CONTENT_HOLDER = 7;

    int SEND_SHORT_MESSAGE__MESSAGE_SEGMENT_REFERENCE = 8;

    int SEND_SHORT_MESSAGE__ALPHABET = 9;

    int SEND_SHORT_MESSAGE__MESSAGE_CLASS = 10;

    /**
     * One past the highest send ID (10), so a new attribute would take ID 11 and raise this count
     * to 12.
     */
    int SEND_SHORT_MESSAGE_FEATURE_COUNT = 11;
    
    int RECEIVE_SHORT_MESSAGE = 1;

    /**
     * Receive features are numbered 0 to 2 independently of the send IDs, so ID 0 means connection
     * in both classes.
     */
    int RECEIVE_SHORT_MESSAGE__CONNECTION = 0;

    int RECEIVE_SHORT_MESSAGE__EVENT_TYPE = 1;
    
    int RECEIVE_SHORT_MESSAGE__SERVICE_TYPE_FLAG = 2;
    
    /**
     * One past the highest receive ID (2).
     */
    int RECEIVE_SHORT_MESSAGE_FEATURE_COUNT = 3;


    EClass getSendShortMessage();

    EAttribute getSendShortMessage_Connection();

    EAttribute getSendShortMessage_ServiceType();

    EAttribute getSendShortMessage_SourceTypeOfNumber();

    EAttribute getSendShortMessage_DestTypeOfNumber();

    EAttribute getSendShortMessage_SourceNumericPlanIndicator();

    EAttribute getSendShortMessage_DestNumericPlanIndicator();

    EAttribute getSendShortMessage_DeliveryReceipt();

    EAttribute getSendShortMessage_MessageContentHolder();

    EAttribute getSendShortMessage_MessageSegmentReference();

    EAttribute getSendShortMessage_Alphabet();

    EAttribute getSendShortMessage_MessageClass();

    EClass getReceiveShortMessage();

    EAttribute getReceiveShortMessage_Connection();

    EAttribute getReceiveShortMessage_EventType();
    
    EAttribute getReceiveShortMessage_ServiceTypeFlag();

    SmppFactory getSmppFactory();

    /**
     * Holds the metamodel objects as constants, each fetched once from eINSTANCE when this nested
     * interface is first accessed, so callers can write Literals.X instead of calling the getters.
     */
    public interface Literals
    {
        EClass SEND_SHORT_MESSAGE = SmppPackage.eINSTANCE.getSendShortMessage();

        EAttribute SEND_SHORT_MESSAGE__CONNECTION = SmppPackage.eINSTANCE.getSendShortMessage_Connection();

        EAttribute SEND_SHORT_MESSAGE__SERVICE_TYPE = SmppPackage.eINSTANCE.getSendShortMessage_ServiceType();

        EAttribute SEND_SHORT_MESSAGE__SOURCE_TYPE_OF_NUMBER = SmppPackage.eINSTANCE.getSendShortMessage_SourceTypeOfNumber();

        EAttribute SEND_SHORT_MESSAGE__DEST_TYPE_OF_NUMBER = SmppPackage.eINSTANCE.getSendShortMessage_DestTypeOfNumber();

        EAttribute SEND_SHORT_MESSAGE__SOURCE_NUMERIC_PLAN_INDICATOR = SmppPackage.eINSTANCE.getSendShortMessage_SourceNumericPlanIndicator();

        EAttribute SEND_SHORT_MESSAGE__DEST_NUMERIC_PLAN_INDICATOR = SmppPackage.eINSTANCE.getSendShortMessage_DestNumericPlanIndicator();

        EAttribute SEND_SHORT_MESSAGE__DELIVERY_RECEIPT = SmppPackage.eINSTANCE.getSendShortMessage_DeliveryReceipt();

        EAttribute SEND_SHORT_MESSAGE__MESSAGE_CONTENT_HOLDER = SmppPackage.eINSTANCE.getSendShortMessage_MessageContentHolder();

        EAttribute SEND_SHORT_MESSAGE__MESSAGE_SEGMENT_REFERENCE = SmppPackage.eINSTANCE.getSendShortMessage_MessageSegmentReference();

        EAttribute SEND_SHORT_MESSAGE__ALPHABET = SmppPackage.eINSTANCE.getSendShortMessage_Alphabet();

        EAttribute SEND_SHORT_MESSAGE__MESSAGE_CLASS = SmppPackage.eINSTANCE.getSendShortMessage_MessageClass();
        
        EClass RECEIVE_SHORT_MESSAGE = SmppPackage.eINSTANCE.getReceiveShortMessage();

        EAttribute RECEIVE_SHORT_MESSAGE__CONNECTION = SmppPackage.eINSTANCE.getReceiveShortMessage_Connection();

        EAttribute RECEIVE_SHORT_MESSAGE__EVENT_TYPE = SmppPackage.eINSTANCE.getReceiveShortMessage_EventType();
        
        EAttribute RECEIVE_SHORT_MESSAGE__SERVICE_TYPE_FLAG = SmppPackage.eINSTANCE.getReceiveShortMessage_ServiceTypeFlag();
    }
}
