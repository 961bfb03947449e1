/*
 * Settings for writing content to files: an enable flag, a directory, creation of missing
 * directories, a size limit, non-MIME data handling, and a suggested name and extension.
 */
package com.tibco.bw.sharedresource.http.api.mime;

public interface IFilePolicyReader {

	public boolean isWriteToFileEnabled();

	public String getWriteToFileDir();

	public boolean createNonExistingDirs();

	public long getWriteToFileLimit();

	public boolean getWriteNonMimeData();

	public String getSuggestedFileName();

	public void setSuggestedFileName(String fileName);

	public String getSuggestedFileExtension();

	public void setSuggestedFileExtension(String ext);
}
