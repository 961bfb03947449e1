/*
 * Hooks the DataFormat shared resource into the generic rename-XSD-element refactoring. The base
 * participant is told which resources to scan through their QName and the "dataFormatResource"
 * file extension. The decision and the edit for each resource are handed to
 * DataFormatModelHelper.INSTANCE unchanged.
 */
package com.tibco.bw.sharedresource.dataformat.design.refactoring;

import com.tibco.bw.sharedresource.common.design.refactoring.participant.RenameXSDElementParticipant;
import com.tibco.bw.sharedresource.dataformat.design.DataFormatConstants;
import com.tibco.bw.sharedresource.dataformat.design.Messages;

import javax.xml.namespace.QName;

import org.eclipse.xsd.XSDNamedComponent;

public class RenameXSDElementUpdateDataFormatParticipant extends RenameXSDElementParticipant {
    /**
     * Identifier string under which this participant is registered with the refactoring framework.
     */
    public static final String ID = "com.tibco.bw.refactoring.rename.xsdElement.updateDataFormatParticipant"; //$NON-NLS-1$

    @Override
    public String getName() {
        return Messages.RenameXSDElementUpdateDataFormatParticipant_name;
    }

    @Override
    public QName getSharedResourceQName() {
        return DataFormatConstants.SharedResourceQName;
    }

    @Override
    public String getSharedResourceFileExtension() {
        return "dataFormatResource"; //$NON-NLS-1$
    }

    @Override
    public boolean needToUpdateSharedResource(Object modelObject, XSDNamedComponent xsdNamedComponent, QName oldQName, QName newQName) {
        // The check and the update below take the same arguments, so the helper sees exactly what
        // the base class passes.
        return DataFormatModelHelper.INSTANCE.needToUpdateSharedResource(modelObject, xsdNamedComponent, oldQName, newQName);
    }

    @Override
    public void updateSharedResource(Object modelObject, XSDNamedComponent xsdNamedComponent, QName oldQName, QName newQName) {
        DataFormatModelHelper.INSTANCE.updateSharedResource(modelObject, xsdNamedComponent, oldQName, newQName);
    }
}
