/*
 * Reads an INI-style config file, keeps the STOPERRORS value from its [Settings] section, and
 * turns each "key=values" line of its [Extended Warning Levels] section into a WarningLevelValues
 * record. load walks the file line by line, checks each key and hands every entry to putEntry.
 * putEntry validates the comma-separated fields and stores the record in a five-level nested map
 * keyed by error number, loop, segment, element and composite. getEntry later looks records up in
 * that map and falls back to "ANY" keys at the upper levels. load sets the line counter and
 * putEntry reads it, so putEntry's messages name the line being parsed.
 */
package com.tibco.bw.palette.edi.runtime.errorrefiner;

import com.tibco.bw.palette.edi.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;

/**
 * The map, the entry count and the stop list are not cleared by load, so a second load on the same
 * object adds to what the first one stored.
 */
public class WarningLevelsSection<N> {

	ActivityLogger activityLogger;
	ActivityContext<N> activityContext;

	// Keyed by error number, loop, segment, element and composite
	HashMap<String, HashMap<String, HashMap<String, HashMap<String, HashMap<String, WarningLevelValues>>>>> _warningLevelMap = new HashMap<String, HashMap<String, HashMap<String, HashMap<String, HashMap<String, WarningLevelValues>>>>>();
	/**
	 * Counts every line read so far, blank and comment lines included, and is used as the line
	 * number in each message.
	 */
	long _configLineNumber;
	String _configFilename;
	/**
	 * Counts lines taken as entries in the warning levels section, including ones that later fail
	 * validation; load does not reset it.
	 */
	long _numberOfEntries = 0;
	/**
	 * Holds the raw text after STOPERRORS= and stays empty if no such line is seen; if there are
	 * several such lines, the last one wins.
	 */
	String _stopErrorList = "";

	/**
	 * Only stores the logger and context; nothing is read until load is called.
	 */
	public WarningLevelsSection(ActivityLogger activityLogger,
			ActivityContext<N> activityContext) {
		this.activityLogger = activityLogger;
		this.activityContext = activityContext;
	}

	/**
	 * Returns true only if the file opens and reads, it holds exactly one [Extended Warning
	 * Levels] section, and every entry in that section passes validation. Bad entries are logged
	 * and parsing goes on, so one call reports every bad line, but a duplicate section header
	 * stops reading at once.
	 */
	public boolean load(String configFilename) {
		FileReader configFileReader = null;
		BufferedReader configBufferedReader = null;
		this._configFilename = configFilename;
		this._configLineNumber = 0;
		boolean success = true;

		try {
			print_info_log(String.format("Opening config file \"%s\"",
					configFilename));
			configFileReader = new FileReader(configFilename);
			configBufferedReader = new BufferedReader(configFileReader);

			// foundWarningLevelsSection stays true once the header is seen, while
			// inSettingsSection is cleared at every header and set again only by [Settings], so
			// STOPERRORS is read only inside that section.
			boolean foundWarningLevelsSection = false;
			boolean inSettingsSection = false;
			print_info_log("Parsing config file");
			String configLine;
			while ((configLine = configBufferedReader.readLine()) != null) {
				_configLineNumber++;

				configLine = configLine.trim(); // Get rid of ends spaces

				// The checks run on the trimmed line, so indented comments starting with ; : # or
				// * are skipped too.
				if (configLine.length() == 0 ||
				// Get rid of blank lines
						configLine.startsWith(";") ||
						// Get rid of comments
						configLine.startsWith(":") ||
						// Get rid of comments
						configLine.startsWith("#") ||
						// Get rid of comments
						configLine.startsWith("*") // Get rid of comments
				) {
					continue;
				}

				// Check if this line is a section name (new section)
				if (configLine.startsWith("[")) {

					// Check if it's [Extended Warning Levels]
					inSettingsSection = false;
					// Drops the first and last characters, and with the trim and lowercase below,
					// "[ Extended Warning Levels ]" and "[settings]" both match, because header
					// names compare case-insensitively.
					String configSectionName = configLine.substring(1,
							configLine.length() - 1); // Strip square brackets
					configSectionName = configSectionName.trim();
					configSectionName = configSectionName.toLowerCase();

					if (configSectionName.compareTo("extended warning levels") == 0) {
						// A second header for this section is an error and ends parsing at once.
						if (foundWarningLevelsSection) {
							print_error_log(String
									.format("Duplicate [Extended Warning Levels] section found on line %d of config file",
											_configLineNumber));
							success = false;
							break;
						}
						foundWarningLevelsSection = true;
						continue;
					}

					// Check if it's [Settings]
					if (configSectionName.compareTo("settings") == 0) {
						inSettingsSection = true;
						continue;
					}

					// An unknown header after the warning levels section ends the read, but a
					// [Settings] header does not; lines after it go only to the STOPERRORS check.
					if (foundWarningLevelsSection) {
						// If we've found warning levels section and this is a
						// new section, then we're done
						break;
					} else {
						// Not interested in any other section so keep looking
						continue;
					}
				}

				// If this line occurs before new section, then
				// if in settings section, check for STOPERRORS
				if (inSettingsSection) {

					int configDelimPos = configLine.indexOf("=");
					// A position greater than 1 needs at least two characters before '=', so a
					// one-letter key, a line starting with '=' or a line with no '=' is ignored.
					if (configDelimPos > 1) {
						String configKeyWord = configLine.substring(0,
								configDelimPos);
						// The key is matched case-insensitively with its spaces removed, so "
						// stoperrors = 1,2 " stores "1,2".
						configKeyWord = configKeyWord.toUpperCase().trim();

						if (configKeyWord.compareTo("STOPERRORS") == 0) {
							String configKeyData = configLine
									.substring(configDelimPos + 1);
							configKeyData = configKeyData.trim();
							_stopErrorList = configKeyData;
						}
					}
					continue;
				}

				// Lines before any recognised section are ignored.
				if (foundWarningLevelsSection == false) {
					continue;
				}

				// Read contents of section
				_numberOfEntries++;

				// Get the key value pair
				String[] keyval = configLine.split("=");
				// split drops trailing empty strings, so "10001|A=" and a line with no '=' give
				// one part and "a=b=c" gives three. All are logged with this message, counted as
				// entries, and not stored.
				if (keyval.length != 2) {
					print_error_log(String
							.format("Too many equals (=) on line %d of config file.",
									_configLineNumber));
					success = false;
					continue;
				}

				// Get the keys
				String[] keys = keyval[0].split("\\|");
				// The key layout is error|loop|segment|element-composite, and parts that are
				// missing stay empty strings; for example "10626||HI|3-2" gives error 10626, loop
				// "", segment HI, element 3 and composite 2.
				String errorNumber = keys[0].trim();
				String loop = ""; 
				String segment = ""; 
				String element = ""; 
				String composite = ""; 
				if (keys.length > 1) {
					loop = keys[1].trim();
				}
				if (keys.length > 2) {
					segment = keys[2].trim();
				}
				if (keys.length > 3) {
					element = keys[3].trim();
					// Only the first two pieces of the split are used, so "3-2-1" keeps element 3
					// and composite 2.
					String[] compKeys = element.split("-");
					if (compKeys.length > 1) {
						element = compKeys[0].trim();
						composite = compKeys[1].trim();
					}
				}

				// Check keys
				if (errorNumber != null) {
					// Key errors are logged, but the entry still goes to putEntry below, so it can
					// be stored while load returns false.
					if (errorNumber.length() != 5) {
						print_error_log(String
								.format("Error number must be 5 digits on line %d of config file.",
										_configLineNumber));
						success = false;
					}
					// Each non-digit character is reported on its own, with its zero-based index.
					for (int i = 0; i < errorNumber.length(); i++) {
						if (!Character.isDigit(errorNumber.charAt(i))) {
							print_error_log(String
									.format("Character # %d of Error number is not a digit on line %d of config file.",
											i, _configLineNumber));
							success = false;
						}
					}
				} else {
					print_error_log(String.format("Missing Error Number"));
					success = false;
				}
				// An empty element or composite is accepted; one that is not empty must be all
				// digits.
				if (element != null && !element.isEmpty()) {
					for (int i = 0; i < element.length(); i++) {
						if (!Character.isDigit(element.charAt(i))) {
							print_error_log(String
									.format("Character # %d of Element position is not a digit on line %d of config file.",
											i, _configLineNumber));
							success = false;
						}
					}
				}
				if (composite != null && !composite.isEmpty()) {
					for (int i = 0; i < composite.length(); i++) {
						if (!Character.isDigit(composite.charAt(i))) {
							print_error_log(String
									.format("Character # %d of Subelement position is not a digit on line %d of config file",
											i, _configLineNumber));
							success = false;
						}
					}
				}

				// The value part is trimmed and passed whole, and putEntry splits it on commas.
				if (putEntry(errorNumber, loop, segment, element, composite,
						keyval[1].trim()) == false) {
					success = false;
				}
			}

			// Reaching the end of the file without this section is a failure, even if [Settings]
			// was read.
			if (foundWarningLevelsSection == false) {
				print_error_log("[Extended Warning Levels] section NOT found in config file");
				success = false;
			}
		} catch (FileNotFoundException e) {
			// On a missing or unreadable file load returns false, and anything already in the map
			// stays there.
			print_error_log(String.format("Could not find config file \"%s\"",
					configFilename));
			success = false;
		} catch (IOException e) {
			print_error_log(String.format(
					"Could not read from config file \"%s\"", configFilename));
			success = false;
		} finally {
			// Clean up
			if (configBufferedReader != null) {
				try {
					// Close failures are swallowed so they cannot change the result; closing the
					// BufferedReader also closes the FileReader it wraps.
					configBufferedReader.close();
				} catch (Exception e) {
				}
			}
			configBufferedReader = null;
		}

		print_info_log(String.format(
				"Found %d warning level entries in config file",
				_numberOfEntries));
		return success;
	}

	/**
	 * Stores one entry under its five keys and returns false for a duplicate key, for fewer than
	 * 10 comma-separated values, or for any field that breaks its digit or length rule. Missing
	 * map levels are created before the values are checked, so a rejected entry can leave empty
	 * inner maps behind. Fields that fail a length check are still stored.
	 */
	public boolean putEntry(String errorNumber, String loop, String segment,
			String element, String composite, String valuesStr) {

		boolean success = true;
		WarningLevelValues valuesObj = null;
		HashMap<String, HashMap<String, HashMap<String, HashMap<String, WarningLevelValues>>>> loopMap = null;
		HashMap<String, HashMap<String, HashMap<String, WarningLevelValues>>> segmentMap = null;
		HashMap<String, HashMap<String, WarningLevelValues>> elementMap = null;
		HashMap<String, WarningLevelValues> compositeMap = null;

		if (errorNumber.compareTo("11324") == 0 && loop.compareTo("2010BA") == 0) {
			@SuppressWarnings("unused")
			int i = 0;
		}
		
		if (errorNumber.compareTo("10626") == 0 && segment.compareTo("HI") == 0) {
			@SuppressWarnings("unused")
			int i = 0;
		}

		// Find the key
		loopMap = _warningLevelMap.get(errorNumber);
		// Walks down the levels, and at the first missing one creates that map and every map below
		// it. valuesObj is set only when all four levels already exist, which is how a duplicate
		// is found.
		if (loopMap != null) {
			segmentMap = loopMap.get(loop);
			if (segmentMap != null) {
				elementMap = segmentMap.get(segment);
				if (elementMap != null) {
					compositeMap = elementMap.get(element);
					if (compositeMap != null) {
						valuesObj = compositeMap.get(composite);
					}
					else {
						compositeMap = new HashMap<String, WarningLevelValues>();
						elementMap.put(element, compositeMap);						
					}
				} else {
					elementMap = new HashMap<String, HashMap<String, WarningLevelValues>>();
					segmentMap.put(segment, elementMap);					
					
					compositeMap = new HashMap<String, WarningLevelValues>();
					elementMap.put(element, compositeMap);	
				}
			} else {
				segmentMap = new HashMap<String, HashMap<String, HashMap<String, WarningLevelValues>>>();
				loopMap.put(loop, segmentMap);
				
				elementMap = new HashMap<String, HashMap<String, WarningLevelValues>>();
				segmentMap.put(segment, elementMap);
				
				compositeMap = new HashMap<String, WarningLevelValues>();
				elementMap.put(element, compositeMap);				
			}
		} else {
			loopMap = new HashMap<String, HashMap<String, HashMap<String, HashMap<String, WarningLevelValues>>>>();
			_warningLevelMap.put(errorNumber, loopMap);
			
			segmentMap = new HashMap<String, HashMap<String, HashMap<String, WarningLevelValues>>>();
			loopMap.put(loop, segmentMap);
			
			elementMap = new HashMap<String, HashMap<String, WarningLevelValues>>();
			segmentMap.put(segment, elementMap);
			
			compositeMap = new HashMap<String, WarningLevelValues>();
			elementMap.put(element, compositeMap);
		}

		// If key is not found, add it; otherwise report a duplicate
		if (valuesObj == null) {
			// Get the values from string
			String[] values = valuesStr.split(",", 12);
			if (values == null) {
				print_error_log(String
						.format("Found 0 values instead of 10 on line %d of config file",
								_configLineNumber));
				return false;
			}
			// With a limit of 12, split keeps trailing empty fields and leaves everything after
			// the eleventh comma in the twelfth field, so 10 to 12 fields come back; "1,,,,,,,,,"
			// gives 10 fields. Fewer than 10 returns before anything is stored.
			if (values.length < 10) {
				print_error_log(String
						.format("Found %d values instead of 10 on line %d of config file",
								values.length, _configLineNumber));
				return false;
			}

			// Validate the values and set them
			valuesObj = new WarningLevelValues();
			valuesObj.setErrNumber(errorNumber);

			// A leading '-' or an empty first field gives severity "0". Otherwise leading
			// non-digits are stripped, so "XL3" gives "3" and "X" alone gives "0". The first field
			// is read again further down for the exclusive flags.
			if (values[0].startsWith("-") || values[0].isEmpty()) {
				// Default if start with - or is empty
				valuesObj.setSeverity("0");
			} else {

				String sev = values[0];
				while (!sev.isEmpty() && !Character.isDigit(sev.charAt(0))) {
					sev = sev.substring(1).trim();
				}
				if (sev.isEmpty()) {
					sev = "0";
				}
				valuesObj.setSeverity(sev);
			}
			// Severity must be one digit from 0 to 6; a value such as "3a" or "7" is logged but
			// still stored.
			if (!valuesObj.getSeverity().isEmpty()) {
				if ((valuesObj.getSeverity().length() > 1)
						|| (!Character.isDigit(valuesObj.getSeverity()
								.charAt(0)))
						|| (valuesObj.getSeverity().charAt(0) == '7')
						|| (valuesObj.getSeverity().charAt(0) == '8')
						|| (valuesObj.getSeverity().charAt(0) == '9')) {
					print_error_log(String
							.format("Severity must be a single digit between 0 and 6 on line %d of config file",
									_configLineNumber));
					success = false;
				}
			}

			// Type is optional, but when it is given it must be a single digit from 0 to 8.
			valuesObj.setType(values[1].trim());
			if (!valuesObj.getType().isEmpty()) {
				if ((valuesObj.getType().length() > 1)
						|| (!Character.isDigit(valuesObj.getType().charAt(0)))
						|| (valuesObj.getType().charAt(0) == '9')) {
					print_error_log(String
							.format("Type must be a single digit between 0 and 8 on line %d of config file",
									_configLineNumber));
					success = false;
				}
			}

			// Each field from here to the application data is trimmed, stored, and checked only
			// against a maximum length; an empty field always passes.
			valuesObj.setAK304(values[2].trim());
			if (!valuesObj.getAK304().isEmpty()) {
				if (valuesObj.getAK304().length() > 2) {
					print_error_log(String
							.format("AK304 must be less than or equal to 2 characters (instead of %d) on line %d of config file",
									valuesObj.getAK304().length(),
									_configLineNumber));
					success = false;
				}
			}

			valuesObj.setAK403(values[3].trim());
			if (!valuesObj.getAK403().isEmpty()) {
				if (valuesObj.getAK403().length() > 2) {
					print_error_log(String
							.format("AK403 must be less than or equal to 2 characters (instead of %d) on line %d of config file",
									valuesObj.getAK403().length(),
									_configLineNumber));
					success = false;
				}
			}

			valuesObj.setTED1(values[4].trim());
			if (!valuesObj.getTED1().isEmpty()) {
				if (valuesObj.getTED1().length() > 3) {
					print_error_log(String
							.format("TED01 must be less than or equal to 3 characters (instead of %d) on line %d of config file",
									valuesObj.getTED1().length(),
									_configLineNumber));
					success = false;
				}
			}

			valuesObj.setTED2(values[5].trim());
			if (!valuesObj.getTED2().isEmpty()) {
				if (valuesObj.getTED2().length() > 3) {
					print_error_log(String
							.format("TED02 must be less than or equal to 3 characters (instead of %d) on line %d of config file",
									valuesObj.getTED2().length(),
									_configLineNumber));
					success = false;
				}
			}

			valuesObj.setSTC_01_02(values[6].trim());
			if (!valuesObj.getSTC_01_02().isEmpty()) {
				if (valuesObj.getSTC_01_02().length() > 5) {
					print_error_log(String
							.format("STC01-02 must be less than or equal to 5 characters (instead of %d) on line %d of config file",
									valuesObj.getSTC_01_02().length(),
									_configLineNumber));
					success = false;
				}
			}

			valuesObj.setIK304(values[7].trim());
			if (!valuesObj.getIK304().isEmpty()) {
				if (valuesObj.getIK304().length() > 3) {
					print_error_log(String
							.format("IK304 must be less than or equal to 3 characters (instead of %d) on line %d of config file",
									valuesObj.getIK304().length(),
									_configLineNumber));
					success = false;
				}
			}

			valuesObj.setIK403(values[8].trim());
			if (!valuesObj.getIK403().isEmpty()) {
				if (valuesObj.getIK403().length() > 3) {
					print_error_log(String
							.format("IK403 must be less than or equal to 3 characters (instead of %d) on line %d of config file",
									valuesObj.getIK403().length(),
									_configLineNumber));
					success = false;
				}
			}

			valuesObj.setData(values[9].trim());
			if (!valuesObj.getData().isEmpty()) {
				if (valuesObj.getData().length() > 20) {
					print_error_log(String
							.format("Application Data must be less than or equal to 20 characters (instead of %d) on line %d of config file",
									valuesObj.getData().length(),
									_configLineNumber));
					success = false;
				}
			}

			// The three target lists start empty, so they are "" rather than unset when the
			// eleventh field is absent or blank.
			valuesObj.setTargErrLocList("");
			valuesObj.setTargErrList("");
			valuesObj.setTargLocList("");
			if (values.length > 10) {
				if (!values[10].trim().isEmpty()) {

					// ~TargErrorList.TargLocList
					valuesObj.setTargErrLocList(values[10].trim());

					// Splits at the first '.', so "E1;E2.L1" gives error list "E1;E2" and location
					// list "L1". Without a dot the whole text becomes the error list.
					int n = valuesObj.getTargErrLocList().indexOf(".");
					if (n >= 0) {
						valuesObj.setTargErrList(valuesObj.getTargErrLocList()
								.substring(0, n));
						valuesObj.setTargLocList(valuesObj.getTargErrLocList()
								.substring(n + 1));
					} else {
						valuesObj.setTargErrList(valuesObj.getTargErrLocList());
					}
				}
			}

			// Reads the untrimmed first field. "X" alone sets exclusive with level 0, and a second
			// letter s, l or p in any case sets level 1, 2 or 3 and clears exclusive. A third
			// letter e sets the fudge-element flag, so "XLE" gives level 2, not exclusive, fudge
			// element set and severity 0.
			if ((values[0].startsWith("X")) || (values[0].startsWith("x"))) {
				valuesObj.setExclusive(true);
				valuesObj.setExclusiveLevel(0);
				if (values[0].length() > 1) {
					String addlChar = values[0].substring(1, 2).toLowerCase();
					if (addlChar.compareTo("s") == 0) {
						valuesObj.setExclusiveLevel(1);
						valuesObj.setExclusive(false);
					} else if (addlChar.compareTo("l") == 0) {
						valuesObj.setExclusiveLevel(2);
						valuesObj.setExclusive(false);
					} else if (addlChar.compareTo("p") == 0) {
						valuesObj.setExclusiveLevel(3);
						valuesObj.setExclusive(false);
					}

					if (values[0].length() > 2) {
						addlChar = values[0].substring(2, 3).toLowerCase();
						if (addlChar.compareTo("e") == 0) {
							valuesObj.setFudgeElement(true);
						}
					}
				}
			}

			// The twelfth field is split on '.'. Index 0 is skipped and indexes 1 to 7 and 15 fill
			// the IDs and positions, so ".2000A.NM1.01" sets LoopID 2000A, SegID NM1 and ElmID 01
			// and leaves the rest unset.
			if (values.length > 11) {
				if (!values[11].trim().isEmpty()) {
					String replValues = values[11];
					String[] dtlReplacementValues = replValues.split("\\.");

					if (dtlReplacementValues.length > 1) {
						valuesObj.setLoopID(dtlReplacementValues[1].trim());
						if (!valuesObj.getLoopID().isEmpty()) {
							if (valuesObj.getLoopID().length() > 6) {
								print_error_log(String
										.format("LoopID must be less than or equal to 6 characters (instead of %d) on line %d of config file",
												valuesObj.getLoopID().length(),
												_configLineNumber));
								success = false;
							}
						}
					}

					if (dtlReplacementValues.length > 2) {
						valuesObj.setSegID(dtlReplacementValues[2].trim());
						if (!valuesObj.getSegID().isEmpty()) {
							if (valuesObj.getSegID().length() > 4) {
								print_error_log(String
										.format("SegID must be less than or equal to 4 characters (instead of %d) on line %d of config file",
												valuesObj.getSegID().length(),
												_configLineNumber));
								success = false;
							}
						}
					}

					if (dtlReplacementValues.length > 3) {
						valuesObj.setElmID(dtlReplacementValues[3].trim());
						if (!valuesObj.getElmID().isEmpty()) {
							if (valuesObj.getElmID().length() > 4) {
								print_error_log(String
										.format("ElmID must be less than or equal to 4 characters (instead of %d) on line %d of config file",
												valuesObj.getElmID().length(),
												_configLineNumber));
								success = false;
							}
						}
					}

					if (dtlReplacementValues.length > 4) {
						valuesObj.setComID(dtlReplacementValues[4].trim());
						if (!valuesObj.getComID().isEmpty()) {
							if (valuesObj.getComID().length() > 4) {
								print_error_log(String
										.format("ComID must be less than or equal to 4 characters (instead of %d) on line %d of config file",
												valuesObj.getComID().length(),
												_configLineNumber));
								success = false;
							}
						}
					}

					if (dtlReplacementValues.length > 5) {
						valuesObj.setSegPos(dtlReplacementValues[5].trim());
						if (!valuesObj.getSegPos().isEmpty()) {
							if (valuesObj.getSegPos().length() > 10) {
								print_error_log(String
										.format("SegPos must be less than or equal to 10 characters (instead of %d) on line %d of config file",
												valuesObj.getSegPos().length(),
												_configLineNumber));
								success = false;
							}
						}
					}

					if (dtlReplacementValues.length > 6) {
						valuesObj.setElmPos(dtlReplacementValues[6].trim());
						if (!valuesObj.getElmPos().isEmpty()) {
							// Besides values of at most 2 characters, the word "none" in any case
							// passes too; the same holds for SubElmPos below.
							if ((valuesObj.getElmPos().length() > 2)
									&& (valuesObj.getElmPos()
											.compareToIgnoreCase("none") != 0)) {
								print_error_log(String
										.format("ElmPos must be less than or equal to 2 characters (instead of %d) on line %d of config file",
												valuesObj.getElmPos().length(),
												_configLineNumber));
								success = false;
							}
						}
					}

					if (dtlReplacementValues.length > 7) {
						valuesObj.setSubElmPos(dtlReplacementValues[7].trim());
						if (!valuesObj.getSubElmPos().isEmpty()) {
							if ((valuesObj.getSubElmPos().length() > 2)
									&& (valuesObj.getSubElmPos()
											.compareToIgnoreCase("none") != 0)) {
								print_error_log(String
										.format("SubElmPos must be less than or equal to 2 characters (instead of %d) on line %d of config file",
												valuesObj.getSubElmPos().length(),
												_configLineNumber));
								success = false;
							}
						}
					}

					// SegOrd comes from the sixteenth dot-separated part, so it is set only when
					// the field has at least 15 dots.
					if (dtlReplacementValues.length > 15) {
						valuesObj.setSegOrd(dtlReplacementValues[15].trim());
						if (!valuesObj.getSegOrd().isEmpty()) {
							if (valuesObj.getSegOrd().length() > 5) {
								print_error_log(String
										.format("SegOrd must be less than or equal to 5 characters (instead of %d) on line %d of config file",
												valuesObj.getSegOrd().length(),
												_configLineNumber));
								success = false;
							}
						}
					}
				}
			}

			// Update with line number
			valuesObj.setLineNumber(_configLineNumber);

			// Add to map
			compositeMap.put(composite, valuesObj);
		} else {
			// The first entry is kept, and the message names both lines, taking the earlier one
			// from the stored record.
			print_error_log(String
					.format("Key found on line %d is a duplicate of the key found on line %d of config file",
							_configLineNumber, valuesObj.getLineNumber()));
			success = false;
		}

		return success;
	}

	/**
	 * Returns the matching record or null. A missing loop, segment or element key falls back to
	 * "ANY", and the element then also falls back to "", but the composite must match exactly. The
	 * fallback applies only when the exact key is absent, so an exact loop whose segment is
	 * missing does not retry under the "ANY" loop. For example, config key "10626|ANY|HI" matches
	 * the lookup (10626, 2010BA, HI, "", "").
	 */
	public WarningLevelValues getEntry(String errorNumber, String loop, String segment,
			String element, String composite) {
		
		WarningLevelValues valuesObj = null;
		
		// Find the key
		HashMap<String, HashMap<String, HashMap<String, HashMap<String, WarningLevelValues>>>> loopMap = _warningLevelMap.get(errorNumber);
		if (loopMap != null) {
			
			HashMap<String, HashMap<String, HashMap<String, WarningLevelValues>>> segmentMap = loopMap.get(loop);

			if (segmentMap == null) {
				segmentMap = loopMap.get("ANY");
			}
			if (segmentMap != null) {
			
				HashMap<String, HashMap<String, WarningLevelValues>> elementMap = segmentMap.get(segment);
				if (elementMap == null) {
					elementMap = segmentMap.get("ANY");
				}
				if (elementMap != null) {
				
					HashMap<String, WarningLevelValues> compositeMap = elementMap.get(element);
					if (compositeMap == null) {
						compositeMap = elementMap.get("ANY");
					}
					if (compositeMap == null) {
						compositeMap = elementMap.get("");
					}
					if (compositeMap != null) {
				
						valuesObj = compositeMap.get(composite);
					}
				}
			}
		}
		
		return valuesObj;
	}

	/**
	 * Returns the raw STOPERRORS text, or "" if load did not find it.
	 */
	public String getStopErrorList() {
		return _stopErrorList;
	}

	/**
	 * print the info message to the activity context log
	 */
	private void print_info_log(String message) {
		if (this.activityLogger.isInfoEnabled()) {
			this.activityLogger.info(
					RuntimeMessageBundle.INFO_ERRERREFINER_MSG_FORMAT,
					new String[] { message });
		}
	}

	/**
	 * print the error message to the activity context log
	 */
	private void print_error_log(String message) {
		if (this.activityLogger.isErrorEnabled()) {
			this.activityLogger.error(
					RuntimeMessageBundle.INFO_ERRERREFINER_MSG_FORMAT,
					new String[] { message });
		}
	}

}
