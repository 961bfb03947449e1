package com.tibco.bw.sharedresource.http.impl.mime;

import com.tibco.bw.sharedresource.http.api.mime.IFilePolicyReader;

/**
 * {@link FilePolicyReader} is a implementation of {@link IFilePolicyReader}, which provides property for writting in file preference for
 * the content of a single <code>MimePart</code>.
 * 
 */
public class FilePolicyReader implements IFilePolicyReader {

  /**
   * Always true: having a policy object at all means write-to-file is on.
   */
  private final boolean isEnabled;
  private final String directory;
  private final boolean createNonExistingDirectories;
  private final long thresholdDataSize;
  /**
   * Package-private and mutable, unlike the final settings. It is the only state that changes
   * after construction.
   */
  String suggestedFileName;

  /**
   * Constructs a <code>FilePolicyReader</code>
   * 
   * @param directory
   *          -- The directory to write file.
   * @param createNonExistingDirectories
   *          true to create directories that do not exist.
   * @param thresholdDataSize
   *          -- The threshold limit of the data size above which data will be stored in file on disk.
   */
  public FilePolicyReader( String directory, boolean createNonExistingDirectories, long thresholdDataSize ) {
    isEnabled = true;
    this.directory = directory;
    this.createNonExistingDirectories = createNonExistingDirectories;
    this.thresholdDataSize = thresholdDataSize;
  }

  public boolean isWriteToFileEnabled() {
    return isEnabled;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getWriteToFileDir() {
    return directory;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean createNonExistingDirs() {
    return createNonExistingDirectories;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public long getWriteToFileLimit() {
    // Returned as given. No range check is made, so zero or negative values pass through
    // unchanged.
    return thresholdDataSize;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getSuggestedFileName() {
    return suggestedFileName;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setSuggestedFileName( String suggestedFileName ) {
    this.suggestedFileName = suggestedFileName;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setSuggestedFileExtension( String strSuggestedFileExtension ) {
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getSuggestedFileExtension() {
    // Extensions are ignored here: the setter discards its argument and this always returns null.
    // NonMimeFilePolicyReader overrides both.
    return null;
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public boolean getWriteNonMimeData() {
    // Always false for this policy. NonMimeFilePolicyReader returns true by default.
    return false;
  }
}
