/*
 * Holds the element names that the SFTP providers use to find child elements under configuration
 * nodes. Each one is built with ExpandedName.makeName from a single local name, with no namespace
 * argument. Names must match the element names exactly, including case, as the lower-case logout
 * and NLST show.
 */
package com.tibco.bw.plugin.config.impl.sp;

import com.tibco.xml.data.primitive.ExpandedName;

public interface SFTPExpandedNameConstants 
{
	public static final ExpandedName XHOST = ExpandedName.makeName("Host");
	public static final ExpandedName XPORT = ExpandedName.makeName("Port");
	public static final ExpandedName XUSER = ExpandedName.makeName("UserName");
	public static final ExpandedName XPASSWORD = ExpandedName.makeName("Password");
	public static final ExpandedName XTIMEOUT = ExpandedName.makeName("Timeout");
	public static final ExpandedName PRIVATEKEYVERIFICATION = ExpandedName.makeName("PrivKeyVerification");
	public static final ExpandedName XPRIVKEY = ExpandedName.makeName("PrivKey");
	public static final ExpandedName XPRIVKEYPASS = ExpandedName.makeName("PrivKeyPass");
	/**
	 * The element name differs from the constant name; SFTPCommonConfigPropsProvider reads string
	 * code 13 from it.
	 */
	public static final ExpandedName XSFTPCONNECTION = ExpandedName.makeName("SharedUserData");
	public static final ExpandedName XSTRICTHOSTKEYCHECK = ExpandedName.makeName("StrictHostkeyCheck");
	public static final ExpandedName XHOSTPUBKEY = ExpandedName.makeName("HostPubKey");
	public static final ExpandedName XLOGOUT = ExpandedName.makeName("logout");
	public static final ExpandedName XNLST = ExpandedName.makeName("NLST");
	/**
	 * Get and Put both read the process-data, binary, overwrite and timestamp flags, but under
	 * partly different codes: binary, for example, is 16 in Get and 15 in Put.
	 */
	public static final ExpandedName XUSE_PROCESS_DATA = ExpandedName.makeName("useProcessData");
	public static final ExpandedName XBINARY = ExpandedName.makeName("isBinary");
	public static final ExpandedName XOVERWRITE = ExpandedName.makeName("Overwrite");
	public static final ExpandedName XAPPEND = ExpandedName.makeName("Append");
	public static final ExpandedName XPERSIST_TIMESTAMP = ExpandedName.makeName("persistTimestamp");
	public static final ExpandedName XINCLUDESUBFOLDERS = ExpandedName.makeName("includeSubDir");
	
}
