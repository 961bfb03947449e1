/*
 * Builds and binds the general property page for the PeopleSoft activities, choosing its layout
 * from the class name of the model helper that subclasses supply. doCreateControl lays out a
 * two-column composite with a connection property field and a schema picker; a Component Interface
 * helper gets a Component Interface picker, while any other helper also gets a subscriber
 * transport combo and an Integration Broker message picker. Each picker's browse action resolves
 * the connection property to its shared resource configuration, lists the schema files found in
 * that configuration's project, and may generate schemas into the current project before showing a
 * selection dialog. initBindings then ties the fields to the Drarirex model, so picker text
 * changes reach the model through the binding.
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
import com.tibco.bw.palette.peoplesoft.model.helper.DrarirexConstants;
import com.tibco.bw.palette.peoplesoft.model.drarirex.Drarirex;
import com.tibco.bw.palette.peoplesoft.model.drarirex.DrarirexPackage;
import com.tibco.bw.palette.peoplesoft.model.utils.Messages;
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
import org.eclipse.jface.dialogs.Dialog;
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
 * General property section shared by the DrariRex activities. It binds the connection property,
 * the schema name and, for Integration Broker requests, the subscriber transport.
 */
@SuppressWarnings("restriction")
public abstract class CommonDrarirexGeneralSection extends
		AbstractBWTransactionalSection {

	/**
	 * Connection property field, bound to the model's connection attribute in initBindings.
	 */
	protected PropertyField drarirexConnectionField = null;

	/**
	 * Text field holding the chosen schema or message name; both browse and clear actions write to
	 * it.
	 */
	protected SchemaPickerField schemaPickerfield;
	/**
	 * Created only in the non-CI branch of doCreateControl, and bound only when the helper class
	 * name contains IBRequestModelHelper.
	 */
	protected CustomComboViewer subscriberOptions;
	protected String subscriberOptionsHolder = "";// last selected subscriber transport

	/**
	 * Uses fields that doCreateControl assigns, so those controls must already exist when the
	 * bindings are made.
	 */
	protected void initBindings() {

		// Binds with the factory's property target-to-model strategy, so a property chosen in the
		// field is written to the connection attribute.
		getBindingManager()
				.bind(drarirexConnectionField,
						DrarirexPackage.Literals.DRARIREX__CONNECTION,
						getInput(),
						BWFieldFactory.getInstance()
								.getPropertyTargetToModelUpdateValueStrategy(),
						null);

		// Because the schema text is bound to the model, every setText call in the listeners below
		// also updates the stored schema.
		getBindingManager().bind(schemaPickerfield.getTextField(), getInput(),
				DrarirexPackage.Literals.DRARIREX__SCHEMA);

		// Decided by the runtime class name, so a subclass whose helper name lacks this text gets
		// no transport binding.
		if (getModelHelper().getClass().toString()
				.contains("IBRequestModelHelper")) {
			getBindingManager().bindCustomViewer(
					subscriberOptions,
					getInput(),
					DrarirexPackage.Literals.IB_REQUEST__SUBCRIBER_OPTIONS,
					BWFieldFactory.getInstance()
							.getPropertyTargetToModelUpdateValueStrategy(),
					null);

			// Seeds the holder with the bound selection's string form, so the change listener can
			// skip a repeat of the current value.
			subscriberOptionsHolder = subscriberOptions.getSelection()
					.toString();
		}
	}

	@SuppressWarnings({ "unused" })
	protected Composite doCreateControl(Composite root) {

		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();

		final Composite parent = bwFieldFactory.createComposite(root, 2);

		bwFieldFactory
				.createLabel(
						parent,
						getModelHelper().getLabelProvider().getText(
								Messages.DRARIREX_CONNECTION), true);
		drarirexConnectionField = bwFieldFactory.createPropertyField(parent,
				"Property", DrarirexConstants.DRARIREX_CONFIGURATION_QNAME);
		drarirexConnectionField.setDefaultPropertyPrefix("DrariRexConfiguration"); 
		if(drarirexConnectionField!=null){
			// clear the chosen schema when the connection property is removed
			Button button = (Button)drarirexConnectionField.getChildren()[6];
			button.addSelectionListener(new SelectionAdapter(){
				public void widgetSelected(SelectionEvent event){
					// When the schema is empty or the field holds no data, the schema is cleared
					// only if the connection names no property or that property has no default
					// value; otherwise it is cleared when the model's connection is empty.
					if(schemaPickerfield.getText()==null ||schemaPickerfield.getText().isEmpty() 
							|| drarirexConnectionField.getData()==null){
						String srValue = ((Drarirex) getInput()).getConnection();
						ProcessProperty property = ModelHelper.INSTANCE.getProperty(
								getInput(), srValue);
						if(property==null || StringUtils.isEmpty(property.getDefaultValue())){							
								schemaPickerfield.setText("");
							
						}
					}else if(StringUtils.isEmpty(((Drarirex) getInput()).getConnection())){
						schemaPickerfield.setText("");						
					}
				}
			});
		}

		// Any helper whose class name contains CI gets the Component Interface picker; every other
		// helper falls to the Integration Broker layout.
		if (getModelHelper().getClass().toString().contains("CI")) {

			bwFieldFactory
					.createLabel(
							parent,
							getModelHelper().getLabelProvider().getText(
									Messages.DRARIREX_SCHEMA), true);

			schemaPickerfield = new SchemaPickerField(this, parent,
					new SelectionAdapter() {
						@SuppressWarnings({ "unused" })
						public void widgetSelected(SelectionEvent e) {
							ListDialog dialog = new ListDialog(parent.getShell());
							dialog.setTitle("Select Component Interface");
							dialog.setContentProvider(new ArrayContentProvider());
							dialog.setLabelProvider(new LabelProvider());
							String connValue = ((Drarirex) getInput())
									.getConnection();
							// Both a connection value and a matching process property are needed
							// before the shared resource is looked up; if either is missing, the
							// dialog still opens, but with no entries.
							if (connValue != null && ModelHelper.INSTANCE.getProperty(
									getInput(), connValue) != null) {
								ProcessProperty property = ModelHelper.INSTANCE.getProperty(
										getInput(), connValue);
								// The property's default value names the shared resource; when it
								// cannot be resolved, the listing and schema generation are
								// skipped.
								NamedResource nr = (NamedResource) ModelHelper.INSTANCE
										.getNamedResource(getInput(),
												property.getDefaultValue());
								if (nr != null) {

								DrariRexConfiguration connObject = (DrariRexConfiguration) nr
										.getConfiguration();

								URI uri = EcoreUtil.getURI(connObject);
								
								// For a workspace resource URI, segment 0 is the resource marker
								// and segment 1 is the project name, so this yields the project
								// holding the configuration.
								String configProjectName = uri.segment(1);

								IWorkspaceRoot workspaceRoot = ResourcesPlugin
										.getWorkspace().getRoot();
								IProject configProject = workspaceRoot
										.getProject(configProjectName);

								// Schemas are looked up per connection under its uid, inside the
								// configuration's own project.
								IFolder schemaFolder = configProject
										.getFolder("Schemas/.PS/CI/"
												+ connObject.getUid());
								IResource[] iresource = null;
								List<String> dialogContent = new ArrayList<String>();
								// A missing folder or a CoreException leaves the resource array
								// null, so the list stays empty.
								if (schemaFolder.exists()) {
									try {
										iresource = schemaFolder.members();
									} catch (CoreException e1) {
										e1.printStackTrace();
									}
								}

								if (iresource != null) {
									for (IResource resource : iresource) {
										// The name is cut at its first dot: EMP_CI.xsd lists as
										// EMP_CI, while anything containing _EVENT_RECEIVER before
										// that dot is left out.
										if ("xsd".equalsIgnoreCase(resource
												.getFileExtension())&&(!resource.getName().split("\\.")[0]
																					.contains("_EVENT_RECEIVER")))
											dialogContent.add(resource
													.getName().split("\\.")[0]);
									}
								}
								// With no matching files, no input is set, and the dialog shows an
								// empty list.
								if (!dialogContent.isEmpty())
									dialog.setInput(dialogContent);
								
								URI uriCurrent = EcoreUtil.getURI(getInput());
								
								String curProjectName = uriCurrent.segment(1);

								IWorkspaceRoot workspaceRootCur = ResourcesPlugin
										.getWorkspace().getRoot();
								IProject curProject = workspaceRootCur
										.getProject(curProjectName);

								// the schemas live in another project, so generate them into the current one
								if(!curProjectName.equals(configProjectName)){
	
									// Runs after the listing was read from the configuration
									// project and before the dialog opens, passing whether the
									// current project is an executable module.
									XSDCreateUtil xsdCreateUtil = new XSDCreateUtil(
											curProject,
											connObject.getUid(),
											nr.getConfiguration(),
											BWCompositeHelper.INSTANCE
													.isExecutableModule(curProject),curProjectName);
									xsdCreateUtil.generateXSD();
								}
								}
							}

							// Only the first selected entry is used; a cancel or an empty result
							// leaves the schema text unchanged.
							if (dialog.open() == Dialog.OK) {
								if (dialog.getResult().length > 0) {
									String result = (String) dialog.getResult()[0];
									schemaPickerfield.setText(result);
								}
							}
						}
					}, new SelectionAdapter() {
						public void widgetSelected(SelectionEvent e) {
							// The clear action empties the text, which through the binding also
							// empties the model's schema.
							schemaPickerfield.setText("");

						}
					}

			);

		} else {

			BWFieldFactory.getInstance().createLabel(parent,
					"Subscriber Transport:", true);
			subscriberOptions = BWFieldFactory.getInstance()
					.createComboViewer(parent);
			subscriberOptions.setContentProvider(new ArrayContentProvider());
			// HTTP is the only transport offered in the combo.
			subscriberOptions.setInput(new String[] { "HTTP" });

			subscriberOptions
					.addSelectionChangedListener(new ISelectionChangedListener() {
						public void selectionChanged(
								SelectionChangedEvent event) {
							// A selection equal to the stored one returns early, so the page is
							// not laid out again for an unchanged value.
							if (subscriberOptionsHolder != null
									&& subscriberOptionsHolder.equals(event
											.getSelection().toString())) {
								return;
							}
							if (event.getSelection().toString()
									.equalsIgnoreCase("HTTP")) {

							} else if (event.getSelection().toString()
									.equalsIgnoreCase("JMS")) {
							}

							// The holder is updated before relayout so the next event compares
							// against this choice.
							subscriberOptionsHolder = event.getSelection()
									.toString();
							// Relayout, redraw and update refresh the composite after the
							// transport changes.
							parent.layout();
							parent.redraw();
							parent.update();
						}
					});

			subscriberOptions
					.getControl()
					.setLayoutData(
							new GridData(GridData.FILL_HORIZONTAL));

			bwFieldFactory
					.createLabel(
							parent,
							getModelHelper().getLabelProvider().getText(
									Messages.DRARIREX_SCHEMA), true);
			// The same picker flow as the CI branch, but reading the IB folder and naming entries
			// differently.
			schemaPickerfield = new SchemaPickerField(this, parent,
					new SelectionAdapter() {
						@SuppressWarnings({ "unused" })
						public void widgetSelected(SelectionEvent e) {
							ListDialog dialog = new ListDialog(parent.getShell());
							dialog.setTitle("Select Integration Broker Message");
							dialog.setContentProvider(new ArrayContentProvider());
							dialog.setLabelProvider(new LabelProvider());
							String connValue = ((Drarirex) getInput())
									.getConnection();
							if (connValue != null && ModelHelper.INSTANCE.getProperty(
									getInput(), connValue) != null) {
								ProcessProperty property = ModelHelper.INSTANCE.getProperty(
										getInput(), connValue);
								NamedResource nr = (NamedResource) ModelHelper.INSTANCE
										.getNamedResource(getInput(),
												property.getDefaultValue());
								if (nr != null) {
								DrariRexConfiguration connObject = (DrariRexConfiguration) nr
										.getConfiguration();

								URI uri = EcoreUtil.getURI(connObject);

								String configProjectName = uri.segment(1);

								IWorkspaceRoot workspaceRoot = ResourcesPlugin
										.getWorkspace().getRoot();
								IProject configProject = workspaceRoot
										.getProject(configProjectName);

								// Messages come from the IB subfolder for this connection's uid,
								// in the configuration's project.
								IFolder schemaFolder = configProject
										.getFolder("Schemas/.PS/IB/"
												+ connObject.getUid());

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
										if ("xsd".equalsIgnoreCase(resource
												.getFileExtension())) {
											// Only the last extension is stripped, so MSG.V1.xsd
											// lists as MSG.V1, where the CI branch would list MSG;
											// a name with no dot is kept whole.
											int index = resource.getName()
													.lastIndexOf(".");
											if (index != -1)
												dialogContent.add(resource
														.getName().substring(
																0, index));
											else
												dialogContent.add(resource
														.getName());
										}
									}
								}
								if (!dialogContent.isEmpty())
									dialog.setInput(dialogContent);

								URI uriCurrent = EcoreUtil.getURI(getInput());

								String curProjectName = uriCurrent.segment(1);

								IWorkspaceRoot workspaceRootCur = ResourcesPlugin
										.getWorkspace().getRoot();
								IProject curProject = workspaceRootCur
										.getProject(curProjectName);

								// the schemas live in another project, so generate them into the current one
								if (!curProjectName.equals(configProjectName)) {

									XSDCreateUtil xsdCreateUtil = new XSDCreateUtil(
											curProject, connObject.getUid(),
											nr.getConfiguration(),
											BWCompositeHelper.INSTANCE
													.isExecutableModule(curProject),
											curProjectName);
									xsdCreateUtil.generateXSD();
								}
								}

							}

							if (dialog.open() == Dialog.OK) {
								if (dialog.getResult().length > 0) {
									String result = (String) dialog.getResult()[0];
									schemaPickerfield.setText(result);
								}
							}
						}
					}, new SelectionAdapter() {
						public void widgetSelected(SelectionEvent e) {
							schemaPickerfield.setText("");

						}
					}

			);

		}

		// Both branches add label and field pairs to the two-column composite returned here.
		return parent;
	}

	/**
	 * The returned helper supplies the label texts, and its class name picks both the layout here
	 * and the transport binding in initBindings.
	 */
	protected abstract BWAbstractModelHelper getModelHelper();
}
