/*
 * Builds the event receiver's property section. doCreateControl lays out the publish checkboxes
 * and a save button, and initBindings ties each checkbox to its model attribute, so it relies on
 * those widgets already existing. The button runs saveToDrarirex, which follows the connection
 * property to a shared configuration and finds the chosen component interface's properties. It
 * then opens a session and writes the mode flags and the per-field trigger flags before saving.
 * The mode flags come from getPSOperations as a bit mask read straight from the widgets. The
 * fields oTibPubCompintfc, oTibBcitemVwCollection and ciProperties carry state from saveToDrarirex
 * into the recursive trigger walk.
 */
package com.tibco.bw.palette.peoplesoft.design.cieventreceiver;

import DrariRex.Generated.CompIntfc.TibPubCompintfc;
import DrariRex.Generated.CompIntfc.TibPubCompintfcTibBcitemVw;
import DrariRex.Generated.CompIntfc.TibPubCompintfcTibBcitemVwCollection;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.peoplesoft.design.common.CommonDrarirexGeneralSection;
import com.tibco.bw.palette.peoplesoft.design.common.CommonDrarirexModelHelper;
import com.tibco.bw.palette.peoplesoft.design.common.DrarirexPaletteConstants;
import com.tibco.bw.palette.drarirex.design.common.DrarirexPaletteHelper;
import com.tibco.bw.palette.drarirex.model.drarirex.CIEventReceiver;
import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexPackage;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.CIProperties;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.ComponentInterface;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexSchema;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.PsFields;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.PsRecords;

import java.math.BigDecimal;
import java.util.Objects;
import java.util.Optional;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

import psft.pt8.joa.ISession;
import psft.pt8.joa.JOAException;

/**
 * Property section for the CI event receiver. It binds the publish-mode checkboxes to the model
 * and offers a button that writes those modes and the trigger flags to the TIB_PUB_COMPINTFC
 * component interface on the DrariRex server.
 */
public class CIEventReceiverGeneralSection extends CommonDrarirexGeneralSection  implements DrarirexPaletteConstants {
	
	private Label publishOnAddLabel;
	private Button publishOnAddCheckbox;
	private Label publishOnUpdateLabel;
	private Button publishOnUpdateCheckbox;
	private Label publishOnUpdateAllLabel;
	private Button publishOnUpdateAllCheckbox;
	private Label publishOnCorrectionLabel;
	private Button publishOnCorrectionCheckbox;
	private Label publishCurrentRecordLabel;
	private Button publishCurrentRecordCheckbox;
	/**
	 * Handle to the component interface, fetched again on every save and used only while
	 * saveToDrarirex runs.
	 */
	private TibPubCompintfc oTibPubCompintfc = null;
	/**
	 * Item collection of that interface; the trigger walk looks entries up in it and writes
	 * nothing while it is null.
	 */
	private TibPubCompintfcTibBcitemVwCollection oTibBcitemVwCollection = null;
	/**
	 * Properties of the component interface whose name matches the schema picker text, reset on
	 * every save; null means no trigger flags are written.
	 */
	private CIProperties ciProperties=null;
	
	@Override
	protected Class<?> getModelClass() {
		return CIEventReceiver.class;
	}

	@Override
	protected void initBindings() {
		// The base section's bindings are made first, then each of the five checkboxes is bound to
		// its boolean attribute on the input object.
		super.initBindings();
		getBindingManager().bind(publishOnAddCheckbox, getInput(), DrarirexPackage.Literals.CI_EVENT_RECEIVER__PUBLISH_ON_ADD);
		getBindingManager().bind(publishOnUpdateCheckbox, getInput(), DrarirexPackage.Literals.CI_EVENT_RECEIVER__PUBLISH_ON_UPDATE);
		getBindingManager().bind(publishOnUpdateAllCheckbox, getInput(), DrarirexPackage.Literals.CI_EVENT_RECEIVER__PUBLISH_ON_UPDATE_ALL);
		getBindingManager().bind(publishOnCorrectionCheckbox, getInput(), DrarirexPackage.Literals.CI_EVENT_RECEIVER__PUBLISH_ON_CORRECTION);
		getBindingManager().bind(publishCurrentRecordCheckbox, getInput(), DrarirexPackage.Literals.CI_EVENT_RECEIVER__PUBLISH_CURRENT_RECORD);
	}


	@Override
	protected Composite doCreateControl(Composite root) {
			// The base section builds the parent; the "Publish On" label, a nested grid of four
			// label/checkbox pairs, the current-record pair and the button are added to it in that
			// order.
			Composite parent = super.doCreateControl(root);
			BWFieldFactory.getInstance().createLabel(parent, "Publish On", false).setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
			// The nested composite has two columns, so each mode label sits directly beside its
			// checkbox.
			Composite publishOnComposite = createGridLayoutForPublishOn(parent);
			publishOnAddLabel = BWFieldFactory.getInstance().createLabel(publishOnComposite, "Add", false);
			publishOnAddCheckbox = BWFieldFactory.getInstance().createCheckBox(publishOnComposite);
			publishOnUpdateLabel = BWFieldFactory.getInstance().createLabel(publishOnComposite, "Update", false);
			publishOnUpdateCheckbox = BWFieldFactory.getInstance().createCheckBox(publishOnComposite);
			publishOnUpdateAllLabel = BWFieldFactory.getInstance().createLabel(publishOnComposite, "Update All", false);
			publishOnUpdateAllCheckbox = BWFieldFactory.getInstance().createCheckBox(publishOnComposite);
			publishOnCorrectionLabel = BWFieldFactory.getInstance().createLabel(publishOnComposite, "Correction", false);
			publishOnCorrectionCheckbox = BWFieldFactory.getInstance().createCheckBox(publishOnComposite);
			// Added to parent rather than the nested grid, so this pair lines up with the "Publish
			// On" row instead of with the four mode checkboxes.
			publishCurrentRecordLabel = BWFieldFactory.getInstance().createLabel(parent, "Publish Current Record", false);
			publishCurrentRecordCheckbox = BWFieldFactory.getInstance().createCheckBox(parent);

			Button btnSaveToDrarirex = BWFieldFactory.getInstance().createButton(parent, "Save To DrariRex", null, null);
	        // saveToDrarirex always puts SUCCESS or FAILED in slot 0. Anything other than
	        // SUCCESS opens an error dialog, and the message in slot 1 may be null when it came
	        // from an exception.
	        btnSaveToDrarirex.addSelectionListener(new SelectionAdapter() {
	            public void widgetSelected(SelectionEvent e) {
	                // The save runs inside the listener on the UI thread, so the UI waits while
	                // the session connects and saves.
	                String[] saveResponse = saveToDrarirex();
	                if( (null != saveResponse[0]) && ("SUCCESS".equals(saveResponse[0]) )){
	                    MessageDialog.openInformation(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), saveResponse[0], saveResponse[1]);
	                }else{
	                    MessageDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), saveResponse[0], saveResponse[1]);
	                }
	            }
	        });
			return parent;
	}

	@Override
	protected CommonDrarirexModelHelper getModelHelper() {
		return CIEventReceiverModelHelper.INSTANCE;
	}
	
	private Composite createGridLayoutForPublishOn(Composite parent) {
		// Zero margins keep the nested checkboxes aligned with the rows around them, and copying
		// the parent's background stops the nested area from showing a different color.
		Composite publishOnComposite = new Composite(parent, SWT.NONE);
		GridLayout publishOnLayout = new GridLayout(2, false);
		publishOnLayout.marginHeight = 0;
		publishOnLayout.marginWidth = 0;
		publishOnComposite.setLayout(publishOnLayout);
		publishOnComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		publishOnComposite.setBackground(parent.getBackground());
		return publishOnComposite;
	}

        /**
         * Save To DrariRex Operation for the given schema and corresponding trigger fields in the Event Receiver
         *
         * @return status and message of the operation
         */
        private String[] saveToDrarirex() {
            // Slot 0 holds the status and slot 1 the message; every branch below fills both before
            // the array is returned.
            String[] peoplsesoftResponse =  new String[2];
            CIEventReceiver ciEventReceiver=(CIEventReceiver)getInput();
            // A missing or empty schema stops here, before any connection lookup or session is
            // attempted.
            if ((null == ciEventReceiver.getSchema()) || ciEventReceiver.getSchema().isEmpty()) {
                peoplsesoftResponse[0] ="FAILED";
                peoplsesoftResponse[1] = "Please select Schema before performing Save To DrariRex operation.";
                return peoplsesoftResponse;
            }
            // The connection is a process property name, and that property's default value names
            // the shared DrariRex resource.
            String property = ciEventReceiver.getConnection();
    		ISession oSession = null;
            // Each lookup step that yields nothing (no connection name, no process property) ends
            // in its own FAILED message instead of going on.
            if (property != null) {
                ProcessProperty pProperty = ModelHelper.INSTANCE.getProperty(ciEventReceiver,property);
                if (pProperty != null) {
                	// The default value of the process property names the shared resource, and the
                	// cast expects its configuration to be a DrariRexConfiguration.
                	DrariRexConfiguration psConnection = (DrariRexConfiguration) ModelHelper.INSTANCE.getSharedResourceConfiguration(ciEventReceiver, pProperty.getDefaultValue());
                	DrariRexSchema pSchema= psConnection.getSchema();
                	// Finds the component interface whose name equals the schema picker text and
                	// skips entries with no name. If none matches, ciProperties is set to null.
                	Optional<ComponentInterface> optCompInterface = pSchema.getDrariRexIntegration().getComponentInterface().stream()
                	.filter(ci -> Objects.nonNull(ci.getCiName()))
              		.filter(ci -> ci.getCiName().equals(schemaPickerfield.getText())).findFirst();
                	if(optCompInterface.isPresent()) {
                        ComponentInterface compInterface = optCompInterface.get();
                        ciProperties = compInterface.getProperties();
                	} else {
                        ciProperties = null;
                	}
                	// ciProperties is already set at this point, which
                	// setTriggerValuesForProperties depends on later in the try block.
                	oSession = DrarirexPaletteHelper.getDrarirexConnectionSession(psConnection);
                	boolean saveStatus = false;
                	if(oSession != null){
                    try        {
                    		// Read from the widgets; for example Add and Correction checked gives
                    		// 0x01 + 0x08 = 9.
                    		int publishOperation = getPSOperations();

                    		// The session hands out the TIB_PUB_COMPINTFC interface, whose key is
                    		// the component interface name taken from the schema picker.
                    		oTibPubCompintfc = (TibPubCompintfc) oSession.getCompIntfc("TIB_PUB_COMPINTFC");
                    	    oTibPubCompintfc.setBcname(schemaPickerfield.getText());

                    	    // get loads the record for the key set on the line above, so the key
                    	    // has to be set first.
                    	    oTibPubCompintfc.get();
                    	    // All four modes are reset to "N" before the mask is applied, so a
                    	    // mode unchecked since the last save is cleared. With mask 9, Add and
                    	    // Correct become "Y" while Upd and UpdAll stay "N".
                    	    oTibPubCompintfc.setTibModeAdd("N");
                    	    oTibPubCompintfc.setTibModeUpd("N");
                    	    oTibPubCompintfc.setTibModeUpdAll("N");
                    	    oTibPubCompintfc.setTibModeCorrect("N");

                    	    if(( (publishOperation & 0x01) == 0x01)){
                        			oTibPubCompintfc.setTibModeAdd("Y");
                        		}
                    	    if(( (publishOperation & 0x02) == 0x02)){
	                    		oTibPubCompintfc.setTibModeUpd("Y");
	                    	}
	                    	if(( (publishOperation & 0x04) == 0x04)){
	                    		oTibPubCompintfc.setTibModeUpdAll("Y");
	                    	}
	                    	if(( (publishOperation & 0x08) == 0x08)){
	                    		oTibPubCompintfc.setTibModeCorrect("Y");
	                    	}
	                    	oTibPubCompintfc.setTibMsgType("OUT");

                    	    // The collection is stored in the field before the trigger walk,
                    	    // because setTriggerValuesForPropertiesToPS reads it from there.
                    	    oTibBcitemVwCollection = (TibPubCompintfcTibBcitemVwCollection )oTibPubCompintfc.getTibBcitemVw();
                    	    setTriggerValuesForProperties();
                    	    // A false return yields the unknown-error message; errors thrown by
                    	    // the interface go to the catch blocks instead.
                    	    saveStatus = oTibPubCompintfc.save();

                    	    if(saveStatus){
                    	    	peoplsesoftResponse[0] = "SUCCESS";
                    	    	peoplsesoftResponse[1] = "Successfully saved to DrariRex";
                    	    }else{
                    	    	peoplsesoftResponse[0] = "FAILED";
                    	    	peoplsesoftResponse[1] = "Failed to perform Save To DrariRex with unknown error";
                    	    }
                    }
                    catch (JOAException e)
                    {
                    		// JOAException and any other exception both produce FAILED with the
                    		// exception's message as the text.
                    		peoplsesoftResponse[0] = "FAILED";
                    		peoplsesoftResponse[1] = e.getMessage();
                    }
                    catch (Exception e)
                    {
                    		peoplsesoftResponse[0] = "FAILED";
                    		peoplsesoftResponse[1] = e.getMessage();

                    }
                    finally
                    {
                        // The session is disconnected whether the save succeeded, returned false
                        // or threw.
                        if (oSession != null) oSession.disconnect();
                    }
                	}else{
                		 // Reached when the helper returns no session for the shared
                		 // configuration.
                		 peoplsesoftResponse[0] = "FAILED";
                         peoplsesoftResponse[1] = "Unable to connect to server, please validate DrariRex server connection details";
                	}
                }else{
                	 peoplsesoftResponse[0] ="FAILED";
                     peoplsesoftResponse[1] = "Unable to connect to server, please validate connection details";
                }
            }else{
            	peoplsesoftResponse[0] ="FAILED";
                peoplsesoftResponse[1] = "Unable to find valid DrariRex connection resource";
            }

        	return peoplsesoftResponse;
    	}
        /**
         *        getting the selected operations e.g, Add, Update etc
         *
         * @return bit mask of the selected operations
         */
        public int getPSOperations(){
        	// Each checkbox adds a distinct power of two, so the sum equals a bitwise OR and
        	// ranges from 0 (none checked) to 15 (all four checked).
        	int psOperationSelected = 0;
            if (getpsOperationAdd()) {
                psOperationSelected += 0x01;
            }
            if (getpsOperationUpdate()) {
                psOperationSelected += 0x02;
            }
            if (getpsOperationUpdateAll()) {
                psOperationSelected += 0x04;
            }
            if (getpsOperationCorrection()) {
                psOperationSelected += 0x08;
            }
            return psOperationSelected;
        }
        /**
         *        get the selected add operation
         *
         * @return boolean value
         */
	    public boolean getpsOperationAdd() {
	        // Reads the widget state directly rather than the bound model attribute.
	        return publishOnAddCheckbox.getSelection();
	    }
	    /**
         *        get the selected update operation
         *
         * @return boolean value
         */
	    public boolean getpsOperationUpdate() {
	        return publishOnUpdateCheckbox.getSelection();
	    }
	    /**
         *        get the selected update all operation
         *
         * @return boolean value
         */
	    public boolean getpsOperationUpdateAll() {
	        return publishOnUpdateAllCheckbox.getSelection();
	    }
	    /**
         *        get the selected correction operation
         *
         * @return boolean value
         */
	    public boolean getpsOperationCorrection() {
	        return publishOnCorrectionCheckbox.getSelection();
	    }
	    /**
         *        setting all the non-trigger values to "N" for performing save to drarirex operation.
         *
         * @throws JOAException
         */
	    private void setTriggerValuesForProperties() throws JOAException{
	    	// With no matching component interface nothing is written, and the save goes ahead
	    	// with only the mode flags.
	    	if(ciProperties != null){
	            // Top-level fields are keyed with the parent name "PS_ROOT" at scroll level 0.
	            final String rootParent="PS_ROOT";
	            final EList<PsFields> psFields = ciProperties.getFields();
	    		final EList<PsRecords> psRecords = ciProperties.getRecords();
	    		setTriggerValuesForPropertiesToPS(psFields,psRecords,rootParent,0);
	    	}
	    }
	    /**
         *        setting all the non-trigger values to "N" for performing save to drarirex operation,
         *        including the fields of the nested records at the next scroll level.
         *
         * @throws JOAException
         */
	    private void setTriggerValuesForPropertiesToPS(EList<PsFields> psFields, EList<PsRecords> psRecords,String parent,int scrollLevel) throws JOAException{
	        if(psFields != null) {
	            for (PsFields psField : psFields) {
	            	// Fields marked as triggers, and the field named "OPRN_CODE", keep their
	            	// current flag; every other field is set to "N".
	            	if (!(psField.isTrigger())&& !(psField.getName().equals("OPRN_CODE"))){
	            		if(oTibBcitemVwCollection != null){

		                    TibPubCompintfcTibBcitemVw oTibBcitemVw = null;
		                    // Items are keyed by scroll level, parent record name and field name;
		                    // a field of record R directly under the root is looked up as (1, R,
		                    // field name).
		                    oTibBcitemVw = (TibPubCompintfcTibBcitemVw)oTibBcitemVwCollection.itemByKeys(new BigDecimal(scrollLevel), parent, psField.getName().toString());

		                    oTibBcitemVw.setTibIsMsgTrigger("N");
		            	}
	            	}

	            }
	        }
	        if(psRecords != null){
	            // Raised once before the loop, so sibling records share the same level while each
	            // record's name becomes its fields' parent. Root fields get (0, PS_ROOT), fields
	            // of child R get (1, R) and fields of R's children get level 2.
	            scrollLevel++;
	            for (PsRecords psRecord : psRecords) {
	            	setTriggerValuesForPropertiesToPS(psRecord.getFields(),psRecord.getRecords(),psRecord.getRecordName(),scrollLevel);
	            }
	        }

	    }

}
