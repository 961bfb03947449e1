/*
 * Shows a selection dialog where the user types a message-name filter, presses Fetch and picks one
 * or more "name.version" entries. The search area's Fetch handler calls getIntegrationBrokerList,
 * which reads connection settings from the shared-resource properties or the configuration model,
 * opens a session, queries the TIB_MSGVER_CI component and disconnects. Errors are reported
 * through isIncorrectConnectionDetails plus an error dialog queued on the display, and the handler
 * checks the flag before touching the list. The chosen entries come back through computeResult,
 * and close disposes the form toolkit.
 */
package com.tibco.bw.sharedresource.drarirex.design.schema.dialog;

import DrariRex.Generated.CompIntfc.ITibMsgverCiCollection;
import DrariRex.Generated.CompIntfc.TibMsgverCi;

import com.tibco.bw.sharedresource.drarirex.design.schema.utils.Utils;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexPackage;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.AbstractElementListSelectionDialog;
import org.eclipse.ui.forms.widgets.FormToolkit;

import psft.pt8.joa.API;
import psft.pt8.joa.ISession;
import psft.pt8.joa.JOAException;

/**
 * The Class FetchIntegrationBrokerDialog fetches integration broker messages
 * from the DrariRex server and lets the user select them from a list.
 * 
 */
@SuppressWarnings("restriction")
public class FetchIntegrationBrokerDialog extends AbstractElementListSelectionDialog {

    /** The form toolkit. */
    private final FormToolkit formToolkit;

    /**
     * Parent for every error dialog that the fetch queues.
     */
    private Shell shell;

    /** The search filter text. */
    private Text searchText;

    /**
     * Read again on each fetch, so edits to the configuration apply to the next Fetch press.
     */
    private DrariRexConfiguration drariRexConfiguration;

    /**
     * Result of the most recent fetch. It is null until Fetch is first pressed, and
     * getSelectedElements reads it.
     */
    private List<String> integrationBrokerList;

    /**
     * Set by getIntegrationBrokerList when the connection or component lookup fails, and cleared
     * by the Fetch handler once it has seen it.
     */
    private boolean isIncorrectConnectionDetails;

    /**
     * Filled only when the configuration uses a domain password. Otherwise it keeps whatever an
     * earlier fetch stored.
     */
    private String domainPassword;

    /**
     * Static and shared by every instance of the dialog. Each fetch that reaches the component
     * overwrites it with the filter it sent.
     */
    public static String SEARCH_FILTER = "";
    
    /** The Constant DIALOG_TITLE. */
    public static final String DIALOG_TITLE = "Fetch Integration Broker";

    /** The Constant FETCH_BUTTON_CAPTION. */
    public static final String FETCH_BUTTON_CAPTION = "Fetch";

    public static final String NO_INTEGRATION_BROKER_FOUND_DIALOG_TITLE = "Error";

    /**
     * Shown when a fetch succeeds but yields no entries.
     */
    public static final String NO_INTEGRATION_BROKER_FOUND_MSG = "No integration broker message found";

    /** The Constant ERROR_DIALOG_TITLE. */
    public static final String ERROR_DIALOG_TITLE = "Error";

    /**
     * Shown when the session does not connect, and when a lookup exception carries no message.
     */
    public static final String INCORRECT_CONNECTION_DETAILS_DIALOG_MESSAGE = "Incorrect connection details";

    /**
     * Instantiates a new fetch integration broker dialog.
     * 
     * @param shell
     *            the shell
     * @param drariRexConfiguration
     *            the DrariRex configuration
     */
    public FetchIntegrationBrokerDialog(Shell shell, DrariRexConfiguration drariRexConfiguration) {
        // LabelProvider renders each element with toString, so the "name.version" strings appear
        // exactly as built.
        super(shell, new LabelProvider());
        this.shell = shell;
        this.drariRexConfiguration = drariRexConfiguration;
        // Created on the default display and disposed in close once the dialog has really closed.
        this.formToolkit = new FormToolkit(Display.getDefault());
        setTitle(DIALOG_TITLE);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.ui.dialogs.AbstractElementListSelectionDialog#createDialogArea
     * (org.eclipse.swt.widgets.Composite)
     */
    @Override
    protected Control createDialogArea(Composite parent) {
        // Obtain the content area composite.
        final Composite contents = (Composite) super.createDialogArea(parent);

        // The search row is created before the filtered list, so it sits above the list in the
        // content area.
        createSearchArea(contents);

        createFilteredList(contents);

        this.setMultipleSelection(true);

        // Pre-select the selected element objects.
        this.setSelection(getInitialElementSelections().toArray());

        return contents;
    }

    /**
     * Creates the search area.
     * 
     * @param parent
     *            the parent
     */
    private void createSearchArea(Composite parent) {

        Composite composite = this.formToolkit.createComposite(parent, SWT.NONE);
        composite.setBackground(parent.getBackground());

        GridData data = new GridData();
        data.grabExcessHorizontalSpace = true;
        data.grabExcessVerticalSpace = false;
        data.verticalAlignment = GridData.CENTER;
        data.horizontalAlignment = GridData.FILL;
        composite.setLayoutData(data);

        GridLayout gridLayout = new GridLayout(2, false);
        // The negative margins pull the row 5 pixels outward on each side.
        gridLayout.marginLeft = -5;
        gridLayout.marginRight = -5;
        composite.setLayout(gridLayout);

        searchText = this.formToolkit.createText(composite, "", SWT.BORDER);
        GridData gdSearchText = new GridData(GridData.FILL, GridData.CENTER, true, false, 1, 1);
        searchText.setLayoutData(gdSearchText);

        final Button fetchButton = this.formToolkit.createButton(composite, FETCH_BUTTON_CAPTION, SWT.PUSH);
        GridData gdFetchButton = new GridData(GridData.FILL, GridData.CENTER, false, false, 1, 1);
        fetchButton.setLayoutData(gdFetchButton);

        fetchButton.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent event) {
                // The fetch runs synchronously inside the selection handler, so the dialog waits
                // until the server calls return.
                integrationBrokerList = getIntegrationBrokerList(searchText.getText());
                // getIntegrationBrokerList sets this flag when the session fails to connect or a
                // lookup fails, and has already queued its own error. Clearing it here lets the next fetch start
                // fresh. Returning early keeps the previous list and avoids a second "not found"
                // error.
                if (isIncorrectConnectionDetails) {
                    isIncorrectConnectionDetails = false;
                    // The field already holds the list from the failed fetch, but the elements on
                    // display are left as they were.
                    return;
                }
                if (integrationBrokerList.size() == 0) {
                    // asyncExec defers the error dialog until this handler has returned.
                    Display.getDefault().asyncExec(new Runnable() {

                        @Override
                        public void run() {
                            MessageDialog.openError(shell, ERROR_DIALOG_TITLE, NO_INTEGRATION_BROKER_FOUND_MSG);
                        }
                    });
                    // Clears the displayed list so that entries from an earlier fetch do not stay
                    // selectable after an empty result.
                    setListElements(integrationBrokerList.toArray());
                } else {
                    setListElements(integrationBrokerList.toArray());
                }
            }
        });

    }

    /**
     * Gets the integration broker messages matching the filter.
     * 
     * @param searchFilter
     *            the search filter
     * 
     * @return the list of "message name.version" entries
     */
    private List<String> getIntegrationBrokerList(String searchFilter) {
        // A fresh list is built on every call, so entries never carry over from one fetch to the
        // next.
        List<String> integrationBrokerList = new ArrayList<String>();
        // An empty box turns the filter into "%" before it reaches setMsgname.
        if (searchText.getText() == null || "".equals(searchText.getText())) {
            searchFilter = "%";
        }
        // A value set in the shared-resource properties wins, and the model attribute is used only
        // when the property is absent.
        String applicationServer = Utils.getSRPropertyValue(drariRexConfiguration, DrariRexPackage.Literals.PEOPLE_SOFT_CONFIGURATION__APPLICATION_SERVER_NAME.getName());
        // Keeps the text after the first colon. For example, "host:9000" gives port "9000", and
        // the host part is taken again at connect time.
        String port=applicationServer != null && applicationServer.contains(":") ? applicationServer.trim().split(":")[1] : "";
        if (applicationServer == null) {
            applicationServer = drariRexConfiguration.getApplicationServerName();
            // This path also trims the port. So " host : 9000" gives "9000" here, while the
            // property path keeps " 9000".
            port = applicationServer.contains(":") ? applicationServer.trim().split(":")[1].trim() : "";
        }
        String loginName = Utils.getSRPropertyValue(drariRexConfiguration, DrariRexPackage.Literals.PEOPLE_SOFT_CONFIGURATION__LOGIN_NAME.getName());
        if (loginName == null) {
            loginName = drariRexConfiguration.getLoginName();
        }
        // A password from the properties is decrypted when possible. If decryption throws, the
        // value is kept as plain text.
        String password = Utils.getSRPropertyValue(drariRexConfiguration, DrariRexPackage.Literals.PEOPLE_SOFT_CONFIGURATION__PASSWORD.getName());
        if (password == null) {
            try {
                password = new String(ObfuscationEngine.decrypt(drariRexConfiguration.getPassword()));
            } catch (AXSecurityException e) {
                // If the model value cannot be decrypted, it is used unchanged.
                password = drariRexConfiguration.getPassword();
            }
        } else {
            try {
                password = new String(ObfuscationEngine.decrypt(password));
            } catch (AXSecurityException e) {
                // the property value is plain text and is used as is
            }
        }

        // Resolved the same way as the password, with the property first and then the model, and
        // decrypted when possible.
        if (drariRexConfiguration.isUseDomainPassword()) {
            domainPassword = Utils.getSRPropertyValue(drariRexConfiguration, DrariRexPackage.Literals.PEOPLE_SOFT_CONFIGURATION__DOMAIN_PASSWORD.getName());
            if (domainPassword == null) {
                try {
                    domainPassword = new String(ObfuscationEngine.decrypt(drariRexConfiguration.getDomainPassword()));
                } catch (AXSecurityException e) {
                    domainPassword = drariRexConfiguration.getDomainPassword();
                }
            } else {
                try {
                    domainPassword = new String(ObfuscationEngine.decrypt(domainPassword));
                } catch (AXSecurityException e) {
                    // the property value is plain text and is used as is
                }
            }

        }

        // A new session is opened for each fetch and is disconnected in the finally block only if
        // it connected.
        ISession oSession = API.createSession();
        boolean isSessionConnected = false;
        if (drariRexConfiguration.isUseDomainPassword()) {
            // connectS also passes the domain password. Both branches send the trimmed host before
            // the first colon, joined to the port.
            isSessionConnected = oSession.connectS(1, applicationServer.trim().split(":")[0].trim() + ":" + port, loginName, password, null, domainPassword);
        } else {
            isSessionConnected = oSession.connect(1, applicationServer.trim().split(":")[0].trim() + ":" + port, loginName, password, null);
        }
        if (isSessionConnected) {
            try {
                // The component is looked up by name and cast to the generated interface type.
                TibMsgverCi oTibMsgverCi = (TibMsgverCi) oSession.getComponent("TIB_MSGVER_CI");
                // With an empty filter or no component, nothing is searched and the empty list
                // comes back, so the handler shows the "not found" error.
                if (searchFilter.length() > 0 && oTibMsgverCi != null) {
                    try {
                        SEARCH_FILTER = searchFilter;
                        oTibMsgverCi.setMsgname(searchFilter);
                    } catch (NullPointerException npe) {
                        npe.printStackTrace();
                    }
                    // find returns the matching rows as a collection indexed from 0 to getCount()
                    // - 1.
                    ITibMsgverCiCollection Msg_List = oTibMsgverCi.find();
                    if (Msg_List.getCount() > 0) {
                        try {
                            for (long i = 0; i < Msg_List.getCount(); i++) {
                                oTibMsgverCi = (TibMsgverCi) Msg_List.item(i);
                                // Each entry is the message name, a dot, and the version. For
                                // example, name "ORDER" and version "V1" give "ORDER.V1".
                                integrationBrokerList.add(oTibMsgverCi.getMsgname() + "." + oTibMsgverCi.getApmsgver());
                            }
                        } catch (JOAException joa) {
                            joa.printStackTrace();
                        } catch (Exception me) {
                            me.printStackTrace();
                        }
                    }
                }
            } catch (JOAException joae) {
                joae.printStackTrace();
                this.isIncorrectConnectionDetails = true;
                final String message = joae.getMessage() != null ? joae.getMessage() : INCORRECT_CONNECTION_DETAILS_DIALOG_MESSAGE;
                Display.getDefault().asyncExec(new Runnable() {
                    @Override
                    public void run() {
                        MessageDialog.openError(shell, ERROR_DIALOG_TITLE, message);
                    }
                });
            } finally {
                // Runs whether or not the lookup throws, so a connected session is always
                // released.
                oSession.disconnect();
            }
        } else {
            // A connect that returns false is treated as bad connection details.
            this.isIncorrectConnectionDetails = true;
            Display.getDefault().asyncExec(new Runnable() {
                @Override
                public void run() {
                    MessageDialog.openError(shell, ERROR_DIALOG_TITLE, INCORRECT_CONNECTION_DETAILS_DIALOG_MESSAGE);
                }
            });
        }
        // After a failure the list may be empty or partial, and the caller ignores its contents
        // because of the flag.
        return integrationBrokerList;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.ui.dialogs.SelectionStatusDialog#computeResult()
     */
    @Override
    protected void computeResult() {
        // The dialog result is the list of selected "name.version" strings.
        setResult(Arrays.asList(getSelectedElements()));
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.ui.dialogs.AbstractElementListSelectionDialog#handleEmptyList()
     */
    @Override
    protected void handleEmptyList() {
        // only refresh the OK button state when the list is empty
        updateOkState();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.ui.dialogs.AbstractElementListSelectionDialog#
     * getSelectedElements()
     */
    @Override
    protected Object[] getSelectedElements() {
        // After a fetch that returned nothing, no selection is reported. Before the first fetch
        // the list is null, so the filtered list decides.
        if (integrationBrokerList != null && integrationBrokerList.size() == 0) {
            return new Object[0];
        }
        // the filtered list reports the choices of the user
        Assert.isNotNull(fFilteredList);
        // Returns the rows highlighted in the filtered list.
        return fFilteredList.getSelection();

    }

    @Override
    public boolean close() {
        boolean closed = super.close();
        if (closed) {
            // The toolkit is disposed only when the close actually happened, because a refused
            // close leaves the widgets in use.
            formToolkit.dispose();
        }
        return closed;
    }

}
