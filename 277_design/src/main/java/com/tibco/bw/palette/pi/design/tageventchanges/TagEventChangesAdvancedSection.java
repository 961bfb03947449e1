/*
 * Builds the advanced property page for the TagEventChanges model as three collapsible form
 * sections: bulk registration, tag registration from a file, and tag registration from an AF
 * attribute. Each section holds labels and inputs, and each input is wrapped in an attribute
 * binding field. doCreateControl has to run before initBindings, because initBindings binds and
 * enables the wrapped fields that doCreateControl assigns. Enablement follows three boolean flags
 * that initBindings reads from the model. Expanding or collapsing any section calls
 * refreshScrollbar, which asks the tabbed property sheet page to resize its scrolled area.
 */
package com.tibco.bw.palette.pi.design.tageventchanges;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.FilePickerField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.pi.model.pi.PiPackage;
import com.tibco.bw.palette.pi.model.pi.TagEventChanges;
import com.tibco.bw.palette.pi.model.utils.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.events.ExpansionEvent;
import org.eclipse.ui.forms.events.IExpansionListener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class TagEventChangesAdvancedSection extends AbstractBWTransactionalSection 
{

	/**
	 * Section that used to store the control widgets
	 */
	private Composite comp;

	/**
     * Section that used to store the control widgets
     */
	private Composite bulkRegistrationComposite;

    /**
     * Plain text box for the bulk registration wildcard; it is never bound directly and is reached
     * through its binding wrapper below.
     */
    private org.eclipse.swt.widgets.Text txtBulkRegistrationWildcard;
	/**
	 * The attribute binding text field for bulkRegistrationWildcard.
	 */
	protected AttributeBindingField txtBulkRegistrationWildcardSBF;
	private org.eclipse.swt.widgets.Label lbBulkRegistrationWildcard;
    private org.eclipse.swt.widgets.Label lbBulkRegistrationTagsToFile;
    
    /**
     * The field that is used to select a file.
     */
    private FilePickerField bulkRegistrationTagsToFileFilePicker;
    
    /**
     * The attribute binding file picker field for bulkRegistrationTagsToFile.
     */
    protected AttributeBindingField bulkRegistrationTagsToFileFilePickerSBF;

	/**
	 * Editing domain captured in initBindings from the section's input.
	 */
	private org.eclipse.emf.transaction.TransactionalEditingDomain domain;
    /**
     * Model
     */
    private TagEventChanges tagEventChanges;
    /**
     * Client area of the AF attribute section; like the other section clients, it is a two-column
     * grid.
     */
    private Composite tagRegistrationFromAFAttributeComposite;
    private org.eclipse.swt.widgets.Label tagRegistrationFromAFAttributeFileLabel;
    
    /**
     * The field that is used to select a file.
     */
    private FilePickerField tagRegistrationFromAFAttributeFileFilePicker;
    
    /**
     * The attribute binding file picker field for tagRegistrationFromAFAttributeFile.
     */
    protected AttributeBindingField tagRegistrationFromAFAttributeFileFilePickerSBF;
    /**
     * Client area of the tag-registration-from-file section.
     */
    private Composite tagRegistrationFromFileComposite;
    private org.eclipse.swt.widgets.Label tagRegistrationFromFileLabel;
    
    /**
     * The field that is used to select a file.
     */
    private FilePickerField tagRegistrationFromFileFilePicker;
    
    /**
     * The attribute binding file picker field for tagRegistrationFromFile.
     */
    protected AttributeBindingField tagRegistrationFromFileFilePickerSBF;
    /**
     * Binds each wrapped field to its model feature, then sets every input's enabled state from
     * the model's flags; it dereferences fields created in doCreateControl, so it depends on that
     * method having run first.
     */
    protected void initBindings() 
    {
        domain = getEditingDomain();
        // The cast relies on the input matching getModelClass.
        tagEventChanges = (TagEventChanges) getInput();
            
        // The AF attribute picker is bound to the TAG_REGISTRATION_FROM_AF_ATTRIBUTE feature, the
        // same feature whose name becomes its default property prefix.
        getBindingManager().bind(txtBulkRegistrationWildcardSBF, getInput(), PiPackage.Literals.TAG_EVENT_CHANGES__BULK_REGISTRATION_WILDCARD);
        getBindingManager().bind(bulkRegistrationTagsToFileFilePickerSBF, getInput(), PiPackage.Literals.TAG_EVENT_CHANGES__BULK_REGISTRATION_TAGS_TO_FILE);
        getBindingManager().bind(tagRegistrationFromFileFilePickerSBF, getInput(), PiPackage.Literals.TAG_EVENT_CHANGES__TAG_REGISTRATION_FROM_FILE);
        getBindingManager().bind(tagRegistrationFromAFAttributeFileFilePickerSBF, getInput(), PiPackage.Literals.TAG_EVENT_CHANGES__TAG_REGISTRATION_FROM_AF_ATTRIBUTE);
        
        // Clears the wildcard's text selection only when bulk registration is off, just before the
        // box is disabled.
        if (tagEventChanges.isIsBulkRegistrationEnabled() == false)
        {
        	txtBulkRegistrationWildcard.clearSelection();
        }
        // The inner widget and its binding wrapper are set from the same flag, so the two stay
        // consistent; the wildcard box and the tags-to-file picker share the bulk registration
        // flag.
        txtBulkRegistrationWildcard.setEnabled(tagEventChanges.isIsBulkRegistrationEnabled());
        txtBulkRegistrationWildcardSBF.setEnabled(tagEventChanges.isIsBulkRegistrationEnabled());
        bulkRegistrationTagsToFileFilePicker.setEnabled(tagEventChanges.isIsBulkRegistrationEnabled());
        bulkRegistrationTagsToFileFilePickerSBF.setEnabled(tagEventChanges.isIsBulkRegistrationEnabled());
        
        // The AF attribute picker follows its own flag, independent of bulk registration.
        tagRegistrationFromAFAttributeFileFilePicker.setEnabled(tagEventChanges.isIsTagRegistrationFromAFAttributeEnabled());
        tagRegistrationFromAFAttributeFileFilePickerSBF.setEnabled(tagEventChanges.isIsTagRegistrationFromAFAttributeEnabled());
        
        // The file registration picker is controlled by its own flag.
        tagRegistrationFromFileFilePicker.setEnabled(tagEventChanges.isIsTagRegistrationFromFileEnabled());
        tagRegistrationFromFileFilePickerSBF.setEnabled(tagEventChanges.isIsTagRegistrationFromFileEnabled());
    }

    /**
     * Creates the three sections in a fixed order under one composite and returns that composite;
     * the fields assigned here are only usable by initBindings after this returns.
     */
    protected org.eclipse.swt.widgets.Composite doCreateControl(org.eclipse.swt.widgets.Composite parent) 
    {
    	//refresh scrollbar after expand or collapsed sections
	    IExpansionListener expansionListener = new	IExpansionListener()
	    {
			@Override
			public void expansionStateChanging(ExpansionEvent e) {
			}
		
			@Override
			public void expansionStateChanged(ExpansionEvent e) 
			{
				refreshScrollbar();
			}
	    };
    	
        comp = BWFieldFactory.getInstance().createComposite(parent, 1);
		
         // The toolkit is created per control and disposed together with comp, so the sections it
         // styles never outlive it.
         final FormToolkit formToolkit = new FormToolkit(comp.getDisplay());
         comp.addDisposeListener(new DisposeListener()
         {
             @Override
             public void widgetDisposed(DisposeEvent e)
             {
                 formToolkit.dispose();
             }
         });
         
		 // Each section starts collapsed with a twistie, so the user must expand it to see its
		 // fields.
		 Section bulkRegistrationSection = formToolkit.createSection(comp, Section.TITLE_BAR | Section.TWISTIE);
	     bulkRegistrationSection.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
	     formToolkit.paintBordersFor(bulkRegistrationSection);
	     bulkRegistrationSection.setText("Bulk Registration");
	     bulkRegistrationSection.setExpanded(false);
	     bulkRegistrationSection.addExpansionListener(expansionListener);
	     
         bulkRegistrationComposite = new Composite(bulkRegistrationSection, SWT.NONE);
	     formToolkit.adapt(bulkRegistrationComposite);
	     formToolkit.paintBordersFor(bulkRegistrationComposite);
	     
	     // Setting the composite as the section's client is what makes it show and hide when the
	     // section expands or collapses.
	     bulkRegistrationSection.setClient(bulkRegistrationComposite);
	     bulkRegistrationComposite.setLayout(new GridLayout(2, false));
        // creation of control for the editor
	     
        lbBulkRegistrationWildcard= BWFieldFactory.getInstance().createLabel(bulkRegistrationComposite, "Registration Wildcard", true);
        txtBulkRegistrationWildcard= BWFieldFactory.getInstance().createTextBox(bulkRegistrationComposite);
        txtBulkRegistrationWildcardSBF = BWFieldFactory.getInstance().createAttributeBindingField(bulkRegistrationComposite, 130, txtBulkRegistrationWildcard,PropertyTypeQnameConstants.STRING_PRIMITIVE,false);
		// Uses the model feature's name as the default prefix for properties created from this
		// binding field.
		txtBulkRegistrationWildcardSBF.setDefaultPropertyPrefix(PiPackage.Literals.TAG_EVENT_CHANGES__BULK_REGISTRATION_WILDCARD.getName());

		 lbBulkRegistrationTagsToFile= BWFieldFactory.getInstance().createLabel(bulkRegistrationComposite, "Registration Tags To File", false);
        
        // The tags-to-file picker filters on *.txt files, and its dialog text comes from the model
        // label provider's text for the feature.
        bulkRegistrationTagsToFileFilePicker= BWFieldFactory.getInstance().createFilePickerField(bulkRegistrationComposite, new String[]{"*.txt"}, TagEventChangesModelHelper.INSTANCE.getLabelProvider().getText(PiPackage.Literals.TAG_EVENT_CHANGES__BULK_REGISTRATION_TAGS_TO_FILE));
        bulkRegistrationTagsToFileFilePickerSBF = BWFieldFactory.getInstance().createAttributeBindingField(bulkRegistrationComposite, 130, bulkRegistrationTagsToFileFilePicker,PropertyTypeQnameConstants.STRING_PRIMITIVE,true);
		bulkRegistrationTagsToFileFilePickerSBF.setDefaultPropertyPrefix(PiPackage.Literals.TAG_EVENT_CHANGES__BULK_REGISTRATION_TAGS_TO_FILE.getName());
		
		
		 Section tagRegistrationFromFileSection = formToolkit.createSection(comp, Section.TITLE_BAR | Section.TWISTIE);
		 tagRegistrationFromFileSection.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		 formToolkit.paintBordersFor(tagRegistrationFromFileSection);
		 tagRegistrationFromFileSection.setText("Tag Registration From File");
		 tagRegistrationFromFileSection.setExpanded(false);
		 tagRegistrationFromFileSection.addExpansionListener(expansionListener);
	         
         tagRegistrationFromFileComposite = new Composite(tagRegistrationFromFileSection, SWT.NONE);
        formToolkit.adapt(tagRegistrationFromFileComposite);
        formToolkit.paintBordersFor(tagRegistrationFromFileComposite);
         
        tagRegistrationFromFileSection.setClient(tagRegistrationFromFileComposite);
        
    	tagRegistrationFromFileComposite.setLayout( new GridLayout(2, false));

    	tagRegistrationFromFileLabel = BWFieldFactory.getInstance().createLabel(tagRegistrationFromFileComposite, Messages.TAGEVENTCHANGES_TAGREGISTRATIONFROMFILE, true);
		
    	// The file registration picker filters on *.csv files.
    	tagRegistrationFromFileFilePicker = BWFieldFactory.getInstance().createFilePickerField(tagRegistrationFromFileComposite, new String[]{"*.csv"}, TagEventChangesModelHelper.INSTANCE.getLabelProvider().getText(PiPackage.Literals.TAG_EVENT_CHANGES__TAG_REGISTRATION_FROM_FILE));
		tagRegistrationFromFileFilePickerSBF = BWFieldFactory.getInstance().createAttributeBindingField(tagRegistrationFromFileComposite, 130, tagRegistrationFromFileFilePicker,PropertyTypeQnameConstants.STRING_PRIMITIVE,true);
		tagRegistrationFromFileFilePickerSBF.setDefaultPropertyPrefix(PiPackage.Literals.TAG_EVENT_CHANGES__TAG_REGISTRATION_FROM_FILE.getName());
			
		 Section tagRegistrationFromAFAttributeSection = formToolkit.createSection(comp, Section.TITLE_BAR | Section.TWISTIE);
		 tagRegistrationFromAFAttributeSection.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		 formToolkit.paintBordersFor(tagRegistrationFromAFAttributeSection);
		 tagRegistrationFromAFAttributeSection.setText("Tag Registration From AFAttribute");
		 tagRegistrationFromAFAttributeSection.setExpanded(false);
		 tagRegistrationFromAFAttributeSection.addExpansionListener(expansionListener);
	      
         tagRegistrationFromAFAttributeComposite = new Composite(tagRegistrationFromAFAttributeSection, SWT.NONE);
        formToolkit.adapt(tagRegistrationFromAFAttributeComposite);
        formToolkit.paintBordersFor(tagRegistrationFromAFAttributeComposite);
         
        tagRegistrationFromAFAttributeSection.setClient(tagRegistrationFromAFAttributeComposite);
        tagRegistrationFromAFAttributeComposite.setLayout( new GridLayout(2, false));

		
		tagRegistrationFromAFAttributeFileLabel = BWFieldFactory.getInstance().createLabel(tagRegistrationFromAFAttributeComposite, "Tag Registration From AFAttribute File", true);
		
		tagRegistrationFromAFAttributeFileFilePicker = BWFieldFactory.getInstance().createFilePickerField(tagRegistrationFromAFAttributeComposite, new String[]{"*.csv"}, TagEventChangesModelHelper.INSTANCE.getLabelProvider().getText(PiPackage.Literals.TAG_EVENT_CHANGES__TAG_REGISTRATION_FROM_AF_ATTRIBUTE));
		// Only this label gets explicit layout data: left-aligned, and it does not grab extra
		// horizontal space.
		tagRegistrationFromAFAttributeFileLabel.setLayoutData(new GridData(SWT.LEFT, SWT.FILL, false, false));
		tagRegistrationFromAFAttributeFileFilePickerSBF = BWFieldFactory.getInstance().createAttributeBindingField(tagRegistrationFromAFAttributeComposite, 130, tagRegistrationFromAFAttributeFileFilePicker,PropertyTypeQnameConstants.STRING_PRIMITIVE,true);
		tagRegistrationFromAFAttributeFileFilePickerSBF.setDefaultPropertyPrefix(PiPackage.Literals.TAG_EVENT_CHANGES__TAG_REGISTRATION_FROM_AF_ATTRIBUTE.getName());
		
        return comp;
    }
    
    /**
     * Defers the resize with asyncExec so that it runs on the UI thread after the current
     * expansion event has been handled; it does nothing if the composite is missing or has no
     * display.
     */
    protected void refreshScrollbar()
    {
    	    
	     try
	     {
		     if (comp!= null && comp.getDisplay() != null)
		     {
		         comp.getDisplay().asyncExec(new Runnable()
		         {
	
		      @Override
		      public void run() 
		      {
			  		TabbedPropertySheetPage propertySheetPage = getPropertySheetPage();
	
			  		// The page can be null, for example when the section is not hosted in a tabbed
			  		// property sheet, and in that case no resize happens.
			  		if (propertySheetPage != null)
			  		{
			  			propertySheetPage.resizeScrolledComposite();
			  		}
		      }
	
		 });
		      }}
			       catch (Exception ex)
			       {
			 	     // Failures are printed to standard error and are not rethrown, so an
			 	     // expansion never fails because of a scroll refresh.
			 	     ex.printStackTrace();
		       }
    }

    /**
     * Tells the base section which model type it edits; initBindings casts the input to this type.
     */
    protected java.lang.Class<?> getModelClass()
    {
    	return TagEventChanges.class;
	}

    
}
