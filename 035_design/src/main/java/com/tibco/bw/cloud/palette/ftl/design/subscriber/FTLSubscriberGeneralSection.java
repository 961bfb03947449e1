/*
 * Builds and binds the general property page for an FTL subscriber: a content matcher text box, a
 * format combo, a format name text box and a gray hint label. Setting the format through its
 * binding calls updateVisibility, which shows the format name only for the predefined and custom
 * formats and the hint only for custom. doCreateControl must run before initBindings, since the
 * bindings and updateVisibility use the fields it sets.
 */
package com.tibco.bw.cloud.palette.ftl.design.subscriber;

import com.tibco.bw.cloud.palette.ftl.design.FTLDesignConstants;
import com.tibco.bw.cloud.palette.ftl.design.Messages;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLSubscriber;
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

public class FTLSubscriberGeneralSection extends AbstractBWTransactionalSection {

	private AttributeBindingField contentMatcherField;
	private CustomComboViewer formatViewer;
	
	private Label formatNameLabel;
	private Text formatNameText;
	private AttributeBindingField formatNameField;
	/**
	 * Hint shown only for the custom format; it starts hidden.
	 */
	private Label useOutputEditorTabLabel;

	@Override
	protected void initBindings() {
		getBindingManager().bind(contentMatcherField, getInput(), FtlPackage.Literals.FTL_SUBSCRIBER__CONTENT_MATCHER);

		// Fills both strategy slots of the format binding, so visibility is recomputed whenever
		// the bound format value is set, before the value is stored.
		UpdateValueStrategy formatChangedStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue value, Object newValue) {
				updateVisibility((String) newValue);
				return super.doSet(value, newValue);
			}
		};

		getBindingManager().bindCustomViewer(formatViewer, getInput(), FtlPackage.Literals.FTL_SUBSCRIBER__FORMAT, formatChangedStrategy, formatChangedStrategy);
		getBindingManager().bind(formatNameField, getInput(), FtlPackage.Literals.FTL_SUBSCRIBER__FORMAT_NAME);
	}

	@Override
	protected Composite doCreateControl(Composite parent) {
		Composite composite = BWFieldFactory.getInstance().createComposite(parent, 2);
		ILabelProvider labelProvider = FTLSubscriberModelHelper.INSTANCE.getLabelProvider();

		// Content Matcher
		BWFieldFactory.getInstance().createLabel(composite, labelProvider.getText(FtlPackage.Literals.FTL_SUBSCRIBER__CONTENT_MATCHER), false);
		Text contentMatcherText = BWFieldFactory.getInstance().createTextBox(composite);
		contentMatcherField = BWFieldFactory.getInstance().createAttributeBindingField(composite, contentMatcherText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		// Format
		BWFieldFactory.getInstance().createLabel(composite, labelProvider.getText(FtlPackage.Literals.FTL_SUBSCRIBER__FORMAT), false);
		formatViewer = BWFieldFactory.getInstance().createComboViewer(composite);
		formatViewer.setContentProvider(new ArrayContentProvider());
		// Combo entries are stored format values; the label provider turns each into its display
		// text.
		formatViewer.setInput(FTLDesignConstants.FORMATS);
		formatViewer.setLabelProvider(new LabelProvider() {
		    @Override
            public String getText(Object element) {
                return FTLDesignConstants.INSTANCE.getDisplayValue((String)element);
            }

		});

		// Format Name
		formatNameLabel = BWFieldFactory.getInstance().createLabel(composite, labelProvider.getText(FtlPackage.Literals.FTL_SUBSCRIBER__FORMAT_NAME), false);
		formatNameText = BWFieldFactory.getInstance().createTextBox(composite);
		formatNameField = BWFieldFactory.getInstance().createAttributeBindingField(composite, formatNameText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, false);

	    // Empty label takes one grid cell so the hint that follows sits beside it rather than in
	    // the label position.
	    new Label(composite, SWT.NONE);
        useOutputEditorTabLabel = BWFieldFactory.getInstance().createLabel(composite, labelProvider.getText(Messages.FTL_UseOutputEditorTab_label), 700, false);
        useOutputEditorTabLabel.setText(labelProvider.getText(Messages.FTL_UseOutputEditorTab_label));
        // This color belongs to the hint label and is disposed together with it.
        final Color grayColor = new Color(null, 80, 80, 80);
        useOutputEditorTabLabel.setForeground(grayColor);
        useOutputEditorTabLabel.addDisposeListener(new DisposeListener() {
            @Override
            public void widgetDisposed(DisposeEvent e) {
                grayColor.dispose();
            }
        });
        useOutputEditorTabLabel.setVisible(false);
		return parent;
	}

	
	/**
	 * Example: "custom" shows the format name and the hint, "predefined" shows only the format
	 * name, and null or any other value hides both. The format name label and field always change
	 * together so neither is left showing alone.
	 */
	protected void updateVisibility(String value) {
	    boolean formatNameVisible = false;
	    boolean useOutputEditorTabLabelVisible = false;
	    if(value!=null) {
            if(value.equals("predefined")) {
                formatNameVisible = true;
                useOutputEditorTabLabelVisible = false;
            }
            if(value.equals("custom")) {
                formatNameVisible = true;
                useOutputEditorTabLabelVisible = true;
            }
	    }
		formatNameLabel.setVisible(formatNameVisible);
		formatNameField.setVisible(formatNameVisible);
        useOutputEditorTabLabel.setVisible(useOutputEditorTabLabelVisible);
	}


	@Override
	protected Class<?> getModelClass() {
		return FTLSubscriber.class;
	}

}
