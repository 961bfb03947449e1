/*
 * Root EMF configuration type for this palette, holding a connection reference string and an
 * integer timeout inherited by the bulk-load and data-poller models.
 */
package com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette;

import org.eclipse.emf.ecore.EObject;

public interface AmazonRedshiftAbstractPalette extends EObject {
    String getConnectionReference();

    void setConnectionReference(String value);

    int getTimeout();

    void setTimeout(int value);

}
