/*
 * EMF implementation of MsgBodySchema, whose single feature is the contained list of rows. The
 * list is created lazily on first access. The reflective eGet, eSet, eUnset and eIsSet, plus
 * eInverseRemove, route feature ID MSG_BODY_SCHEMA__MESSAGE_BODY_ROWS to that list and pass other
 * IDs to EObjectImpl.
 */
package com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.impl;

import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MessageBodyRow;
import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MessagebodyPackage;
import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MsgBodySchema;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class MsgBodySchemaImpl extends EObjectImpl implements MsgBodySchema {
    /**
     * Null until getMessageBodyRows first runs; code reading the field directly must allow for
     * that, as eIsSet does.
     */
    protected EList<MessageBodyRow> messageBodyRows;

    protected MsgBodySchemaImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return MessagebodyPackage.Literals.MSG_BODY_SCHEMA;
    }

    @Override
    public EList<MessageBodyRow> getMessageBodyRows() {
        if (messageBodyRows == null) {
            // A containment list makes this schema each row's container and sends notifications
            // tagged with the feature ID, so a row sits in at most one schema at a time.
            messageBodyRows = (EList<MessageBodyRow>) new EObjectContainmentEList<MessageBodyRow>(MessageBodyRow.class,
                    this, MessagebodyPackage.MSG_BODY_SCHEMA__MESSAGE_BODY_ROWS);
        }
        return messageBodyRows;
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case MessagebodyPackage.MSG_BODY_SCHEMA__MESSAGE_BODY_ROWS:
                // Reached when a contained row is moved elsewhere; basicRemove drops it from the
                // list and adds its notification to msgs.
                return ((InternalEList<?>) getMessageBodyRows()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case MessagebodyPackage.MSG_BODY_SCHEMA__MESSAGE_BODY_ROWS:
                return getMessageBodyRows();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case MessagebodyPackage.MSG_BODY_SCHEMA__MESSAGE_BODY_ROWS:
                // Clearing first makes eSet replace the contents instead of appending; newValue
                // must be a Collection of MessageBodyRow, or the cast fails.
                getMessageBodyRows().clear();
                getMessageBodyRows().addAll((Collection<? extends MessageBodyRow>) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case MessagebodyPackage.MSG_BODY_SCHEMA__MESSAGE_BODY_ROWS:
                getMessageBodyRows().clear();
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case MessagebodyPackage.MSG_BODY_SCHEMA__MESSAGE_BODY_ROWS:
                // An empty list counts as unset, so a schema with zero rows reports the same as a
                // fresh one.
                return messageBodyRows != null && !messageBodyRows.isEmpty();
        }
        return super.eIsSet(featureID);
    }

}
