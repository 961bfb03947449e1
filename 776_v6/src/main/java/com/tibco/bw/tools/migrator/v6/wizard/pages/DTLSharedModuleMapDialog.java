/*
 * Shows a table of the design-time libraries found as .projlib files in the library folder named
 * on the configuration page, each paired with a shared module picked from a read-only combo. The
 * choices are the workspace's open shared modules plus a leading blank entry. Rows start from any
 * mapping already stored in the layout context. Cell edits go through DTLSharedModuleCellModifier,
 * and this dialog listens to the row list so that updateMap can redraw a changed row. OK rewrites
 * the layout context's map from the rows.
 */
package com.tibco.bw.tools.migrator.v6.wizard.pages;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

import com.tibco.bw.core.design.project.core.util.BWManifestHelper;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.tools.migrator.v6.wizard.data.MigrationLayoutContext;

/**
 * Maps each design-time library (a .projlib file of the library folder chosen on the configuration
 * page) to a shared module project of the workspace. OK stores the rows that name a shared module in
 * the layout context's map, keyed by the library's name without its extension.
 */
public class DTLSharedModuleMapDialog extends TitleAreaDialog implements IDTLSharedModuleListViewer {

	private static final String DTL_COLUMN = "Design Time Library";

	private static final String SHARED_MODULE_COLUMN = "Shared Module";

	/**
	 * Placeholder choice for "no shared module", also given to libraries that have no stored
	 * mapping.
	 */
	private static final String NONE = "";

	/**
	 * Serves as both the header texts and the viewer's column properties, so its order must match
	 * the cell editors' order: a text editor for the library, a combo for the module.
	 */
	private final List<String> columnNames = Arrays.asList(DTL_COLUMN, SHARED_MODULE_COLUMN);

	private DTLSharedModuleList dtlSMList;

	private TableViewer viewer;

	public DTLSharedModuleMapDialog(Shell parentShell) {
		super(parentShell);
	}

	/** The workspace's shared module projects. */
	public static List<IProject> getSharedModuleProjectsFromWorkspace() {
		List<IProject> modules = new ArrayList<IProject>();
		for (IProject p : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
			// Only open projects are tested and returned.
			if (p.isOpen() && BWManifestHelper.INSTANCE.isBWSharedModule(p)) {
				modules.add(p);
			}
		}
		return modules;
	}

	public List<String> getColumnNames() {
		return columnNames;
	}

	/** The values a cell of that column may take: the shared modules (and none) for the second column. */
	public String[] getChoices(String property) {
		// Any other property, such as the library column, gets an empty array of choices.
		return SHARED_MODULE_COLUMN.equals(property) ? dtlSMList.getSharedModules() : new String[0];
	}

	public DTLSharedModuleList getDtlSMList() {
		return dtlSMList;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		setTitle("Design Time Libraries");
		setMessage("Choose the shared module that replaces each design time library.");
		// The combo's entries: the placeholder first, then the module names in the workspace's
		// order.
		ArrayList<String> modules = new ArrayList<String>();
		modules.add(NONE);
		for (IProject p : getSharedModuleProjectsFromWorkspace()) {
			modules.add(p.getName());
		}
		ArrayList<DTLSharedModule> rows = new ArrayList<DTLSharedModule>();
		// Reads the configuration page's text field while the dialog is built, so that field must
		// already exist when the dialog opens.
		String dtlDir = MigrationLayoutContext.INSTANCE.getMigrationConfigDTLLocationTxt().getText().trim();
		for (String lib : FileUtils.getEntitiesfromLocation(dtlDir, "projlib")) {
			// For example, ".../Common.projlib" becomes the row "Common", with its earlier module
			// if the map holds one. Reopening the dialog therefore shows the previous choices.
			String name = FileUtils.getFileNameWithoutExtn(new File(lib).getName());
			String mapped = MigrationLayoutContext.INSTANCE.getDtlSharedModuleMap().get(name);
			rows.add(new DTLSharedModule(name, mapped == null ? NONE : mapped));
		}
		dtlSMList = new DTLSharedModuleList(rows, modules);
		dtlSMList.addChangeListener(this);

		Table table = new Table(area, SWT.BORDER | SWT.FULL_SELECTION | SWT.SINGLE);
		table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		for (String c : columnNames) {
			TableColumn column = new TableColumn(table, SWT.LEFT);
			column.setText(c);
			column.setWidth(220);
		}
		viewer = new TableViewer(table);
		viewer.setColumnProperties(columnNames.toArray(new String[0]));
		viewer.setCellEditors(new CellEditor[] { new TextCellEditor(table),
				new ComboBoxCellEditor(table, dtlSMList.getSharedModules(), SWT.READ_ONLY) });
		viewer.setCellModifier(new DTLSharedModuleCellModifier(this));
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		viewer.setLabelProvider(new DTLSharedModuleLabelProvider());
		// These are the same row objects that dtlSMList holds, so a change reported by the list
		// can be redrawn here.
		viewer.setInput(rows);
		return area;
	}

	public void updateMap(DTLSharedModule map) {
		// A null property array refreshes every column of the row.
		viewer.update(map, null);
	}

	@Override
	protected void okPressed() {
		// Clearing first drops mappings for rows now set back to the placeholder. For example,
		// "Common" mapped earlier and now set to none leaves no entry.
		MigrationLayoutContext.INSTANCE.getDtlSharedModuleMap().clear();
		for (DTLSharedModule row : dtlSMList.getMaps()) {
			if (!row.getSharedModule().isEmpty()) {
				MigrationLayoutContext.INSTANCE.getDtlSharedModuleMap().put(row.getDtl(), row.getSharedModule());
			}
		}
		super.okPressed();
	}
}
