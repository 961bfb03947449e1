package com.tibco.bw.palette.ftp.runtime.primitive;

/**
 * ASCII and BINARY are compared by identity. ASCII_CHAR "A" and BINARY_CHAR "I" are the FTP TYPE
 * codes.
 */
public class FTPTransferType {

	public static FTPTransferType ASCII = new FTPTransferType();
    public static FTPTransferType BINARY = new FTPTransferType();
    static String ASCII_CHAR = "A";
    static String BINARY_CHAR = "I";
    String name;
    int size;
    
    /*
     * Constructor.
     * This is here to prevent people creating their own types
     */
    private FTPTransferType()
    {
    }
    
    
    /**
     * Creates a transfer type carrying a file name and a transfer size.
     */
    public FTPTransferType(String fname, int fsize)
    {
    	name = fname;
    	size = fsize;
    }

    public String getFilename()
    {
    	return name;
    }
    
    public int getTransferSize()
    {
    	return size;
    }
	
    public void setTransferSize(int asize)
    {
    	size = asize;
    }

}
