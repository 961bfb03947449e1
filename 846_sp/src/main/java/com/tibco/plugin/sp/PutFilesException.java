/*
 * Carries the per-file outcome of a multi-file put as an XML exception payload. The constructor
 * builds an empty element named after the schema element from SFTPPluginExceptionsLoader, passes
 * it through wrappInADocument and stores the result with setData. Callers then append one
 * SuccessfulFiles string per uploaded name and one FailedFiles node (Filename plus Error) per
 * failure.
 */
package com.tibco.plugin.sp;

import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiFactory;
import com.tibco.xml.datamodel.XiFactoryFactory;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.schema.SmElement;

public class PutFilesException extends SFTPException {
    static final ExpandedName XPUTFILESEXCEPTION = ExpandedName.makeName("PutFilesException");
    static final ExpandedName XSUCCESSFULFILES = ExpandedName.makeName("SuccessfulFiles");
    
    static final ExpandedName XFAILEDFILES = ExpandedName.makeName("FailedFiles");
    static final ExpandedName XERROR = ExpandedName.makeName("Error");
    static final ExpandedName XFILENAME = ExpandedName.makeName("Filename");

    static final ExpandedName XGETFILESEXCEPTION = ExpandedName.makeName("GetFilesException");
    
    /**
     * Set by the constructor before any add method can run, so addFailedFile and addSuccessFile
     * never find it null.
     */
    private XiNode exceptionData = null;
    private XiNode failFiles = null;
    
    public SmElement getExceptionType() {
        return SFTPPluginExceptionsLoader.getInstance().getPutFilesException();
    }
    
     private XiNode createPutErrorMessageElement()
    {
        XiFactory factory = XiFactoryFactory.newInstance();

        exceptionData = factory.createElement(getExceptionType().getExpandedName());

        return exceptionData;

    }
    
     private XiNode createErrorMessage()
    {
        
       
        exceptionData = createPutErrorMessageElement();
        XiNode exceptionDocument = wrappInADocument(exceptionData);
        return exceptionDocument;
    }
    
     /**
      * Builds a detached FailedFiles node but does not attach it; pass the result to
      * addFailedFile. Each call replaces the failFiles field, so that field holds only the latest
      * node.
      */
     public XiNode getFailedFile(String fileName, String error)
     {
         XiFactory factory = XiFactoryFactory.newInstance();
         failFiles = factory.createElement(XFAILEDFILES); 
         XiChild.appendString(failFiles, XFILENAME, fileName);
         XiChild.appendString(failFiles, XERROR, error);
         return failFiles;
     }
     
     public void addFailedFile(XiNode failedNode)
     {
         exceptionData.appendChild(failedNode);
     }
     
     /**
      * Each call appends another SuccessfulFiles child, so two successes give two sibling elements
      * in call order.
      */
     public void addSuccessFile(String fileName)
     {
         XiChild.appendString(exceptionData, XSUCCESSFULFILES, fileName);
     }

     @Override
    protected SmElement getExceptionElement()
    {
        return getExceptionType();
    }

    /**
     * Constructs a <code>PutFilesException</code> with the given
     * error code and an empty exception data element.
     * @param errorCode An error code
     */
    public PutFilesException(String errorCode)
    {
        super(errorCode);
        setData(createErrorMessage());
               
    }

    
    
}
