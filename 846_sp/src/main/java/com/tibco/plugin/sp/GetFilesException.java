/*
 * Exception for a get-files operation whose XML data holds one element per file. The constructor
 * creates that root element from the loader's schema type, keeps it in exceptionData, and stores
 * it wrapped in a document with setData. Callers then add successful names with addSuccessFile. A
 * failed file is built with getFailedFile and attached with addFailedFile.
 */
package com.tibco.plugin.sp;

import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiFactoryFactory;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.schema.SmElement;

public class GetFilesException extends SFTPException {
	
	static final ExpandedName XPUTFILESEXCEPTION = ExpandedName.makeName("PutFilesException");
	static final ExpandedName XSUCCESSFULFILES = ExpandedName.makeName("SuccessfulFiles");
	static final ExpandedName XFAILEDFILES = ExpandedName.makeName("FailedFiles");
	static final ExpandedName XERROR = ExpandedName.makeName("Error");
	static final ExpandedName XFILENAME = ExpandedName.makeName("Filename");
	static final ExpandedName XGETFILESEXCEPTION = ExpandedName.makeName("GetFilesException");
	
	
	
	/**
	 * Set during construction by createGetErrorMessageElement; addFailedFile and addSuccessFile
	 * append under this element.
	 */
	private XiNode exceptionData = null;
	private XiNode failFiles = null;

	public SmElement getExceptionType() {
		return SFTPPluginExceptionsLoader.getInstance().getGetFilesException();
	}
	
	
	private XiNode createGetErrorMessageElement() {
		exceptionData = XiFactoryFactory.newInstance().createElement(getExceptionType().getExpandedName());
		return exceptionData;
	
	}
	
	/**
	 * Builds a separate FailedFiles element with Filename and Error children, which is attached
	 * only once it is passed to addFailedFile. Each call overwrites the failFiles field.
	 */
	public XiNode getFailedFile(String fileName, String error) {
		failFiles = XiFactoryFactory.newInstance().createElement(XFAILEDFILES);
		XiChild.appendString(failFiles, XFILENAME, fileName);
		XiChild.appendString(failFiles, XERROR, error);
		return failFiles;
	}

	public void addFailedFile(XiNode failFiles) {
		exceptionData.appendChild(failFiles);
	}
	
	/**
	 * Each call appends another SuccessfulFiles child that holds one file name.
	 */
	public void addSuccessFile(String fileName) {
		XiChild.appendString(exceptionData, XSUCCESSFULFILES, fileName);
	}

	
	private XiNode createErrorMessage() {
		XiNode exceptionData = createGetErrorMessageElement();
		XiNode exceptionDocument = wrappInADocument( exceptionData);
		return exceptionDocument;
	}
	
	
	protected SmElement getExceptionElement() {
		return getExceptionType();
	}

	public GetFilesException(String errorCode) {
		super(errorCode);
		setData(createErrorMessage());
	}
}
