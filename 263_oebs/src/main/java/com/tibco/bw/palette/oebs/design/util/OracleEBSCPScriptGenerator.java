package com.tibco.bw.palette.oebs.design.util;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.oebs.design.prerequisiteTable.SelectionModelObjectProvider;
import com.tibco.bw.palette.oebs.metadata.ConcurrentProgramInfo;
import com.tibco.bw.palette.oebs.metadata.InterfaceTable;
import com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * This class generate script for each concurrent program
 */
public class OracleEBSCPScriptGenerator {
	/**
	 * Resolved once in the constructor and inlined only into the Java-executable scripts. The file
	 * scripts use the &&PLUGIN_USERNAME substitution variable instead.
	 */
	private String pluginUserName;
	private ConcurrentProgramInfo cpInfo;
	private static final String SCRIPTS_POSTFIX = "sql";
	private List<InterfaceTable> interfaceTableList = new ArrayList<InterfaceTable>();

	/**
	 * Provide concurrent program and connection information in order to
	 * generate scripts for the plug-in user
	 * 
	 * @param cpInfo
	 *            Concurrent program information
	 * @param oebsConnection
	 *            Shared connection used to resolve the plug-in user name
	 */
	public OracleEBSCPScriptGenerator(ConcurrentProgramInfo cpInfo,
			OEBSConnection oebsConnection) {
		this.cpInfo = cpInfo;
		// Resolved here so that every Java-executable script built later by this instance uses the
		// same user name.
		this.pluginUserName = OEBSConnectionResolveUtil
		.getPluginUerName(oebsConnection);
		// Replaces the initial empty list. Every GRANT and REVOKE loop below iterates this list.
		interfaceTableList = cpInfo.getInterfaceTableList();
	}

	/**
	 * Generate do and undo script for each concurrent program
	 * 
	 * @param databaseProductVersion
	 *            Database version
	 * @param appVersion
	 *            Oracle EBS version
	 */
	public void generateScript(String databaseProductVersion, String appVersion) {
		// Step 1.Generate do script
		StringBuffer dobuffer = new StringBuffer();
		// do information of each interface table
		dobuffer.append(getGeneratingDoScripts(databaseProductVersion, appVersion));

		String doFileName = getDefaultDoFullFileName();
		String doFullFileName = OracleEBSFileRelatedUtil
				.getFinalFileName(doFileName);
		// Null means the user cancelled the file name dialogs. Returning here also skips the undo
		// script, so neither file is written.
		if (doFullFileName == null) {
			return;
		}
		// add content into doFullFileName file
		OracleEBSFileRelatedUtil.addContentToFile(doFullFileName, dobuffer);

		// Step 2.Generate undo script
		StringBuffer undobuffer = new StringBuffer();
		undobuffer.append(getGeneratingUndoScripts(databaseProductVersion,
				appVersion));

		String undoFileName = getDefaultUndoFullFileName();
		String undoFullFileName = OracleEBSFileRelatedUtil
				.getFinalFileName(undoFileName);
		// A cancel at this point leaves the do script already written with no matching undo
		// script.
		if (undoFullFileName == null) {
			return;
		}
		OracleEBSFileRelatedUtil.addContentToFile(undoFullFileName, undobuffer);

	}

	/**
	 * Obtain the default file name of current concurrent program
	 * 
	 * @return String
	 */
	private String getDefaultFileName() {
		String cpName = cpInfo.getConcurrentProgramName();

		String process_name = null;
		// Takes the process name from the last URI segment without its extension, e.g.
		// ".../Main.bwp" gives "Main_". This requires a '.' after the last '/'.
		String url = SelectionModelObjectProvider.INSTANCE.getBaseCPObject()
				.eResource().getURI().toString();
		int number = url.lastIndexOf("/");
		int dotnumber = url.lastIndexOf(".");
		process_name = url.substring(number + 1, dotnumber) + "_";

		EObject activity = SelectionModelObjectProvider.INSTANCE
				.getBaseCPObject();

		String getCurrentActivityName = ModelHelper.INSTANCE
				.getActivityModelHelper(activity).getLabelProvider().getText(
						activity);
		// The label must contain '('. The trimmed text before the last '(' is the activity name,
		// e.g. "Submit CP (Concurrent Program)" gives "Submit CP".
		int index = getCurrentActivityName.lastIndexOf("(");
		String activityName = getCurrentActivityName.substring(0, index).trim();

		// For example, "Main_Submit CP_XXCP". The do and undo file names both build on this base.
		return process_name + activityName + "_" + cpName;

	}

	/**
	 * Get default .do file name of the current Concurrent Program
	 * 
	 * @return String
	 */
	private String getDefaultDoFullFileName() {
		return getDefaultFileName() + "."
				+ SCRIPTS_POSTFIX;
	}

	/**
	 * Get default undo file name
	 * 
	 * @return String
	 */
	private String getDefaultUndoFullFileName() {
		// For example, "Main_Submit CP_XXCP_undo.sql", next to "Main_Submit CP_XXCP.sql".
		return getDefaultFileName() + "_undo."
				+ SCRIPTS_POSTFIX;
	}

	/**
	 * Get SQL scripts for .do operation
	 * 
	 * @param databaseProductVersion
	 *            Database version
	 * @param appVersion
	 *            Oracle EBS version
	 * 
	 * @return StringBuffer
	 */
	public StringBuffer getGeneratingDoScripts(String databaseProductVersion,
			String appVersion) {
		// The &&-prefixed names are SQL*Plus substitution variables, so the user is prompted once
		// per name when the script runs.
		StringBuffer buffer = new StringBuffer();

		// header comment with version information
		buffer.append("/*\n\tDatabase Version: " + databaseProductVersion
				+ "\n");
		buffer.append("\tOracle Application Version: " + appVersion + "\n");
		buffer
				.append("\tNote: this SQL Script could support any compatible oracle database version.\n*/\n");
		buffer.append("\n\n");

		// Assemble connection string
		buffer.append("CONNECT &&APPS_USERNAME/&&APPS_PASSWORD@&&DB_CONNECTSTRING;");
		buffer.append("\n\n");

		// Assemble allow interface table INSERT data plug-in user
		for (int i = 0; i < this.interfaceTableList.size(); i++) {
			InterfaceTable interfaceTable = interfaceTableList.get(i);
			buffer.append("GRANT INSERT ON ");
			buffer.append(interfaceTable.getTableName().toUpperCase());
			buffer.append(" TO &&PLUGIN_USERNAME;");
			buffer.append("\n\n");
		}

		buffer.append("DISCONNECT;\n");
		buffer.append("\n\n");
		return buffer;
	}

	/**
	 * Get Java executable SQL scripts for .do operation
	 * 
	 * @return StringBuffer
	 */
	public StringBuffer getJavaExecutableSQLScript() {
		// Statements are concatenated with no newline between them, and the resolved plug-in user
		// name is inlined.
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < this.interfaceTableList.size(); i++) {
			InterfaceTable interfaceTable = interfaceTableList.get(i);
			buffer.append("GRANT INSERT ON ");
			buffer.append(interfaceTable.getTableName().toUpperCase());
			buffer.append(" TO " + pluginUserName +";");
		}
		return buffer;
	}

	/**
	 * Get SQL scripts for undo operation
	 * 
	 * @param databaseProductVersion
	 *            Database version
	 * @param appVersion
	 *            Oracle EBS version
	 * 
	 * @return StringBuffer
	 */
	public StringBuffer getGeneratingUndoScripts(String databaseProductVersion,
			String appVersion) {
		// add undo information for program
		StringBuffer buffer = new StringBuffer();

		// header comment with version information
		buffer.append("/*\n\tDatabase Version: " + databaseProductVersion
				+ "\n");
		buffer.append("\tOracle Application Version: " + appVersion + "\n");
		buffer
				.append("\tNote: this SQL Script could support any compatible oracle database version.\n*/\n");
		buffer.append("\n\n");

		// Assemble connection string
		buffer.append("CONNECT &&APPS_USERNAME/&&APPS_PASSWORD@&&DB_CONNECTSTRING;");

		buffer.append("\n\n");

		// Assemble remove interface table INSERT data plug-in user
		for (int i = 0; i < this.interfaceTableList.size(); i++) {
			InterfaceTable interfaceTable = interfaceTableList.get(i);
			buffer.append("REVOKE INSERT ON ");
			buffer.append(interfaceTable.getTableName().toUpperCase());
			buffer.append(" FROM &&PLUGIN_USERNAME;");
			buffer.append("\n\n");
		}

		buffer.append("DISCONNECT;\n");
		buffer.append("\n\n");
		return buffer;
	}

	/**
	 * Get undo SQL scripts for .undo operation
	 * 
	 * @return StringBuffer
	 */
	public StringBuffer getJavaExecutableUndoSQLScript() {
		// add undo information for program
		StringBuffer buffer = new StringBuffer();
		// Assemble remove interface table INSERT data plug-in user
		for (int i = 0; i < this.interfaceTableList.size(); i++) {
			// Mirrors getJavaExecutableSQLScript with REVOKE ... FROM for the same tables.
			InterfaceTable interfaceTable = interfaceTableList.get(i);
			buffer.append("REVOKE INSERT ON ");
			buffer.append(interfaceTable.getTableName().toUpperCase());
			buffer.append(" FROM "+ pluginUserName +";");
		}
		return buffer;
	}
}
