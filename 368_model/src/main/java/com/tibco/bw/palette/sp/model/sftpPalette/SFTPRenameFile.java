/*
 * Model type for renaming a file; it adds no attributes beyond SFTPActivity.
 */
package com.tibco.bw.palette.sp.model.sftpPalette;

public interface SFTPRenameFile extends SFTPActivity {

}
