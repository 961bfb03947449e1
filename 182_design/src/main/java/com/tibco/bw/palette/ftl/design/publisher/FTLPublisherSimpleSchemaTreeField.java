package com.tibco.bw.palette.ftl.design.publisher;

import com.tibco.bw.palette.ftl.design.FTLSimpleSchemaTreeField;
import com.tibco.bw.palette.ftl.design.Messages;
import com.tibco.bw.palette.ftl.model.ftl.FTLPublisher;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Composite;

/**
 * This class extends FTLSimpleSchemaTreeField class to further customize the  the input/output type of the XSD elements
 * is shown in tree field based on the selection in the table viewer.
 * 
 */
public class FTLPublisherSimpleSchemaTreeField extends FTLSimpleSchemaTreeField {

	/**
	 * This variable contains the instance of the Label Provider for message schema tree.
	 */
	private FTLPublisherSchemaLabelProvider schemaLabelProvider;

	/**
	 * This constructor is create new instance of this class.
	 * 
	 * @param parent
	 *            The control for the FTLPublisherSimpleSchemaTreeField.
	 * @param section
	 *            The Activity Section associated with FTLPublisherSimpleSchemaTreeField.
	 * 
	 */
	public FTLPublisherSimpleSchemaTreeField(Composite parent, FTLPublisherInputEditorSection section) {
		super(parent, section);
	}

	/**
	 * @param content
	 *            The object to be used for computing the label.
	 * @return The choose-message-type label if no input element is set on the publisher, else the message type label.
	 */
	@Override
	public String getTreeLabel(Object content) {
		// Content that is not an FTLPublisher always gets the message-type label. The
		// choose-message-type label appears only when a publisher has no input element QName.
		String label = null;
		if (content instanceof FTLPublisher) {
			FTLPublisher inputContent = (FTLPublisher) content;
			if (inputContent.getInputElementQName() == null) {
				label = Messages.FTL_Schema_Editor_ChooseMessageType_label;
			} else {
				label = Messages.FTL_Schema_Editor_MessageType_label;
			}

		} else {
			label = Messages.FTL_Schema_Editor_MessageType_label;
		}
		return label;
	}

	/**
	 * @param content
	 *            The content being processed.
	 * @return The Label Provider associated with content.
	 */
	@Override
	protected LabelProvider getLabelProvider(Object content) {
		// The provider is created on the first call and the same instance is returned for every
		// later content value.
		if (schemaLabelProvider == null) {
			schemaLabelProvider = new FTLPublisherSchemaLabelProvider();
		}
		return schemaLabelProvider;
	}
}
