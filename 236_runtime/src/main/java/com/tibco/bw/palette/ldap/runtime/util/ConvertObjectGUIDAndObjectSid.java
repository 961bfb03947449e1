/*
 * Rewrites the binary objectSid and objectGUID values of an LDAP entry in place as readable
 * strings. The SID becomes "S-revision-authority-subauthorities" and the GUID becomes braced hex
 * groups. Both hex helpers pad each byte to two lowercase digits.
 */
package com.tibco.bw.palette.ldap.runtime.util;

import org.apache.directory.api.ldap.model.entry.Attribute;
import org.apache.directory.api.ldap.model.entry.Entry;

public final class ConvertObjectGUIDAndObjectSid {
	/**
	 * Byte 0 gives the revision, byte 1 the sub-authority count, and bytes 2 to 7 a big-endian
	 * authority, followed by four bytes per sub-authority. For example, 01 01 00 00 00 00 00 05 20
	 * 00 00 00 gives S-1-5-32.
	 */
	private static String getSIDasStringOfBytes(final byte[] sid) {
		String strSID = "";
		String rid = "";
		strSID = "S";
		final int version = sid[0];
		strSID = strSID + "-" + Integer.toString(version);
		for (int i = 2; i <= 7; i++) {
			rid = rid + byte2hex(sid[i]);
		}
		final long authority = Long.parseLong(rid, 16);
		strSID = strSID + "-" + Long.toString(authority);

		// sub-authorities are stored little-endian, four bytes each
		final int count = sid[1] & 0xFF;
		for (int i = 0; i < count; i++) {
			rid = "";
			// For sub-authority i this reads bytes 11+4i down to 8+4i, reversing them into
			// big-endian hex before parsing.
			for (int j = 11; j > 7; j--) {
				rid = rid + byte2hex(sid[j + i * 4]);
			}
			strSID = strSID + "-" + Long.parseLong(rid, 16);
		}
		return strSID;
	}

	private static String byte2hex(final byte b) {
		String ret = Integer.toHexString(b & 0xFF);
		if (ret.length() < 2) {
			ret = "0" + ret;
		}
		return ret;
	}

	/**
	 * Converts only the first value of each attribute, removing the binary value and adding the
	 * string, so the entry itself is changed.
	 */
	public static void convertObjectSidAndObjectGUID(final Entry entry)
			throws Exception {

		byte[] sidByte = null;
		byte[] GUIDByte = null;
		String sidString = null;
		String strGUID = "";
		String byteGUID = "";
		final Attribute objSid = entry.get("objectSid");

		if (objSid != null) {

			sidByte = objSid.get().getBytes();

			sidString = getSIDasStringOfBytes(sidByte);

			objSid.remove(sidByte);
			objSid.add(sidString);

		}

		final Attribute objGUID = entry.get("objectGUID");

		if (objGUID != null) {

			GUIDByte = objGUID.get().getBytes();

			for (int c = 0; c < GUIDByte.length; c++) {
				byteGUID += "\\" + AddLeadingZero(GUIDByte[c] & 0xFF);
			}

			// the first three GUID groups are stored little-endian
			strGUID = "{";

			// Needs at least 16 bytes. For example, bytes 00 to 0f give
			// {03020100-0504-0706-0809-0a0b0c0d0e0f}; the last two groups keep their byte order.
			strGUID += AddLeadingZero(GUIDByte[3] & 0xFF);
			strGUID += AddLeadingZero(GUIDByte[2] & 0xFF);
			strGUID += AddLeadingZero(GUIDByte[1] & 0xFF);
			strGUID += AddLeadingZero(GUIDByte[0] & 0xFF);
			strGUID += "-";

			strGUID += AddLeadingZero(GUIDByte[5] & 0xFF);
			strGUID += AddLeadingZero(GUIDByte[4] & 0xFF);
			strGUID += "-";
			strGUID += AddLeadingZero(GUIDByte[7] & 0xFF);
			strGUID += AddLeadingZero(GUIDByte[6] & 0xFF);
			strGUID += "-";

			strGUID += AddLeadingZero(GUIDByte[8] & 0xFF);
			strGUID += AddLeadingZero(GUIDByte[9] & 0xFF);
			strGUID += "-";
			strGUID += AddLeadingZero(GUIDByte[10] & 0xFF);
			strGUID += AddLeadingZero(GUIDByte[11] & 0xFF);
			strGUID += AddLeadingZero(GUIDByte[12] & 0xFF);
			strGUID += AddLeadingZero(GUIDByte[13] & 0xFF);
			strGUID += AddLeadingZero(GUIDByte[14] & 0xFF);
			strGUID += AddLeadingZero(GUIDByte[15] & 0xFF);
			strGUID += "}";

			objGUID.remove(GUIDByte);
			objGUID.add(strGUID);
		}
	}

	/**
	 * k is a masked byte in the range 0 to 255; values up to 0xF get a leading zero, so 10 gives
	 * "0a".
	 */
	private static String AddLeadingZero(final int k) {
		return (k <= 0xF) ? "0"
				+ Integer.toHexString(k) : Integer.toHexString(k);
	}
}
