/*
 * Writes an XSD schema file for each Table selected in a tree. For every selected Table the user
 * confirms a file name. The Table model is then copied into an HcatTable, covering columns,
 * partition columns, properties and storage settings. SchemaTools turns that into schema text,
 * which is stored in the Schemas folder of the project that owns the working copy. The tree viewer
 * must be supplied through setTreeViewer before run, because the constructor takes only the
 * working copy; success and failure are both reported in message dialogs.
 */
package com.tibco.bw.sharedresource.hadoop.design.actions;

import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.PartitionColumnRow;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.Table;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.TableAdvanced;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.TableColumnRow;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.TableConfiguration;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.TablePropertiesRow;
import com.tibco.plugin.hadoop.SchemaTools;
import com.tibco.plugin.hadoop.Utils;
import com.tibco.plugin.hadoop.rest.hcatalog.model.HcatTable;
import com.tibco.plugin.hadoop.rest.hcatalog.model.HcatTableColumn;
import com.tibco.xpd.resources.WorkingCopy;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

public class GenerateSchemaAction extends Action {

    private WorkingCopy workingCopy;
    
    private TreeViewer treeViewer;

    /**
     * Only the label and the working copy are set here. treeViewer stays null, so run does nothing
     * until setTreeViewer is called.
     */
    public GenerateSchemaAction( final WorkingCopy workingCopy ) {
        setText("Generate Schema"); //$NON-NLS-1$
        this.workingCopy = workingCopy;
    }

	public void run() {
		if (workingCopy == null || treeViewer == null
				|| treeViewer.getSelection() == null) {
			return;
		}

		TransactionalEditingDomain ed = (TransactionalEditingDomain) this.workingCopy
				.getEditingDomain();
		// Selection handling and file writes run inside a RecordingCommand on the working copy's
		// editing domain, and so happen within its write transaction.
		RecordingCommand cmd = new RecordingCommand(ed) {
			protected void doExecute() {
				ISelection selection = treeViewer.getSelection();
				if ((selection instanceof IStructuredSelection)) {
					IStructuredSelection structuredSelection = (IStructuredSelection) selection;

					for (@SuppressWarnings("rawtypes")
					Iterator iterator = structuredSelection.iterator(); iterator.hasNext();) {
						// Every selected item is cast to EObject. Only Table instances lead to a
						// prompt; other items are passed over.
						EObject eobject = (EObject) iterator.next();
						if (eobject instanceof Table) {

							Table table = (Table) eobject;

							// The modal dialog proposes the table's name. Cancel skips only this
							// table, and the loop goes on with the next selected item.
							InputDialog inputDialog = new InputDialog(
									treeViewer.getTree().getShell(),
									"Export table schema",
									"Please input schema file name:",
									table.getName(), null);
							inputDialog.setBlockOnOpen(true);
							inputDialog.open();
							if (inputDialog.getReturnCode() == InputDialog.OK) {
								generateSchema(inputDialog.getValue(), table);
							}
						}
					}
				}
			}
		};
		ed.getCommandStack().execute(cmd);
		// The tree is refreshed once, after all selected tables have been handled.
		treeViewer.refresh();
	}

	public TreeViewer getTreeViewer() {
		return treeViewer;
	}

	public void setTreeViewer(TreeViewer treeViewer) {
		this.treeViewer = treeViewer;
	}

	public boolean isSorted() {
		return false;
	}

	/**
	 * Finds the workspace project whose name matches the project of the working copy's root
	 * element, and creates its Schemas folder if absent. It returns the handle for fileName in
	 * that folder whether or not such a file already exists.
	 */
	private IFile getDestFile(String fileName) throws CoreException {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IProject currentproject = null;
		IProject projects[] = root.getProjects();
		String currentProjectName = BWResourceUtil.getProject(
				workingCopy.getRootElement()).getName();

		for (IProject project : projects) {
			if (currentProjectName.equals(project.getName())) {
				currentproject = project;
			}
		}

		IFolder folder = currentproject.getFolder("Schemas");
		if (!folder.exists()) {
			// Created with the force and local flags set and no progress monitor.
			folder.create(true, true, null);
		}
		for (IResource resource : folder.members()) {
			if (resource.getName().toString().equals(fileName)) {
				return folder.getFile(fileName);
			}
		}
		return folder.getFile(fileName);
	}

	public void generateSchema(String schemaFileName, Table table) {
		try {
			if (Utils.isEmpty(schemaFileName)) {
				// For a table named orders, empty input gives orders.xsd, "orders" becomes
				// orders.xsd, and "orders.xsd" is kept as typed.
				schemaFileName = table.getName() + ".xsd";
			} else {
				if (!schemaFileName.endsWith(".xsd")) {
					schemaFileName += ".xsd";
				}
			}

			// The schema text is turned into bytes with the platform default charset.
			InputStream xsdStream = new ByteArrayInputStream(SchemaTools
					.getnerateSchema(getHcatTable(table)).getBytes());
			IFile ifile = getDestFile(schemaFileName);
			// A CoreException here, such as the one IFile.create raises when the file already
			// exists, is handled by the catch below.
			ifile.create(xsdStream, 256, null);

			MessageDialog.openInformation(this.treeViewer.getTree().getShell(),
					"Genreate Schema", "Genreate Success");

		} catch (Exception e) {
			String failInfo = "Generate Schema failed!!";
			if (e.getMessage() != null) {
				// Only the first 60 characters of a message are kept. A 150-character message
				// shows characters 0 to 59 inside brackets, and shorter messages appear whole; a
				// null message keeps the generic text.
				failInfo = "Failed, [" + e.getMessage().substring(0,
						e.getMessage().length() > 60 ? 60 : e.getMessage().length())
						+ "], see log for details";
			}
			MessageDialog.openInformation(this.treeViewer.getTree().getShell(),
					"Geneate schema failed !!", failInfo);
			e.printStackTrace();
		}
	}

	/**
	 * Copies both parts of the Table into a new HcatTable. getTableConfiguration and
	 * getTableAdvanced are dereferenced directly, so each must be set.
	 */
	public HcatTable getHcatTable(Table bwTable) throws Exception {
		HcatTable table = new HcatTable();
		table.setName(bwTable.getName());

		TableConfiguration tableConfiguration = bwTable.getTableConfiguration();
		table.setComment(tableConfiguration.getComment());
		table.setColumns(getTableColumns(tableConfiguration.getRows()));
		table.setLocation(tableConfiguration.getLocation());

		TableAdvanced tableAdvanced = bwTable.getTableAdvanced();
		table.setInputFormat(tableAdvanced.getInputFormat());
		table.setOutputFormat(tableAdvanced.getOuputFormat());
		table.setOwner(tableAdvanced.getOwner());
		table.setPartitionColumns(getTablePartitionColumns(tableAdvanced
				.getPartitionRows()));
		table.setGroup(tableAdvanced.getGroup());
		table.setProperties(getTableProperty(tableAdvanced.getTableRows()));
		return table;
	}

	/**
	 * Rows with the same name collapse, because a later row overwrites an earlier one in the map.
	 * An empty list gives an empty map.
	 */
	public Map<String, String> getTableProperty(
			List<TablePropertiesRow> properties) {
		Map<String, String> map = new HashMap<String, String>();
		for (TablePropertiesRow row : properties) {
			map.put(row.getName(), row.getValue());
		}
		return map;
	}

	/**
	 * Produces one column per row, in row order, including the advanced type.
	 */
	public List<HcatTableColumn> getTableColumns(
			List<TableColumnRow> tableColumns) {
		List<HcatTableColumn> columns = new ArrayList<HcatTableColumn>();
		for (TableColumnRow row : tableColumns) {
			HcatTableColumn column = new HcatTableColumn();
			column.setName(row.getName());
			column.setType(row.getType());
			column.setAdvancedType(row.getAdvandedType());
			column.setComment(row.getComment());
			columns.add(column);
		}
		return columns;
	}

	/**
	 * Uses the same mapping as getTableColumns, except that partition rows supply no advanced
	 * type.
	 */
	public List<HcatTableColumn> getTablePartitionColumns(
			List<PartitionColumnRow> partitionCilumns) {
		List<HcatTableColumn> columns = new ArrayList<HcatTableColumn>();
		for (PartitionColumnRow row : partitionCilumns) {
			HcatTableColumn column = new HcatTableColumn();
			column.setName(row.getName());
			column.setType(row.getType());
			column.setComment(row.getComment());
			columns.add(column);
		}
		return columns;
	}
}
