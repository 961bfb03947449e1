/*
 * Satisfies the project validator contract by returning null for any source location.
 */
package com.tibco.bw.tools.migrator.v6.impl;

import com.tibco.bw.tools.migrator.IProjectValidator;

import java.util.List;

public class Bw6ProjectValidator implements IProjectValidator
{

    @Override
    public List<Exception> validate(String sourceProjectLocation)
    {
        return null;
    }
}
