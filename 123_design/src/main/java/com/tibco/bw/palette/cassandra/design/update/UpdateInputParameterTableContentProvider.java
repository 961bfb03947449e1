/*
 * Feeds the parameter table with an Update's input parameters as an array. Any other input, or an
 * Update whose parameter list is null, falls back to ArrayContentProvider, which handles arrays
 * and collections.
 */
package com.tibco.bw.palette.cassandra.design.update;

import com.tibco.bw.palette.cassandra.model.cassandra.Update;

import org.eclipse.jface.viewers.ArrayContentProvider;

/**
 * Content provider for Parameters input
 *
 */
public class UpdateInputParameterTableContentProvider extends ArrayContentProvider {
    @Override
    public Object[] getElements(final Object inputElement)
    {
        if (inputElement instanceof Update && ((Update)inputElement).getInputParameters() != null)
        {
            return ((Update) inputElement).getInputParameters().toArray();
        }
        return super.getElements(inputElement);
    }
}
