/*
 * IOException for MIME attachment handling that also keeps the causing exception in its own field.
 * getWrappedException returns it and setWrappedException replaces it.
 */
package com.tibco.bw.palette.http.runtime.exceptions;

import java.io.IOException;

public class MimeAttachmentException extends IOException{
    
    String message;
    private Exception ex = null;
    
    public MimeAttachmentException(){
        
    }

    public MimeAttachmentException(String message) {
        super(message);
    }
    
    public MimeAttachmentException(String message, Exception e) {
        super(message,e);
        ex = e;
    }
    
    /**
     * The IOException's toString becomes the message. The exception itself is kept only in the
     * wrapped field, not passed as the cause.
     */
    public MimeAttachmentException(IOException e) {
        super(e.toString());
        ex = e;
    }
    
    /*Get the wrapped exception*/
    public Exception getWrappedException(){
        return ex;
    }
    
    /*Set the wrapped exception*/
    public void setWrappedException(Exception _ex){
        ex = _ex;
    }
}
