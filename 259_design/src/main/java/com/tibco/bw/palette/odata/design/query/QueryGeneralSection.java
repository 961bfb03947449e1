/*
 * Builds the general property page of the query activity on top of the shared OData section.
 * createPrepareQuery lays out a tab folder with Filters, Columns, Orders and Misc tabs, each
 * holding a panel kept in a field, all drawn with one form toolkit made for the folder's display.
 * The filter tab also gets a toolbar of add, undo, redo and check actions that all target the
 * filter panel's viewer. The builder hooks carry the Query model's queryAll flag into the URI
 * builder and write the chosen value back to the model.
 */
package com.tibco.bw.palette.odata.design.query;

import com.tibco.amf.tools.composite.resources.ui.util.XPDUtil;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.palette.odata.design.ODataCommonSection;
import com.tibco.bw.palette.odata.design.actions.NewViewerAction;
import com.tibco.bw.palette.odata.design.query.views.EditableFitler;
import com.tibco.bw.palette.odata.design.query.views.uribuilder.URIBuilder;
import com.tibco.bw.palette.odata.design.views.CompoundColumnViewer;
import com.tibco.bw.palette.odata.model.odata.ODataAbstractObject;
import com.tibco.bw.palette.odata.model.odata.Query;
import com.tibco.bw.palette.odata.model.utils.Messages;
import com.tibco.xpd.ui.properties.PropertiesPlugin;
import com.tibco.xpd.ui.properties.XpdFormToolkit;

import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class QueryGeneralSection extends ODataCommonSection {
	public QueryGeneralSection() {
	}

	private CustomComboViewer queryObject;
	private EditableFitler fitlerPanel;
	private CompoundColumnViewer columnPanel;
	private CompoundColumnViewer ordersPanel;
	private CompoundColumnViewer miscPanel;


	@Override
	protected Class<?> getModelClass() {
		return Query.class;
	}



	/**
	 * Each tab panel is created with the folder as its parent and then attached to its tab item
	 * with setControl.
	 */
	private void createPrepareQuery(Composite mainComposite) {

		final CTabFolder tabFolder = new CTabFolder(mainComposite, 2176);
		tabFolder.setSelectionBackground(Display.getCurrent().getSystemColor(
				35));
		
		GridLayout gl= getGridLayout();

		
		tabFolder.setLayout(gl);
		
		GridData folderGd = new GridData(GridData.FILL_BOTH);
		// Gives the folder a preferred height of 300 pixels while it still fills the available
		// space both ways.
		folderGd.heightHint = 300;
		folderGd.horizontalAlignment = GridData.FILL;
		
		tabFolder.setLayoutData(folderGd);
		
		

		// One toolkit serves all four tabs; XPDUtil wraps it in the XpdFormToolkit type that the
		// panels take.
		FormToolkit formToolkit = new FormToolkit(tabFolder.getDisplay());
		XpdFormToolkit xpdFormToolkit = XPDUtil.getXPDFormToolkit(formToolkit);

		createFilterTabItem(tabFolder, xpdFormToolkit);
		createColumnsTabItem(tabFolder, xpdFormToolkit);
		createOrdersTabItem(tabFolder, xpdFormToolkit);
		createMiscTabItem(tabFolder, xpdFormToolkit);

	}

	/**
	 * The entry uses the same message as its label and tooltip, and the add.gif image from the
	 * properties plugin's registry.
	 */
	private NewViewerAction getAddAction() {
		return new NewViewerAction(this.fitlerPanel.getViewer(),
				Messages.ODataQueryConf_General_FilterAction_Add,
				PropertiesPlugin.getDefault().getImageRegistry()
						.getDescriptor("images/add.gif")) {
			public String getToolTipText() {
				return Messages.ODataQueryConf_General_FilterAction_Add;
			}

			public void run() {

			}
		};
	}

	private NewViewerAction getUndoAction() {
		return new NewViewerAction(this.fitlerPanel.getViewer(),
				Messages.ODataQueryConf_General_FilterAction_Undo) {
			public String getToolTipText() {
				return Messages.ODataQueryConf_General_FilterAction_Undo;
			}




			@Override
			public void run() {
				// operation 1: undo
				this.getViewer().doOperation(1);
				System.out.println("Undo action executed");
			}

		};
	}

	/**
	 * Redo goes through the viewer's undo manager, while undo goes through doOperation on the
	 * viewer.
	 */
	private NewViewerAction getRedoAction() {
		return new NewViewerAction(this.fitlerPanel.getViewer(),
				Messages.ODataQueryConf_General_FilterAction_Redo) {
			public String getToolTipText() {
				return Messages.ODataQueryConf_General_FilterAction_Redo;
			}

			public void run() {
				this.getViewer().getUndoManager().redo();

				System.out.println("Redo action executed");
			}
		};
	}

	private NewViewerAction getCheckAction() {
		return new NewViewerAction(this.fitlerPanel.getViewer(),
				Messages.ODataQueryConf_General_FilterAction_Check) {
			public String getToolTipText() {
				return Messages.ODataQueryConf_General_FilterAction_Check;
			}

			public void run() {

				System.out.println("Check action executed");
			}
		};
	}

	private void createFilterTabItem(CTabFolder tabFolder,
			XpdFormToolkit xpdFormToolkit) {
		CTabItem tabItem = new CTabItem(tabFolder, 514);
		tabItem.setText(Messages.ODataQueryConf_General_Filters);
		fitlerPanel = new EditableFitler(xpdFormToolkit, tabFolder);
		
		// These four factories read fitlerPanel's viewer, so the array can only be built after the
		// panel is assigned on the line above.
		NewViewerAction[] actions = new NewViewerAction[] { getAddAction(),
				getUndoAction(), getRedoAction(), getCheckAction() };

		

		fitlerPanel.addViewerAction(actions);


		tabItem.setControl(fitlerPanel);

	}

	private void createColumnsTabItem(CTabFolder tabFolder,
			XpdFormToolkit xpdFormToolkit) {
		CTabItem tabItem = new CTabItem(tabFolder, 514);
		tabItem.setText(Messages.ODataQueryConf_General_Columns);
		columnPanel = new CompoundColumnViewer(xpdFormToolkit, tabFolder, 770);
		tabItem.setControl(columnPanel);
		// Columns becomes the visible tab once createPrepareQuery finishes, because the later tab
		// methods do not change the selection.
		tabFolder.setSelection(tabItem);
	}

	private void createOrdersTabItem(CTabFolder tabFolder,
			XpdFormToolkit xpdFormToolkit) {
		CTabItem tabItem = new CTabItem(tabFolder, 514);
		tabItem.setText(Messages.ODataQueryConf_General_Orders);
		ordersPanel = new CompoundColumnViewer(xpdFormToolkit, tabFolder, 770);
		tabItem.setControl(ordersPanel);

	}

	private void createMiscTabItem(CTabFolder  tabFolder,
			XpdFormToolkit xpdFormToolkit) {
		CTabItem tabItem = new CTabItem(tabFolder, 514);
		tabItem.setText(Messages.ODataQueryConf_General_MISC);
		miscPanel = new CompoundColumnViewer(xpdFormToolkit, tabFolder, 770);
		tabItem.setControl(miscPanel);

	}

	/**
	 * Two-column grid with 3 pixels between columns and 10 between rows, used as the tab folder's
	 * layout.
	 */
	private GridLayout getGridLayout() {
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;

		gl.horizontalSpacing = 3;
	
		gl.verticalSpacing = 10;
		return gl;
	}



	@Override
	protected void openBuilder(URIBuilder builder) {
		// Copies the model's queryAll flag into the builder before the parent opens it, so the
		// builder starts from the stored setting.
		Query query = (Query) getInput();
		builder.setQueryAll(query.isQueryAll());
		super.openBuilder(builder);
	}



	@Override
	protected void extralSetting(ODataAbstractObject object, boolean queryAll) {
		// Ignores the object argument and writes the flag to the page's input, cast to Query.
		Query query = (Query) getInput();
		query.setQueryAll(queryAll);
	}



	@Override
	public String getActivityType() {
		return "0";
	}

	
}
