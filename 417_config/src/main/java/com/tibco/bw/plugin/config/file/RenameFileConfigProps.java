/*
 * Adds nothing, so rename uses every copy-file key with the same values.
 */
package com.tibco.bw.plugin.config.file;

public interface RenameFileConfigProps extends CopyFileConfigProps
{
}
