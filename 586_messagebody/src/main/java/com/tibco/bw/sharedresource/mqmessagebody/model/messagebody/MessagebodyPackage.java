/*
 * Metadata constants and accessors that describe the message-body model to EMF. The int constants
 * are classifier and feature IDs that the implementation classes switch on. They must match the
 * order in which MessagebodyPackageImpl.createPackageContents creates classes and features.
 * Literals gives static handles to the same metadata, resolved through eINSTANCE, so the first use
 * triggers package initialization.
 */
package com.tibco.bw.sharedresource.mqmessagebody.model.messagebody;

import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.impl.MessagebodyPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface MessagebodyPackage extends EPackage {
    String eNAME = "messagebody";

    /**
     * Namespace URI under which the package and its factory are looked up and registered in
     * EPackage.Registry.
     */
    String eNS_URI = "http://ns.tibco.com/bw/palette/mqmessagebody";

    String eNS_PREFIX = "msgbdy";

    MessagebodyPackage eINSTANCE = com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.impl.MessagebodyPackageImpl.init();

    int MESSAGE_BODY_ROW = 0;

    int MESSAGE_BODY_ROW__NAME = 0;

    int MESSAGE_BODY_ROW__TYPE = 1;

    int MESSAGE_BODY_ROW__LEN = 2;

    /**
     * Number of features on MESSAGE_BODY_ROW: name, type and len, at feature indices 0 to 2.
     */
    int MESSAGE_BODY_ROW_FEATURE_COUNT = 3;

    int MSG_BODY_SCHEMA = 1;

    int MSG_BODY_SCHEMA__MESSAGE_BODY_ROWS = 0;

    int MSG_BODY_SCHEMA_FEATURE_COUNT = 1;

    int MQ_DATA_TYPES = 2;

    EClass getMessageBodyRow();

    EAttribute getMessageBodyRow_Name();

    EAttribute getMessageBodyRow_Type();

    EAttribute getMessageBodyRow_Len();

    EClass getMsgBodySchema();

    EReference getMsgBodySchema_MessageBodyRows();

    EEnum getMqDataTypes();

    MessagebodyFactory getMessagebodyFactory();

    /**
     * Reading any of these fields loads eINSTANCE first, so the package has been created,
     * initialized and frozen before a literal is returned.
     */
    interface Literals {
        EClass MESSAGE_BODY_ROW = MessagebodyPackage.eINSTANCE.getMessageBodyRow();

        EAttribute MESSAGE_BODY_ROW__NAME = MessagebodyPackage.eINSTANCE.getMessageBodyRow_Name();

        EAttribute MESSAGE_BODY_ROW__TYPE = MessagebodyPackage.eINSTANCE.getMessageBodyRow_Type();

        EAttribute MESSAGE_BODY_ROW__LEN = MessagebodyPackage.eINSTANCE.getMessageBodyRow_Len();

        EClass MSG_BODY_SCHEMA = MessagebodyPackage.eINSTANCE.getMsgBodySchema();

        EReference MSG_BODY_SCHEMA__MESSAGE_BODY_ROWS = MessagebodyPackage.eINSTANCE.getMsgBodySchema_MessageBodyRows();

        EEnum MQ_DATA_TYPES = MessagebodyPackage.eINSTANCE.getMqDataTypes();

    }

}
