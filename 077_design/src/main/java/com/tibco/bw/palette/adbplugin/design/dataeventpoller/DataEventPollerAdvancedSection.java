/*
 * Builds a property section for the data event poller activity. It has four collapsible form
 * sections (operation, load balancing, republish and schema mapping), each a two-column grid of
 * labels and input widgets, and every widget is wrapped in an AttributeBindingField. initBindings
 * then ties each wrapper to its feature on the DataEventPoller input through the binding manager.
 * Expanding or collapsing a section schedules a resize of the property sheet's scrolled area. When
 * the mutex name box loses focus while empty, setMutexName fills it with a name derived from the
 * connection resource's matching event poller.
 */
package com.tibco.bw.palette.adbplugin.design.dataeventpoller;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.adbplugin.design.Messages;
import com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPluginPackage;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.events.ExpansionEvent;
import org.eclipse.ui.forms.events.IExpansionListener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class DataEventPollerAdvancedSection extends AbstractBWTransactionalSection
{
	/**
	 * Root composite that doCreateControl builds and returns; refreshScrollbar reads its Display,
	 * and disposing it also disposes the form toolkit.
	 */
	private Composite comp;
	
	/**
	 * Enables or disables every form section when the controls are built; it starts false and,
	 * being private, is read only in doCreateControl.
	 */
	private boolean isReadOnly = false;
	
	/**
	 * Client composites of the four sections, each a two-column grid of label and input rows.
	 */
	private Composite operationOptionsSecitonComposite;
	
	private Composite loadBalancingSecitonComposite;
	
	private Composite republishDataOptionSecitonComposite;
	
	private Composite schemaMappingOptionsSecitonComposite;
	
	/**
	 * Each input widget has a matching AttributeBindingField wrapper; initBindings attaches the
	 * wrapper, not the raw widget, to the model feature.
	 */
	private AttributeBindingField recordPerEvent;
	
	private AttributeBindingField pollingInterval;
	
	private AttributeBindingField pollingBatchSize;
	
	/**
	 * Raw spinners are kept so their range can be set to 1 through Integer.MAX_VALUE before they
	 * are wrapped.
	 */
	private Spinner recordPerEventSpinner;
	
	private Spinner pollingIntervalSpinner;
	
	private Spinner pollingBatchSizeSpinner;
	
	private Button republishFRecordsCheckBox;
	
	private Button republishSRecordsCheckBox;
	
	private Button republishPRecordsCheckBox;
	
	private Button loadBalancingCheckBox;
	
	private AttributeBindingField loadBalancingCheckBoxField;
	
	private AttributeBindingField republishFRecordsCheckBoxField;
	
	private AttributeBindingField republishSRecordsCheckBoxField;
	
	private AttributeBindingField republishPRecordsCheckBoxField;
	
	/**
	 * Kept so the focus listener and setMutexName can read and refill the box's text.
	 */
	private Text mutexName;
	
	private AttributeBindingField mutexNameField;
	
	private Button readCommitCheckBox;
	
	private AttributeBindingField readCommitCheckBoxField;
	
	private Text designtimeOtherSchemaName;
	
	private AttributeBindingField designtimeOtherSchemaNameField;
	
	private Text runtimeOtherSchemaName;
	
	private AttributeBindingField runtimeOtherSchemaNameField;
	
	private Text hintName;
	
	private AttributeBindingField hintNameField;
	
	private Button useNilAttributeCheckBox;
	
	private AttributeBindingField useNilAttributeCheckBoxField;

	/**
	 * Attaches each of the thirteen binding fields to its feature on the DataEventPoller input
	 * through one binding manager. It relies on doCreateControl having already assigned every
	 * field used here. Integer features go to spinners, boolean features to check boxes and string
	 * features to text boxes.
	 */
	@Override
	protected void initBindings()
	{
		
		final BWBindingManager bm = getBindingManager();

		bm.bind(recordPerEvent, this.getInput(), ADBPluginPackage.Literals.DATA_EVENT_POLLER__RECORD_PER_EVENT);
		
		bm.bind(pollingInterval, this.getInput(), ADBPluginPackage.Literals.DATA_EVENT_POLLER__POLLING_INTERVAL);
		
		bm.bind(pollingBatchSize, this.getInput(), ADBPluginPackage.Literals.DATA_EVENT_POLLER__POLLING_BATCH_SIZE);
		
		bm.bind(loadBalancingCheckBoxField, this.getInput(), ADBPluginPackage.Literals.DATA_EVENT_POLLER__LOAD_BALANCING);
		
		bm.bind(mutexNameField, this.getInput(), ADBPluginPackage.Literals.DATA_EVENT_POLLER__LOAD_MUTEX_NAME);
		
		bm.bind(readCommitCheckBoxField, this.getInput(), ADBPluginPackage.Literals.DATA_EVENT_POLLER__READ_COMMIT);
		
		bm.bind(republishFRecordsCheckBoxField, this.getInput(), ADBPluginPackage.Literals.DATA_EVENT_POLLER__REPUBLISH_FRECORD);
		
		bm.bind(republishSRecordsCheckBoxField, this.getInput(), ADBPluginPackage.Literals.DATA_EVENT_POLLER__REPUBLISH_SRECORD);
		
		bm.bind(republishPRecordsCheckBoxField, this.getInput(), ADBPluginPackage.Literals.DATA_EVENT_POLLER__REPUBLISH_PRECORD);
		
		bm.bind(designtimeOtherSchemaNameField, this.getInput(), ADBPluginPackage.Literals.DATA_EVENT_POLLER__DESIGNTIME_OTHER_SCHEMA);
		
		bm.bind(runtimeOtherSchemaNameField, this.getInput(), ADBPluginPackage.Literals.DATA_EVENT_POLLER__RUNTIME_OTHER_SCHEMA);
		
		bm.bind(hintNameField, this.getInput(), ADBPluginPackage.Literals.DATA_EVENT_POLLER__HINT);
		
		bm.bind(useNilAttributeCheckBoxField, this.getInput(), ADBPluginPackage.Literals.DATA_EVENT_POLLER__USE_NIL_ATTRIBUTE);
	}

	/**
	 * Builds the control tree: a root composite with four twistie sections stacked in it. Because
	 * GridLayout places children in creation order, the order of the create calls below sets each
	 * row's layout. All sections start expanded and share one expansion listener.
	 */
	@Override
	protected Composite doCreateControl(Composite root)
	{
		// Shared by all four sections; only the finished state change is acted on, so the resize
		// sees each section's new size.
		IExpansionListener expansionListener = new IExpansionListener()
		{

			@Override
			public void expansionStateChanging(ExpansionEvent e)
			{
			}

			@Override
			public void expansionStateChanged(ExpansionEvent e)
			{
				refreshScrollbar();

			}
		};
		comp = BWFieldFactory.getInstance().createComposite(root, 1);
		// The toolkit uses comp's Display and is disposed in comp's dispose listener, so its
		// resources last exactly as long as the control tree.
		final FormToolkit formToolkit = new FormToolkit(comp.getDisplay());
		comp.addDisposeListener(new DisposeListener()
		{
			@Override
			public void widgetDisposed(DisposeEvent e)
			{
				formToolkit.dispose();
			}
		});
			
		// Title bar plus twistie makes the section collapsible; it fills its cell horizontally,
		// and setClient below makes collapsing hide the whole grid.
		Section operationOptionSection = formToolkit.createSection(comp, Section.TITLE_BAR | Section.TWISTIE);
		operationOptionSection.setEnabled(!isReadOnly);
		GridData operationOptionSectionGridData = new GridData(SWT.FILL, SWT.CENTER, true, true, 1, 1);
		operationOptionSection.setLayoutData(operationOptionSectionGridData);
		formToolkit.paintBordersFor(operationOptionSection);
		operationOptionSection.setText("Operation Options");
		operationOptionSection.addExpansionListener(expansionListener);

		// The client is created as a child of the section, as setClient requires; adapt and
		// paintBordersFor give it the toolkit's form look.
		operationOptionsSecitonComposite = new Composite(operationOptionSection, SWT.NONE);
		formToolkit.adapt(operationOptionsSecitonComposite);
		formToolkit.paintBordersFor(operationOptionsSecitonComposite);
		operationOptionSection.setClient(operationOptionsSecitonComposite);
		operationOptionsSecitonComposite.setLayout(new GridLayout(2, false));
		
		// Spinner first, then its label, then the binding field; the range of 1 to
		// Integer.MAX_VALUE keeps zero and negative counts out of the widget.
		recordPerEventSpinner = BWFieldFactory.getInstance().createSpinner(operationOptionsSecitonComposite, 1, SWT.BORDER);
		recordPerEventSpinner.setMinimum(1);
		recordPerEventSpinner.setMaximum(Integer.MAX_VALUE);
		BWFieldFactory.getInstance().createLabel(operationOptionsSecitonComposite, Messages.DataEventPoller_recordPerEvent, false);
		recordPerEvent = BWFieldFactory.getInstance().createAttributeBindingField(operationOptionsSecitonComposite, recordPerEventSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		
		// The polling interval uses the same range, so an interval of 0 cannot be entered through
		// the spinner.
		pollingIntervalSpinner = BWFieldFactory.getInstance().createSpinner(operationOptionsSecitonComposite, 1, SWT.BORDER);
		pollingIntervalSpinner.setMinimum(1);
		pollingIntervalSpinner.setMaximum(Integer.MAX_VALUE);
		BWFieldFactory.getInstance().createLabel(operationOptionsSecitonComposite, Messages.DataEventPoller_pollingInterval, false);
		pollingInterval = BWFieldFactory.getInstance().createAttributeBindingField(operationOptionsSecitonComposite, pollingIntervalSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		
		// The batch size likewise has a lower bound of 1.
		pollingBatchSizeSpinner = BWFieldFactory.getInstance().createSpinner(operationOptionsSecitonComposite, 1, SWT.BORDER);
		pollingBatchSizeSpinner.setMinimum(1);
		pollingBatchSizeSpinner.setMaximum(Integer.MAX_VALUE);
		BWFieldFactory.getInstance().createLabel(operationOptionsSecitonComposite, Messages.DataEventPoller_pollingBatchSize, false);
		pollingBatchSize = BWFieldFactory.getInstance().createAttributeBindingField(operationOptionsSecitonComposite, pollingBatchSizeSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		
		// Check box rows are built label first, the reverse of the spinner rows above.
		BWFieldFactory.getInstance().createLabel(operationOptionsSecitonComposite, Messages.DataEventPoller_readCommit, false);
		readCommitCheckBox = BWFieldFactory.getInstance().createCheckBox(operationOptionsSecitonComposite);
		readCommitCheckBoxField = BWFieldFactory.getInstance().createAttributeBindingField(operationOptionsSecitonComposite, readCommitCheckBox, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);
		
		BWFieldFactory.getInstance().createLabel(operationOptionsSecitonComposite, Messages.DataEventPoller_useNilAttribute, false);
		useNilAttributeCheckBox = BWFieldFactory.getInstance().createCheckBox(operationOptionsSecitonComposite);
		useNilAttributeCheckBoxField = BWFieldFactory.getInstance().createAttributeBindingField(operationOptionsSecitonComposite, useNilAttributeCheckBox, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);
		
		// The tooltip shows sample hint syntax for two databases, with several hints separated by
		// semicolons; the box itself stores the hint as a plain string.
		BWFieldFactory.getInstance().createLabel(operationOptionsSecitonComposite, Messages.DataEventPoller_hint, false);
		hintName = BWFieldFactory.getInstance().createTextBox(operationOptionsSecitonComposite);
		hintName.setToolTipText("Hint for Oracle : /*+INDEX(<tablename>,<indexname>)*/;/*+INDEX(<tablename>,<indexname>)*/; Hint for MSSQL : /*+WITHNOLOCK(<tablename>)*/");
		hintNameField = BWFieldFactory.getInstance().createAttributeBindingField(operationOptionsSecitonComposite, hintName, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		// Sections open expanded once their rows exist.
		operationOptionSection.setExpanded(true);
		
		
		// Same section pattern as above, holding the load-balancing switch and the mutex name.
		Section loadBalancingOptionSection = formToolkit.createSection(comp, Section.TITLE_BAR | Section.TWISTIE);
		loadBalancingOptionSection.setEnabled(!isReadOnly);
		GridData loadBalancingOptionSectionGridData = new GridData(SWT.FILL, SWT.CENTER, true, true, 1, 1);
		loadBalancingOptionSection.setLayoutData(loadBalancingOptionSectionGridData);
		formToolkit.paintBordersFor(loadBalancingOptionSection);
		loadBalancingOptionSection.setText("Load Balancing Options");
		loadBalancingOptionSection.addExpansionListener(expansionListener);
		
		loadBalancingSecitonComposite = new Composite(loadBalancingOptionSection, SWT.NONE);
		formToolkit.adapt(loadBalancingSecitonComposite);
		formToolkit.paintBordersFor(loadBalancingSecitonComposite);
		loadBalancingOptionSection.setClient(loadBalancingSecitonComposite);
		loadBalancingSecitonComposite.setLayout(new GridLayout(2, false));
		
		BWFieldFactory.getInstance().createLabel(loadBalancingSecitonComposite, Messages.DataEventPoller_enableLoadBalancing, false);
		loadBalancingCheckBox = BWFieldFactory.getInstance().createCheckBox(loadBalancingSecitonComposite);
		loadBalancingCheckBoxField = BWFieldFactory.getInstance().createAttributeBindingField(loadBalancingSecitonComposite, loadBalancingCheckBox, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);
		
		BWFieldFactory.getInstance().createLabel(loadBalancingSecitonComposite, Messages.DataEventPoller_mutexName, false);
		mutexName = BWFieldFactory.getInstance().createTextBox(loadBalancingSecitonComposite);
		mutexNameField = BWFieldFactory.getInstance().createAttributeBindingField(loadBalancingSecitonComposite, mutexName, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		// an emptied mutex name is refilled with a generated default
		mutexName.addFocusListener(new FocusListener(){
			@Override
			public void focusGained(FocusEvent arg0) {				
			}
					
			// Acts only when focus leaves with the box empty; whitespace counts as text, so "  "
			// is kept. If setMutexName finds nothing to use, the box stays empty until focus is
			// lost again.
			@Override
			public void focusLost(FocusEvent e) 
			{
				String changedValue = mutexName.getText();
				if(changedValue.isEmpty())
				{
					setMutexName();
				}	
			}
		});
		
		loadBalancingOptionSection.setExpanded(true);
		
		// Republish section with three check boxes for the F, S and P record flags, each bound to
		// its own model feature.
		Section republishDataOptionSection = formToolkit.createSection(comp, Section.TITLE_BAR | Section.TWISTIE);
		republishDataOptionSection.setEnabled(!isReadOnly);
		GridData republishDataOptionSectionGridData = new GridData(SWT.FILL, SWT.CENTER, true, true, 1, 1);
		republishDataOptionSection.setLayoutData(republishDataOptionSectionGridData);
		formToolkit.paintBordersFor(republishDataOptionSection);
		republishDataOptionSection.setText("Republish Data Options");
		republishDataOptionSection.addExpansionListener(expansionListener);

		republishDataOptionSecitonComposite = new Composite(republishDataOptionSection, SWT.NONE);
		formToolkit.adapt(republishDataOptionSecitonComposite);
		formToolkit.paintBordersFor(republishDataOptionSecitonComposite);
		republishDataOptionSection.setClient(republishDataOptionSecitonComposite);
		republishDataOptionSecitonComposite.setLayout(new GridLayout(2, false));
		
		BWFieldFactory.getInstance().createLabel(republishDataOptionSecitonComposite, Messages.DataEventPoller_FRecords, false);
		republishFRecordsCheckBox = BWFieldFactory.getInstance().createCheckBox(republishDataOptionSecitonComposite);
		republishFRecordsCheckBoxField = BWFieldFactory.getInstance().createAttributeBindingField(republishDataOptionSecitonComposite, republishFRecordsCheckBox, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);
		
		BWFieldFactory.getInstance().createLabel(republishDataOptionSecitonComposite, Messages.DataEventPoller_SRecords, false);
		republishSRecordsCheckBox = BWFieldFactory.getInstance().createCheckBox(republishDataOptionSecitonComposite);
		republishSRecordsCheckBoxField = BWFieldFactory.getInstance().createAttributeBindingField(republishDataOptionSecitonComposite, republishSRecordsCheckBox, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);
		
		BWFieldFactory.getInstance().createLabel(republishDataOptionSecitonComposite, Messages.DataEventPoller_PRecords, false);
		republishPRecordsCheckBox = BWFieldFactory.getInstance().createCheckBox(republishDataOptionSecitonComposite);
		republishPRecordsCheckBoxField = BWFieldFactory.getInstance().createAttributeBindingField(republishDataOptionSecitonComposite, republishPRecordsCheckBox, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);
		
		republishDataOptionSection.setExpanded(true);
		
		// Schema mapping section with two free-text names, one for design time and one for
		// runtime, bound to separate features.
		Section schemaMappingOptionsSection = formToolkit.createSection(comp, Section.TITLE_BAR | Section.TWISTIE);
		schemaMappingOptionsSection.setEnabled(!isReadOnly);
		GridData schemaMappingOptionsSectionGridData = new GridData(SWT.FILL, SWT.CENTER, true, true, 1, 1);
		schemaMappingOptionsSection.setLayoutData(schemaMappingOptionsSectionGridData);
		formToolkit.paintBordersFor(schemaMappingOptionsSection);
		schemaMappingOptionsSection.setText("Schema Mapping Options");
		schemaMappingOptionsSection.addExpansionListener(expansionListener);

		schemaMappingOptionsSecitonComposite = new Composite(schemaMappingOptionsSection, SWT.NONE);
		formToolkit.adapt(schemaMappingOptionsSecitonComposite);
		formToolkit.paintBordersFor(schemaMappingOptionsSecitonComposite);
		schemaMappingOptionsSection.setClient(schemaMappingOptionsSecitonComposite);
		schemaMappingOptionsSecitonComposite.setLayout(new GridLayout(2, false));
		
		BWFieldFactory.getInstance().createLabel(schemaMappingOptionsSecitonComposite, Messages.DataEventPoller_designtimeOtherSchemaName, false);
		designtimeOtherSchemaName = BWFieldFactory.getInstance().createTextBox(schemaMappingOptionsSecitonComposite);
		designtimeOtherSchemaNameField = BWFieldFactory.getInstance().createAttributeBindingField(schemaMappingOptionsSecitonComposite, designtimeOtherSchemaName, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		BWFieldFactory.getInstance().createLabel(schemaMappingOptionsSecitonComposite, Messages.DataEventPoller_runtimeOtherSchemaName, false);
		runtimeOtherSchemaName = BWFieldFactory.getInstance().createTextBox(schemaMappingOptionsSecitonComposite);
		runtimeOtherSchemaNameField = BWFieldFactory.getInstance().createAttributeBindingField(schemaMappingOptionsSecitonComposite, runtimeOtherSchemaName, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		schemaMappingOptionsSection.setExpanded(true);
		
		// Returned as the section's control; the same composite stays in the comp field for
		// refreshScrollbar.
		return comp;
	}
	
	/**
	 * Derives a default mutex name from the connection shared resource. The model's
	 * adbpluginResource value names a process property, and that property's default value names
	 * the shared resource, whose configuration is an ADBPluginConnection. The event poller whose
	 * name equals the model's object picker passes its publishing table to MutexNameGenerator.
	 * Example: with object picker "P1" and a poller named "P1", the name comes from P1's
	 * publishing table; with no poller named "P1", the name is MutexNameGenerator.MUTEX. A missing
	 * property, an empty default or an unresolved resource writes nothing.
	 */
	private void setMutexName()
	{
		DataEventPoller model = (DataEventPoller) getInput();
		String sr = model.getAdbpluginResource();
		ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(model, sr);
		// The default value is checked for null before isEmpty, so an unset property default skips
		// the lookup instead of throwing.
		if(srPropety != null && srPropety.getDefaultValue() != null && !srPropety.getDefaultValue().isEmpty())
		{	
			EObject srOjbect = ModelHelper.INSTANCE.getNamedResource(model, srPropety.getDefaultValue());
			if (srOjbect != null)
			{
				NamedResource nsrResource = (NamedResource) srOjbect;
				// A configuration of any other type would throw ClassCastException here.
				ADBPluginConnection adbPluginConnection = (ADBPluginConnection) nsrResource.getConfiguration();
				boolean found = false;
				// First match wins: the loop breaks, so with duplicate poller names only the
				// earliest one in the list is used.
				for (EventPoller eventPoller : adbPluginConnection.getEventPoller()) 
				{     
					if (eventPoller.getName().equals(model.getObjectPicker()))
					{
						mutexName.setText(MutexNameGenerator.generateName(MutexNameGenerator.getName(eventPoller.getPublishingTable())));
						found = true;
						break;
					}			
				} 
				if(!found)
				{
					mutexName.setText(MutexNameGenerator.MUTEX);
				}
			}
		}
	}	

	/**
	 * Declares DataEventPoller as the model class; setMutexName casts getInput to the same type.
	 */
	@Override
	protected Class<?> getModelClass()
	{
		return DataEventPoller.class;
	}
	
	/**
	 * Resizes the property sheet's scrolled composite after a section expands or collapses. The
	 * resize is posted with asyncExec, so it runs after the current event once the section has
	 * laid itself out again. The try covers only the scheduling, so an exception inside run is not
	 * caught here. Nothing happens when comp or its Display is null or no property sheet page is
	 * available.
	 */
	protected void refreshScrollbar() 
	{
		try 
		{
			if (comp != null && comp.getDisplay() != null)
			{
				comp.getDisplay().asyncExec(new Runnable() 
				{
					@Override
					public void run() 
					{
						TabbedPropertySheetPage propertySheetPage = getPropertySheetPage();
						if (propertySheetPage != null)
						{
							propertySheetPage.resizeScrolledComposite();
						}
					}
				});
			}
		} 
		catch (Exception e1)
		{

		}
	}

}
