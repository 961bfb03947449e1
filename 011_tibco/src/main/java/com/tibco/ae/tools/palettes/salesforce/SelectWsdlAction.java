/*
 * Presents a modal dialog where the user picks a Salesforce WSDL from the list in a configuration
 * XML under the install home, or any WSDL file from disk. It then copies the chosen file into the
 * project's SalesforceResources folder and points the salesforce.wsdl global variable at it. The
 * static initializer reads the install path and the configuration once, filling the shared list,
 * choice labels and default that the dialog and the public getters use. performAction runs the
 * dialog, asks whether to override URLs, calls importWsdlFile, then refreshes, saves and notifies
 * the observers. For enterprise WSDLs, importWsdlFile also rewrites Id elements of the sObject
 * type to minOccurs zero and reloads the file.
 */
package com.tibco.ae.tools.palettes.salesforce;

import com.tibco.ae.designerapi.AEResource;
import com.tibco.ae.designerapi.AEResourceOperations;
import com.tibco.ae.designerapi.DesignerDocument;
import com.tibco.ae.designerapi.DesignerError;
import com.tibco.ae.designerapi.DesignerFolder;
import com.tibco.ae.designerapi.DesignerResourceStore;
import com.tibco.ae.designerapi.NameConflictException;
import com.tibco.ae.designerapi.RootFolder;
import com.tibco.ae.designerapi.actions.GenericDesignerAction;
import com.tibco.ae.designerapi.collections.DesignerPropertiesResource;
import com.tibco.ae.designerapi.forms.ChoiceFormField;
import com.tibco.ae.designerapi.forms.ConfigForm;
import com.tibco.ae.designerapi.forms.ConfigFormDialog;
import com.tibco.ae.designerapi.forms.ConfigFormField;
import com.tibco.ae.designerapi.forms.ConfigFormValidator;
import com.tibco.ae.designerapi.forms.FieldChangeEvent;
import com.tibco.ae.designerapi.forms.FieldChangeListener;
import com.tibco.ae.designerapi.forms.FileFormField;
import com.tibco.ae.designerapi.ui.ScreenUtilities;
import com.tibco.ae.tools.designer.AEDocument;
import com.tibco.ae.tools.designer.vfile.VFileUtilities;
import com.tibco.ae.tools.palettes.wsdl.WsdlEditor;
import com.tibco.objectrepo.vfile.VFileDirectory;
import com.tibco.objectrepo.vfile.VFileFactory;
import com.tibco.objectrepo.vfile.VFileStream;
import com.tibco.plugin.salesforce.axis.LoginSessionWSDLChangeObserver;
import com.tibco.plugin.salesforce.axis.ServiceFacade;
import com.tibco.plugin.salesforce.factory.SObjectWSDLChangeObserver;
import com.tibco.plugin.salesforce.ui.ShareResourceWSDLChangeObserver;
import com.tibco.plugin.salesforce.util.KeyTools;
import com.tibco.plugin.salesforce.util.Pair;
import com.tibco.util.ResourceManager;

import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.axis.utils.DOM2Writer;
import org.apache.axis.utils.XMLUtils;
import org.apache.axis.wsdl.gen.Parser;
import org.apache.axis.wsdl.symbolTable.TypeEntry;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This action shows the Select WSDL dialog
 * 
 */
public class SelectWsdlAction extends GenericDesignerAction implements ConfigFormValidator, FieldChangeListener {
    
    /**
     * Built anew on each performAction; fieldChanged reads it to find the file field, so it must
     * be assigned before any listener fires.
     */
    ConfigForm form = null;
    /**
     * Reset to false before the modal dialog opens and set true only by buttonPressed for the OK
     * button, so false afterwards means the dialog was cancelled or closed.
     */
    protected boolean ok;
    /**
     * Backing resource of the form; cleared and reseeded on every run so values from an earlier
     * run do not carry over.
     */
    protected DesignerPropertiesResource props;
    
    public static final String WSDL_PROP = "wsdl";
    
    public static final String FILE_PROP = "file";
    
    public static final String WSDL_DIR = "/bw/plugins/salesforce/wsdls/";
    
    private static final String WSDL_CONFIG_FILE = WSDL_DIR + "SalesforceWSDLs.xml";

    /**
     * Notified after each import; the ShareResourceWSDLChangeObserver entry is skipped unless URLs
     * are being overridden.
     */
    private static final WSDLChangeObserver[] WSDLChangeObservers;
    
    public static final String WSDL_GVAR = "salesforce.wsdl";
    
    /**
     * Install root taken from TIB_HOME; every WSDL and configuration path is built by appending to
     * it.
     */
    private static String tibcoHome = null;

    /**
     * Filled once by parseWsdlConfig; it is never null, but it can be empty or partial if the
     * configuration could not be read.
     */
    private static List<SalesforceWSDL> wsdls = null;
    
    /**
     * Label preselected in the dialog; stays null if parsing the configuration failed.
     */
    private static String defaultWsdl = null;
    
    /**
     * Choice labels in configuration order with the Other label last; stays null if parsing the
     * configuration failed.
     */
    private static String[] wsdlItems = null;
    static {
        tibcoHome = System.getenv("TIB_HOME");
        // When TIB_HOME is unset, the fixed fallback root is used.
        if (tibcoHome == null) {
            tibcoHome = "c:/tibco";
        }

        WSDLChangeObservers = new WSDLChangeObserver[] {
                new ShareResourceWSDLChangeObserver(),
                new LoginSessionWSDLChangeObserver(),
                new SObjectWSDLChangeObserver()
            };

        // Must run after tibcoHome is set, because the configuration path is derived from it; as a
        // side effect it also fills wsdlItems and defaultWsdl.
        wsdls = parseWsdlConfig();        
    }


    public SelectWsdlAction(DesignerDocument doc) {
        super(ResourceManager.manager.getString("ae.salesforce.metadata.selectWsdl"));
        setDesignerDocument(doc);
        props = new DesignerPropertiesResource();
    }
        
    @Override
    public void performAction(ActionEvent e) {
        boolean overrideURLs = false;
        try {
            form = new ConfigForm("WSDL Configuration");
            props.clear();
            // Each run starts from the default choice and an empty file path, not from the last
            // selection.
            props.setValue(WSDL_PROP, defaultWsdl);
            props.setValue(FILE_PROP, "");
            ChoiceFormField wsdlField = 
                new ChoiceFormField(
                        WSDL_PROP, ResourceManager.manager.getString("ae.salesforce.selectWsdl.name"),
                        wsdlItems, false);
            wsdlField.setRequired(true);
            form.addField(wsdlField);
            form.addFieldChangeListener(WSDL_PROP, this);

            FileFormField fileField = 
                new FileFormField(FILE_PROP, ResourceManager.manager.getString("ae.salesforce.selectWsdl.wsdlFile"),
                        new String[]{"wsdl"});
            form.addField(fileField);
            // The file field is usable only while the Other label is chosen; fieldChanged keeps
            // this in step when the choice changes.
            if (MetadataToolImpl.OTHER_WSDL_LABEL.equals(defaultWsdl)) {
                fileField.setEnabled(true);
            } else {
                fileField.setEnabled(false);
            }
            
            // ok --> done
            form.setShowOKButton(true, true);
            form.setOKButtonTitle(ResourceManager.manager.getString("ok"));
            // hide the reset button
            form.setShowResetButton(false);
            // the cancel button
            form.setShowCancelButton(true);
    
            form.setResource(props);
            form.setConfigFormValidator(this);
    
            ConfigFormDialog dialog = new ConfigFormDialog(form,
                    getDesignerDocument().getFrame(),
                    ResourceManager.manager.
            			getString("ae.salesforce.metadata.selectWsdl"),
        				true);
            // The dialog is modal, so show blocks until the user closes it, and ok reflects only
            // this run's buttons.
            ok = false;
            // pack and show the dialog.
            dialog.pack();
            ScreenUtilities.centerInParent(dialog);
            dialog.show();
                    
    		// the form was cancelled
            if (!ok)  return;
            
            String wsdlItem = null;
            wsdlItem = props.getProperty(WSDL_PROP);
            // A missing choice becomes an empty string so the comparisons below cannot fail on
            // null.
            wsdlItem = (wsdlItem == null) ? "" : wsdlItem.trim();
            String wsdlPath = null;
            if (!MetadataToolImpl.OTHER_WSDL_LABEL.equals(wsdlItem)) {
                String wsdlFile = null;
                // Linear search by display name; for example, a configured name "Enterprise" with
                // file "enterprise.wsdl" and root c:/tibco gives
                // c:/tibco/bw/plugins/salesforce/wsdls/enterprise.wsdl.
                for (Iterator iterator = wsdls.iterator(); iterator.hasNext();) {
                    SalesforceWSDL wsdl = (SalesforceWSDL) iterator.next();
                    if (wsdlItem.equals(wsdl.getName())) {
                        wsdlFile = wsdl.getFile();
                        break;
                    }
                }
                wsdlPath = tibcoHome + WSDL_DIR + wsdlFile;
            } else {
                // For the Other choice, the path is taken directly from the file field.
                wsdlPath = props.getProperty(FILE_PROP);
            }
            overrideURLs = false;
			int choice = JOptionPane.showConfirmDialog(getDesignerDocument().getFrame(),
					ResourceManager.manager.getString("ae.salesforceError.selectWsdl.prenotify.message"),
					ResourceManager.manager.getString("ae.salesforceError.selectWsdl.prenotify.summary"),
					JOptionPane.YES_NO_OPTION);
			// Index 0 is the Yes option; No or closing the prompt leaves URLs as they are and
			// suppresses the shared-resource observer.
			overrideURLs = (choice == 0);            
    		// import the wsdl file to the document
            importWsdlFile(getDesignerDocument(), wsdlPath, overrideURLs);

			// Runs after the import, so the service looked up for this project reflects the newly
			// set WSDL; enterprise projects have their metadata removed.
			boolean isEnterprise = ServiceFacade.getService(KeyTools.getProjectName(getDesignerDocument())).isEnterprise();
			if (isEnterprise) {
				GetMetadataAction.removeMetaData(getDesignerDocument());		      
			}
			JOptionPane.showMessageDialog(getDesignerDocument().getFrame(),
					ResourceManager.manager.getString("ae.salesforceError.selectWsdl.notify.message"),
					ResourceManager.manager.getString("ae.salesforceError.selectWsdl.notify.summary"),
					JOptionPane.INFORMATION_MESSAGE);


        } catch (Throwable exp) {
        	exp.printStackTrace();
            DesignerError.logError(exp);
            DesignerError.logError("ae.salesforceError.selectWsdl.common");
        }
        // A cancelled dialog has already returned, so this sequence runs only after OK, whether or
        // not the import succeeded.
        getDesignerDocument().checkForErrors();
		refreshProject(getDesignerDocument());
		
        DesignerDocument doc = getDesignerDocument();
        doc.save();
		try {
			// Rewrites the project's files from the in-memory folder tree; a failure here is
			// printed and the second check and save still happen.
			doc.getRootFolder().updateVFile();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		doc.checkForErrors();
		doc.save();
        
        // Each observer is wrapped separately so one failing observer does not stop the rest;
        // importWsdlFile has already notified them once on success.
        for (WSDLChangeObserver observer : WSDLChangeObservers) {
			try {
				if (!(observer instanceof ShareResourceWSDLChangeObserver) || overrideURLs) {
				    observer.observe(getDesignerDocument());
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}

    }
    
    /**
     * Re-reads the project root from its store while keeping the document's touched flag, then
     * reloads global variables and reselects the root so its form is rebuilt.
     */
    public void refreshProject(DesignerDocument designerDocument) {
        RootFolder selectedResource = designerDocument.getRootFolder();
        DesignerDocument doc2 = selectedResource.getDesignerDocument();
        selectedResource.getParent();
        AEDocument aedoc = (AEDocument)doc2;
        // The refresh may mark the document as touched; saving the flag first and restoring it
        // afterwards leaves the modified state unchanged.
        boolean dirty = aedoc.isTouched();
        try {
            selectedResource.getResourceStore().refreshResource(selectedResource);
        } catch(Exception exp) {
        	exp.printStackTrace();
        }
        // If the refresh was the project folder, be sure to refresh the global variables
        if( selectedResource == doc2.getRootFolder() ) {
            doc2.getResourceStore().refreshGlobalVariables();
        }
        aedoc.setTouched(dirty);
        doc2.checkForErrors();
        // Re-select the resource (and reload the form) if the selected resource was refreshed.
        if( selectedResource == doc2.getRootFolder() ) {
            doc2.reselectResource(selectedResource);
        }
    }

    /**
     * Retrieve SalesforceWSDLs.xml configuration file and parse it to get
     * available WSDLs for selection
     * @return The list of available WSDLs include "Other.."
     */
    private static ArrayList<SalesforceWSDL> parseWsdlConfig() {
        // Returned even on failure, so callers always get a list, possibly empty or partly filled.
        ArrayList<SalesforceWSDL> wsdls_conf = new ArrayList<SalesforceWSDL>();
        try {
            String wsdlConfFile = tibcoHome + WSDL_CONFIG_FILE;
            FileInputStream in = new FileInputStream(wsdlConfFile);
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            // do not resolve external entities
            docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document document;
            try {
                document = docBuilder.parse(in);
            } finally {
                in.close();
            }
            // get all the wsdls node
            NodeList elements = document.getElementsByTagName(WSDL_PROP);
            int n = elements.getLength();
            for (int i = 0; i < n; i++) {
                Node wsdlNode = elements.item(i);
                Node nameNode = getChildNode(wsdlNode, "name");
                String wsdlName = nameNode.getFirstChild().getNodeValue();
                wsdlName = (wsdlName == null) ? "" : wsdlName.trim();

                Node fileNode = getChildNode(wsdlNode, FILE_PROP);
                String wsdlFile = fileNode.getFirstChild().getNodeValue();
                wsdlFile = (wsdlFile == null) ? "" : wsdlFile.trim();

                wsdls_conf.add(new SalesforceWSDL(wsdlName, wsdlFile));
            }
            // The Other entry is always appended last, after the configured WSDLs, with an empty
            // file name.
            wsdls_conf.add(new SalesforceWSDL(
                    MetadataToolImpl.OTHER_WSDL_LABEL, ""));
            
            // initialize the ConfigFormChoiceField
            wsdlItems = new String[wsdls_conf.size()];
            int index = 0;
            for (Iterator iterator = wsdls_conf.iterator(); iterator.hasNext();) {
                SalesforceWSDL wsdl = (SalesforceWSDL) iterator.next();
                wsdlItems[index] = wsdl.getName();
                index++;
            } 
            // Because Other was just added, index is at least one here, so the default is the
            // first configured entry, or Other if none were configured.
            defaultWsdl = (index > 0) ? wsdlItems[0] :  "";
        } catch (Exception e) {
        	e.printStackTrace();
        }
        return wsdls_conf;
    }
    
    /**
     * Get the special child node of one node
     * @param node The parent node
     * @param nodeName The name of the child node to be retrieved
     * @return The desired child node
     */
    private static Node getChildNode(Node node, String nodeName) {
        // Looks only at direct children and returns the first whose node name matches exactly, or
        // null when none does.
        NodeList elements = node.getChildNodes();
        int n = elements.getLength();
        for (int i = 0; i < n; i++) {
            Node childNode = elements.item(i);
            if (nodeName.equals(childNode.getNodeName()))
                return childNode;
        }
        return null;
    }    

    @Override
    public void buttonPressed(ConfigForm form, String buttonProperty) {
        // Only the OK button sets the flag; any other button leaves it false.
        if ("ok".equals(buttonProperty)) {
    		ok = true;
        }
    }

    @Override
    public DesignerError[] checkField(ConfigFormField field) {
        // Returning null reports no errors, so the form accepts any field value.
        return null;
    }

    @Override
    public DesignerError[] checkForm(ConfigForm form) {
        return null;
    }

    @Override
    public void fieldChanged(FieldChangeEvent e) {
        // Only changes to the WSDL choice toggle the file field; other properties are ignored.
        if (WSDL_PROP.equals(e.getPropertyName())) {
            ConfigFormField fileField = form.getFieldForProperty(FILE_PROP);
            if (MetadataToolImpl.OTHER_WSDL_LABEL.equals(e.getNewValue())) {
                fileField.setEnabled(true);
            } else {
                fileField.setEnabled(false);
            }
        }
    }
    
    /**
     * Import one WSDL file to the document
     * @param doc
     * @param wsdlPath
     * @throws Exception
     */
    public static void importWsdlFile(DesignerDocument doc, String wsdlPath) 
    throws Exception {
        // The two-argument form always overrides URLs, so every observer, including the
        // shared-resource one, is notified.
        importWsdlFile(doc, wsdlPath, true);
    }
    
    /**
     * Import one WSDL file to the document
     * @param doc
     * @param wsdlPath
     * @throws Exception
     */
    public static void importWsdlFile(DesignerDocument doc, String wsdlPath, boolean overrideURLs) 
    throws Exception {
        File file = new File(wsdlPath);
        String wsdlFile = file.getName();
        DesignerResourceStore store = doc.getResourceStore();
        // The previous value is the project path of the earlier WSDL resource and is used below to
        // find and remove it; an unset value becomes empty.
        String oldWsdlUrl = store.getGlobalVar(WSDL_GVAR);
        oldWsdlUrl = (oldWsdlUrl == null) ? "" : oldWsdlUrl.trim();
        FileInputStream inputStream = new FileInputStream(wsdlPath);
        RootFolder rootFolder = doc.getRootFolder();
        AEResource[] resources = rootFolder.getChildren();
        DesignerFolder resourcesFolder = null;
        // find the folder to contain the wsdl file
        for (int i = 0; i < resources.length; i++) {
            if (resources[i] instanceof DesignerFolder 
            		&& "SalesforceResources".equals(resources[i].getName())) {
                resourcesFolder = (DesignerFolder) resources[i];
                break;
            }
        }
        if (resourcesFolder == null) {
            resourcesFolder = new DesignerFolder("SalesforceResources");
            rootFolder.addResource(resourcesFolder);
        }
        // remove the old version of the wsdl file
        resources = resourcesFolder.getChildren();
        // Removes at most one resource: the first WSDL editor whose path equals the previous
        // global variable value.
        for (AEResource resource : resources) {
            if (resource instanceof WsdlEditor && oldWsdlUrl.equals(resource.getPath())) {
                // remove the resource from the folder and delete it.
                resourcesFolder.removeResource(resource);
                break;
            }
        }
        VFileFactory factory = store.getVFileFactory();
        VFileDirectory dir = store.getVFileDirectoryFor(resourcesFolder);
        
        // Splits at the last dot: "enterprise.wsdl" gives nm "enterprise" and ext "wsdl"; a name
        // without a dot keeps nm whole and ext null.
        int index = wsdlFile.lastIndexOf(".");
        String nm = wsdlFile;
        String ext = null;
        if (index >= 0) {
            nm = wsdlFile.substring(0, index);
            ext = wsdlFile.substring(index + 1);
        }
        // The existence test uses the folder URI plus the base name without its extension.
        String test = dir.getURI() + "/" + nm;
        // An existing file is overwritten in place and its resource refreshed; otherwise a new
        // child is created and loaded into the folder.
        if (factory.exists(test)) {
            // overwrite the old wsdl file
            VFileStream dest = (VFileStream) factory.get(test);
            AEResource old = AEResourceOperations.resolveResourceReferenceFor(resourcesFolder, test, false);
            VFileUtilities.copy(inputStream, dest);
            store.refreshResource(old, false);
        } else {
            // create the wsdl file on the vfile system
            VFileStream dest = dir.createChild(nm, ext);
            VFileUtilities.copy(inputStream, dest);
            try {
                store.loadResourceFrom(resourcesFolder, dest);
            } catch (NameConflictException e) {
                // name conflicts are ignored
            }
        }
        // Stores the project-relative path with the full file name, such as
        // /SalesforceResources/enterprise.wsdl, which the next import uses to find the old
        // resource.
        String wsdlUrl = "/SalesforceResources/" + wsdlFile;
        // Set the salesforce.wsdl global var
        store.setGlobalVar(WSDL_GVAR, wsdlUrl, "true", "true", "String", null, null); //$NON-NLS-1$
        // The folder and everything in it are locked after writing, then the document is saved.
        resourcesFolder.lock();
        resourcesFolder.lockChildrenRecursively();
        doc.save();
        
        //Set minOccurs="0" on the ID elements of sObject.
        ServiceFacade.initService(doc);
        boolean isEnterprise = ServiceFacade.getService(KeyTools.getProjectName(doc)).isEnterprise();
        if (isEnterprise) {
            boolean needUpdate = false;
            Parser wsdlparser =  new Parser();
            String wsdlNotSet = "Not set WSDL, please use Salesforce WSDL Tools to set it.";
            // Reads the WSDL back from the document rather than from the source file, so a missing
            // result means the global variable could not be resolved.
            Pair<String, InputStream> pair = SalesforceWSDLUtil.getWSDL(doc, true);
            if (pair == null) {
                throw new Exception(wsdlNotSet);
            }
            InputStream wsdl = pair.getSecond();
			if (wsdl == null) {
				throw new Exception(wsdlNotSet);
			}
            // The DOM is parsed once; only updatedDoc is serialized later, so edits made through
            // the sObject type node take effect through it.
            Document updatedDoc = XMLUtils.newDocument(wsdl);
             
            wsdlparser.run(wsdl.getClass().getSimpleName(), updatedDoc);
            HashMap<?, ?> testMap = wsdlparser.getSymbolTable().getHashMap();
            Iterator<?> iterator = testMap.entrySet().iterator();
            TypeEntry typeEntry = null;
            // Takes the first symbol-table entry whose local name is sObject and uses the first
            // entry of its vector as the type.
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry)iterator.next();
                QName key = (QName)entry.getKey();
                Vector v = (Vector)entry.getValue();
                
                String name = key.getLocalPart();
                if (name.equals("sObject")) {
                    typeEntry = (TypeEntry)v.elementAt(0);
                    break;
                }
           
            }
            
            Node baseTypeNode = typeEntry.getNode();
            
            // Walks the direct children of the sObject type node to find sequence nodes holding
            // its element declarations.
            NodeList nodes = baseTypeNode.getChildNodes();
            for (int i = 0;i < nodes.getLength();i++) {
                Node node = nodes.item(i);
                
                if ("sequence".equals(node.getNodeName())) {
                    NodeList elements = node.getChildNodes();
                    
                    for (int j = 0;j < elements.getLength();j++) {
                        Node element = elements.item(j);
                        
                        // Uses a substring test, so prefixed names such as xsd:element match; the
                        // Id test below is also a substring test on the name.
                        if (element.getNodeName() != null && element.getNodeName().indexOf("element") != -1) {
                            String nameValue = element.getAttributes().getNamedItem("name").getNodeValue();
                            
                            if (nameValue.indexOf("Id") != -1) {
                                Element castElement = (Element)element;
                                
                                Node minNode = element.getAttributes().getNamedItem("minOccurs");
                                // A missing or nonzero minOccurs is set to 0, and the inner loop
                                // then breaks, so at most one element per sequence changes on each
                                // import.
                                if (null == minNode || new Integer(minNode.getNodeValue()).intValue() != 0) {
                                    castElement.setAttribute("minOccurs", String.valueOf(0));
                                    needUpdate = true;
                                    break;
                                }
                                
                            }
                            
                        }
                    }
                }
            }
            
            // Only when an element was changed is the edited DOM written as UTF-8 and the stored
            // WSDL replaced.
            if (needUpdate) {               
                String updatedString = DOM2Writer.nodeToString(updatedDoc,false);
                ByteArrayInputStream updatedInputStream = new ByteArrayInputStream(updatedString.getBytes("utf-8"));
                // The folder must be unlocked to remove and recreate the file; it is locked again
                // and the document saved below.
                resourcesFolder.unlock();
                
                resources = resourcesFolder.getChildren();
                for (AEResource resource : resources) {
                    // Matches the resource by base name nm, the same name used when the file was
                    // created above.
                    if (resource instanceof WsdlEditor && nm.equals(resource.getName())) {
                        // remove the resource from the folder and delete it.
                        resourcesFolder.removeResource(resource);
                        break;
                    }
                }
                             
                VFileStream dest = dir.createChild(nm, ext);
                VFileUtilities.copy(updatedInputStream, dest);
                try {
                    store.loadResourceFrom(resourcesFolder, dest);
                } catch (NameConflictException e) {
                    // name conflicts are ignored
                }
                resourcesFolder.lock();
                resourcesFolder.lockChildrenRecursively();
                doc.save();
            }          
                  
        }
        //reset the related property
        for (WSDLChangeObserver observer : WSDLChangeObservers) {
			if (!(observer instanceof ShareResourceWSDLChangeObserver) || overrideURLs) {
			    observer.observe(doc);
			}
		}
    }
    
    /**
     * Set by the static initializer; null if parsing the configuration failed.
     */
    public static String getDefaultWsdl() {
        return defaultWsdl;
    }

    /**
     * Shared array, not a copy; null if parsing the configuration failed.
     */
    public static String[] getWsdlItems() {
        return wsdlItems;
    }

    public static List<SalesforceWSDL> getWsdls() {
        return wsdls;
    }

    
    /**
     * Either TIB_HOME or the fixed fallback root.
     */
    public static String getTibcoHome() {
		return tibcoHome;
	}
}
