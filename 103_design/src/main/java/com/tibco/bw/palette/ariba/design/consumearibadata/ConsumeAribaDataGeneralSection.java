/*
 * Builds and runs the General property section of a ConsumeAribaData activity. It lays out rows
 * for a SAP SaaS connection, an API picked from the XSD files in the connection project's
 * Schemas/.sapsaasconnection/SAPAriba folder, a service node, an operation, an optional
 * output-field picker and an optional file path. doCreateControl creates the widgets and their
 * listeners, initBindings binds them to model features and sets row visibility, and
 * postInitBindings parses the chosen API schema and restores the combo texts. The service field,
 * the catalog lists and formdataServicesList are state shared between the schema loaders and the
 * listeners. Every model write runs as a RecordingCommand on an editing domain's command stack.
 */
package com.tibco.bw.palette.ariba.design.consumearibadata;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.FilePickerField;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.SchemaResourceField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.ariba.design.AribaConstants;
import com.tibco.bw.palette.ariba.design.AribaOperation;
import com.tibco.bw.palette.ariba.design.AribaService;
import com.tibco.bw.palette.ariba.design.AribaServiceNode;
import com.tibco.bw.palette.ariba.design.util.AribaXsdUtil;
import com.tibco.bw.palette.oerp.design.util.FieldsTable;
import com.tibco.bw.palette.ariba.design.util.SwitchType;
import com.tibco.bw.palette.ariba.model.ariba.AribaPackage;
import com.tibco.bw.palette.ariba.model.ariba.ConsumeAribaData;
import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection;
import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SystemType;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDTypeDefinition;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Property section whose input is a ConsumeAribaData model object. The combos show display names,
 * while hidden text fields bound to the model carry the matching technical names.
 */
public class ConsumeAribaDataGeneralSection extends AbstractBWTransactionalSection implements AribaConstants {

    /**
     * Shared resource type handed to createPropertyField, so the connection picker offers
     * sapsaasconnection resources.
     */
    public static final QName QNAME_SHAREDRESOURCE = new QName("http://ns.tibco.com/bw/sharedresource/sapsaasconnection",
            "sapsaasconnection");
    /**
     * Picker for the connection property. Its child buttons are searched in doCreateControl to
     * find the clear and change buttons.
     */
    private PropertyField connectionPropertyField;
    /**
     * The connection field's child button whose tooltip is exactly "Clear Value " (with a trailing
     * space). It is set while doCreateControl scans the field's children.
     */
    private Button clearValueButton = null;
    /**
     * Holds the chosen API name, which is the XSD file name without ".xsd". It is disabled, so its
     * value changes only through the Fetch API dialog or the model binding.
     */
    private Text serviceText;
    private List<String> serviceNodeNames = new ArrayList<String>();
    private CustomComboViewer serviceNodeCombo;
    /**
     * Binding field bound to the model's serviceNode feature. It carries serviceNodeText, which
     * holds the technical name of the node chosen in the combo.
     */
    private AttributeBindingField serviceNodeABF;
    /**
     * Receives the selected node's technical name, while the combo itself shows the display name.
     */
    private Text serviceNodeText;
    private CustomComboViewer operationCombo;
    /**
     * Binding field bound to the model's operation feature. It carries operationText, which holds
     * the technical name of the selected operation.
     */
    private AttributeBindingField operationABF;
    private Text operationText;
    private SchemaResourceField schemaResourceField;
    /**
     * In-memory tree of service nodes and operations for the current API, built by loadSchema. The
     * node list is cleared and refilled in place, so the same list object stays the service
     * combo's input across reloads.
     */
    private AribaService service = new AribaService();
    /**
     * The connection field's child button with no tooltip. Its listener handles switching to
     * another shared resource.
     */
    private Button changeSRButton = null;
    /**
     * Connection last seen by the change-resource listener. It is replaced after each change is
     * handled.
     */
    private SapSaasConnection currentConnection = null;
    private Label selectFieldsLabel;
    private Text selectFieldsText;
    private Button pickfields;
    /**
     * Names of the xsd:element children of the DynamicFieldsServices type in CATALOGCONTENT.xsd.
     * It stays null until loadCatalogData runs for the catalogcontent API. Node or operation keys
     * found in it show the Select Output Fields row.
     */
    private List<String> catalogContentServicesList = null;
    /**
     * Entries of the form name/type or name/type_array, read from the MapStringToObject type. The
     * Pick fields button keeps only the part before the slash.
     */
    private List<String> catalogContentFieldsList = null;
    private Label formdataFieldLabel;
    private FilePickerField formdataField;
    private AttributeBindingField formdataFieldABF;
    /**
     * Last file path seen on the model. It is kept here so the path can be written back when a
     * form-data operation is chosen again after the row was hidden and the model path cleared.
     */
    private String fileForPOSTOperation = null;
    /**
     * Names of the FormDataServices elements in the current API schema. It is rebuilt on each
     * populateFormDataServicesIfAny call that reaches that type.
     */
    private List<String> formdataServicesList = null;

    /**
     * Binds the widgets to model features, then sets the visibility of the optional rows from the
     * current model values. The Select Output Fields row is shown only when the operation's prefix
     * is a catalog service, and the File Path row only when populateFormDataServicesIfAny finds a
     * form-data match.
     */
    protected void initBindings() {
        // The connection uses the factory's property-target-to-model strategy, so choosing a
        // property in the picker writes its name into connectionReference.
        getBindingManager().bind(connectionPropertyField, AribaPackage.Literals.CONSUME_ARIBA_DATA__CONNECTION_REFERENCE,
                getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
        getBindingManager()
                .bind(serviceText, getInput(), AribaPackage.Literals.CONSUME_ARIBA_DATA__SERVICE_NAME);
        getBindingManager().bind(serviceNodeABF, getInput(),
                AribaPackage.Literals.CONSUME_ARIBA_DATA__SERVICE_NODE);
        getBindingManager().bind(operationABF, getInput(),
                AribaPackage.Literals.CONSUME_ARIBA_DATA__OPERATION);
        getBindingManager().bind(selectFieldsText, getInput(), AribaPackage.Literals.CONSUME_ARIBA_DATA__SELECT_FIELDS);
        getBindingManager().bind(formdataFieldABF, getInput(), AribaPackage.Literals.CONSUME_ARIBA_DATA__FILE_PATH);
        ConsumeAribaData model = (ConsumeAribaData)getInput();
        String oldConnValue = model.getConnectionReference();
        // Resolves the referenced shared resource. The result is null when no connection is set,
        // and then catalog data is not loaded.
        EObject obj = ModelHelper.INSTANCE.getSharedResourceConfiguration(model, oldConnValue);
        Composite composite =  getContainer();
        if(obj != null) {
            loadCatalogData(obj);
        }
        // With no API chosen, both combos are emptied and the select-field and file-path rows are
        // hidden. Setting gd.exclude to true makes GridLayout skip the hidden controls, so they
        // take no space.
        if(serviceText.getText() == null || (serviceText.getText() != null && serviceText.getText().equals(""))) {
            serviceNodeCombo.setInput(Collections.EMPTY_LIST);
            serviceNodeText.setText("");
            operationCombo.setInput(Collections.EMPTY_LIST);
            operationText.setText("");
            selectFieldsLabel.setVisible(false);
            selectFieldsText.setVisible(false);
            pickfields.setVisible(false);
            GridData gd = (GridData)selectFieldsLabel.getLayoutData();
            if(gd != null) {
                gd.exclude = true;
            }
            gd = (GridData)selectFieldsText.getLayoutData();
            if(gd != null) {
                gd.exclude = true;
            }
            gd = (GridData)pickfields.getLayoutData();
            if(gd != null) {
                gd.exclude = true;
            }
            formdataFieldLabel.setVisible(false);
            formdataField.setVisible(false);
            formdataFieldABF.setVisible(false);
            // Keeps any stored file path for later restore. The model's form-data fields are
            // cleared only when that path is already null, so a stored path survives this step.
            fileForPOSTOperation = model.getFilePath();
            if(fileForPOSTOperation == null) {
                TransactionalEditingDomain editingDomain = getEditingDomain();
                RecordingCommand command  = new RecordingCommand(editingDomain) {
                    protected void doExecute() {
                        ConsumeAribaData model = (ConsumeAribaData)getInput();
                        model.setFormdataServices(null);
                        model.setFilePath(null);
                    }
                };
                editingDomain.getCommandStack().execute(command);
            }
        }
        String serviceAPI = model.getOperation();
        if(serviceAPI != null) {
            // Keeps the operation technical name up to and including its last underscore, so
            // "Items_GET" becomes "Items_". A name with no underscore gives lastIndexOf -1 and so
            // an empty string. The prefix is then looked up among the catalog services.
            serviceAPI = serviceAPI.substring(0,serviceAPI.lastIndexOf("_") + 1);
            // A null catalog list, which is the case for any API other than catalogcontent, always
            // takes the hiding branch.
            if(catalogContentServicesList != null && catalogContentServicesList.contains(serviceAPI)) {
                selectFieldsLabel.setVisible(true);
                selectFieldsText.setVisible(true);
                pickfields.setVisible(true);
                // Clearing exclude brings the three controls back into the layout. Setting them
                // visible alone would leave them outside it.
                GridData gd = (GridData)selectFieldsLabel.getLayoutData();
                if(gd != null) {
                    gd.exclude = false;
                }
                gd = (GridData)selectFieldsText.getLayoutData();
                if(gd != null) {
                    gd.exclude = false;
                }
                gd = (GridData)pickfields.getLayoutData();
                if(gd != null) {
                    gd.exclude = false;
                }
            }
            else {
                selectFieldsLabel.setVisible(false);
                selectFieldsText.setVisible(false);
                pickfields.setVisible(false);
                GridData gd = (GridData)selectFieldsLabel.getLayoutData();
                if(gd != null) {
                    gd.exclude = true;
                }
                gd = (GridData)selectFieldsText.getLayoutData();
                if(gd != null) {
                    gd.exclude = true;
                }
                gd = (GridData)pickfields.getLayoutData();
                if(gd != null) {
                    gd.exclude = true;
                }
            }
        }
        // The File Path row is re-evaluated only when an API is set. With no API, the row was
        // already hidden above.
        if(serviceText.getText() != null && !serviceText.getText().equals("")) {
            populateFormDataServicesIfAny();
        }
        // Lays out again so changes to visibility and exclude take effect.
        refreshComposite(composite);
    }

    /**
     * Runs only when the model's service name equals "catalogcontent" in any letter case, by
     * comparing against ".catalogcontent". It then reads CATALOGCONTENT.xsd from the connection's
     * project, fills both catalog lists, and stores the joined service names on the model once.
     */
    private void loadCatalogData(EObject obj) {
        ConsumeAribaData model = (ConsumeAribaData) getInput();
        URI uri = EcoreUtil.getURI(obj);
        String fileName;
        fileName = model.getServiceName();
        String sr = model.getConnectionReference();
        EObject connectionModel = ModelHelper.INSTANCE.getSharedResourceConfiguration(model, sr);
        // Requires the connection object to come from a platform resource and a service name to be
        // set. Otherwise both catalog lists keep their previous values.
        if(uri.isPlatformResource() && (uri.segmentCount() > 0)  && (fileName != null)) {
            String catalogFileName = new StringBuilder(".").append(fileName.toLowerCase()).toString();
            if(".catalogcontent".equals(catalogFileName)) {
                catalogContentServicesList = new ArrayList<String>();
                catalogContentFieldsList = new ArrayList<String>();
                IFile ifile = null;
                Resource baseResource = connectionModel != null ? connectionModel.eResource() : null;
                if (baseResource != null) {
                    URI baseURI = baseResource.getURI();
                    // A platform resource URI has "resource" as its first segment, so segment 1 is
                    // the project name. For example,
                    // /resource/MyProj/Resources/conn.sapsaasconnection gives "MyProj".
                    String projectName = baseURI.segment(1);
                    String schemaPath = new StringBuilder(String.valueOf(projectName)).append("/Schemas/.sapsaasconnection/SAPAriba/")
                            .append("CATALOGCONTENT").append(".xsd").toString();
                    URI schemaURI = URI.createPlatformResourceURI(schemaPath, true);
                    ifile = BWResourceUtil.getIFile(schemaURI);
                }
                String catalogContentServices = "";
                // If the connection has no resource, ifile stays null and the lists remain empty
                // rather than null.
                if (ifile != null) {
                    XSDSchema schema = AribaXsdUtil.loadXSDSchema(ifile);
                    XSDComplexTypeDefinition complexTypeDef = schema.resolveComplexTypeDefinition("DynamicFieldsServices");
                    NodeList nList = null;
                    if ((complexTypeDef != null) && (complexTypeDef.getComplexType() != null)) {
                        // Walks the raw DOM children of the type's content element. Only nodes
                        // literally named "xsd:element" count, so a schema that uses another
                        // prefix adds nothing.
                        nList = complexTypeDef.getComplexType().getContent().getElement().getChildNodes();
                        if (nList != null) {
                            for (int i = 0 ; i < nList.getLength() ; i++) {
                                if ("xsd:element".equals(nList.item(i).getNodeName())) {
                                    NamedNodeMap n = nList.item(i).getAttributes();
                                    Node node = n.getNamedItem("name");
                                    // Each counted element must carry a name attribute. Names are
                                    // collected both into the list and into a string with a
                                    // trailing slash each.
                                    catalogContentServicesList.add(node.getNodeValue());
                                    catalogContentServices = new StringBuilder(catalogContentServices).append(node.getNodeValue()).append("/").toString();
                                }
                            }
                        }
                    }
                    if(catalogContentServices.equals("") == false && catalogContentServices.length() > 0) {
                        // Drops the trailing slash: elements A and B give "A/B/", which becomes
                        // "A/B".
                        final String catalogContentDynamicServices = catalogContentServices.substring(0,catalogContentServices.length() - 1);
                        // Writes only when the model has no value yet, so a value already stored
                        // is kept even if the schema's list differs.
                        if(model.getCatalogContentDynamicServices() == null && (catalogContentServicesList.isEmpty() == false)) {
                            TransactionalEditingDomain ed = TransactionUtil.getEditingDomain(getInput());
                            RecordingCommand cmd = new RecordingCommand(ed) {
                                @Override
                                protected void doExecute() {
                                    ConsumeAribaData model = (ConsumeAribaData) getInput();
                                    model.setCatalogContentDynamicServices(catalogContentDynamicServices);
                                }
                            };
                            ed.getCommandStack().execute(cmd);
                        }
                    }
                    // The second pass reads MapStringToObject, whose elements describe the
                    // selectable output fields.
                    complexTypeDef = schema.resolveComplexTypeDefinition("MapStringToObject");
                    if ((complexTypeDef != null) && (complexTypeDef.getComplexType() != null)) {
                        nList = complexTypeDef.getComplexType().getContent().getElement().getChildNodes();
                        if (nList != null) {
                            String item = null;
                            for (int i = 0 ; i < nList.getLength() ; i++) {
                                if ("xsd:element".equals(nList.item(i).getNodeName())) {
                                    NamedNodeMap elementNodeMap = nList.item(i).getAttributes();
                                    Node maxOccurNode = elementNodeMap.getNamedItem("maxOccurs");
                                    Node nameNode = elementNodeMap.getNamedItem("name");
                                    Node typeNode = elementNodeMap.getNamedItem("type");
                                    // Takes the local part of a prefixed type. "xsd:string" gives
                                    // "string", while a type without a colon has no index 1.
                                    String type = typeNode.getNodeValue().split(":")[1];
                                    // maxOccurs must be present. "1" yields name/type, for example
                                    // Price/string, and any other value such as "unbounded" yields
                                    // Price/string_array.
                                    if (maxOccurNode.getNodeValue().equals("1")) {
                                        item = new StringBuilder(String.valueOf(nameNode.getNodeValue())).append("/").append(type).toString();
                                    }
                                    else {
                                        item = new StringBuilder(String.valueOf(nameNode.getNodeValue())).append("/").append(type).append("_array").toString();
                                    }
                                    catalogContentFieldsList.add(item);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides the File Path row and clears formdataServices and filePath in one command.
     */
    private void hideFormDataField() {
        formdataFieldLabel.setVisible(false);
        formdataField.setVisible(false);
        formdataFieldABF.setVisible(false);
        // Running the clearing as a RecordingCommand on the command stack records both model
        // changes as one undoable step.
        TransactionalEditingDomain editingDomain = getEditingDomain();
        RecordingCommand command  = new RecordingCommand(editingDomain) {
            protected void doExecute() {
                ConsumeAribaData model = (ConsumeAribaData)getInput();
                model.setFormdataServices(null);
                model.setFilePath(null);
            }
        };
        editingDomain.getCommandStack().execute(command);
    }

    /**
     * Decides whether the File Path row is shown. It builds a key from the selected node's
     * technical name followed by the operation combo's displayed text, then looks the key up in
     * the FormDataServices list of the API schema. On a match it shows the row and writes the key
     * and the remembered file path to the model; otherwise it hides the row and clears both
     * fields.
     */
    private void populateFormDataServicesIfAny(){
        ConsumeAribaData model = (ConsumeAribaData)getInput();
        String service_operation = null;
        if(service.getServiceNodes() != null) {
            for(AribaServiceNode aNode : service.getServiceNodes()) {
                // Matches the node by its display name against the combo text. If several nodes
                // share that display name, the last one wins.
                if(serviceNodeCombo.getControl().getText().equals(aNode.getDisplayName())) {
                    // For example, a node with technical name "Invoices" and operation text
                    // "_POST" gives the key "Invoices_POST".
                    service_operation = new StringBuilder(String.valueOf(aNode.getTechnicalName())).append(operationCombo.getControl().getText()).toString();
                }
            }
        }
        // A GET operation, an unmatched node or an empty key hides the File Path row and clears
        // formdataServices and filePath in one command. The current path, when set, is copied into
        // fileForPOSTOperation first, so it can be restored if a form-data operation is selected
        // again later in this section.
        if((service_operation != null && service_operation.endsWith("_GET")) || service_operation == null || service_operation.trim().equals("")){
            if(model.getFilePath() != null) {
                fileForPOSTOperation = model.getFilePath();
            }
            hideFormDataField();
            try {
                // Pauses the calling thread for half a second before returning. An interrupt is
                // only printed.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return;
        }
        // This URI is the activity input's own, unlike loadCatalogData which checks the
        // connection's URI.
        URI uri = EcoreUtil.getURI(getInput());
        String fileName;
        fileName = model.getServiceName();
        // Remembers the current path before anything below may clear it.
        if(model.getFilePath() != null) {
            fileForPOSTOperation = model.getFilePath();
        }
        String sr = model.getConnectionReference();
        EObject connectionModel = ModelHelper.INSTANCE.getSharedResourceConfiguration(model, sr);
        if(uri.isPlatformResource() && (uri.segmentCount() > 0)  && (fileName != null)) {
            IFile ifile = null;
            Resource baseResource = connectionModel != null ? connectionModel.eResource() : null;
            if (baseResource != null) {
                URI baseURI = baseResource.getURI();
                String projectName = baseURI.segment(1);
                // The schema name is the service name in upper case, so "invoice" reads
                // INVOICE.xsd. loadSchema uses the name as stored, in its original case.
                String schemaPath = new StringBuilder(String.valueOf(projectName)).append("/Schemas/.sapsaasconnection/SAPAriba/")
                        .append(fileName.toUpperCase()).append(".xsd").toString();
                URI schemaURI = URI.createPlatformResourceURI(schemaPath, true);
                ifile = BWResourceUtil.getIFile(schemaURI);
            }
            // A missing file or schema leaves these values null, and processing then falls through
            // to the hide path below.
            XSDSchema schema = ifile != null ? AribaXsdUtil.loadXSDSchema(ifile) : null;
            XSDComplexTypeDefinition complexTypeDef = schema != null ? schema.resolveComplexTypeDefinition("FormDataServices") : null;
            NodeList nList = null;
            // Schemas without a FormDataServices type, or no schema, take the same hide-and-clear
            // path as a GET operation.
            if ((complexTypeDef == null) || (complexTypeDef.getComplexType() == null)) {
                hideFormDataField();
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return;
            }
            nList = complexTypeDef.getComplexType().getContent().getElement().getChildNodes();
            if (nList != null) {
                // Rebuilt from scratch on each call, so results from an earlier API do not carry
                // over.
                formdataServicesList = new ArrayList<String>();
                for (int i = 0 ; i < nList.getLength() ; i++) {
                    if ("xsd:element".equals(nList.item(i).getNodeName())) {
                        NamedNodeMap n = nList.item(i).getAttributes();
                        Node node = n.getNamedItem("name");
                        // Each counted element must carry a name attribute.
                        formdataServicesList.add(node.getNodeValue());
                    }
                }
                // Only an exact key match shows the row, for example "Invoices_POST" present among
                // the element names.
                if((formdataServicesList != null && formdataServicesList.isEmpty() == false) && (formdataServicesList.contains(service_operation))) {
                    // The select-field controls are only excluded from the layout here and not
                    // hidden, so the file path takes their place in the grid.
                    GridData gd = (GridData)selectFieldsLabel.getLayoutData();
                    if(gd != null) {
                        gd.exclude = true;
                    }
                    gd = (GridData)selectFieldsText.getLayoutData();
                    if(gd != null) {
                        gd.exclude = true;
                    }
                    gd = (GridData)pickfields.getLayoutData();
                    if(gd != null) {
                        gd.exclude = true;
                    }
                    formdataFieldLabel.setVisible(true);
                    formdataField.setVisible(true);
                    formdataFieldABF.setVisible(true);
                    // Final copies are needed for the anonymous command. This restores whatever
                    // path was last remembered, which may be null.
                    final String filePath = fileForPOSTOperation;
                    final String serviceOperation = service_operation;
                    TransactionalEditingDomain editingDomain = getEditingDomain();
                    RecordingCommand command  = new RecordingCommand(editingDomain) {
                        protected void doExecute() {
                            ConsumeAribaData model = (ConsumeAribaData)getInput();
                            model.setFormdataServices(serviceOperation);
                            model.setFilePath(filePath);
                        }
                    };
                    editingDomain.getCommandStack().execute(command);
                }
                else {
                    hideFormDataField();
                }
            }
        }
    }

    /**
     * Loads the API schema into service, then restores the combo texts from the model's stored
     * technical names.
     */
    public void postInitBindings() {
        ConsumeAribaData model = (ConsumeAribaData)getInput();
        loadSchema(model);
        // An empty node list leaves the combo's existing input alone. That input is the same
        // service list given to it in doCreateControl.
        if (service.getServiceNodes().size() > 0) {
            serviceNodeCombo.setInput(service.getServiceNodes());
        }
        for (AribaServiceNode serviceNode:service.getServiceNodes()) {
            // Finds the node whose technical name equals the stored serviceNode. The combo shows
            // its display name and the operation combo receives its operations.
            if (serviceNode.getTechnicalName().equals(model.getServiceNode())) {
                serviceNodeCombo.getControl().setText(serviceNode.getDisplayName());
                operationCombo.setInput(serviceNode.getOperations());
                for (AribaOperation operation:serviceNode.getOperations()) {
                    // Returns after the first operation that matches, so the relayout happens only
                    // when both the node and the operation are found.
                    if (operation.getTechnicalName().equals(model.getOperation())) {
                        operationCombo.getControl().setText(operation.getDisplayName());
                        Composite parent =  getContainer();
                        parent.layout();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Parses <serviceName>.xsd from the SAPAriba folder of the connection's project into the
     * shared service tree. It also writes the schema's BasePath attribute to the model. Nothing
     * changes when the connection cannot be resolved.
     */
    private void loadSchema(ConsumeAribaData model) {
        String fileName;
        fileName = model.getServiceName();
        String sr = model.getConnectionReference();
        EObject obj = ModelHelper.INSTANCE.getSharedResourceConfiguration(model, sr);
        if(obj == null) {
            return;
        }
        URI uri = EcoreUtil.getURI(obj);
        // A null service name, or a connection that is not in the workspace, skips loading and
        // leaves the previous service tree intact.
        if(uri.isPlatformResource() && (uri.segmentCount() > 0)  && (fileName != null)) {
            String currProjectName = uri.segment(1);
            IWorkspaceRoot workspace = ResourcesPlugin.getWorkspace().getRoot();
            IProject proj = workspace.getProject(currProjectName);
            String srFolderName = "Schemas/.sapsaasconnection/SAPAriba";
            IFolder srFolder = proj.getFolder(srFolderName);
            // The file name keeps the case of the stored service name, for example "Invoice" reads
            // Invoice.xsd.
            IFile ifile = srFolder.getFile(new StringBuilder(fileName).append(".xsd").toString());
            XSDSchema schema = AribaXsdUtil.loadXSDSchema(ifile);
            String namespace = schema.getTargetNamespace();
            // The schema must declare a Paths element in its target namespace. Its children become
            // service nodes, and the children of each node become operations.
            XSDElementDeclaration pathsElemDecl = schema.resolveElementDeclaration(namespace, "Paths");
            service.setName(fileName);
            // Clears each node's operations and then the node list, in place. Viewers holding
            // these lists see them emptied rather than replaced.
            for (AribaServiceNode node:service.getServiceNodes()) {
                node.getOperations().clear();
            }
            service.getServiceNodes().clear();
            XSDTypeDefinition elementType = pathsElemDecl.getTypeDefinition();
            XSDParticle elementParticle = elementType.getComplexType();
            // Assumes the Paths type's content is a model group, such as a sequence.
            XSDModelGroup elementGroup = (XSDModelGroup)elementParticle.getContent();
            for (XSDParticle contentParticle : elementGroup.getContents()) {
                XSDTerm contentTerm = contentParticle.getTerm();
                if (contentTerm instanceof XSDElementDeclaration) {
                    XSDElementDeclaration serviceElement = (XSDElementDeclaration)contentTerm;
                    String name = serviceElement.getName();
                    // Reads the saas:displayName attribute straight from the DOM. A missing
                    // attribute yields an empty string, following DOM getAttribute.
                    String serviceNodeDisplayName = serviceElement.getElement()
                            .getAttribute("saas:displayName");

                    // Restores path characters encoded in the name. For example,
                    // "curlyOn_id_curlyOff_slash_items" becomes "curlyOn_id_curlyOff/items", then
                    // "{id_curlyOff/items", then "{id}/items".
                    serviceNodeDisplayName = serviceNodeDisplayName.replaceAll("_slash_", "\\/");
                    serviceNodeDisplayName = serviceNodeDisplayName.replaceAll("curlyOn_", "\\{");
                    serviceNodeDisplayName = serviceNodeDisplayName.replaceAll("_curlyOff", "\\}");
                    AribaServiceNode serviceNode = new AribaServiceNode();
                    serviceNode.setTechnicalName(name);
                    serviceNode.setDisplayName(serviceNodeDisplayName);
                    List<String> operationNames = new ArrayList<String>();
                    XSDTypeDefinition operationType = serviceElement.getTypeDefinition();
                    XSDParticle operationTypeParticle = operationType.getComplexType();
                    XSDModelGroup operationGroup = (XSDModelGroup)operationTypeParticle.getContent();
                    for (XSDParticle operationParticle : operationGroup.getContents()) {
                        XSDTerm operationTerm = operationParticle.getTerm();
                        if (operationTerm instanceof XSDElementDeclaration) {
                            XSDElementDeclaration operationElement = (XSDElementDeclaration)operationTerm;
                            // The element name is kept as the operation's technical name. This is
                            // the value stored in the model's operation feature.
                            String qualifiedOperationName = operationElement.getName();
                            String operationDisplayName = operationElement.getElement()
                                    .getAttribute("saas:displayName");
                            AribaOperation operation = new AribaOperation();
                            operation.setTechnicalName(qualifiedOperationName);
                            operation.setDisplayName(operationDisplayName);
                            serviceNode.getOperations().add(operation);
                            operationNames.add(qualifiedOperationName);
                        }
                    }
                    // A node is added even when it has no operations.
                    service.getServiceNodes().add(serviceNode);
                }
            }
            // When a renamed copy <name>~.xsd exists, as created by the change-resource listener,
            // BasePath is read from that copy instead of the current file.
            IFile backupFile = srFolder.getFile(new StringBuilder(fileName).append("~").append(".xsd").toString());
            if(backupFile.exists()) {
                schema = AribaXsdUtil.loadXSDSchema(backupFile);
                namespace = schema.getTargetNamespace();
            }
            // BasePath must resolve in the chosen schema.
            XSDElementDeclaration basePathElemDecl = schema.resolveElementDeclaration(namespace, "BasePath");
            Element basePathElement = basePathElemDecl.getElement();
            if(basePathElement != null) {
                // Reads the saas:basePath attribute as the value to store on the model.
                final String basePath = basePathElemDecl.getElement()
                        .getAttribute("saas:basePath");
                // Uses the working copy's editing domain, or the plugin's shared domain when the
                // model has none.
                TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(model);
                if (editingDomain == null) {
                    editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
                }
                RecordingCommand cmd = new RecordingCommand(editingDomain) {
                    @Override
                    protected void doExecute() {
                        EStructuralFeature basePathFeature = AribaPackage.eINSTANCE.getConsumeAribaData_BasePath();
                        // Writes basePath through the reflective feature rather than a typed
                        // setter.
                        model.eSet(basePathFeature, basePath);
                    }
                };
                editingDomain.getCommandStack().execute(cmd);
            }
        }
    }

    /**
     * Builds a three-column grid. Each row is a label, a field and a third cell holding a button
     * or an empty Label filler; hidden rows at the end hold the technical-name fields. Listeners
     * are attached as the widgets are created.
     */
    protected Composite doCreateControl(Composite root) {
        Composite parent = BWFieldFactory.getInstance().createComposite(root, 3);
        GridData labelGridData = new GridData(SWT.BEGINNING, SWT.CENTER, false,
                false);
        // This GridData object is reused by several labels, so changing it changes all of them.
        labelGridData.widthHint = 200;
        Label srLabel = BWFieldFactory.getInstance().createLabel(parent, "SAP SaaS Connection:", true);
        srLabel.setLayoutData(labelGridData);
        connectionPropertyField = BWFieldFactory.getInstance().createPropertyField(parent, "Property", QNAME_SHAREDRESOURCE);
        GridData gd1 = new GridData(SWT.BEGINNING, SWT.CENTER, false, false);
        gd1.widthHint = 940;
        connectionPropertyField.setLayoutData(gd1);
        // Finds the connection field's buttons by tooltip. The scan stops at the clear button, so
        // the change button is found only if it comes before the clear button.
        for(Control control : connectionPropertyField.getChildren()) {
            if(control instanceof Button) {
                Button button = (Button)control;
                String toolTipText = button.getToolTipText();
                if(toolTipText != null && toolTipText.equals("Clear Value ")) {
                    clearValueButton = button;
                    break;
                }
                if(toolTipText == null) {
                    changeSRButton = button;
                }
            }
        }
        // Clears the API, node and operation on the model in one command, and empties both combos.
        // The service combo then gets back the node list, which still holds the last loaded API's
        // nodes.
        clearValueButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                TransactionalEditingDomain editingDomain = getEditingDomain();
                RecordingCommand command  = new RecordingCommand(editingDomain) {
                    protected void doExecute() {
                        ConsumeAribaData model = (ConsumeAribaData)getInput();
                        model.setServiceName(null);
                        model.setServiceNode(null);
                        model.setOperation(null);
                        // These widget updates run inside the command's doExecute, so they happen
                        // when the command executes.
                        serviceNodeCombo.setInput(Collections.EMPTY_LIST);
                        serviceNodeText.setText("");
                        operationCombo.setInput(Collections.EMPTY_LIST);
                        operationText.setText("");
                        serviceNodeCombo.setInput(service.getServiceNodes());
                    }
                };
                editingDomain.getCommandStack().execute(command);
            }
        });
        // Handles switching to another connection. Depending on the old and new system type
        // literals, it refreshes the configuration or moves schema files, then schedules a
        // workspace refresh of the source file.
        changeSRButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                ConsumeAribaData activityModel = (ConsumeAribaData) getInput();
                String newConnValue = activityModel.getConnectionReference();
                EObject obj = ModelHelper.INSTANCE.getSharedResourceConfiguration(activityModel, newConnValue);
                SapSaasConnection newConnection = (SapSaasConnection)obj;
                String oldSystemType = "";
                String sourceFolderName = "SAPAriba";
                String newSystemType = "";
                String targetFolderName = "SAPAriba";
                URI uri = EcoreUtil.getURI(obj);
                // Work is done only when the new connection lives in a workspace project that has
                // a Schemas folder.
                if(uri.isPlatformResource() && (uri.segmentCount() > 0)) {
                    String currProjectName = uri.segment(1);
                    IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
                    IProject proj = root.getProject(currProjectName);
                    IFolder schemaFolder = proj.getFolder("Schemas");
                    IFolder sapFolder = null;
                    if(schemaFolder.exists()) {
                        sapFolder = schemaFolder.getFolder(".sapsaasconnection");
                        if(!sapFolder.exists()) {
                            try {
                                // Creates the folder, without forcing, as a local resource and
                                // with no progress monitor. A failure is only printed.
                                sapFolder.create(false, true, null);
                            } catch (CoreException ex) {
                                ex.printStackTrace();
                            }
                        }
                        String fileName = activityModel.getServiceName();
                        IFolder sourceFolder = sapFolder.getFolder(sourceFolderName);
                        // Source and target use the API's file name. String.valueOf turns a null
                        // name into "null".
                        IFile sourceFile = sourceFolder.getFile(new StringBuilder(String.valueOf(fileName)).append(".xsd").toString());
                        IFolder targetFolder = sapFolder.getFolder(targetFolderName);
                        IFile targetFile = targetFolder.getFile(new StringBuilder(String.valueOf(fileName)).append(".xsd").toString());
                        SwitchType switchType = null;
                        // The switch type is taken from the old and new system type literals. A
                        // pair not covered here leaves switchType null, and none of the branches
                        // below runs.
                        if(oldSystemType.equals(SystemType.PRIVATE.getLiteral()) && newSystemType.equals(SystemType.PUBLIC.getLiteral())) {
                            switchType = SwitchType.PRIVATE_TO_PUBLIC;
                        }
                        else if(oldSystemType.equals(SystemType.PUBLIC.getLiteral()) && newSystemType.equals(SystemType.PRIVATE.getLiteral())) {
                            switchType = SwitchType.PUBLIC_TO_PRIVATE;
                        }
                        else if(oldSystemType.equals(SystemType.PRIVATE.getLiteral()) && newSystemType.equals(SystemType.PRIVATE.getLiteral())) {
                            switchType = SwitchType.PRIVATE_TO_PRIVATE;
                        }
                        if(switchType == SwitchType.PRIVATE_TO_PUBLIC || switchType == SwitchType.PRIVATE_TO_PRIVATE) {
                            // With no existing target schema, the configuration is reset directly.
                            if(!targetFile.exists()) {
                                refreshConfiguration();
                            }
                            else {
                                String message = new StringBuilder("The schema ").append(fileName).append(" already exists. Do you want to refresh the configuration?").toString();
                                // Asks the user when the target schema already exists. Yes resets
                                // the configuration.
                                boolean refreshConfig = MessageDialog.openQuestion(changeSRButton.getShell(), "SAP SaasConnection Refresh SharedResource", message);
                                if(refreshConfig) {
                                    refreshConfiguration();
                                }
                                else {
                                    // Declining renames the existing target to <name>~.xsd, which
                                    // Fetch API hides and loadSchema prefers for BasePath, and
                                    // then moves the source file into the target's place.
                                    IPath renamePath = targetFolder.getFullPath().append(new StringBuilder(String.valueOf(fileName)).append("~").append(".xsd").toString());
                                    try {
                                        targetFile.move(renamePath, false, null);
                                    } catch (CoreException e1) {
                                        e1.printStackTrace();
                                    }
                                    IPath targetPath = targetFolder.getFullPath().append(new StringBuilder(String.valueOf(fileName)).append(".xsd").toString());
                                    try {
                                        sourceFile.move(targetPath, false, null);
                                    } catch (CoreException e1) {
                                        e1.printStackTrace();
                                    }
                                }
                            }
                        }
                        // A PUBLIC to PRIVATE switch always resets the configuration.
                        if(oldSystemType.equals(SystemType.PUBLIC.getLiteral()) && newSystemType.equals(SystemType.PRIVATE.getLiteral())) {
                            refreshConfiguration();
                        }
                        // Refreshes only the source file itself from disk, at depth zero, on a
                        // background job. Errors are printed, and the job always reports OK.
                        Job changeSrJob = new Job("Change the shared resouce"){
                            protected IStatus run(IProgressMonitor monitor) {
                                try {
                                    sourceFile.refreshLocal(IResource.DEPTH_ZERO, null);
                                } catch (CoreException ex) {
                                    ex.printStackTrace();
                                }
                                return Status.OK_STATUS;
                            }
                        };
                        changeSrJob.schedule();
                    }
                }
                // Stored whether or not any file work above ran.
                currentConnection = newConnection;
            }
        });
        // Filler for the third column of the connection row.
        new Label(parent, SWT.NONE);
        Label apiLabel = BWFieldFactory.getInstance().createLabel(parent, "SAP Ariba API", true);
        apiLabel.setLayoutData(labelGridData);
        serviceText = BWFieldFactory.getInstance().createTextBox(parent);
        GridData gd2 = new GridData(SWT.BEGINNING, SWT.CENTER, false, false);
        gd2.widthHint = 940;
        serviceText.setLayoutData(gd2);
        serviceText.setEnabled(false);
        final Button btnFetchFunction = BWFieldFactory.getInstance().createButton(parent, "Fetch API", null, null);
        GridData tgd1 = new GridData(SWT.BEGINNING, SWT.CENTER, false, false, 1, 1);
        tgd1.horizontalIndent = 10;
        btnFetchFunction.setLayoutData(tgd1);
        // Lists the API schemas in the connection project's SAPAriba folder and lets the user pick
        // one. On a new choice it stores the name, reloads the schema and catalog data, and resets
        // the node and operation selection.
        btnFetchFunction.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                ConsumeAribaData activityModel = (ConsumeAribaData) getInput();
                String sr = activityModel.getConnectionReference();
                ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(activityModel, sr);
                // The connection property must exist and have a non-empty default value, which
                // names the shared resource.
                if(srPropety == null || srPropety.getDefaultValue() == null || srPropety.getDefaultValue().isEmpty()) {
                    MessageDialog.openError(btnFetchFunction.getShell(), "SAP SaaS Connection not Configured", "Please configure the activity with a SAP SaaS Connection Shared Resource");
                    return;
                }
                // The shared resource named by that value must also resolve; otherwise an error is
                // shown and nothing changes.
                EObject srOjbect = ModelHelper.INSTANCE.getNamedResource(activityModel,srPropety.getDefaultValue());
                if (srOjbect == null) {
                    MessageDialog.openError(parent.getShell(), "", "The SAP SaaS Connection shared resource is not specified, please specify and try again!");
                    return;
                }
                EObject obj = ModelHelper.INSTANCE.getSharedResourceConfiguration(activityModel, sr);
                List<String> serviceList = new ArrayList<String>();
                URI uri = EcoreUtil.getURI(obj);
                if(uri.isPlatformResource() && (uri.segmentCount() > 0)) {
                    String currProjectName = uri.segment(1);
                    IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
                    IProject proj = root.getProject(currProjectName);
                    IFolder schemaFolder = proj.getFolder("Schemas");
                    IFolder sapFolder = null;
                    if(schemaFolder.exists()) {
                        sapFolder = schemaFolder.getFolder(".sapsaasconnection");
                        if(!sapFolder.exists()) {
                            try {
                                sapFolder.create(false, true, null);
                            } catch (CoreException ex) {
                                ex.printStackTrace();
                            }
                        }
                        SapSaasConnection connection = (SapSaasConnection)obj;
                        String srFolderName =  "SAPAriba";
                        IFolder srFolder = sapFolder.getFolder(srFolderName);
                        // Creates the SAPAriba folder on first use, so an empty list can be shown
                        // instead of failing.
                        if(!srFolder.exists()) {
                            try {
                                srFolder.create(false, true, null);
                            } catch (CoreException ex) {
                                ex.printStackTrace();
                            }
                        }
                        try {
                            IResource[] resources = srFolder.members();
                            if(resources.length > 0) {
                                for(int i=0 ; i<resources.length ; i++) {
                                    IResource resource = resources[i];
                                    String fullName = resource.getName();
                                    // Skips the connection schema, the .catalogcontent entry and
                                    // .json files. Every other member is taken to end in a
                                    // four-character extension such as ".xsd".
                                    if(!fullName.equals("SapSaasConnectionSchema.xsd") && !fullName.equals(".catalogcontent") && !fullName.endsWith(".json")) {
                                        int length = fullName.length();
                                        // For example, "Invoice.xsd" gives "Invoice", while
                                        // "Invoice~.xsd" gives "Invoice~", which is then skipped
                                        // as a renamed copy.
                                        String fileName = fullName.substring(0, length-4);
                                        if(!fileName.endsWith("~")) {
                                            serviceList.add(fileName);
                                        }
                                    }
                                }
                            }
                        } catch (CoreException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                ElementListSelectionDialog dialog = new ElementListSelectionDialog(parent.getShell(), new LabelProvider());
                dialog.setTitle("SAP Ariba Service Selection");
                dialog.setMessage("Select a String (* = any string, ? = any char):");
                // The dialog filters the names with * and ? wildcards.
                dialog.setElements(serviceList.toArray());
                if (dialog.open() == Window.OK) {
                    Object[] objs = dialog.getResult();
                    // Only the first result is used.
                    final String serviceName = (String)objs[0];
                    String existing = activityModel.getServiceName();
                    // Picking the API already set leaves everything unchanged.
                    if(serviceName.equals(existing)) {
                        return;
                    }
                    // Any API other than catalogcontent hides and excludes the select-field row at
                    // once.
                    if(serviceName.toLowerCase().equals("catalogcontent") == false) {
                        selectFieldsLabel.setVisible(false);
                        selectFieldsText.setVisible(false);
                        pickfields.setVisible(false);
                        GridData gd = (GridData)selectFieldsLabel.getLayoutData();
                        if(gd != null) {
                            gd.exclude = true;
                        }
                        gd = (GridData)selectFieldsText.getLayoutData();
                        if(gd != null) {
                            gd.exclude = true;
                        }
                        gd = (GridData)pickfields.getLayoutData();
                        if(gd != null) {
                            gd.exclude = true;
                        }

                    }
                    // Same editing domain lookup as in loadSchema, with the same fallback to the
                    // plugin's shared domain.
                    TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(activityModel);
                    if (editingDomain == null) {
                        editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
                    }
                    RecordingCommand cmd = new RecordingCommand(editingDomain) {
                        @Override
                        protected void doExecute() {
                            EStructuralFeature serviceNameFeature = AribaPackage.eINSTANCE.getConsumeAribaData_ServiceName();
                            activityModel.eSet(serviceNameFeature, serviceName);
                        }
                    };
                    editingDomain.getCommandStack().execute(cmd);

                    // The service name must be on the model first, because loadSchema and
                    // loadCatalogData both read it from there.
                    loadSchema(activityModel);
                    loadCatalogData(obj);
                    // Sets an empty input first so the old entries are dropped before the rebuilt
                    // node list is shown.
                    serviceNodeCombo.setInput(Collections.EMPTY_LIST);
                    serviceNodeCombo.setInput(service.getServiceNodes());
                    serviceNodeText.setText("");
                    operationCombo.setInput(Collections.EMPTY_LIST);
                    operationText.setText("");
                    // Both combos were just emptied, so the key normally cannot be built and the
                    // File Path row is hidden until an operation is chosen.
                    populateFormDataServicesIfAny();
                    btnFetchFunction.setVisible(true);
                    refreshComposite(parent);
                }
            }
        });
        Label serviceLabel = BWFieldFactory.getInstance().createLabel(parent, "Service", true);
        serviceLabel.setLayoutData(labelGridData);
        // Combo of service nodes that shows each node's display name. Anything else is shown as an
        // empty string.
        serviceNodeCombo = BWFieldFactory.getInstance().createComboViewer(parent);
        GridData gd3 = new GridData(SWT.BEGINNING, SWT.CENTER, false, false);
        gd3.widthHint = 952;
        serviceNodeCombo.getControl().setLayoutData(gd3);
        serviceNodeCombo.setContentProvider(new ArrayContentProvider());
        serviceNodeCombo.setLabelProvider(new LabelProvider() {
            public String getText(Object element) {
                if (element instanceof AribaServiceNode) {
                    AribaServiceNode serviceNode = (AribaServiceNode)element;
                    return serviceNode.getDisplayName();
                }
                return "";
            }
        });
        serviceNodeCombo.setInput(service.getServiceNodes());
        // On a user selection, writes the node's technical name into the bound hidden text. It
        // then updates the select-field row and loads the node's operations.
        serviceNodeCombo.getControl().addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent evt) {
                int selectionIndex = serviceNodeCombo.getControl().getSelectionIndex();
                Object obj = serviceNodeCombo.getElementAt(selectionIndex);
                if (obj instanceof AribaServiceNode) {
                    AribaServiceNode serviceNode = (AribaServiceNode)obj;
                    serviceNodeText.setText(serviceNode.getTechnicalName());
                    // The Select Output Fields row is considered only for the catalogcontent API,
                    // and only when its service list is non-empty.
                    if(serviceText != null && (serviceText.getText().toLowerCase().equals("catalogcontent")) && (catalogContentServicesList != null && catalogContentServicesList.isEmpty() == false) ) {
                        // Shows the row when the node's technical name is one of the
                        // DynamicFieldsServices names. Otherwise the row is hidden and excluded.
                        if(catalogContentServicesList.contains(serviceNodeText.getText())) {
                            selectFieldsLabel.setVisible(true);
                            selectFieldsText.setVisible(true);
                            pickfields.setVisible(true);
                            GridData gd = (GridData)selectFieldsLabel.getLayoutData();
                            if(gd != null) {
                                gd.exclude = false;
                            }
                            gd = (GridData)selectFieldsText.getLayoutData();
                            if(gd != null) {
                                gd.exclude = false;
                            }
                            gd = (GridData)pickfields.getLayoutData();
                            if(gd != null) {
                                gd.exclude = false;
                            }
                        }
                        else {
                            selectFieldsLabel.setVisible(false);
                            selectFieldsText.setVisible(false);
                            pickfields.setVisible(false);
                            GridData gd = (GridData)selectFieldsLabel.getLayoutData();
                            if(gd != null) {
                                gd.exclude = true;
                            }
                            gd = (GridData)selectFieldsText.getLayoutData();
                            if(gd != null) {
                                gd.exclude = true;
                            }
                            gd = (GridData)pickfields.getLayoutData();
                            if(gd != null) {
                                gd.exclude = true;
                            }
                        }
                        btnFetchFunction.setVisible(true);
                        refreshComposite(parent);
                    }
                    // The first operation is selected and its technical name written. A
                    // programmatic selection does not fire the SWT selection listener, so the File
                    // Path row is not re-evaluated here.
                    operationCombo.setInput(serviceNode.getOperations());
                    if (serviceNode.getOperations().size() > 0) {
                        operationCombo.setSelection(new StructuredSelection(serviceNode.getOperations().get(0)));
                        operationText.setText(serviceNode.getOperations().get(0).getTechnicalName());
                    }
                }
            }
        });
        new Label(parent, SWT.NONE);
        Label operationlabel = BWFieldFactory.getInstance().createLabel(parent, "Operation", true);
        operationlabel.setLayoutData(labelGridData);
        // Operation combo that shows display names. It is narrow, with a width hint of 90.
        operationCombo = BWFieldFactory.getInstance().createComboViewer(parent);
        GridData operGridData = new GridData(SWT.BEGINNING, SWT.CENTER, false,false);
        operGridData.widthHint = 90;
        operationCombo.getControl().setLayoutData(operGridData);
        operationCombo.setContentProvider(new ArrayContentProvider());
        operationCombo.setLabelProvider(new LabelProvider() {
            public String getText(Object element) {
                if (element instanceof AribaOperation) {
                    AribaOperation operation = (AribaOperation)element;
                    return operation.getDisplayName();
                }
                return "";
            }
        });
        // A user's pick writes the operation's technical name and then re-runs the form-data
        // check, whose key uses the combo's displayed text.
        operationCombo.getControl().addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent evt) {
                int selectionIndex = operationCombo.getControl().getSelectionIndex();
                Object obj = operationCombo.getElementAt(selectionIndex);
                if (obj instanceof AribaOperation) {
                    AribaOperation operation = (AribaOperation)obj;
                    operationText.setText(operation.getTechnicalName());
                }
                btnFetchFunction.setVisible(true);
                populateFormDataServicesIfAny();
            }
        });
        new Label(parent, SWT.NONE);
        // Select Output Fields row, hidden until a catalog service is selected.
        selectFieldsLabel = BWFieldFactory.getInstance().createLabel(parent, "Select Output Fields", true);
        selectFieldsLabel.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false, false, 1, 1));
        selectFieldsLabel.setVisible(false);
        selectFieldsText = BWFieldFactory.getInstance().createTextBox(parent);
        GridData gd4 = new GridData(SWT.BEGINNING, SWT.CENTER, false, false);
        gd4.widthHint = 940;
        selectFieldsText.setLayoutData(gd4);
        selectFieldsText.setVisible(false);
        pickfields = BWFieldFactory.getInstance().createButton(parent, "Pick fields", "Pick fields", null);
        pickfields.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false, false));
        // Opens the field picker. It offers the catalog field names and pre-selects the
        // comma-separated names already in the text, then writes the result back into the bound
        // text. catalogContentFieldsList must already have been filled by loadCatalogData.
        pickfields.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                String[] fieldsArray = new String[catalogContentFieldsList.size()];
                for(int i=0 ; i<catalogContentFieldsList.size() ; i++){
                    // Keeps the field name before the slash, so "Price/string_array" gives
                    // "Price".
                    fieldsArray[i] = catalogContentFieldsList.get(i).split("\\/")[0];
                }
                FieldsTable.setValues(fieldsArray,selectFieldsText.getText().split(","));
                FieldsTable scriptDialog = new FieldsTable(Display.getCurrent().getActiveShell());
                scriptDialog.open();
                selectFieldsText.setText(FieldsTable.getResult());
            }
        });
        pickfields.setVisible(false);
        // File Path row, hidden until a form-data operation is selected.
        formdataFieldLabel = BWFieldFactory.getInstance().createLabel(parent, "File Path", true);
        formdataFieldLabel.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false, false, 1, 1));
        formdataFieldLabel.setVisible(false);
        formdataField = BWFieldFactory.getInstance().createFilePickerField(parent, null, "File Path");
        GridData gd5 = new GridData(SWT.BEGINNING, SWT.CENTER, false, false);
        gd5.widthHint = 940;
        formdataField.setLayoutData(gd5);
        formdataField.setVisible(false);
        // The binding field wraps the file picker and is bound to the model's filePath feature in
        // initBindings.
        formdataFieldABF = BWFieldFactory.getInstance()
                .createAttributeBindingField(parent, formdataField, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
        GridData gd6 = new GridData(SWT.BEGINNING, SWT.CENTER, false, false);
        gd6.widthHint = 959;
        // gd6 replaces gd5 on the picker and is shared with its binding field.
        formdataField.setLayoutData(gd6);
        formdataFieldABF.setLayoutData(gd6);
        formdataFieldABF.setVisible(false);
        // Filler labels that place the hidden technical-name fields in their own grid cells.
        new Label(parent, SWT.NONE);
        new Label(parent, SWT.NONE);
        // Text for the node's technical name. Only its binding field is hidden here.
        serviceNodeText = BWFieldFactory.getInstance().createTextBox(parent);
        serviceNodeABF = BWFieldFactory.getInstance()
                .createAttributeBindingField(parent, serviceNodeText, PropertyTypeQnameConstants.STRING_PRIMITIVE, false);
        serviceNodeABF.setVisible(false);
        new Label(parent, SWT.NONE);
        new Label(parent, SWT.NONE);
        new Label(parent, SWT.NONE);
        // Text for the operation's technical name. Only its binding field is hidden here.
        operationText = BWFieldFactory.getInstance().createTextBox(parent);
        operationABF = BWFieldFactory.getInstance()
                .createAttributeBindingField(parent, operationText, PropertyTypeQnameConstants.STRING_PRIMITIVE, false);
        operationABF.setVisible(false);

        return parent;
    }

    protected Class<?> getModelClass() {
        return ConsumeAribaData.class;
    }

    /**
     * Resets the API, node and operation on the model and empties both combos, as the clear button
     * does. It also removes the activity's input binding when one exists, so no input mapping
     * built for the previous API remains.
     */
    private void refreshConfiguration() {
        TransactionalEditingDomain editingDomain = getEditingDomain();
        RecordingCommand command  = new RecordingCommand(editingDomain) {
            protected void doExecute() {
                ConsumeAribaData model = (ConsumeAribaData)getInput();
                model.setServiceName(null);
                model.setServiceNode(null);
                model.setOperation(null);
                serviceNodeCombo.setInput(Collections.EMPTY_LIST);
                serviceNodeText.setText("");
                operationCombo.setInput(Collections.EMPTY_LIST);
                operationText.setText("");
                serviceNodeCombo.setInput(service.getServiceNodes());
                // The binding is checked and removed inside the same command, so the reset and the
                // removal undo together.
                boolean hasInputBinding = ModelHelper.INSTANCE.hasInputBinding(model);
                if(hasInputBinding) {
                    ModelHelper.INSTANCE.removeInputBinding(model);
                }
            }
        };
        editingDomain.getCommandStack().execute(command);
    }

    /**
     * Called after visibility or exclude changes so the composite lays out again and repaints.
     */
    private void refreshComposite(final Composite composite) {
        //  Updating layout of the composite to reflect the GUI change
        composite.update();
        composite.layout();
        composite.redraw();
    }
}
