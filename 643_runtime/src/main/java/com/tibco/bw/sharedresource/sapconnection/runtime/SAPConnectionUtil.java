/*
 * Provides SAP logon-language lookups and turns a semicolon-separated option string into JCo
 * connection properties. Language data is held in two forms. The three-column logonLanguages rows
 * (name, logon code, code page) serve the lookup methods. The parallel languageLiterals and
 * codePages arrays serve getLanguageLiterals and getCodePageForLanguage, and they must stay in the
 * same order as each other. getCodePage and getLanguageCode(String) ignore case, while
 * getCodePageForLanguage does not. loadConnectionString checks each option against the public
 * constants of the JCo client or server data-provider interface and writes only accepted ones into
 * the caller's Properties.
 */
package com.tibco.bw.sharedresource.sapconnection.runtime;

import com.sap.conn.jco.ext.DestinationDataProvider;
import com.sap.conn.jco.ext.ServerDataProvider;
import com.tibco.bw.sharedresource.sapconnection.runtime.connection.SAPConstants;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Instances hold only a logger. The private constructor leaves INSTANCE as the one object, which
 * callers need for the instance method loadConnectionString; every lookup is static.
 */
public class SAPConnectionUtil implements SAPConstants {

    private final Logger logger = LoggerFactory
            .getLogger(getClass());

    public static final SAPConnectionUtil INSTANCE = new SAPConnectionUtil();

    public static final String KEY_BO_TYPE = "businessObjectType";
    public static final String IDOC_BO_TYPE = "idoc";
    public static final String RFC_BAPI_BO_TYPE = "rfcBapi";

    public static final String UNKNOWN = "unknown";

    /**
     * Each row is {display name, one-character logon code, code page}. The row position is the
     * index used by getLanguageIndexByLanguageCode and getLanguageCode(int), and getLanguages
     * returns the names in this order. The Macedonian row has an empty code page.
     */
    private static final String[][] logonLanguages = {
        {"Afrikaans",     "a",        "1100"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        {"Arabic",        "A",        "8700"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        {"Bulgarian",     "W",        "1500"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        {"Catalan",       "c",        "1100"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        {"Chinese",       "1",        "8400"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        {"Chinese Trad.", "M",        "8300"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        {"Croatian",      "6",        "1401"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        {"Czech",         "C",        "1401"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        {"Danish",        "K",        "1100"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        {"Dutch",         "N",        "1100"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        {"English",       "E",        "1100"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        {"Estonian",      "9",        "1900"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        {"Finnish",       "U",        "1100"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        {"French",        "F",        "1100"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        {"German",        "D",        "1100"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        {"Greek",         "G",        "1700"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        {"Hebrew",        "B",        "1800"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        {"Hungarian",     "H",        "1401"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        {"Icelandic",     "b",        "1100"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        {"Indonesian",    "i",        "1100"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        {"Italian",       "I",        "1100"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        {"Japanese",      "J",        "8000"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        {"Korean",        "3",        "8500"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        {"Latvian",       "Y",        "1900"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        {"Lithuanian",    "X",        "1900"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        {"Macedonian",    "\ubd0b",   ""},     //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        {"Malaysian",     "7",        "1100"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        {"Norwegian",     "O",        "1100"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        {"Polish",        "L",        "1401"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        {"Portuguese",    "P",        "1100"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        {"Romanian",      "4",        "1401"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        {"Russian",       "R",        "1500"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        {"Serbian",       "0",        "1500"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        {"Serbian (Latin)", "d",      "1401"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        {"Slovakian",     "Q",        "1401"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        {"Slovenian",     "5",        "1401"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        {"Spanish",       "S",        "1100"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        {"Swedish",       "V",        "1100"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        {"Thai",          "2",        "8600"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        {"Turkish",       "T",        "1610"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        {"Ukrainian",     "8",        "1500"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    };

    /**
     * Codes are compared exactly, case included, since several codes differ only by case: "A" is
     * Arabic and "a" Afrikaans. A null or unmatched code gives -1.
     */
    public static int getLanguageIndexByLanguageCode(String languageCode) {
        // The index returned here selects the same row for getLanguageCode(int) and the same
        // position in getLanguages().
        for (int i = 0; i < SAPConnectionUtil.logonLanguages.length; i++) {
            if (SAPConnectionUtil.logonLanguages[i][1]
                    .equals(languageCode)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Matches the display name ignoring case, so "english" and "ENGLISH" both give "1100". A null
     * or unknown name gives "unknown", while "Macedonian" gives the empty string stored in its
     * row.
     */
    public static String getCodePage(String language) {
        for (int i = 0; i < SAPConnectionUtil.logonLanguages.length; i++) {
            if (SAPConnectionUtil.logonLanguages[i][0]
                    .equalsIgnoreCase(language)) {
                return SAPConnectionUtil.logonLanguages[i][2];
            }
        }
        return SAPConnectionUtil.UNKNOWN;
    }

    public static String[] getLanguages() {
        // A new array is built on each call, so callers may change it freely; position i matches
        // getLanguageCode(i).
        String[] languages = new String[SAPConnectionUtil.logonLanguages.length];
        for (int i = 0; i < SAPConnectionUtil.logonLanguages.length; i++) {
            languages[i] = SAPConnectionUtil.logonLanguages[i][0];
        }
        return languages;
    }

    public static String getLanguageCode(int index) {
        int size = SAPConnectionUtil.logonLanguages.length;
        // Accepts 0 through length-1, which is 0 to 40 for the 41 rows. For example, 10 gives "E"
        // for English, while -1 or 41 throws.
        if (index >= 0 && index <= size - 1) {
            return SAPConnectionUtil.logonLanguages[index][1];
        } else {
            throw new IllegalArgumentException(
                    "The language code index is out of range.");
        }
    }

    /**
     * Uses the same case-insensitive name match as getCodePage but returns the logon code:
     * "german" gives "D". A null or unknown name gives "unknown" rather than an exception.
     */
    public static String getLanguageCode(String language) {
        for (int i = 0; i < SAPConnectionUtil.logonLanguages.length; i++) {
            if (SAPConnectionUtil.logonLanguages[i][0]
                    .equalsIgnoreCase(language)) {
                return SAPConnectionUtil.logonLanguages[i][1];
            }
        }
        return SAPConnectionUtil.UNKNOWN;
    }

    /**
     * Holds the same names in the same order as the first column of logonLanguages. codePages is
     * read by the same index, so adding a language means adding it to both arrays at matching
     * positions.
     */
    private static final String languageLiterals[] = new String[] { "Afrikaans",
        "Arabic",
        "Bulgarian",
        "Catalan",
        "Chinese",
        "Chinese Trad.",
        "Croatian",
        "Czech",
        "Danish",
        "Dutch",
        "English",
        "Estonian",
        "Finnish",
        "French",
        "German",
        "Greek",
        "Hebrew",
        "Hungarian",
        "Icelandic",
        "Indonesian",
        "Italian",
        "Japanese",
        "Korean",
        "Latvian",
        "Lithuanian",
        "Macedonian",
        "Malaysian",
        "Norwegian",
        "Polish",
        "Portuguese",
        "Romanian",
        "Russian",
        "Serbian",
        "Serbian (Latin)",
        "Slovakian",
        "Slovenian",
        "Spanish",
        "Swedish",
        "Thai",
        "Turkish",
        "Ukrainian" };

    /**
     * Entry i is the code page for languageLiterals[i]. The Macedonian slot holds an empty string,
     * which getCodePageForLanguage returns as it is rather than "unknown".
     */
    private static final String[] codePages = new String[] { "1100", // Afrikaans
        "8700", // Arabic
        "1500", // Bulgarian
        "1100", // Catalan
        "8400", // Chinese
        "8300", // Chinese Trad.
        "1401", // Croatian
        "1401", // Czech
        "1100", // Danish
        "1100", // Dutch
        "1100", // English
        "1900", // Estonian
        "1100", // Finnish
        "1100", // French
        "1100", // German
        "1700", // Greek
        "1800", // Hebrew
        "1401", // Hungarian
        "1100", // Icelandic
        "1100", // Indonesian
        "1100", // Italian
        "8000", // Japanese
        "8500", // Korean
        "1900", // Latvian
        "1900", // Lithuanian
        "", // Macedonian //$NON-NLS-1$
        "1100", // Malaysian
        "1100", // Norwegian
        "1401", // Polish
        "1100", // Portuguese
        "1401", // Romanian
        "1500", // Russian
        "1500", // Serbian
        "1401", // Serbian (Latin)
        "1401", // Slovakian
        "1401", // Slovenian
        "1100", // Spanish
        "1100", // Swedish
        "8600", // Thai
        "1610", // Turkish
        "1500" }; // Ukrainian

    private SAPConnectionUtil() {
    }

    public static String[] getLanguageLiterals() {
        // Returns the stored array itself rather than a copy, so a caller that writes into it
        // changes what getCodePageForLanguage matches later.
        return SAPConnectionUtil.languageLiterals;
    }

    public static String getCodePageForLanguage(String language) {
        String codepage = SAPConnectionUtil.UNKNOWN;

        // Null or empty input returns "unknown" before the search, so the loop below never calls
        // equals on a null language.
        if ((language == null) || language.equals("")) { //$NON-NLS-1$
            return codepage;
        }

        int idx = -1;

        int len = SAPConnectionUtil.languageLiterals.length;
        for (int i = 0; i < len; i++) {
            // Unlike getCodePage, this match is exact and case-sensitive: "English" gives "1100",
            // but "english" gives "unknown".
            if (language.equals(SAPConnectionUtil.languageLiterals[i])) {
                idx = i;
                break;
            }
        }

        // idx stays -1 when no literal matched, which leaves codepage as "unknown".
        if (idx > -1) {
            codepage = SAPConnectionUtil.codePages[idx];
        }

        return codepage;
    }

    /**
     * Applies options from a string such as "jco.client.client=100;jco.client.lang=EN", adding
     * each accepted key in lower case to the caller's properties. An empty string returns at once
     * and leaves properties untouched. isClient picks the allowed names: jco.client and
     * jco.destination names when true, jco.server names otherwise.
     */
    public void loadConnectionString(Properties properties,
            String connectionString, boolean isClient) {
        if (connectionString.isEmpty()) {
            return;
        }

        List<String> invalidOptins = new ArrayList<String>();
        // Keys are the allowed property names. A null value marks a name the string did not set,
        // and those entries are dropped before properties are written.
        Map<String, String> validOptionToValueMap = new HashMap<String, String>();

        Field[] fields = null;
        if (isClient) {
            Class<?> clazz = DestinationDataProvider.class;
            // getFields returns the interface's public constants, including inherited ones. For a
            // static field the argument to get is ignored, so passing the Class object reads the
            // constant's value.
            fields = clazz.getFields();
            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                String value = null;
                try {
                    value = (String) field.get(clazz);
                } catch (IllegalArgumentException | IllegalAccessException e) {
                    if (logger.isErrorEnabled()) {
                        String error = e.getMessage();
                        logger.error(RuntimeMessageBundle.ERROR_ACCESS_JCO_PROPERTY_FIELDS
                                .format(error));
                        return;
                    }
                }
                // Only constants with these prefixes become valid keys; other constants of the
                // interface are skipped.
                if (value.startsWith("jco.client")
                        || value.startsWith("jco.destination")) {
                    validOptionToValueMap.put(value, null);
                }
            }
        } else {
            Class<?> clazz = ServerDataProvider.class;
            fields = clazz.getFields();
            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                String value = null;
                try {
                    value = (String) field.get(clazz);
                } catch (IllegalArgumentException | IllegalAccessException e) {
                    if (logger.isErrorEnabled()) {
                        String error = e.getMessage();
                        logger.error(RuntimeMessageBundle.ERROR_ACCESS_JCO_PROPERTY_FIELDS
                                .format(error));
                        return;
                    }
                }
                // For servers, only constants starting with jco.server are accepted as option
                // names.
                if (value.startsWith("jco.server")) {
                    validOptionToValueMap.put(value, null);
                }
            }
        }

        // Options are split on ';' with no escaping, so a value cannot contain a semicolon. split
        // drops trailing empty segments, but an empty segment in the middle has no '=' and is
        // reported as invalid.
        String[] customOptions = connectionString.split(";");
        for (int i = 0; i < customOptions.length; i++) {
            String optionString = customOptions[i];

            if (optionString.indexOf('=') == -1) {
                invalidOptins.add(optionString);
                continue;
            }

            // The limit of 2 keeps any further '=' inside the value: "a=b=c" gives key "a" and
            // value "b=c".
            String[] keyValue = optionString.split("=", 2);
            if (keyValue.length != 2) {
                invalidOptins.add(optionString);
                continue;
            }

            String key = keyValue[0].trim();
            String value1 = keyValue[1].trim();
            // Only the lowercased key is matched, so "JCO.CLIENT.CLIENT = 100" matches
            // "jco.client.client". The value is then stored under the key as typed, and the
            // lowercase placeholder stays null and is removed below.
            if (validOptionToValueMap.containsKey(key.toLowerCase())) {
                // A password carrying the encryption prefix is decrypted before use. If decryption
                // fails, the stack trace is printed and the text is kept as written.
                if (key.equalsIgnoreCase("jco.client.passwd")) {
                    try {
                        if (ObfuscationEngine.hasEncryptionPrefix(value1)) {
                            value1 = String
                                    .valueOf(ObfuscationEngine.decrypt(value1));
                        }
                    } catch (AXSecurityException e) {
                        e.printStackTrace();
                    }
                }
                // A repeated key with the same spelling overwrites the earlier value, so its last
                // occurrence wins.
                validOptionToValueMap.put(key, value1);
            } else {
                invalidOptins.add(optionString);
                continue;
            }
        }

        Iterator<Map.Entry<String, String>> iter = validOptionToValueMap
                .entrySet().iterator();
        // Removes names the string did not set, so only supplied options reach the debug log and
        // properties.
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            if (entry.getValue() == null) {
                iter.remove();
            }
        }

        // Invalid options are joined as "{a; b}" into a single warning. Parsing has already
        // finished at this point, so invalid options never stop valid ones from being applied.
        if (invalidOptins.size() > 0 && logger.isWarnEnabled()) {
            StringBuffer buf = new StringBuffer("{");
            boolean first = true;
            for (String option : invalidOptins) {
                if (first) {
                    first = false;
                } else {
                    buf.append("; ");
                }
                buf.append(option.trim());
            }
            buf.append("}");
            logger.warn(RuntimeMessageBundle.WARN_INVALID_JCO_OPTIONS
                    .format(buf.toString()));
        }

        if (validOptionToValueMap.size() > 0) {
            if (logger.isDebugEnabled()) {
                StringBuffer buf = new StringBuffer("{");
                boolean first = true;
                for (Map.Entry<String, String> entry : validOptionToValueMap
                        .entrySet()) {
                    if (first) {
                        first = false;
                    } else {
                        buf.append("; ");
                    }
                    String key = entry.getKey();
                    String value1 = "";
                    // The password is shown as "<secret>" only in the debug text; the real value
                    // still goes into properties.
                    if (key.equalsIgnoreCase("jco.client.passwd")) {
                        value1 = "<secret>";
                    } else {
                        value1 = entry.getValue();
                    }
                    buf.append(key).append("=").append(value1);
                }
                buf.append("}");
                logger.debug(RuntimeMessageBundle.DEBUG_OVERRIDDEN_JCO_OPTIONS
                        .format(buf.toString()));
            }

            for (Map.Entry<String, String> entry : validOptionToValueMap
                    .entrySet()) {
                String key = entry.getKey();
                String value1 = entry.getValue();
                // Keys are lowercased when written, turning a typed "JCO.CLIENT.CLIENT" into
                // "jco.client.client". A property already present under that name is replaced.
                properties.setProperty(key.toLowerCase(), value1);
            }
        }
    }
}
