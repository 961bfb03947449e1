/*
 * Builds the property page of a data-selector activity. The page lets the user pick a connection
 * shared resource through a property field, and then one of that connection's selectors through a
 * list dialog. The chosen selector's name goes into a read-only text bound to the model's
 * objectPicker attribute, and its uuid goes into a hidden text. initBindings binds widgets that
 * doCreateControl creates, so the controls have to exist before binding. updateObjectPickerValue
 * clears the picked selector when the bound connection reference, or the default value of its
 * process property, is empty.
 */
package com.tibco.bw.palette.bigquery.design.dataselector;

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
import com.tibco.bw.palette.bigquery.model.bigquery.DataSelector;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Selector;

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

public class DataSelectorGeneralSection extends AbstractBWTransactionalSection {
	/**
	 * Read-only text with the chosen selector's name. It changes only through the browse and clear
	 * buttons, or when updateObjectPickerValue clears it.
	 */
	private Text objectPicker;
	private PropertyField connectionReference = null;
	private Composite parent;
	/**
	 * Hidden text holding the chosen selector's uuid; every path that clears objectPicker clears
	 * it as well.
	 */
	private Text uniqueIdValue;
	private Button browserButton;
	private Button clearButton;

	@Override
	protected void initBindings() {

		final BWBindingManager bm = getBindingManager();

		bm.bind(connectionReference, BigqueryPackage.Literals.GBQ_PLUGIN__CONNECTION_REFERENCE, getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

		bm.bind(objectPicker, getInput(), BigqueryPackage.Literals.DATA_SELECTOR__OBJECT_PICKER);

		// Runs once after binding with warnings off, so a stale selection is cleared without a
		// dialog when the page opens.
		updateObjectPickerValue(false);

		copyXSDFromSRModule();
	}

	@Override
	public void postInitBindings() {
		// intentionally blank

	}

	@Override
	protected Class<?> getModelClass() {
		return DataSelector.class;
	}

	@Override
	protected Composite doCreateControl(Composite root) {

		// Two columns, one for labels and one for fields; later widgets fill them in pairs.
		parent = BWFieldFactory.getInstance().createComposite(root, 2);

		final BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();

		// Shared Resource

		bwFieldFactory.createLabel(parent, Messages.GBQPlugin_RESOURCE_LABEL, true);

		connectionReference = bwFieldFactory.createPropertyField(parent, "Property",
				BigQueryConstants.QNAME_SHAREDRESOURCE);

		connectionReference.setDefaultPropertyPrefix("bigqueryconnection");

		if (connectionReference != null) {
			// The seventh child of the property field is cast to a Button; selecting it reruns the
			// stale-selection check, this time with the warning shown.
			final Button button = (Button) connectionReference.getChildren()[6];
			button.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent event) {
					updateObjectPickerValue(true);
				}
			});
		}
		// Object Picker

		bwFieldFactory.createLabel(parent, Messages.DataSelector_objectPicker, true);
		Composite buttonComposite = new Composite(parent, SWT.NONE);
		// Five columns hold the read-only text and the browse and clear buttons on one row.
		final GridLayout buttonGridLayout = new GridLayout(5, false);
		buttonGridLayout.marginWidth = 0;
		buttonComposite.setLayout(buttonGridLayout);
		buttonComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		buttonComposite.setBackground(parent.getBackground());
		objectPicker = bwFieldFactory.createTextBox(buttonComposite);
		objectPicker.setEditable(false);
		objectPicker.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_GRAY));
		browserButton = bwFieldFactory.createButton(buttonComposite, "", "Browse resource...", null);
		browserButton.setImage(BWDesign.ICON.BROWSE.getImage());
		clearButton = bwFieldFactory.createButton(buttonComposite, "", "Clear reference", null);
		clearButton.setImage(CommonIconConstants.ICON.CLEAR.getImage());

		browserButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent event) {

				final DataSelector model = (DataSelector) getInput();

				final String sr = model.getConnectionReference();

				// The model stores only a property name; the process property's default value
				// names the shared resource that is looked up next.
				final ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(model, sr);

				if (srPropety != null && srPropety.getDefaultValue() != null && !srPropety.getDefaultValue().isEmpty()) {

					final EObject srOjbect = ModelHelper.INSTANCE.getNamedResource(model,
							srPropety.getDefaultValue());
					// The property has a value but no shared resource matches it, so no selector
					// list can be shown.
					if (srOjbect == null) {
						MessageDialog.openError(parent.getShell(), "",
								BigQueryDesignErrorConstants.SCHEMA_NOT_SPECIFIED_MESSAGE);
						return;
					}
					final NamedResource nsrResource = (NamedResource) srOjbect;
					final BigQueryConnection bigqueryConnection = (BigQueryConnection) nsrResource.getConfiguration();
					// A null list, or a list of exactly one entry, is reported as unconfigured:
					// one entry shows this error, while two entries open the dialog.
					if (bigqueryConnection.getSelector() == null || bigqueryConnection.getSelector().size() == 1) {
						MessageDialog.openError(parent.getShell(),
								MessageFormat.format(BigQueryDesignErrorConstants.SERVICE_NOT_CONFIGURED_TITLE,
										"Selector"),
								MessageFormat.format(BigQueryDesignErrorConstants.SERVICE_NOT_CONFIGURED_MESSAGE,
										"Selector"));
						return;
					} else {
						final String oldValue = objectPicker.getText();
						// The field stays empty while the dialog is open and is restored when no
						// selector is taken.
						objectPicker.setText("");
						final ListDialog dialog = new ListDialog(parent.getShell());
						dialog.setHelpAvailable(false);
						dialog.setTitle("DataSelector Schema Picker");
						dialog.setMessage("Select DataSelector Schema");

						final List<Selector> selectorList = new ArrayList<Selector>();
						for (final Selector selector : bigqueryConnection.getSelector()) {
							// Dummy nodes are kept out of the dialog, so the user only sees real
							// selectors.
							if (!selector.isDummyNode()) {
								selectorList.add(selector);
							}
						}

						dialog.setInput(selectorList);

						dialog.setContentProvider(new ArrayContentProvider());
						dialog.setLabelProvider(new LabelProvider() {
							@Override
							public String getText(Object element) {
								return ((Selector) element).getName();
							}
						});

						// The dialog is modal, so this blocks until the user closes it; any code
						// other than OK or CANCEL leaves the field empty.
						final int code = dialog.open();

						if (code == ListDialog.CANCEL) {
							objectPicker.setText(oldValue);
						} else if (code == ListDialog.OK) {
							// Only the first selected element is used. If that selector has no
							// entity, an error is shown and the old value is put back.
							final Object[] result = dialog.getResult();
							if (result == null || result.length == 0) {
								objectPicker.setText(oldValue);
								return;
							}
							final Selector selector = (Selector) result[0];
							// A selector without an entity cannot be used; the error names the
							// selector and the old text is put back.
							if (selector.getEntity() == null) {
								MessageDialog.openError(Display.getCurrent().getActiveShell(),
										MessageFormat.format(BigQueryDesignErrorConstants.SERVICE_ERROR_TITLE,
												"Selector"),
										MessageFormat.format(BigQueryDesignErrorConstants.SERVICE_ERROR_MSG,
												selector.getName()));
								objectPicker.setText(oldValue);
								return;
							}
							// Runs with the still-unchanged model, before the new name is written
							// into the bound text.
							copyXSDFromSRModule();
							objectPicker.setText(selector.getName());
							// The uuid goes only into the hidden text, not into the bound
							// objectPicker text.
							uniqueIdValue.setText(selector.getUuid());

						}
					}
				} else {
					// Reached when the property is missing or its default value is null or empty.
					MessageDialog.openError(parent.getShell(),
							BigQueryDesignErrorConstants.SCHEMA_NOT_CONFIGURED_TITLE,
							BigQueryDesignErrorConstants.SCHEMA_NOT_CONFIGURED_MESSAGE);
					return;
				}

			}
		});

		clearButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent event) {
				uniqueIdValue.setText("");
				objectPicker.setText("");
			}
		});

		// Empty label takes the first grid column, so the hidden uuid text lands in the second
		// column under the fields.
		new Label(parent, SWT.NONE);

		uniqueIdValue = bwFieldFactory.createTextBox(parent);

		uniqueIdValue.setVisible(false);

		return parent;
	}

	/**
	 * Does nothing when the picker is empty or the property field has no data. Otherwise it clears
	 * both texts if the data's connection reference is empty, or if that reference's process
	 * property is missing or has an empty default. Example: picker "Orders" with an empty
	 * connection reference shows the warning when needWarning is true, then empties both texts.
	 */
	private void updateObjectPickerValue(boolean needWarning) {
		if (objectPicker.getText() != null && !objectPicker.getText().isEmpty()
				&& (connectionReference.getData() != null)) {
			final DataSelector dataSelector = (DataSelector) connectionReference.getData();
			if (StringUtils.isEmpty(dataSelector.getConnectionReference())) {
				SRWarning(needWarning);
				uniqueIdValue.setText("");
				objectPicker.setText("");

			} else {
				final String sr = ((DataSelector) connectionReference.getData()).getConnectionReference();
				final ProcessProperty srPropety = ModelHelper.INSTANCE
						.getProperty(((DataSelector) connectionReference.getData()), sr);

				if (srPropety == null || StringUtils.isEmpty(srPropety.getDefaultValue())) {
					SRWarning(needWarning);
					uniqueIdValue.setText("");
					objectPicker.setText("");
				}
			}

		}
	}

	/**
	 * Resolves the shared resource the same way the browse button does and stops quietly if the
	 * property, its default value or the resource is missing. Only when the resource is in the
	 * activity's own project does it check for the folder schema/.BigQuery/<connection uid> there.
	 */
	private void copyXSDFromSRModule() {
		final DataSelector model = (DataSelector) getInput();
		// DataSelector connectionreference
		final String sr = model.getConnectionReference();
		final ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(model, sr);
		if (srPropety != null && srPropety.getDefaultValue() != null && !srPropety.getDefaultValue().isEmpty()) {

			final EObject srOjbect = ModelHelper.INSTANCE.getNamedResource(model, srPropety.getDefaultValue());

			if (srOjbect != null) {
				final NamedResource nsrResource = (NamedResource) srOjbect;
				final BigQueryConnection bigqueryConnection = (BigQueryConnection) nsrResource.getConfiguration();
				final URI uri = EcoreUtil.getURI(getInput());
				// In a platform resource URI segment 0 is "resource" and segment 1 the project, so
				// platform:/resource/P/a.bwp gives "P".
				final String curProjectName = uri.segment(1);
				final IWorkspaceRoot workspaceRootCur = ResourcesPlugin.getWorkspace().getRoot();
				final IProject curProject = workspaceRootCur.getProject(curProjectName);
				final URI sruri = EcoreUtil.getURI(srOjbect);
				final String srProjectName = sruri.segment(1);

				if (srProjectName.equals(curProjectName)) {
					curProject.getFolder("schema/.BigQuery/" + bigqueryConnection.getUid()).exists();

				}
			}

		}
	}

	/**
	 * Shows the removal warning only when asked, so the silent check from initBindings never opens
	 * a dialog.
	 */
	private void SRWarning(boolean needWarning) {
		if (needWarning) {
			MessageDialog.openWarning(Display.getCurrent().getActiveShell(), "Sharedresource Warning",
					"Removing Schema Resource will also remove the selected DataSelector Service.");
		}
	}
}
