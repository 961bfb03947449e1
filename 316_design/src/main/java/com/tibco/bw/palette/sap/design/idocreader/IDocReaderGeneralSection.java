/*
 * Builds the IDoc reader's general property sheet: SAP and JMS connection properties, the IDoc
 * schema name, messaging source, max sessions and the raw-format flag. preInitBindings copies the
 * bundled SAPSchema.xsd into the project's Schemas/.SAP folder if it is not already there.
 * doCreateControl lays out the widgets, and initBindings binds them to IDocReader attributes. The
 * Fetch button resolves the SAP connection property to its shared resource and opens
 * IDocSearchDialog. It then writes the chosen schema name and path into the model through a
 * RecordingCommand. Checking raw format disables Fetch and clears the schema name the same way.
 */
package com.tibco.bw.palette.sap.design.idocreader;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.FilePickerField;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.sap.design.IDocSearchDialog;
import com.tibco.bw.palette.sap.design.util.SAPConstants;
import com.tibco.bw.palette.sap.model.sap.IDocReader;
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
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

/**
 * 
 * Property Sheet GeneralSection
 *
 */
public class IDocReaderGeneralSection extends  AbstractBWTransactionalSection implements SAPConstants {

	//SAP Connection
	public static final QName SHAREDRESOURCE_QNAME_SAP = new QName(
			"http://ns.tibco.com/bw/sharedresource/sapconnection", //$NON-NLS-1$
			"SAPConnection"); //$NON-NLS-1$
	/**
	 * Holds the name of a process property, not the connection itself; Fetch resolves that
	 * property to the shared resource.
	 */
	private PropertyField sapConnectionField;

	//JMS connection
	public static final QName SHAREDRESOURCE_QNAME_JMS = new QName(
				"http://xsd.tns.tibco.com/bw/models/sharedresource/jms", //$NON-NLS-1$
				"JMSConnectionFactory"); //$NON-NLS-1$
	private PropertyField jmsConnectionField;

	/**
	 * Scratch values set from the dialog and read by the RecordingCommand through the enclosing
	 * instance.
	 */
	private String idocSchemaName;
	private String schemaPath;

	//Messaging Source
	private CustomComboViewer messagingSourceViewer;

	//IDocSchema
	private Text idocSchemaNameText;

	/**
	 * Set here and again on each Fetch click; onRawFormatChanged edits this object.
	 */
	private IDocReader reader;

	private FilePickerField schemaFilePicker;

	private AttributeBindingField unusedConfirmField;

	private Label maxSessionLabel;

	private Spinner maxSessionSpinner;

	protected Class<?> getModelClass() {
		return IDocReader.class; 
	}
	
	

	private AttributeBindingField maxSessionField = null;
	private Label idocNameLabel=null; 
	private Button fetchButton=null;

	private Button rawFormatCheckBox = null;
	
	
	/**
	 * Pre initialization Binding hook.
	 */
	@Override
	protected void preInitBindings() {
		reader = (IDocReader) getInput();

		// For a platform URI such as platform:/resource/MyProj/Processes/p.bwp, the segments are
		// "resource", "MyProj", "Processes" and "p.bwp", so segment 1 is the project name.
		URI readerModelUri = EcoreUtil.getURI(reader);
		if (readerModelUri.isPlatformResource())
        {
            if (readerModelUri.segmentCount() > 0)
            {
                String platformString = readerModelUri.segment(1);
                IProject project = ResourcesPlugin.getWorkspace().getRoot()
                        .getProject(platformString);
                if (project != null)
                {
                	IFolder schemaDir = project.getFolder("Schemas"); //$NON-NLS-1$
                    
                    IFile generatedSchema = null;
                    final String generatedSchemaPath = "SAPSchema.xsd";
                    // Nothing is created when the project has no Schemas folder.
                    if (schemaDir.exists())
                    {
                        IFolder subSchemaDir = schemaDir.getFolder(".SAP"); //$NON-NLS-1$
                        
                        if (!subSchemaDir.exists())
                        {
    						try {
    							// A failure is only printed; the code still goes on to look up the
    							// file in the folder.
    							subSchemaDir.create(false, true, null);
    						} catch (CoreException e) {
    							e.printStackTrace();
    						}
                        }
    					generatedSchema = subSchemaDir
                                .getFile(generatedSchemaPath);
                        // An existing copy is never overwritten, so edits to it in the project are
                        // kept.
                        if (!generatedSchema.exists())
                        {
                    		// The same bundled resource that IDocReaderFaultSchema loads.
                    		InputStream inputStream = this.getClass().getResourceAsStream("/schema/" + generatedSchemaPath);

                        	try
                        	{
                                generatedSchema.create(
                                    inputStream,
                                    false,
                                    null);
                        	} catch (CoreException e) {
    							e.printStackTrace();
							}
                        	
                        }
                  
                    }

                }
            }
        }
	}

	@Override
	protected void initBindings() {
		// The null model-to-target strategy leaves that direction to the binding manager's
		// handling of a null argument.
		getBindingManager().bind(sapConnectionField,
				SapPackage.Literals.IDOC_READER__SAP_CONNECTION, getInput(),
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);

		getBindingManager().bind(jmsConnectionField,
				SapPackage.Literals.IDOC_READER__JMS_CONNECTION, getInput(),
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);

		getBindingManager().bindCustomViewer(
				messagingSourceViewer,
				getInput(),
				SapPackage.Literals.IDOC_READER__SOURCE,
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);

		// The text box is disabled in doCreateControl, so the schema name changes only through
		// Fetch or raw format.
		getBindingManager().bind(idocSchemaNameText, getInput(),
				SapPackage.Literals.IDOC_READER__IDOC_SCHEMA_NAME);
		getBindingManager().bind(maxSessionField, getInput(),
				SapPackage.Literals.IDOC_READER__MAX_SESSION);
		// Used from the widget to the model. The value loaded from the model only sets the label
		// and Fetch button state.
		UpdateValueStrategy rawFormatUpdateStrategy = new UpdateValueStrategy() {

			@Override
			protected IStatus doSet(IObservableValue observableValue,
					Object value) {
				onRawFormatChanged((Boolean) value);
				return super.doSet(observableValue, value);
			}
		};
		UpdateValueStrategy rawFormatModelToTargetStrategy = new UpdateValueStrategy() {

			@Override
			protected IStatus doSet(IObservableValue observableValue,
					Object value) {
				// True disables the IDoc name label and Fetch, but unlike the widget-to-model
				// strategy it does not clear the schema name.
				boolean isRawFormat = (Boolean) value;
				idocNameLabel.setEnabled(!isRawFormat);
				fetchButton.setEnabled(!isRawFormat);
				return super.doSet(observableValue, value);
			}
		};
		getBindingManager().bind(rawFormatCheckBox, SapPackage.Literals.IDOC_READER__RAW_FORMAT, 
				getInput(), 
				rawFormatUpdateStrategy, 
				rawFormatModelToTargetStrategy);

	}

	/**
	 * Creates the Control of the Property Sheet
	 *
	 * @param parent the parent Composite
	 * @return the Composite of the Property Sheet
	 */
	@Override
	protected Composite doCreateControl(Composite parent) {

		// Three columns hold label, input and an extra cell, such as the Fetch button in the IDoc
		// name row.
		final Composite composite = BWFieldFactory.getInstance()
				.createComposite(parent, 3);

		BWFieldFactory.getInstance().createLabel(composite,
				Messages.IDOCREADER_SAPCONNECTION, true);

		sapConnectionField = BWFieldFactory.getInstance()
				.createPropertyField(composite,
						"Property", SHAREDRESOURCE_QNAME_SAP);

		sapConnectionField.setDefaultPropertyPrefix("sapConnection");
		// A blank label fills a grid cell so the following controls stay aligned on the
		// three-column grid.
		new Label(composite, SWT.NONE);
		idocNameLabel=BWFieldFactory.getInstance().createLabel(composite, Messages.IDOCREADER_IDOC_NAME, true);
		idocSchemaNameText = BWFieldFactory.getInstance().createTextBox(
            composite);
		// Read-only, so the name stays in step with the schema path that Fetch writes at the same
		// time.
		idocSchemaNameText.setEnabled(false);
		fetchButton=BWFieldFactory.getInstance().createButton(composite, Messages.IDOCREADER_FETCH, Messages.IDOCREADER_FETCH, null);
		fetchButton.addSelectionListener(new SelectionAdapter()
        {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The input is read again at click time, so the current connection property is
				// used.
				reader = (IDocReader) getInput();
            	String sapConnectionName = reader.getSapConnection();
            	ProcessProperty property = ModelHelper.INSTANCE.getProperty(reader, sapConnectionName);
                // The property must exist and have a non-empty default value; otherwise the error
                // dialog below is shown and nothing changes.
                if(property != null && property.getDefaultValue() != null && !property.getDefaultValue().isEmpty()){
                	// Code to get the SAP connection Details
                	NamedResource namedResource = (NamedResource) ModelHelper.INSTANCE.getNamedResource(reader, property.getDefaultValue());
                	// The property value names a shared resource that may not resolve; in that
                	// case an error is shown and the click ends.
                	if (namedResource == null) {
                		MessageDialog.openError(fetchButton.getShell(), "SAP Connection not Configured", "Please configure the activity with a SAP Connection Shared Resource");
                		return;
                	}
                	String sharedResourcePath = namedResource.getName();
                	// Keeps the text after the last dot: "sap.MySAP" gives "MySAP", and a name
                	// with no dot is kept whole, because -1 + 1 is 0.
                	String sharedResourceName = sharedResourcePath.substring(sharedResourcePath.lastIndexOf(".")+1);
                	SAPConnection sapConnection = (SAPConnection) namedResource.getConfiguration(); 
                	IDocSearchDialog dialog = new IDocSearchDialog(
                			composite.getShell(), 
							new LabelProvider(), 
							sharedResourceName,
							false,
							reader);
					// If initialization fails, the click ends without opening the dialog or
					// touching the model.
					if(!dialog.initialize(sapConnection))
						return;
					if (dialog.open() == Window.OK) 
					{
						idocSchemaName= dialog.getIdocSchemaName();
						schemaPath = dialog.getSchemaPath();
						// With no extension type the base name is used as it is; otherwise it is
						// joined with a hyphen, so "ORDERS05" and "ZEXT" give "ORDERS05-ZEXT".
						if (dialog.getIdocSchemaExtType() == null
								|| dialog.getIdocSchemaExtType().isEmpty()) {

						} else {
							String idocSchemaExtType = dialog
									.getIdocSchemaExtType();
							idocSchemaName = idocSchemaName
									+ "-" + idocSchemaExtType; //$NON-NLS-1$
						}
						// Falls back to the plugin's shared editing domain when the reader has no
						// working-copy domain.
						TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil
								.getEditingDomain(reader);
						if (editingDomain == null) {
							editingDomain = XpdResourcesPlugin.getDefault()
									.getEditingDomain();
						}
						// A transactional editing domain only allows model writes inside a command
						// or transaction, and running it on the command stack also makes the
						// change undoable.
						RecordingCommand cmd = new RecordingCommand(
								editingDomain) {

							@Override
							protected void doExecute() {
								// These local names shadow the fields, so the field values are
								// read through IDocReaderGeneralSection.this.
								EAttribute idocSchemaName = SapPackage.eINSTANCE
										.getIDocReader_IDocSchemaName();
								EAttribute schemaPath = SapPackage.eINSTANCE
										.getSAPActivity_SchemaPath();
								reader.eSet(idocSchemaName,
										IDocReaderGeneralSection.this.idocSchemaName);
								reader.eSet(schemaPath,
										IDocReaderGeneralSection.this.schemaPath);
							}
						};

						editingDomain.getCommandStack().execute(cmd);
					}
                }else{
                	MessageDialog.openError(
    					fetchButton.getShell(),
    					"SAP Connection not Configured",
    					"Please configure the activity with a SAP Connection Shared Resource");
                }
			}
        });

        BWFieldFactory.getInstance().createLabel(composite, Messages.IDOCREADER_MESSAGING_SOURCE, false);
    	messagingSourceViewer = BWFieldFactory.getInstance().createComboViewer(composite);
    	messagingSourceViewer.setContentProvider(new ArrayContentProvider());
    	// The source choices come from IDOC_MSG_SOURCES_VALUE, inherited from SAPConstants.
    	messagingSourceViewer.setInput(IDOC_MSG_SOURCES_VALUE);


    	new Label(composite, SWT.NONE);
		BWFieldFactory.getInstance().createLabel(composite, Messages.IDOCREADER_JMSCONNECTION, true);

		jmsConnectionField = BWFieldFactory.getInstance()
				.createPropertyField(composite,
						"Property", SHAREDRESOURCE_QNAME_JMS);

		jmsConnectionField.setDefaultPropertyPrefix("jmsConnection");
		new Label(composite, SWT.NONE);
		maxSessionLabel = BWFieldFactory.getInstance().createLabel(composite, "Max Session", false);
		maxSessionSpinner = BWFieldFactory.getInstance().createSpinner(composite, 2, SWT.BORDER); 
		// At least one session is required, so the spinner cannot go below 1.
		maxSessionSpinner.setMinimum(1);
		maxSessionField = BWFieldFactory.getInstance().createAttributeBindingField(
				composite,maxSessionSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		
		new Label(composite, SWT.NONE);
		BWFieldFactory.getInstance().createLabel(composite, Messages.IDOC_READER_RECEIVE_RAW_FORMAT, false);
		rawFormatCheckBox = BWFieldFactory.getInstance().createCheckBox(composite);
		
		return composite;
	}

	/**
	 * Runs only when the check box changes the model. Checking it disables Fetch and clears the
	 * schema name; unchecking enables Fetch again but does not restore the old name.
	 */
	private void onRawFormatChanged(Boolean isRawFormat) {
		idocNameLabel.setEnabled(!isRawFormat);
		fetchButton.setEnabled(!isRawFormat);
		if (isRawFormat) {
			// Uses the same domain lookup and fallback as the Fetch handler.
			TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(reader);
			if (editingDomain == null) {
				editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
			}
			RecordingCommand cmd = new RecordingCommand(editingDomain) {

				@Override
				protected void doExecute() {
					EAttribute idocSchemaName = SapPackage.eINSTANCE.getIDocReader_IDocSchemaName();
					// Only the schema name is cleared; the schema path attribute keeps its value.
					reader.eSet(idocSchemaName, null);
				}
			};

			editingDomain.getCommandStack().execute(cmd);
		}
	}
}
