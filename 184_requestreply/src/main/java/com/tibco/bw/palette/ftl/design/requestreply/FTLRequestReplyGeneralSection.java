/*
 * Builds and runs the General tab for an FTL request-reply activity. It lays out a three-column
 * grid with rows for the realm server connection property, the request and reply endpoints, and
 * the request and reply formats with their format names. initBindings ties each widget to an
 * FTLRequestReply feature, and custom strategies on the two format combos re-run the visibility
 * methods so the format-name rows follow the chosen format. Browse buttons resolve the selected
 * connection property to realm connection info, open a dialog, and write the result into the bound
 * text box. The two invalid flags and the one error label are shared by the request and reply
 * sides.
 */
package com.tibco.bw.palette.ftl.design.requestreply;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.ftl.design.FTLDesignConstants;
import com.tibco.bw.palette.ftl.design.Messages;
import com.tibco.bw.palette.ftl.design.util.FTLActivityAlertDialog;
import com.tibco.bw.palette.ftl.design.util.FTLDesignUtil;
import com.tibco.bw.palette.ftl.model.ftl.FTLRequestReply;
import com.tibco.bw.palette.ftl.model.ftl.FtlPackage;
import com.tibco.bw.sharedresource.ftl.design.sections.FTLApplicationSelectionDialog;
import com.tibco.bw.sharedresource.ftl.design.util.FTLRealmConfig;
import com.tibco.bw.sharedresource.ftl.design.util.FTLRealmConnectionInfo;
import com.tibco.bw.sharedresource.ftl.model.FTLConstants;
import com.tibco.bw.sharedresource.ftl.model.ftlsr.FTLRealmServerConnection;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * initBindings uses the widget fields assigned in doCreateControl, so it relies on the controls
 * having been created before the bindings are made.
 */
public class FTLRequestReplyGeneralSection extends AbstractBWTransactionalSection{
	/**
	 * Holds the name of a process property whose type is the realm server connection QName. Every
	 * browse and validation path looks this name up with ModelHelper.getProperty and uses the
	 * property's default value to find the shared resource.
	 */
	private PropertyField ftlRealmServerConnectionField;
	private CustomComboViewer requestFormatViewer;
	private org.eclipse.swt.widgets.Label requestFormatNameLabel;
    private org.eclipse.swt.widgets.Text requestFormatNameText;
    private AttributeBindingField requestFormatNameField;
    private org.eclipse.swt.widgets.Button requestFormatNameButton;
    private FTLApplicationSelectionDialog applicationSelectionDialog;
    private org.eclipse.swt.widgets.Label errorLabel;
    /**
     * Set by the request format-name modify listener: reset to false, then set to true when the
     * typed text equals a format name reported by the realm. Both visibility methods read it, so
     * it can show the error label from either side.
     */
    private boolean requestFormatNameInvalid = false;
    /**
     * Reply counterpart of requestFormatNameInvalid, set by the reply format-name listener and
     * likewise read by both visibility methods.
     */
    private boolean replyFormatNameInvalid = false;
    private org.eclipse.swt.widgets.Text endpointText;
    private AttributeBindingField endpointField;
    private org.eclipse.swt.widgets.Button endpointButton;
    /**
     * Passed to selectEndpoint to choose which endpoint text box receives the picked URI; it is
     * compared with equals, not by identity.
     */
    private final static String REQUEST_TYPE = "REQUEST";
    private CustomComboViewer replyFormatViewer;
    private org.eclipse.swt.widgets.Label replyFormatNameLabel;
    private org.eclipse.swt.widgets.Text replyFormatNameText;
    private AttributeBindingField replyFormatNameField;
    private org.eclipse.swt.widgets.Button replyFormatNameButton;
    private org.eclipse.swt.widgets.Text replyEndpointText;
    private AttributeBindingField replyEndpointField;
    private org.eclipse.swt.widgets.Button replyEndpointButton;
    private final static String REPLY_TYPE = "REPLY";
    
	/**
	 * Maps required input model attributes with UI fields
	 */
	@Override
	protected void initBindings() {
		// The connection field holds a property name, and the factory's property strategy handles
		// target-to-model updates; no strategy is given for the other direction.
		getBindingManager().bind(ftlRealmServerConnectionField, FtlPackage.Literals.FTL_REQUEST_REPLY__FTL_REALM_SERVER_CONNECTION, getInput(),BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),null);
		getBindingManager().bind(endpointField, getInput(), FtlPackage.Literals.FTL_REQUEST_REPLY__ENDPOINT);
        getBindingManager().bind(replyEndpointField, getInput(), FtlPackage.Literals.FTL_REQUEST_REPLY__REPLY_ENDPOINT);
		
    	// Each doSet first refreshes the request format-name row with the value being written and
    	// then delegates, so visibility follows the format whichever binding direction performs
    	// the set.
    	UpdateValueStrategy requestFormatModelStrategy = new UpdateValueStrategy(){

    		@Override
    		protected IStatus doSet(IObservableValue value, Object newObj) {
    			updateRequestFormatNameVisibility((String)newObj);
    	        return super.doSet(value, newObj);
    		}
    		
    	};
    	
    	UpdateValueStrategy requestFormatTargetStrategy = new UpdateValueStrategy(){

    		@Override
    		protected IStatus doSet(IObservableValue value, Object newObj) {
    			updateRequestFormatNameVisibility((String)newObj);
    	        return super.doSet(value, newObj);
    		}
    		
    	};
    	// Binds the combo selection to the request format attribute through both custom
    	// strategies; the format-name field is bound separately as a plain string attribute.
    	getBindingManager().bindCustomViewer(requestFormatViewer, getInput(), FtlPackage.Literals.FTL_REQUEST_REPLY__REQUEST_FORMAT, requestFormatTargetStrategy, requestFormatModelStrategy);
        getBindingManager().bind(requestFormatNameField, getInput(), FtlPackage.Literals.FTL_REQUEST_REPLY__REQUEST_FORMAT_NAME);
        
        //Reply 
        
        UpdateValueStrategy replyFormatModelStrategy = new UpdateValueStrategy(){

    		@Override
    		protected IStatus doSet(IObservableValue value, Object newObj) {
    			updateReplyFormatNameVisibility((String)newObj);
    	        return super.doSet(value, newObj);
    		}
    		
    	};
    	
    	UpdateValueStrategy replyFormatTargetStrategy = new UpdateValueStrategy(){

    		@Override
    		protected IStatus doSet(IObservableValue value, Object newObj) {
    			updateReplyFormatNameVisibility((String)newObj);
    	        return super.doSet(value, newObj);
    		}
    		
    	};
    	getBindingManager().bindCustomViewer(replyFormatViewer, getInput(), FtlPackage.Literals.FTL_REQUEST_REPLY__REPLY_FORMAT, replyFormatTargetStrategy, replyFormatModelStrategy);
        getBindingManager().bind(replyFormatNameField, getInput(), FtlPackage.Literals.FTL_REQUEST_REPLY__REPLY_FORMAT_NAME);
        
	}
	
    /**
     * Generates the UI for General Tab
     */
    protected Composite doCreateControl(final Composite parent)
	{
    	
    	BWFieldFactory factory = BWFieldFactory.getInstance();
		// Each row has three columns: a label, an input, and either a browse button or a filler
		// label that keeps the grid aligned.
		Composite rootComp = BWFieldFactory.getInstance().createComposite(parent, 3);  
		final ILabelProvider labelProvider = FTLRequestReplyModelHelper.INSTANCE.getLabelProvider();
		
		factory.createLabel(rootComp, labelProvider.getText(FtlPackage.Literals.FTL_REQUEST_REPLY__FTL_REALM_SERVER_CONNECTION), true); 
		// Lets the user pick a process property whose type is the realm server connection QName;
		// the handlers later resolve the stored name through ModelHelper.
		ftlRealmServerConnectionField = factory.createPropertyField(rootComp, "Property", FTLConstants.FTLREALMSERVERCONNECTION_QNAME);
		//Fill 1 coloumn
		new Label(rootComp, SWT.NONE);
	
    	factory.createLabel(rootComp, labelProvider.getText(FtlPackage.Literals.FTL_REQUEST_REPLY__ENDPOINT), true);
    	endpointText = factory.createTextBox(rootComp);
    	endpointField = factory.createAttributeBindingField(rootComp, endpointText, PropertyTypeQnameConstants.STRING_PRIMITIVE, false);
        
        endpointButton= factory.createButton(rootComp, Messages.FTL_Browse_label, Messages.FTL_Browse_label,null);
    	// Ignores clicks when the input is missing or not an FTLRequestReply; otherwise
    	// selectEndpoint may fill the request endpoint box.
    	endpointButton.addSelectionListener
		(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent event)
			{
				EObject _input = getInput();
				if (_input != null && _input instanceof FTLRequestReply)
				{
					FTLRequestReply _ftlRequestReply = (FTLRequestReply) _input;
					selectEndpoint(_ftlRequestReply, parent, REQUEST_TYPE);
				}
			}
		});
    	
    	factory.createLabel(rootComp, labelProvider.getText(FtlPackage.Literals.FTL_REQUEST_REPLY__REPLY_ENDPOINT), true);
    	replyEndpointText = factory.createTextBox(rootComp);
    	replyEndpointField = factory.createAttributeBindingField(rootComp, replyEndpointText, PropertyTypeQnameConstants.STRING_PRIMITIVE, false);
        
        replyEndpointButton= factory.createButton(rootComp, Messages.FTL_Browse_label, Messages.FTL_Browse_label,null);
    	// Same as the request endpoint handler, but passes REPLY_TYPE so the result lands in
    	// replyEndpointText.
    	replyEndpointButton.addSelectionListener
		(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent event)
			{
				EObject _input = getInput();
				if (_input != null && _input instanceof FTLRequestReply)
				{
					FTLRequestReply _ftlRequestReply = (FTLRequestReply) _input;
					selectEndpoint(_ftlRequestReply, parent, REPLY_TYPE);
				}
			}
		});
    	
    	
    	factory.createLabel(rootComp, labelProvider.getText(FtlPackage.Literals.FTL_REQUEST_REPLY__REQUEST_FORMAT), false);
        requestFormatViewer = factory.createComboViewer(rootComp);
        requestFormatViewer.setContentProvider(new ArrayContentProvider());
        // The request combo lists REQUEST_FORMATS, while the reply combo lists FORMATS. The label
        // provider shows each stored key's display value from FTLDesignConstants, so the model
        // keeps the key and not the shown text.
        requestFormatViewer.setInput(FTLDesignConstants.REQUEST_FORMATS);
        requestFormatViewer.setLabelProvider(new LabelProvider() {
                public String getText(Object element) {
                	return FTLDesignConstants.INSTANCE.getDisplayValue((String)element);
                }
            });
        //Fill 1 coloumn
		new Label(rootComp, SWT.NONE);
        requestFormatNameLabel = factory.createLabel(rootComp, labelProvider.getText(FtlPackage.Literals.FTL_REQUEST_REPLY__REQUEST_FORMAT_NAME), false);
        requestFormatNameText = factory.createTextBox(rootComp);
        
        // Runs on every edit of the request format name, but checks only when the model's request
        // format is "custom". It resolves the connection property to its shared resource and asks
        // the realm for its format names. For example, names {"A","B"} with text "B" set the flag
        // to true, and the visibility update then shows the error label; text "C" leaves the flag
        // false.
        requestFormatNameText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent event) {
            	final String requestFormatNameValue = requestFormatNameText.getText();
        		final EObject input = getInput();
        		if (input != null && input instanceof FTLRequestReply)
        		{
        			final FTLRequestReply frr = (FTLRequestReply) input;
        			final String requestFormat = frr.getRequestFormat();
                    if ("custom".equals(requestFormat))
                    {
                    	final String ftlRealmServerConnection = frr.getFtlRealmServerConnection();
                    	if (ftlRealmServerConnection != null)
                    	{
                    		// The property's default value names the shared resource, whose
                    		// configuration is cast to FTLRealmServerConnection.
                    		final ProcessProperty property = ModelHelper.INSTANCE.getProperty(frr, ftlRealmServerConnection);
                    		if (property != null)
                    		{
                    			final FTLRealmServerConnection realmServerConfig = 
                    					(FTLRealmServerConnection)ModelHelper.INSTANCE.getSharedResourceConfiguration(frr, property.getDefaultValue());
                    			FTLRealmConnectionInfo info =  new FTLRealmConnectionInfo();
                    			// A fresh connection info is filled from that configuration before
                    			// the realm is queried.
                    			info.substituteProperties(realmServerConfig);
                    			final String[] formatNames = FTLRealmConfig.INSTANCE.getFormats(info).getFormatNames();
                    			// Reset before the scan so that a match from earlier text does not
                    			// survive an edit.
                    			requestFormatNameInvalid = false;
                    			for (int ii = 0; ii < formatNames.length; ii++)
                    			{
	                       			if (requestFormatNameValue.equals(formatNames[ii]) == true)
	                    			{
	                    				requestFormatNameInvalid = true;
	                    				updateRequestFormatNameVisibility(requestFormat);
	                    			}
                    			}
                				// Runs whether or not a name matched, so a cleared flag also hides
                				// the error label again; the call inside the loop adds one more
                				// refresh per match.
                				updateRequestFormatNameVisibility(requestFormat);
                    		}
                    	}
                    }
        		}
            }
        });
        // Binds the request format-name text box to the model as a string attribute.
        requestFormatNameField = factory.createAttributeBindingField(rootComp, requestFormatNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE, false);
        requestFormatNameButton = factory.createButton(rootComp, Messages.FTL_Browse_label, Messages.FTL_Browse_label,null);
        // When selectRequestFormat returns true, a command computes a hash of the chosen format's
        // JSON from the realm and stores it as the request format hash value. The working copy is
        // then saved.
        requestFormatNameButton.addSelectionListener
        (new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent event)
            {
                final EObject input = getInput();
                if (input != null && input instanceof FTLRequestReply)
                {
                    final FTLRequestReply frr = (FTLRequestReply) input;
                	if (selectRequestFormat(frr, parent) == true)
                	{
                        // Running the write as a RecordingCommand on the section's editing domain
                        // keeps the model change inside a transaction on that domain.
                        final RecordingCommand command = new RecordingCommand(getEditingDomain())
                        {

                            @Override
                            protected void doExecute()
                            {
                                final FTLRequestReply input = (FTLRequestReply) getInput();
                    			String encodedFormat = null;
                            	final String ftlRealmServerConnection = input.getFtlRealmServerConnection();
                            	if (ftlRealmServerConnection != null)
                            	{
                            		final ProcessProperty property = ModelHelper.INSTANCE.getProperty(input, ftlRealmServerConnection);
                            		if (property != null)
                            		{
                            			final FTLRealmServerConnection realmServerConfig = 
                            					(FTLRealmServerConnection)ModelHelper.INSTANCE.getSharedResourceConfiguration(input, property.getDefaultValue());
                            			FTLRealmConnectionInfo info =  new FTLRealmConnectionInfo();
                            			info.substituteProperties(realmServerConfig);
                            			
                            			
                            			// The name is read back from the model, not from the text
                            			// box. If it is null, or the connection or its property
                            			// does not resolve, encodedFormat stays null.
                            			final String formatName = input.getRequestFormatName();
                            			if (formatName != null)
                            			{
                            			// getHashValue is applied to the JSON that FTLRealmConfig
                            			// returns for this format name on the resolved realm.
                            			encodedFormat = FTLDesignUtil.getHashValue(FTLRealmConfig.INSTANCE.getJsonFormat(info, formatName));
                            			}
                            		}
                            	}
                            	// A null hash leaves any previously stored request format hash
                            	// unchanged.
                            	if (encodedFormat != null)
                            	{
    				                input.setRequestFormatHashValue(encodedFormat);
                            	}
                            }
                        };
                        execute(command);
                        // Any failure while saving, unchecked errors included, is shown in an
                        // error dialog titled Save. String.valueOf turns a null message into the
                        // text "null" instead of throwing.
                        try{getWorkingCopy().save();}catch(Throwable t){MessageDialog.openError(parent.getShell(), "Save", String.valueOf(t.getMessage()));}
                	}
                }
            }
        });
        
        factory.createLabel(rootComp, labelProvider.getText(FtlPackage.Literals.FTL_REQUEST_REPLY__REPLY_FORMAT), false);
        replyFormatViewer = factory.createComboViewer(rootComp);
        replyFormatViewer.setContentProvider(new ArrayContentProvider());
        // Unlike the request combo, the reply combo takes its choices from FORMATS.
        replyFormatViewer.setInput(FTLDesignConstants.FORMATS);
        replyFormatViewer.setLabelProvider(new LabelProvider() {
                public String getText(Object element) {
                	return FTLDesignConstants.INSTANCE.getDisplayValue((String)element);
                }
            });
        //Fill 1 coloumn
		new Label(rootComp, SWT.NONE);
        replyFormatNameLabel = factory.createLabel(rootComp, labelProvider.getText(FtlPackage.Literals.FTL_REQUEST_REPLY__REPLY_FORMAT_NAME), false);
        replyFormatNameText = factory.createTextBox(rootComp);
        replyFormatNameField = factory.createAttributeBindingField(rootComp, replyFormatNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE, false);
        // Same custom-format check as the request listener, but applied to the reply format, the
        // reply text and replyFormatNameInvalid. Here the listener is added after the binding
        // field is created.
        replyFormatNameText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent event) {
            	final String replyFormatNameValue = replyFormatNameText.getText();
        		final EObject input = getInput();
        		if (input != null && input instanceof FTLRequestReply)
        		{
        			final FTLRequestReply frr = (FTLRequestReply) input;
        			final String replyFormat = frr.getReplyFormat();
                    if ("custom".equals(replyFormat))
                    {
                    	final String ftlRealmServerConnection = frr.getFtlRealmServerConnection();
                    	if (ftlRealmServerConnection != null)
                    	{
                    		final ProcessProperty property = ModelHelper.INSTANCE.getProperty(frr, ftlRealmServerConnection);
                    		if (property != null)
                    		{
                    			final FTLRealmServerConnection realmServerConfig = 
                    					(FTLRealmServerConnection)ModelHelper.INSTANCE.getSharedResourceConfiguration(frr, property.getDefaultValue());
                    			FTLRealmConnectionInfo info =  new FTLRealmConnectionInfo();
                    			info.substituteProperties(realmServerConfig);
                    			final String[] formatNames = FTLRealmConfig.INSTANCE.getFormats(info).getFormatNames();
                    			replyFormatNameInvalid = false;

                    			for (int ii = 0; ii < formatNames.length; ii++)
                    			{
	                       			if (replyFormatNameValue.equals(formatNames[ii]) == true)
	                    			{
	                    				replyFormatNameInvalid = true;
	                    				updateReplyFormatNameVisibility(replyFormat);
	                    			}
                    			}
                    			updateReplyFormatNameVisibility(replyFormat);
                    		}
                    	}
                    }
        		}
            }
        });
        replyFormatNameButton = factory.createButton(rootComp, Messages.FTL_Browse_label, Messages.FTL_Browse_label,null);
        // Reply counterpart of the request format browse handler: it stores the reply format hash
        // and saves the working copy when selectReplyFormat returns true.
        replyFormatNameButton.addSelectionListener
        (new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent event)
            {
                final EObject input = getInput();
                if (input != null && input instanceof FTLRequestReply)
                {
                    final FTLRequestReply frr = (FTLRequestReply) input;
                	if (selectReplyFormat(frr, parent) == true)
                	{
                        final RecordingCommand command = new RecordingCommand(getEditingDomain())
                        {

                            @Override
                            protected void doExecute()
                            {
                                final FTLRequestReply input = (FTLRequestReply) getInput();
    				            String encodedFormat = null;
                            	final String ftlRealmServerConnection = input.getFtlRealmServerConnection();
                            	if (ftlRealmServerConnection != null)
                            	{
                            		final ProcessProperty property = ModelHelper.INSTANCE.getProperty(input, ftlRealmServerConnection);
                            		if (property != null)
                            		{
                            			final FTLRealmServerConnection realmServerConfig = 
                            					(FTLRealmServerConnection)ModelHelper.INSTANCE.getSharedResourceConfiguration(input, property.getDefaultValue());
                            			FTLRealmConnectionInfo info =  new FTLRealmConnectionInfo();
                            			info.substituteProperties(realmServerConfig);
                            			// The reply format name is read from the model; if it is
                            			// null, no hash is computed and the stored reply hash is
                            			// left unchanged.
                            			final String formatName = input.getReplyFormatName();
                            			if (formatName != null)
                            			{
                            				encodedFormat = FTLDesignUtil.getHashValue(FTLRealmConfig.INSTANCE.getJsonFormat(info, formatName));
                            			}
                            		}
                            	}
                            	if (encodedFormat != null)
                            	{
    				                input.setReplyFormatHashValue(encodedFormat);
                            	}

                            }
                        };
                        execute(command);
                        // Save failures are reported the same way as on the request side, in an
                        // error dialog titled Save.
                        try{getWorkingCopy().save();}catch(Throwable t){MessageDialog.openError(parent.getShell(), "Save", String.valueOf(t.getMessage()));}
                	}

                }
            }
        });
        // The filler labels before and after place the error label in the middle column of its own
        // row.
        new Label(rootComp, SWT.NONE);
        errorLabel = factory.createLabel(rootComp, labelProvider.getText(Messages.FTL_DisplayErrorMessage_label), 700, false);
        errorLabel.setText(labelProvider.getText(Messages.FTL_DisplayErrorMessage_label));
        final Color red = errorLabel.getDisplay().getSystemColor(SWT.COLOR_RED);
        errorLabel.setForeground(red);
        // Stays hidden until a visibility method sees a "custom" format while either invalid flag
        // is true.
        errorLabel.setVisible(false);
		new Label(rootComp, SWT.NONE);
			
		return parent;
	}	
  
    /**
     * Does nothing when no connection property is set or the named property cannot be found.
     * Otherwise it builds connection info from the shared resource named by the property's default
     * value and lets FTLActivityAlertDialog return an endpoint URI. A null result leaves both
     * boxes untouched, and an endpointType other than the two constants is ignored.
     */
    private void selectEndpoint(final FTLRequestReply frr, final Composite parent, String endpointType)
	{
    	final String ftlRealmServerConnection = frr.getFtlRealmServerConnection();
    	if (ftlRealmServerConnection != null)
    	{
    		final ProcessProperty property = ModelHelper.INSTANCE.getProperty(frr, ftlRealmServerConnection);
    		if (property != null)
    		{
    			final FTLRealmServerConnection realmServerConfig = 
    					(FTLRealmServerConnection)ModelHelper.INSTANCE.getSharedResourceConfiguration(frr, property.getDefaultValue());
    			FTLRealmConnectionInfo info =  new FTLRealmConnectionInfo();
    			info.substituteProperties(realmServerConfig);
    			final FTLActivityAlertDialog alertDialog = new FTLActivityAlertDialog();
    			// Writing the URI into the text box, rather than into the model directly, routes
    			// it through the attribute binding field built on that box.
    			String epURI = alertDialog.updateEndpoint(info, parent);
    			if(epURI!=null){
    				if(endpointType.equals(REQUEST_TYPE)){
    					endpointText.setText(epURI);
    				}else if(endpointType.equals(REPLY_TYPE)){
    					replyEndpointText.setText(epURI);
    				}
    			}
    		}
    	}	
	}

	/**
	 * Derives three visibility states from the format key. For example, "predefined" shows the
	 * name label, field and browse button and hides the error; "custom" shows the label and field,
	 * hides the button, and shows the error only if either flag is true. Null or any other value
	 * hides all four. Because the error label is shared, the most recent visibility call decides
	 * whether it is shown.
	 */
	protected void updateRequestFormatNameVisibility(final String requestFormat) {
		boolean nameVisible = false;
		boolean buttonVisible = false;
		boolean errorVisible = false;
		if (requestFormat != null) {
			if (requestFormat.equals("predefined")) {
				nameVisible = true;
				buttonVisible = true;
			}
			if (requestFormat.equals("custom")) {
				if (requestFormatNameInvalid || replyFormatNameInvalid)
					errorVisible = true;
				nameVisible = true;
				buttonVisible = false;
			}
		}
		requestFormatNameLabel.setVisible(nameVisible);
		requestFormatNameField.setVisible(nameVisible);
		requestFormatNameButton.setVisible(buttonVisible);
		errorLabel.setVisible(errorVisible);
		
	}
	
    /**
     * Returns true only when the dialog yields a format name, which it first writes into the
     * request name box. It returns false without opening any dialog when the connection name or
     * its property is missing, and also when the dialog returns null.
     */
    private boolean selectRequestFormat(final FTLRequestReply frr, final Composite parent)
    {
    	boolean updated = false;
    	final String ftlRealmServerConnection = frr.getFtlRealmServerConnection();
    	if (ftlRealmServerConnection != null)
    	{
    		final ProcessProperty property = ModelHelper.INSTANCE.getProperty(frr, ftlRealmServerConnection);
    		if (property != null)
    		{
    			final FTLRealmServerConnection realmServerConfig = 
    					(FTLRealmServerConnection)ModelHelper.INSTANCE.getSharedResourceConfiguration(frr, property.getDefaultValue());
    			FTLRealmConnectionInfo info =  new FTLRealmConnectionInfo();
    			info.substituteProperties(realmServerConfig);
    			final FTLActivityAlertDialog alertDialog = new FTLActivityAlertDialog();
    			final String formatName = alertDialog.updateFormat(info, parent);
    			if (formatName != null)
    			{
    				requestFormatNameText.setText(formatName);
    				updated = true;
    			}
    		}
    	}
    	return updated;
    }
	
	/**
	 * Applies the same rules as the request method to the reply name row. It also hides the shared
	 * error label for a "predefined" reply format, whatever either flag holds.
	 */
	protected void updateReplyFormatNameVisibility(final String replyFormat) {
		boolean nameVisible = false;
		boolean buttonVisible = false;
		boolean errorVisible = false;
		if (replyFormat != null) {
			if (replyFormat.equals("predefined")) {
				nameVisible = true;
				buttonVisible = true;
			}
			if (replyFormat.equals("custom")) {
				if (requestFormatNameInvalid || replyFormatNameInvalid)
					errorVisible = true;
				nameVisible = true;
				buttonVisible = false;
			}
		}
		replyFormatNameLabel.setVisible(nameVisible);
		replyFormatNameField.setVisible(nameVisible);
		replyFormatNameButton.setVisible(buttonVisible);
		errorLabel.setVisible(errorVisible);
	}
	
    /**
     * Reply counterpart of selectRequestFormat: it writes the chosen name into replyFormatNameText
     * and returns true only when the dialog returned a name.
     */
    private boolean selectReplyFormat(final FTLRequestReply frr, final Composite parent)
    {
    	boolean updated = false;
    	final String ftlRealmServerConnection = frr.getFtlRealmServerConnection();
    	if (ftlRealmServerConnection != null)
    	{
    		final ProcessProperty property = ModelHelper.INSTANCE.getProperty(frr, ftlRealmServerConnection);
    		if (property != null)
    		{
    			final FTLRealmServerConnection realmServerConfig = 
    					(FTLRealmServerConnection)ModelHelper.INSTANCE.getSharedResourceConfiguration(frr, property.getDefaultValue());
    			FTLRealmConnectionInfo info =  new FTLRealmConnectionInfo();
    			info.substituteProperties(realmServerConfig);
    			final FTLActivityAlertDialog alertDialog = new FTLActivityAlertDialog();
    			final String formatName = alertDialog.updateFormat(info, parent);
    			if (formatName != null)
    			{
    				replyFormatNameText.setText(formatName);
    				updated = true;
    			}
    		}
    	}
    	return updated;
    }
    
	/**
	 * Tells the base section which model type this tab edits; the command bodies cast getInput()
	 * to FTLRequestReply without an instanceof check.
	 */
	@Override
	protected Class<?> getModelClass() {
		return FTLRequestReply.class;  
	}

}
