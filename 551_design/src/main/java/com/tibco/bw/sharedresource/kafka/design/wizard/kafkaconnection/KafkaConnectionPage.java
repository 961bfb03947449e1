package com.tibco.bw.sharedresource.kafka.design.wizard.kafkaconnection;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.kafka.design.sections.KafkaConnectionSection;
import com.tibco.bw.sharedresource.kafka.design.sections.KafkaSecuritySection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

/**
 * This class manages the "Kafka Connection" tab of the associated multi-page editor,<br>
 * and creates/renders the sections for the tab.<br>
 * @see KafkaConnectionSection
 * @see KafkaSecuritySection
 */
public class KafkaConnectionPage extends AbstractBWSharedResourceFormPage {

	public KafkaConnectionPage(FormEditor editor) {
		// Page id and tab title.
		super(editor, "Kafka connection.main", "Kafka Connection");
	}
	protected void addSections(Composite body) {
		KafkaConnectionSection kafkaconnectionSection = new KafkaConnectionSection();
		// The security section receives the form and the connection section, so the connection
		// section must be created first.
		KafkaSecuritySection securitySection = new KafkaSecuritySection(getManagedForm().getForm(),kafkaconnectionSection);
		// Sections appear in the order they are added, so security settings sit below the
		// connection settings.
		addSectionControl(body,kafkaconnectionSection);
		addSectionControl(body,securitySection);
	}

	protected String getSharedResourcePageHeader() {
		return "Kafka Connection";
	}

}
