/*
 * Reads connection settings from the shared resource, lets the user pick a component interface
 * name, fetches that interface's item view over a session, and turns it into a ComponentInterface
 * model object added to the schema in the working copy. run gathers credentials and validates
 * them, getComponentInterfaceDetails connects and looks up the name, and
 * populateComponentInterfaceData sends each item to populateKeys or populateFields. Those two fill
 * the shared recordMap and parentMap, which processRecordMap then uses to nest records under their
 * parents. addComponentInterfaceToWorkingCopy commits the result through the editing domain, after
 * which run refreshes and selects it in the tree.
 */
package com.tibco.bw.sharedresource.drarirex.design.schema.action;

import DrariRex.Generated.CompIntfc.ITibCiCompintfc;
import DrariRex.Generated.CompIntfc.ITibCiCompintfcCollection;
import DrariRex.Generated.CompIntfc.ITibCiCompintfcTibBcitemVw;
import DrariRex.Generated.CompIntfc.ITibCiCompintfcTibBcitemVwCollection;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.drarirex.design.schema.dialog.FetchComponentInterfaceDialog;
import com.tibco.bw.sharedresource.drarirex.design.schema.utils.Utils;
import com.tibco.bw.sharedresource.peoplesoft.design.wizard.peoplesoftconfiguration.DrariRexConfigurationSharedResourceEditor;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.CIProperties;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.ComponentInterface;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.CreateKeys;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.FindKeys;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.GetKeys;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexFactory;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexPackage;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexSchema;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.PsFields;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.PsRecords;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.xpd.resources.WorkingCopy;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.forms.editor.FormPage;

import psft.pt8.joa.API;
import psft.pt8.joa.ISession;
import psft.pt8.joa.JOAException;

/**
 * Editor action that fetches one component interface from the configured application server and
 * adds it, with its keys, fields and nested records, to the DrariRex schema in the working copy.
 */
public class AddComponentInterfaceAction extends Action {

    /**
     * Holds the NamedResource root whose DrariRexConfiguration supplies the connection settings
     * and receives the finished component interface.
     */
    private WorkingCopy workingCopy;

    private Shell shell;

    private TreeViewer treeViewer;

    private FormPage page;

    /**
     * Records keyed by record name, filled by populateFields and emptied of nested records by
     * processRecordMap; whatever remains becomes a top-level record.
     */
    private Map<String, PsRecords> recordMap;

    /**
     * Maps each type 3 or 4 item name to its parent item name, so processRecordMap can walk the
     * parent chain upward.
     */
    private Map<String, String> parentMap;

    /**
     * Created once in the constructor and filled by the fetch path; run uses its container to tell
     * whether it reached the schema.
     */
    private ComponentInterface componentInterface;

    /**
     * Host with an optional ":port" suffix; run splits the port into the port field and
     * getComponentInterfaceDetails keeps only the host part.
     */
    private String applicationServer;

    private String port;

    private String loginName;

    private String password;

    private String domainPassword;

    private DrariRexConfiguration drariRexConfiguration;

    public static final String ERROR_DIALOG_TITLE = "Error";

    public static final String CONNECTION_EMPTY_DIALOG_MESSAGE = "Please configure connection details";

    /**
     * Parent name, matched ignoring case, that marks a field or record as top level rather than
     * nested in another record.
     */
    public static final String ROOT_PARENT = "PS_ROOT";

    /**
     * Component name passed to getComponent, whose find and get calls return the item view of the
     * chosen interface.
     */
    public static final String TIBCO_COMPONENT_INTERFACE_NAME = "TIB_CI_COMPINTFC";

    /**
     * Data type for items of field type 2 or 3 with no decimal positions; R8_DATATYPE covers the
     * same field types with decimals.
     */
    public static final String I8_DATATYPE = "i8";

    public static final String R8_DATATYPE = "r8";

    public static final String STRING_DATATYPE = "string";

    public AddComponentInterfaceAction(WorkingCopy workingCopy, String text, TreeViewer treeViewer, Shell shell, FormPage page) {
        this.setText(text);
        this.treeViewer = treeViewer;
        this.workingCopy = workingCopy;
        this.shell = shell;
        this.page = page;
        // Both maps start empty here and are only filled during a fetch, so the record structure
        // is built from one fetch's items.
        recordMap = new HashMap<>();
        parentMap = new HashMap<>();
        componentInterface = DrariRexFactory.eINSTANCE.createComponentInterface();
        // Properties are attached up front so populateFields and processRecordMap can add fields
        // and records through getProperties without a null check.
        CIProperties properties = DrariRexFactory.eINSTANCE.createCIProperties();
        componentInterface.setProperties(properties);
    }

    @Override
    public void run() {
        // Re-reads the configuration on every run, so edits made in the editor since construction
        // are picked up.
        NamedResource drarirexConfigurationResource = (NamedResource) workingCopy.getRootElement();
        drariRexConfiguration = (DrariRexConfiguration) drarirexConfigurationResource.getConfiguration();
        // A shared resource property value takes priority over the configuration's own attribute
        // for each connection setting.
        applicationServer = Utils.getSRPropertyValue(drariRexConfiguration, DrariRexPackage.Literals.PEOPLE_SOFT_CONFIGURATION__APPLICATION_SERVER_NAME.getName());
        // portOf takes the text after the first colon, so "host:9000" gives "9000" and a bare
        // "host" gives "", which later fails validation.
        port = (applicationServer != null) ? portOf(applicationServer) : "";
        if (applicationServer == null) {
            applicationServer = drariRexConfiguration.getApplicationServerName();
            port = portOf(applicationServer);
        }
        loginName = Utils.getSRPropertyValue(drariRexConfiguration, DrariRexPackage.Literals.PEOPLE_SOFT_CONFIGURATION__LOGIN_NAME.getName());
        if (loginName == null) {
            loginName = drariRexConfiguration.getLoginName();
        }
        password = Utils.getSRPropertyValue(drariRexConfiguration, DrariRexPackage.Literals.PEOPLE_SOFT_CONFIGURATION__PASSWORD.getName());
        if (password == null) {
            // The stored configuration password is decrypted first; if decryption throws, the
            // stored value is used unchanged.
            try {
                password = new String(ObfuscationEngine.decrypt(drariRexConfiguration.getPassword()));
            } catch (AXSecurityException e) {
                password = drariRexConfiguration.getPassword();
            }
        } else {
            try {
                // A property value is also decrypted when possible, otherwise it stays as read.
                password = new String(ObfuscationEngine.decrypt(password));
            } catch (AXSecurityException e) {
                // the property value is plain text and is used as is
            }
        }
        // The domain password is only read when the configuration asks for it, and it is not part
        // of the validation below.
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

        // Each of server, port, login and password must be non-null and non-empty; any missing
        // value shows the error and skips the dialog and fetch.
        if ((applicationServer == null || "".equals(applicationServer)) || (port == null || "".equals(port)) || (loginName == null || "".equals(loginName)) || (password == null || "".equals(password))) {
            // The error dialog is queued on the display thread instead of opened directly.
            Display.getDefault().asyncExec(new Runnable() {

                @Override
                public void run() {
                    MessageDialog.openError(shell, ERROR_DIALOG_TITLE, CONNECTION_EMPTY_DIALOG_MESSAGE);
                }
            });
        } else {
            FetchComponentInterfaceDialog fetchComponentInterfaceDialog = new FetchComponentInterfaceDialog(shell, drariRexConfiguration);
            if (fetchComponentInterfaceDialog.open() == Window.OK) {
                // The dialog's first result element is taken as the chosen component interface
                // name.
                final String componentInterfaceName = (String) fetchComponentInterfaceDialog.getResult()[0];
                // The duplicate check runs against the current tree before any session is opened;
                // a match shows an error and returns without refreshing.
                if (checkForDuplicateInTree(componentInterfaceName)) {
                    Display.getDefault().asyncExec(new Runnable() {

                        @Override
                        public void run() {
                            MessageDialog.openError(shell, ERROR_DIALOG_TITLE, "Component Interface : " + componentInterfaceName + " already exists.");
                        }
                    });
                    return;
                }
                getComponentInterfaceDetails(componentInterfaceName);
            }
            // Refresh runs after the dialog closes, also when it was cancelled or the fetch found
            // nothing.
            treeViewer.refresh();
            // The model only has a container after addComponentInterfaceToWorkingCopy ran, so a
            // failed or unmatched fetch neither selects anything nor updates the editor's name
            // set.
            if (componentInterface.eContainer() != null) {
                treeViewer.setSelection(new StructuredSelection(componentInterface));
                ((DrariRexConfigurationSharedResourceEditor) page.getEditor()).initializeCiNamesSet();
            }

        }
    }

    /**
     * Connects, looks up the named component interface through TIB_CI_COMPINTFC and, on an exact
     * match, fills and stores componentInterface. Exceptions are printed and shown in an error
     * dialog, not rethrown.
     */
    private void getComponentInterfaceDetails(String componentInterfaceName) {
        ISession oSession = null;
        boolean isSessionConnected = false;
        try {
            oSession = API.createSession();

            if (drariRexConfiguration.isUseDomainPassword()) {
                // The address is rebuilt from the host part plus the port, so "host:9000" becomes
                // "host:9000" again and surrounding spaces are dropped; connectS also passes the
                // domain password.
                isSessionConnected = oSession.connectS(1, applicationServer.trim().split(":")[0].trim() + ":" + port, loginName, password, null, domainPassword);
            } else {
                isSessionConnected = oSession.connect(1, applicationServer.trim().split(":")[0].trim() + ":" + port, loginName, password, null);
            }

            if (isSessionConnected) {
                // The lookup component is filled with the wanted name and searched with find; the
                // collection may hold other or partial matches.
                ITibCiCompintfc oTibCiCompintfc = (ITibCiCompintfc) oSession.getComponent(TIBCO_COMPONENT_INTERFACE_NAME);
                oTibCiCompintfc.setBcname(componentInterfaceName);
                ITibCiCompintfcCollection CI_List = oTibCiCompintfc.find();

                if (CI_List.getCount() > 0) {
                    ITibCiCompintfc oTibCiCompintfcItem = CI_List.item(0);
                    // Only an exact, case-sensitive match of the first found item continues;
                    // otherwise nothing is added and no message is shown.
                    if (oTibCiCompintfcItem.getBcname().equals(componentInterfaceName)) {
                        // get loads the full item view into the lookup component, which is then
                        // read by populateComponentInterfaceData.
                        if (oTibCiCompintfc.get()) {
                            componentInterface.setCiName(componentInterfaceName);
                            componentInterface.setDummyNode(false);
                            populateComponentInterfaceData(oTibCiCompintfc);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            final String message = "Unable to fetch Component Interface : " + componentInterfaceName + " : " + e.getMessage();
            Display.getDefault().asyncExec(new Runnable() {

                @Override
                public void run() {
                    MessageDialog.openError(shell, ERROR_DIALOG_TITLE, message);
                }
            });
        } finally {
            // Disconnect is only attempted for a session that actually connected, and its own
            // failure is printed rather than thrown.
            if (oSession != null && isSessionConnected) {
                try {
                    oSession.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * For "host:9000:x" the split gives three parts and "9000" is returned; a string without a
     * colon returns "".
     */
    private static String portOf(String server) {
        String[] parts = server.trim().split(":");
        return parts.length > 1 ? parts[1] : "";
    }

    /**
     * Walks every item of the view, then nests the collected records, then commits; a JOAException
     * anywhere skips the commit.
     */
    private void populateComponentInterfaceData(ITibCiCompintfc oTibCiCompintfc) {
        try {
            /*
             * BC ITEM VIEW
             */
            ITibCiCompintfcTibBcitemVwCollection oTibCiCompintfcTibBcitemVwCollection = oTibCiCompintfc.getTibBcitemVw();
            // The item collection is indexed with a long, starting at 0 and ending before the
            // count.
            long nCIbcItemVwCollectionCount = oTibCiCompintfcTibBcitemVwCollection.getCount();
            if (nCIbcItemVwCollectionCount > 0) {
                for (long period = 0; period < nCIbcItemVwCollectionCount; period += 1) {
                    ITibCiCompintfcTibBcitemVw oTibCiCompintfcTibBcitemVw = oTibCiCompintfcTibBcitemVwCollection.item(period);
                    populateBcItem(oTibCiCompintfcTibBcitemVw);
                }
                // Record nesting only runs when there were items; with none, the interface is
                // still committed with empty properties.
                processRecordMap();
            }
            addComponentInterfaceToWorkingCopy(componentInterface);
        } catch (JOAException je) {
            je.printStackTrace();
        }
    }

    /**
     * Sends each item by its BCTYPE: 1, 2 and 5 are keys, 3 and 4 are records and fields, and any
     * other value is ignored.
     */
    private void populateBcItem(ITibCiCompintfcTibBcitemVw oTibCiCompintfcTibBcitemVw) {
        try {
            // The item's exceptions are printed here so that one bad item does not stop the loop
            // over the rest.
            float bcType = oTibCiCompintfcTibBcitemVw.getBctype();
            /*
             * BCTYPE 1 ---> GetKeys
             */
            if (bcType == 1 || bcType == 2 || bcType == 5) {
                populateKeys(oTibCiCompintfcTibBcitemVw, bcType);
            }
            /*
             * BCTYPE 3 ---> RecordOperation , BCTYPE 4 ---> Fields
             */
            else if (bcType == 3 || bcType == 4) {
                populateFields(oTibCiCompintfcTibBcitemVw, bcType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one key field and appends it to the GetKeys, CreateKeys or FindKeys list chosen by
     * bcType 1, 2 or 5.
     */
    private void populateKeys(ITibCiCompintfcTibBcitemVw oTibCiCompintfcTibBcitemVw, float bcType) {
        try {
            PsFields psFields = DrariRexFactory.eINSTANCE.createPsFields();
            psFields.setName(oTibCiCompintfcTibBcitemVw.getBcitemname());
            psFields.setKey(true);

            // Field type 2 or 3 gives i8 when decimal positions are 0 and r8 otherwise; any other
            // field type gives string.
            if (oTibCiCompintfcTibBcitemVw.getFieldtype() == 2 || oTibCiCompintfcTibBcitemVw.getFieldtype() == 3) {
                if (oTibCiCompintfcTibBcitemVw.getDecipos() == 0) {
                    psFields.setDataType(I8_DATATYPE);
                } else {
                    psFields.setDataType(R8_DATATYPE);
                }
            } else {
                psFields.setDataType(STRING_DATATYPE);
            }

            psFields.setTrigger(true);

            if (bcType == 1) {
                GetKeys getKeys = componentInterface.getGetKeys();
                // The key container is created on first use and reused for later keys of the same
                // kind.
                if (getKeys == null) {
                    getKeys = DrariRexFactory.eINSTANCE.createGetKeys();
                }
                getKeys.getPsFields().add(psFields);

                // Setting the container back is what attaches a newly created one; for an existing
                // one it sets the same object again.
                componentInterface.setGetKeys(getKeys);
            } else if (bcType == 2) {
                CreateKeys createKeys = componentInterface.getCreateKeys();
                if (createKeys == null) {
                    createKeys = DrariRexFactory.eINSTANCE.createCreateKeys();
                }
                createKeys.getPsFields().add(psFields);

                componentInterface.setCreateKeys(createKeys);
            } else if (bcType == 5) {
                FindKeys findKeys = componentInterface.getFindKeys();
                if (findKeys == null) {
                    findKeys = DrariRexFactory.eINSTANCE.createFindKeys();
                }
                findKeys.getPsFields().add(psFields);

                componentInterface.setFindKeys(findKeys);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 3 items create or extend the record named by the item; type 4 items add a field either
     * to the top-level properties or to the record named by the item's parent.
     */
    private void populateFields(ITibCiCompintfcTibBcitemVw oTibCiCompintfcTibBcitemVw, float bcType) {
        try {
            String bcitemname = oTibCiCompintfcTibBcitemVw.getBcitemname();
            String bcitemparent = oTibCiCompintfcTibBcitemVw.getBcitemparent();
            // Every type 3 and 4 item's parent is recorded here, including top-level ones, because
            // processRecordMap needs the whole chain.
            parentMap.put(bcitemname, bcitemparent);

            //populate Record Operation
            if (bcType == 3) {
                // Each record operation item adds an OPRN_CODE string field that is neither key
                // nor trigger.
                PsFields operationCodeFields = DrariRexFactory.eINSTANCE.createPsFields();
                operationCodeFields.setName("OPRN_CODE");
                operationCodeFields.setKey(false);
                operationCodeFields.setTrigger(false);
                operationCodeFields.setDataType(STRING_DATATYPE);
                // A record may already exist because one of its fields arrived first, so item
                // order in the view does not matter.
                PsRecords record = recordMap.get(bcitemname);
                if (record != null) {
                    record.getFields().add(operationCodeFields);
                } else {
                    PsRecords newRecord = DrariRexFactory.eINSTANCE.createPsRecords();
                    newRecord.setRecordName(bcitemname);
                    newRecord.getFields().add(operationCodeFields);
                    recordMap.put(bcitemname, newRecord);
                }
            } else if (bcType == 4) {
                //populate top level fields.
                if (ROOT_PARENT.equalsIgnoreCase(bcitemparent)) {
                    // Fields whose parent is PS_ROOT go straight to the interface properties
                    // rather than into a record.
                    PsFields fields = DrariRexFactory.eINSTANCE.createPsFields();
                    fields.setName(bcitemname);
                    int isKey = (int) oTibCiCompintfcTibBcitemVw.getTibIskey();
                    if (isKey == 0) {
                        fields.setKey(true);
                    } else {
                        fields.setKey(false);
                    }

                    fields.setTrigger(true);
                    fields.setDataType(STRING_DATATYPE);
                    if (oTibCiCompintfcTibBcitemVw.getFieldtype() == 2 || oTibCiCompintfcTibBcitemVw.getFieldtype() == 3) {
                        if (oTibCiCompintfcTibBcitemVw.getDecipos() == 0) {
                            fields.setDataType(I8_DATATYPE);
                        } else {
                            fields.setDataType(R8_DATATYPE);
                        }
                    }

                    // The default string type set above is only replaced for field types 2 and 3.
                    componentInterface.getProperties().getFields().add(fields);
                } else {
                    // Same field building as the top-level case; only where the field is stored
                    // differs.
                    PsFields fields = DrariRexFactory.eINSTANCE.createPsFields();
                    fields.setName(bcitemname);
                    int isKey = (int) oTibCiCompintfcTibBcitemVw.getTibIskey();
                    if (isKey == 0) {
                        fields.setKey(true);
                    } else {
                        fields.setKey(false);
                    }

                    fields.setTrigger(true);
                    fields.setDataType(STRING_DATATYPE);
                    if (oTibCiCompintfcTibBcitemVw.getFieldtype() == 2 || oTibCiCompintfcTibBcitemVw.getFieldtype() == 3) {
                        if (oTibCiCompintfcTibBcitemVw.getDecipos() == 0) {
                            fields.setDataType(I8_DATATYPE);
                        } else {
                            fields.setDataType(R8_DATATYPE);
                        }
                    }

                    // The field goes into the record named by its parent, creating that record
                    // when the field arrives before the record item.
                    PsRecords record = recordMap.get(bcitemparent);
                    if (record != null) {
                        record.getFields().add(fields);
                    } else {
                        PsRecords newRecord = DrariRexFactory.eINSTANCE.createPsRecords();
                        newRecord.setRecordName(bcitemparent);
                        newRecord.getFields().add(fields);
                        recordMap.put(bcitemparent, newRecord);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves every record with a non-root parent into that parent's subtree, then adds the
     * remaining records as top-level records of the properties.
     */
    private void processRecordMap() {
        Iterator<Map.Entry<String, PsRecords>> iterator = recordMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, PsRecords> entry = iterator.next();
            String recordName = entry.getKey();
            // A record created only from its fields' parent name may have no parentMap entry; the
            // null then matches neither PS_ROOT nor any record and the record stays at top level.
            String parentRecordName = parentMap.get(recordName);

            // if Parent of Record is PS_ROOT, its a top level parent.
            if (ROOT_PARENT.equalsIgnoreCase(parentRecordName)) {
                continue;
            } else {
                // Nesting links objects, so a record moved into its parent travels along when that
                // parent is later moved; with A under PS_ROOT, B under A and C under B, C goes
                // into B, B into A and only A stays top level.
                PsRecords record = entry.getValue();

                // Check if Parent has a record entry.
                PsRecords parentRecord = recordMap.get(parentRecordName);

                // The direct parent can be missing because it was already moved into its own
                // parent and removed from the map.
                if (parentRecord == null) {
                    // Go upward in map until an ancestor with a record entry is found.
                    String tempParentRecordName = parentRecordName;
                    // Walk parentMap upward until an ancestor still in recordMap is found. The
                    // loop also exits when the chain ends, and the record then stays at top level.
                    while (true) {
                        // Example: C's parent B was already moved into A, so parentMap gives "A",
                        // A is found, and B is then searched for inside A's subtree.
                        tempParentRecordName = parentMap.get(tempParentRecordName);
                        parentRecord = recordMap.get(tempParentRecordName);
                        if (parentRecord != null || tempParentRecordName == null)
                            break;
                    }
                    // No ancestor left in the map means the chain ended; the record is kept as a
                    // top-level record.
                    if (parentRecord == null) {
                        continue;
                    }
                }

                // insert record below its parent within that subtree and remove entry from record map.
                insertRecordInTree(parentRecord, parentRecordName, record);
                // Removing through the iterator keeps the iteration valid while the nested record
                // leaves the top-level set.
                iterator.remove();
            }
        }

        // Whatever the loop left in recordMap becomes the top-level record list, in HashMap
        // iteration order.
        for (Map.Entry<String, PsRecords> entry : recordMap.entrySet()) {
            componentInterface.getProperties().getRecords().add(entry.getValue());
        }
    }

    /**
     * Searches depth first from the given record for the one named parentRecordName and appends
     * the record to its children.
     */
    private void insertRecordInTree(PsRecords parentRecord, String parentRecordName, PsRecords insertRecord) {
        if (parentRecord != null && parentRecord.getRecordName().equals(parentRecordName)) {
            parentRecord.getRecords().add(insertRecord);
            return;
        } else if (parentRecord.getRecords() != null) {
            // Each child subtree is searched in turn by recursion.
            for (PsRecords record : parentRecord.getRecords()) {
                insertRecordInTree(record, parentRecordName, insertRecord);
            }
        } else {
            return;
        }
    }

    /**
     * Adds the component interface to the schema's integration list in a recorded command, as the
     * transactional editing domain needs model changes made inside a write transaction.
     */
    public void addComponentInterfaceToWorkingCopy(final ComponentInterface componentInterface) {
        TransactionalEditingDomain ed = (TransactionalEditingDomain) this.workingCopy.getEditingDomain();
        RecordingCommand cmd = new RecordingCommand(ed) {

            @Override
            protected void doExecute() {
                // Root and schema are read inside the command, so the change applies to the model
                // as it is at execution time.
                NamedResource namedResource = (NamedResource) workingCopy.getRootElement();
                DrariRexConfiguration drariRexConfiguration = (DrariRexConfiguration) namedResource.getConfiguration();
                DrariRexSchema drariRexSchema = drariRexConfiguration.getSchema();
                drariRexSchema.getDrariRexIntegration().getComponentInterface().add(componentInterface);
            }
        };
        // Running the command through the command stack makes the addition undoable from the
        // editor.
        ed.getCommandStack().execute(cmd);
    }

    /**
     * Returns true when the name already appears among the component interfaces shown in the tree,
     * comparing names exactly.
     */
    public boolean checkForDuplicateInTree(String componentInterfaceName) {
        Tree tree = this.treeViewer.getTree();
        TreeItem[] items = tree.getItems();
        for (TreeItem item : items) {
            // Only the first top-level item holding a ComponentInterface is examined; its children
            // are the existing interfaces.
            if (item.getData() instanceof ComponentInterface) {
                TreeItem[] childItems = item.getItems();
                for (TreeItem childItem : childItems) {
                    ComponentInterface componentInterface = (ComponentInterface) childItem.getData();
                    // Dummy placeholder nodes are skipped, so their names never count as
                    // duplicates.
                    if (!componentInterface.isDummyNode()) {
                        if (componentInterfaceName.equals(componentInterface.getCiName())) {
                            return true;
                        }
                    }
                }
                // The search stops after that first matching top-level item whether or not a
                // duplicate was found.
                break;
            }
        }
        // Also returned when the tree has no ComponentInterface item at all.
        return false;
    }
}
