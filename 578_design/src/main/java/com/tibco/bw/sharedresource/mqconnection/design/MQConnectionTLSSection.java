/*
 * Builds the TLS part of the MQ connection shared resource editor: a checkbox that switches TLS
 * on, a two-column group holding a picker for an SSL client configuration resource, and a labelled
 * text box for the cipher. createChildControl creates these controls and wraps the checkbox and
 * text box in binding fields. initBindings then ties those fields and the picker to the tlsEnabled
 * and cipher attributes and the SSL client reference of the MqConnection input, so the controls
 * must exist before it runs.
 */
package com.tibco.bw.sharedresource.mqconnection.design;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.common.design.util.BWSRFieldFactory;
import com.tibco.bw.sharedresource.common.design.viewer.IdentityReferenceViewer;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqconPackage;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SslclientPackage;

import javax.xml.namespace.QName;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class MQConnectionTLSSection extends AbstractBWSharedResourceSection {
  private SRAttributeBindingField tlsEnabledField;
  /**
   * Type of shared resource the picker offers; the same value is passed again when binding in
   * initBindings, so both steps agree on the resource type.
   */
  private QName sslClientConfigType = SslclientPackage.SSL_CLIENT_CONFIGURATION_TYPE_QNAME;
  /**
   * Property name under which the chosen SSL client resource is referenced.
   */
  private String sslClientPropertyName = "sslClientResource";
  private IdentityReferenceViewer tlsConfigViewer;
  private Button tlsCheckButton;
  private Group tlsGroup;
  private Text cipherText;
  Label cipherLabel;
  private SRAttributeBindingField cipherField;

  public MQConnectionTLSSection(ScrolledForm form) {
    super();
  }

  @Override
  public String getSectionHeaderLabel() {
    return "TLS Configuration";
  }

  @Override
  protected void createChildControl(FormToolkit toolkit, Composite client) {

    tlsCheckButton =
        BWSRFieldFactory.createCheckButton(client, Messages.pluginBwmqTLS,
            null);
    tlsCheckButton.setToolTipText(Messages.pluginBwmqTLSTooltip);
    // Wrapping the checkbox lets its selection be bound as a boolean to the tlsEnabled attribute
    // in initBindings.
    tlsEnabledField = BWFieldFactory.getInstance().createSRAttributeBindingField(client, tlsCheckButton, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
    // A null title leaves the group untitled, per the check in createGroup.
    tlsGroup = createGroup(null, client);
    // The picker is placed inside tlsGroup, so it takes the group's full-width row instead of a
    // single cell of client.
    tlsConfigViewer =
        BWSRFieldFactory.createIdentityReferenceViewer(toolkit, tlsGroup, 
            Messages.pluginBwmqTLSConfiguration, Messages.pluginBwmqTLSConfigurationTooltip, sslClientConfigType, sslClientPropertyName);

    cipherLabel = toolkit.createLabel(client, Messages.pluginBwmqCipher);
    cipherText = BWFieldFactory.getInstance().createTextBox(client);
    cipherText.setToolTipText(Messages.pluginBwmqCipherTooltip);
    // String-typed binding field so the cipher text can be bound to the cipher attribute.
    cipherField = BWFieldFactory.getInstance().createSRAttributeBindingField(client, cipherText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
  }

  @Override
  protected void initBindings() {
    // Bind the TLS check button, the TLS configuration reference and the cipher to the model.
    MqConnection sslContainer = (MqConnection) getInput();
    // Checkbox selection is written to and read from tlsEnabled on the input connection.
    getBindingManager().bind(tlsEnabledField, sslContainer, MqconPackage.Literals.MQ_CONNECTION__TLS_ENABLED);
    // The reference is bound by the same type QName the viewer was created with.
    bindIndentityReference(tlsConfigViewer, sslClientConfigType);    
    getBindingManager().bind(cipherField, sslContainer, MqconPackage.Literals.MQ_CONNECTION__CIPHER);    

  }
  /**
   * Creates a group spanning two columns that uses the layout of the given composite.
   * The group title is set only if the text is not null or empty.
   * 
   * @param sectionText
   * @param client
   * @return
   */
  private Group createGroup(String sectionText, final Composite client) {
    Group group = new Group(client, SWT.NONE);
    // Only set a title if the text is given
    if (sectionText != null && !sectionText.equals("")) {
      group.setText(sectionText);
    }
    // FILL_BOTH lets the group grow in both directions, and a span of 2 stretches it across two
    // columns of the parent grid.
    GridData gridData2 = new GridData(GridData.FILL_BOTH);
    gridData2.horizontalSpan = 2;
    group.setLayoutData(gridData2);
    // The group reuses client's layout instance, so its children follow the same arrangement as
    // the section's own controls.
    group.setLayout(client.getLayout());
    return group;
  }

}
