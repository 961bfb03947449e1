/*
 * Gives JFace viewers the display text for an InputSourceEnum element by casting it and returning
 * the literal of the matching constant.
 */
package com.tibco.bw.palette.as400.design.labelprovider;

import com.tibco.bw.palette.as400.model.as400.InputSourceEnum;

import org.eclipse.jface.viewers.LabelProvider;

public final class InputSourceLabelProvider extends LabelProvider
{
    public String getText(final Object element)
    {
        final InputSourceEnum source = (InputSourceEnum) element;

        switch (source)
        {
            case DEDICATED_SCHEMA:
                return InputSourceEnum.DEDICATED_SCHEMA.getLiteral();

            case BINARY:
                return InputSourceEnum.BINARY.getLiteral();

            // Constants other than DEDICATED_SCHEMA and BINARY get an empty label instead of their
            // literal.
            default:
                return "";//$NON-NLS-1$
        }
    }

}
