package com.tibco.bw.palette.sp.runtime.primitive;

/**
 * Sizes are in bytes, as long as the files. ASCII and BINARY are compared by identity. A record made with a file name and size reports one
 * file transferred.
 */
public class SFTPTransferType {

	public static SFTPTransferType ASCII = new SFTPTransferType();

	public static SFTPTransferType BINARY = new SFTPTransferType();

	String name;

	long size;

	private SFTPTransferType() {
	}

	public SFTPTransferType(String fname, long fsize) {
		name = fname;
		size = fsize;
	}

	public String getFilename() {
		return name;
	}

	public long getTransferSize() {
		return size;
	}

	public void setTransferSize(long asize) {
		size = asize;
	}
}
