package com.tibco.bw.sharedresource.mqmessagebody.model.messagebody;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface MsgBodySchema extends EObject {
    /**
     * Never null; the list is created on first access. It is a containment list, so adding a row
     * moves it out of any previous container.
     */
    EList<MessageBodyRow> getMessageBodyRows();

}
