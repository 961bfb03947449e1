/*
 * Builds and binds the General tab of a DrariRex activity. doCreateControl creates the connection
 * field, a schema picker and, outside the component interface branch, a transport combo, all
 * stored in fields; initBindings then ties those fields to the Drarirex model, so it must run
 * after doCreateControl. The schema picker's browse button resolves the connection property to its
 * configuration resource and lists XSD names from a per-uid folder in that resource's project.
 * When the activity's project differs, it also generates the XSDs into the activity's project.
 * Resetting the connection clears the schema text.
 */
package com.tibco.bw.palette.peoplesoft.design.common;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.drarirex.design.common.SchemaPickerField;
import com.tibco.bw.palette.drarirex.model.helper.DrarirexConstants;
import com.tibco.bw.palette.drarirex.model.drarirex.Drarirex;
import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexPackage;
import com.tibco.bw.palette.drarirex.model.utils.Messages;
import com.tibco.bw.sharedresource.drarirex.design.schema.utils.XSDCreateUtil;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.ListDialog;

/**
 * Shared General property section for DrariRex activities. The controls and bindings built
 * depend on the runtime class name of getModelHelper(). A name containing "CI" gets a component
 * interface picker. Any other name gets a Subscriber Transport combo plus an Integration Broker
 * message picker.
 */
public abstract class CommonDrarirexGeneralSection extends AbstractBWTransactionalSection {

	/**
	 * Set in doCreateControl and bound to the Drarirex connection attribute in initBindings.
	 */
	protected PropertyField drarirexConnectionField = null;
	/**
	 * Created in both branches of doCreateControl, so initBindings can always bind its text field.
	 */
	protected SchemaPickerField schemaPickerfield;
	/**
	 * Only created in the non-CI branch; it stays null otherwise, and initBindings only touches it
	 * for the three IB helper class names.
	 */
	protected CustomComboViewer subscriberTransport;
	/**
	 * Last selection string seen from the transport combo, compared in the selection listener so a
	 * repeated value triggers no relayout.
	 */
	protected String subscriberTransportHolder = "";

	/**
	 * Dereferences fields that doCreateControl assigns, so it must be called after the controls
	 * exist.
	 */
	@Override
	protected void initBindings() {

		getBindingManager().bind(drarirexConnectionField, DrarirexPackage.Literals.DRARIREX__CONNECTION, getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

		// Binds the picker's text, so a choice made in the list dialog or a clear writes straight
		// to the SCHEMA attribute.
		getBindingManager().bind(schemaPickerfield.getTextField(), getInput(), DrarirexPackage.Literals.DRARIREX__SCHEMA);

		// Class.toString gives "class " plus the qualified name, so contains matches any substring
		// of it.
		if (getModelHelper().getClass().toString().contains("IBRequestModelHelper")) {
			getBindingManager().bindCustomViewer(subscriberTransport, getInput(),
					DrarirexPackage.Literals.IB_REQUEST__SUBCRIBER_OPTIONS,
					BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
			// Seeds the holder with the bound selection's string, so the listener ignores a first
			// event carrying the same value.
			subscriberTransportHolder = subscriberTransport.getSelection().toString();
		} else if (getModelHelper().getClass().toString().contains("IBEventReceiverModelHelper") || getModelHelper().getClass().toString().contains("IBEventInvocationModelHelper")) {
			getBindingManager().bindCustomViewer(subscriberTransport, getInput(),
					DrarirexPackage.Literals.IB_OUTBOUND_FIELDS__SUBCRIBER_TRANSPORT,
					BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
			subscriberTransportHolder = subscriberTransport.getSelection().toString();
		}

	}

	@Override
	protected Composite doCreateControl(Composite root) {
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		// Main Group
		final Composite parent = bwFieldFactory.createComposite(root, 2);
		// Connection
		bwFieldFactory.createLabel(parent, getModelHelper().getLabelProvider().getText(Messages.DRARIREX_CONNECTION),
				true);
		// Limits selectable properties to those typed with the DrariRex configuration QName.
		drarirexConnectionField = bwFieldFactory.createPropertyField(parent, "Property",
				DrarirexConstants.DRARIREX_CONFIGURATION_QNAME);
		// Prefix used to name a new property created from this field.
		drarirexConnectionField.setDefaultPropertyPrefix("DrariRexConfiguration");
		/*
		 * Added to ensure that on resetting the base connection field, the
		 * dependent schema field is also reset.
		 */
		if (drarirexConnectionField != null) {
			((Button) (drarirexConnectionField.getChildren()[6])).addSelectionListener(new SelectionAdapter() {
				// Listens on child 6 of the property field, so this depends on that widget order
				// inside PropertyField.
				public void widgetSelected(SelectionEvent event) {
					// If the schema is blank or the field has no data, the schema is cleared only
					// when the connection property is missing or has an empty default. Otherwise
					// it is cleared when the connection name itself is empty.
					if (schemaPickerfield.getText() == null || schemaPickerfield.getText().isEmpty()
							|| drarirexConnectionField.getData() == null) {
						String srValue = ((Drarirex) getInput()).getConnection();
						ProcessProperty property = ModelHelper.INSTANCE.getProperty(getInput(), srValue);
						if (property == null || StringUtils.isEmpty(property.getDefaultValue())) {
							schemaPickerfield.setText("");
						}
					} else {
						if (StringUtils.isEmpty(((Drarirex) getInput()).getConnection())) {
							schemaPickerfield.setText("");
						}
					}
				}
			});
		}

		// Component interface helpers get only the schema picker; every other helper also gets the
		// transport combo.
		if (getModelHelper().getClass().toString().contains("CI")) {
			// Retreive Schema
			bwFieldFactory.createLabel(parent, getModelHelper().getLabelProvider().getText(Messages.DRARIREX_SCHEMA),
					true);
			// The first adapter handles browsing and the second handles clearing.
			schemaPickerfield = new SchemaPickerField(this, parent, new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					ListDialog dialog = new ListDialog(parent.getShell());
					dialog.setTitle("Select Component Interface");

					dialog.setContentProvider(new ArrayContentProvider());
					dialog.setLabelProvider(new LabelProvider());

					String connValue = ((Drarirex) getInput()).getConnection();

					// With no connection, or none that resolves to a named resource, the dialog
					// still opens but has no input.
					if (connValue != null) {
						ProcessProperty property = ModelHelper.INSTANCE.getProperty(getInput(), connValue); // Get the
																											// Property
																											// Value
																											// of the
																											// Connection
						NamedResource nr = property == null ? null : (NamedResource) ModelHelper.INSTANCE.getNamedResource(getInput(),
								property.getDefaultValue());
						if (nr != null) {
						DrariRexConfiguration connObject = (DrariRexConfiguration) nr.getConfiguration();
						// In a platform resource URI such as platform:/resource/P/x, segment 0 is
						// "resource" and segment 1 is the project name P.
						URI uri = EcoreUtil.getURI(connObject);
						String configProjectName = uri.segment(1);
						IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
						IProject configProject = workspaceRoot.getProject(configProjectName);
						// Component interface schemas live under a folder named by the
						// configuration's uid.
						IFolder schemaFolder = configProject
								.getFolder("Schemas/.PS/CI/" + connObject.getUid());
						IResource[] iresource = null;

						List<String> dialogContent = new ArrayList<String>();
						if (schemaFolder.exists()) {
							try {
								// A CoreException is only printed; iresource stays null and the
								// list stays empty.
								iresource = schemaFolder.members();
							} catch (CoreException e1) {
								e1.printStackTrace();
							}
						}
						if (iresource != null) {
							for (IResource resource : iresource) {
								// Keeps the text before the first dot, so "ABC.v1.xsd" lists as
								// "ABC", and names containing _EVENT_RECEIVER are left out.
								if ("xsd".equalsIgnoreCase(resource.getFileExtension())
										&& !resource.getName().split("\\.")[0].contains("_EVENT_RECEIVER")) {
									dialogContent.add(resource.getName().split("\\.")[0]);
								}
							}
						}
						// Input is set only when names were found.
						if (!dialogContent.isEmpty()) {
							dialog.setInput(dialogContent);
						}

						URI uriCurrent = EcoreUtil.getURI(getInput());
						String curProjectName = uriCurrent.segment(1);
						IWorkspaceRoot workspaceRootCur = ResourcesPlugin.getWorkspace().getRoot();
						IProject curProject = workspaceRootCur.getProject(curProjectName);

						// Runs after the list is built, so the dialog shows names from the
						// configuration's project, while the XSDs are copied into the activity's
						// project.
						if (!curProjectName.equals(configProjectName)) {
							XSDCreateUtil xsdCreateUtil = new XSDCreateUtil(curProject, connObject.getUid(),
									nr.getConfiguration(),
									BWCompositeHelper.INSTANCE.isExecutableModule(curProject), curProjectName);
							xsdCreateUtil.generateXSD();
						}
						}

					}
					// ListDialog returns 0 for OK; only the first selected name is used.
					if (dialog.open() == 0 && dialog.getResult().length > 0) { // 0 == ok
						String result = (String) dialog.getResult()[0];
						schemaPickerfield.setText(result);
					}
				};
			}, new SelectionAdapter() {

				// Clearing writes an empty string, which the binding pushes to the model.
				public void widgetSelected(SelectionEvent e) {
					// clear old
					schemaPickerfield.setText("");
				};
			});
		} else {

			BWFieldFactory.getInstance().createLabel(parent, "Subscriber Transport:", true);
			subscriberTransport = BWFieldFactory.getInstance().createComboViewer(parent);
			subscriberTransport.setContentProvider(new ArrayContentProvider());
			// HTTP is the only offered transport.
			subscriberTransport.setInput(new String[] { "HTTP" });

			subscriberTransport.addSelectionChangedListener(new ISelectionChangedListener() {

				public void selectionChanged(SelectionChangedEvent event) {
					// Acts only when the selection string differs from the last one seen; it
					// stores the new value, then relays out the parent.
					if (subscriberTransportHolder == null
							|| !subscriberTransportHolder.equals(event.getSelection().toString())) {
						if (event.getSelection().toString().equalsIgnoreCase("HTTP")) {
						} else if (event.getSelection().toString().equalsIgnoreCase("JMS")) {
						}
						subscriberTransportHolder = event.getSelection().toString();

						// Layout, redraw and update together refresh the composite right away.
						parent.layout();
						parent.redraw();
						parent.update();

					}
				}
			});

			// Stretches the combo across its grid cell.
			subscriberTransport.getControl().setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

			bwFieldFactory.createLabel(parent, getModelHelper().getLabelProvider().getText(Messages.DRARIREX_SCHEMA),
					true);
			schemaPickerfield = new SchemaPickerField(this, parent, new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					ListDialog dialog = new ListDialog(parent.getShell());
					// Same flow as the component interface picker, but it reads the IB folder and
					// names files differently.
					dialog.setTitle("Select Integration Broker Message");

					dialog.setContentProvider(new ArrayContentProvider());
					dialog.setLabelProvider(new LabelProvider());
					String connValue = ((Drarirex) getInput()).getConnection();

					if (connValue != null) {
						ProcessProperty property = ModelHelper.INSTANCE.getProperty(getInput(), connValue); // Get the
																											// Property
																											// Value
																											// of the
																											// Connection
						NamedResource nr = property == null ? null : (NamedResource) ModelHelper.INSTANCE.getNamedResource(getInput(),
								property.getDefaultValue());
						if (nr != null) {
						DrariRexConfiguration connObject = (DrariRexConfiguration) nr.getConfiguration();
						URI uri = EcoreUtil.getURI(connObject);
						String configProjectName = uri.segment(1);
						IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
						IProject configProject = workspaceRoot.getProject(configProjectName);
						// Integration Broker message schemas sit under the IB folder for the
						// configuration's uid.
						IFolder schemaFolder = configProject.getFolder("Schemas/.PS/IB/" + connObject.getUid());
						IResource[] iresource = null;

						List<String> dialogContent = new ArrayList<String>();
						if (schemaFolder.exists()) {
							try {
								iresource = schemaFolder.members();
							} catch (CoreException e1) {
								e1.printStackTrace();
							}
						}

						if (iresource != null) {
							for (IResource resource : iresource) {
								if ("xsd".equalsIgnoreCase(resource.getFileExtension())) {
									// Cuts at the last dot, so "MSG.v1.xsd" lists as "MSG.v1",
									// unlike the component interface branch, which cuts at the
									// first dot.
									int index = resource.getName().lastIndexOf(".");
									if (index != -1) {
										dialogContent.add(resource.getName().substring(0, index));
									} else {
										dialogContent.add(resource.getName());
									}
								}
							}
						}
						if (!dialogContent.isEmpty()) {
							dialog.setInput(dialogContent);
						}
						URI uriCurrent = EcoreUtil.getURI(getInput());
						String curProjectName = uriCurrent.segment(1);
						IWorkspaceRoot workspaceRootCur = ResourcesPlugin.getWorkspace().getRoot();
						IProject curProject = workspaceRootCur.getProject(curProjectName);

						// As in the component interface branch, XSDs are generated only when the
						// activity's project is not the one that holds the configuration.
						if (!curProjectName.equals(configProjectName)) {
							XSDCreateUtil xsdCreateUtil = new XSDCreateUtil(curProject, connObject.getUid(),
									nr.getConfiguration(),
									BWCompositeHelper.INSTANCE.isExecutableModule(curProject), curProjectName);
							xsdCreateUtil.generateXSD();
						}
						}
					}
					// Only an OK with at least one selected name sets the schema text.
					if (dialog.open() == 0 && dialog.getResult().length > 0) { // 0 == ok
						String result = (String) dialog.getResult()[0];
						schemaPickerfield.setText(result);
					}
				};
			}, new SelectionAdapter() {

				public void widgetSelected(SelectionEvent e) {
					// clear old
					schemaPickerfield.setText("");
				};
			});
		}
		// Returned to the base section as the root of this tab.
		return parent;
	}
	
	/**
	 * The runtime class name of the returned helper picks which controls and bindings are built,
	 * and it supplies the label provider.
	 */
	protected abstract BWAbstractModelHelper getModelHelper();
	
}
