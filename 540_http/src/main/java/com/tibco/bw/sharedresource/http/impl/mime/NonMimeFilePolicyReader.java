package com.tibco.bw.sharedresource.http.impl.mime;

/**
 * {@link NonMimeFilePolicyReader} is a {@link FilePolicyReader} that also writes non-MIME data to file and applies a suggested
 * file extension.
 * 
 */
public class NonMimeFilePolicyReader extends FilePolicyReader {
  
  public String suggestedFileExtension;
  /**
   * Public and true by default, so callers can switch non-MIME writing off directly.
   */
  public boolean writeNonMimeData = true; 
  
  public NonMimeFilePolicyReader(String strDirectory, boolean isCreateNonExistingDirectories, long lThresholdDataSize) {
    super(strDirectory,isCreateNonExistingDirectories, lThresholdDataSize );
    suggestedFileExtension = null;
  }
  /**
   * {@inheritDoc}
   */
  @Override
  public String getSuggestedFileExtension() {
    return suggestedFileExtension;
  }
  /**
   * {@inheritDoc}
   */
  @Override
  public void setSuggestedFileExtension(String strSuggestedFileExtension) {
    // A null extension is ignored and keeps any earlier value. Otherwise a dot is prepended, so
    // "xml" becomes ".xml" and ".xml" becomes "..xml".
    if(strSuggestedFileExtension!=null) {
      this.suggestedFileExtension = "."+strSuggestedFileExtension;
    }
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public boolean getWriteNonMimeData() {
    return writeNonMimeData;
  }

}
