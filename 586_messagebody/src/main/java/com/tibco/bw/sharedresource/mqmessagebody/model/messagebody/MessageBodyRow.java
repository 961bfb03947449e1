/*
 * EMF model object for one field of a message body, holding a name, an MqDataTypes type and an int
 * length.
 */
package com.tibco.bw.sharedresource.mqmessagebody.model.messagebody;

import org.eclipse.emf.ecore.EObject;

public interface MessageBodyRow extends EObject {
    String getName();

    void setName(String value);

    MqDataTypes getType();

    void setType(MqDataTypes value);

    int getLen();

    void setLen(int value);

}
