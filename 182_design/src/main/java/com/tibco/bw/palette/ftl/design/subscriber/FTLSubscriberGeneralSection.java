/*
 * Builds the General property tab of an FTL subscriber activity as a three-column grid of label,
 * field and a trailing button or empty cell, with each field bound to a feature of the
 * FTLSubscriber model. initBindings binds widgets that doCreateControl creates, so it can only run
 * after doCreateControl has filled the fields. Every change to the format combo, in either binding
 * direction, calls updateVisibility, which shows or hides the format name row, its browse button
 * and two hint labels. Both browse buttons resolve the realm connection property to its shared
 * resource and open a dialog that queries the realm server. The chosen value goes into a text box,
 * and the text box binding carries it into the model. After a format is browsed, a recording
 * command also stores a hash of that format's JSON and the working copy is saved.
 */
package com.tibco.bw.palette.ftl.design.subscriber;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.ftl.design.FTLDesignConstants;
import com.tibco.bw.palette.ftl.design.Messages;
import com.tibco.bw.palette.ftl.design.util.FTLActivityAlertDialog;
import com.tibco.bw.palette.ftl.design.util.FTLDesignUtil;
import com.tibco.bw.palette.ftl.model.ftl.FTLSubscriber;
import com.tibco.bw.palette.ftl.model.ftl.FtlPackage;
import com.tibco.bw.sharedresource.ftl.design.util.FTLRealmConfig;
import com.tibco.bw.sharedresource.ftl.design.util.FTLRealmConnectionInfo;
import com.tibco.bw.sharedresource.ftl.model.FTLConstants;
import com.tibco.bw.sharedresource.ftl.model.ftlsr.FTLRealmServerConnection;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class FTLSubscriberGeneralSection extends AbstractBWTransactionalSection {

	/**
	 * Holds the name of the process property that points at the realm server connection shared
	 * resource, not the resource itself.
	 */
	private PropertyField realmConnectionField;
    private Text endpointText;
	private AttributeBindingField endpointField;
    private Button endpointBrowseButton;
	private AttributeBindingField contentMatcherField;
    private CustomComboViewer formatViewer;
    private Label formatNameLabel; 
	private Text formatNameText;
	private AttributeBindingField formatNameField; 
	private Button formatBrowseButton; 
    private Label useOutputLabel;
    private Label errorMessageLabel;
    
    /**
     * Set by the format name modify listener when a custom format name equals a format name the
     * realm server already knows, and read by updateVisibility to show the red error label.
     */
    private boolean matchingFormat = false;
    
    protected void initBindings() {

    	// The realm connection uses the property-specific target-to-model strategy and passes null
    	// for the other direction.
    	getBindingManager().bind(realmConnectionField, FtlPackage.Literals.FTL_SUBSCRIBER__FTL_REALM_SERVER_CONNECTION, getInput(),
    			BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
    	
    	getBindingManager().bind(endpointField, getInput(), FtlPackage.Literals.FTL_SUBSCRIBER__ENDPOINT);
    	
    	getBindingManager().bind(contentMatcherField, getInput(), FtlPackage.Literals.FTL_SUBSCRIBER__CONTENT_MATCHER);
    	
        // Both strategies call updateVisibility before delegating, so the format-dependent rows
        // follow the combo when the user picks a value and also when the value comes from the
        // model, such as when the section first loads.
        UpdateValueStrategy targetToModelStrategy = new UpdateValueStrategy(){
            protected org.eclipse.core.runtime.IStatus doSet(org.eclipse.core.databinding.observable.value.IObservableValue observableValue, Object value) {
                updateVisibility((String) value);
            	return super.doSet(observableValue, value);
            }
        };
        UpdateValueStrategy modelToTargetStrategy = new UpdateValueStrategy(){
            protected org.eclipse.core.runtime.IStatus doSet(org.eclipse.core.databinding.observable.value.IObservableValue observableValue, Object value) {
                updateVisibility((String) value);
            	return super.doSet(observableValue, value);
            }
        };
        getBindingManager().bindCustomViewer(formatViewer, getInput(), FtlPackage.Literals.FTL_SUBSCRIBER__FORMAT, modelToTargetStrategy, targetToModelStrategy);
    	
    	getBindingManager().bind(formatNameField, getInput(), FtlPackage.Literals.FTL_SUBSCRIBER__FORMAT_NAME);
	}

    

	@Override
    protected Composite doCreateControl(final Composite parent) {
        
        // Three columns per row: label, editor, and a button or an empty Label so that the next
        // row starts again in the first column.
        Composite composite = BWFieldFactory.getInstance().createComposite(parent, 3);
        
    	ILabelProvider labelProvider = FTLSubscriberModelHelper.INSTANCE.getLabelProvider();
    	
    	BWFieldFactory.getInstance(). createLabel(composite, labelProvider.getText(FtlPackage.Literals.FTL_SUBSCRIBER__FTL_REALM_SERVER_CONNECTION), true);
		realmConnectionField = BWFieldFactory.getInstance().createPropertyField(composite,  "Property",
				FTLConstants.FTLREALMSERVERCONNECTION_QNAME);

		// An empty cell fills the third column because the realm connection row has no button.
		new Label(composite, SWT.NONE);

    	BWFieldFactory.getInstance(). createLabel(composite, labelProvider.getText(FtlPackage.Literals.FTL_SUBSCRIBER__ENDPOINT), true);
        endpointText = BWFieldFactory.getInstance(). createTextBox(composite);
        endpointField = BWFieldFactory.getInstance().createAttributeBindingField(composite, endpointText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE, false);

        endpointBrowseButton = BWFieldFactory.getInstance().createButton(composite, Messages.FTL_Browse_label, Messages.FTL_Browse_label, null);

        // The project is taken from the workspace file behind the model's resource and is passed
        // to the dialog along with the realm connection details.
        endpointBrowseButton.addSelectionListener(new SelectionAdapter() {
            @Override
            @SuppressWarnings("synthetic-access")
            public void widgetSelected(final SelectionEvent event) {
                EObject input = getInput();
                Resource res = input.eResource();
                IFile ifile = BWResourceUtil.getIFile(res);
                IProject project = ifile.getProject();
                if (input != null && input instanceof FTLSubscriber) {
                    FTLSubscriber ftlActivityData = (FTLSubscriber) input;
                    browseEndpoint( ftlActivityData, parent, project);
                }
            }
        });
    	
    	BWFieldFactory.getInstance().createLabel(composite, labelProvider.getText(FtlPackage.Literals.FTL_SUBSCRIBER__CONTENT_MATCHER), false);
        Text contentMatcherText = BWFieldFactory.getInstance().createTextBox(composite);
        
        contentMatcherField = BWFieldFactory.getInstance().createAttributeBindingField(composite, contentMatcherText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		new Label(composite, SWT.NONE);

        
    	BWFieldFactory.getInstance().createLabel(composite, labelProvider.getText(FtlPackage.Literals.FTL_SUBSCRIBER__FORMAT), false);
        formatViewer = BWFieldFactory.getInstance().createComboViewer(composite);
        formatViewer.setContentProvider(new ArrayContentProvider());
        // FORMATS supplies the stored format keys, and the label provider below maps each key to
        // its display text, so the model keeps the key while the user sees the display value.
        formatViewer.setInput(FTLDesignConstants.FORMATS);
        formatViewer.setLabelProvider(new LabelProvider() {
            
			@Override
			public String getText(Object element) {
                String formats = (String) element;
                return FTLDesignConstants.INSTANCE.getDisplayValue(formats);
            }
        });
        
		new Label(composite, SWT.NONE);

		formatNameLabel = BWFieldFactory.getInstance(). createLabel(composite, labelProvider.getText(FtlPackage.Literals.FTL_SUBSCRIBER__FORMAT_NAME), false);
    	formatNameText = BWFieldFactory.getInstance().createTextBox(composite);
    	formatNameField = BWFieldFactory.getInstance().createAttributeBindingField(composite, formatNameText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE, false);

    	formatNameText.addModifyListener(new ModifyListener() {
    		// For a custom format, checks whether the typed format name matches one of the formats
    		// known to the realm server and shows the error label if it does.
			public void modifyText(ModifyEvent event) {
				String formatName = formatNameText.getText();
				EObject input = getInput();
                Resource res = input.eResource();
                IFile ifile = BWResourceUtil.getIFile(res);
                IProject project = ifile.getProject();
                if (input != null && input instanceof FTLSubscriber) {
                    FTLSubscriber subscriber = (FTLSubscriber) input;
                    String format = subscriber.getFormat();
                    // Non-custom formats return early and leave matchingFormat as it was;
                    // updateVisibility reads it only in the custom branch.
                    if("custom".equals(format) == false)
                    	return;
                    String ftlRealmServerConnection = subscriber.getFtlRealmServerConnection();
                    if(ftlRealmServerConnection == null)
                    	return;
                    ProcessProperty property = ModelHelper.INSTANCE.getProperty(subscriber, ftlRealmServerConnection);
                    if(property == null)
                    	return;
                	// The property's default value names the shared resource, and
                	// substituteProperties fills the connection info from it before the realm
                	// server is queried.
                	FTLRealmServerConnection ftlRealmServerConnectionPO = (FTLRealmServerConnection) ModelHelper.INSTANCE.getSharedResourceConfiguration(
                			subscriber, property.getDefaultValue());
    				FTLRealmConnectionInfo connectionInfo = new FTLRealmConnectionInfo();
    				connectionInfo.substituteProperties(ftlRealmServerConnectionPO);
        			// This queries the realm server for its format names on every keystroke in the
        			// format name box.
        			String[] predefinedFormatNames = (FTLRealmConfig.INSTANCE.getFormats(connectionInfo, project)).getFormatNames();
        			// Reset before the scan so that a match from an earlier name does not linger;
        			// for example, typing "Ord" against server names ["Order","Trade"] leaves it
        			// false, and completing "Order" sets it true, which makes the error label
        			// visible.
        			matchingFormat = false;
					for(int i = 0; i < predefinedFormatNames.length; i++)
					{
						if(formatName.equals(predefinedFormatNames[i]))
						{
							matchingFormat = true;
			            	updateVisibility(format);
						}
					}
					// Refreshes visibility after the scan so the error label also hides again when
					// the name no longer matches.
					updateVisibility(format);
                }
			}
		});

        
		formatBrowseButton = BWFieldFactory.getInstance().createButton(composite, Messages.FTL_Browse_label, 
				Messages.FTL_Browse_label, null);
		formatBrowseButton.addSelectionListener(new SelectionAdapter() {
            @Override
            @SuppressWarnings("synthetic-access")
            public void widgetSelected(final SelectionEvent event) {
                EObject input = getInput();
                Resource res = input.eResource();
                IFile ifile = BWResourceUtil.getIFile(res);
                IProject project = ifile.getProject();
                if (input != null && input instanceof FTLSubscriber) {
                    FTLSubscriber subscriber = (FTLSubscriber) input;
                    // browseFormat returns true only when the dialog produced a name, so
                    // cancelling writes no hash and skips the save.
                    if(browseFormat(subscriber, parent, project)){
                        // The model change runs as a RecordingCommand on the section's editing
                        // domain, so it is made inside an EMF transaction instead of changing the
                        // model directly.
                        RecordingCommand command = new RecordingCommand(getEditingDomain()) {
                            @Override
							protected void doExecute() {
                                FTLSubscriber input = (FTLSubscriber) getInput();
                                String hashValue = null;
                                String ftlRealmServerConnection = input.getFtlRealmServerConnection();
                                if(ftlRealmServerConnection == null)
                                	return;
                                ProcessProperty property = ModelHelper.INSTANCE.getProperty(input, ftlRealmServerConnection);
                                if(property == null)
                                	return;
                                FTLRealmServerConnection ftlRealmServerConnectionPO = (FTLRealmServerConnection) ModelHelper.INSTANCE.getSharedResourceConfiguration(
                                		input, property.getDefaultValue());
                                FTLRealmConnectionInfo connectionInfo = new FTLRealmConnectionInfo();
                                connectionInfo.substituteProperties(ftlRealmServerConnectionPO);
                                // The name is read from the model rather than from the text box,
                                // so this relies on the format name binding having already pushed
                                // the value that browseFormat set.
                                String formatName = input.getFormatName();
                                if(formatName != null )
                                {
                                	hashValue = FTLDesignUtil.getHashValue
    							(FTLRealmConfig.INSTANCE.getJsonFormat(connectionInfo, formatName));
                                }
                                // When no hash could be computed, the previous hash value stays on
                                // the model.
                                if(hashValue != null)
                                	input.setFormatHashValue(hashValue);
                            }
                        }; 
                        execute(command);
                        try{
    	                    // The working copy is saved straight away so the stored hash persists;
    	                    // any failure is shown in an error dialog, and String.valueOf turns a
    	                    // null message into the text "null" instead of throwing.
    	                    getWorkingCopy().save();
    	                } catch (Throwable e) {
    	                    MessageDialog.openError(parent.getShell(), "Save", String.valueOf(e.getMessage()));
    	                }
                    }
                }
            }
        });
		
        new Label(composite, SWT.NONE);

		useOutputLabel = BWFieldFactory.getInstance().createLabel(composite, labelProvider.getText(Messages.FTL_UseOutputEditorTab_label), 
				700, false);

        useOutputLabel.setText(labelProvider.getText(Messages.FTL_UseOutputEditorTab_label));
        
        // This Color is allocated by the code, so it must be disposed, and it is tied to the
        // label's dispose event.
        final Color greyColor = new Color(null, 80, 80, 80);
        useOutputLabel.setForeground(greyColor);
        useOutputLabel.addDisposeListener(new DisposeListener() {
            public void widgetDisposed(DisposeEvent e) {
                greyColor.dispose();
            }
        });
        // Hidden until updateVisibility finds a custom format.
        useOutputLabel.setVisible(false);

        // Two empty cells finish the hint row and skip the first column, so the error label sits
        // under the editors in column two.
        new Label(composite, SWT.NONE);
        new Label(composite, SWT.NONE);

		errorMessageLabel = BWFieldFactory.getInstance().createLabel(composite, labelProvider.getText(Messages.FTL_DisplayErrorMessage_label), 
				700, false);
        errorMessageLabel.setText(labelProvider.getText(Messages.FTL_DisplayErrorMessage_label));

        // A system color belongs to the Display and must not be disposed, unlike greyColor above.
        Color redColor = errorMessageLabel.getDisplay().getSystemColor(SWT.COLOR_RED);
        errorMessageLabel.setForeground(redColor);
        errorMessageLabel.setVisible(false);
        new Label(composite, SWT.NONE);

        return parent;
	}

    /**
     * Maps the format key to control visibility: "predefined" shows the name row and its browse
     * button; "custom" shows the name row and the output-editor hint, plus the error label only
     * when matchingFormat is true; null or any other key hides all five controls.
     */
    protected void updateVisibility(String format){
    	boolean formatNameLabelVisible = false;
    	boolean formatNameTextVisible = false;
    	boolean formatNameBrowseVisible = false;
    	boolean useOutputLabelVisible = false;
    	boolean errorMessageLabelVisible = false;
		if(format != null)
    	{
			if(format.equals("predefined")){
    			formatNameLabelVisible = true;
    			formatNameTextVisible = true;
    			formatNameBrowseVisible = true;
    			useOutputLabelVisible = false;
    			errorMessageLabelVisible = false;
    		}
			if(format.equals("custom")){
				if(matchingFormat)
					errorMessageLabelVisible = true;
    			formatNameLabelVisible = true;
    			formatNameTextVisible = true;
    			formatNameBrowseVisible = false;
    			useOutputLabelVisible = true;
    		}
    	}
		formatNameLabel.setVisible(formatNameLabelVisible);
		// Visibility goes through the binding field wrapper rather than formatNameText itself.
		formatNameField.setVisible(formatNameTextVisible);
		formatBrowseButton.setVisible(formatNameBrowseVisible);
		useOutputLabel.setVisible(useOutputLabelVisible);
		errorMessageLabel.setVisible(errorMessageLabelVisible);
    }

    /**
     * Returns silently when the subscriber has no realm connection property name or the name does
     * not resolve to a process property, so no dialog opens.
     */
    private void browseEndpoint(final FTLSubscriber ftlActivityData, final Composite parent, final IProject project) {

        String ftlRealmServerConnection = ftlActivityData.getFtlRealmServerConnection();
        if(ftlRealmServerConnection == null)
        	return;
        ProcessProperty property = ModelHelper.INSTANCE.getProperty(ftlActivityData, ftlRealmServerConnection);
        if(property == null)
        	return;
    	FTLRealmServerConnection ftlRealmServerConnectionPO = (FTLRealmServerConnection) ModelHelper.INSTANCE.getSharedResourceConfiguration(
    			ftlActivityData, property.getDefaultValue());
		FTLRealmConnectionInfo connectionInfo = new FTLRealmConnectionInfo();
		connectionInfo.substituteProperties(ftlRealmServerConnectionPO);
		
        String value = (new FTLActivityAlertDialog()).updateEndpoint(connectionInfo, parent,
                project);
        // A null result from the dialog leaves the endpoint text unchanged; a non-null value is
        // set on the text box and reaches the model through endpointField's binding.
        if (value != null) {
            endpointText.setText(value);
        }
    
	}

    /**
     * Resolves the realm connection the same way as browseEndpoint, and returns true only when the
     * dialog returned a format name that was written into formatNameText.
     */
    private boolean browseFormat(final FTLSubscriber ftlActivityData, final Composite parent, final IProject project) {
        
    	boolean changed = false;

    	String ftlRealmServerConnection = ftlActivityData.getFtlRealmServerConnection();
        if(ftlRealmServerConnection == null)
        	return changed;
        ProcessProperty property = ModelHelper.INSTANCE.getProperty(ftlActivityData, ftlRealmServerConnection);
        if(property == null)
        	return changed;
    	FTLRealmServerConnection ftlRealmServerConnectionPO = (FTLRealmServerConnection) ModelHelper.INSTANCE.getSharedResourceConfiguration(
    			ftlActivityData, property.getDefaultValue());
		FTLRealmConnectionInfo connectionInfo = new FTLRealmConnectionInfo();
		connectionInfo.substituteProperties(ftlRealmServerConnectionPO);
		
    	String value = (new FTLActivityAlertDialog()).updateFormat(connectionInfo, parent,
                project);
    	if (value != null) {
    		formatNameText.setText(value);
    		changed = true;
    	}
    	
        return changed;
    }

	@Override
	protected Class<?> getModelClass() {
		// Ties this section to FTLSubscriber model objects.
		return FTLSubscriber.class;
	}

}
