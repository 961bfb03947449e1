/*
 * Rewrites the input stylesheet binding of a migrated Tuxedo request-response activity. repair
 * inspects the first element of each template. If that element has a child whose name starts with
 * "__caret_", fixBinding swaps the template's content for a new root element built by
 * getChildElement; otherwise the template is emptied. getChildElement takes the root name and
 * namespace from the activity's input schema file name and reads candidate element names from that
 * XSD. It then copies the children of every "input..." element into the root, renaming "__" names
 * to their schema match or single-underscore form and filling ServiceName from adapter2plugin.json
 * in the project.
 */
package com.tibco.bw.tools.migrator.v6.palette.tux.bindingFixers;

import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.tux.model.tux.RequestResponse;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.bindingfixer.AdpInvAdpReqResBdfxService;
import com.tibco.bw.tools.migrator.v6.palette.tux.activities.InvokeRequestResponseActivityMigrator;
import com.tibco.bw.tools.migrator.v6.palette.tux.json.JsonActivityReader;
import com.tibco.bw.tools.migrator.v6.palette.tux.utils.TuxMigrationHelper;
import com.tibco.bw.tools.migrator.v6.palette.tux.xsd.util.Node;
import com.tibco.bw.tools.migrator.v6.palette.tux.xsd.util.SimpleNode;
import com.tibco.bw.tools.migrator.v6.palette.tux.xsd.util.XSDReadParse;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.PrefixToNamespaceResolver;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.BindingElementInfo;
import com.tibco.xml.xdata.bind.ChooseBinding;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.ForEachBinding;
import com.tibco.xml.xdata.bind.ForEachGroupBinding;
import com.tibco.xml.xdata.bind.IfBinding;
import com.tibco.xml.xdata.bind.ParamBinding;
import com.tibco.xml.xdata.bind.StylesheetBinding;
import com.tibco.xml.xdata.bind.TemplateBinding;
import com.tibco.xml.xdata.bind.ValueOfBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.json.JsonObject;

import org.eclipse.bpel.model.Activity;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;

/**
 * Binding fixer for the Tuxedo invoke request-response activity; all of its work is driven from
 * repair, with the name markers coming from the constants interface.
 */
public class InvokeRequestResponseBindingFixer extends AdpInvAdpReqResBdfxService implements ITuxBindingFixerConstants {

    /**
     * Only the first child of each template is examined, and ParamBinding children of the
     * stylesheet are skipped. A template whose first child is not an ElementBinding is left as it
     * is.
     */
    @SuppressWarnings("restriction")
    @Override
    public StylesheetBinding repair(final IMigrationContext context, final StylesheetBinding stylesheet) {
        //check for Template inside stylesheet
        for (final Binding binding : stylesheet.getChildren()) {
            if (binding instanceof ParamBinding) {
                continue;
            } else if (binding instanceof TemplateBinding) {
                // check  Child ElementBinding inside TemplateBinding
                final TemplateBinding templateBinding = (TemplateBinding) binding;
                if (templateBinding.hasChildren()) {
                    final Binding templateBindingChild = templateBinding.getChildren()[0];
                    if (templateBindingChild instanceof ElementBinding) {
                        final ElementBinding activityInput = (ElementBinding) templateBindingChild;
                        // if request is not null then only check child elements of request element.
                        boolean bindingFlag = false;
                        // bindingFlag stays false when the input element has no children or no
                        // "__caret_" child; both cases fall through to emptying the template
                        // below, which drops the unmapped input mapping.
                        if (activityInput.hasChildren()) {
                        	// Check if any mapping is done through elements prefixed with "__caret_"
                            if (hasMappedInputSchema(activityInput)) {
                            	bindingFlag = true;
                                boolean isBindingFixed = fixBinding(context, activityInput);
                                if (isBindingFixed == false) {// if fix binding fails, remove all
                                    templateBinding.removeAllChildren();
                                }
                            } 	
                        }
                        if (bindingFlag == false) {
                        	templateBinding.removeAllChildren();
                        }
                    }
                }
            }
        }
        return stylesheet;
    }

    /**
     * method to get service Name from json 
     * @param context IMigarationContext
     * @return service name
     */
    private String getServiceName(final IMigrationContext context) {
        final IProject iProject = TuxMigrationHelper.getIProject(context);
        String jsonFilePath = iProject.getLocation().toString();
        // The JSON file is looked up at the project root on disk.
        jsonFilePath = jsonFilePath.concat("/adapter2plugin.json");
        final String processName = context.get5xProcessReport().getName();
        final String activityName = InvokeRequestResponseActivityMigrator.ACTIVITY_NAME;
        String serviceName = "";
        final ILogger logger = context.getLogger();
        final JsonActivityReader activityObject = new JsonActivityReader();
        // The file is read and parsed again on every call, and getChildElement can call this twice
        // for one ServiceName element. The lookup key is the fixed activity name plus the BW5
        // process name, so every ServiceName in one process gets the same value.
        final JsonObject adp2pluginObject = activityObject.readJSONFile(jsonFilePath, logger);
        serviceName = activityObject.getServiceNameDetailsObject(adp2pluginObject, activityName, processName);
        return serviceName;
    }
    
    /**
     * Acts on the first "__caret_" ElementBinding child only. The template keeps its original
     * content when no root can be built (no schema file, empty element list, no child iterator),
     * yet true is still returned.
     */
    private boolean fixBinding(final IMigrationContext context, final ElementBinding aeRequestInput) {
     // check activity input -> child elements
        for (final Binding child : aeRequestInput.getChildren()) {
            //child should be an ElementBinding whose name starts with "__caret_"
            if (child instanceof ElementBinding) {
                final String localName = child.getName().getLocalName();
                if (localName.startsWith(UND_UND_CARET_UND)) {
                    // The cast holds because repair calls this only with the first child of a
                    // TemplateBinding.
                    final TemplateBinding templateBinding = (TemplateBinding) aeRequestInput.getParent();
                    final ElementBinding rootElement = getChildElement(child,context);
                    if (rootElement != null) {
                        templateBinding.removeAllChildren();
                        templateBinding.addChild(rootElement);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Stops at the first direct ElementBinding child whose local name starts with "__caret_".
     * Children wrapped in if, for-each or choose bindings are not looked into at this level.
     */
    private boolean hasMappedInputSchema(final ElementBinding activityInput) {
        for (final Binding requestChild : activityInput.getChildren()) {
            if (requestChild instanceof ElementBinding) {
                final String localName = requestChild.getName().getLocalName();
                if (localName.startsWith(UND_UND_CARET_UND)) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Always returns null; this fixer changes bindings only through repair.
     */
    @Override
    public String replaceAll(IMigrationContext context, String schemaDocLocation, ActivityReport activityReport) {
        return null;
    }
    
    /**
     * Reads the input schema name from the BW6 activity's RequestResponse configuration model.
     * Returns an empty string when the activity is not an ActivityExtension, when its model is
     * another type, or when the name fails TuxMigrationHelper.isValidString.
     */
    public String getInputSchemaFileName(IMigrationContext context){
    	Activity activity =  ((IBw6MigrationContext)context).get6xActivityMigrationContext().getActivity();
        if (activity instanceof ActivityExtension) {
            Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(activity);
            EObject model = BWResourceUtil.getDefaultEMFConfigObject(config);
            if (model instanceof RequestResponse){
                RequestResponse bw6Activity = (RequestResponse)model;
                String inputSchemaName = bw6Activity.getInputSchema();
                if (TuxMigrationHelper.isValidString(inputSchemaName)){
                   return inputSchemaName;
                }
            }
        }
        return "";
    }
    
    /**
     * Requires fileName to contain ".xsd"; otherwise indexOf gives -1 and substring throws
     * StringIndexOutOfBoundsException. Example: "Order.xsd" gives "RfcRequest_Order".
     */
    public String getInputSchemaRootElementName(String fileName)
    {
        int index = fileName.indexOf(".xsd");
        String rootElementName = RFCREQUEST_UND + fileName.substring(0, index);
        return rootElementName;
    }
    
    /**
     * Has the same ".xsd" requirement; "Order.xsd" gives ACTIVIY_NAMESPACE followed by "Order".
     */
    public String createNameSpace(String fileName)
    {
        int index = fileName.indexOf(".xsd");
        fileName = fileName.substring(0, index);
        return ACTIVIY_NAMESPACE + fileName;
    }
    
    /**
     * Returns null when parsing throws (the exception is only printed) or yields no document.
     * Returns an empty list when no top-level complex node matches bw6rootElement. The match
     * ignores case, and every matching node contributes its names.
     */
    public List<String> getListOfElementfromXsd(String filePath, String bw6rootElement){
        XSDReadParse xsdParse = null;
        Node doc = null;
      
        List<String> eleNameList = new ArrayList<String>();
        try {
	        xsdParse = new XSDReadParse(filePath); 
	        doc = xsdParse.parse(); 
        } catch (Exception e) {
            e.printStackTrace();
            
        }
        
        if (doc == null){
        	return null;
        }
        
        //look for rootElement in the complex node, which has subnodes complex
        //and simple nodes to be added to ListOfElements
        for(Node list : doc.getComplexList()){
            if(list.getName().equalsIgnoreCase(bw6rootElement)) {
            	//normally there is TuxedoMessage inside rfcRequest_bw5Name
            	iterateNodes(list, eleNameList);
            } 
        }
        return eleNameList;
    }
    
    /**
     * Appends the names of the node's direct simple children. It then appends the names of complex
     * nodes one level inside any direct complex child named exactly "TuxedoMessage". Other complex
     * children and deeper levels are not visited, and duplicate names are kept.
     */
    public void iterateNodes(final Node list, List<String> eleNameList){
       
        for(SimpleNode simpleNode : list.getSimpleList()){
            //return eleName, especially the value of name
            String eleName = simpleNode.getName();
            eleNameList.add(eleName);
        }
        
        // Only the complex list is checked for null here; getSimpleList above is used without a
        // check.
        if (list.getComplexList()!= null){
	        for(Node complexNode : list.getComplexList())
	        {   
	            String tuxMessage = complexNode.getName();
	            if ("TuxedoMessage".equals(tuxMessage)){
	                for(Node childComplexNode : complexNode.getComplexList()){
	                	eleNameList.add(childComplexNode.getName());
	                }
	            }
	        }
        } else {
	       return;
        } 
    }
    
    /**
     * Builds the BW6 root ElementBinding from the BW5 input child elements.
     */
    @SuppressWarnings("restriction")
	private ElementBinding getChildElement(final Binding bw5InputChildElements,final IMigrationContext context){
    	// An empty or unresolvable schema name makes getSchemaFile the gate; a null file ends the
    	// rebuild, and fixBinding then leaves the template untouched.
    	String schemaFileName =  getInputSchemaFileName(context);
    	IFile schemaFile = TuxMigrationHelper.getSchemaFile(context, schemaFileName);
    	if (schemaFile == null){
    		return null;
    	}
    	// The root name and namespace both come from the schema file name, so "Order.xsd" yields
    	// element RfcRequest_Order in the namespace ending in "Order".
    	String bw6RootElementName = getInputSchemaRootElementName(schemaFileName);
    	String bw6ModelNamespace = createNameSpace(schemaFileName);
    	   
    	// The root is created before the element list is read and is discarded by either null
    	// return below.
    	final ElementBinding rootElement = new ElementBinding(BindingElementInfo.EMPTY_INFO, new ExpandedName(bw6ModelNamespace, bw6RootElementName));
        
    	
    	// This list supplies the BW6 names used below to rename BW5 children whose names contain
    	// "__".
    	List<String> bw6ListOfElements = getListOfElementfromXsd(schemaFile.getLocation().toOSString(), bw6RootElementName);
    	if (bw6ListOfElements == null || bw6ListOfElements.size() == 0){
    		return null;
    	}
    	
        //Check for null Object
        Iterator<?> bw5ChildElementsIterator = bw5InputChildElements.getChildIterator();
        if (bw5ChildElementsIterator == null){
        	return null;
        }
        
        while (bw5ChildElementsIterator.hasNext()) {
            final Binding bindingElement = (Binding) bw5ChildElementsIterator.next();
            // bindingElement should not be null and should be instance of Element Binding
            if (bindingElement != null && bindingElement instanceof ElementBinding) {
                final String elementName = bindingElement.getName().getLocalName();
                // Check if the elementName starts with input?, if yes get children of it.
                if (elementName.startsWith(INPUT)) {
                    for (Binding element : bindingElement.getChildren()) {// iterate through each child binding inside the input element
                        if (element instanceof ElementBinding) {
                            String bw5elementName = element.getName().getLocalName();
                            // Assumes the ServiceName element's first child holds the formula.
                            // That formula is overwritten with the service name as a quoted XPath
                            // string literal, so ORDSVC becomes "ORDSVC".
                            if (bw5elementName.equals(SERVICE_NAME_ELEMENT) && (getServiceName(context)) != null){
                                String serviceName = getServiceName(context);
                                if (serviceName != null){
                                   element.getChild(0).setFormula("\"" + serviceName + "\"");
                                }
                            }
                            // check  if the element has a double underscore
                            if (bw5elementName.contains(DOUBLE_UNDERSCORE)){
                                // Only the text before the first "__" is matched. The element is
                                // renamed to each BW6 name starting with that prefix, so the last
                                // match wins unless an exact match ends the loop. Example:
                                // "Amount__x" against [AmountDue, Amount, AmountTax] becomes
                                // AmountDue, then Amount, and stops there. A name beginning with
                                // "__" gives an empty prefix, which every BW6 name matches.
                                String[] bw5Element = bw5elementName.split(DOUBLE_UNDERSCORE);
                                //loop through list of bw6 element names
                                for(int bw6Index = 0; bw6Index < bw6ListOfElements.size(); bw6Index++) {
                                    String bw6elementName = bw6ListOfElements.get(bw6Index);
                                     if(bw6elementName.startsWith(bw5Element[0])){
                                         ExpandedName e = ExpandedName.makeName(bw6elementName);
                                         ((ElementBinding)element).setLiteralName(e);
                                         if (bw6elementName.equals(bw5Element[0])) {
                                             break;
                                         }
                                        }
                                 }
                            } 
							// Any "__" still in the name after matching becomes "_". The element
							// is then added to the root through cloneDeep.
							escapeObjectName(element.getName().getLocalName(),(ElementBinding)element,context);
							rootElement.addChild(element.cloneDeep());
                            
                        } else if (element instanceof IfBinding || element instanceof ForEachBinding || element instanceof ForEachGroupBinding) {
                            if (element.hasChildren()) {
                                Binding child = element.getChild(0);
                                if (child instanceof ElementBinding) {
                                    String bw5elementName = child.getName().getLocalName();
                                    if (bw5elementName.contains(DOUBLE_UNDERSCORE)){
                                        String[] bw5Elements = bw5elementName.split(DOUBLE_UNDERSCORE);
                                        //loop through list of bw6 element names
                                        for(int bw6Index = 0; bw6Index < bw6ListOfElements.size(); bw6Index++) {
                                            String bw6elementName = bw6ListOfElements.get(bw6Index);
                                             if(bw6elementName.startsWith(bw5Elements[0])){
                                                 ExpandedName e = ExpandedName.makeName(bw6elementName);
                                                 ((ElementBinding)child).setLiteralName(e);
                                                 if (bw6elementName.equals(bw5Elements[0])) {
                                                     break;
                                                 }
                                                }
                                         }
                                    	escapeObjectName(child.getName().getLocalName(),(ElementBinding)child,context);
                                    } else if (bw5elementName.equals(SERVICE_NAME_ELEMENT) && (getServiceName(context)) != null){
                                        String serviceName = getServiceName(context);
                                        if (serviceName != null){
                                           // A ServiceName inside a wrapper replaces the whole
                                           // wrapper: element now points at a new ServiceName
                                           // element from getServiceNameElement that holds the
                                           // quoted service name. The condition or loop is
                                           // therefore absent from what is added below.
                                           element = getServiceNameElement( SERVICE_NAME_ELEMENT);
                                           Binding uniqueDataChild = new ValueOfBinding(BindingElementInfo.EMPTY_INFO, "\"" + serviceName +"\"");
                                           element.addChild(uniqueDataChild);
                                           escapeObjectName(element.getName().getLocalName(),(ElementBinding)element,context);
                                        }
                                    } else {
                                        escapeObjectName(child.getName().getLocalName(),(ElementBinding)child,context);
                                    }
                                }
                            }
                            rootElement.addChild(element.cloneDeep());
                            
                        } else if (element instanceof ChooseBinding) {
                            // Each branch of the choose is handled like a wrapper, with its first
                            // child renamed in place. Once a ServiceName branch reassigns element,
                            // the remaining branches are still renamed in the original tree, but
                            // only the new ServiceName element is added below.
                            for (Binding whenElement : element.getChildren()) { // iterate through each when Element Binding inside ChooseBinding
                                if (whenElement.hasChildren()){
                                    Binding child = whenElement.getChild(0);
                                    if (child instanceof ElementBinding) {
                                        String bw5elementName = child.getName().getLocalName();
                                        if (bw5elementName.contains(DOUBLE_UNDERSCORE)){
                                            String[] bw5Element = bw5elementName.split(DOUBLE_UNDERSCORE);
                                            //loop through list of bw6 element names
                                            for(int bw6Index = 0; bw6Index < bw6ListOfElements.size(); bw6Index++) {
                                                String bw6elementName = bw6ListOfElements.get(bw6Index);
                                                 if(bw6elementName.startsWith(bw5Element[0])){
                                                     ExpandedName e = ExpandedName.makeName(bw6elementName);
                                                     ((ElementBinding)child).setLiteralName(e);
                                                     if (bw6elementName.equals(bw5Element[0])) {
                                                         break;
                                                     }
                                                    }
                                             }
                                        	escapeObjectName(child.getName().getLocalName(),(ElementBinding)child,context);
                                        } else if (bw5elementName.equals(SERVICE_NAME_ELEMENT) && getServiceName(context) != null){
                                            String serviceName = getServiceName(context);
                                            if (serviceName != null){
                                               element = getServiceNameElement( SERVICE_NAME_ELEMENT);
                                               Binding uniqueDataChild = new ValueOfBinding(BindingElementInfo.EMPTY_INFO, "\"" + serviceName +"\"");
                                               element.addChild(uniqueDataChild);
                                               escapeObjectName(element.getName().getLocalName(),(ElementBinding)element,context);
                                            }
                                        } else{
                                            escapeObjectName(child.getName().getLocalName(),(ElementBinding)child,context);
                                        }
                                    }
                                }
                            }
                            rootElement.addChild(element.cloneDeep());
                        }
                    }// iteration of child elements of input ends here
                }
            }
        }
        return rootElement;
    }
    
    /**
     * Renames the element (or its first child when hasChild is set) to pluginName, keeping its namespace.
     */
    public Binding renameElement(Binding whenElement, String pluginName, boolean hasChild){
        ElementBinding child;
        if (hasChild){
            child = (ElementBinding) whenElement.getChild(0);
        } else{
            child = (ElementBinding) whenElement;
        }
        ExpandedName exName = null;
        try {
            exName = child.computeComponentExpandedName();
        } catch (PrefixToNamespaceResolver.PrefixNotFoundException e) {
            e.printStackTrace();
            exName = child.getName();
        }
        child.setLiteralName(new ExpandedName(exName.getNamespaceURI(), pluginName));
        return child;
    }  

    /**
     * Builds a bare element named by the argument; callers add the value child themselves.
     */
    private ElementBinding getServiceNameElement(String serviceName) {
        ElementBinding  serviceNameElement = new ElementBinding(BindingElementInfo.EMPTY_INFO,ExpandedName.makeName(serviceName));
        return serviceNameElement;
    }
    
    /**
     * Every "__" becomes "_", so "Order__Id" becomes "Order_Id" and "a____b" becomes "a__b".
     * replaceAll takes a regex, but "__" has no special characters. The namespace is kept the same
     * way as in renameElement, and names without "__" are unchanged.
     */
    private Binding escapeObjectName(String unescapedName, ElementBinding child, final IMigrationContext context) {
        
        if (unescapedName.contains(DOUBLE_UNDERSCORE) ){
            unescapedName = unescapedName.replaceAll(DOUBLE_UNDERSCORE, SIGNLE_UNDERSCORE);
            ExpandedName exName = null;
            try {
                exName = child.computeComponentExpandedName();
            } catch (PrefixToNamespaceResolver.PrefixNotFoundException e) {
                e.printStackTrace();
                exName = child.getName();
            }
            child.setLiteralName(new ExpandedName(exName.getNamespaceURI(), unescapedName));
        }
        return child;
    }

}
