/*
 * Turns an SAP connection model into JCo destination Properties, and supplies the language and
 * code-page lookups that go with it. getJCoProperties reads the model's fields and replaces any
 * that have a substitution binding with the matching module property value. It then checks the
 * fields the chosen connection type needs, decrypts a prefixed password, and passes the result to
 * loadConnectionString, whose name=value entries are applied last. Language data lives in
 * languageTable, which is searched by name or by one-character key, and in the parallel arrays
 * languageNames and codePageTable, which getCodePageForLanguage reads by exact name. Callers go
 * through INSTANCE, and the private constructor prevents any other instance.
 */
package com.tibco.bw.sharedresource.sapconnection.design;

import com.sap.conn.jco.ext.DestinationDataProvider;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SapconnectionPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class SapConnectionHelper {

	/**
	 * Single shared instance; it holds only lookup tables and keeps no per-call state.
	 */
	public static final SapConnectionHelper INSTANCE = new SapConnectionHelper();

	private final String businessObjectTypeKey = "businessObjectType";//$NON-NLS-1$

	private final String idocTypeValue = "idoc";//$NON-NLS-1$

	private final String rfcBapiTypeValue = "rfcBapi";//$NON-NLS-1$

	private final String unknownValue = "unknown";

	// [language, 1. byte in code for key language, code page] [Macedonian has no code page]
	private final String[][] languageTable = new String[][] { { "Afrikaans", "a", "1100" },
			{ "Arabic", "A", "8700" }, { "Bulgarian", "W", "1500" }, { "Catalan", "c", "1100" },
			{ "Chinese", "1", "8400" }, { "Chinese Trad.", "M", "8300" },
			{ "Croatian", "6", "1401" }, { "Czech", "C", "1401" }, { "Danish", "K", "1100" },
			{ "Dutch", "N", "1100" }, { "English", "E", "1100" }, { "Estonian", "9", "1900" },
			{ "Finnish", "U", "1100" }, { "French", "F", "1100" }, { "German", "D", "1100" },
			{ "Greek", "G", "1700" }, { "Hebrew", "B", "1800" }, { "Hungarian", "H", "1401" },
			{ "Icelandic", "b", "1100" }, { "Indonesian", "i", "1100" },
			{ "Italian", "I", "1100" }, { "Japanese", "J", "8000" }, { "Korean", "3", "8500" },
			{ "Latvian", "Y", "1900" }, { "Lithuanian", "X", "1900" },
			{ "Macedonian", "\ubd0b", "" },
			{ "Malaysian", "7", "1100" }, { "Norwegian", "O", "1100" },
			{ "Polish", "L", "1401" }, { "Portuguese", "P", "1100" }, { "Romanian", "4", "1401" },
			{ "Russian", "R", "1500" }, { "Serbian", "0", "1500" },
			{ "Serbian (Latin)", "d", "1401" }, { "Slovakian", "Q", "1401" },
			{ "Slovenian", "5", "1401" }, { "Spanish", "S", "1100" }, { "Swedish", "V", "1100" },
			{ "Thai", "2", "8600" }, { "Turkish", "T", "1610" }, { "Ukrainian", "8", "1500" } };

	/**
	 * Private, so INSTANCE is the only object of this class.
	 */
	private SapConnectionHelper() {
		super();
	}

	/**
	 * Returns the first row whose key matches exactly, case included, or -1 when none does,
	 * including for null.
	 */
	public int getLanguageIndexByLanguageCode(final String languageCode) {

		for (int i = 0; i < languageTable.length; i++) {

			// Calling equals on the table entry rather than on the argument is what lets a null
			// code fall through to -1 instead of throwing.
			if (languageTable[i][1].equals(languageCode)) {

				return i;
			}
		}

		return -1;
	}

	/**
	 * Searches languageTable by name, ignoring case, so "greek" and "GREEK" both give "1700"; a
	 * null or unmatched name gives "unknown".
	 */
	public String getCodePage(final String language) {

		for (int i = 0; i < languageTable.length; i++) {

			if (languageTable[i][0].equalsIgnoreCase(language)) {

				return languageTable[i][2];
			}
		}

		return unknownValue;
	}

	/**
	 * Builds a fresh array of names in table order, so a name's position equals the index that
	 * getLanguageCode(int) expects for it.
	 */
	public String[] getLanguages() {

		String[] languages = new String[languageTable.length];

		for (int i = 0; i < languageTable.length; i++) {

			languages[i] = languageTable[i][0];
		}

		return languages;
	}

	/**
	 * Valid indexes run from 0 to length-1. For example, 10 gives "E" (English), while -1 or 41
	 * throws IllegalArgumentException.
	 */
	public String getLanguageCode(final int index) {

		int length = languageTable.length;

		if (index >= 0 && index <= length - 1) {

			return languageTable[index][1];
		}

		throw new IllegalArgumentException("The language code index is out of range.");
	}

	/**
	 * Maps a language name to its one-character key, ignoring case, so "german" gives "D";
	 * getJCoProperties uses this to produce the language value it sends. A null or unmatched name
	 * yields "unknown".
	 */
	public String getLanguageCode(final String language) {

		for (int i = 0; i < languageTable.length; i++) {

			if (languageTable[i][0].equalsIgnoreCase(language)) {

				return languageTable[i][1];
			}
		}

		return unknownValue;
	}

	/**
	 * Holds the same names in the same order as column 0 of languageTable. codePageTable must stay
	 * index-aligned with this array because getCodePageForLanguage reads both at one index.
	 */
	private final String[] languageNames = new String[] { "Afrikaans", "Arabic", "Bulgarian",
			"Catalan", "Chinese", "Chinese Trad.", "Croatian", "Czech", "Danish", "Dutch",
			"English", "Estonian", "Finnish", "French", "German", "Greek", "Hebrew", "Hungarian",
			"Icelandic", "Indonesian", "Italian", "Japanese", "Korean", "Latvian", "Lithuanian",
			"Macedonian", "Malaysian", "Norwegian", "Polish", "Portuguese", "Romanian", "Russian",
			"Serbian", "Serbian (Latin)", "Slovakian", "Slovenian", "Spanish", "Swedish", "Thai",
			"Turkish", "Ukrainian" };

	/**
	 * Each entry is the code page for the name at the same index in languageNames, matching column
	 * 2 of languageTable.
	 */
	private final String[] codePageTable = new String[] { "1100", "8700", "1500", "1100", "8400",
			"8300", "1401", "1401", "1100", "1100", "1100", "1900", "1100", "1100", "1100", "1700",
			"1800", "1401", "1100", "1100", "1100", "8000", "8500", "1900", "1900", "", "1100", "1100",
			"1401", "1100", "1401", "1500", "1500", "1401", "1401", "1401", "1100", "1100", "8600",
			"1610", "1500" };

	/**
	 * Returns the field itself, not a copy, so a caller that writes into the array changes what
	 * getCodePageForLanguage matches afterwards.
	 */
	public String[] getLanguageLiterals() {

		return languageNames;
	}

	/**
	 * Unlike getCodePage, the match here is exact and case-sensitive. "Greek" finds index 15 and
	 * returns "1700", while "greek", null or an empty string returns "unknown".
	 */
	public String getCodePageForLanguage(String language) {

		String codePage = unknownValue;

		if (language != null && !language.equals("")) {

			int index = -1;

			int length = languageNames.length;

			for (int i = 0; i < length; i++) {

				if (language.equals(languageNames[i])) {

					index = i;
					// Stops at the first match; the names are distinct, so no later row could
					// match anyway.
					break;
				}
			}

			if (index > -1) {

				codePage = codePageTable[index];
			}
		}

		return codePage;
	}

	/**
	 * Builds JCo destination properties for the connection type; a null type counts as the first
	 * one. A type matching none of CLIENT_CONN_TYPE only gets language, code page and
	 * connection-string entries, with no field checks.
	 */
	public Properties getJCoProperties(final SAPConnection sapConnection)
			throws IllegalArgumentException {

		final Properties props = new Properties();

		// Starts from the values stored in the model. The binding loop below may replace most of
		// them, but the connection type and language are never taken from bindings.
		String conn_type = sapConnection.getConnType();
		String ashost = sapConnection.getAppServer();
		String sysnr = sapConnection.getSystemNumber();
		String client = sapConnection.getClient();
		String user = sapConnection.getUserName();
		String passwd = sapConnection.getPassword();
		String sapsid = sapConnection.getSystemName();
		String mshost = sapConnection.getMsgServer();
		String r3name = sapConnection.getGroupName();
		String snc_mode = sapConnection.getSnc_mode();
		String snc_partnername = sapConnection.getSnc_partnername();
		String snc_qop = sapConnection.getSnc_qop();
		String snc_lib = sapConnection.getSnc_lib();
		// The language is converted from a name to its key here, so "English" is sent as "E"; an
		// unknown name becomes "unknown", not null.
		String jcolang = getLanguageCode(sapConnection.getLanguage());
		String codePage = sapConnection.getCodePage();
		String connectionString = sapConnection.getClientConnectionString();
		@SuppressWarnings("unchecked")
		List<SubstitutionBinding> substitutionBindingList = sapConnection
				.getSubstitutionBindings();
		// Each binding whose template names one of the model features below replaces the local
		// copy with the value of the module property it refers to. When two bindings name the same
		// feature, the later one wins, and bindings for other features are ignored.
		Iterator<SubstitutionBinding> iter = substitutionBindingList.iterator();
		while (iter.hasNext()) {
			SubstitutionBinding subBinding = iter.next();
			String propName = subBinding.getPropName();
			String template = subBinding.getTemplate();
			if (template.equals(SapconnectionPackage.Literals.SAP_CONNECTION__APP_SERVER
					.getName())) {
				ashost = ModelHelper.INSTANCE.getModulePropertyValue(sapConnection, propName);
			}else if (template.equals(SapconnectionPackage.Literals.SAP_CONNECTION__SYSTEM_NUMBER
					.getName())) {
				sysnr = ModelHelper.INSTANCE.getModulePropertyValue(sapConnection, propName);
			}else if (template.equals(SapconnectionPackage.Literals.SAP_CONNECTION__CLIENT
					.getName())) {
				client = ModelHelper.INSTANCE.getModulePropertyValue(sapConnection, propName);
			}else if (template.equals(SapconnectionPackage.Literals.SAP_CONNECTION__USER_NAME
					.getName())) {
				user = ModelHelper.INSTANCE.getModulePropertyValue(sapConnection, propName);
			}else if (template.equals(SapconnectionPackage.Literals.SAP_CONNECTION__PASSWORD
					.getName())) {
				passwd = ModelHelper.INSTANCE.getModulePropertyValue(sapConnection, propName);
			}else if (template.equals(SapconnectionPackage.Literals.SAP_CONNECTION__SYSTEM_NAME
					.getName())) {
				sapsid = ModelHelper.INSTANCE.getModulePropertyValue(sapConnection, propName);
			}else if (template.equals(SapconnectionPackage.Literals.SAP_CONNECTION__MSG_SERVER
					.getName())) {
				mshost = ModelHelper.INSTANCE.getModulePropertyValue(sapConnection, propName);
			}else if (template.equals(SapconnectionPackage.Literals.SAP_CONNECTION__GROUP_NAME
					.getName())) {
				r3name = ModelHelper.INSTANCE.getModulePropertyValue(sapConnection, propName);
			}else if (template.equals(SapconnectionPackage.Literals.SAP_CONNECTION__SNC_MODE
					.getName())) {
				snc_mode = ModelHelper.INSTANCE.getModulePropertyValue(sapConnection, propName);
			}else if (template.equals(SapconnectionPackage.Literals.SAP_CONNECTION__SNC_PARTNERNAME
					.getName())) {
				snc_partnername = ModelHelper.INSTANCE.getModulePropertyValue(sapConnection, propName);
			}else if (template.equals(SapconnectionPackage.Literals.SAP_CONNECTION__SNC_QOP
					.getName())) {
				snc_qop = ModelHelper.INSTANCE.getModulePropertyValue(sapConnection, propName);
			}else if (template.equals(SapconnectionPackage.Literals.SAP_CONNECTION__SNC_LIB
					.getName())) {
				snc_lib = ModelHelper.INSTANCE.getModulePropertyValue(sapConnection, propName);
			}else if (template.equals(SapconnectionPackage.Literals.SAP_CONNECTION__CODE_PAGE
					.getName())) {
				codePage = ModelHelper.INSTANCE.getModulePropertyValue(sapConnection, propName);
			}else if (template.equals(SapconnectionPackage.Literals.SAP_CONNECTION__CLIENT_CONNECTION_STRING
					.getName())) {
				connectionString = ModelHelper.INSTANCE.getModulePropertyValue(sapConnection, propName);
			}
		}
		
		final List<String> missingFields = new ArrayList<String>();
		if ((jcolang == null) || (jcolang.trim().equals(""))) { missingFields.add("Language"); }
		// A null type lands in this branch because of the null test. Without it, the
		// equalsIgnoreCase calls in the branches below would be invoked on null.
		if (conn_type == null || conn_type.equalsIgnoreCase(SAPConnectionDesignConstants.CLIENT_CONN_TYPE[0])) {// Dedicated
																							// Application
																							// Server
			if ((ashost == null) || (ashost.trim().equals(""))) {
				missingFields.add("Application Server");
			}
			// A value made only of spaces counts as missing, because of trim().
			if ((sysnr == null) || (sysnr.trim().equals(""))) {
				missingFields.add("System Number");
			}
			if ((client == null) || (client.trim().equals(""))) {
				missingFields.add("Client");
			}
			if ((user == null) || (user.trim().equals(""))) {
				missingFields.add("Username");
			}
			if ((passwd == null) || (passwd.trim().equals(""))) {
				missingFields.add("Password");
			}
			// All gaps are gathered before throwing, in check order, so one message names every
			// missing field. For example, a blank client and password give "... parameter(s)
			// [Client, Password]".
			if (!missingFields.isEmpty()) {
				throw new IllegalArgumentException(
						"Please enter a valid value for connection parameter(s) "
								+ missingFields.toString());
			}
			// Decryption runs only after the blank check, so a prefixed password passes validation
			// in its stored form. If decrypt throws AXSecurityException, the stack trace is
			// printed and the stored value is sent unchanged.
			try {
				if (ObfuscationEngine.hasEncryptionPrefix(passwd))
					passwd = String.valueOf(ObfuscationEngine.decrypt(passwd));
			} catch (AXSecurityException e) {
				e.printStackTrace();
			}
			// The dedicated-server branch sets host and system number, and adds no message-server
			// or group keys.
			props.setProperty(DestinationDataProvider.JCO_ASHOST, ashost);
			props.setProperty(DestinationDataProvider.JCO_SYSNR, sysnr);
			props.setProperty(DestinationDataProvider.JCO_CLIENT, client);
			props.setProperty(DestinationDataProvider.JCO_USER, user);
			props.setProperty(DestinationDataProvider.JCO_PASSWD, passwd);
		} else if (conn_type.equalsIgnoreCase(SAPConnectionDesignConstants.CLIENT_CONN_TYPE[1])) {// Load
			// Balancing
			if ((sapsid == null) || (sapsid.trim().equals("")))
				missingFields.add("System Name");
			if ((mshost == null) || (mshost.trim().equals("")))
				missingFields.add("Msg Server");
			if ((r3name == null) || (r3name.trim().equals("")))
				missingFields.add("Logon Group Name");
			if ((client == null) || (client.trim().equals("")))
				missingFields.add("Client");
			if ((user == null) || (user.trim().equals("")))
				missingFields.add("Username");
			if ((passwd == null) || (passwd.trim().equals("")))
				missingFields.add("Password");
			if (!missingFields.isEmpty()) {
				throw new IllegalArgumentException(
						"Please enter a valid value for connection parameter(s) "
								+ missingFields.toString());
			}
			try {
				if (ObfuscationEngine.hasEncryptionPrefix(passwd))
					passwd = String.valueOf(ObfuscationEngine.decrypt(passwd));
			} catch (AXSecurityException e) {
				e.printStackTrace();
			}
			// Load balancing replaces host and system number with group, system name and message
			// server; client, user and password are required, as in the dedicated branch.
			props.setProperty(DestinationDataProvider.JCO_GROUP, r3name);
			props.setProperty(DestinationDataProvider.JCO_R3NAME, sapsid);
			props.setProperty(DestinationDataProvider.JCO_MSHOST, mshost);
			props.setProperty(DestinationDataProvider.JCO_CLIENT, client);
			props.setProperty(DestinationDataProvider.JCO_USER, user);
			props.setProperty(DestinationDataProvider.JCO_PASSWD, passwd);
		} else if (conn_type.equalsIgnoreCase(SAPConnectionDesignConstants.CLIENT_CONN_TYPE[2])) {// SNC
			// SNC keeps the dedicated-server fields and adds four SNC values, all required. These
			// values are copied as entered, with no check of their content.
			if ((ashost == null) || (ashost.trim().equals("")))
				missingFields.add("Application Server");
			if ((sysnr == null) || (sysnr.trim().equals("")))
				missingFields.add("System Number");
			if ((snc_mode == null) || (snc_mode.trim().equals("")))
				missingFields.add("SNC Mode");
			if ((snc_partnername == null) || (snc_partnername.trim().equals("")))
				missingFields.add("SNC Partnername");
			if ((snc_qop == null) || (snc_qop.trim().equals("")))
				missingFields.add("SNC QOP");
			if ((snc_lib == null) || (snc_lib.trim().equals("")))
				missingFields.add("SNC Lib");
			if ((client == null) || (client.trim().equals("")))
				missingFields.add("Client");
			if ((user == null) || (user.trim().equals("")))
				missingFields.add("Username");
			if ((passwd == null) || (passwd.trim().equals("")))
				missingFields.add("Password");
			if (!missingFields.isEmpty()) {
				throw new IllegalArgumentException(
						"Please enter a valid value for connection parameter(s) "
								+ missingFields.toString());
			}
			try {
				if (ObfuscationEngine.hasEncryptionPrefix(passwd))
					passwd = String.valueOf(ObfuscationEngine.decrypt(passwd));
			} catch (AXSecurityException e) {
				e.printStackTrace();
			}
			props.setProperty(DestinationDataProvider.JCO_ASHOST, ashost);
			props.setProperty(DestinationDataProvider.JCO_SYSNR, sysnr);
			props.setProperty(DestinationDataProvider.JCO_SNC_MODE, snc_mode);
			props.setProperty(DestinationDataProvider.JCO_SNC_PARTNERNAME, snc_partnername);
			props.setProperty(DestinationDataProvider.JCO_SNC_QOP, snc_qop);
			props.setProperty(DestinationDataProvider.JCO_SNC_LIB, snc_lib);
			props.setProperty(DestinationDataProvider.JCO_CLIENT, client);
			props.setProperty(DestinationDataProvider.JCO_USER, user);
			props.setProperty(DestinationDataProvider.JCO_PASSWD, passwd);
		} else if (conn_type.equalsIgnoreCase(SAPConnectionDesignConstants.CLIENT_CONN_TYPE[3])) {// SNC
																									// w/
																									// Load
																									// Balancing
			if ((mshost == null) || (mshost.trim().equals("")))
				missingFields.add("Msg Server");
			// This branch requires ten fields (the load-balancing set plus the four SNC values)
			// before it sets anything.
			if ((r3name == null) || (r3name.trim().equals("")))
				missingFields.add("Logon Group Name");
			if ((sapsid == null) || (sapsid.trim().equals("")))
				missingFields.add("System Name");
			if ((snc_mode == null) || (snc_mode.trim().equals("")))
				missingFields.add("SNC Mode");
			if ((snc_partnername == null) || (snc_partnername.trim().equals("")))
				missingFields.add("SNC Partnername");
			if ((snc_qop == null) || (snc_qop.trim().equals("")))
				missingFields.add("SNC QOP");
			if ((snc_lib == null) || (snc_lib.trim().equals("")))
				missingFields.add("SNC Lib");
			if ((client == null) || (client.trim().equals("")))
				missingFields.add("Client");
			if ((user == null) || (user.trim().equals("")))
				missingFields.add("Username");
			if ((passwd == null) || (passwd.trim().equals("")))
				missingFields.add("Password");
			if (!missingFields.isEmpty()) {
				throw new IllegalArgumentException(
						"Please enter a valid value for connection parameter(s) "
								+ missingFields.toString());
			}
			try {
				if (ObfuscationEngine.hasEncryptionPrefix(passwd))
					passwd = String.valueOf(ObfuscationEngine.decrypt(passwd));
			} catch (AXSecurityException e) {
				e.printStackTrace();
			}
			props.setProperty(DestinationDataProvider.JCO_GROUP, r3name);
			props.setProperty(DestinationDataProvider.JCO_MSHOST, mshost);
			props.setProperty(DestinationDataProvider.JCO_R3NAME, sapsid);
			props.setProperty(DestinationDataProvider.JCO_SNC_MODE, snc_mode);
			props.setProperty(DestinationDataProvider.JCO_SNC_PARTNERNAME, snc_partnername);
			props.setProperty(DestinationDataProvider.JCO_SNC_QOP, snc_qop);
			props.setProperty(DestinationDataProvider.JCO_SNC_LIB, snc_lib);
			props.setProperty(DestinationDataProvider.JCO_CLIENT, client);
			props.setProperty(DestinationDataProvider.JCO_USER, user);
			props.setProperty(DestinationDataProvider.JCO_PASSWD, passwd);
		}
		// Set for every type, including a type that matched no branch.
		props.setProperty(DestinationDataProvider.JCO_LANG, jcolang);
		// The code page is optional; a null or blank value leaves the key unset.
		if ((codePage != null) && (!codePage.trim().equals(""))) {
			props.setProperty(DestinationDataProvider.JCO_CODEPAGE, codePage);
		}

		// Applied last, so any connection-string entry replaces a key set above; for example, a
		// client value in the string overrides the model's client.
		this.loadConnectionString(props, connectionString);

		return props;
	}

	/**
	 * Parses a semicolon-separated list of name=value pairs into props. Only names that are
	 * jco.client or jco.destination constants of DestinationDataProvider are kept, and a null or
	 * blank string leaves props untouched.
	 */
	public void loadConnectionString(Properties props, String connectionString) {
		if ((connectionString == null) || (connectionString.trim().equals("")))
			return;
		else {
			final List<String> parseErrors = new ArrayList<String>();

			final Map<String, String> map = new HashMap<String, String>();
			// Update the map with all known valid JCo properties
			Field[] fields = DestinationDataProvider.class.getFields();
			for (int i = 0; i < fields.length; i++) {
				Field f = fields[i];
				String fv = null;
				try {
					fv = (String) f.get(DestinationDataProvider.class);
				} catch (IllegalArgumentException e) {
					// If any constant cannot be read, the method returns without applying anything
					// from the string.
					return;
				} catch (IllegalAccessException e) {
					return;
				}
				if (fv.startsWith("jco.client") || fv.startsWith("jco.destination"))
					map.put(fv, null);
			}

			// For example, " jco.client.user = user1 ;x;other.key=1" sets user to "user1" after
			// trimming. "x" has no '=' and "other.key" is not a known name, so both are skipped.
			String[] properties = connectionString.split(";");
			for (int i = 0; i < properties.length; i++) {
				String prop = properties[i];
				int index = prop.indexOf('=');
				if (index == -1) {
					parseErrors.add(prop);
				} else {
					// The limit of 2 splits at the first '=', so "a=b=c" keeps "b=c" as the value.
					// An empty value after '=' is kept as an empty string rather than dropped.
					String[] nameVal = prop.split("=", 2);
					if (nameVal.length != 2) {
						parseErrors.add(prop);
					} else {
						String name = nameVal[0].trim();
						String value = nameVal[1].trim();
						// Names are matched against the map in lower case, so "JCO.CLIENT.USER" is
						// accepted.
						if (!map.containsKey(name.toLowerCase())) {
							parseErrors.add(prop);
						} else {
							// decrypt an obfuscated password
							if (name.equalsIgnoreCase("jco.client.passwd")) {
								try {
									if (ObfuscationEngine.hasEncryptionPrefix(value))
										value = String.valueOf(ObfuscationEngine.decrypt(value));
								} catch (AXSecurityException e) {
									e.printStackTrace();
								}
							}
							// The entry is stored under the name as written. For a mixed-case
							// name, the lowercase key stays null and is dropped below, and the key
							// is lowercased again when copied, so the value still lands under the
							// lowercase key.
							map.put(name, value);
						}
					}
				}
			}

			// Remove null values from the map to avoid setting
			// properties with no values
			Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<String, String> pairs = iter.next();
				if (pairs.getValue() == null) {
					iter.remove();
				}
			}
			if (map.size() > 0) {
				// Now load remaining connection parameters in the
				// actual property object for future use
				Set<Map.Entry<String, String>> mapEntries = map.entrySet();
				for (Map.Entry<String, String> entry : mapEntries) {
					String key = entry.getKey();
					String value = entry.getValue();
					// Each remaining entry overwrites any value that getJCoProperties already set
					// under the same key.
					props.setProperty(key.toLowerCase(), value);
				}
			}

		}
	}
}
