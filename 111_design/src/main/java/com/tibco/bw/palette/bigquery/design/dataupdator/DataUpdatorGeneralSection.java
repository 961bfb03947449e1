/*
 * Builds the general property tab of the BigQuery data updater activity: a shared connection
 * resource field and a read-only picker for an updater schema defined on that connection. The
 * Browse button resolves the connection reference through a process property to the named BigQuery
 * connection. It then lists that connection's non-dummy updaters in a dialog and writes the chosen
 * name into the picker and its uuid into a hidden text box. initBindings binds the connection
 * field and the picker to the model, then clears the picker when no connection is configured. The
 * connection field's button and the Clear button also reset or recheck the picker.
 */
package com.tibco.bw.palette.bigquery.design.dataupdator;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.design.common.CommonIconConstants;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.internal.base.BWDesign;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.bigquery.design.BigQueryConstants;
import com.tibco.bw.palette.bigquery.design.Messages;
import com.tibco.bw.palette.bigquery.design.util.BigQueryDesignErrorConstants;
import com.tibco.bw.palette.bigquery.model.bigquery.BigqueryPackage;
import com.tibco.bw.palette.bigquery.model.bigquery.DataUpdator;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Updator;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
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

/**
 * The picker text and the hidden uuid text are changed together, so they describe the same updater
 * or are both empty.
 */
public class DataUpdatorGeneralSection extends AbstractBWTransactionalSection{
	
	private Text objectPicker;
	private PropertyField connectionReference = null;
	private Composite parent;
	private Text uniqueIdValue;
	private Button browserButton;
	private Button clearButton;

	public DataUpdatorGeneralSection() {
	}

	/**
	 * Binding runs after doCreateControl, so the picker value can be checked against the bound
	 * connection here, with warnings turned off.
	 */
	@Override
	protected void initBindings() {
		 BWBindingManager bm = getBindingManager();
		 bm.bind(connectionReference, BigqueryPackage.Literals.GBQ_PLUGIN__CONNECTION_REFERENCE,
					getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		 bm.bind(objectPicker, getInput(),
	                BigqueryPackage.Literals.DATA_UPDATOR__OBJECT_PICKER);
		 updateObjectPickerValue(false);
		 //SR Management
		 copyXSDFromSRModule();
		
	}

	@Override
	public void postInitBindings() {
	
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		parent = BWFieldFactory.getInstance().createComposite(root, 2);
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		//SR Binding
		bwFieldFactory.createLabel(parent, Messages.GBQPlugin_RESOURCE_LABEL, true);
		// The property field stores the shared resource reference; its default prefix is applied
		// to new properties it creates.
		connectionReference = bwFieldFactory.createPropertyField(parent, "Property", BigQueryConstants.QNAME_SHAREDRESOURCE); //$NON-NLS-1$
		connectionReference.setDefaultPropertyPrefix("bigqueryconnection"); //$NON-NLS-1$
		if (connectionReference != null) {
			// The seventh child of the property field is cast to a Button; selecting it rechecks
			// the picker with the warning dialog turned on.
			Button button = (Button)connectionReference.getChildren()[6]; 
			button.addSelectionListener(new SelectionAdapter(){
				public void widgetSelected(SelectionEvent event) {
					updateObjectPickerValue(true);
				}
			});
		}
		bwFieldFactory.createLabel(parent, Messages.DataUpdator_objectPicker,true);				
		Composite buttonComposite = new Composite(parent, SWT.NONE);
		// Five columns leave room for the picker text and its Browse and Clear buttons on one row,
		// with no side margin.
		GridLayout buttonGridLayout = new GridLayout(5, false);
		buttonGridLayout.marginWidth = 0;
		buttonComposite.setLayout(buttonGridLayout);
		buttonComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		buttonComposite.setBackground(parent.getBackground());

		objectPicker = bwFieldFactory.createTextBox(buttonComposite);
				
		// The picker is read-only and greyed out, so it can only be filled through the Browse
		// dialog or emptied with Clear.
		objectPicker.setEditable(false);
		objectPicker.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_GRAY));
		browserButton = bwFieldFactory.createButton(buttonComposite, "",
				"Browse resource...", null);
		browserButton.setImage(BWDesign.ICON.BROWSE.getImage());
		clearButton = bwFieldFactory.createButton(buttonComposite, "",
				"Clear reference", null);
		clearButton.setImage(CommonIconConstants.ICON.CLEAR.getImage());
		browserButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				DataUpdator model = (DataUpdator) getInput();
				
				// The connection reference names a process property, and the default value of that
				// property names the shared resource.
				String sr = model.getConnectionReference();
				ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(
						model, sr);
				if (srPropety != null && srPropety.getDefaultValue() != null
						&& !srPropety.getDefaultValue().isEmpty()) {
					EObject srOjbect = ModelHelper.INSTANCE.getNamedResource(
							model, srPropety.getDefaultValue());
					if (srOjbect == null) {
						MessageDialog
								.openError(
										parent.getShell(),
										"",
										BigQueryDesignErrorConstants.SCHEMA_NOT_SPECIFIED_MESSAGE);
						return;
					}
					NamedResource nsrResource = (NamedResource) srOjbect;
					BigQueryConnection bigqueryConnection = (BigQueryConnection) nsrResource.getConfiguration();
					// The dialog opens only when the updater list is not null and its size is not
					// exactly 1; a null list or a list of one shows the not-configured error.
					if (!(bigqueryConnection.getUpdator() == null || bigqueryConnection.getUpdator().size() == 1)) {
						// The picker is blanked while the dialog is open; the old text is put back
						// on cancel, on an empty selection or on an updater with no entity.
						String oldValue = objectPicker.getText();
						objectPicker.setText("");
						ListDialog dialog = new ListDialog(parent.getShell());
						dialog.setHelpAvailable(false);
						dialog.setTitle("DataUpdator Schema Picker");
						dialog.setMessage("Select DataUpdator Schema");
						List<Updator> updatorlist = new ArrayList<Updator>();
						// Dummy nodes are left out, so a list of three updaters with one dummy
						// shows two choices.
						for (Updator updator : bigqueryConnection.getUpdator()) {
							if (!updator.isDummyNode())
								updatorlist.add(updator);
						}
						dialog.setInput(updatorlist);
						dialog.setContentProvider(new ArrayContentProvider());
						dialog.setLabelProvider(new LabelProvider() {

							@Override
							public String getText(Object element) {

								return ((Updator)element).getName();
							}
						});
						
						int code = dialog.open();
							if(code == Window.CANCEL) {
								objectPicker.setText(oldValue);
							} else if (code == Window.OK) {
								final Object[] result = dialog.getResult();
								if (result == null || result.length == 0) {
									objectPicker.setText(oldValue);
									return;
								}
								// Only the first selected element is used.
								Updator updator = (Updator) result[0];
								if (updator.getEntity() == null) {
									MessageDialog.openError(Display.getCurrent().getActiveShell(), MessageFormat.format(
											BigQueryDesignErrorConstants.SERVICE_ERROR_TITLE, "Updater"),
											MessageFormat.format(BigQueryDesignErrorConstants.SERVICE_ERROR_MSG, updator.getName()));
									objectPicker.setText(oldValue);
									return;
								}
								// On a valid choice the picker gets the updater name and the
								// hidden box gets its uuid.
								copyXSDFromSRModule();
								objectPicker.setText(updator.getName());
								uniqueIdValue.setText(updator.getUuid());
							}
							
					} else {
						MessageDialog.openError(parent.getShell(), MessageFormat.format(BigQueryDesignErrorConstants.SERVICE_NOT_CONFIGURED_TITLE, "Updater"),
								MessageFormat.format(BigQueryDesignErrorConstants.SERVICE_NOT_CONFIGURED_MESSAGE, "Updater"));
					}
				} else {
					// Reached when the connection property is missing or has no default value.
					MessageDialog
							.openError(
									parent.getShell(),
									BigQueryDesignErrorConstants.SCHEMA_NOT_CONFIGURED_TITLE,
									BigQueryDesignErrorConstants.SCHEMA_NOT_CONFIGURED_MESSAGE);
				}
			}
		});
		
		// Clearing empties both the uuid and the picker, keeping them in step.
		clearButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				uniqueIdValue.setText("");
				objectPicker.setText("");
			}
		});
		// An empty label fills the first grid column, so the hidden uuid box sits in the second
		// one.
		new Label(parent, SWT.NONE);
		uniqueIdValue = bwFieldFactory.createTextBox(parent);
		uniqueIdValue.setVisible(false);
		return parent;		
	}
	

	/**
	 * Leaves an empty picker alone and does nothing when the connection field has no data.
	 * Otherwise it clears both picker and uuid if the connection reference is empty or its
	 * property has no default value. The warning dialog is shown only when needWarning is true.
	 */
	private void updateObjectPickerValue(boolean needWarning) {
		if (objectPicker.getText() == null || objectPicker.getText().isEmpty() || connectionReference.getData() == null) {
			return;
		}
		
		// The connection field's data is cast to the DataUpdator model.
		DataUpdator DataUpdator = (DataUpdator) connectionReference.getData();
		if (StringUtils.isEmpty(DataUpdator.getConnectionReference())) {
			SRWarning(needWarning);
			uniqueIdValue.setText("");
			objectPicker.setText("");
		} else {
			String sr = DataUpdator.getConnectionReference();
			ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(DataUpdator, sr);
			if (srPropety == null || StringUtils.isEmpty(srPropety.getDefaultValue())) {
				SRWarning(needWarning);
				uniqueIdValue.setText("");
				objectPicker.setText("");
			}
		}
	}
	
	/**
	 * Resolves the connection the same way Browse does and reads the second segment of the model
	 * URI and of the resource URI as project names. Only when both project names are equal does it
	 * check for the folder named by the connection uid under Schemas/.BigQuery in the current
	 * project.
	 */
	private void copyXSDFromSRModule() {
		DataUpdator model = (DataUpdator) getInput();
		
		String sr = model.getConnectionReference();
		ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(
				model, sr);
		if (srPropety != null && srPropety.getDefaultValue() != null
				&& !srPropety.getDefaultValue().isEmpty()) {
			EObject srOjbect = ModelHelper.INSTANCE.getNamedResource(
					model, srPropety.getDefaultValue());
			
			if (srOjbect != null) {
				NamedResource nsrResource = (NamedResource) srOjbect;
				BigQueryConnection bigqueryConnection = (BigQueryConnection) nsrResource.getConfiguration();
				URI uri = EcoreUtil.getURI(getInput());
				String curProjectName = uri.segment(1);
				@SuppressWarnings("deprecation")
				IWorkspaceRoot workspaceRootCur = ResourcesPlugin.getWorkspace().getRoot();
				IProject curProject = workspaceRootCur
						.getProject(curProjectName);
				URI sruri = EcoreUtil.getURI(srOjbect);
				String srProjectName = sruri.segment(1);
				if (srProjectName.equals(curProjectName)) {
					curProject.getFolder("Schemas/.BigQuery/"+bigqueryConnection.getUid()).exists();//$NON-NLS-1$
				}
			}
		}
		
	}

	/**
	 * Warns that removing the schema resource also removes the chosen updater, only when
	 * needWarning is true.
	 */
	private void SRWarning(boolean needWarning) {
		if (needWarning)
			MessageDialog
					.openWarning(
							Display.getCurrent().getActiveShell(),
							"Sharedresource Warning",
							"Removing Schema Resource will also remove the selected DataUpdator Service.");
	}
	
	@Override
	protected Class<?> getModelClass() {
		return DataUpdator.class;
	}
	
}
