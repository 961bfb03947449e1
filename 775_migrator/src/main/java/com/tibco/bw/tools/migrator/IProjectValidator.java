package com.tibco.bw.tools.migrator;

import java.util.List;

/**
 * This interface is used to do BW project validation. Different implementation of this interface will do
 * validation for different versions of BW projects.
 *
 */
public interface IProjectValidator {

    /**
     * Returns the problems found as a list instead of throwing them.
     */
    List<Exception> validate(String projectDir);
}
