/*
 * Abstract base for OData drop target listeners, holding the icon images for invoke activities,
 * service and reference partner links, and REST service partner links, each fetched from
 * BWIconConstants when an instance is created.
 */
package com.tibco.bw.binding.odata.design.dnd;

import com.tibco.bw.core.design.process.editor.diagram.part.BWIconConstants;
import com.tibco.bw.core.design.process.editor.ext.diagram.dnd.BWDropTargetListener;

import org.eclipse.swt.graphics.Image;

public abstract class AbstractODataDropTargetListener extends BWDropTargetListener
{
    protected Image INVOKE_IMAGE          = BWIconConstants.ICON.INVOKE.getImage();

    protected Image SERVICE_IMAGE         = BWIconConstants.ICON.SERVICE_PLINK.getImage();

    protected Image REFERENCE_IMAGE       = BWIconConstants.ICON.REFERENCE_PLINK.getImage();

    protected Image REST_SERVICE_IMAGE    = BWIconConstants.ICON.SERVICE_PARTNERLINK_REST.getImage();
}
