/*
 * Instantiates the message-body model objects and converts MqDataTypes values to and from the
 * string form EMF uses for attribute values. init supplies the shared factory. create dispatches
 * on classifier ID to the typed create methods. createFromString and convertToString accept only
 * the MQ_DATA_TYPES classifier. Any other classifier ID raises IllegalArgumentException.
 */
package com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.impl;

import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MessageBodyRow;
import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MessagebodyFactory;
import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MessagebodyPackage;
import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MqDataTypes;
import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MsgBodySchema;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class MessagebodyFactoryImpl extends EFactoryImpl implements MessagebodyFactory {
    /**
     * Prefers a factory already registered for the namespace URI. If the registry lookup or the
     * cast throws, the exception is logged and a fresh instance is returned, so the result is
     * never null.
     */
    public static MessagebodyFactory init() {
        try {
            MessagebodyFactory theMessagebodyFactory = (MessagebodyFactory) EPackage.Registry.INSTANCE
                    .getEFactory("http://ns.tibco.com/bw/palette/mqmessagebody");
            if (theMessagebodyFactory != null) {
                return theMessagebodyFactory;
            }
        }
        catch (Exception exception) {
            EcorePlugin.INSTANCE.log(exception);
        }
        return new MessagebodyFactoryImpl();
    }

    public MessagebodyFactoryImpl() {
        super();
    }

    @Override
    public EObject create(EClass eClass) {
        // The IDs switched on come from MessagebodyPackage and must agree with the order in which
        // the package implementation creates its classes.
        switch (eClass.getClassifierID()) {
            case MessagebodyPackage.MESSAGE_BODY_ROW:
                return (EObject) createMessageBodyRow();
            case MessagebodyPackage.MSG_BODY_SCHEMA:
                return (EObject) createMsgBodySchema();
            default:
                throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    @Override
    public Object createFromString(EDataType eDataType, String initialValue) {
        switch (eDataType.getClassifierID()) {
            case MessagebodyPackage.MQ_DATA_TYPES:
                return (Object) createMqDataTypesFromString(eDataType, initialValue);
            default:
                throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
        }
    }

    @Override
    public String convertToString(EDataType eDataType, Object instanceValue) {
        switch (eDataType.getClassifierID()) {
            case MessagebodyPackage.MQ_DATA_TYPES:
                return convertMqDataTypesToString(eDataType, instanceValue);
            default:
                throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
        }
    }

    public MessageBodyRow createMessageBodyRow() {
        MessageBodyRowImpl messageBodyRow = new MessageBodyRowImpl();
        return messageBodyRow;
    }

    public MsgBodySchema createMsgBodySchema() {
        MsgBodySchemaImpl msgBodySchema = new MsgBodySchemaImpl();
        return msgBodySchema;
    }

    /**
     * An unknown literal, for example "integer" or "STRING", makes get return null and is reported
     * as IllegalArgumentException instead of being stored as null.
     */
    public MqDataTypes createMqDataTypesFromString(EDataType eDataType, String initialValue) {
        MqDataTypes result = MqDataTypes.get(initialValue);
        if (result == null)
            throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '"
                    + eDataType.getName() + "'");
        return result;
    }

    /**
     * Uses toString, which is the literal for MqDataTypes, so STRING becomes "string"; a null
     * value stays null.
     */
    public String convertMqDataTypesToString(EDataType eDataType, Object instanceValue) {
        return instanceValue == null ? null : instanceValue.toString();
    }

    /**
     * Returns the package this factory is bound to; MessagebodyPackageImpl's constructor hands
     * this factory instance to EPackageImpl.
     */
    public MessagebodyPackage getMessagebodyPackage() {
        return (MessagebodyPackage) getEPackage();
    }

    /**
     * Deprecated static route to the package singleton, bypassing the factory's own package link.
     */
    @Deprecated
    public static MessagebodyPackage getPackage() {
        return MessagebodyPackage.eINSTANCE;
    }

}
