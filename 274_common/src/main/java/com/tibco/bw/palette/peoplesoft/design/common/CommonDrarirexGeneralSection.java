/*
 * Builds the general property section for a Drarirex activity: a connection property field and,
 * when the model helper's class name contains "CI", a schema picker whose dialog lists XSD names
 * found for the selected connection. doCreateControl must run before initBindings, which binds the
 * connection field to the model's connection attribute and the schema text to its schema
 * attribute. To find schemas, the connection is resolved through a process property to a named
 * resource whose configuration supplies the project and uid. When that configuration lives in
 * another project, XSDs are first generated into the current project. A listener on one of the
 * property field's buttons blanks the schema text when the connection or its property default is
 * empty.
 */
package com.tibco.bw.palette.peoplesoft.design.common;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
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
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.ListDialog;

@SuppressWarnings("restriction")
public abstract class CommonDrarirexGeneralSection extends
		AbstractBWTransactionalSection {

	protected PropertyField drarirexConnectionField = null;
	/**
	 * Stays null unless doCreateControl creates the schema row, so the bindings and the
	 * connection-button listener check it first.
	 */
	protected SchemaPickerField schemaPickerfield;


	/**
	 * Needs the fields created by doCreateControl; the connection value goes to the model through
	 * the factory's property update strategy, and the schema binding is skipped when no schema
	 * picker exists.
	 */
	protected void initBindings() {

		getBindingManager().bind(drarirexConnectionField,
				DrarirexPackage.Literals.DRARIREX__CONNECTION, getInput(),
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);

		if (schemaPickerfield != null)
			getBindingManager().bind(schemaPickerfield.getTextField(),
					getInput(), DrarirexPackage.Literals.DRARIREX__SCHEMA);
	}

	protected Composite doCreateControl(final Composite root) {
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		final Composite parent = bwFieldFactory.createComposite(root, 2);
		bwFieldFactory.createLabel(parent,
				getModelHelper().getLabelProvider().getText(Messages.DRARIREX_CONNECTION), true);
		drarirexConnectionField = bwFieldFactory.createPropertyField(parent,
				"Property",
				DrarirexConstants.DRARIREX_CONFIGURATION_QNAME);
		drarirexConnectionField.setDefaultPropertyPrefix("DrariRexConfiguration");
		
		if(drarirexConnectionField!=null){
			// Takes the property field's child at index 6 and casts it to a Button, so this relies
			// on that child order.
			Button button=(Button) drarirexConnectionField.getChildren()[6];
			button.addSelectionListener(new SelectionAdapter()
			{

				public void widgetSelected(SelectionEvent event)
				{
					if (schemaPickerfield == null)
						return;
					// With a schema already chosen, it is cleared only when the model's connection
					// is empty; otherwise it is cleared when the connection names no process
					// property or that property's default value is empty.
					if(schemaPickerfield.getText() != null && !schemaPickerfield.getText().isEmpty() && drarirexConnectionField.getData() != null) {
						if (StringUtils.isEmpty(((Drarirex) getInput()).getConnection()))
							schemaPickerfield.setText("");
					} else {
						String srValue = ((Drarirex) getInput())
								.getConnection();
						final ProcessProperty property = ModelHelper.INSTANCE
								.getProperty(getInput(), srValue);
						if (property == null
								|| StringUtils.isEmpty(property
										.getDefaultValue()))
							schemaPickerfield.setText("");
					}
				}
			});
		}
		// The schema label and picker are created only when the model helper's class name string
		// contains "CI".
		if(getModelHelper().getClass().toString().contains("CI")){
			bwFieldFactory.createLabel(parent,
					getModelHelper().getLabelProvider().getText(Messages.DRARIREX_SCHEMA), true);
			
			// Schema selection button
			SelectionAdapter schemaPickerDialogListener = new SelectionAdapter() {

				public void widgetSelected(SelectionEvent e) {

					ListDialog dialog = new ListDialog(parent.getShell());
					dialog.setTitle("Select component interface");
					dialog.setContentProvider(new ArrayContentProvider());
					dialog.setLabelProvider(new LabelProvider());
					
					String connValue = ((Drarirex) getInput()).getConnection();
					
					// A null connection, an unknown property or an unresolved named resource skips
					// schema lookup and generation, so the dialog opens with no items.
					if (connValue != null) {
						final ProcessProperty property = ModelHelper.INSTANCE.getProperty(getInput(),
								connValue);
						final NamedResource nr = property == null ? null : (NamedResource) ModelHelper.INSTANCE.getNamedResource(
								getInput(), property.getDefaultValue());
						if (nr != null) {
						final DrariRexConfiguration connObject = (DrariRexConfiguration) nr
								.getConfiguration();
		
						URI uri = EcoreUtil.getURI(connObject);
						// Segment 1 of a platform resource URI is the project name, e.g.
						// platform:/resource/Proj/a/b gives Proj.
						String configProjectName = uri.segment(1);
						IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace()
								.getRoot();
						IProject configProject = workspaceRoot
								.getProject(configProjectName);
		
						// Schemas are looked up in a folder named after the configuration uid
						// inside the configuration's project.
						IFolder schemaFolder = configProject.getFolder(
								"Schemas/.PS/CI/" + connObject.getUid());
		
						IResource[] schemaMembers = null;
		
						List<String> dialogContent = new ArrayList<String>();
		
						// A missing folder or a failing members() call leaves schemaMembers null,
						// so the list stays empty.
						if (schemaFolder.exists()) {
							try {
								schemaMembers = schemaFolder.members();
							} catch (CoreException e1) {
								e1.printStackTrace();
							}
						}
		
						if (schemaMembers != null) {
							for (IResource resource : schemaMembers) {
								// The extension match ignores case, so Foo.XSD is listed too.
								if (resource.getFileExtension().equalsIgnoreCase(
										"xsd")) {
									
									// Keeps only the name before the first dot: Order.xsd gives
									// Order, and a.b.xsd gives a.
									dialogContent.add(resource.getName().split("\\.")[0]);
								}
							}
						}
						
						
		
						if (!dialogContent.isEmpty()) {
							dialog.setInput(dialogContent);
						}
						
		
						
		
						URI uriCurrent = EcoreUtil.getURI(getInput());
		
						final String curProjectName = uriCurrent.segment(1);
						final IWorkspaceRoot workspaceRootCur = ResourcesPlugin
								.getWorkspace().getRoot();
						final IProject curProject = workspaceRootCur
								.getProject(curProjectName);
		
						// When the configuration sits in another project, XSDs for its uid are
						// generated into the current project; this runs after the list was already
						// read from the configuration project.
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

					
					if (dialog.open() == Window.OK) {
						// Only the first selected entry is written to the schema text.
						if (dialog.getResult().length > 0) {
							String result = (String) dialog.getResult()[0];
							
							
							schemaPickerfield.setText(result);
						}

					}
					
					
				}
				
			

			};
		

			schemaPickerfield = new SchemaPickerField(this, parent, schemaPickerDialogListener, new SelectionAdapter() {

				// The picker's second listener just clears the schema text.
				public void widgetSelected(SelectionEvent e){
					schemaPickerfield.setText("");
				}
			});
		}
		
		
		return parent;
	}
	
	/**
	 * Supplies the label provider for field labels, and its class name decides whether the schema
	 * row is shown.
	 */
	protected abstract BWAbstractModelHelper getModelHelper();
}
