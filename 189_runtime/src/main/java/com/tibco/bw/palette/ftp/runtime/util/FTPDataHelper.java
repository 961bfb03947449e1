/*
 * Reads the text of named child elements from an input node, with one public accessor per input
 * field. Every accessor delegates to a single lookup that finds the first child element with that
 * name and returns its string value, or null when no such child exists. Two accessors read the
 * same Data element: one returns it as text and the other Base64-decodes it into bytes. Nothing is
 * cached, so each call looks the element up again.
 */
package com.tibco.bw.palette.ftp.runtime.util;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.bridgekit.xs.simple.Base64Codec;

public class FTPDataHelper {

	public static<N> String getRemoteDirName(N input, ProcessingContext<N> pcx) {
		return getChildElementStringValue("RemoteDirName", input, pcx);
	}

	public static<N> String getEncoding(N input, ProcessingContext<N> pcx) {
		return getChildElementStringValue("Encoding", input, pcx);
	}

	public static<N> String getNewDefaultDir(N input, ProcessingContext<N> pcx) {
		return getChildElementStringValue("NewDefaultDir", input, pcx);
	}

	public static<N> String getOldRemoteDir(N input, ProcessingContext<N> pcx) {
		return getChildElementStringValue("OldRemoteDirectory", input, pcx);
	}

	public static<N> String getRemoteDir(N input, ProcessingContext<N> pcx) {
		return getChildElementStringValue("RemoteDirectory", input, pcx);
	}

	public static<N> String getRemoteFileName(N input, ProcessingContext<N> pcx) {
		return getChildElementStringValue("RemoteFileName", input, pcx);
	}

	public static<N> String getOldRemoteFile(N input, ProcessingContext<N> pcx) {
		return getChildElementStringValue("OldRemoteFileName", input, pcx);
	}

	public static<N> String getNewRemoteDir(N input, ProcessingContext<N> pcx) {
		return getChildElementStringValue("NewRemoteDirectory", input, pcx);
	}

	public static<N> String getNewRemoteFile(N input, ProcessingContext<N> pcx) {
		return getChildElementStringValue("NewRemoteFileName", input, pcx);
	}

	public static<N> String getParentDir(N input, ProcessingContext<N> pcx) {
		return getChildElementStringValue("ParentRemoteDirectory", input, pcx);
	}

	public static<N> String getDirectory(N input, ProcessingContext<N> pcx) {
		return getChildElementStringValue("Directory", input, pcx);
	}

	public static<N> String getDirParams(N input, ProcessingContext<N> pcx) {
		return getChildElementStringValue("DirParameters", input, pcx);
	}

	public static<N> String getUserName(N input, ProcessingContext<N> pcx) {
		return getChildElementStringValue("UserName", input, pcx);
	}

	public static<N> String getPassword(N input, ProcessingContext<N> pcx) {
		return getChildElementStringValue("Password", input, pcx);
	}

	public static<N> String getHost(N input, ProcessingContext<N> pcx) {
		return getChildElementStringValue("Host", input, pcx);
	}

	/**
	 * Port comes back as the raw element text, so parsing it into a number and handling a
	 * malformed value falls to the caller.
	 */
	public static<N> String getPort(N input, ProcessingContext<N> pcx) {
		return getChildElementStringValue("Port", input, pcx);
	}
	
	public static<N> String getRemoteSiteCMD(N input, ProcessingContext<N> pcx) {
		return getChildElementStringValue("RemoteSITECommand", input, pcx);
	}

	public static<N> String getValidReturnCodes(N input, ProcessingContext<N> pcx) {
		return getChildElementStringValue("ValidReturnCodes", input, pcx);
	}

	public static<N> String getRemoteCMD(N input, ProcessingContext<N> pcx) {
		return getChildElementStringValue("RemoteCommand", input, pcx);
	}

	public static<N> String getCMDItems(N input, ProcessingContext<N> pcx) {
		return getChildElementStringValue("CommandItems", input, pcx);
	}

	/**
	 * Timeout is likewise returned as unparsed text; converting it and rejecting bad values is up
	 * to the caller.
	 */
	public static<N> String getTimeout(N input, ProcessingContext<N> pcx) {
		return getChildElementStringValue("Timeout", input, pcx);
	}

	public static<N> String getLocalFileName(N input, ProcessingContext<N> pcx) {
		return getChildElementStringValue("LocalFileName", input, pcx);
	}

	/**
	 * The Data text is treated as Base64, so text encoded that way yields its original bytes; when
	 * Data is missing, the decoder receives null.
	 */
	public static<N> byte[] getBinaryData(N input, ProcessingContext<N> pcx) {
		String strConnection = getChildElementStringValue("Data", input, pcx);
		return Base64Codec.decodeBase64(strConnection);
	}	
	
	/**
	 * Reads the same Data element as getBinaryData but returns its text undecoded, for content
	 * carried as characters.
	 */
	public static<N> String getStringData(N input, ProcessingContext<N> pcx) {
		return getChildElementStringValue("Data", input, pcx);
	}

	/**
	 * Only the first matching child counts, so repeated elements after it are ignored. An element
	 * that is present but empty yields an empty string rather than null, which lets callers tell a
	 * blank field from a missing one.
	 */
	private static<N> String getChildElementStringValue(String elementName,
			N input, ProcessingContext<N> pcx) {
		Model<N> model = pcx.getModel();
		N node = model.getFirstChildElementByName(input, null,
				elementName);
		String value = null;
		// The null check keeps a missing element from reaching getStringValue and turns it into a
		// null result instead.
		if (node != null) {
			value = model.getStringValue(node);
		}
		return value;
	}
}
