/*
 * Builds the advanced property tab of the data requester activity and binds its controls to
 * attributes of the DataRequester model object. doCreateControl lays out two expandable form
 * sections. The first holds a timeout spinner, a maximum-rows spinner and a statement-cache
 * checkbox; the second holds text boxes for date, time and timestamp patterns. initBindings uses
 * the fields created there, so it has to run after doCreateControl. Expanding or collapsing either
 * section schedules a resize of the property sheet's scrolled area.
 */
package com.tibco.bw.palette.adbplugin.design.datarequester;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.adbplugin.design.DataRequesterConstants;
import com.tibco.bw.palette.adbplugin.design.Messages;
import com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPluginPackage;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataRequester;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.events.ExpansionEvent;
import org.eclipse.ui.forms.events.IExpansionListener;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class DataRequesterAdvancedSection extends AbstractBWTransactionalSection {
    /**
     * Top-level composite returned by doCreateControl; refreshScrollbar uses it to reach the
     * display.
     */
    private Composite comp;
    /**
     * Read while the sections are created, to enable or disable them.
     */
    private boolean isReadOnly = false;
    private Spinner maximumRowsSpinner;
    /**
     * Wraps maximumRowsSpinner and is the object bound to the model, not the spinner itself.
     */
    private AttributeBindingField maximumRows;
    /**
     * Bound to the model directly, with no wrapping binding field.
     */
    private Button stmtCache = null;
    
	private Composite operationOptionsSecitonComposite;
	private Composite dateAndTimePatternOptionsSecitonComposite;
	private Text datePatternText;
	private AttributeBindingField datePatternField;
	private Text timePatternText;
	private AttributeBindingField timePatternField;
	private Text timestampPatternText;
	private Spinner timeoutSpinner;
	/**
	 * Wraps timeoutSpinner and is the object bound to the timeout attribute.
	 */
	private AttributeBindingField timeout;
	private AttributeBindingField timestampPatternField;

    /**
     * This method overrides the <code>initBindings</code> method from the <code>AbstractBWTransactionalSection</code>.
     */
    @Override
    protected void initBindings() {
        // Each bind links one field, or the checkbox, to one attribute of the section's
        // DataRequester input; a field still null at this point would leave its attribute unbound.
        BWBindingManager bm = getBindingManager();

        bm.bind(maximumRows, getInput(), ADBPluginPackage.Literals.DATA_REQUESTER__MAXIMUM_ROWS);
        bm.bind(timeout, getInput(), ADBPluginPackage.Literals.DATA_REQUESTER__TIMEOUT);
        bm.bind(stmtCache, getInput(), ADBPluginPackage.Literals.DATA_REQUESTER__STMT_CACHE);
        bm.bind(datePatternField, getInput(), ADBPluginPackage.Literals.DATA_REQUESTER__DATE_PATTERN);
        bm.bind(timePatternField, getInput(), ADBPluginPackage.Literals.DATA_REQUESTER__TIME_PATTERN);
        bm.bind(timestampPatternField, getInput(), ADBPluginPackage.Literals.DATA_REQUESTER__TIMESTAMP_PATTERN);
    }

    /**
     * <p>
     * This method overrides the <code>doCreateControl</code> method from the
     * <code>AbstractBWTransactionalSection</code>.
     * </p>
     * 
     * @param root The parent composite for the <code>BWTransactionalSection</code>.
     * @return control.
     */
    @Override
    protected Composite doCreateControl(final Composite root) {
        // Only the completed state change matters, because the scrolled area can be resized only
        // once the section's new height is known.
        IExpansionListener expansionListener = new IExpansionListener() {
            @Override
            public void expansionStateChanging(ExpansionEvent e) {
            }

            @Override
            public void expansionStateChanged(ExpansionEvent e) {
                refreshScrollbar();
            }
        };
        /* entire comp */
        comp = BWFieldFactory.getInstance().createComposite(root, 1);
		/* Operations Option */
        
		final FormToolkit formToolkit = new FormToolkit(comp.getDisplay());
		// A FormToolkit holds display resources of its own, so its lifetime is tied to the
		// composite it paints and it is disposed together with it.
		comp.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				formToolkit.dispose();
			}
		});
		Section operationOptionSection;
		// TWISTIE adds the toggle that expands or collapses the section, which fires
		// expansionListener.
		operationOptionSection = formToolkit.createSection(comp, ExpandableComposite.TITLE_BAR | ExpandableComposite.TWISTIE);
		operationOptionSection.setEnabled(!isReadOnly);
		operationOptionSection.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, true, 1, 1));
		
	    formToolkit.paintBordersFor(operationOptionSection);
	    operationOptionSection.setText("Operation Options");
	    operationOptionSection.addExpansionListener(expansionListener);

	    operationOptionsSecitonComposite = new Composite(operationOptionSection, SWT.NONE);
	    
	    formToolkit.adapt(operationOptionsSecitonComposite);
	    formToolkit.paintBordersFor(operationOptionsSecitonComposite);
	    // The client composite is the part shown or hidden when the section expands or collapses.
	    operationOptionSection.setClient(operationOptionsSecitonComposite);
	    
	    // Labels and their fields share its two columns.
	    operationOptionsSecitonComposite.setLayout(new GridLayout(2, false));
	    
        BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
        
        timeoutSpinner = bwFieldFactory.createSpinner(operationOptionsSecitonComposite, 1, SWT.BORDER);
        // The timeout can range from the plugin constant up to Integer.MAX_VALUE.
        timeoutSpinner.setMinimum(DataRequesterConstants.TIMEOUT_SPINNER_MINIMUM_VALUE);
        timeoutSpinner.setMaximum(Integer.MAX_VALUE);
        bwFieldFactory.createLabel(operationOptionsSecitonComposite, Messages.DataRequester_timeout, false);
        timeout = bwFieldFactory.createAttributeBindingField(operationOptionsSecitonComposite, timeoutSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
        
        maximumRowsSpinner = bwFieldFactory.createSpinner(operationOptionsSecitonComposite, 1, SWT.BORDER);
        // Maximum rows accepts any value from 0 to Integer.MAX_VALUE.
        maximumRowsSpinner.setMinimum(0);
        maximumRowsSpinner.setMaximum(Integer.MAX_VALUE);
        bwFieldFactory.createLabel(operationOptionsSecitonComposite, Messages.DataRequester_maximumRows, false);
        maximumRows = bwFieldFactory.createAttributeBindingField(operationOptionsSecitonComposite, maximumRowsSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
        
        bwFieldFactory.createLabel(operationOptionsSecitonComposite, Messages.DataRequester_stmtCache, false);
        stmtCache = bwFieldFactory.createCheckBox(operationOptionsSecitonComposite);
        
	    // Both sections start expanded, so every option is visible when the tab opens.
	    operationOptionSection.setExpanded(true);
	    
	    
	    /* Date and Time Pattern Options */
	    Section dateAndTimePatternOptionsSeciton = formToolkit.createSection(comp, ExpandableComposite.TITLE_BAR | ExpandableComposite.TWISTIE);
	    dateAndTimePatternOptionsSeciton.setEnabled(!isReadOnly);
	    dateAndTimePatternOptionsSeciton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, true, 1, 1));
		
	    formToolkit.paintBordersFor(dateAndTimePatternOptionsSeciton);
	    dateAndTimePatternOptionsSeciton.setText("Date And Time Pattern Options");
	    dateAndTimePatternOptionsSeciton.addExpansionListener(expansionListener);
	    
	    // Same construction as the operation options composite: adapted and bordered by the
	    // toolkit, then set as the section's client.
	    dateAndTimePatternOptionsSecitonComposite = new Composite(dateAndTimePatternOptionsSeciton, SWT.NONE);
	    
	    formToolkit.adapt(dateAndTimePatternOptionsSecitonComposite);
	    formToolkit.paintBordersFor(dateAndTimePatternOptionsSecitonComposite);

	    dateAndTimePatternOptionsSeciton.setClient(dateAndTimePatternOptionsSecitonComposite);
	    
	    dateAndTimePatternOptionsSecitonComposite.setLayout(new GridLayout(2, false));
	    
		
		bwFieldFactory.createLabel(dateAndTimePatternOptionsSecitonComposite, Messages.DataMerger_datePattern, false);
		datePatternText = bwFieldFactory.createTextBox(dateAndTimePatternOptionsSecitonComposite);
		// The pattern fields are typed as strings, unlike the integer spinners above.
		datePatternField = bwFieldFactory.createAttributeBindingField(dateAndTimePatternOptionsSecitonComposite, datePatternText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
	
		bwFieldFactory.createLabel(dateAndTimePatternOptionsSecitonComposite, Messages.DataMerger_timePattern, false);
		timePatternText = bwFieldFactory.createTextBox(dateAndTimePatternOptionsSecitonComposite);
		timePatternField = bwFieldFactory.createAttributeBindingField(dateAndTimePatternOptionsSecitonComposite, timePatternText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
	
		bwFieldFactory.createLabel(dateAndTimePatternOptionsSecitonComposite, Messages.DataMerger_timestampPattern, false);
		timestampPatternText = bwFieldFactory.createTextBox(dateAndTimePatternOptionsSecitonComposite);
		timestampPatternField = bwFieldFactory.createAttributeBindingField(dateAndTimePatternOptionsSecitonComposite, timestampPatternText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
	    
	    
	    dateAndTimePatternOptionsSeciton.setExpanded(true);
	    
	    // The property framework embeds this composite as the body of the tab.
	    return comp;
    }

    /**
     * <p>
     * This method refreshes the scroll-bar.
     * </p>
     */
    protected void refreshScrollbar() {
        try {
            if (comp != null && comp.getDisplay() != null) {
                // asyncExec runs the resize after the current event has been handled, by which
                // time the section has taken its new size.
                comp.getDisplay().asyncExec(new Runnable() {
                    @Override
                    public void run() {
                        TabbedPropertySheetPage propertySheetPage = getPropertySheetPage();
                        // The section may not be attached to a property sheet page, so the resize
                        // is skipped when none is found.
                        if (propertySheetPage != null) {
                            propertySheetPage.resizeScrolledComposite();
                        }
                    }
                });
            }
        } catch (Exception e1) {
            // do nothing
        }
    }

    /**
     * <p>
     * This method overrides the <code>getModelClass</code> method from the
     * <code>AbstractBWTransactionalSection</code>.
     * </p>
     * 
     * @return the model class.
     */
    @Override
    protected Class<?> getModelClass() {
        // Names DataRequester as the model type that getInput provides to this section.
        return DataRequester.class;
    }

}
