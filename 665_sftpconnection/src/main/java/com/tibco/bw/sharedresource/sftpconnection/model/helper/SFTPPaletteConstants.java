package com.tibco.bw.sharedresource.sftpconnection.model.helper;

import javax.xml.namespace.QName;

/**
 * Constants of the SFTP connection shared resource's design.
 */
public interface SFTPPaletteConstants {

	/**
	 * Type of the shared resource, as its runtime factory names it.
	 */
	public final static QName TCP_CONNECTION_QNAME = new QName("http://ns.tibco.com/bw/palette/sftpconnection", "sftpconnection"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Encodings offered for remote file names; those that the JVM does not support are left out.
	 */
	public final static String[] REMOTE_ENCODING = { "UTF-8", "ISO-8859-1", "US-ASCII", "UTF-16", "windows-1252", "Shift_JIS", "EUC-JP", "EUC-KR", "GBK", "Big5" }; //$NON-NLS-1$
}
