/*
 * Records the name and byte count of one transferred file. ASCII and BINARY are marker instances
 * with neither value set.
 */
package com.tibco.plugin.sp;

public class SFTPTransferType {
    String name;
    int    size;
    
	public static SFTPTransferType ASCII = new SFTPTransferType();
	public static SFTPTransferType BINARY = new SFTPTransferType();
    static String ASCII_CHAR = "A";
    /**
     * Single-letter codes for the two transfer modes.
     */
    static String BINARY_CHAR = "I";
    
	private SFTPTransferType(){
	}
	public SFTPTransferType(String fname, int fsize){
		name = fname;
		size = fsize;
	}
	public String getFilename(){
		return name;
	}
	public int getTransferSize(){
		return size;
	}
	public void setTransferSize(int asize){
		size = asize;
	}
}
