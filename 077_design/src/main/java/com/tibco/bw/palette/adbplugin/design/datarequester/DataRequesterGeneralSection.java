/*
 * Builds and drives the property section for a DataRequester activity: a shared-resource property
 * field, a read-only picker for a DBRequester defined in that resource, an operation combo and a
 * hidden UUID box. doCreateControl creates the widgets, and initBindings then binds them to the
 * model and syncs the derived UI state, so binding depends on the controls already existing. The
 * browse button goes from the model's property name to the property's default value, then to the
 * named resource and its ADBPluginConnection, and lists that connection's non-dummy DBRequesters
 * in a dialog. The picked requester's mode decides whether the operation label and combo are shown
 * and what the combo offers. copyXSDFromSRModule generates schema XSDs into the activity's project
 * when they are missing.
 */
package com.tibco.bw.palette.adbplugin.design.datarequester;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.bw.core.design.common.CommonIconConstants;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.internal.base.BWDesign;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.adbplugin.design.DataRequesterConstants;
import com.tibco.bw.palette.adbplugin.design.Messages;
import com.tibco.bw.palette.adbplugin.design.util.ADBDesignConstants;
import com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPluginPackage;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataRequester;
import com.tibco.bw.sharedresource.adbplugin.design.util.XSDCreateUtil;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBRequester;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.Procedure;
import com.tibco.bw.sharedresource.adbplugin.model.helper.ADBPluginConstants;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ListDialog;

public class DataRequesterGeneralSection extends AbstractBWTransactionalSection {

	/**
	 * Read-only text bound to OBJECT_PICKER that holds the picked DBRequester's name;
	 * updateOperation and the browse handler look the requester up by matching this text.
	 */
	private Text objectPicker;

	private PropertyField adbpluginResource;

	private Button browserButton;

	private Button clearButton;

	private Composite parent;

	/**
	 * Hidden box bound to UUID; it is filled from the picked requester and always cleared together
	 * with objectPicker.
	 */
	private Text uniqueIdValue;

	private Label operationLbl;
	/**
	 * Bound to OPERATION; its input is either the ADBPluginConstants.OPERATIONRPCS array or the
	 * operation names of the picked requester's procedures.
	 */
	private CustomComboViewer operationRPCS;

	@Override
	protected void initBindings() {
		BWBindingManager bm = getBindingManager();
		bm.bind(adbpluginResource,
				ADBPluginPackage.Literals.ADB_PLUGIN__ADBPLUGIN_RESOURCE, getInput(), BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(),
				null);
		bm.bind(objectPicker, getInput(), ADBPluginPackage.Literals.DATA_REQUESTER__OBJECT_PICKER);
		bm.bind(uniqueIdValue, getInput(), ADBPluginPackage.Literals.DATA_REQUESTER__UUID);
		bm.bindCustomViewer(operationRPCS, getInput(), ADBPluginPackage.Literals.DATA_REQUESTER__OPERATION);
		// Passing false means a picker whose shared resource is no longer resolvable is cleared
		// silently when the section opens, with no warning dialog.
		updateObjectPickerValue(false);
		// Runs after the bindings so the picker text restored from the model decides whether the
		// operation controls are shown.
		updateOperation();
		copyXSDFromSRModule();
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		// Two-column grid: each label goes in the left column and its field in the right.
		parent = BWFieldFactory.getInstance().createComposite(root, 2);
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		bwFieldFactory.createLabel(parent, Messages.ADBPlugin_RESOURCE_LABEL, true);
		adbpluginResource = bwFieldFactory.createPropertyField(parent, "Property",
				DataRequesterConstants.SHAREDRESOURCE_QNAME);
		adbpluginResource.setDefaultPropertyPrefix("adbplugin");
		if (adbpluginResource != null) {
			// Takes the property field's child at index 6 as a Button; clicking it rechecks the
			// resource with warnings on, which may clear the picked requester.
			Button button = (Button) (adbpluginResource.getChildren())[6];
			button.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(final SelectionEvent event) {
					updateObjectPickerValue(true);
				}
			});
		}

		bwFieldFactory.createLabel(parent, Messages.DataRequester_objectPicker, true);

		final Composite buttonComposite = new Composite(parent, SWT.NONE);
		// Five columns with no side margin hold the picker text and its two buttons on one row.
		final GridLayout buttonGridLayout = new GridLayout(5, false);
		buttonGridLayout.marginWidth = 0;
		buttonComposite.setLayout(buttonGridLayout);
		buttonComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		buttonComposite.setBackground(parent.getBackground());

		objectPicker = bwFieldFactory.createTextBox(buttonComposite);
		// Not editable, so only the browse and clear buttons change the picker text.
		objectPicker.setEditable(false);
		objectPicker.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_GRAY));
		browserButton = bwFieldFactory.createButton(buttonComposite, "", "Browse resource...", null);
		browserButton.setImage(BWDesign.ICON.BROWSE.getImage());
		clearButton = bwFieldFactory.createButton(buttonComposite, "", "Clear reference", null);
		clearButton.setImage(CommonIconConstants.ICON.CLEAR.getImage());

		browserButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent event) {
				DataRequester model = (DataRequester) getInput();
				String sr = model.getAdbpluginResource();
				ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(model, sr);
				// An unset resource property, or one without a default value, stops the browse
				// with a schema-not-configured error.
				if (srPropety == null || (srPropety.getDefaultValue() == null || srPropety.getDefaultValue().isEmpty())) {
					MessageDialog.openError(parent.getShell(), ADBDesignConstants.SCHEMA_NOT_CONFIGURED_TITLE, ADBDesignConstants.SCHEMA_NOT_CONFIGURED_MESSAGE);
					return;
				}
				EObject srOjbect = ModelHelper.INSTANCE.getNamedResource(model, srPropety.getDefaultValue());
				if (srOjbect == null) {
					MessageDialog.openError(parent.getShell(), "", ADBDesignConstants.SCHEMA_NOT_SPECIFIED_MESSAGE);
					return;
				}
				NamedResource nsrResource = (NamedResource) srOjbect;
				ADBPluginConnection adbPluginConnection = (ADBPluginConnection) nsrResource.getConfiguration();
				// Shows the service-not-configured error and stops when the requester list is null
				// or holds exactly one entry.
				if (adbPluginConnection.getDbRequester() == null || adbPluginConnection.getDbRequester().size() == 1) {
					// basic check for dbrequester existence
					MessageDialog.openError(
							parent.getShell(),
							MessageFormat.format(ADBDesignConstants.SERVICE_NOT_CONFIGURED_TITLE, "DBRequester"),
							MessageFormat.format(ADBDesignConstants.SERVICE_NOT_CONFIGURED_MESSAGE, "DBRequester"));

					return;
				}

				// Both an empty reference name and a name that resolves to no resource end in the
				// same JDBC connection error.
				NamedResourceReference namedResourceReference = nsrResource.getReference("jdbcconncetion");
				String refName = namedResourceReference.getValue();
				if(StringUtils.isEmpty(refName)){
					MessageDialog.openError(Display.getCurrent().getActiveShell(), ADBDesignConstants.JDBC_CONN_ERROR_TITLE, ADBDesignConstants.JDBC_CONN_ERROR_MESSAGE);
					return;
				}
				NamedResource jdbcResource = (NamedResource)ModelHelper.INSTANCE.getNamedResource(adbPluginConnection, refName);
				if(jdbcResource == null){
					MessageDialog.openError(Display.getCurrent().getActiveShell(), ADBDesignConstants.JDBC_CONN_ERROR_TITLE, ADBDesignConstants.JDBC_CONN_ERROR_MESSAGE);
					return;
				}

				// The old text is kept so that it can be restored if the dialog is cancelled or
				// closed with nothing selected.
				String oldValue = objectPicker.getText();
				objectPicker.setText("");
				ListDialog dialog = new ListDialog(parent.getShell());
				dialog.setHelpAvailable(false);
				dialog.setTitle("DataRequester Schema Picker");
				dialog.setMessage("Select DataRequester Schema");
				List<DBRequester> dbRequesterList = new ArrayList<DBRequester>();
				// Dummy nodes are left out of the dialog, so the user can pick only real
				// requesters.
				for(DBRequester dbRequester : adbPluginConnection.getDbRequester()){
					if(!dbRequester.isDummyNode()){
						dbRequesterList.add(dbRequester);
					}
				}
				DBRequester pickedOject = null;
				dialog.setInput(dbRequesterList);
				dialog.setContentProvider(new ArrayContentProvider());
				dialog.setLabelProvider(new LabelProvider() {
					@Override
					public String getText(Object element) {
						return ((DBRequester) element).getName();
					}
				});
				int code = dialog.open();
				// Cancel and an empty result both restore the old text; otherwise only the first
				// selected element is used.
				if (code == Window.CANCEL || dialog.getResult() == null || dialog.getResult().length == 0) {
					objectPicker.setText(oldValue);
				} else if (code == Window.OK) {
					DBRequester dbRequester = (DBRequester) dialog.getResult()[0];
					// Makes sure the schema XSDs exist in this project before the new requester
					// name and UUID are written.
					copyXSDFromSRModule();
					objectPicker.setText(dbRequester.getName());
					uniqueIdValue.setText(dbRequester.getUuid());
				}
				// Looks the requester up again by name in the full list, dummy nodes included;
				// with duplicate names the last match wins, and with no match null is passed and
				// the operation UI is left unchanged.
				for(DBRequester dbRequester : adbPluginConnection.getDbRequester()){
					if(objectPicker.getText().equals(dbRequester.getName())){
						pickedOject = dbRequester;
					}
				}

				refreshOperationUI(pickedOject);
			}

		});
		clearButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				// Clearing does not touch the operation controls, which keep whatever visibility
				// they had.
				uniqueIdValue.setText("");
				objectPicker.setText("");
			}
		});
		operationLbl = bwFieldFactory.createLabel(parent, Messages.DataRequester_operation, true);
		operationRPCS = BWFieldFactory.getInstance().createComboViewer(parent);
		operationRPCS.setContentProvider(new ArrayContentProvider());
		operationRPCS.setInput(ADBPluginConstants.OPERATIONRPCS);
		// The combo starts on the constant list showing its element at index 1, and is hidden
		// along with its label until an RPC requester is picked.
		operationRPCS.getControl().setText(ADBPluginConstants.OPERATIONRPCS[1]);
		operationLbl.setVisible(false);
		operationRPCS.getControl().setVisible(false);
		// Empty filler for the left column, so the hidden UUID box sits in the right column.
		new Label(parent, SWT.NONE);
		uniqueIdValue = bwFieldFactory.createTextBox(parent);
		uniqueIdValue.setVisible(false);
		return parent;
	}

	/**
	 * Rebuilds the operation UI from the stored picker text and the model's resource. An empty
	 * picker hides both controls; otherwise the requester is found by name and the operation names
	 * of its procedures are collected.
	 */
	private void updateOperation(){
		ArrayList<String> operationList = new ArrayList<String>();
		if(objectPicker == null || (objectPicker != null && objectPicker.getText().isEmpty())){
			operationLbl.setVisible(false);
			operationRPCS.getControl().setVisible(false);
			return;
		}

		DBRequester pickedOject = null;
		DataRequester model = (DataRequester) getInput();
		String sr = model.getAdbpluginResource();
		ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(model, sr);
		if (srPropety != null && srPropety.getDefaultValue() != null && !srPropety.getDefaultValue().isEmpty()) {
			EObject srOjbect = ModelHelper.INSTANCE.getNamedResource(model, srPropety.getDefaultValue());
			if (srOjbect != null) {
				NamedResource nsrResource = (NamedResource) srOjbect;
				ADBPluginConnection adbPluginConnection = (ADBPluginConnection) nsrResource.getConfiguration();
				// Example: picker text "Orders" matches the requester named "Orders", and each of
				// its procedures adds its operation name to operationList.
				for(DBRequester dbRequester : adbPluginConnection.getDbRequester()){
					if(objectPicker.getText().equals(dbRequester.getName())){
						pickedOject = dbRequester;
						for(Procedure procedure : dbRequester.getProcedures()){
							operationList.add(procedure.getOperationName());
						}
					}
				}
			}
		}

		if((objectPicker != null || objectPicker.getText() != "") && (pickedOject != null && pickedOject.getMode().equals("RPC"))){
			operationLbl.setVisible(true);
			// With custom operations the combo lists the procedure names. Otherwise the combo
			// becomes visible but keeps its current input, which is the constant list set at
			// creation.
			if(pickedOject.isUseCustomOperation()){
				operationRPCS.setInput(operationList);
				operationRPCS.getControl().setVisible(true);
				return;
			}else{
				operationRPCS.getControl().setVisible(true);
			}
		}else if((objectPicker != null || objectPicker.getText() != "") && (pickedOject != null && pickedOject.getMode().equals("Request Reply"))){
			operationLbl.setVisible(false);
			operationRPCS.getControl().setVisible(false);
		}
	}

	/**
	 * Same mode rules as updateOperation, but used right after a pick, and a non-custom RPC
	 * requester also resets the combo to the constant list; a null requester changes nothing.
	 */
	private void refreshOperationUI(DBRequester pickedOject){
		ArrayList<String> operationList = new ArrayList<String>();
		if(pickedOject != null && pickedOject.getMode().equals("RPC")){
			operationLbl.setVisible(true);
			if(pickedOject.isUseCustomOperation()){
				for(Procedure proc : pickedOject.getProcedures()){
					operationList.add(proc.getOperationName());
				}
				operationRPCS.setInput("");
				operationRPCS.setInput(operationList);
				operationRPCS.getControl().setVisible(true);
				return;
			}else{
				operationRPCS.setInput(ADBPluginConstants.OPERATIONRPCS);
				operationRPCS.getControl().setVisible(true);
			}
		}else if(pickedOject != null && pickedOject.getMode().equals("Request Reply")){
			operationLbl.setVisible(false);
			operationRPCS.getControl().setVisible(false);
		}
	}

	@Override
	protected Class<?> getModelClass() {
		return DataRequester.class;
	}

	/**
	 * Clears the picked requester when the shared resource behind it is gone. An empty picker
	 * returns at once; otherwise the DataRequester comes from the property field's data, and an
	 * empty resource name or a property without a default value clears both the picker and the
	 * UUID.
	 */
	private void updateObjectPickerValue(final boolean needWarning) {
		if (objectPicker.getText() == null || objectPicker.getText().isEmpty() ) {
			return;
		}

		if(adbpluginResource.getData() != null){
			DataRequester dataRequester = (DataRequester) adbpluginResource.getData();
			if(StringUtils.isEmpty(dataRequester.getAdbpluginResource())){
				// The warning is shown only when needWarning is true (a click on the property
				// field's button); the clearing happens either way.
				SRWarning(needWarning);
				uniqueIdValue.setText("");
				objectPicker.setText("");
			}else{
				String sr = dataRequester.getAdbpluginResource();
				ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(dataRequester, sr);
				if(srPropety == null || StringUtils.isEmpty(srPropety.getDefaultValue())){
					SRWarning(needWarning);
					uniqueIdValue.setText("");
					objectPicker.setText("");
				}
			}
		}
	}

	/**
	 * Shows the warning on the currently active shell and does nothing when needWarning is false.
	 */
	private void SRWarning(final boolean needWarning){
		if (needWarning) {
			MessageDialog
					.openWarning(
							Display.getCurrent().getActiveShell(),
							"Sharedresource Warning",
							"Removing Schema Resource will also remove the selected DataRequester Service.");
		} 
	}

	/**
	 * Returns quietly if the resource property or the named resource cannot be resolved. Otherwise
	 * segment 1 of each object's URI is taken as its project name.
	 */
	private void copyXSDFromSRModule() {
		DataRequester model = (DataRequester) getInput();
		String sr = model.getAdbpluginResource();
		ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(model, sr);
		if (srPropety == null || (srPropety.getDefaultValue() == null || srPropety.getDefaultValue().isEmpty())) {
			return;
		}
		EObject srOjbect = ModelHelper.INSTANCE.getNamedResource(model, srPropety.getDefaultValue());
		if (srOjbect == null) {
			return;
		}
		NamedResource nsrResource = (NamedResource) srOjbect;
		ADBPluginConnection adbPluginConnection = (ADBPluginConnection) nsrResource.getConfiguration();

		boolean firstConfig = false;
		URI uri = EcoreUtil.getURI(getInput());
		String curProjectName = uri.segment(1);
		IWorkspaceRoot workspaceRootCur = ResourcesPlugin.getWorkspace().getRoot();
		IProject curProject = workspaceRootCur.getProject(curProjectName);

		URI sruri = EcoreUtil.getURI(srOjbect);
		String srProjectName = sruri.segment(1);

		// Example: a resource in project A used by an activity in project B always regenerates the
		// XSDs into B; within the same project they are generated only when
		// Schemas/.ADB/<connection uuid> does not exist.
		if (!srProjectName.equals(curProjectName)) {
			firstConfig = true;
		} else {
			IFolder folder = curProject.getFolder("Schemas/.ADB/"+adbPluginConnection.getUuid());
			if (!folder.exists())
				firstConfig = true;
		}

		if (firstConfig) {
			XSDCreateUtil XSDCreateUtil1 = new XSDCreateUtil(
					curProject, adbPluginConnection.getUuid(), nsrResource.getConfiguration());
			XSDCreateUtil1.generateXSD();
		}
	}

}
