package com.tibco.bw.palette.file.model.file;

/**
 * A representation of the model object '<em><b>Write File</b></em>'.
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.file.model.file.WriteFile#isAppend <em>Append</em>}</li>
 *   <li>{@link com.tibco.bw.palette.file.model.file.WriteFile#isCreateMissingDirectories <em>Create Missing Directories</em>}</li>
 *   <li>{@link com.tibco.bw.palette.file.model.file.WriteFile#getEncoding <em>Encoding</em>}</li>
 *   <li>{@link com.tibco.bw.palette.file.model.file.WriteFile#getCompressFile <em>Compress File</em>}</li>
 *   <li>{@link com.tibco.bw.palette.file.model.file.WriteFile#getFileName <em>File Name</em>}</li>
 * </ul>
 */
public interface WriteFile extends CommanClass{
	/**
	 * Returns the value of the '<em><b>Append</b></em>' attribute.
	 * @return the value of the '<em>Append</em>' attribute.
	 * @see #setAppend(boolean)
	 */
	boolean isAppend();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.file.model.file.WriteFile#isAppend <em>Append</em>}' attribute.
	 * @param value the new value of the '<em>Append</em>' attribute.
	 * @see #isAppend()
	 */
	void setAppend(boolean value);

	/**
	 * Returns the value of the '<em><b>Create Missing Directories</b></em>' attribute.
	 * @return the value of the '<em>Create Missing Directories</em>' attribute.
	 * @see #setCreateMissingDirectories(boolean)
	 */
	boolean isCreateMissingDirectories();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.file.model.file.WriteFile#isCreateMissingDirectories <em>Create Missing Directories</em>}' attribute.
	 * @param value the new value of the '<em>Create Missing Directories</em>' attribute.
	 * @see #isCreateMissingDirectories()
	 */
	void setCreateMissingDirectories(boolean value);

	/**
	 * Returns the value of the '<em><b>Encoding</b></em>' attribute.
	 * @return the value of the '<em>Encoding</em>' attribute.
	 * @see #setEncoding(String)
	 */
	String getEncoding();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.file.model.file.WriteFile#getEncoding <em>Encoding</em>}' attribute.
	 * @param value the new value of the '<em>Encoding</em>' attribute.
	 * @see #getEncoding()
	 */
	void setEncoding(String value);

	/**
	 * Returns the value of the '<em><b>Compress File</b></em>' attribute.
	 * @return the value of the '<em>Compress File</em>' attribute.
	 * @see #setCompressFile(String)
	 */
	String getCompressFile();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.file.model.file.WriteFile#getCompressFile <em>Compress File</em>}' attribute.
	 * @param value the new value of the '<em>Compress File</em>' attribute.
	 * @see #getCompressFile()
	 */
	void setCompressFile(String value);

	/**
	 * Returns the value of the '<em><b>File Name</b></em>' attribute.
	 * @return the value of the '<em>File Name</em>' attribute.
	 * @see #setFileName(String)
	 */
	String getFileName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.file.model.file.WriteFile#getFileName <em>File Name</em>}' attribute.
	 * @param value the new value of the '<em>File Name</em>' attribute.
	 * @see #getFileName()
	 */
	void setFileName(String value);

} // WriteFile
