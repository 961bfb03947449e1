package com.tibco.bw.tools.migrator.v6.utils;

import com.tibco.bw.store.RepoAgent;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiFactoryFactory;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.XiParser;
import com.tibco.xml.datamodel.XiParserFactory;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.datamodel.helpers.XiSerializer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.Date;
import java.util.Iterator;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Reads and rewrites a global variables XML file shaped as repository, then globalVariables, then
 * globalVariable entries. Every change reparses the whole file and writes it out again.
 */
public class GVUtilities {	

	/**
	 * This utility returns the absolute path of the Main Global variables'
	 * definitions file for the given module
	 * 
	 * @param repoAgent
	 * @return the name of the Global variables' file
	 */
	public static String getMainGVsFileName(RepoAgent repoAgent) {
		// Resolves "defaultVars/defaultVars.substvar" against the project through the repo agent.
		String gvsRelFileName = GVS_ROOT_DIR + "/" + GVS_FILE_NAME;
		String gvsAbsoluteFileName = repoAgent.getAbsoluteURIFromProjectRelativeURI(gvsRelFileName);
		return gvsAbsoluteFileName;
	}
	
	
	public static String getGvsRootDirPath(RepoAgent repoAgent) {
		String gvsRootDirName = repoAgent.getAbsoluteURIFromProjectRelativeURI(GVS_ROOT_DIR);
		return gvsRootDirName;
	}

	
	/**
	 * Adds a new Password GV to the given global variables' file.
	 * 
	 * @param gvsFileName
	 * @param gvName
	 *            the name of the global variable
	 * @param gvObfuscatedValue
	 *            the obfuscated global variable's value
	 * @throws SAXException
	 * @throws IOException
	 */
	protected static void addNewPasswordGv(String gvsFileName, String gvName,
			String gvObfuscatedValue) throws SAXException, IOException {
		XiNode fileNode = getPasswordsGvsFile(gvsFileName);
		// Always appends. A variable with the same name is not replaced, so the file can end up
		// holding two entries for one name.
		addNewPasswordGv(fileNode, gvName, gvObfuscatedValue);
		writeNewGVsList(gvsFileName, fileNode);
	}

	
	/**
	 * This method is used to set the value of the global variable, gvName, to
	 * newValue. If the GV already exists, then it's value is set to newValue
	 * (regardless of the old value). If the GV does not exist, then a new GV is
	 * created with that value. The new GV is always created with a type of
	 * String (not a Password).
	 * 
	 * @param gvsFileName
	 * @param gvName
	 * @param newValue
	 *            if the GV is a Password, then the obfuscated password's value
	 *            should be used
	 * @throws SAXException
	 * @throws IOException
	 */
	public static void setGvValue(String gvsFileName, String gvName,
			String newValue) throws SAXException, IOException {
		XiNode fileNode = getPasswordsGvsFile(gvsFileName);
		// An existing variable keeps its current type and settable flags; only its value changes.
		XiNode gv = findGv(fileNode, gvName);
		if (gv == null) {
			addNewGv(fileNode, gvName, newValue);
		} else {
			XiNode valueNode = XiChild.getChild(gv, GV_VALUE_QN);
			// A variable with no value element gets one appended.
			if (valueNode == null) {
				valueNode = XiChild.appendString(gv, GV_VALUE_QN, newValue);
			} else {
				valueNode.setStringValue(newValue);
			}
		}
		writeNewGVsList(gvsFileName, fileNode);
	}

	/**
	 * A missing file yields an empty document. Nothing reaches disk until writeNewGVsList.
	 */
	private static XiNode getPasswordsGvsFile(String gvsFileName) throws SAXException, IOException {
		XiNode node = null;
		File gvsFile = new File(gvsFileName);
		if (gvsFile.exists()) {
			try (InputStream is = new FileInputStream(gvsFile)) {
				InputSource source = new InputSource(is);
				XiParser parser = XiParserFactory.newInstance();
				node = parser.parse(source);
			}
		} else {
			node = XiFactoryFactory.newInstance().createDocument();
		}
		return node;
	}

	private static void addNewPasswordGv(XiNode fileNode, String gvName, String gvObfuscatedValue) {
		XiNode gvsList = getGvsList(fileNode);
		XiNode gvNode = gvsList.getNodeFactory().createElement(GLOBAL_VARIABLE_QN);
		gvsList.appendChild(gvNode);
		XiChild.appendString(gvNode, GV_NAME_QN, gvName);
		XiChild.appendString(gvNode, GV_VALUE_QN, gvObfuscatedValue);
		XiChild.appendString(gvNode, GV_DEPLOYMENT_SETTABLE_QN, DEFAULT_GV_DEPLOYMENT_SETTABLE);
		XiChild.appendString(gvNode, GV_SERVICE_SETTABLE_QN, DEFAULT_GV_SERVICE_SETTABLE_QN);
		XiChild.appendString(gvNode, GV_TYPE_QN, DEFAULT_GV_TYPE_QN);
		// The modification time is written as milliseconds since the epoch.
		XiChild.appendString(gvNode, GV_MOD_TIME_QN, String.valueOf(new Date().getTime()));
	}

	private static void addNewGv(XiNode fileNode, String gvName, String value) {
		XiNode gvsList = getGvsList(fileNode);
		XiNode gvNode = gvsList.getNodeFactory().createElement(GLOBAL_VARIABLE_QN);
		gvsList.appendChild(gvNode);
		XiChild.appendString(gvNode, GV_NAME_QN, gvName);
		XiChild.appendString(gvNode, GV_VALUE_QN, value);
		XiChild.appendString(gvNode, GV_DEPLOYMENT_SETTABLE_QN, DEFAULT_GV_DEPLOYMENT_SETTABLE);
		XiChild.appendString(gvNode, GV_SERVICE_SETTABLE_QN, DEFAULT_GV_SERVICE_SETTABLE_QN);
		XiChild.appendString(gvNode, GV_TYPE_QN, "String");
		// Variables created through setGvValue are always typed String.
		XiChild.appendString(gvNode, GV_MOD_TIME_QN, String.valueOf(new Date().getTime()));
	}

	/**
	 * The first variable whose name matches wins. Returns null when none matches.
	 */
	private static XiNode findGv(XiNode fileNode, String gvName) {
		XiNode gvsList = getGvsList(fileNode);
		Iterator itGvs = XiChild.getIterator(gvsList, GLOBAL_VARIABLE_QN);
		while (itGvs.hasNext()) {
			XiNode gv = (XiNode) itGvs.next();
			String name = XiChild.getString(gv, GV_NAME_QN);
			if (name.equals(gvName)) {
				return gv;
			}
		}
		return null;
	}

	/**
	 * FileWriter truncates the file and uses the platform default charset. The whole document is
	 * serialized, so whatever was parsed is written back.
	 */
	private static void writeNewGVsList(String fileName, XiNode fileNode) throws IOException {
		File file = new File(fileName);
		File parentDir = file.getParentFile();
		if (!parentDir.exists()) {
			parentDir.mkdirs();
		}
		if(!file.exists()) {
			file.createNewFile();
		}
		try (Writer writer = new FileWriter(fileName)) {
			XiSerializer.serialize(fileNode, writer, null, true);
		}
	}

	/**
	 * The argument is the document node. Its first child is taken as the root whatever its name.
	 * Missing repository or globalVariables elements are created in place, so the document changes
	 * even on lookups.
	 */
	private static XiNode getGvsList(XiNode gvsList) {
		XiNode root = XiChild.getFirstChild(gvsList);
		if (root == null) {
			root = gvsList.getNodeFactory().createElement(REPOSITORY_QN);
			gvsList.appendChild(root);
		}
		XiNode globalVariablesNode = XiChild.getChild(root, GLOBAL_VARIABLES_QN);
		if (globalVariablesNode == null) {
		  globalVariablesNode = gvsList.getNodeFactory().createElement(GLOBAL_VARIABLES_QN);
			root.appendChild(globalVariablesNode);
		}
		return globalVariablesNode;
	}

    // Global Variables' defaults /////////////////////
	public final static String GVS_ROOT_DIR = "defaultVars";
	public final static String GVS_FILE_NAME = "defaultVars.substvar";

	// File's element names /////////////////////
	public static final String GV_NS = "http://www.tibco.com/xmlns/repo/types/2002";

	private static final ExpandedName REPOSITORY_QN = ExpandedName
			.makeName(GV_NS, "repository");

	private static final ExpandedName GLOBAL_VARIABLES_QN = ExpandedName
			.makeName(GV_NS, "globalVariables");

	// GV's element names /////////////////////
	private static final ExpandedName GLOBAL_VARIABLE_QN = ExpandedName
			.makeName(GV_NS, "globalVariable");

	private static final ExpandedName GV_NAME_QN = ExpandedName.makeName(GV_NS,
			"name");

	private static final ExpandedName GV_VALUE_QN = ExpandedName.makeName(GV_NS,
			"value");

	private static final ExpandedName GV_DEPLOYMENT_SETTABLE_QN = ExpandedName
			.makeName(GV_NS, "deploymentSettable");

	private static final ExpandedName GV_SERVICE_SETTABLE_QN = ExpandedName
			.makeName(GV_NS, "serviceSettable");

	private static final ExpandedName GV_TYPE_QN = ExpandedName
			.makeName(GV_NS, "type");

	private static final ExpandedName GV_MOD_TIME_QN = ExpandedName.makeName(
			GV_NS, "modTime");
	
	// DEFAULTS /////////////////////
	private static final String DEFAULT_GV_DEPLOYMENT_SETTABLE = "false";

	private static final String DEFAULT_GV_SERVICE_SETTABLE_QN = "false";

	/**
	 * Used only by addNewPasswordGv.
	 */
	private static final String DEFAULT_GV_TYPE_QN = "Password";
}
