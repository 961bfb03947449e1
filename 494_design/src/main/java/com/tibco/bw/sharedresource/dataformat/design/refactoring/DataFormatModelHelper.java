/*
 * Keeps a DataFormat shared resource's schema element reference in step with a rename of an XSD
 * element declaration. needToUpdateSharedResource answers yes only when the resource names the old
 * QName and that QName still resolves to the very declaration being renamed. updateSharedResource
 * then swaps the old QName for the new one without resolving anything again. The singleton
 * INSTANCE is what the rename participant delegates both calls to.
 */
package com.tibco.bw.sharedresource.dataformat.design.refactoring;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormat;

import javax.xml.namespace.QName;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;

public class DataFormatModelHelper {
    public static DataFormatModelHelper INSTANCE = new DataFormatModelHelper();

    /**
     * Determine whether given sharedResourceObject needs to be updated based on currently being refactored element
     */
    public boolean needToUpdateSharedResource(Object modelObject, final XSDNamedComponent xsdNamedComponent, final QName oldQName, final QName newQName) {
        // Any other model or component type gives false, so only DataFormat resources pointing at
        // element declarations are touched.
        if ((modelObject instanceof DataFormat) && (xsdNamedComponent instanceof XSDElementDeclaration)) {
            final XSDElementDeclaration xsdElement = (XSDElementDeclaration) xsdNamedComponent;
            final DataFormat dataFormat = (DataFormat)modelObject;

            QName qName = dataFormat.getSchemaElementQName();
            if (qName != null && qName.equals(oldQName)) {
                // the element resolved from the shared resource must be the one being renamed
                XSDElementDeclaration resolvedXSDElement = ModelHelper.INSTANCE.getXSDElementByQName(dataFormat, qName);
                // A DataFormat that names the same QName but resolves to a different declaration
                // is left alone.
                if (resolvedXSDElement != null && (resolvedXSDElement.equals(xsdElement))) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Update given sharedResourceObject based on currently being refactored element
     */
    public void updateSharedResource(Object modelObject, final XSDNamedComponent xsdNamedComponent, final QName oldQName, final QName newQName) {
        if ((modelObject instanceof DataFormat) && (xsdNamedComponent instanceof XSDElementDeclaration)) {
            final DataFormat dataFormat = (DataFormat)modelObject;

            QName qName = dataFormat.getSchemaElementQName();
            // Only the QName is checked here, so this relies on needToUpdateSharedResource having
            // already confirmed that the resolved element matches.
            if (qName != null && qName.equals(oldQName)) {
                dataFormat.setSchemaElementQName(newQName);
            }
        }
    }
}
