/*
 * Builds the general property section for the Operations model. createPrepareQuery lays out a
 * bordered tab folder with filters, columns, orders and misc tabs, in that order, and keeps each
 * tab's panel in a field. The filters tab holds an editable filter panel that gets add, undo, redo
 * and check actions, and the other three tabs each hold a compound column viewer. openBuilder
 * copies the model's queryAll flag into the URI builder before the common section opens it, and
 * extralSetting writes the builder's choice back to the model.
 */
package com.tibco.bw.palette.odata.design.operations;

import com.tibco.amf.tools.composite.resources.ui.util.XPDUtil;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.palette.odata.design.ODataCommonSection;
import com.tibco.bw.palette.odata.design.actions.NewViewerAction;
import com.tibco.bw.palette.odata.design.query.views.EditableFitler;
import com.tibco.bw.palette.odata.design.query.views.uribuilder.URIBuilder;
import com.tibco.bw.palette.odata.design.views.CompoundColumnViewer;
import com.tibco.bw.palette.odata.model.odata.ODataAbstractObject;
import com.tibco.bw.palette.odata.model.odata.Operations;
import com.tibco.bw.palette.odata.model.utils.Messages;
import com.tibco.xpd.ui.properties.PropertiesPlugin;
import com.tibco.xpd.ui.properties.XpdFormToolkit;

import org.eclipse.jface.text.ITextOperationTarget;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class OperationsGeneralSection extends ODataCommonSection {
	
	private CustomComboViewer queryObject;
	/**
	 * Assigned in createFilterTabItem; every action factory below reads its viewer, so this field
	 * must be set before they run.
	 */
	private EditableFitler fitlerPanel;
	private CompoundColumnViewer columnPanel;
	private CompoundColumnViewer ordersPanel;
	private CompoundColumnViewer miscPanel;
	
	
	@Override
	protected Class<?> getModelClass() {
		return Operations.class;
	}

	private void createPrepareQuery(Composite prepareQuerySection) {
	
		// The selected tab is drawn with the system's inactive title gradient colour so that it
		// stands out from the others.
		CTabFolder folder = new CTabFolder(prepareQuerySection, SWT.BORDER | SWT.TOP);
		folder.setSelectionBackground(Display.getCurrent()
		        .getSystemColor(SWT.COLOR_TITLE_INACTIVE_BACKGROUND_GRADIENT));
		// getGridLayout gives two columns with 3 px horizontal and 10 px vertical spacing.
		GridLayout gl = getGridLayout();
		folder.setLayout(gl);
		GridData folderGd = new GridData(GridData.FILL_BOTH);
		// FILL_BOTH lets the folder grow with its parent, and the 300 px height hint sets its
		// preferred height when the parent has no height of its own.
		folderGd.heightHint = 300;
		folderGd.horizontalAlignment = SWT.FILL;
		folder.setLayoutData(folderGd);
		
		// A forms toolkit on the folder's display is wrapped by XPDUtil into the XpdFormToolkit
		// that every panel constructor takes.
		FormToolkit formToolkit = new FormToolkit(folder.getDisplay());
		XpdFormToolkit xpdFormToolkit = XPDUtil.getXPDFormToolkit(formToolkit);
	
		// Call order sets tab order; the filters tab comes first, and its panel must exist before
		// the action factories read fitlerPanel.
		createFilterTabItem(folder, xpdFormToolkit);
		createColumnsTabItem(folder, xpdFormToolkit);
		createOrdersTabItem(folder, xpdFormToolkit);
		createMiscTabItem(folder, xpdFormToolkit);
		
	}

	private NewViewerAction getAddAction() {
		// The add action uses the add.gif descriptor from the PropertiesPlugin image registry as
		// its icon, and its tooltip repeats its label.
		NewViewerAction action = new NewViewerAction( fitlerPanel.getViewer(), Messages.ODataQueryConf_General_FilterAction_Add ,PropertiesPlugin.getDefault().getImageRegistry().getDescriptor( "images/add.gif" )) {
			public String getToolTipText(){
				return Messages.ODataQueryConf_General_FilterAction_Add;
			}

			public void run() {
				
			}
		};
		return action;
	}
	
	private NewViewerAction getUndoAction(){
		// Undo goes through the viewer's text-operation target with the UNDO code.
		NewViewerAction action = new NewViewerAction( fitlerPanel.getViewer(), Messages.ODataQueryConf_General_FilterAction_Undo  ) {
			public String getToolTipText(){
				return Messages.ODataQueryConf_General_FilterAction_Undo ;
			}

			public void run() {
				getViewer().doOperation(ITextOperationTarget.UNDO);
				System.out.println("Undo action executed");
				
			}

			
		};
		return action;
	}
	
	private NewViewerAction getRedoAction(){
		// Redo calls the viewer's undo manager directly rather than going through doOperation.
		NewViewerAction action = new NewViewerAction( fitlerPanel.getViewer(), Messages.ODataQueryConf_General_FilterAction_Redo  ) {
			public String getToolTipText(){
				return Messages.ODataQueryConf_General_FilterAction_Redo ;
			}

			public void run() {
				getViewer().getUndoManager().redo();
				System.out.println("Redo action executed");
				
			}
		};
		return action;
	}
	
	private NewViewerAction getCheckAction(){
		NewViewerAction action = new NewViewerAction( fitlerPanel.getViewer(), Messages.ODataQueryConf_General_FilterAction_Check ) {
			public String getToolTipText(){
				return Messages.ODataQueryConf_General_FilterAction_Check ;
			}

			public void run() {
				System.out.println("Check action executed");
				
			}

			
		};
		return action;
	}

	/**
	 * @param folder
	 * @param xpdFormToolkit
	 */
	private void createFilterTabItem(CTabFolder folder,
			XpdFormToolkit xpdFormToolkit) {
		
		CTabItem filterPage = new CTabItem(folder, SWT.MULTI | SWT.V_SCROLL);
		filterPage.setText(Messages.ODataQueryConf_General_Filters);
		
		// The panel's parent is the folder, not the tab item, because SWT requires a CTabItem's
		// control to be a child of its folder.
		fitlerPanel = new EditableFitler(xpdFormToolkit,folder);
		
		NewViewerAction add = getAddAction();
		NewViewerAction undo = getUndoAction();
		NewViewerAction redo = getRedoAction();
		NewViewerAction check = getCheckAction();
		
		// Actions are handed to the panel in this order: add, undo, redo, check.
		NewViewerAction[] actions = new NewViewerAction[]{add, undo,redo, check};
		fitlerPanel.addViewerAction(actions);
		
		filterPage.setControl(fitlerPanel);
	}
	
	/**
	 * @param folder
	 * @param xpdFormToolkit
	 */
	private void createColumnsTabItem(CTabFolder folder,
			XpdFormToolkit xpdFormToolkit) {
	
		CTabItem columnsPage = new CTabItem(folder, SWT.MULTI | SWT.V_SCROLL);
		columnsPage.setText(Messages.ODataQueryConf_General_Columns);
		
		// Multi-selection with both scroll bars; the orders and misc panels use the same style.
		columnPanel = new CompoundColumnViewer(xpdFormToolkit,folder,SWT.MULTI | SWT.V_SCROLL  | SWT.H_SCROLL);
		columnsPage.setControl(columnPanel);
		
		// The folder opens on the columns tab rather than on the first, filters tab; the orders
		// and misc tabs added later keep this selection.
		folder.setSelection(columnsPage);
	}
		
	/**
	 * @param folder
	 */
	private void createOrdersTabItem(CTabFolder folder,
			XpdFormToolkit xpdFormToolkit) {

		CTabItem ordersPage = new CTabItem(folder, SWT.MULTI | SWT.V_SCROLL);
		ordersPage.setText(Messages.ODataQueryConf_General_Orders);
		
		ordersPanel = new CompoundColumnViewer(xpdFormToolkit,folder,SWT.MULTI | SWT.V_SCROLL  | SWT.H_SCROLL);
		ordersPage.setControl(ordersPanel);

	}

	/**
	 * @param folder
	 */
	private void createMiscTabItem(CTabFolder folder,
			XpdFormToolkit xpdFormToolkit) {

		CTabItem miscPage= new CTabItem(folder, SWT.MULTI | SWT.V_SCROLL);
		miscPage.setText(Messages.ODataQueryConf_General_MISC);
		
		miscPanel = new CompoundColumnViewer(xpdFormToolkit,folder,SWT.MULTI | SWT.V_SCROLL  | SWT.H_SCROLL);
		miscPage.setControl(miscPanel);

	}

	/**
	 * Layout for the tab folder: two columns, 3 px between columns and 10 px between rows.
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
		// The section's input must be an Operations object, or this cast throws.
		Operations operations = (Operations) getInput();
		builder.setQueryAll(operations.isQueryAll());
		super.openBuilder(builder);
	}
	@Override
	protected void extralSetting(ODataAbstractObject object, boolean queryAll) {
		// The object argument is not used; the flag is always written to the section's input.
		Operations operations = (Operations) getInput();
		operations.setQueryAll(queryAll);
	}


	@Override
	public String getActivityType() {
		return "2";
	}

	

}
