/*
 * Carries an error as a checked exception, either as an error code with format arguments or as a
 * localized message with its own error text. It can also be built as a copy of another instance or
 * from a runtime exception. A group string records the class name of the exception it came from.
 */
package com.tibco.bw.palette.fileplugin.fault;

import com.tibco.neo.localized.LocalizedMessage;

public  class  FAException extends Exception{
	
	String errorCode;
	Object[] errorArgs;
	String message;
	
	
	String m_DetailedMessage=null;
	/**
	 * Defaults to the simple class name. The copy constructor and the RuntimeException constructor
	 * replace it with the fully qualified name of the source's class, not the source's own group.
	 */
	String group=FAException.class.getSimpleName();
	
	
	public void setLocalisedMessage(LocalizedMessage p_LocalizedMessage){
		lmsg=p_LocalizedMessage;
	}
	
	public LocalizedMessage getLocalisedMessage(){
		return lmsg;
	}
	
	private LocalizedMessage lmsg;

	public FAException(String errorCode, Object ... errorArgs) {
		super(errorCode);
		this.errorCode = errorCode;
		this.errorArgs = errorArgs;
	
	}
	
	public FAException(LocalizedMessage message,String errorMessage){
		super(message.getMessage());
		lmsg = message;
		this.message=errorMessage;
	}
	

	public FAException(){
		// The String cast selects the code-and-arguments constructor, so errorCode is null and
		// errorArgs is an empty array.
		this((String)null);
	}
	
	public FAException(FAException exp){
		super(exp.getMessage());
		errorCode = exp.getErrorCode();
		errorArgs = exp.getErrorArgs();
		message = exp.message;
		lmsg = exp.getLocalisedMessage();
		group = getGroup(exp);
		}

	public FAException(RuntimeException exp){
		super( exp.getMessage() );
		group = getGroup( exp );
	}	
	
	public String getErrorCode() {
		return errorCode;
	}

	public Object[] getErrorArgs() {
		return errorArgs;
	}
	
	
	/**
	 * Returns only the text passed as errorMessage to the LocalizedMessage constructor; a copy keeps
	 * the source's text, and after any other constructor this is null.
	 */
	@Override
	public String getMessage(){
		return message;
	}
	
	public void append(String p_message){
		if (p_message==null)
			return;
		m_DetailedMessage = (m_DetailedMessage == null)?p_message:(m_DetailedMessage+p_message);
	}
	
	public String getExceptionGroup(){
		return group;
	}
	
	public String getGroup(Exception e){
		String sGroup = e.getClass().getName();
		return sGroup;
	}
}
