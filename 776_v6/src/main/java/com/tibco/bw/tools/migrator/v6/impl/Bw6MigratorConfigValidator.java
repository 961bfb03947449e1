/*
 * Checks a migrator configuration and collects every problem found instead of stopping at the
 * first one, returning an empty list when the configuration passes. The target directory must be
 * named and must either exist as a directory or be creatable, so validation can create directories
 * on disk as a side effect. The source directory set must be non-null and non-empty, but its
 * entries are not checked.
 */
package com.tibco.bw.tools.migrator.v6.impl;

import com.tibco.bw.tools.migrator.v6.IBw6MigratorConfigValidator;
import com.tibco.bw.tools.migrator.v6.IBw6MigratorConfiguration;
import com.tibco.bw.tools.migrator.v6.Messages;
import com.tibco.bw.tools.migrator.v6.exceptions.InvalidBw6ProjectLocationException;
import com.tibco.bw.tools.migrator.v6.exceptions.NoBw5ProjectLocationSpecifiedException;
import com.tibco.bw.tools.migrator.v6.exceptions.NoBw6ProjectLocationSpecifiedException;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class Bw6MigratorConfigValidator implements IBw6MigratorConfigValidator {

    /* (non-Javadoc)
     * @see com.tibco.bw.tools.migrator.v6.IBw6MigratorConfigValidator#validate(com.tibco.bw.tools.migrator.v6.IBw6MigratorConfiguration)
     */
    @Override
    public List<Exception> validate(IBw6MigratorConfiguration config) {
        final List<Exception> exceptions = new LinkedList<Exception>();

        final String bw6ProjectDir = config.getTargetProjectDir();
        if (bw6ProjectDir == null || bw6ProjectDir.equals("")) {
            exceptions.add(new NoBw6ProjectLocationSpecifiedException(Messages.getString("Bw6MigratorConfigValidator.exception.message.noBw6ProjectLocation")));
        } else {
            // A path that names an existing regular file fails isDirectoryPathExists, and mkdirs
            // then returns false, so it is reported as an invalid location rather than accepted.
            if (!isDirectoryPathExists(bw6ProjectDir)) {
                // A SecurityException from mkdirs lands in the catch and is reported the same way
                // as a failed creation.
                try {
                    if (!new File(bw6ProjectDir).mkdirs()) {
                        exceptions.add(new InvalidBw6ProjectLocationException(Messages.getString("Bw6MigratorConfigValidator.exception.message.invalidBw6ProjectLocation")));
                    }
                } catch (final Exception e) {
                    exceptions.add(new InvalidBw6ProjectLocationException(Messages.getString("Bw6MigratorConfigValidator.exception.message.invalidBw6ProjectLocation")));
                }
            }
        }

        // Checked even when the target check failed, so both kinds of error can come back
        // together, with the target error first.
        final Set<String> bw5ProjectDirs = config.getSourceProjectDirs();
        if (bw5ProjectDirs == null || bw5ProjectDirs.size() == 0) {
            exceptions.add(new NoBw5ProjectLocationSpecifiedException(Messages.getString("Bw6MigratorConfigValidator.exception.message.noBw5ProjectLocation")));
        }

        return exceptions;
    }

    private boolean isDirectoryPathExists(String path) {
        final File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            return true;
        }
        return false;
    }
}
