/*
 * Compares the field IDs declared in two XSD schema files against the parameter definitions of one
 * service read from a Jolt repository, then writes a report file and shows a summary dialog.
 * XsdSchemaValidation drives a run: it reads six positional arguments, checks that both files are
 * readable and derives the report path. It then calls parseXSDDocument,
 * readDataFromJoltRepository, calculateCommonElement and printFinalResult in that order, and stops
 * when a step returns 0. All state lives in static fields, so the constructor must run first to
 * set the composite used by every dialog and to reset the maps and counters.
 */
package com.tibco.bw.palette.tux.design.requestresponse;

import bea.jolt.JoltDefinition;
import bea.jolt.JoltSession;
import bea.jolt.JoltSessionAttributes;
import bea.jolt.SessionException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Timestamp;
import java.util.Date;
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

public class RequestResponseMetadataValidation {

	/**
	 * The writer chain is opened by openPrintWriter and closed by closePrintWriter; printWriter is
	 * set to null when opening fails with an IOException, which printFinalResult checks.
	 */
	private static FileWriter              fileWriter; 
	private static BufferedWriter          bufferedWriter; 
	private static PrintWriter             printWriter;   
	private static File                    outputFile; 
	private static File                    resultFile;
	private static File                    checkedFile; 
	private static String                  xsdFile;    
	private static String                  secondXsdFile;
	private static String                  outputDir;
	private static String                  serverAddress;
	private static String                  outputPath;
	private static String                  serviceName           = "";
	private static String                  resultPath;
	private static boolean                 useTruststore         = false;
	private static String                  truststorePath;

	/**
	 * Maps a field name (the text before the last underscore) to its Field_ID text, merged from
	 * both XSDs; the first file to define a name keeps its ID.
	 */
	private static Map<String, String>     xsdFields;
	/**
	 * Maps each repository parameter name (the pn part) to its pf part.
	 */
	private static Map<String, String>     joltFields;
	/**
	 * Union of both maps; for a name present in both, the Jolt value wins because joltFields is
	 * copied in second.
	 */
	private static Map<String, String>     allFields;
	private static Map<String, String>     matchedFields;
	private static Map<String, String>     mismatchedFields;
	private static Map<String, String>     missingInJolt;
	private static Map<String, String>     missingInXsd;
	/**
	 * matchCount and mismatchCount are incremented rather than assigned, so they rely on the
	 * constructor's reset to start at zero.
	 */
	private static long                    missingInXsdCount;
	private static long                    missingInJoltCount;
	private static long                    matchCount;
	private static long                    mismatchCount;
	/**
	 * Its shell parents every dialog, so it must be set before any static method that may show an
	 * error is called.
	 */
	static Composite                       composite;
	

	/**
	 * Every field touched here is static, so a new instance clears the results shared with any
	 * earlier instance.
	 */
	public RequestResponseMetadataValidation(Composite containComposite) {
		composite = containComposite;
		missingInXsdCount = 0;
		missingInJoltCount = 0;
		matchCount = 0;
		mismatchCount = 0;
		missingInXsd = new HashMap<String, String>();
		missingInJolt = new HashMap<String, String>();
		mismatchedFields = new HashMap<String, String>();
		matchedFields = new HashMap<String, String>();
		xsdFields = new HashMap<String, String>();
		joltFields = new HashMap<String, String>();
		allFields = new HashMap<String, String>();
	}

	/**
	 * Expects args[0] and args[1] as XSD paths, args[2] as server address, args[3] as service
	 * name, args[4] as "true" to use a truststore (any other text gives false) and args[5] as
	 * truststore path; fewer than six elements throws, and the catch below shows it in a dialog.
	 */
	public void XsdSchemaValidation(String[] args) {

		
		try {
			xsdFile = args[0];
			secondXsdFile = args[1];
			serverAddress = args[2];
			serviceName = args[3];
			useTruststore = Boolean.parseBoolean(args[4]);
			truststorePath = args[5];

			if (0 == FileValidation(xsdFile))
				return;

			if (0 == FileValidation(secondXsdFile))
				return;

			Date date = new Date();
			Timestamp timestamp = new Timestamp(date.getTime());
			// Timestamp text has the form yyyy-mm-dd hh:mm:ss.fffffffff; spaces become
			// underscores, and colons and dots become hyphens, so the name holds only one dot,
			// before the extension.
			String outputFileName = serviceName + "_" + timestamp.toString().replace(" ", "_").replace(":", "-").replace(".", "-") + ".txt";
			// The project folder is taken as four levels above the first XSD; a shallower path
			// yields null, and the resulting exception is caught below.
			File projectPath = (new File(xsdFile)).getParentFile().getParentFile().getParentFile().getParentFile();
			// Both a backslash and a forward slash are searched for, so only the last path
			// segment is kept as the project name.
			int index = Math.max(projectPath.toString().lastIndexOf("\\"), projectPath.toString().lastIndexOf("/"));
			// For a project folder "/ws/proj" the index is 3 and the name is "proj".
			String projectName = projectPath.getPath().toString().substring(index + 1);
			// The report goes into the project's parent folder, named
			// projectName_serviceName_timestamp.txt.
			outputDir = (new File(projectPath.getParent().toString())).toString();
			outputPath = outputDir + "/" + projectName + "_" + outputFileName;
			File opDir = new File(outputDir);

			if (!opDir.exists())
				if (!opDir.mkdirs()) {
					errorMsgDialogBox("Error", "System does not have the permission to create directories");
					return;
				}

			outputFile = new File(outputPath);

			// Both files are parsed in one call, so their fields merge into the single xsdFields
			// map.
			if (0 == parseXSDDocument(new String[] { xsdFile, secondXsdFile }))
				return;

			if (0 == readDataFromJoltRepository())
				return;

			// These two steps return nothing; their own failures only print stack traces.
			calculateCommonElement();
			printFinalResult();
		}
		catch (Exception e) {
			errorMsgDialogBox("Error", e.getMessage());
			e.printStackTrace();
		}

	}

	/**
	 * canRead is also false for a path that does not exist, so a missing file gets the same
	 * permission message; the File is kept in checkedFile.
	 */
	public static int FileValidation(String xsdFile) {

		checkedFile = new File(xsdFile);

		if (checkedFile.canRead())
			return 1;

		errorMsgDialogBox("Error ", "Do not have permission to read the file");

		return 0;

	}

	/**
	 * Collects string-typed elements whose name holds a digit, split into name and Field_ID at the
	 * last underscore. A malformed name shows a dialog and returns 0. Any other exception also
	 * shows a dialog and returns 0.
	 */
	public static int parseXSDDocument(String[] args) {

		try {

			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();

			if (null == docBuilderFactory) {
				errorMsgDialogBox("Error", "Failed to create instance of DocumentBuilderFactory.");
				return 0;
			}

			// schema files need no external entities or DTDs
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			docBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			docBuilderFactory.setExpandEntityReferences(false);

			DocumentBuilder documentBuilder = docBuilderFactory.newDocumentBuilder();

			if (null == documentBuilder) {
				errorMsgDialogBox("Error", "Failed to create instance of DocumentBuilder.");
				return 0;
			}

			for (String xsdPath : args) {

				Document inputOutputXSDdocument = documentBuilder.parse(new File(xsdPath));

				if (null == inputOutputXSDdocument) {
					errorMsgDialogBox("Error", "failed to create instance of Document which needs to be parsed");
					return 0;
				}

				// Matches on the element's qualified name, so with this default factory only
				// elements written without a namespace prefix are found.
				NodeList nodeList = inputOutputXSDdocument.getElementsByTagName("element");

				if (null == nodeList) {
					errorMsgDialogBox("Error", "element (item) is not present inside XSD file");
					return 0;
				}

				for (int i = 0; i < nodeList.getLength(); i++) {

					Element node = (Element) nodeList.item(i);

					if (!node.hasAttributes())
						continue;

					// The pattern matches any name that contains at least one digit anywhere.
					Pattern pattern = Pattern.compile("(.)*(\\d)(.)*");
					String attributeName = node.getAttribute("name");
					String attributeType = node.getAttribute("type");

					// The type must be exactly "string"; a prefixed type such as "xs:string" is
					// skipped.
					if (attributeType.equals("string") && pattern.matcher(attributeName).matches()) {

						if (-1 == attributeName.lastIndexOf("_")) {
							errorMsgDialogBox("Error", "Field name and Field ID combination does not have integer part as Field_ID");
							return 0;
						}

						// For "ACCOUNT_ID_1024" the key is "ACCOUNT_ID" and the value "1024";
						// "ITEM2" has a digit but no underscore, so it fails above.
						int n = attributeName.lastIndexOf("_");
						String key = attributeName.substring(0, n);
						String value = attributeName.substring(n + 1);

						// A name already seen is skipped without any check, so a repeat with a
						// non-numeric suffix does not fail.
						if (!xsdFields.containsKey(key))
							try {
								// The parse only validates; the original text is stored, so "007"
								// stays "007" and will not equal a repository value of "7".
								int integerId = Integer.parseInt(value);
								xsdFields.put(key, value);
							}
							catch (Exception exception) {
								errorMsgDialogBox("Error", "Field name and Field ID combination does not have integer part as Field_ID :- " + value);
								return 0;
							}
					}
				}
			}

		}
		catch (Exception e) {
			errorMsgDialogBox("Error", "Failed to parse XSD file. Exception is :- " + e.getMessage());
			e.printStackTrace();
			return 0;
		}

		return 1;

	}

	/**
	 * Reads the parameters of serviceName from the repository into joltFields. A failure to
	 * connect or a missing definition shows a dialog and returns 0. Exceptions after that also
	 * show a dialog and return 0. The session is ended before returning.
	 */
	public static int readDataFromJoltRepository() {

		JoltSession js = null;

		try {

			Object session = null;
			JoltSessionAttributes jsa = new JoltSessionAttributes();
			// The server address is passed as given; the truststore path is added only when the
			// flag is set.
			jsa.setString("APPADDRESS", serverAddress);

			if (useTruststore)
				jsa.setString("TRUSTSTORE", truststorePath);

			try {
				js = new JoltSession(jsa, null, null, null, null);
			}
			catch (SessionException sessionException) {
				errorMsgDialogBox("Connection Error", "Error occurred while creating JoltSession. Exception is :- " + sessionException.getMessage());
				return 0;
			}
			catch (Exception e) {
				errorMsgDialogBox("Connection Error", "Error occurred while creating JoltSession. Exception is :- " + e.getMessage());
				return 0;
			}

			// Looks up the service under the "SVC" definition type; null means the name is unknown
			// to the repository.
			JoltDefinition sd = js.getRepository().getDefinition("SVC", serviceName);

			if (null == sd) {
				errorMsgDialogBox("Service Definition Error", "'" + serviceName + "'" + " Tuxedo service not present on server.");
				return 0;
			}

			Enumeration<?> params = sd.getParams();

			if (null == params) {
				errorMsgDialogBox("Service Definition Error", "JoltDefinition not found for '" + serviceName + "'");
				return 0;
			}

			while ((params != null) && (params.hasMoreElements())) {

				// A parameter string such as "pn=ACCOUNT_ID:pf=1024" splits on colons into pairs
				// and each pair on "=", giving eleName "ACCOUNT_ID" and eleValue "1024"; pairs
				// with other keys are ignored.
				String param = params.nextElement().toString();

				String[] paramArray = param.split(":");

				String eleName = "";
				String eleValue = "";

				for (int j1 = 0; j1 < paramArray.length; j1++) {
					String[] paramArray1 = paramArray[j1].split("=");

					for (int j2 = 0; j2 < paramArray1.length; j2++) {
						if (paramArray1[0].equals("pn") && paramArray1.length > 1)
							eleName = paramArray1[1];
						else if (paramArray1[0].equals("pf") && paramArray1.length > 1)
							eleValue = paramArray1[1];
					}
				}

				// A parameter lacking either part is dropped, and a later parameter with the same
				// name overwrites the earlier one.
				if (eleName.length() > 0 && eleValue.length() > 0)
					joltFields.put(eleName, eleValue);
			}

		}
		catch (Exception e) {
			errorMsgDialogBox("Error", "Error occurred while reading Jolt repository. Exception is :- " + e.getMessage());
			e.printStackTrace();
			return 0;
		}
		finally {
			// The finally block also runs on the early returns, so any created session is ended on
			// every path.
			if (null != js)
				try {
					js.endSession();
				}
				catch (Exception endException) {
					endException.printStackTrace();
				}
		}

		return 1;

	}

	public static void calculateCommonElement() {
		try {

			for (Map.Entry<String, String> entry : xsdFields.entrySet()) {
				String name = entry.getKey();
				String ID = entry.getValue().toString();
				allFields.put(name, ID);
			}

			for (Map.Entry<String, String> entry : joltFields.entrySet()) {
				String name = entry.getKey();
				String ID = entry.getValue().toString();
				allFields.put(name, ID);
			}

			// Names found only in the XSDs; for example, XSD {A=1, B=2} and repository {B=3, C=4}
			// give {A}.
			Set<String> missingInResJolt = new HashSet<>(allFields.keySet());
			missingInResJolt.removeAll(joltFields.keySet());
			missingInJoltCount = missingInResJolt.size();

			// Names found only in the repository; with the same example this gives {C}.
			Set<String> missingInJavaXsd = new HashSet<>(allFields.keySet());
			missingInJavaXsd.removeAll(xsdFields.keySet());
			missingInXsdCount = missingInJavaXsd.size();

			// Names on both sides; in the example {B}, which becomes a mismatch because "2" and
			// "3" differ as strings.
			Set<String> samePropertySet = new HashSet<>(joltFields.keySet());
			samePropertySet.retainAll(xsdFields.keySet());

			for (String i : samePropertySet) {
				if (joltFields.get(i).equals(xsdFields.get(i))) {
					matchCount++;
					matchedFields.put(i, joltFields.get(i));
				}
				else {
					// The stored value already holds both IDs with tab separators, for example XSD
					// Field_ID 2 and JRepository Field_ID 3.
					mismatchCount++;
					StringBuilder sb = new StringBuilder();
					sb.append("\t\tXSD Field_ID: ");
					sb.append(xsdFields.get(i));
					sb.append("\tJRepository Field_ID: ");
					sb.append(joltFields.get(i));
					mismatchedFields.put(i, sb.toString());
				}
			}

			for (String str : missingInResJolt) {
				// These names come from only one side, so allFields holds that side's ID for them.
				missingInJolt.put(str.toString(), allFields.get(str));
			}

			for (String str : missingInJavaXsd) {
				missingInXsd.put(str, allFields.get(str));
			}

		}
		catch (Exception runTimeException) {
			runTimeException.printStackTrace();
		}
	}

	public static void printFinalResult() {

		try {
			// outputFile is set by XsdSchemaValidation; without it this throws, and the catch
			// below only prints the trace.
			resultPath = outputFile.toString();
			resultFile = new File(resultPath);
			openPrintWriter(resultFile);
			if (null == printWriter)
				return;
			// Sections follow a fixed order: matches, mismatches, missing in the repository,
			// missing in the XSDs; each prints its count, then one line per entry when the count
			// is above zero, in HashMap iteration order.
			printWriter.print("Total matches: " + matchCount);
			if (matchCount > 0) {
				printWriter.println();
				printWriter.print("Following fields are matched for XSD and Jrepository located at server: ");

				for (Map.Entry<String, String> entry : matchedFields.entrySet()) {
					printWriter.println();
					printWriter.print(entry.getKey() + "=" + entry.getValue());
				}
			}

			printWriter.println();
			printWriter.println();
			printWriter.print("Total mis-matches: " + mismatchCount);

			if (mismatchCount > 0) {
				printWriter.println();
				printWriter.print("Following fields are mis-matched for XSD and Jrepository: ");

				for (Map.Entry<String, String> entry : mismatchedFields.entrySet()) {
					printWriter.println();
					printWriter.print("Field_Name: " + entry.getKey() + entry.getValue());
				}
			}

			printWriter.println();
			printWriter.println();
			printWriter.print("Total fields which are not present in Jrepository but present in XSD: " + missingInJoltCount);
			if (missingInJoltCount > 0) {
				printWriter.println();
				printWriter.print("Following fields which are not present in Jrepository but present in XSD: ");
				for (Map.Entry<String, String> entry : missingInJolt.entrySet()) {
					printWriter.println();
					printWriter.print(entry.getKey() + "=" + entry.getValue());
				}
			}

			printWriter.println();
			printWriter.println();
			printWriter.print("Total fields which are not present in XSD but present in Jrepository: " + missingInXsdCount);

			if (missingInXsdCount > 0) {
				printWriter.println();
				printWriter.print("Following fields which are not present in XSD but present in Jrepository: ");
				for (Map.Entry<String, String> entry : missingInXsd.entrySet()) {
					printWriter.println();
					printWriter.print(entry.getKey() + "=" + entry.getValue());
				}
			}

			// The file is closed before the dialog, so it is complete when the user opens the path
			// shown.
			closePrintWriter();

			// The dialog uses map sizes, which equal the counters after one run from a fresh
			// constructor.
			MessageBox messageBox = new MessageBox(composite.getShell(), SWT.OK | SWT.ICON_INFORMATION);
			messageBox.setText("Discrepency Result");
			messageBox
					.setMessage("Total Matched Fields: " + matchedFields.size() + "\nTotal Mismatched Fields: " + mismatchedFields.size() + "\nTotal Fields not present in Jrepository: " + missingInJolt.size() + "\nTotal Fields not present in XSD: " + missingInXsd.size() + "\n\nCheck detailed statistics in below file :- \n" + resultFile.toString());
			messageBox.open();

		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Open print writer object
	public static void openPrintWriter(File file) {
		try {
			// Passing false truncates any existing file instead of appending.
			fileWriter = new FileWriter(file, false);
			bufferedWriter = new BufferedWriter(fileWriter);
			printWriter = new PrintWriter(bufferedWriter);
		}
		catch (IOException e) {
			printWriter = null;
			errorMsgDialogBox("Error", "Unable to write the report file. Exception is :- " + e.getMessage());
			e.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	} // End Of Open Print Writer

	// closes print writer

	public static void closePrintWriter() {
		try {
			// Closing the PrintWriter already closes the writers it wraps, so the two later closes
			// have nothing left to do.
			printWriter.close();
			bufferedWriter.close();
			fileWriter.close();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	} // End Of Close Print Writer

	// Display Dialog Box
	public static void errorMsgDialogBox(String title, String message) {
		// open blocks until the user dismisses the box, so each error halts the calling step until
		// acknowledged.
		MessageBox messageBox = new MessageBox(composite.getShell(), SWT.ICON_ERROR | SWT.OK);
		messageBox.setText(title);
		messageBox.setMessage(message);
		messageBox.open();
	}

}
