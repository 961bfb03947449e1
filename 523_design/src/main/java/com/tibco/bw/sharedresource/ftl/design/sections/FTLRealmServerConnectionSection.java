/*
 * Editor section for a realm server connection shared resource. createChildControl builds a
 * three-column grid of labelled fields, and initBindings then ties each binding field to one
 * attribute of the edited model object. Two buttons act on the current configuration. Browse asks
 * the realm server for its applications and, through the selection dialog, writes the chosen name
 * into the application name box. Test Connection reports its outcome in a status area. Both
 * buttons build connection info from the configuration and resolve the resource's workspace
 * project before calling FTLRealmConfig.INSTANCE.
 */
package com.tibco.bw.sharedresource.ftl.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.ResourcePickerField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.ftl.design.Messages;
import com.tibco.bw.sharedresource.ftl.design.util.FTLRealmConfig;
import com.tibco.bw.sharedresource.ftl.design.util.FTLRealmConnectionInfo;
import com.tibco.bw.sharedresource.ftl.design.util.FTLRealmConnectionResult;
import com.tibco.bw.sharedresource.ftl.model.ftlsr.FTLRealmServerConnection;
import com.tibco.bw.sharedresource.ftl.model.ftlsr.FtlsrPackage;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class FTLRealmServerConnectionSection extends AbstractBWSharedResourceSection {

  private SRAttributeBindingField realmServerUrlField;
  private SRAttributeBindingField secondaryRealmServerUrlField;
  private Text applicationNameText;
  private Button browseButton;
  private SRAttributeBindingField applicationNameField;
  private SRAttributeBindingField applicationInstanceIdentifierField;
  private SRAttributeBindingField usernameField;
  private SRAttributeBindingField passwordField;
  private SRAttributeBindingField clientLabelField;
  private SRAttributeBindingField realmServerTrustFileField;
  private Text trustFileText;
  /**
   * Recreated on each Browse click, so this field holds only the most recent dialog.
   */
  private FTLApplicationSelectionDialog applicationSelectionDialog;
  private Button testButton = null;
  private Button trustFileBrowseButton = null;
  /**
   * Assigned near the end of createChildControl, after the button listeners are registered. The
   * listeners read it only when a button is clicked, and by then it exists.
   */
  private StyledText statusText;
  /**
   * Both colors are created together with statusText and disposed by its dispose listener.
   */
  private Color successColor;
  private Color errorColor;
  private ResourcePickerField trustFileField;
  /**
   * Holds this section so the anonymous listeners can reach its named resource when looking up the
   * workspace file.
   */
  private FTLRealmServerConnectionSection thisSection;


  @Override
  protected void initBindings() {
    // Every field bound here is created in createChildControl and stays null until then, so
    // binding depends on that method running first.
    getBindingManager().bind(realmServerUrlField, getInput(), FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__REALM_SERVER_URL);
    getBindingManager().bind(secondaryRealmServerUrlField, getInput(), FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__SECONDARY_REALM_SERVER_URL);
    getBindingManager().bind(applicationNameField, getInput(), FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__APPLICATION_NAME);
    getBindingManager().bind(applicationInstanceIdentifierField, getInput(), FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__APPLICATION_INSTANCE_IDENTIFIER);
    getBindingManager().bind(usernameField, getInput(), FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__USERNAME);
    getBindingManager().bind(passwordField, getInput(), FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__PASSWORD);
    getBindingManager().bind(clientLabelField, getInput(), FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__CLIENT_LABEL);
    getBindingManager().bind(realmServerTrustFileField, getInput(), FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__REALM_SERVER_TRUST_FILE);
  }

  protected void createChildControl(FormToolkit toolkit, final Composite parent) {
    thisSection = this;
    // Three columns per row: a label, an input, and a third cell holding either a button or an
    // empty Label. The filler keeps the next row's label in the first column.
    Composite composite = BWFieldFactory.getInstance().createComposite(parent, 3);

    // //RealmServerUrl
    BWFieldFactory.getInstance().createLabel(composite, Messages.FTLREALMSERVERCONNECTION_REALMSERVERURL, true);
    Text realmServerUrlText = BWFieldFactory.getInstance().createTextBox(composite);

    realmServerUrlField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, realmServerUrlText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

    // Empty filler for the third column of the primary URL row.
    new Label(composite, SWT.NONE);
    // //SecondaryRealmServerUrl
    BWFieldFactory.getInstance().createLabel(composite, Messages.FTLREALMSERVERCONNECTION_SECONDARYREALMSERVERURL, false);

    Text secondaryRealmServerUrlText = BWFieldFactory.getInstance().createTextBox(composite);

    secondaryRealmServerUrlField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, secondaryRealmServerUrlText,
        PropertyTypeQnameConstants.STRING_PRIMITIVE);
    new Label(composite, SWT.NONE);
    // ApplicationName
    BWFieldFactory.getInstance().createLabel(composite, Messages.FTLREALMSERVERCONNECTION_APPLICATIONNAME, true);
    // Kept in a field so the Browse listener can write the chosen application name into it.
    applicationNameText = BWFieldFactory.getInstance().createTextBox(composite);
    applicationNameField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, applicationNameText,
        PropertyTypeQnameConstants.STRING_PRIMITIVE);

    browseButton = BWFieldFactory.getInstance().createButton(composite, Messages.FTLREALMSERVERCONNECTION_BROWSE_BUTTON,
        Messages.FTLREALMSERVERCONNECTION_BROWSE_BUTTON, null);
    browseButton.addSelectionListener(new SelectionAdapter() {
      @Override
      public void widgetSelected(SelectionEvent e) {

        FTLRealmConnectionInfo connectionInfo = new FTLRealmConnectionInfo();
        // Fills the connection info from the edited configuration through substituteProperties
        // before the server is contacted.
        connectionInfo.substituteProperties((FTLRealmServerConnection) (getNamedResource().getConfiguration()));

        // Browse sets 5 connect retries at an interval of 1.0; Test Connection does not set these
        // values.
        connectionInfo.setConnectRetries(5L);
        connectionInfo.setConnectInterval(1.0);

        FTLRealmConnectionResult result = null;
        try {
          // The workspace file of the edited resource supplies the project passed to the lookup.
          IFile file = BWResourceUtil.getIFile(thisSection.getNamedResource().eResource());
          IProject project = file.getProject();
          result = FTLRealmConfig.INSTANCE.getApplications(connectionInfo, project);
        } catch (Exception e1) {
          e1.printStackTrace();
        }

        if (result == null) {
          return;
        }

        String[] appNames = result.getApplicationNames();

        // Three outcomes: success with names opens the selection dialog, success with no names
        // shows a red status, and failure shows the reason in a message box.
        if (result.getStatus() == true) {
          if (appNames.length > 0) {

            applicationSelectionDialog = new FTLApplicationSelectionDialog(parent.getShell(), appNames);
            applicationSelectionDialog.setTitle("Select FTL Application");
            applicationSelectionDialog.setMessage("Start typing FTL Application name");
            applicationSelectionDialog.open();
            // Only an OK return writes the first selected name into the text box and turns the
            // status green. On cancel the status is left unchanged.
            if (applicationSelectionDialog.getReturnCode() == Window.OK) {
              applicationNameText.setText(applicationSelectionDialog.getFirstResult().toString());
              statusText.setForeground(successColor);
              statusText.setText("Connection to FTL Realm Server Successful.");
            }
            if (applicationSelectionDialog.getReturnCode() == Window.CANCEL) {
              applicationSelectionDialog.close();
            }

          } else {
            statusText.setForeground(errorColor);
            statusText.setText("No Applications defined on Realm Server.");
          }

        } else {
          MessageBox msgBox = new MessageBox(parent.getShell(), SWT.OK);
          msgBox.setMessage(result.getReason());
          msgBox.setText("Message!");
          msgBox.open();

        }
      }

    });
    // //ApplicationInstanceIdentifier
    BWFieldFactory.getInstance().createLabel(composite, Messages.FTLREALMSERVERCONNECTION_APPLICATIONINSTANCE_IDENTIFIER, false);
    Text applicationInstanceIdentifierText = BWFieldFactory.getInstance().createTextBox(composite);

    applicationInstanceIdentifierField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, applicationInstanceIdentifierText,
        PropertyTypeQnameConstants.STRING_PRIMITIVE);
    new Label(composite, SWT.NONE);

    // //Username
    BWFieldFactory.getInstance().createLabel(composite, Messages.FTLREALMSERVERCONNECTION_USERNAME, false);
    Text usernameText = BWFieldFactory.getInstance().createTextBox(composite);

    usernameField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, usernameText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
    new Label(composite, SWT.NONE);

    // //password
    BWFieldFactory.getInstance().createLabel(composite, Messages.FTLREALMSERVERCONNECTION_PASSWORD, false);
    PasswordField passwordText = BWFieldFactory.getInstance().createPasswordField(composite);

    passwordField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, passwordText, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
    new Label(composite, SWT.NONE);

    // //Client Label
    BWFieldFactory.getInstance().createLabel(composite, Messages.FTLREALMSERVERCONNECTION_CLIENT_LABEL, false);
    Text clientLabelText = BWFieldFactory.getInstance().createTextBox(composite);

    clientLabelField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, clientLabelText,
        PropertyTypeQnameConstants.STRING_PRIMITIVE);
    
    new Label(composite, SWT.NONE);

    // //FTL Realm Server Trust File Path
    BWFieldFactory.getInstance().createLabel(composite, Messages.FTLREALMSERVERCONNECTION_REALMSERVERTRUSTFILE, false);
    // Picker limited to *.pem names. It is the input cell of the trust file row and is wrapped by
    // the binding field below.
    trustFileField = new ResourcePickerField(composite, new String[] { "*.pem" }, "Trust File");
    trustFileField.ignoreURISchema(true);
    realmServerTrustFileField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, trustFileField,
        PropertyTypeQnameConstants.STRING_PRIMITIVE);

    trustFileBrowseButton = BWFieldFactory.getInstance().createButton(composite, Messages.FTLREALMSERVERCONNECTION_TRUSTFILE_BROWSE_BUTTON,
        Messages.FTLREALMSERVERCONNECTION_TRUSTFILE_BROWSE_BUTTON, null);
    trustFileBrowseButton.addSelectionListener(new SelectionAdapter() {

      @Override
      public void widgetSelected(SelectionEvent e) {
        FileDialog fileDialog = new FileDialog(trustFileBrowseButton.getShell(), SWT.OPEN);
        String[] filterExt = { "*.pem" };
        fileDialog.setFilterExtensions(filterExt);
        fileDialog.open();
      }
    });
    // Hidden from view. A hidden control still takes its grid cell unless its layout data excludes
    // it, so it remains the third cell of this row.
    trustFileBrowseButton.setVisible(false);

    // //Connection Test
    testButton = BWFieldFactory.getInstance().createButton(composite, Messages.FTLREALMSERVERCONNECTION_TEST_BUTTON, Messages.FTLREALMSERVERCONNECTION_TEST_BUTTON, null);

    testButton.addSelectionListener(new SelectionAdapter() {

      @Override
      public void widgetSelected(SelectionEvent e) {
        FTLRealmConnectionInfo connectionInfo = new FTLRealmConnectionInfo();
        connectionInfo.substituteProperties((FTLRealmServerConnection) (getNamedResource().getConfiguration()));

        FTLRealmConnectionResult result = null;
        try {
          IFile file = BWResourceUtil.getIFile(thisSection.getNamedResource().eResource());
          IProject project = file.getProject();
          result = FTLRealmConfig.INSTANCE.testConnection(connectionInfo, project); 
        } catch (Exception e1) {
          statusText.setForeground(errorColor);
          statusText.setText(e1.getLocalizedMessage());
        }

        if (result != null) {
          // The result's reason is shown in both cases; only its color differs.
          if (result.getStatus() == true) {
            statusText.setForeground(successColor);
            statusText.setText(result.getReason());
          } else {
            statusText.setForeground(errorColor);
            statusText.setText(result.getReason());
          }
        }
      }
    });
    
    statusText = new StyledText(composite, SWT.WRAP);
    // No caret and not editable, so it works as a read-only message area.
    statusText.setCaret(null);
    statusText.setEditable(false);
    GridData statusGridData = new GridData(GridData.FILL_HORIZONTAL);
    // Spans the two columns beside the test button and three rows; the hints give it a preferred
    // size of 100 by 100 pixels.
    statusGridData.horizontalSpan = 2;
    statusGridData.verticalSpan = 3;
    statusGridData.widthHint = 100;
    statusGridData.heightHint = 100;
    statusText.setLayoutData(statusGridData);
    // Green (0,200,0) marks success and red (255,0,0) marks errors; both are bound to the status
    // widget's display.
    successColor = new Color(statusText.getDisplay(), 0, 200, 0);
    errorColor = new Color(statusText.getDisplay(), 255, 0, 0);
    // Disposing statusText frees both colors, so they live exactly as long as the widget that
    // shows them.
    statusText.addDisposeListener(new DisposeListener() {
      @Override
      public void widgetDisposed(DisposeEvent e) {
        successColor.dispose();
        errorColor.dispose();
      }
    });
	

  }

  @Override
  protected String getSectionHeaderLabel() {
    return "FTL Realm Server Connection Configuration";
  }

}
