/*
 * Lays out the Kafka connection shared resource editor page by building its three sections and
 * attaching them to the page body. The security section is constructed with the connection section
 * as its parent, so the connection section has to exist first. The attachment order then puts the
 * schema registry section between the connection and security sections.
 */
package com.tibco.bw.sharedresource.kafka.design.wizard.kafkaconnection;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.kafka.design.sections.KafkaConnectionSection;
import com.tibco.bw.sharedresource.kafka.design.sections.KafkaSchemaRegistrySection;
import com.tibco.bw.sharedresource.kafka.design.sections.KafkaSecuritySection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

public class KafkaConnectionPage extends AbstractBWSharedResourceFormPage {
	
	public KafkaConnectionPage(FormEditor editor) {

		// Passes the page id and its tab title to the base form page.
		super(editor, "Kafka connection.main","Kafka Connection");
		
	}

	@Override
	protected void addSections(Composite body) {
		//KafkaConnectionSection as 1st section
		KafkaConnectionSection kafkaconnectionSection = new KafkaConnectionSection();
		//KafkaSecuritySection with KafkaConnectionSection as parent section
		KafkaSecuritySection securitySection = new KafkaSecuritySection(getManagedForm().getForm(), kafkaconnectionSection);
		KafkaSchemaRegistrySection kafkaSchemaRegistrySection = new KafkaSchemaRegistrySection(getManagedForm().getForm());
		
		addSectionControl(body,kafkaconnectionSection);
		addSectionControl(body,kafkaSchemaRegistrySection);
		addSectionControl(body,securitySection);
	}
	
	@Override
	protected String getSharedResourcePageHeader() {
		return "Kafka Connection";
	}

}
