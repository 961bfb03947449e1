/*
 * Form page, with id "mqmsgbdy.main" and tab title "Main", that holds one section, the message
 * body configuration, under a WebSphere MQ header.
 */
package com.tibco.bw.sharedresource.mqmessagebody.design;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

public class MQMessageBodyPage extends AbstractBWSharedResourceFormPage {

    public MQMessageBodyPage( FormEditor editor ) {
        super(editor, "mqmsgbdy.main","Main");
    }

    @Override
    protected void addSections( Composite body ) {
        addSectionControl( body, new MQMessageBodyConfigurationSection() );
    }

    @Override
    protected String getSharedResourcePageHeader() {
        return "WebSphere MQ Message Body Configuration";
    }
}
