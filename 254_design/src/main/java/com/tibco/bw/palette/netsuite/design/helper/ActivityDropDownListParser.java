/*
 * Keeps a cache file, ActivityDropDownList.xml in the WSDL directory, as a DOM tree. The tree maps
 * each Version id to its Activity elements, each activity to Folder elements, and each folder to a
 * comma-separated list of file names. Constructing an instance reads the directory and parses the
 * file. getFolders and getFiles answer lookups by walking child nodes. The add methods insert
 * missing nodes located by XPath, and each insert rewrites the whole file through commit.
 * createElementFromVersion fills the cache from the NetSuite schema service for activities that
 * have no folders yet. The document and directory are static, so all instances share them, and
 * every new instance reloads them.
 */
package com.tibco.bw.palette.netsuite.design.helper;

import com.tibco.bw.palette.netsuite.design.logging.Logger;
import com.tibco.bw.palette.netsuite.design.schema.GetAllCoreTypesMappingParser;
import com.tibco.bw.palette.netsuite.design.schema.NetSuiteSchemaService;
import com.tibco.bw.palette.netsuite.design.schema.NetSuiteSchemaServiceFactory;
import com.tibco.bw.palette.netsuite.design.tools.ExecuteGetSchema;
import com.tibco.bw.palette.netsuite.model.common.ILogger;
import com.tibco.bw.sharedresource.netsuite.model.common.EnvUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ActivityDropDownListParser {
	/**
	 * WSDL_DIR and this name are concatenated with no separator, so the path resolves as intended
	 * only when the directory string ends with one.
	 */
	private static String XMLName = "ActivityDropDownList.xml";
	public static String WSDL_DIR = null;
	/**
	 * Shared by every instance; each constructor call replaces it with a fresh parse of the file.
	 */
	private static Document doc;
	private ILogger logger;

	public static ActivityDropDownListParser newInstance(ILogger logger) {
		return new ActivityDropDownListParser(logger);
	}

	private ActivityDropDownListParser(ILogger logger) {
		this.logger = logger;
		init();
	}

	/**
	 * Public, so calling it again rereads the directory and reloads the document over the shared
	 * state.
	 */
	public void init() {
		WSDL_DIR = EnvUtils.getWSDLDirectory();
		loadDocument();
	}

	private void loadDocument() {
		File xml = new File(WSDL_DIR + XMLName);
		DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
		domFactory.setNamespaceAware(true);
		try {
			// Reject DOCTYPE declarations to prevent external entity resolution
			domFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder builder = domFactory.newDocumentBuilder();
			// On failure the error is logged and doc keeps its previous value; on a first load it
			// starts as an empty NetSuites root instead.
			doc = builder.parse(xml);
		} catch (Exception e) {
			logger.error(" The file :" + WSDL_DIR + XMLName + " parse failed !"
					+ e.getMessage());
			// A previously loaded document is kept after a failed reload; the empty root is built
			// only when nothing was loaded before.
			if (doc == null) {
				try {
					doc = domFactory.newDocumentBuilder().newDocument();
					doc.appendChild(doc.createElement("NetSuites"));
				} catch (Exception ex) {
					logger.error(ex.getMessage());
				}
			}

		}
	}

	/**
	 * Walks the root's element children to the first Version whose id equals version, then to the
	 * first Activity with that exact name, and returns the name attributes of its element
	 * children, sorted. It returns null when no version and activity pair matches, and an empty
	 * array for an activity with no folders. version must not be null, because equals is called on
	 * it.
	 */
	public String[] getFolders(String version, String activityName) {
		NodeList children = doc.getFirstChild().getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			if (children.item(i) instanceof Element) {
				Element child = (Element) children.item(i);
				if (version.equals(child.getAttribute("id"))) {
					NodeList activities = child.getChildNodes();
					for (int activityIndex = 0; activityIndex < activities.getLength(); activityIndex++) {
						if (activities.item(activityIndex) instanceof Element) {
							Element activity = (Element) activities
									.item(activityIndex);
							if (activity.getAttribute("name").equals(activityName)) {
								NodeList results = activity.getChildNodes();
								List<String> rs = new ArrayList<String>();
								for (int resultIndex = 0; resultIndex < results
										.getLength(); resultIndex++) {
									if (results.item(resultIndex) instanceof Element) {
										Element r = (Element) results
												.item(resultIndex);
										rs.add(r.getAttribute("name"));
									}
								}
								String[] ra = rs.toArray(new String[rs.size()]);
								Arrays.sort(ra);
								return ra;
							}
						}
					}
				}
			}

		}
		return null;
	}

	/**
	 * Follows the same walk as getFolders, but matches the folder name ignoring case and splits
	 * its text on commas; a folder text "b,a" returns ["a","b"], while empty text returns one
	 * empty string. It returns null when any level is missing.
	 */
	public String[] getFiles(String version, String activityName,
			String folderName) throws XPathExpressionException {
		NodeList children = doc.getFirstChild().getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			if (children.item(i) instanceof Element) {
				Element child = (Element) children.item(i);
				if (version.equals(child.getAttribute("id"))) {
					NodeList activities = child.getChildNodes();
					for (int activityIndex = 0; activityIndex < activities.getLength(); activityIndex++) {
						if (activities.item(activityIndex) instanceof Element) {
							Element activity = (Element) activities
									.item(activityIndex);
							if (activity.getAttribute("name").equals(activityName)) {
								NodeList folder = activity.getChildNodes();
								for (int resultIndex = 0; resultIndex < folder
										.getLength(); resultIndex++) {
									if (folder.item(resultIndex) instanceof Element) {
										Element currentFolder = (Element) folder
												.item(resultIndex);
										if (folderName
												.equalsIgnoreCase(currentFolder
														.getAttribute("name"))) {
											String folderTex = currentFolder.getTextContent();
											String[] temp = folderTex.split(",");
											Arrays.sort(temp);
											return temp;
										}
									}
								}
							}
						}
					}
				}
			}

		}
		return null;
	}

	/**
	 * The XPath string value is the concatenated text beneath the matching Version, which is empty
	 * when there is no match; only then is a new Version appended under the root and the file
	 * rewritten.
	 */
	public synchronized void addVerionElement(String version)
			throws XPathExpressionException {
		String expression = "/NetSuites/Version[@id='" + version + "']";
		XPath xpath = XPathFactory.newInstance().newXPath();
		String xpathVaule = xpath.compile(expression).evaluate(doc);
		if (xpathVaule == null || xpathVaule.trim().length() == 0) {
			Element newChild = doc.createElement("Version");
			newChild.setAttribute("id", version);
			Node node = (Node) XPathFactory.newInstance().newXPath()
					.compile("/NetSuites").evaluate(doc, XPathConstants.NODE);
			node.appendChild(newChild);
			commit();
		}
	}

	/**
	 * The Version must already exist, because the parent lookup would otherwise return null and
	 * appendChild would fail; createElementFromVersion adds the version first.
	 */
	public synchronized void addActivityElement(String version, String name)
			throws XPathExpressionException {
		String expression = "/NetSuites/Version[@id='" + version
				+ "']/Activity[@name='" + name + "']";
		XPath xpath = XPathFactory.newInstance().newXPath();
		String xpathVaule = xpath.compile(expression).evaluate(doc);
		if (xpathVaule == null || xpathVaule.trim().length() == 0) {
			Element newChild = doc.createElement("Activity");
			newChild.setAttribute("name", name);
			Node node = (Node) XPathFactory.newInstance().newXPath()
					.compile("/NetSuites/Version[@id='" + version + "']")
					.evaluate(doc, XPathConstants.NODE);
			node.appendChild(newChild);
			commit();
		}
	}

	/**
	 * fileNames is stored as the folder's text, which getFiles later splits on commas. If the
	 * folder already has text, nothing changes, so an existing list is never updated here.
	 */
	public synchronized void addFolderElement(String version,
			String activityName, String folderName, String fileNames)
			throws XPathExpressionException {
		String expression = "/NetSuites/Version[@id='" + version
				+ "']/Activity[@name='" + activityName
				+ "']/Folder[@name='" + folderName + "']";
		XPath xpath = XPathFactory.newInstance().newXPath();
		String xpathVaule = xpath.compile(expression).evaluate(doc);
		if (xpathVaule == null || xpathVaule.trim().length() == 0) {
			Element newChild = doc.createElement("Folder");
			newChild.setAttribute("name", folderName);
			newChild.setTextContent(fileNames);
			Node node = (Node) XPathFactory.newInstance().newXPath()
					.compile("/NetSuites/Version[@id='" + version
							+ "']/Activity[@name='" + activityName + "']")
					.evaluate(doc, XPathConstants.NODE);
			node.appendChild(newChild);
			commit();
		}
	}

	/**
	 * Serializes the entire document with indentation and overwrites the file. The stream is
	 * closed in finally, and any Throwable is only logged, which leaves the in-memory change in
	 * place even when the write fails.
	 */
	private synchronized void commit() {
		try {
			Transformer transformer = TransformerFactory.newInstance()
					.newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			DOMSource source = new DOMSource();
			source.setNode(doc);
			StreamResult result = new StreamResult();
			FileOutputStream out = new FileOutputStream(new File(WSDL_DIR
					+ XMLName));
			try {
				result.setOutputStream(out);
				transformer.transform(source, result);
			} finally {
				out.close();
			}
		} catch (Throwable e) {
			Logger.getInstance().error(e.toString());
		}
	}

	/**
	 * Resolves the version from the URL and gets the matching schema service. For each activity in
	 * Activity_Group that has no cached folders, it scans every schema category and file. A file
	 * is kept when it has record types usable by that activity. Nodes are added only for
	 * categories with at least one kept file. Any exception is logged and stops processing of the
	 * remaining activities.
	 */
	public void createElementFromVersion(String myURL) {
		try {
			// Build NS Schema
			ExecuteGetSchema getSchema = new ExecuteGetSchema();
			String version = getSchema.getVersion(myURL);
			NetSuiteSchemaService schemaService = (NetSuiteSchemaService) NetSuiteSchemaServiceFactory
					.getNSSchemaService(version, Logger.getInstance());

			String[] activity = RecordConstants.Activity_Group;
			for (int i = 0; i < activity.length; i++) {
				String[] folders = getFolders(version, activity[i]);
				if(folders == null || folders.length <=0){
					String[] recordCategories = schemaService.getSchemaCategories();
					for (String recordCategory : recordCategories) {
						// Get record type list
						String[] recordSubTypes = schemaService
								.getSchemaFileNames(recordCategory);
						StringBuffer recordSubCategoryTemp = new StringBuffer();
						for (String fileName : recordSubTypes) {
							String[] records = schemaService.getRecordTypes(recordCategory,
									fileName);
							// For the get-all activity, a file counts only if some of its record
							// types appear in the core type mapping.
							if (activity[i].equals(RecordConstants.GetAllRecordsActivity)) {
								List<String> someRecords = GetAllCoreTypesMappingParser
										.newInstance(this.logger, schemaService)
										.getAllCoreRecordsType();
								String[] choices = checkGetAllRecordTypes(records, someRecords);
								if (choices.length == 0) {
									records = null;
								}
							}

							if (activity[i].equals(RecordConstants.SavedSearchRecordActivity)) { // Saved
								String[] choices = schemaService
										.getAdvancedSearchRecordTypes(recordCategory,
												fileName);
								if (choices.length == 0) {
									records = null;
								}
							}

							if (activity[i].equals(RecordConstants.SearchRecordActivity)) { // Search
								String[] choices = schemaService.getSearchRecordTypes(
										recordCategory, fileName);
								if (choices.length == 0) {
									records = null;
								}
							}
							// For activities without a filter, a file counts when getRecordTypes
							// returns a non-empty array; the filters above only ever clear
							// records.
							if (records != null && records.length > 0) {
								recordSubCategoryTemp.append(fileName).append(",");
							}
						}

						if (recordSubCategoryTemp.length() > 0) {

							// Drops the trailing comma left by the loop, for example "a,b,"
							// becomes "a,b".
							recordSubCategoryTemp.deleteCharAt(recordSubCategoryTemp
									.length() - 1);

							addVerionElement(version);
							addActivityElement(version, activity[i]);
							addFolderElement(version, activity[i], recordCategory,
									recordSubCategoryTemp.toString());

						}
					}
				}
			}
		} catch (Exception ex) {
			Logger.getInstance().error(ex.toString());
		}
	}

	/**
	 * Returns the sorted intersection of wholeRecords with someRecords after upper-casing the
	 * first letter of each entry in someRecords. For whole ["Customer","Item"] and some
	 * ["customer","vendor",""], the result is ["Customer"]. Empty strings are skipped, duplicates
	 * collapse in the sets, and a null or empty whole list gives an empty array.
	 */
	protected String[] checkGetAllRecordTypes(String[] wholeRecords,
			List<String> someRecords) {
		if (wholeRecords == null || wholeRecords.length == 0){
			return new String[0];
		}
		List<String> list = new ArrayList<String>();
		Set<String> wholeRecSet = new HashSet<String>();
		Set<String> someRecSet = new HashSet<String>();
		wholeRecSet.addAll(Arrays.asList(wholeRecords));
		for (String value : someRecords) {
			// Make sure the first character is upper case
			if (value.length() > 0) {
				value = Character.toUpperCase(value.charAt(0))
						+ value.substring(1);
				someRecSet.add(value);
			}
		}
		someRecSet.retainAll(wholeRecSet);
		list.addAll(someRecSet);
		// SORT
		Collections.sort(list);

		String [] arr= new String[list.size()];
		return list.toArray(arr);
	}

}
