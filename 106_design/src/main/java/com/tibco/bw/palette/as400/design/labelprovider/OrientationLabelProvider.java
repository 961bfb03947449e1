/*
 * Gives JFace viewers the display text for an Orientation element by casting it and returning the
 * literal of PORTRAIT or LANDSCAPE.
 */
package com.tibco.bw.palette.as400.design.labelprovider;

import com.tibco.bw.palette.as400.model.as400.Orientation;

import org.eclipse.jface.viewers.LabelProvider;

public final class OrientationLabelProvider extends LabelProvider
{
    public String getText(final Object element)
    {
        final Orientation orientation = (Orientation) element;

        switch (orientation)
        {
            case PORTRAIT:
                return Orientation.PORTRAIT.getLiteral();

            case LANDSCAPE:
                return Orientation.LANDSCAPE.getLiteral();

            default:
                // Any other constant gets an empty label instead of its literal.
                return "";//$NON-NLS-1$
        }
    }

}
