/*
 * Gives JFace viewers the display text for a UnitsOfMeasure element by casting it and returning
 * the literal of INCHES or MM.
 */
package com.tibco.bw.palette.as400.design.labelprovider;

import com.tibco.bw.palette.as400.model.as400.UnitsOfMeasure;

import org.eclipse.jface.viewers.LabelProvider;

public final class UOMLabelProvider extends LabelProvider
{
    public String getText(final Object element)
    {
        final UnitsOfMeasure uom = (UnitsOfMeasure) element;

        switch (uom)
        {
            case INCHES:
                return UnitsOfMeasure.INCHES.getLiteral();

            case MM:
                return UnitsOfMeasure.MM.getLiteral();

            default:
                // Any other constant gets an empty label instead of its literal.
                return "";//$NON-NLS-1$
        }
    }

}
