/*
 * Builds the general property page of the PostIDoc activity. The page holds a connection property
 * picker, a read-only IDoc name with a Fetch button, and a raw format checkbox. Before binding,
 * preInitBindings makes sure the project's Schemas folder holds .SAP/SAPSchema.xsd, copying a
 * bundled copy when it is missing. Fetch resolves the configured connection, opens
 * IDocSearchDialog and writes the chosen schema name and path in one command. The postIDoc field
 * is shared by preInitBindings, applyRawFormat and the Fetch handler. Checking raw format clears
 * the schema name and disables Fetch, while a flag loaded from the model only changes enablement.
 */
package com.tibco.bw.palette.sap.design.postidoc;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.sap.design.IDocSearchDialog;
import com.tibco.bw.palette.sap.design.util.SAPConstants;
import com.tibco.bw.palette.sap.model.sap.PostIDoc;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.palette.sap.model.utils.Messages;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.InputStream;

import javax.xml.namespace.QName;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class PostIDocGeneralSection extends AbstractBWTransactionalSection implements SAPConstants{

	/**
	 * Type name of the connection shared resource. It filters the connection picker, and
	 * PostIDocModelHelper matches it when choosing a default connection property.
	 */
	public static final QName SHAREDRESOURCE_QNAME_SAP = new QName("http://ns.tibco.com/bw/sharedresource/sapconnection", "SAPConnection");
	private PropertyField sapConnectionField;
	public static final QName SHAREDRESOURCE_QNAME_JMS = new QName("http://xsd.tns.tibco.com/bw/models/sharedresource/jms", "JMSConnectionFactory");
	/**
	 * This field and schemaPath hold the last Fetch result so the anonymous command can read them
	 * when it executes.
	 */
	private String idocSchemaName;
	private String schemaPath;
	private Text idocNameText;
	/**
	 * The activity being edited. It is set in preInitBindings, read by applyRawFormat, and read
	 * again from the input on each Fetch click.
	 */
	private PostIDoc postIDoc;
	
	@Override
	protected Class<?> getModelClass() {
		return PostIDoc.class;
	}

	private Label idocNameLabel = null;
	private Button rawFormatCheckBox = null;
	private Button fetchButton = null;
	
	@Override
	protected void preInitBindings() {
		postIDoc = (PostIDoc) getInput();
		// For a platform resource URI, segment 0 is "resource" and segment 1 is the project name;
		// for example, "platform:/resource/OrderApp/Processes/post.bwp" gives "OrderApp".
		URI uri = EcoreUtil.getURI(postIDoc);
		if (uri.isPlatformResource() && uri.segmentCount() > 0) {
			String ppName = uri.segment(1);
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(ppName);
			if (project != null) {
				IFolder schemaLocation = project.getFolder("Schemas");
				IFile schemaFile = null;
				// Nothing is created unless the project already has a Schemas folder.
				if(schemaLocation.exists()){
					schemaLocation = schemaLocation.getFolder(".SAP");
					if(!schemaLocation.exists()){
						try {
							// Creates the .SAP folder without force as a local folder; on failure
							// the trace is printed and execution continues.
							schemaLocation.create(false, true,null);
						} catch (CoreException e) {
							e.printStackTrace();
						}
					}
					schemaFile = schemaLocation.getFile("SAPSchema.xsd");
					if(!schemaFile.exists()){
						// The schema is copied from the classpath resource only when the file is
						// missing, so an existing SAPSchema.xsd is never overwritten.
						InputStream is = this.getClass().getResourceAsStream("/schema/SAPSchema.xsd");
						try {
							schemaFile.create(is, false, null);
						} catch (CoreException e) {

							e.printStackTrace();
						}
					}
				}
			}
		}

	}
	
	
	@Override
	protected void initBindings() {		
		// The connection picker has a target-to-model strategy only; null is passed for the
		// reverse direction.
		getBindingManager().bind(sapConnectionField, SapPackage.Literals.POST_IDOC__SAP_CONNECTION,getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		// The text box is disabled, so this attribute changes only through Fetch or through
		// applyRawFormat clearing it.
		getBindingManager().bind(idocNameText, getInput(), SapPackage.Literals.POST_IDOC__IDOC_SCHEMA_NAME);
		// Used from the widget to the model. The flag loaded from the model only sets the label
		// and the Fetch button.
		UpdateValueStrategy rawFormatUpdateStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue,
					Object value) {
				Boolean bValue = (Boolean) value;
				applyRawFormat(bValue);
				return super.doSet(observableValue, value);
			}
		};
		// Used from the model to the widget: loading a saved flag only toggles the label and Fetch
		// button and does not clear the schema name.
		UpdateValueStrategy rawFormatModelToTargetStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue,
					Object value) {
				Boolean bValue = (Boolean) value;
				idocNameLabel.setEnabled(!bValue);
				fetchButton.setEnabled(!bValue);
				return super.doSet(observableValue, value);
			}
		};
		getBindingManager().bind(rawFormatCheckBox, SapPackage.Literals.POST_IDOC__RAW_FORMAT, getInput(), rawFormatUpdateStrategy,rawFormatModelToTargetStrategy);
	}
	
	/**
	 * Checking raw format disables the IDoc name label and Fetch and clears the schema name
	 * through a command. Unchecking only re-enables them; the cleared name is not restored.
	 */
	private void applyRawFormat(Boolean bValue) {
		idocNameLabel.setEnabled(!bValue);
		fetchButton.setEnabled(!bValue);
		if (bValue) {
			TransactionalEditingDomain domain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(postIDoc);
			if (domain == null) {
				domain = XpdResourcesPlugin.getDefault().getEditingDomain();
			}
			RecordingCommand command = new RecordingCommand(domain) {
				@Override
				protected void doExecute() {
					EAttribute attribute = SapPackage.eINSTANCE.getPostIDoc_IDocSchemaName();
					postIDoc.eSet(attribute, null);
				}
			};
			domain.getCommandStack().execute(command);
		}
	}
	


	@Override
	protected Composite doCreateControl(Composite parent) {
		// Three columns: label, widget and, on the IDoc row, the Fetch button.
		Composite control = BWFieldFactory.getInstance().createComposite(parent, 3);		
		BWFieldFactory.getInstance().createLabel(control, Messages.POSTIDOC_SAPCONNECTION, true);
		sapConnectionField = BWFieldFactory.getInstance().createPropertyField(control, "Property", SHAREDRESOURCE_QNAME_SAP);
		sapConnectionField.setDefaultPropertyPrefix("sapConnection");
		// An empty label fills the third cell of the connection row so the next label starts a new
		// row.
		new Label(control, SWT.NONE);
		idocNameLabel = BWFieldFactory.getInstance().createLabel(control, Messages.POSTIDOC_IDOC_NAME, true);
		idocNameText = BWFieldFactory.getInstance().createTextBox(control);
		idocNameText.setEnabled(false);
		fetchButton = BWFieldFactory.getInstance().createButton(control, Messages.POSTIDOC_FETCH, Messages.POSTIDOC_FETCH, null);
		fetchButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				postIDoc = (PostIDoc) getInput();
				String sapConnection = postIDoc.getSapConnection();
				// The activity's sapConnection names a process property whose default value is the
				// shared resource name. If that property is missing or its default is null or
				// empty, the error dialog in the else branch is shown.
				ProcessProperty pp = ModelHelper.INSTANCE.getProperty(postIDoc, sapConnection);
				if(pp != null && pp.getDefaultValue() != null && !pp.getDefaultValue().isEmpty()){
					NamedResource connResource = (NamedResource) ModelHelper.INSTANCE.getNamedResource(postIDoc, pp.getDefaultValue());
					if (connResource == null) {
						MessageDialog.openError(fetchButton.getShell(), "SAP Connection not Configured", "Please configure the activity with a SAP Connection Shared Resource");
						return;
					}
					String svrName = connResource.getName();
					// Keeps the text after the last dot, so "res.conn.Dev" becomes "Dev"; a name
					// without a dot is kept whole, because lastIndexOf gives -1 and the substring
					// starts at 0.
					svrName = svrName.substring(svrName.lastIndexOf(".") + 1);
					SAPConnection connection = (SAPConnection) connResource.getConfiguration();
					IDocSearchDialog dlg = new IDocSearchDialog(control.getShell(), new LabelProvider(), svrName, false, postIDoc);
					// If the dialog cannot be initialized with the connection, the handler stops
					// before opening it.
					if(!dlg.initialize(connection)){
						return;
					}
					if(dlg.open() == Window.OK){
						idocSchemaName = dlg.getIdocSchemaName();
						schemaPath = dlg.getSchemaPath();
						String extName = dlg.getIdocSchemaExtType();
						// A non-empty extension type is appended with a hyphen; for example,
						// "ORDERS05" and "ZEXT" become "ORDERS05-ZEXT".
						if(extName != null && !extName.isEmpty()){
							extName = dlg.getIdocSchemaExtType();
							idocSchemaName = idocSchemaName + "-" + extName;	
						}
						TransactionalEditingDomain domain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(postIDoc);
						if (domain == null) {
							domain = XpdResourcesPlugin.getDefault().getEditingDomain();
						}
						// Both attributes are set inside one command, so the name and path change
						// together on the command stack.
						RecordingCommand command = new RecordingCommand(domain) {
							@Override
							protected void doExecute() {
								EAttribute attribute = SapPackage.eINSTANCE.getPostIDoc_IDocSchemaName();
								EAttribute attribute1 = SapPackage.eINSTANCE.getSAPActivity_SchemaPath();
								postIDoc.eSet(attribute, idocSchemaName);
								postIDoc.eSet(attribute1, schemaPath);
							}
						};
						domain.getCommandStack().execute(command);
					}
				} else {
					MessageDialog.openError(fetchButton.getShell(), "SAP Connection not Configured", "Please configure the activity with a SAP Connection Shared Resource");
				}
			}
		});
		BWFieldFactory.getInstance().createLabel(control, Messages.POSTIDOC_RECEIVE_RAW_FORMAT, false);
		// The checkbox's value and its side effects are bound in initBindings.
		rawFormatCheckBox = BWFieldFactory.getInstance().createCheckBox(control);
		return control;
	}
}
