/*
 * Ant task that fails the build when a requested-release-units XML lists a feature that no
 * baseline target file defines. execute parses each comma-separated baseline path into one shared
 * map of feature id to Target. It then reads the import elements of the requested file and
 * compares the two maps by id only. A ValidationException from that comparison becomes a
 * BuildException, while any other error is only logged.
 */
package com.tibco.bw.tools.install.task;

import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BWBaselineRequestedRUsValidation extends Task {
	/**
	 * baselineFiles is split on commas without trimming, so each piece is parsed exactly as
	 * written.
	 */
	private java.lang.String baselineFiles = null, requestedRUsFile = null;
	/**
	 * Both maps are keyed by feature id; the versions are used only in messages.
	 */
	private Map<java.lang.String, Target> baselineTargets = null,
			requestedRUs = null;
	private static final java.lang.String LINE_SEPARATOR = System.getProperty(
			"line.separator");
	private DocumentBuilderFactory documentBuilderFactory = null;
	private DocumentBuilder documentBuilder = null;

	public void setBWBaselineFiles(java.lang.String baselineFiles) {
		this.baselineFiles = baselineFiles;
	}

	public void setBWRequestedReleaseUnitsFile(
			java.lang.String requestedRUsFile) {
		this.requestedRUsFile = requestedRUsFile;
	}

	public void execute() {
		if (baselineFiles != null) {
			try {
				initDocumentBuilder();
				java.lang.String baseLineFiles[] = baselineFiles.split(",");
				baselineTargets = new HashMap<java.lang.String, Target>();
				for (java.lang.String baseLineFile : baseLineFiles) {
					// Every file feeds the same map, so an id present in several baselines keeps
					// the version from the file listed last.
					readBWBaselineXmlFile(baseLineFile, baselineTargets);
				}
				readBWRequestedReleaseUnitsFile();
				validateRequestedRUs();
			} catch (ValidationException e) {
				log("==>FATAL: " + e.getMessage());
				throw new BuildException("Fatal Exception");
			} catch (Throwable e) {
				log("==>ERROR: " + e.getMessage());
			}
		} else {
			log("==>ERROR: Input Baselines file not provided", Project.MSG_ERR);
		}
	}

	/**
	 * Lazy, run-once setup; every later parse shares this builder.
	 */
	private void initDocumentBuilder() throws Exception {
		if (documentBuilderFactory == null) {
			documentBuilderFactory = DocumentBuilderFactory.newInstance();
			// do not resolve external entities or DTDs
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			documentBuilderFactory.setExpandEntityReferences(false);
		}
		if (documentBuilder == null) {
			documentBuilder = documentBuilderFactory.newDocumentBuilder();
		}
	}

	/**
	 * Collects the target descendants of the first targets element, with later duplicates
	 * overwriting earlier ones. A file without targets throws, while a targets element with no
	 * target children adds nothing. The path goes through the String overload of parse, which
	 * takes a URI.
	 */
	public void readBWBaselineXmlFile(java.lang.String thisFile,
			Map<java.lang.String, Target> map) throws Exception {
		try {
			Document document =
					documentBuilder.parse(thisFile);
			Element element = document.getDocumentElement();
			NodeList targetsList = element.getElementsByTagName("targets");
			if (targetsList != null && targetsList.getLength() > 0) {
				Node targetsNode = targetsList.item(0);
				NodeList targetList = ((Element) targetsNode)
						.getElementsByTagName("target");
				if (targetList != null && targetList.getLength() > 0) {
					for (int i = 0, size = targetList.getLength(); i < size; i++) {
						Node targetNode = targetList.item(i);
						NamedNodeMap attributes = targetNode.getAttributes();
						// A target without feature or version throws here, which aborts the whole
						// run.
						java.lang.String feature = attributes.getNamedItem("feature")
								.getTextContent();
						java.lang.String version = attributes.getNamedItem("version")
								.getTextContent();
						Target t = new Target();
						t.feature = feature;
						t.version = version;
						map.put(feature, t);
					}
				}
			} else {
				throw new Exception("Element 'targets' does not exist in the file : "
						+ thisFile);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Builds requestedRUs from the import elements under the first requires element. A file
	 * without requires, or with requires but no imports, throws, so the map is assigned only when
	 * imports exist.
	 */
	public void readBWRequestedReleaseUnitsFile() throws Exception {
		try {
			Document document = documentBuilder
					.parse(requestedRUsFile);
			Element element = document.getDocumentElement();
			NodeList requiresList = element.getElementsByTagName("requires");
			if (requiresList != null && requiresList.getLength() > 0) {
				Node requires = requiresList.item(0);
				NodeList importsList = ((Element) requires)
						.getElementsByTagName("import");
				if (importsList != null && importsList.getLength() > 0) {
					requestedRUs = new HashMap<java.lang.String, Target>();
					for (int i = 0, size = importsList.getLength(); i < size; i++) {
						Node importsNode = importsList.item(i);
						NamedNodeMap attributes = importsNode.getAttributes();
						java.lang.String feature = attributes.getNamedItem("feature")
								.getTextContent();
						java.lang.String version = attributes.getNamedItem("version")
								.getTextContent();
						Target t = new Target();
						t.feature = feature;
						t.version = version;
						requestedRUs.put(feature, t);
					}
				} else {
					throw new Exception(
							"Element 'requires' does not have any 'imports' in the file : "
									+ requestedRUsFile);
				}

			} else {
				throw new Exception(
						"Element 'requires' does not exist in file : "
								+ requestedRUsFile);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * A requested feature passes if its id appears in any baseline, whatever its version. Each id
	 * that is missing adds an ERROR line with its requested version. If any lines were added, the
	 * report is logged and a ValidationException is thrown.
	 */
	public void validateRequestedRUs() throws Exception {
		try {
			StringBuffer buf = new StringBuffer();
			for (java.lang.String feature : requestedRUs.keySet()) {
				Target t = baselineTargets.get(feature);
				if (t == null) {
					t = requestedRUs.get(feature);
					buf.append("==>ERROR: " + feature + " " + t.version)
							.append(LINE_SEPARATOR);
				}
			}
			if (!buf.toString().isEmpty()) {
				log("================================================================");
				log("VALIDATION REPORT FOR RequestedReleaseUnits");
				log(requestedRUsFile);
				log("================================================================");
				log("--------------------------------------------------------------------------------------");
				log("The following RequestedReleaseUnit RUs is not defined in any BW target baseline file");
				log("--------------------------------------------------------------------------------------");
				log(buf.toString());
				log("=========================end===================================="
						+ LINE_SEPARATOR + LINE_SEPARATOR + LINE_SEPARATOR);
				throw new ValidationException(
						"Errors while validating RequestedReleaseUnits file. Fix RequestedReleaseUnits file: "
								+ requestedRUsFile);
			}
		} catch (ValidationException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
}
