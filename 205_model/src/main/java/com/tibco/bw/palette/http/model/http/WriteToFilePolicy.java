package com.tibco.bw.palette.http.model.http;

import com.tibco.bw.model.bwproperty.ModulePropertyBindable;

/**
 * A representation of the model object '<em><b>Write To File Policy</b></em>'.
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.http.model.http.WriteToFilePolicy#getDirectory <em>Directory</em>}</li>
 *   <li>{@link com.tibco.bw.palette.http.model.http.WriteToFilePolicy#isCreateNonExistingDirectories <em>Create Non Existing Directories</em>}</li>
 *   <li>{@link com.tibco.bw.palette.http.model.http.WriteToFilePolicy#getThresholdDataSize <em>Threshold Data Size</em>}</li>
 *   <li>{@link com.tibco.bw.palette.http.model.http.WriteToFilePolicy#isWriteNonMIMEElements <em>Write Non MIME Elements</em>}</li>
 * </ul>
 */
public interface WriteToFilePolicy extends ModulePropertyBindable {
    /**
	 * Returns the value of the '<em><b>Directory</b></em>' attribute.
	 * @return the value of the '<em>Directory</em>' attribute.
	 * @see #setDirectory(String)
	 */
    String getDirectory();

    /**
	 * Sets the value of the '{@link com.tibco.bw.palette.http.model.http.WriteToFilePolicy#getDirectory <em>Directory</em>}' attribute.
	 * @param value the new value of the '<em>Directory</em>' attribute.
	 * @see #getDirectory()
	 */
    void setDirectory(String value);

    /**
	 * Returns the value of the '<em><b>Create Non Existing Directories</b></em>' attribute.
	 * @return the value of the '<em>Create Non Existing Directories</em>' attribute.
	 * @see #setCreateNonExistingDirectories(boolean)
	 */
    boolean isCreateNonExistingDirectories();

    /**
	 * Sets the value of the '{@link com.tibco.bw.palette.http.model.http.WriteToFilePolicy#isCreateNonExistingDirectories <em>Create Non Existing Directories</em>}' attribute.
	 * @param value the new value of the '<em>Create Non Existing Directories</em>' attribute.
	 * @see #isCreateNonExistingDirectories()
	 */
    void setCreateNonExistingDirectories(boolean value);

    /**
	 * Returns the value of the '<em><b>Threshold Data Size</b></em>' attribute.
	 * @return the value of the '<em>Threshold Data Size</em>' attribute.
	 * @see #setThresholdDataSize(long)
	 */
    long getThresholdDataSize();

    /**
	 * Sets the value of the '{@link com.tibco.bw.palette.http.model.http.WriteToFilePolicy#getThresholdDataSize <em>Threshold Data Size</em>}' attribute.
	 * @param value the new value of the '<em>Threshold Data Size</em>' attribute.
	 * @see #getThresholdDataSize()
	 */
    void setThresholdDataSize(long value);

    /**
	 * Returns the value of the '<em><b>Write Non MIME Elements</b></em>' attribute.
	 * @return the value of the '<em>Write Non MIME Elements</em>' attribute.
	 * @see #setWriteNonMIMEElements(boolean)
	 */
    boolean isWriteNonMIMEElements();

    /**
	 * Sets the value of the '{@link com.tibco.bw.palette.http.model.http.WriteToFilePolicy#isWriteNonMIMEElements <em>Write Non MIME Elements</em>}' attribute.
	 * @param value the new value of the '<em>Write Non MIME Elements</em>' attribute.
	 * @see #isWriteNonMIMEElements()
	 */
    void setWriteNonMIMEElements(boolean value);

} // WriteToFilePolicy
