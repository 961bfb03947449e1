/*
 * Checks a software baseline before a build goes on, as an Ant task. It parses several XML files
 * into maps keyed by feature name, each holding a ReleaseUnit with feature and version. It then
 * compares the baseline's targets against those maps and logs a report. execute sets up the
 * parser, reads the input baselines, the baseline, the requested units and, if given, the staging
 * baseline, in that order, because each validate method reads maps that the readers fill. A
 * ValidationException fails the build, while any other failure is only logged and the build
 * continues.
 */
package com.tibco.bw.tools.install.task;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

public class BWBaselineValidation  extends Task {
	
	private String						baselineFile 					= null;
	private String						stagingBaselineFile 			= null;
	private String						inputBaselinesFile 				= null;
	private String						baselineName 					= null;
	/**
	 * Only the value "design", in any case, adds the design-baseline check; any other value,
	 * including this default, skips it.
	 */
	private String						baselineType 					= "runtime";
	/**
	 * Set only when the attribute equals "strict" ignoring case; any other value leaves it false,
	 * and a null value makes the setter throw.
	 */
	private boolean						devBuildsValidationStrict 		= false;
	private boolean						integBuildsValidationStrict 	= false;
	private String						requestedReleaseUnitsFile 		= null;
	/**
	 * Comma-separated feature names, matched exactly and without trimming, so "a, b" yields " b"
	 * and does not exempt feature "b".
	 */
	private String						integBuildsExceptionList 		= "";
	
	/**
	 * Feature name to release unit; put replaces an earlier entry with the same feature, so the
	 * last duplicate in a file wins. Each stays null until its reader runs.
	 */
	private Map<String, ReleaseUnit>	inputBaselines 					= null;
	private Map<String, ReleaseUnit>	baselineTargets 				= null;
	private Map<String, ReleaseUnit>	requestedUnits 					= null;
	private Map<String, ReleaseUnit>	stagingTargets 					= null;
	
	private static final String			LINE_SEPARATOR					= System.getProperty("line.separator");
	
	private DocumentBuilderFactory		documentBuilderFactory 			= null;
	private DocumentBuilder				documentBuilder 				= null;
	
	public void setBWBaselineFile(String baselineFile) {
		this.baselineFile = baselineFile;
	}
	
	public void setBWRequestedReleaseUnitsFile(String requestedReleaseUnitsFile) {
		this.requestedReleaseUnitsFile = requestedReleaseUnitsFile;
	}
	
	public void setBWStagingBaselineFile(String stagingBaselineFile) {
		this.stagingBaselineFile = stagingBaselineFile;
	}
	
	public void setInputBaselinesFile(String inputBaselinesFile) {
		this.inputBaselinesFile = inputBaselinesFile;
	}
	
	public void setBWBaselineName(String baselineName) {
		this.baselineName = baselineName;
	}
	
	public void setBWBaselineType(String baselineType) {
		this.baselineType = baselineType;
	}
	
	public void setDEVBuildsValidation(String devBuildsValidationStrict) {
		if (devBuildsValidationStrict.equalsIgnoreCase("strict")) {
			this.devBuildsValidationStrict = true;
		}
	}

	public void setIntegBuildsValidation(String integBuildsValidationStrict) {
		if (integBuildsValidationStrict.equalsIgnoreCase("strict")) {
			this.integBuildsValidationStrict = true;
		}
	}
	
	public void setIntegBuildsExceptionList(String integBuildsExceptionList) {
		this.integBuildsExceptionList = integBuildsExceptionList;
	}
	
	@Override
	public void execute() {
		log("================================================================");
		log("VALIDATION REPORT FOR " + baselineName);
		log("================================================================");
		if (null != inputBaselinesFile) {
			try {
				this.initParser();
				this.readInputBaselinesXmlFile();
				if (null != baselineFile) {
					this.readBWBaselineXmlFile();
					
					// A missing requested-units file raises a plain Exception, which the Throwable
					// handler below only logs, so the build is not failed.
					if (null != requestedReleaseUnitsFile) {
						this.readBWRequestedReleaseUnitsFile();
					}
					else {
						throw new Exception("BW RequestedReleaseUnits file not provided.");
					}
					
					// The staging check is optional and runs before validateBaseline, so its
					// report is logged even when a later check throws.
					if (null != stagingBaselineFile) {
						this.readBWStagingBaselineXmlFile();
						this.validateStagingBaseline();
					}
					this.validateBaseline();
					if (baselineType.equalsIgnoreCase("design")) {
						this.validateDesignBaseline();
					}
				} 
				else {
					throw new Exception("BW baseline file not provided.");
				}
			} catch (ValidationException ve) {
				log("==>FATAL: " + ve.getMessage());
				throw new BuildException("Fatal Exception");
			} catch (Throwable th) {
				log("==>ERROR: " + th.getMessage());
			}
		}
		else {
			log("==>ERROR: Input Baselines file not provided", Project.MSG_ERR);
		}
		log("=========================end====================================" + LINE_SEPARATOR + LINE_SEPARATOR + LINE_SEPARATOR);
	}
	
	/**
	 * Creates the factory and builder once and reuses them across all four file reads; each reader
	 * calls documentBuilder directly, so this must run first.
	 */
	private void initParser() throws Exception {
		if (null == documentBuilderFactory) {
			documentBuilderFactory = DocumentBuilderFactory.newInstance();
			// do not resolve external entities or DTDs
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		}
		if (null == documentBuilder) {
			documentBuilder = documentBuilderFactory.newDocumentBuilder();
		}
	} // end of this.initParser() method.
	
	public void readInputBaselinesXmlFile() throws Exception {
		try {
			Document document = documentBuilder.parse(inputBaselinesFile);
			Element documentElement = document.getDocumentElement();
			
			// getElementsByTagName searches all descendants in document order, so only the first
			// "requires" element is used and its "import" elements may be nested at any depth.
			NodeList requires_tags = documentElement.getElementsByTagName("requires");
			if ((null != requires_tags) && (requires_tags.getLength() > 0)) {
				Element top_requires = (Element) requires_tags.item(0);
				NodeList import_tags = top_requires.getElementsByTagName("import");
				if ((null != import_tags) && (import_tags.getLength() > 0)) {
					inputBaselines	= new HashMap<String, ReleaseUnit>();
					int nchild = import_tags.getLength();
					for (int i = 0; i < nchild; i++) {
						NamedNodeMap attr_map = import_tags.item(i).getAttributes();
						// getNamedItem returns null when the attribute is absent, so an import
						// lacking feature or version throws a NullPointerException here.
						String feature = attr_map.getNamedItem("feature").getTextContent();
						String version = attr_map.getNamedItem("version").getTextContent();
						ReleaseUnit unit = new ReleaseUnit();
						unit.feature = feature;
						unit.version = version;
						inputBaselines.put(feature, unit);
					}
				} else {
					throw new Exception("Element 'requires' does not have any 'imports' in the file : " + inputBaselinesFile);
				}
			} 
			else {
				throw new Exception("Element 'requires' does not exist in file : " + inputBaselinesFile);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	} // end of this.readInputBaselinesXmlFile() method.
	
	/**
	 * Unlike the input reader, the map is created before any check, so a "targets" element with no
	 * "target" children gives an empty map and no error. Only a missing "targets" element throws.
	 */
	public void readBWBaselineXmlFile() throws Exception {
		try {
			Document document = documentBuilder.parse(baselineFile);
			Element documentElement = document.getDocumentElement();
			
			NodeList targets = documentElement.getElementsByTagName("targets");
			baselineTargets = new HashMap<String, ReleaseUnit>();
			if ((null != targets) && (targets.getLength() > 0)) {
				Element top_requires = (Element) targets.item(0);
				NodeList target = top_requires.getElementsByTagName("target");
				if ((null != target) && (target.getLength() > 0)) {
					int nchild = target.getLength();
					for (int i = 0; i < nchild; i++) {
						NamedNodeMap attr_map = target.item(i).getAttributes();
						String feature = attr_map.getNamedItem("feature").getTextContent();
						String version = attr_map.getNamedItem("version").getTextContent();
						ReleaseUnit unit = new ReleaseUnit();
						unit.feature = feature;
						unit.version = version;
						baselineTargets.put(feature, unit);
					}
				}
			}
			else {
				throw new Exception("Element 'targets' does not exist in the file : " + baselineFile);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	} // end of this.readBWBaselineXmlFile() method.
	
	/**
	 * Parses requested units the same way as the input baselines, requiring a "requires" element
	 * with at least one "import".
	 */
	public void readBWRequestedReleaseUnitsFile() throws Exception {
		try {
			Document document = documentBuilder.parse(requestedReleaseUnitsFile);
			Element documentElement = document.getDocumentElement();
			
			NodeList requires_tags = documentElement.getElementsByTagName("requires");
			if ((null != requires_tags) && (requires_tags.getLength() > 0)) {
				Element top_requires = (Element) requires_tags.item(0);
				NodeList import_tags = top_requires.getElementsByTagName("import");
				if ((null != import_tags) && (import_tags.getLength() > 0)) {
					requestedUnits	= new HashMap<String, ReleaseUnit>();
					int nchild = import_tags.getLength();
					for (int i = 0; i < nchild; i++) {
						NamedNodeMap attr_map = import_tags.item(i).getAttributes();
						String feature = attr_map.getNamedItem("feature").getTextContent();
						String version = attr_map.getNamedItem("version").getTextContent();
						ReleaseUnit unit = new ReleaseUnit();
						unit.feature = feature;
						unit.version = version;
						requestedUnits.put(feature, unit);
					}
				} else {
					throw new Exception("Element 'requires' does not have any 'imports' in the file : " + requestedReleaseUnitsFile);
				}
			} 
			else {
				throw new Exception("Element 'requires' does not exist in file : " + requestedReleaseUnitsFile);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	} // end of this.readBWRequestedReleaseUnitsFile() method.
	
	/**
	 * Collects every "target" element anywhere in the document with no "targets" wrapper; a file
	 * with none gives an empty map and no error.
	 */
	public void readBWStagingBaselineXmlFile() throws Exception {
		try {
			Document document = documentBuilder.parse(stagingBaselineFile);
			Element documentElement = document.getDocumentElement();
			
			NodeList targets = documentElement.getElementsByTagName("target");
			stagingTargets = new HashMap<String, ReleaseUnit>();
			if ((null != targets) && (targets.getLength() > 0)) {
				int nchild = targets.getLength();
				for (int i = 0; i < nchild; i++) {
					NamedNodeMap attr_map = targets.item(i).getAttributes();
					String feature = attr_map.getNamedItem("feature").getTextContent();
					String version = attr_map.getNamedItem("version").getTextContent();
					ReleaseUnit unit = new ReleaseUnit();
					unit.feature = feature;
					unit.version = version;
					stagingTargets.put(feature, unit);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	} // end of this.readBWStagingBaselineXmlFile() method.
	
	/**
	 * Logs only and never throws a ValidationException. It requires readBWBaselineXmlFile,
	 * readBWStagingBaselineXmlFile and readInputBaselinesXmlFile to have run, since it
	 * dereferences all three maps.
	 */
	public void validateStagingBaseline() throws Exception {
		try {
			StringBuffer buffer = new StringBuffer();
			// Walks the baseline's features, and only those also present in both the staging and
			// the input maps are compared.
			Set<String> t = baselineTargets.keySet();
			for (String key : t) {
				ReleaseUnit bu = stagingTargets.get(key);
				if (null != bu) {
					ReleaseUnit iu = inputBaselines.get(key);
					if (null != iu) {
						Version v1 = new Version(bu.version);
						Version v2 = new Version(iu.version);
						// A positive result means Version ranks the staging version above the
						// input one; such a feature is reported as "feature stagingVersion --->
						// inputVersion".
						int compareTo = v1.compareTo(v2);
						if (compareTo > 0) {
							buffer.append("==>ERROR: " + key + " " + bu.version + " ---> " + iu.version).append(LINE_SEPARATOR);
						}
					}
				}
			}
			if (!buffer.toString().isEmpty()) {
				log("---------------------------------------------------------------------");
				log("The following RUs have been overwritten with a lower version");
				log("---------------------------------------------------------------------");
				log(buffer.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	} // end of this.validateStagingBaseline() method.
	
	/**
	 * Runs four checks in order: missing from the input baselines (warning only), DEV qualifiers,
	 * INTEG qualifiers and consistency with the requested units. The last three can throw a
	 * ValidationException, and one that throws stops the checks after it.
	 */
	public void validateBaseline() throws Exception {
		try {
			StringBuffer buffer = new StringBuffer();
			Set<String> t = baselineTargets.keySet();
			for (String key : t) {
				ReleaseUnit bu = baselineTargets.get(key);
				ReleaseUnit iu = inputBaselines.get(key);
				// Features under these prefixes are exempt from needing an input-baseline entry;
				// for example, a feature starting "com.tibco.zion" that has no entry produces no
				// warning.
				if ((null == iu) && !key.startsWith("com.tibco.bw")
						&& !key.startsWith("com.tibco.amx.it.bw")
						&& !key.startsWith("com.tibco.amx.bt.bw")
						&& !key.startsWith("com.tibco.zion")
						&& !key.startsWith("org.eclipse.swtbot")
						&& !key.startsWith("com.tibco.genxdm.extras.feature")) {
					buffer.append("==>WARN: " + key + " " + bu.version);
					buffer.append(LINE_SEPARATOR);
				}
			}
			if (!buffer.toString().isEmpty()) {
				log("---------------------------------------------------------------------");
				log("The following RUs are not defined in any input baseline");
				log("---------------------------------------------------------------------");
				log(buffer.toString());
			}
			
			// Validate DEV versions
			buffer = new StringBuffer();
			for (String key : t) {
				ReleaseUnit bu = baselineTargets.get(key);
				// Plain substring test: a version such as "1.0.0.DEV-5" matches, and one with
				// "DEV" but no leading dot and trailing hyphen does not.
				if (bu.version.contains(".DEV-")) {
					buffer.append("==>ERROR: " + key + " " + bu.version);
					buffer.append(LINE_SEPARATOR);
				}
			}
			if (!buffer.toString().isEmpty()) {
				log("---------------------------------------------------------------------");
				log("The following RUs have a DEV qualifier in the version");
				log("---------------------------------------------------------------------");
				log(buffer.toString());
				// Without the strict flag the DEV report is informational only and validation
				// continues.
				if (devBuildsValidationStrict) {
					throw new ValidationException("Errors while validating baseline: found DEV build qualifiers");
				}
			}
			
			// Validate INTEG versions
			if (integBuildsValidationStrict) {
				buffer = new StringBuffer();
				// This whole section runs only in strict mode, and any reported feature throws
				// immediately after the report.
				List<String> integBuildsExceptions = Arrays.asList(integBuildsExceptionList.split(","));
				for (String key : t) {
					ReleaseUnit bu = baselineTargets.get(key);
					if (bu.version.contains("-starlight") || bu.version.contains("-rev")) {
						// skip RUs in the exception list
						if (integBuildsExceptions.contains(key)) {
							continue;
						}
						
						buffer.append("==>ERROR: " + key + " " + bu.version);
						buffer.append(LINE_SEPARATOR);
					}
				}
				if (!buffer.toString().isEmpty()) {
					log("---------------------------------------------------------------------");
					log("The following RUs have an INTEG qualifier in the version");
					log("---------------------------------------------------------------------");
					log(buffer.toString());
					throw new ValidationException("Errors while validating baseline: found INTEG build qualifiers");
				}
			}
			
			// Only features starting with "com.tibco.bw" must appear in the requested units; this
			// needs readBWRequestedReleaseUnitsFile to have run, since requestedUnits is
			// dereferenced.
			buffer = new StringBuffer();
			for (String key : t) {
				if (key.startsWith("com.tibco.bw")) {
					ReleaseUnit requestedRUV = requestedUnits.get(key);
					ReleaseUnit bu = baselineTargets.get(key);
					
					// A bw feature missing from the requested units is reported with its baseline
					// version and skipped, because there is no version to compare.
					if(requestedRUV == null) {
						buffer.append("==>FATAL: " + key + " " + bu.version);
						buffer.append(LINE_SEPARATOR);
						continue;
					}
					
					// buVersion holds the requested version and baseLineRUVersion the baseline
					// version.
					Version buVersion = new Version(requestedRUV.version);
					Version baseLineRUVersion = new Version(bu.version);
					
					// Only major, minor and micro are compared, so parts after micro may differ.
					// For example, requested 6.5.0 against baseline 6.5.1 differs in micro and is
					// reported.
					if( buVersion.getMajor() != baseLineRUVersion.getMajor() || 
						buVersion.getMinor() != baseLineRUVersion.getMinor() || 
						buVersion.getMicro() != baseLineRUVersion.getMicro()) {
						buffer.append("==>FATAL: " + key + ", Baseline version: " + bu.version + ", RequestedRU version: " + requestedRUV.version);
						buffer.append(LINE_SEPARATOR);
					}
				}
			}
			if (!buffer.toString().isEmpty()) {
				log("---------------------------------------------------------------------");
				log("The following RUs are not defined in the RequestedReleaseUnits file");
				log("---------------------------------------------------------------------");
				log(buffer.toString());
				throw new ValidationException("Errors while validating baseline. RequestedReleaseUnits file is out of sync. Fix RequestedReleaseUnits file: " + requestedReleaseUnitsFile);
			}
		} catch (ValidationException ve) {
			throw ve;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	} // end of this.validateBaseline() method.
	
	/**
	 * Any baseline feature under one of the listed prefixes is a fatal error for a design
	 * baseline; one or more matches log a report and throw a ValidationException.
	 */
	public void validateDesignBaseline() throws Exception {
		try {
			StringBuffer buffer = new StringBuffer();
			Set<String> t = baselineTargets.keySet();
			for (String key : t) {
				ReleaseUnit bu = baselineTargets.get(key);
				if (null != bu) {
					if (    key.startsWith("com.tibco.tpcl.emf") 
						||  key.startsWith("com.tibco.tpcl.org.eclipse.xsd")
						||  key.startsWith("com.tibco.tpcl.org.eclipse.wst")
						||  key.startsWith("com.tibco.tpcl.javax.system.exports")
						||  key.startsWith("com.tibco.tpcl.org.eclipse.equinox")) {
						buffer.append("==>FATAL: " + key + " " + bu.version);
						buffer.append(LINE_SEPARATOR);
					}
				}
			}
            if (!buffer.toString().isEmpty()) {
            	log("---------------------------------------------------------------------");
            	log("The following RUs are invalid for design baseline");
            	log("---------------------------------------------------------------------");
            	log(buffer.toString());
				throw new ValidationException("Fatal errors while validating design baseline");
            }
		} catch (ValidationException ve) {
			throw ve;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	} // end of this.validateDesignBaseline() method.
} // end of BWBaselineValidation class.
