package com.tibco.bw.odata.client;

/**
 * Status with a severity, code, message and optional result.
 */
public interface IODataStatus {
	
    /**
     * OK is zero and the other severities are separate bits (0x01, 0x02, 0x04, 0x08), so several
     * can be combined in one mask and tested with a bitwise AND.
     */
    public static final int OK = 0x00;

    /**
     * Constant describing an information status.
     * <p>
     * The value of this constant is <code>0x01</code>.
     * </p>
     */
    public static final int INFO = 0x01;

    /**
     * Constant describing an warning status.
     * <p>
     * The value of this constant is <code>0x02</code>.
     * </p>
     */
    public static final int WARNING = 0x02;

    /**
     * Constant describing an error status.
     * <p>
     * The value of this constant is <code>0x04</code>.
     * </p>
     */
    public static final int ERROR = 0x04;

    /**
     * Constant describing a cancel status.
     * <p>
     * The value of this constant is <code>0x08</code>.
     * </p>
     */
    public static final int CANCEL = 0x08;

	
	  /**
     * Returns the result associated with this status.
     * 
     * @return the optional result value, or <code>null</code> if none
     */
    Object getResult();
    
    /**
     * Sets the result associated with this status.
     * 
     * @param result
     *            the optional result value, or <code>null</code> if none
     */
    void setResult(Object result);
    public int getCode();
    
	public Throwable getException();
    
    public String getMessage();
    
    public void setMessage(String message);
    public String getPlugin();
    
	public int getSeverity();
	public boolean isOK();
}
