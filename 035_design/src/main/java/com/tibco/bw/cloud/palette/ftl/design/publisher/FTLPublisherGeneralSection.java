/*
 * Builds the General property section of the FTL publisher activity: a combo that chooses the
 * message format, a format-name text field and a grey hint label. initBindings binds the combo to
 * the model's format and the text field to formatName. A custom update strategy runs
 * updateFormatNameVisibility whenever a format value is pushed in either direction, so the name
 * field and the hint follow the selected format. doCreateControl must run first, because the
 * bindings and the visibility update use the widgets it creates.
 */
package com.tibco.bw.cloud.palette.ftl.design.publisher;

import com.tibco.bw.cloud.palette.ftl.design.FTLDesignConstants;
import com.tibco.bw.cloud.palette.ftl.design.Messages;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLPublisher;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FtlPackage;
import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class FTLPublisherGeneralSection extends AbstractBWTransactionalSection{

    
	private CustomComboViewer formatViewer;

	private Label formatNameLabel;

	private Text formatNameText;

	private AttributeBindingField formatNameField;

	private Label useInputEditorTabLabel;

	protected void initBindings() {

		// The same strategy is used for model-to-target and target-to-model updates, so visibility
		// is refreshed both when the section loads the model and when the user picks a format.
		UpdateValueStrategy strategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				// The bound value is cast to String, so the combo elements must be the format
				// strings from FTLDesignConstants.FORMATS.
				updateFormatNameVisibility((String)value);
				return super.doSet(observableValue, value);
			}
		};

		getBindingManager().bindCustomViewer(formatViewer, getInput(), FtlPackage.Literals.FTL_PUBLISHER__FORMAT, strategy, strategy);
		getBindingManager().bind(formatNameField, getInput(), FtlPackage.Literals.FTL_PUBLISHER__FORMAT_NAME);

	}

	protected Composite doCreateControl(Composite parent) {

		Composite composite = BWFieldFactory.getInstance().createComposite(parent, 2);

		ILabelProvider labelProvider = FTLPublisherModelHelper.INSTANCE.getLabelProvider();
		
		BWFieldFactory.getInstance().createLabel(composite, labelProvider.getText(FtlPackage.Literals.FTL_PUBLISHER__FORMAT), false);
		
		formatViewer = BWFieldFactory.getInstance().createComboViewer(composite);		
		formatViewer.setContentProvider(new ArrayContentProvider());
		formatViewer.setInput(FTLDesignConstants.FORMATS);
		// The combo holds the raw format strings; only their displayed text is mapped through
		// FTLDesignConstants.
		formatViewer.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				return FTLDesignConstants.INSTANCE.getDisplayValue((String)element);
			}
		});

        formatNameLabel = BWFieldFactory.getInstance().createLabel(composite, labelProvider.getText(FtlPackage.Literals.FTL_PUBLISHER__FORMAT_NAME), false);

		formatNameText = BWFieldFactory.getInstance().createTextBox(composite);
		// Wraps the text box in a binding field typed as a string primitive; initBindings binds
		// this field, not the text box, and the visibility update toggles it.
		formatNameField = BWFieldFactory.getInstance().createAttributeBindingField(composite, formatNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE, false);

	    // Empty placeholder that takes one cell of the composite, so the hint label that follows
	    // lands in the next cell.
	    new org.eclipse.swt.widgets.Label(composite, SWT.NONE);
        
        useInputEditorTabLabel = BWFieldFactory.getInstance().createLabel(composite, labelProvider.getText(Messages.FTL_UseInputEditorTab_label), 700, false);
        useInputEditorTabLabel.setText(labelProvider.getText(Messages.FTL_UseInputEditorTab_label));
        // SWT colors created with new must be disposed explicitly; the dispose listener releases
        // this one together with the label.
        final Color color = new org.eclipse.swt.graphics.Color(null,80,80,80);
        useInputEditorTabLabel.setForeground(color);
        useInputEditorTabLabel.addDisposeListener(new DisposeListener() {
            @Override
            public void widgetDisposed(DisposeEvent e) {
                color.dispose();
            }
        });
        // Stays hidden until updateFormatNameVisibility sees the custom format.
        useInputEditorTabLabel.setVisible(false);
        
		return parent;
	}
	
	/**
	 * Maps format to visibility: predefined shows only the name field, custom shows the name field
	 * and the hint, and null or any other value, such as keyed_opaque, hides both.
	 */
	protected void updateFormatNameVisibility(String format) {
		
		boolean visibility = false;
		boolean useTabVisibility = false;
		
		if (format!=null) {
			
			if (format.equals("predefined")) {
				visibility = true;
				useTabVisibility = false;
			}
			
			if (format.equals("custom")) {
				visibility = true;
				useTabVisibility = true;
			}
			
			
		}
		
		formatNameLabel.setVisible(visibility);
		formatNameField.setVisible(visibility);
		useInputEditorTabLabel.setVisible(useTabVisibility);
		
	}

	@Override
	protected Class<?> getModelClass() {
		return FTLPublisher.class;
	}

}
