/*
 * Ant task that scans an install folder for feature.xml files, then compares their versions with
 * update-site files and with last-GA target files and logs text reports. execute fixes the order
 * of the steps. The scan fills featureXmlMap, which readSiteXml uses as a filter and which every
 * validate step iterates. validateAgainstLastGA fills bumpNeededMap, which picks the features
 * whose own imports validateFeatureXml rechecks. One shared DocumentBuilder parses every file, and
 * a parse error in a single file is printed and that file skipped.
 */
package com.tibco.bw.tools.install.task;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BWBaselineFeatureXmlValidation extends Task {
	private Project project = getProject();
	private java.lang.String tibcoHome = null;
	private java.lang.String lastGADir = null;
	private java.lang.String siteXmlDir = null;
	/**
	 * Feature id to the bean from the first feature.xml stored for that id during the scan,
	 * including the file path later reparsed by validateFeatureXml.
	 */
	private Map<java.lang.String, Feature> featureXmlMap = null;
	/**
	 * Feature id to the highest acceptable update-site version, holding only ids that also appear
	 * in featureXmlMap.
	 */
	private Map<java.lang.String, Feature> siteXmlMap = null;
	/**
	 * Feature id to the highest version found for it across all last-GA target files.
	 */
	private Map<java.lang.String, Feature> lastGAMap = null;
	/**
	 * Installed ids whose version differs from the last-GA version; only these have their
	 * feature.xml imports rechecked.
	 */
	private Map<java.lang.String, Feature> bumpNeededMap = null;
	private static final java.lang.String LINE_SEPARATOR = System.getProperty(
			"line.separator");
	/**
	 * Both are created lazily by initDocumentBuilder and then reused for every parse in the run.
	 */
	private DocumentBuilderFactory documentBuilderFactory = null;
	private DocumentBuilder documentBuilder = null;

	public void setTibcoHome(java.lang.String tibcoHome) {
		this.tibcoHome = tibcoHome;
	}

	public void setLastGADir(java.lang.String lastGADir) {
		this.lastGADir = lastGADir;
	}

	public void setSiteXmlDir(java.lang.String siteXmlDir) {
		this.siteXmlDir = siteXmlDir;
	}

	public void execute() {
		// Only the home folder is required up front; the site and last-GA directories are used
		// only when their read steps run.
		if (tibcoHome != null) {
			try {
				initDocumentBuilder();
				// Must come first: readSiteXml filters by featureXmlMap, and all three validate
				// steps iterate it.
				readFeatureXmlFiles();
				readSiteXmls();
				readLastGATargets();
				validateAgainstSiteXml();
				// Has to precede validateFeatureXmlFiles because it builds bumpNeededMap.
				validateAgainstLastGA();
				validateFeatureXmlFiles();
			} catch (Throwable e) {
				log("==>ERROR: " + e.getMessage());
			}
		} else {
			log("==>ERROR: Unable to run validation", Project.MSG_ERR);
		}
	}

	/**
	 * Repeat calls do nothing, because the factory is configured once and the builder is built
	 * from it once.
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

	public void readFeatureXmlFiles() {
		File rootFile = new File(tibcoHome);
		if (!rootFile.exists()) {
			log("==>INFO: TIBCO_HOME Folder does not exist: " + rootFile,
					Project.MSG_INFO);
			return;
		}
		// A fresh map is created only when the folder exists, so each run starts from an empty
		// map.
		featureXmlMap = new HashMap<java.lang.String, Feature>();
		log("==>INFO: Scanning feature xml files under: " + rootFile,
				Project.MSG_INFO);
		readFeatureXmlRecursively(rootFile);
	}

	/**
	 * Reads only direct children whose names start with "updatesite", without descending into
	 * subdirectories. siteXmlMap is reset on every call.
	 */
	public void readSiteXmls() throws Exception {
		siteXmlMap = new HashMap<java.lang.String, Feature>();
		File siteXmlDirFile = new File(siteXmlDir);
		if (!siteXmlDirFile.exists()) {
			throw new Exception(siteXmlDirFile + " does not exist");
		}
		for (File siteXmlFile : siteXmlDirFile.listFiles()) {
			if (siteXmlFile.getName().startsWith("updatesite")) {
				readSiteXml(siteXmlFile);
			}
		}
	}

	/**
	 * Keeps, for each installed id, the highest site version whose major part does not exceed the
	 * installed major. Example: installed major 2, site entries 2.2.0, 3.0.0 and 2.3.0 in any file
	 * order; 3.0.0 fails the major test, and 2.3.0 replaces 2.2.0 when compareTo ranks it higher.
	 */
	public void readSiteXml(File siteXml) {
		try {
			Document document = documentBuilder.parse(siteXml);
			Element element = document.getDocumentElement();
			// getElementsByTagName matches descendants at any depth, so nested feature elements
			// are read too.
			NodeList featureElementlist = element.getElementsByTagName("feature");
			if (featureElementlist != null && featureElementlist.getLength() > 0) {

				for (int i = 0, size = featureElementlist.getLength(); i < size; i++) {
					Node featureNode = featureElementlist.item(i);
					NamedNodeMap attributes = featureNode.getAttributes();
					// A feature element without id or version makes getNamedItem return null, and
					// the exception ends this file's loop; entries already added stay in the map.
					java.lang.String id =
							attributes.getNamedItem("id").getTextContent();

					java.lang.String version = attributes.getNamedItem("version")
							.getTextContent();
					// we only check IDs in siteXml if we have, that means, it should
					// be present in baseline file. if a feature id is not present in our
					// baseline, we dont care about it.
					// for those ids we care about, we add into a map and compare the
					// versions, if site.xml version is greater than baseline version,
					// that is all we need.
					if (featureXmlMap.containsKey(id)) {
						Feature featureBean = featureXmlMap.get(id);
						Version baselineVersion = new Version(featureBean.version);
						Version siteVersion = new Version(version);
						// site major version must not exceed the baseline major version
						if (baselineVersion.getMajor() >= siteVersion.getMajor()) {
							if (siteXmlMap.containsKey(id)) {
								// check to see if a site.xml file already has this id is
								// greater than what is coming in.
								Feature existingBean = siteXmlMap.get(id);
								siteVersion = new Version(version);
								Version v1 = new Version(existingBean.version);
								if (siteVersion.compareTo(v1) > 0) {
									Feature siteBean = new Feature();
									siteBean.id = id;
									siteBean.version = version;
									siteXmlMap.put(id, siteBean);
								} else {
									// existing version of id is > this siteXml, ignore.
								}
							} else {
								Feature siteBean = new Feature();
								siteBean.id = id;
								siteBean.version = version;
								siteXmlMap.put(id, siteBean);
							}
						} else {
							// its a major version above what is present in baseline
							// file, ignore
						}
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * For each installed id, a strictly higher site version is added as "id current===>site" to
	 * one of four buffers chosen by id prefix. Ids with no acceptable site entry go to a
	 * not-available list. The report header is always logged, while each section is logged only if
	 * it has entries.
	 */
	public void validateAgainstSiteXml() {
		StringBuilder bwReport = new StringBuilder();
		StringBuilder tpclReport = new StringBuilder();
		StringBuilder pvmBxReport = new StringBuilder();
		StringBuilder othersReport = new StringBuilder();
		StringBuilder notAvailableReport = new StringBuilder();
		for (java.lang.String id : featureXmlMap.keySet()) {
			if (siteXmlMap.containsKey(id)) {
				Feature siteBean = siteXmlMap.get(id);
				Version siteVersion = new Version(siteBean.version);
				Feature featureBean = featureXmlMap.get(id);
				Version currentVersion = new Version(featureBean.version);
				if (siteVersion.compareTo(currentVersion) > 0) {
					// The prefix tests run in this order and the first match wins; an id matching
					// none of them goes to the others section.
					if (id.startsWith("com.tibco.bw.") || id.startsWith("com.tibco.zion.")
							|| id.startsWith("com.tibco.json.")) {
						bwReport.append(id + "  " + currentVersion + "===>" + siteVersion);
						bwReport.append(LINE_SEPARATOR);
					} else if (id.startsWith("com.tibco.tpcl.")) {
						tpclReport.append(id + "  " + currentVersion + "===>"
								+ siteVersion);
						tpclReport.append(LINE_SEPARATOR);
					} else if (id.startsWith("com.tibco.pvm.") || id.startsWith("com.tibco.bx.")) {
						pvmBxReport.append(id + "  " + currentVersion + "===>"
								+ siteVersion);
						pvmBxReport.append(LINE_SEPARATOR);
					} else {
						othersReport.append(id + "  " + currentVersion + "===>"
								+ siteVersion);
						othersReport.append(LINE_SEPARATOR);
					}
				}
			} else {
				// Here the line uses the "id_version" form rather than the arrow form.
				notAvailableReport.append(id + "_" + featureXmlMap.get(id).version
						+ " Not found on any update site");
				notAvailableReport.append(LINE_SEPARATOR);
			}
		}
		log("");
		log("================================================================");
		log("VALIDATION REPORT: HIGHER VERSION AVAILABLE");
		log("                   CURRENT-VERSION ===> HIGHER-VERSION");
		log("================================================================");
		if (!bwReport.toString().isEmpty()) {
			log("                        BW");
			log("================================================================");
			log(bwReport.toString());
			log("----------------------------------------------------------------");
		}
		if (!tpclReport.toString().isEmpty()) {
			log("                        TPCL");
			log("================================================================");
			log(tpclReport.toString());
			log("----------------------------------------------------------------");
		}
		if (!pvmBxReport.toString().isEmpty()) {
			log("                        PVM/BX");
			log("================================================================");
			log(pvmBxReport.toString());
			log("----------------------------------------------------------------");
		}
		if (!othersReport.toString().isEmpty()) {
			log("                        OTHERS");
			log("================================================================");
			log(othersReport.toString());
			log("----------------------------------------------------------------");
		}
		if (!notAvailableReport.toString().isEmpty()) {
			log("            RUs NOT AVAILABLE ON ANY SITE");
			log("================================================================");
			log(notAvailableReport.toString());
			log("----------------------------------------------------------------");
		}
	}

	/**
	 * Merges every direct child whose name starts with "targets" into lastGAMap, which is
	 * recreated on each call.
	 */
	public void readLastGATargets() throws Exception {
		lastGAMap = new HashMap<java.lang.String, Feature>();
		File lastGADirFile = new File(lastGADir);
		if (!lastGADirFile.exists()) {
			throw new Exception(lastGADirFile + " does not exist");
		}
		for (File lastGATarget : lastGADirFile.listFiles()) {
			if (lastGATarget.getName().startsWith("targets")) {
				readLastGATarget(lastGATarget);
			}
		}
	}

	/**
	 * Only the first targets element is read, and each target descendant supplies a feature and a
	 * version. When ids repeat across files, a later entry replaces the stored one only if
	 * compareTo ranks it higher. For example, 1.2.0 then 1.3.0 keeps 1.3.0, and the same pair in
	 * the reverse order keeps 1.3.0 as well.
	 */
	public void readLastGATarget(File target) {
		try {
			Document document = documentBuilder.parse(target);
			Element element = document.getDocumentElement();
			NodeList targetsNodeList = element.getElementsByTagName("targets");
			if (targetsNodeList != null && targetsNodeList.getLength() > 0) {
				Node targetsNode = targetsNodeList.item(0);
				NodeList targetNodeList =
						((Element) targetsNode).getElementsByTagName("target");

				for (int i = 0, size = targetNodeList.getLength(); i < size; i++) {
					Node targetNode = targetNodeList.item(i);
					NamedNodeMap attributes = targetNode.getAttributes();
					java.lang.String id =
							attributes.getNamedItem("feature").getTextContent();
					java.lang.String version = attributes.getNamedItem("version")
							.getTextContent();
					if (lastGAMap.containsKey(id)) {
						Version verNo = new Version(version);
						Feature featureBean = lastGAMap.get(id);
						Version currentVersion =
								new Version(featureBean.version);
						if (verNo.compareTo(currentVersion) > 0) {
							Feature baseline = new Feature();
							baseline.id = id;
							baseline.version = version;
							lastGAMap.put(id, baseline);
						}
					} else {
						Feature baseline = new Feature();
						baseline.id = id;
						baseline.version = version;
						lastGAMap.put(id, baseline);
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Any installed id whose version compareTo finds different from last GA, whether higher or
	 * lower, goes into bumpNeededMap. The bump report lists only the cases where major, minor and
	 * micro all match but compareTo still finds a difference. So an id whose minor number moved is
	 * queued for recheck but not printed. Ids absent from last GA are listed as not found.
	 */
	public void validateAgainstLastGA() {
		StringBuilder bumpReport = new StringBuilder();
		StringBuilder notFoundReport = new StringBuilder();
		bumpNeededMap = new HashMap<java.lang.String, Feature>();
		for (java.lang.String id : featureXmlMap.keySet()) {
			// check to see if this id from currents feature.xml's is present in
			// last GA
			if (lastGAMap.containsKey(id)) {
				Feature featureBean = lastGAMap.get(id);
				Version lastGAVersion = new Version(featureBean.version);
				featureBean = featureXmlMap.get(id);
				Version currentVersion = new Version(featureBean.version);
				if (lastGAVersion.compareTo(currentVersion) != 0) {
					// Stores the installed Feature, whose path validateFeatureXml parses.
					bumpNeededMap.put(id, featureXmlMap.get(id));
					// log if the numeric version numbers equal, but the versions
					// still differ
					if (lastGAVersion.getMajor() == currentVersion.getMajor() &&
							lastGAVersion.getMinor() == currentVersion.getMinor() &&
							lastGAVersion.getMicro() == currentVersion.getMicro()) {
						bumpReport.append(id + " " + lastGAVersion + "===>" + currentVersion);
						bumpReport.append(LINE_SEPARATOR);
					}
				}
			} else {
				notFoundReport.append(id + "_" + featureXmlMap.get(id).version
						+ " Not found in last GA");
				notFoundReport.append(LINE_SEPARATOR);
			}
		}
		// The header is logged if either list has content, so an empty bump list still produces
		// its blank line and separator.
		if (!bumpReport.toString().isEmpty() ||
				!notFoundReport.toString().isEmpty()) {
			log("");
			log("================================================================");
			log("VALIDATION REPORT: VERSION BUMP NEEDED");
			log("                   LAST-GA-VERSION ===> CURRENT-VERSION");
			log("================================================================");
			log(bumpReport.toString());
			log("----------------------------------------------------------------");
			log(notFoundReport.toString());
		}
	}

	/**
	 * Rechecks only ids flagged in bumpNeededMap; when that map is empty nothing is parsed or
	 * logged.
	 */
	public void validateFeatureXmlFiles() throws Exception {
		Set<java.lang.String> idSet = featureXmlMap.keySet();
		Set<java.lang.String> bumpNeededSet = bumpNeededMap.keySet();
		for (java.lang.String id : idSet) {
			if (bumpNeededSet.contains(id)) {
				validateFeatureXml(featureXmlMap.get(id));
			}
		}
	}

	/**
	 * Reparses the feature's own file and checks the import elements under its first requires
	 * element, which may be nested at any depth. Findings are grouped into version, missing and
	 * invalid buffers and logged under a header named after the feature.
	 */
	private void validateFeatureXml(Feature featureXmlBean) {

		try {
			StringBuilder versionReport = new StringBuilder();
			StringBuilder missingReport = new StringBuilder();
			StringBuilder invalidReport = new StringBuilder();

			Document document =
					documentBuilder.parse(featureXmlBean.path);
			Element element = document
					.getDocumentElement();
			NodeList requiresList = element.getElementsByTagName("requires");
			if (requiresList != null && requiresList.getLength() > 0) {
				Node requires = requiresList.item(0);
				NodeList importsList =
						((Element) requires).getElementsByTagName("import");
				if (importsList != null && importsList.getLength() > 0) {
					for (int i = 0, size = importsList.getLength(); i < size; i++) {
						Node importsNode = importsList.item(i);
						NamedNodeMap attributes = importsNode.getAttributes();
						if (attributes != null) {
							Node node = attributes.getNamedItem("feature");
							// An import without a feature attribute is reported with all its
							// attribute values in attribute-map order and then skipped.
							if (node == null) {
								int length = attributes.getLength();
								invalidReport.append(
										"INVALID ENTRY(not a feature, most likely a plugin) : ");
								for (int j = 0; j < length; j++) {
									Node n1 = attributes.item(j);
									invalidReport.append(n1.getNodeValue()).append(" ");
								}
								invalidReport.append(LINE_SEPARATOR);
								continue;
							}

							java.lang.String feature =
									attributes.getNamedItem("feature").getTextContent();
							Node versionNode = attributes.getNamedItem("version");
							java.lang.String version =
									versionNode == null ? null : versionNode.getTextContent();
							// check if featureXmlMap contains this feature's id..
							if (featureXmlMap.containsKey(feature)) {
								// Imports of known features that carry no version attribute are
								// not compared.
								if (version == null) {
									continue;
								}
								Version verNo = new Version(version);

								Feature featureBean = featureXmlMap.get(feature);
								Version currentVersion =
										new Version(featureBean.version);

								// Only major, minor and micro are compared, so an import that
								// differs from the installed version beyond those parts passes. An
								// import whose minor part differs is logged as "feature
								// importVersion ===> installedVersion".
								if (verNo.getMajor() != currentVersion.getMajor() ||
										verNo.getMinor() != currentVersion.getMinor() ||
										verNo.getMicro() != currentVersion.getMicro()) {
									versionReport.append(feature + " "
											+ version).append(" ===> ");
									versionReport.append(featureXmlMap.get(feature).version);
									versionReport.append(LINE_SEPARATOR);
								}
							} else {
								// Any imported id not found among the scanned feature.xml files is
								// recorded under the importing feature's id.
								missingReport.append(featureXmlBean.id
										+ " has a dependency that is not in any target definition file : "
										+ feature);
								missingReport.append(LINE_SEPARATOR);
							}
						}
					}
					// A feature with no findings logs nothing at all.
					if (versionReport.toString().isEmpty() &&
							missingReport.toString().isEmpty() &&
							invalidReport.toString().isEmpty()) {
						return;
					}
					log("");
					log("================================================================");
					log("VALIDATION REPORT [" + featureXmlBean.id + "]");
					log("================================================================");
					if (!versionReport.toString().isEmpty()) {
						log(versionReport.toString());
						log("----------------------------------------------------------------------");
					}
					if (!missingReport.toString().isEmpty()) {
						log(missingReport.toString());
						log("----------------------------------------------------------------------");
					}
					if (!invalidReport.toString().isEmpty()) {
						log(invalidReport.toString());
						log("----------------------------------------------------------------------");
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Depth-first walk that parses every file whose name ends with "feature.xml". For a repeated
	 * id the first stored copy is kept. A later copy whose version compareTo finds different is
	 * logged with both paths. Which copy counts as first follows the order returned by listFiles.
	 */
	public void readFeatureXmlRecursively(File input) {
		File listFile[] = input.listFiles();
		for (File file : listFile) {
			if (file.isDirectory()) {
				readFeatureXmlRecursively(file);
			} else {
				if (file.getName().endsWith("feature.xml")) {
					Feature featureBean = parseFeatureXml(file);
					// Files that could not be parsed are skipped without stopping the walk.
					if (featureBean == null) {
						continue;
					}
					if (featureXmlMap.containsKey(featureBean.id)) {
						Version verNo = new Version(featureBean.version);
						Feature bean = featureXmlMap.get(featureBean.id);
						Version currentVersion = new Version(bean.version);
						if (verNo.compareTo(currentVersion) != 0) {
							log("================================================================");
							log("VERSION MISMATCH ISSUE");
							log("================================================================");
							log(featureBean.id + "_" + featureBean.version + "..."
									+ featureBean.path);
							log(featureBean.id + "_" + bean.version + "..." + bean.path);
							log("");
						}
					} else {
						featureXmlMap.put(featureBean.id, featureBean);
					}
				}
			}
		}
	}

	/**
	 * Reads the id and version attributes of the root element, whatever its name, plus the
	 * absolute path. Returns null after printing the error if the file cannot be parsed.
	 */
	private Feature parseFeatureXml(File file) {
		try {
			Document document =
					documentBuilder.parse(file.getAbsoluteFile());
			Element element = document.getDocumentElement();
			Feature featureBean = new Feature();
			featureBean.id = element.getAttribute("id");
			featureBean.version = element.getAttribute("version");
			featureBean.path = file.getAbsolutePath();

			return featureBean;
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

}
