/*
 * Compares field-name to field-ID pairs taken from two XSD files with the parameter definitions of
 * a Tuxedo service read from a Jolt repository, then writes a text report and shows a summary
 * dialog. validate runs the steps in a fixed order: readability checks, XSD parsing into
 * xsdFieldIds, repository reading into repoFieldIds, set comparison into the matched, mismatched
 * and missing maps, then report printing. A step that returns 0 has already shown an error dialog,
 * and the run stops there. All state is static and is reset only by the constructor, so a fresh
 * instance is needed before each validate call, or the maps and counters carry over.
 */
package com.tibco.bw.palette.tux.design.requestresponse;

import bea.jolt.JoltDefinition;
import bea.jolt.JoltSession;
import bea.jolt.JoltSessionAttributes;
import bea.jolt.SessionException;

import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.SecurityLevel;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.MessageBox;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SchemaValidator {

	/**
	 * Report writer chain. openPrintWriter builds it for a single report, and closePrintWriter
	 * closes it again.
	 */
	private static FileWriter fileWriter;
	private static BufferedWriter bufferedWriter;
	private static PrintWriter printWriter;
	private static File sourceFile, reportFile, fileToCheck;

	/**
	 * Copied from the arguments array by validate, so the later static steps can read them without
	 * parameters.
	 */
	private static String firstFilePath, secondFilePath,appAddress,serviceName="", trustStorePath, userName, userPassword,
			userRole, appPassword, securityLevel, sourcePath;
	private static boolean useTrustStore = false;

	/**
	 * Every map is keyed by field name. The values are field IDs, except in mismatchedFields,
	 * which holds preformatted text for the report.
	 */
	private static Map<String, String> xsdFieldIds, repoFieldIds, allFieldIds, matchedFields, mismatchedFields,missingInXsd,missingInRepo;
	
	/**
	 * matchCount and mismatchCount are incremented per field, while notInRepoCount and
	 * notInXsdCount are assigned whole set sizes.
	 */
	private static long notInXsdCount,notInRepoCount, matchCount, mismatchCount;

	/**
	 * Parent shell source for every dialog. errorMsgDialogBox needs it, so the constructor must
	 * run before any static method that can fail.
	 */
	static Composite composite;

	public SchemaValidator(Composite composite) {
		SchemaValidator.composite = composite;
		notInXsdCount = 0;
		notInRepoCount = 0;
		matchCount = 0;
		mismatchCount = 0;
		
		missingInXsd = new HashMap<>();
		missingInRepo = new HashMap<>();
		mismatchedFields = new HashMap<>();
		matchedFields = new HashMap<>();
		xsdFieldIds = new HashMap<>();
		repoFieldIds = new HashMap<>();
		allFieldIds = new HashMap<>();
	}
	
	/**
	 * arguments must hold at least eleven entries, in the order read below. A shorter array throws
	 * inside the try and ends up as an error dialog. source names the report file, which is
	 * overwritten.
	 */
	public void validate(String[] arguments, File source)
	{
		try {
			firstFilePath = arguments[0];
			secondFilePath = arguments[1];
			appAddress = arguments[2];
			serviceName = arguments[3];
			// parseBoolean gives true only for "true" in any letter case; null or any other text
			// gives false.
			useTrustStore = Boolean.parseBoolean(arguments[4]);
			trustStorePath = arguments[5];
			userName = arguments[6];
			userPassword = arguments[7];
			userRole = arguments[8];
			appPassword = arguments[9];
			securityLevel = arguments[10]; 
			
			if (FileValidation(firstFilePath) == 0) {
				return;
			}

			if (FileValidation(secondFilePath) == 0) {
				return;
			}
			
			// Set only after both input files pass the read check; printFinalResult writes the
			// report to this path.
			sourceFile = source;

			if (parseXSDDocument(new String[] { firstFilePath, secondFilePath }) == 0) {
				return;
			}		
						
			if (readDataFromJoltRepository() == 0) {
				return;
			}

			// calculateCommonElement swallows its own exceptions, so the report is printed even if
			// the comparison stopped partway.
			calculateCommonElement();

			printFinalResult();

		} catch (Exception e) {
			errorMsgDialogBox("Error", e.getMessage());
			e.printStackTrace();
		}
		
		
	}

	// -----------------------------------------------------FileValidation-------------------

	public static int FileValidation(String filePath) {
		
		// Returns 1 when the file is readable, otherwise 0 after a dialog. canRead is also false
		// for a file that does not exist, so that case gets the same permission message.
		fileToCheck = new File(filePath);

		if (fileToCheck.canRead()) {
			return 1;
		}

		errorMsgDialogBox("Error ", "Do not have permission to read the file");
		return 0;
	}
	
	// -------------------------------------------------parseXSDDocument--------------------------------

	public static int parseXSDDocument(String[] args) {

		// Returns 1 when both files parse, and 0 after a dialog on the first failure. Entries from
		// both files go into the same xsdFieldIds map.
		try {
			//PATTERN FOR FIELD NAMES CONTAINING A DIGIT
			Pattern pt =Pattern.compile("(.)*(\\d)(.)*"); 
			// DOCUMENT BUILDER FACTORY AND BUILDER
			DocumentBuilderFactory documentFactory = DocumentBuilderFactory.newInstance();

			if (documentFactory == null) {

				errorMsgDialogBox("Error", "Failed to create instance of DocumentBuilderFactory.");
				return 0;
			}

			// DO NOT RESOLVE EXTERNAL ENTITIES OR DTDS
			documentFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			documentFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			documentFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			documentFactory.setExpandEntityReferences(false);

			DocumentBuilder documentBuilder = documentFactory.newDocumentBuilder();

			if (documentBuilder == null) {
				errorMsgDialogBox("Error", "Failed to create instance of DocumentBuilder.");
				return 0;
			}

			for (String arg : args) {

				// The same builder parses each path in turn, so names found in the second file can
				// replace or be blocked by names from the first.
				Document parsedDocument = documentBuilder.parse(new File(arg));

				if (parsedDocument == null) {
					errorMsgDialogBox("Error", "failed to create instance of Document which needs to be parsed");
					return 0;
				}

				// DOCUMENT ELEMENT AND ELEMENT NODE LIST
				NodeList elementNodes = parsedDocument.getElementsByTagName("element");

				if (elementNodes == null) {
					errorMsgDialogBox("Error", "element (item) is not present inside XSD file");
					return 0;
				}

				// SIBLING OF DOCUMENT ELEMENT AND NODE OF NODE LIST
				for (int int1 = 0; int1 < elementNodes.getLength(); int1++) {

					// The factory is not namespace aware, so the lookup above matches the tag name
					// literally and only finds elements written without a prefix.
					Element sibling1 = (Element) elementNodes.item(int1);

					// CHECK THE ELEMENTS FOR CONTAINING THE ATTRIBUTES
					if (sibling1.hasAttributes()) {

						// getAttribute returns an empty string for an absent attribute, so the
						// isEmpty test below covers both absent and empty IDs. The tux:fieldID
						// name is likewise matched literally, prefix included.
						String fieldName = sibling1.getAttribute("name");
						String simpleType = sibling1.getAttribute("type");
						String fieldId = sibling1.getAttribute("tux:fieldID");
						
						// An explicit ID always goes in with put and replaces any earlier entry
						// for the same name, whether that came from an attribute or from a name
						// suffix.
						if (!fieldId.isEmpty())
						{
							xsdFieldIds.put(fieldName, fieldId);
						}	
						else if(simpleType.equals("string") &&  pt.matcher(fieldName).matches())
						{
							// Name-derived IDs apply only when the type is literally "string" and
							// the name contains a digit. The text after the last underscore is the
							// ID and the text before it is the key, so "ACCT_NAME_42" gives
							// ACCT_NAME -> 42. A digit with no underscore aborts the whole parse.
							if(fieldName.lastIndexOf("_") == -1) 
							{
								errorMsgDialogBox("Error", "Field name and Field ID combination does not have integer part as Field_ID" );
								return 0;
							}
							
							int endIndex = fieldName.lastIndexOf("_");
							String intValue = fieldName.substring(0, endIndex);
							String strField_Id = fieldName.substring(endIndex + 1);
							
							// The first name-derived ID for a key is kept and later ones are
							// skipped. An explicit attribute seen later still replaces it.
							if(!xsdFieldIds.containsKey(intValue))
							{
								try
								{
									// ONLY CHECKS THAT THE FIELD ID IS AN INTEGER
									Integer.parseInt(strField_Id);
									// The suffix is stored as written, so "042" stays "042" and
									// will not equal a repository "42" in the string comparison
									// later.
									xsdFieldIds.put(intValue, strField_Id);
								}catch(Exception e)
								{
									// A non-integer suffix, such as "ADDR2_X" giving "X", aborts
									// the parse for both files.
									errorMsgDialogBox("Error", "Field name and Field ID combination does not have integer part as Field_ID :- " + strField_Id );
									return 0;
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			errorMsgDialogBox("Error", "Failed to parse XSD file. Exception is :- " + e.getMessage());
			e.printStackTrace();
			return 0;
		}
		return 1;
	}

	// -------------------------------------------------readDataFromJoltRepository------------------------------------------------
	public static int readDataFromJoltRepository() {

		// Declared outside the try so the finally block can end the session on every path once it
		// exists.
		JoltSession joltSession = null;
		try {
			JoltSessionAttributes joltSessionAttributes = null;

			String errorMsg = null;
			joltSessionAttributes = new JoltSessionAttributes();
			joltSessionAttributes.setString("APPADDRESS", appAddress);

			try {
				if (useTrustStore) {
					joltSessionAttributes.setString("TRUSTSTORE", trustStorePath);
				}
				// The security level decides which credentials are sent. NONE sends none, APP_PW
				// sends only the application password, and any other value sends user name,
				// password, role and application password. A null level throws and is caught by
				// the general handler below.
				if (securityLevel.equals(SecurityLevel.NONE.getLiteral())) {
					joltSession = new JoltSession(joltSessionAttributes, null, null, null, null);
				} else if (securityLevel.equals((SecurityLevel.APP_PW.getLiteral()))) {
					joltSession = new JoltSession(joltSessionAttributes, null, null, null, appPassword);
				} else {
					joltSession = new JoltSession(joltSessionAttributes, userName, userPassword, userRole, appPassword);
				}

			} catch (SessionException sessionException) {
				errorMsg = "Error occurred while creating JoltSession. Exception is :- " + sessionException.getMessage();
				errorMsgDialogBox("Connection Error", errorMsg);
				return 0;
			} catch (Exception exception) {
				if (useTrustStore && trustStorePath == null) {
					errorMsg = "No trust store file is specified.";
				} else {
					errorMsg = exception.getMessage();
				}

				errorMsg = "Error occurred while creating JoltSession. Exception is :- " + errorMsg;
				errorMsgDialogBox("Connection Error", errorMsg);
				return 0;
			}

			// Looks up the definition under the "SVC" category by service name; a null result
			// means the service is not known to the repository.
			JoltDefinition joltDefinition = joltSession.getRepository().getDefinition("SVC", serviceName);

			if (joltDefinition == null) {
				errorMsgDialogBox("Service Definition Error","'" + serviceName + "'" + " Tuxedo service not present on server." );
				return 0;
			}

			Enumeration<?> joltParameter = joltDefinition.getParams();

			if (joltParameter == null) {
				errorMsgDialogBox("Service Definition Error","JoltDefinition not found for " + "'" + serviceName + "'");
				return 0;
			}

			// Each parameter's text is split on ":" and each piece on "=", and only "pn" and "pf"
			// pieces are kept. For example, "pn=AMOUNT:pf=12" yields AMOUNT -> 12. A later piece
			// with the same key overrides an earlier one.
			while (joltParameter != null && joltParameter.hasMoreElements()) {

				String item1 = joltParameter.nextElement().toString();
				String colonItems[] = item1.split(":");
				String pn = "";
				String pf = "";
				for (int contentLoop1 = 0; contentLoop1 < colonItems.length; contentLoop1++) {
					String item2 = colonItems[contentLoop1];
					String equalItems[] = item2.split("=");
					for (int contentLoop2 = 0; contentLoop2 < equalItems.length; contentLoop2++) {
						if (equalItems[0].equals("pn") && equalItems.length>1) {
							pn = equalItems[1];
						} else if (equalItems[0].equals("pf") && equalItems.length>1) {
							pf = equalItems[1];
						}
					}
				}
				// A parameter lacking either value is skipped. A repeated name replaces the
				// earlier ID.
				if (pn.length() > 0 && pf.length() > 0) {
					repoFieldIds.put(pn, pf);
			}
			}
		} 
		catch (Exception e) {
			errorMsgDialogBox("Repository Error", "Error occurred while reading JoltRepository. Exception is :- " + e.getMessage());
			e.printStackTrace();
			return 0;
		} finally {
			// Ends the session after success and after early returns such as a missing definition.
			// Failures while ending are only printed.
			if (joltSession != null) {
				try {
					joltSession.endSession();
				} catch (Exception endException) {
					endException.printStackTrace();
				}
			}
		}
		return 1;
	}

	// -------------------------------------------------calculateCommonElement------------------------------------

	public static void calculateCommonElement() {
		// Builds the union of both maps, where repository IDs replace XSD IDs for shared names.
		// The missing maps are unaffected, because their names occur on one side only.
		try {

			// FIELD NAME AND FIELD_ID PUT INTO COMBINE XSD AND JREPOSITORY DATA
			// MAP
			for (Map.Entry<String, String> xsdFieldId : xsdFieldIds.entrySet()) {
				String xsdFieldName = xsdFieldId.getKey();
				String xsdField_ID = xsdFieldId.getValue().toString();
				allFieldIds.put(xsdFieldName, xsdField_ID);
			}

			for (Map.Entry<String, String> repoFieldId : repoFieldIds.entrySet()) {
				String repoFieldName = repoFieldId.getKey();
				String repoField_ID = repoFieldId.getValue().toString();
				allFieldIds.put(repoFieldName, repoField_ID);
			}
			
			//TO FIND FIELD_NAME WHICH ARE NOT PRESENT IN JREPOSITORY
			Set<String> commonKeys1 = new HashSet<>(allFieldIds.keySet());
			// Union minus repository names leaves the XSD-only names. With XSD {A,B} and
			// repository {B,C}, this gives {A} here, {C} below and {B} in common.
			commonKeys1.removeAll(repoFieldIds.keySet());
			notInRepoCount = commonKeys1.size();

			// TO FIND FIELD_NAME WHICH ARE NOT PRESENT IN XSD
			Set<String> commonKeys2 = new HashSet<>(allFieldIds.keySet());
			commonKeys2.removeAll(xsdFieldIds.keySet());
			notInXsdCount = commonKeys2.size();

			// TO FIND FIELD_NAME PRESENT IN BOTH XSD AND JREPOSITORY 
			Set<String> commonKeys3 = new HashSet<>(repoFieldIds.keySet());
			commonKeys3.retainAll(xsdFieldIds.keySet());

			// FIND DISCRPENCY IN XSD AND JREPOSITORY
			for (String fieldName : commonKeys3) {

				// IDs are compared as strings, so "42" and "042" count as a mismatch.
				if (repoFieldIds.get(fieldName).equals(xsdFieldIds.get(fieldName))) {
					matchCount++;
					matchedFields.put(fieldName, repoFieldIds.get(fieldName));
				} else {
					mismatchCount++;
					StringBuilder msg = new StringBuilder();
					msg.append("\t\t");
					msg.append("XSD Field_ID: ").append(xsdFieldIds.get(fieldName));
					msg.append("\t");
					msg.append("JRepository Field_ID: ").append(repoFieldIds.get(fieldName));
					mismatchedFields.put(fieldName, msg.toString());
				}
			}
			
			//EXTRACT THE MISSING FIELDS IN JREPOSITORY 
			for (Object value : commonKeys1.toArray()) {
				// Values for XSD-only names come from the XSD, since the repository never wrote
				// those keys into the union.
				missingInRepo.put(value.toString(), allFieldIds.get(value));
			}
			//EXTRACT THE MISSING FIELDS IN XSD
			for (Object key : commonKeys2.toArray()) {
				missingInXsd.put(key.toString(), allFieldIds.get(key));
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	// --------------------------------------------------------printFinalResult---------------------------------------------

	public static void printFinalResult() {
	try {
		
		// The report goes to the source path given to validate, and any existing content is
		// truncated.
		sourcePath = sourceFile.toString();
		reportFile = new File(sourcePath);
		
		openPrintWriter(reportFile);
		// openPrintWriter sets printWriter to null after showing its own dialog when the file
		// cannot be opened, so no summary appears in that case.
		if (printWriter == null) {
			return;
		}

		//PRINT THE COUNT AND VALUES OF MATCHED FIELDS
		printWriter.print("Total matches: " + matchCount);
		// Entries come out in HashMap iteration order, not sorted by name.
		if (matchCount > 0) {
			printWriter.println();
			printWriter.print("Following fields are matched for XSD and Jrepository located at server: ");
			for (Map.Entry<String, String> matchedField : matchedFields.entrySet() ) {
				printWriter.println();
				printWriter.print(matchedField.getKey()+"="+matchedField.getValue());
			}
		}
		
		//PRINT THE COUNT AND VALUES OF MIS-MATCHED FIELDS
		printWriter.println();
		printWriter.println();
		printWriter.print("Total mis-matches: " + mismatchCount);
		if (mismatchCount > 0) {
			printWriter.println();
			printWriter.print("Following fields are mis-matched for XSD and Jrepository: ");
			for (Map.Entry<String, String> mismtachedField : mismatchedFields.entrySet() ) {
				printWriter.println();
				printWriter.print("Field_Name: " +mismtachedField.getKey()+ mismtachedField.getValue());
			}
		}
		
		//PRINT THE COUNT AND VALUES OF FIELDS NOT PRESENT IN JREPOSITORY
		printWriter.println();
		printWriter.println();
		printWriter.print("Total fields which are not present in Jrepository but present in XSD: " + notInRepoCount);
		if (notInRepoCount > 0) {
			printWriter.println();
			printWriter.print("Following fields which are not present in Jrepository but present in XSD: ");
			for (Map.Entry<String, String> missingInRepoField : missingInRepo.entrySet() ) {
				printWriter.println();
				printWriter.print(missingInRepoField.getKey()+"="+missingInRepoField.getValue());
			}
		}
		
		//PRINT THE COUNT AND VALUES OF FIELDS NOT PRESENT IN XSD
		printWriter.println();
		printWriter.println();
		printWriter.print("Total fields which are not present in XSD but present in Jrepository: " + notInXsdCount);
		if (notInXsdCount > 0) {
			printWriter.println();
			printWriter.print("Following fields which are not present in XSD but present in Jrepository: ");
			for (Map.Entry<String, String> missingInXsdField : missingInXsd.entrySet() ) {
				printWriter.println();
				printWriter.print(missingInXsdField.getKey()+"="+missingInXsdField.getValue());
			}
		}
		// Closed before the dialog so the report is fully flushed when the user opens the file.
		closePrintWriter();
	
		// The map sizes shown here equal notInRepoCount and notInXsdCount, because each count was
		// taken from the same set that filled its map.
		MessageBox msgBox = new MessageBox(SchemaValidator.composite.getShell(), SWT.ICON_INFORMATION | SWT.OK);
		msgBox.setText("Discrepency Result");
		msgBox.setMessage("\nTotal Fields not present in Jrepository: "+ missingInRepo.size()+
				"\nTotal Fields not present in XSD: " +missingInXsd.size()+
				"\n" + "\nCheck detailed statistics in below file :- \n" +reportFile.toString());
		msgBox.open();

	} catch (Exception e) {
		e.printStackTrace();
	}

}

	// ------------------------------------Open Print Writer-----------
	public static void openPrintWriter(File reportPath) {
		
		try {
			// false opens the file for overwrite rather than append.
			fileWriter = new FileWriter(reportPath, false);
			bufferedWriter = new BufferedWriter(fileWriter);
			printWriter = new PrintWriter(bufferedWriter);
		} catch (IOException ioe) {
			printWriter = null;
			errorMsgDialogBox("Error", "Failed to open report file for writing. Exception is :- " + ioe.getMessage());
			ioe.printStackTrace();
		}
		catch(Exception exception) {
			exception.printStackTrace();
		}
	}
	// ----------------------------------------close print writer-----------------------------------
	public static void closePrintWriter() {
		
		try {
				// Closing the PrintWriter already closes the writers it wraps; the two later
				// closes then have no further effect.
				printWriter.close();
				bufferedWriter.close();
				fileWriter.close();
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		catch(Exception exception) {
			exception.printStackTrace();
		}
	}
	
	/**
	 * Shows a modal error box; open blocks until the user dismisses it, so the calling step
	 * resumes only after that.
	 */
	public static void errorMsgDialogBox(String typeOfError, String errorMsg) {
		MessageBox msg = new MessageBox(composite.getShell(), SWT.ICON_ERROR | SWT.OK);
		msg.setText(typeOfError);
		msg.setMessage(errorMsg);
		msg.open();
	}

}
