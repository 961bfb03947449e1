/*
 * Utility helpers for the persistence layer that turn values into the flat forms the code stores
 * and back again. They join and split comma-separated strings, write string maps as UTF-8
 * key=value lines and parse them, and zlib-compress UTF-8 text. Several overloads make lowercase
 * hex MD5 digests over concatenated identifier fields. If the digest fails, each overload returns
 * the plain concatenation instead and logs only when the static logger is set.
 */
package com.tibco.bw.thor.management.persistence.rdbms;

import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.EarFile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;
import java.util.StringTokenizer;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

import org.slf4j.Logger;

public class DBUtils {

	public static enum TableNames {
		Machine, BWAgent, BWTeaAgent, Domain, DomainConfig, Server, ApplicationNodeStatus, ApplicationNodeConfig, Application, Properties, AppInstance, AppSpace, EARFile, CommandHistory, InstalledSoftware, BWProcess, BWServiceReference, Binding, ActivityLoggingStats, ProcessInstanceLoggingStats, TransitionLoggingStats, Profiles
	}

	/**
	 * Stays null unless set from outside; every hash overload checks it before logging, so a
	 * failure goes unlogged while it is null.
	 */
	static Logger logger = null;
	
	
	
	public static final String POSTGRES_DUP_SQLSTATE="23505";
	
	public static final String SQLSERVER_DUP_SQLSTATE="23500";

	/**
	 * StringTokenizer drops empty tokens and keeps spaces, so "a,,b" gives [a, b] and "a, b" gives
	 * ["a", " b"]; null input gives an empty list.
	 */
	public static Collection<String> stringToCollection(String detail) {
		Collection<String> details = new ArrayList<String>();
		if (detail != null) {
			StringTokenizer tokenizer = new StringTokenizer(detail, ",");
			while (tokenizer.hasMoreTokens()) {
				details.add(tokenizer.nextToken());
			}
			return details;

		}
		return details;

	}

	/**
	 * Nothing is escaped, so a round trip through stringToCollection keeps only elements that are
	 * non-empty and contain no comma; a null collection throws NullPointerException.
	 */
	public static String collectionToString(Collection<String> details) {
		StringBuffer detail = new StringBuffer();
		Iterator<String> itr = details.iterator();
		while (itr.hasNext()) {
			detail.append(itr.next());
			if (itr.hasNext())
				detail.append(",");
		}
		return detail.toString();
	}

	/**
	 * Entries are written in the map's iteration order with no escaping, so toMap restores them
	 * only when keys have no '=' and values have no line break.
	 */
	public static byte[] toBytes(Map<String, String> map) {
		StringBuilder sb = new StringBuilder();
		Iterator<Map.Entry<String, String>> itr = map.entrySet().iterator();
		while (itr.hasNext()) {
			Map.Entry<String, String> entry = itr.next();
			sb.append(entry.getKey()).append("=").append(entry.getValue()).append("\n");
		}

		return sb.toString().getBytes(Charset.forName("UTF-8"));
	}

	public static Map<String, String> toMap(byte[] bytes) {
		Map<String, String> map = new HashMap<String, String>();
		if (bytes != null) {
			Scanner scanner = new Scanner(new ByteArrayInputStream(bytes), "UTF-8");
			while (scanner.hasNextLine()) {
				// Limit 2 splits at the first '=' only, so "a=b=c" becomes key "a" with value
				// "b=c"; lines with no '=' are skipped.
				String[] arr = scanner.nextLine().split("=", 2);
				if (arr.length == 2)
					map.put(arr[0], arr[1]);
			}
			scanner.close();
			return map;
		} else {
			return map;
		}
	}

	/**
	 * The fields are joined with no separator, so ("ab","c",...) and ("a","bc",...) give the same
	 * digest; null fields are appended as "null". The result is 32 hex characters for the 16-byte
	 * MD5.
	 */
	public static String computeHash(String domainName, String appName, String appVersion, String name, String type) {
		try {
			MessageDigest md;
			md = MessageDigest.getInstance("MD5");
			StringBuilder sb = new StringBuilder();

			sb.append(domainName).append(appName).append(appVersion).append(name).append(type);
			byte[] hash = md.digest(sb.toString().getBytes(StandardCharsets.UTF_8));
			sb = new StringBuilder(2 * hash.length);
			for (byte b : hash) {
				// Masking gives 0–255, and %02x pads it, so the byte 0x0a becomes "0a" and every
				// byte adds exactly two characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			if (logger != null)
				logger.error("Failed to compute hash", e);
		}
		// String.valueOf turns a null domainName into "null", where new StringBuilder(null) would
		// throw.
		return new StringBuilder(String.valueOf(domainName)).append(appName).append(appVersion).append(name).append(type).toString();

	}

	/**
	 * Digest of appId followed by the application name; a null app throws NullPointerException,
	 * even in the fallback.
	 */
	public static String computeHash(Application app, String appId) {
		try {
			MessageDigest md;
			md = MessageDigest.getInstance("MD5");
			StringBuilder sb = new StringBuilder();
			sb.append(appId).append(app.getName());
			byte[] hash = md.digest(sb.toString().getBytes(StandardCharsets.UTF_8));
			sb = new StringBuilder(2 * hash.length);
			for (byte b : hash) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			if (logger != null)
				logger.error("Failed to compute hash", e);
		}
		return new StringBuilder(String.valueOf(appId)).append(app.getName()).toString();

	}

	/**
	 * Same scheme as the Application overload, but it uses the app node name.
	 */
	public static String computeHash(AppInstance appInstance, String appId) {
		try {
			MessageDigest md;
			md = MessageDigest.getInstance("MD5");
			StringBuilder sb = new StringBuilder();
			sb.append(appId).append(appInstance.getAppNodeName());
			byte[] hash = md.digest(sb.toString().getBytes(StandardCharsets.UTF_8));
			sb = new StringBuilder(2 * hash.length);
			for (byte b : hash) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			if (logger != null)
				logger.error("Failed to compute hash", e);
		}
		return new StringBuilder(String.valueOf(appId)).append(appInstance.getAppNodeName()).toString();

	}

	public static byte[] compress(String text) {
		if (text == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			OutputStream out = new DeflaterOutputStream(baos);
			out.write(text.getBytes("UTF-8"));
			// close finishes the deflater and writes the remaining data and trailer; calling
			// toByteArray before this would return a truncated stream.
			out.close();
		} catch (IOException e) {
			throw new AssertionError(e);
		}
		return baos.toByteArray();
	}

	/**
	 * Reverses compress. A malformed stream raises an IOException, which is rethrown as
	 * AssertionError like a write failure in compress.
	 */
	public static String decompress(byte[] bytes) {
		if (bytes == null) {
			return null;
		}
		InputStream in = new InflaterInputStream(new ByteArrayInputStream(bytes));
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[8192];
			int len;
			// read returns -1 at end of stream, which ends the loop; with a non-empty buffer it
			// does not return 0.
			while ((len = in.read(buffer)) > 0) {
				baos.write(buffer, 0, len);
			}
			return new String(baos.toByteArray(), "UTF-8");
		} catch (IOException e) {
			throw new AssertionError(e);
		} finally {
			try {
				in.close();
				baos.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Although it declares Exception, every failure is caught here and falls back to the plain
	 * concatenation.
	 */
	public static String computeHash(String domainName, String earFilePath, String earFileName) throws Exception {
		try {

			MessageDigest md;

			md = MessageDigest.getInstance("MD5");

			StringBuilder sb = new StringBuilder();

			sb.append(domainName).append(earFilePath).append(earFileName);

			byte[] hash = md.digest(sb.toString().getBytes(StandardCharsets.UTF_8));
			sb = new StringBuilder(2 * hash.length);
			for (byte b : hash) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();

		} catch (Exception e) {
			if (logger != null)
				logger.error("Failed to compute hash", e);
		}
		return new StringBuilder(String.valueOf(domainName)).append(earFilePath).append(earFileName).toString();

	}

	/**
	 * Uses the same field order as the three-string overload, so equal domain, path and name give
	 * the same digest either way.
	 */
	public static String computeHash(EarFile earFile) throws Exception {
		try {

			MessageDigest md;

			md = MessageDigest.getInstance("MD5");

			StringBuilder sb = new StringBuilder();

			sb.append(earFile.getDomainName()).append(earFile.getEarFilePath()).append(earFile.getFileName());

			byte[] hash = md.digest(sb.toString().getBytes(StandardCharsets.UTF_8));
			sb = new StringBuilder(2 * hash.length);
			for (byte b : hash) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();

		} catch (Exception e) {
			if (logger != null)
				logger.error("Failed to compute hash", e);
		}
		return new StringBuilder(String.valueOf(earFile.getDomainName())).append(earFile.getEarFilePath())
				.append(earFile.getFileName()).toString();

	}

}
