/*
 * Builds the General properties panel for a GetFragment activity model and keeps its fields
 * consistent with one another. doCreateControl lays out labelled combo viewers, a check box,
 * integer spinners and a text box in a two-column composite, and stores them in fields.
 * initBindings then ties each widget to a model feature. Custom update strategies on the
 * input-source combo and the check box re-run updateVisibility or
 * updateVisibilityforDynamicInputSource, which switch the read-timeout, retry-count and
 * tcp-read-timeout fields on or off. The fragment-level combo's enabled state depends on the
 * cached fields fragmentcriteria and elementName and is recomputed in three places.
 * doCreateControl must run before initBindings, because the bindings and the visibility methods
 * use the widgets it creates.
 */
package com.tibco.bw.palette.bwlx.design.getfragment;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.bwlx.design.BWLXPaletteConstants;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPalettePackage;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.GetFragment;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

public class GetFragmentGeneralSection extends AbstractBWTransactionalSection
{
	
	/**
	 * Check box bound to the model's dynamicInputSource flag; the model's value is passed to
	 * updateVisibilityforDynamicInputSource each time it is set.
	 */
	private Button liveStream;
	//input source
	private CustomComboViewer inputSource;
	//output source
	private CustomComboViewer outputSource;
	//Split Criteria
	private CustomComboViewer splitCriteria;
	//FragmentCriteriaVal
	private AttributeBindingField fragmentCriteriaVal,
	                              timeout,
	                              tcpReadTimeout,
	                              liveStreamRetryCount;	
	
	/**
	 * Labels kept as fields so the visibility methods can enable or disable them together with
	 * their inputs.
	 */
	private Label label_inputSource,
			      label_timeout,
			      label_retryCount,
			      label_tcpReadTimeout,
			      label_liveStream;
	/**
	 * Fragment-level combo, enabled only when the split criteria is "# of records" and the element
	 * name is non-empty and does not start with "/".
	 */
	private CustomComboViewer fragmentlevel;
	private Label labelFragmentElementName;
	private Text txtFragmentElementName;
	//elementName
	private String elementName = "";
	/**
	 * Last split-criteria text seen by the split-criteria selection listener; it starts empty, so
	 * the fragment-level check fails until that listener has run.
	 */
	private String fragmentcriteria = "";

	@Override
	protected Class<GetFragment> getModelClass()
	{
		return GetFragment.class;
	}
	
	/**
	 * Widgets are created in pairs, a label then its input, so that each row of the two-column
	 * composite holds one label and one input.
	 */
	@Override
	protected Composite doCreateControl(Composite root)
	{
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		
		Composite parent = bwFieldFactory.createComposite(root, 2);
		
	
	    label_inputSource = BWFieldFactory.getInstance().createLabel(parent, GetFragmentModelHelper.INSTANCE.getLabelProvider().getText(
				BwlxPalettePackage.Literals.IO_SOURCE__INPUT_XML_SOURCE), true);
		//fill input source combo box
		inputSource = bwFieldFactory.createComboViewer(parent);
		// ArrayContentProvider lets the viewer take a plain array of option strings as its input.
		inputSource.setContentProvider(new ArrayContentProvider());
		inputSource.setInput(BWLXPaletteConstants.INPUT_SOURCE_OPTIONS_GETFRAGMENT);
		
		//liveStream

		label_liveStream = BWFieldFactory.getInstance().createLabel(parent, GetFragmentModelHelper.INSTANCE.getLabelProvider().getText(
				BwlxPalettePackage.Literals.GET_FRAGMENT__DYNAMIC_INPUT_SOURCE), false);
		liveStream = BWFieldFactory.getInstance().createCheckBox(parent);
	
		
		
		//timeout field
		label_timeout = BWFieldFactory.getInstance().createLabel(parent, GetFragmentModelHelper.INSTANCE.getLabelProvider().getText(
				BwlxPalettePackage.Literals.GET_FRAGMENT__READ_TIMEOUT), false);
		// The spinner is given a minimum of 1, so no read timeout below 1 can be entered, and a
		// text limit of 12 characters.
		Spinner timeoutField 	  = BWFieldFactory.getInstance().createSpinner(parent, 1, SWT.BORDER);
		timeoutField.setMinimum(1);
		timeoutField.setMaximum(Integer.MAX_VALUE);
		timeoutField.setTextLimit(12);
		// Wrapping the spinner in an AttributeBindingField typed as a primitive integer is what
		// initBindings binds to the model's readTimeout feature; the feature name becomes the
		// default property prefix.
		timeout  				  = BWFieldFactory.getInstance().createAttributeBindingField(parent, timeoutField, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, false);
		timeout.setDefaultPropertyPrefix(BwlxPalettePackage.Literals.GET_FRAGMENT__READ_TIMEOUT.getName());
		
		//retry counts
		label_retryCount = BWFieldFactory.getInstance().createLabel(parent, GetFragmentModelHelper.INSTANCE.getLabelProvider().getText(
				BwlxPalettePackage.Literals.GET_FRAGMENT__RETRY_COUNT), false);
		Spinner retryCountField  = BWFieldFactory.getInstance().createSpinner(parent, 1, SWT.BORDER);
		retryCountField.setMinimum(1);
		retryCountField.setMaximum(Integer.MAX_VALUE);
		retryCountField.setTextLimit(12);
		liveStreamRetryCount 	 = BWFieldFactory.getInstance().createAttributeBindingField(parent, retryCountField, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, false);
		liveStreamRetryCount.setDefaultPropertyPrefix(BwlxPalettePackage.Literals.GET_FRAGMENT__RETRY_COUNT.getName());
		
		//tcp read timeout field 
		label_tcpReadTimeout	= BWFieldFactory.getInstance().createLabel(parent, GetFragmentModelHelper.INSTANCE.getLabelProvider().getText(
				BwlxPalettePackage.Literals.GET_FRAGMENT__TIMEOUT), false);
		Spinner tcpReadTimeoutField = BWFieldFactory.getInstance().createSpinner(parent, 1, SWT.BORDER);
		// Unlike the other spinners, this one accepts 0, which matches the 0 that
		// GetFragmentModelHelper.createInstance stores in the model's timeout feature.
		tcpReadTimeoutField.setMinimum(0);
		tcpReadTimeoutField.setMaximum(Integer.MAX_VALUE);
		tcpReadTimeoutField.setTextLimit(12);
		tcpReadTimeout  		= BWFieldFactory.getInstance().createAttributeBindingField(parent, tcpReadTimeoutField, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, false);
		tcpReadTimeout.setDefaultPropertyPrefix(BwlxPalettePackage.Literals.GET_FRAGMENT__TIMEOUT.getName());
		
		BWFieldFactory.getInstance().createLabel(parent, GetFragmentModelHelper.INSTANCE.getLabelProvider().getText(
				BwlxPalettePackage.Literals.IO_SOURCE__OUTPUT_SOURCE), true);
		//fill outputSource combo box
		outputSource = bwFieldFactory.createComboViewer(parent);
		outputSource.setContentProvider(new ArrayContentProvider());
		outputSource.setInput(BWLXPaletteConstants.OUTPUT_SOURCE_OPTIONS);
		// Making the combo non-editable limits the choice to the listed options.
		outputSource.getControl().setEditable(false);
		
		//Split Criteria
		BWFieldFactory.getInstance().createLabel(parent, GetFragmentModelHelper.INSTANCE.getLabelProvider().getText(
				BwlxPalettePackage.Literals.FRAGMENT_CONFIGURATION__FRAGMENT_CRITERIA), true);
		splitCriteria = bwFieldFactory.createComboViewer(parent);
		splitCriteria.setContentProvider(new ArrayContentProvider());
		splitCriteria.setInput(BWLXPaletteConstants.SPLITCRITERIA_OPTIONS);
		splitCriteria.getControl().setEditable(false);
		splitCriteria.addSelectionChangedListener(new ISelectionChangedListener() {
					public void selectionChanged(SelectionChangedEvent event) {
						// The selection's string form wraps the chosen item in brackets, so
						// dropping the first and last characters turns "[# of records]" into "# of
						// records".
						String value= event.getSelection().toString();
						fragmentcriteria = value.substring(1,value.length()-1);
						if(fragmentlevel != null){
			                 // If the element name is "item", the combo is enabled; if it is
			                 // "/root/item" or empty, it is disabled, as is any other criteria.
			                 if(fragmentcriteria.equals("# of records") &&
			                		 ( ( !(elementName.isEmpty()) && !(elementName.startsWith("/")) )
			                				  )){
			                	 fragmentlevel.getControl().setEnabled(true);
			                 }else{
			                	 fragmentlevel.getControl().setEnabled(false);
		                   }
		                 }
				}
			});
	
		//FragmentCriteriaValue
		BWFieldFactory.getInstance().createLabel(parent, GetFragmentModelHelper.INSTANCE.getLabelProvider().getText(
				BwlxPalettePackage.Literals.FRAGMENT_CONFIGURATION__FRAGMENT_CRITERIA_VALUE), false);
		Spinner fragmentCriteriaValField  = BWFieldFactory.getInstance().createSpinner(parent, 1, SWT.BORDER);
		fragmentCriteriaValField.setMinimum(1);
		fragmentCriteriaValField.setMaximum(Integer.MAX_VALUE);
		fragmentCriteriaValField.setTextLimit(12);
		// The fragment criteria value also has a minimum of 1; new models start at 1024.
		fragmentCriteriaVal 	 = BWFieldFactory.getInstance().createAttributeBindingField(parent, fragmentCriteriaValField, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, false);	  
		fragmentCriteriaVal.setDefaultPropertyPrefix(BwlxPalettePackage.Literals.FRAGMENT_CONFIGURATION__FRAGMENT_CRITERIA_VALUE.getName());
		
		//Element Name(txtFragmentElementName)
		labelFragmentElementName = BWFieldFactory.getInstance().createLabel(parent, GetFragmentModelHelper.INSTANCE.getLabelProvider().getText(
				BwlxPalettePackage.Literals.FRAGMENT_CONFIGURATION__ELEMENT_NAME), false);
		txtFragmentElementName = BWFieldFactory.getInstance().createTextBox(parent);
		// elementName is refreshed on key release, after the typed character has reached the text
		// box, so the check below sees the current text.
		txtFragmentElementName.addKeyListener(new KeyListener() {
			
			@Override
			public void keyPressed(KeyEvent e) {
				
			}
			
			@Override
			public void keyReleased(KeyEvent e) {
				
				
				if(txtFragmentElementName != null){
					// Trimming means that a name made only of spaces counts as empty.
					elementName = txtFragmentElementName.getText().trim();
				}
			    
				if(fragmentlevel != null){
	                 if(fragmentcriteria.equals("# of records") &&
	                		 ( ( !(elementName.isEmpty()) && !(elementName.startsWith("/")) )
	                				  )){
	                	 fragmentlevel.getControl().setEnabled(true);
	                 }else{
	                	 fragmentlevel.getControl().setEnabled(false);
                   }
                 }
				
			}
		});
		
		
		//fragmentlevel combo box
		//(enabled only if fragmentCriteria=="# of records" and the element name is set and not a path)
		BWFieldFactory.getInstance().createLabel(parent, GetFragmentModelHelper.INSTANCE.getLabelProvider().getText(
				BwlxPalettePackage.Literals.FRAGMENT_CONFIGURATION__FRAGMENT_LEVEL), false);
		// The combo is created after both listeners that refer to it, so their null checks guard
		// against events that fire before this line.
		fragmentlevel = bwFieldFactory.createComboViewer(parent);
		fragmentlevel.setContentProvider(new ArrayContentProvider());
		fragmentlevel.setInput(BWLXPaletteConstants.FRAGMENTLEVEL_OPTIONS);
		fragmentlevel.getControl().setEditable(false);
		fragmentlevel.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
			// The combo's selection has no effect on the model here; the listener only writes
			// "Same Level" when the model's fragment level is still null.
			setDefaultFragmentlevelWhileNull();
			}
		});
        return  parent;
	}
	/**
	 * Gives the model a default fragment level; when one is already set it does nothing.
	 */
	public void setDefaultFragmentlevelWhileNull(){
		final GetFragment getFragment = (GetFragment)getInput();
	   if(getFragment.getFragmentLevel() == null){
	   // The write is wrapped in a RecordingCommand and run on the editing domain's command stack,
	   // so it happens inside a transaction and can be undone.
	   Command cmd = new RecordingCommand(getEditingDomain(), "Fragment Level") {
			@Override
			protected void doExecute()
			{
		           getFragment.setFragmentLevel("Same Level");
			}
		};
		getEditingDomain().getCommandStack().execute(cmd);
	   }
	}


	/**
	 * Called from the check box's binding strategy with the new flag value; the input source is
	 * read from the model, so the branch depends on both values.
	 */
	protected void updateVisibilityforDynamicInputSource(Boolean dynamicInputSourceCombo){
		GetFragment getFragment = (GetFragment) getInput();
		// If the input source is "file name" or "input stream" and the flag is true, the
		// live-stream controls are shown and the read timeout and retry count are enabled; in
		// every branch the tcp read timeout is enabled only for "tcp stream".
		if((getFragment.getInputXmlSource().equals("file name") || getFragment.getInputXmlSource().equals("input stream")) && dynamicInputSourceCombo){
			label_liveStream.setVisible(true);
			liveStream.setVisible(true);
			label_timeout.setEnabled(true); 
			timeout.setEnabled(true);
			timeout.getControl().setEnabled(true);
			label_retryCount.setEnabled(true);
			liveStreamRetryCount.setEnabled(true);
			liveStreamRetryCount.getControl().setEnabled(true);
			
			label_tcpReadTimeout.setEnabled(false); 
			tcpReadTimeout.setEnabled(false);
			tcpReadTimeout.getControl().setEnabled(false);
		}		
				else if ((getFragment.getInputXmlSource().equals("file name") || getFragment.getInputXmlSource().equals("input stream")) && !dynamicInputSourceCombo)
				{
				label_liveStream.setEnabled(true);
				liveStream.setEnabled(true);
				label_timeout.setEnabled(false); 
				timeout.setEnabled(false);
				timeout.getControl().setEnabled(false);
				label_retryCount.setEnabled(false);
				liveStreamRetryCount.setEnabled(false);
				liveStreamRetryCount.getControl().setEnabled(false);
				
				label_tcpReadTimeout.setEnabled(false); 
				tcpReadTimeout.setEnabled(false);
				tcpReadTimeout.getControl().setEnabled(false);
				}
				
				
				else if(getFragment.getInputXmlSource().equals("output stream"))
				{
				label_timeout.setEnabled(false); 
				timeout.setEnabled(false);
				timeout.getControl().setEnabled(false);
				label_retryCount.setEnabled(false);
				liveStreamRetryCount.setEnabled(false);
				liveStreamRetryCount.getControl().setEnabled(false);
					
				label_tcpReadTimeout.setEnabled(false); 
				tcpReadTimeout.setEnabled(false);
				tcpReadTimeout.getControl().setEnabled(false);
				
				}
				
				else if(getFragment.getInputXmlSource().equals("tcp stream"))
					{
					label_timeout.setEnabled(false); 
					timeout.setEnabled(false);
					timeout.getControl().setEnabled(false);
					label_retryCount.setEnabled(false);
					liveStreamRetryCount.setEnabled(false);
					liveStreamRetryCount.getControl().setEnabled(false);
					
					label_tcpReadTimeout.setEnabled(true); 
					tcpReadTimeout.setEnabled(true);
					tcpReadTimeout.getControl().setEnabled(true);
					
					}	
	}


	/**
	 * Binds every widget to its model feature, then sets the fragment level's first enabled state
	 * and seeds elementName from the model.
	 */
	@Override
	protected void initBindings()
	{
    	final GetFragment getFragment = (GetFragment) getInput();
		// doSet runs whenever the binding writes a value; because the same strategy is used in
		// both directions, a change made in the UI and a change coming from the model both refresh
		// the enabled states.
		UpdateValueStrategy inputUpdateStategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value)
			{
				// A null value skips the visibility update but is still passed on to super.doSet.
				if(value!=null){
				updateVisibility((String)value);
				}
				return super.doSet(observableValue, value);
			}
		};
		
		UpdateValueStrategy dynamicUpdateStategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value)
			{
				if(value!=null){
				updateVisibilityforDynamicInputSource((Boolean)value);
				}
				return super.doSet(observableValue, value);
			}
		};
		
		
		// The input source and the dynamic flag have custom strategies; the other combos pass null
		// strategies, which leaves them with the binding manager's defaults.
		getBindingManager().bindCustomViewer(inputSource, getInput(), BwlxPalettePackage.Literals.IO_SOURCE__INPUT_XML_SOURCE, inputUpdateStategy, inputUpdateStategy);
		getBindingManager().bind(liveStream, BwlxPalettePackage.Literals.GET_FRAGMENT__DYNAMIC_INPUT_SOURCE,getInput(), dynamicUpdateStategy, dynamicUpdateStategy);
		//timeout
		getBindingManager().bind(timeout, getInput(), BwlxPalettePackage.Literals.GET_FRAGMENT__READ_TIMEOUT);
		// The retry-count spinner binds to retryCount.
		getBindingManager().bind(liveStreamRetryCount, getInput(), BwlxPalettePackage.Literals.GET_FRAGMENT__RETRY_COUNT);
		// The field named tcpReadTimeout binds to the model's timeout feature, while the field
		// named timeout is bound to readTimeout.
		getBindingManager().bind(tcpReadTimeout, getInput(), BwlxPalettePackage.Literals.GET_FRAGMENT__TIMEOUT);
		getBindingManager().bindCustomViewer(outputSource, getInput(), BwlxPalettePackage.Literals.IO_SOURCE__OUTPUT_SOURCE,null, null);
		getBindingManager().bind(txtFragmentElementName, getInput(), BwlxPalettePackage.Literals.FRAGMENT_CONFIGURATION__ELEMENT_NAME);
		getBindingManager().bindCustomViewer(splitCriteria, getInput(), BwlxPalettePackage.Literals.FRAGMENT_CONFIGURATION__FRAGMENT_CRITERIA,null, null);
		getBindingManager().bind(fragmentCriteriaVal, getInput(), BwlxPalettePackage.Literals.FRAGMENT_CONFIGURATION__FRAGMENT_CRITERIA_VALUE);
		getBindingManager().bindCustomViewer(fragmentlevel, getInput(), BwlxPalettePackage.Literals.FRAGMENT_CONFIGURATION__FRAGMENT_LEVEL, null, null);

		//fragmentlevel Enable (gray out) 
		if(fragmentlevel != null){
			// The same rule as in the listeners, checked against the model; a null fragment level
			// or element name also disables the combo.
			if(getFragment.getFragmentLevel() != null && getFragment.getElementName() != null && getFragment.getFragmentCriteria().equals("# of records") ){
				 // Unlike the key listener, this check trims the name only for the empty test, so
				 // a name with a leading space before "/" passes the "/" test.
				 if(!(getFragment.getElementName().trim().isEmpty()) && !(getFragment.getElementName().startsWith("/"))){
					 fragmentlevel.getControl().setEnabled(true); 
					}else{
					 fragmentlevel.getControl().setEnabled(false); 
				 }
		    }else{
			 fragmentlevel.getControl().setEnabled(false);
		     }
		}	
		//elementName 
		if(txtFragmentElementName != null){
			// Copies the model's element name into elementName so that later split-criteria
			// changes test the stored name before any key is pressed.
			if(getFragment.getElementName() != null ){
				elementName = getFragment.getElementName();
			}
		}
		
		
	}


	/**
	 * Called from the input-source binding strategy with the selected option; options 0 and 1
	 * depend on the model's dynamic flag, and option 2 disables all three timing fields.
	 */
	protected void updateVisibility(String inputSourceCombo){
		GetFragment getFragment = (GetFragment) getInput();
		// With option 0 or 1 and the dynamic flag set, the live-stream, read-timeout and
		// retry-count controls are enabled and the tcp read timeout is disabled.
		if(( inputSourceCombo.equals(BWLXPaletteConstants.INPUT_SOURCE_OPTIONS_GETFRAGMENT[0]) ||
				inputSourceCombo.equals(BWLXPaletteConstants.INPUT_SOURCE_OPTIONS_GETFRAGMENT[1]) ) && getFragment.isDynamicInputSource() )
		{
			label_liveStream.setEnabled(true);
			liveStream.setEnabled(true);
			label_timeout.setEnabled(true); 
			timeout.setEnabled(true);
			timeout.getControl().setEnabled(true);
			label_retryCount.setEnabled(true);
			liveStreamRetryCount.setEnabled(true);
			liveStreamRetryCount.getControl().setEnabled(true);
			
			label_tcpReadTimeout.setEnabled(false); 
			tcpReadTimeout.setEnabled(false);
			tcpReadTimeout.getControl().setEnabled(false);
		}		
				else if ((inputSourceCombo.equals(BWLXPaletteConstants.INPUT_SOURCE_OPTIONS_GETFRAGMENT[0]) || inputSourceCombo.equals(BWLXPaletteConstants.INPUT_SOURCE_OPTIONS_GETFRAGMENT[1])) && !getFragment.isDynamicInputSource() )
				{
				label_liveStream.setEnabled(true);
				liveStream.setEnabled(true);
				label_timeout.setEnabled(false); 
				timeout.setEnabled(false);
				timeout.getControl().setEnabled(false);
				label_retryCount.setEnabled(false);
				liveStreamRetryCount.setEnabled(false);
				liveStreamRetryCount.getControl().setEnabled(false);
				
				label_tcpReadTimeout.setEnabled(false); 
				tcpReadTimeout.setEnabled(false);
				tcpReadTimeout.getControl().setEnabled(false);
				}
				else if(inputSourceCombo.equals(BWLXPaletteConstants.INPUT_SOURCE_OPTIONS_GETFRAGMENT[2]))
				{
				// For option 2 the live-stream check box is disabled as well.
				label_liveStream.setEnabled(false);
				liveStream.setEnabled(false);
				label_timeout.setEnabled(false); 
				timeout.setEnabled(false);
				timeout.getControl().setEnabled(false);
				label_retryCount.setEnabled(false);
				liveStreamRetryCount.setEnabled(false);
				liveStreamRetryCount.getControl().setEnabled(false);
					
				label_tcpReadTimeout.setEnabled(false); 
				tcpReadTimeout.setEnabled(false);
				tcpReadTimeout.getControl().setEnabled(false);
				
				}
				// any other source: only the tcp read timeout applies
				else 
					{
					label_liveStream.setEnabled(false); 
					liveStream.setEnabled(false);
					label_timeout.setEnabled(false); 
					timeout.setEnabled(false);
					timeout.getControl().setEnabled(false);
					label_retryCount.setEnabled(false);
					liveStreamRetryCount.setEnabled(false);
					liveStreamRetryCount.getControl().setEnabled(false);
					
					label_tcpReadTimeout.setEnabled(true); 
					tcpReadTimeout.setEnabled(true);
					tcpReadTimeout.getControl().setEnabled(true);
					
					}
	}
	
}
