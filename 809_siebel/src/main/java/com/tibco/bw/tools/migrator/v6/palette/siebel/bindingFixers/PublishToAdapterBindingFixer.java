/*
 * Rewrites the input mapping of a migrated Siebel publish-to-adapter activity into the plugin's
 * ActivityInput form. repair walks each template, takes its first element binding as the activity
 * input and calls fixBinding only when a BODY-prefixed child exists; otherwise, or when fixing
 * fails, the template's mappings are cleared. fixElementBinding works on the first child of that
 * body element and tries, in order, the custom business service fixer, a business object child, an
 * integration object ListOf child and the non-IO workflow fallback. On a BO or IO match,
 * createNameSpace derives the new input namespace from the activity report's adapter service.
 */
package com.tibco.bw.tools.migrator.v6.palette.siebel.bindingFixers;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.palette.siebel.model.siebel.SblBaseActivity;
import com.tibco.bw.palette.siebel.sblcom.utils.NCNameUtils;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.bindingfixer.AdpPub2AdpActyBdfxService;
import com.tibco.bw.tools.migrator.v6.palette.siebel.utils.SiebelUtils;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.PrefixToNamespaceResolver;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.ParamBinding;
import com.tibco.xml.xdata.bind.StylesheetBinding;
import com.tibco.xml.xdata.bind.TemplateBinding;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;

public class PublishToAdapterBindingFixer extends AdpPub2AdpActyBdfxService  
                                          implements ISblBindingFixerConstants {
	private CommonBindingFixer commonBindingObject = new CommonBindingFixer();
    @Override
    public StylesheetBinding repair(IMigrationContext context,
                                    StylesheetBinding stylesheet) {
        ILogger logger = context.getLogger();
        // The Body of the bindigns needs to be fixed
        for (Binding binding : stylesheet.getChildren()) {
            if (binding instanceof ParamBinding) {
                // Do nothing for ParamBinding

            } else if (binding instanceof TemplateBinding) {
                TemplateBinding templateBinding = (TemplateBinding) binding;
                if (templateBinding.hasChildren()) {
                	// Templates whose first child is not an element binding are kept as they are.
                	if ((templateBinding.getChildren()[0] instanceof ElementBinding)){
                	 ElementBinding activityInput = (ElementBinding)templateBinding.getChildren()[0];
				        boolean bindingFlag = false;
                        if (activityInput.hasChildren()) {
                       		if(hasMappedInputSchema(activityInput)){
                       			bindingFlag = true;
                       			boolean isBindingFixed = fixBinding(context, activityInput,logger);
                       			if(!isBindingFixed) {
                       				templateBinding.removeAllChildren();
                       			}
                       		}
                        }
			        // The flag is still false when the input has no children or no body-prefixed
			        // child; those mappings are dropped.
			        if(!bindingFlag) {
                           templateBinding.removeAllChildren();;
                           }
                	}
                    
                }
            }
        }
        return stylesheet;
    }
    
    @Override
    public String replaceAll(IMigrationContext migrationContext, String xsltSrc, ActivityReport bw5xActivityTypeReport) {
        return null;
    }
    
    /**
     * Returns true on the first element child whose local name starts with BODY, so names such as
     * bodyX also qualify.
     */
    private boolean hasMappedInputSchema(ElementBinding activityInput) {
   	 Binding[] children = activityInput.getChildren();  
        for (Binding child : children) {
            if (child instanceof ElementBinding) {
           	 if(child.getName().getLocalName().startsWith(BODY))
           	 return true;
            }
          }
           return false;
        }
    
    /**
     * Only the first body child is fixed. A prefix lookup failure is logged and returns false, so
     * the template is cleared.
     */
    private boolean fixBinding(IMigrationContext context, ElementBinding activityInput, ILogger logger) {
   	 try {
			Binding[] children = activityInput.getChildren();
			for (Binding child : children) {
				if (child instanceof ElementBinding) {
					ElementBinding element = (ElementBinding) child;
					String localName = element.getName().getLocalName();
					if (localName.startsWith(BODY)) {
						return fixElementBinding(activityInput,element,context);
					}
				}
			}
		} catch (PrefixToNamespaceResolver.PrefixNotFoundException e) {
			logger.error(e.getMessage(), e);
		} 
   	 return false;
   }
    
    /**
     * There is no recursion here: the body element's first child is the event element whose
     * children are scanned. That first child must exist and be an ElementBinding, because both
     * uses cast getChild(0) directly.
     */
    private boolean fixElementBinding(ElementBinding activityInput, Binding child, IMigrationContext context)
			throws PrefixToNamespaceResolver.PrefixNotFoundException {
		String nameSpaceUri;
		String objName="";
		if(child.getName().getLocalName().startsWith(BODY)) {
			SblBaseActivity bw6Activity = SblBindingFixerUtils.getActivity(context);
			if(SblBindingFixerUtils.isCustomBusinessServiceActivity(bw6Activity)) {
				ElementBinding parentEventNameEle = (ElementBinding)child.getChild(0);
				// The custom business service fixer receives the event element, not the body, and
				// the input always counts as fixed.
				commonBindingObject.customBSBindingFixer( activityInput, parentEventNameEle, context, bw6Activity);
				return true;
			}
			ElementBinding parentEventNameEle = (ElementBinding)child.getChild(0);
			Iterator<?> childItr1 = parentEventNameEle.getChildIterator();
			Binding eventNameEle;
			// First pass: the first child whose name contains UND_CARET_UND is taken as a business
			// object; the element built by getChildElement replaces all children of the activity
			// input, which is renamed ActivityInput in the BO namespace.
			while (childItr1.hasNext()) {
				eventNameEle = (Binding) childItr1.next();
				if (eventNameEle instanceof ElementBinding) {
					String eventName = eventNameEle.getName().getLocalName();
					if (eventName.contains(UND_CARET_UND)) {
						objName = commonBindingObject.getObjectName(eventName);
						ElementBinding objectEle = commonBindingObject.getChildElement(objName, (ElementBinding)eventNameEle, eventName);
						activityInput.removeAllChildren();
						activityInput.addChild(objectEle);
						nameSpaceUri = createNameSpace(objName,context,NAMESPACE_BO);
						activityInput.setLiteralName(new ExpandedName(nameSpaceUri, PLUGIN_INPUT_ELEMENT));
						return true;
					}
				}

			}
			// A fresh iterator is needed because the first pass consumed the previous one.
			childItr1 = parentEventNameEle.getChildIterator();

			while (childItr1.hasNext()) {
				eventNameEle = (Binding) childItr1.next();
				if (eventNameEle instanceof ElementBinding) {
					String eventName = eventNameEle.getName().getLocalName();
					if (eventName.startsWith(LISTOF)) {
							ElementBinding sblMsgElem = SblBindingFixerUtils.getSiebelMessageElement();
							objName = SblBindingFixerUtils.getIntObjectName((ElementBinding)eventNameEle);
							// ListOf children with no integration object name are skipped, so a
							// later ListOf can still match.
							if (objName == null)
								continue;
							// Sorted in place before cloning, so the deep copy under the new
							// Siebel message element carries the sorted order; the activity input
							// then holds only that message element.
							commonBindingObject.sortnBindICElements(eventNameEle);
							sblMsgElem.addChild(eventNameEle.cloneDeep());
							activityInput.removeAllChildren();
							activityInput.addChild(sblMsgElem);
							nameSpaceUri = createNameSpace(objName,context,NAMESPACE_IO);
							activityInput.setLiteralName(new ExpandedName(nameSpaceUri, PLUGIN_INPUT_ELEMENT));
						    return true;
						}
					}
				}
				// Fallback only when no BO or IO child matched; otherwise false is returned and
				// repair clears the template.
				if(SblBindingFixerUtils.isNonIOWorkflowActivity(bw6Activity)) {
					return commonBindingObject.handleNonIOWorkflowFixer(activityInput, parentEventNameEle);
				}
			}
		return false;
		}
    
	/**
	 * The ADAPTER_SERVICE parameter, looked up with an empty namespace, must be present in the
	 * activity config; SiebelUtils derives the connection and adapter service names from its
	 * string value.
	 */
	private String getServiceName(ActivityReport activityReport)
	{
		XiNode configParams = activityReport.getActivity().getConfigParms();
		XiNode serviceNode = XiChild.getChild(configParams, ExpandedName.makeName("", ADAPTER_SERVICE));
		String serviceName = serviceNode.getStringValue();
		return serviceName;
	}
	/**
	 * Example: unique id U, objType IO, adapter service S and objName Order_sp_Entry give
	 * ACTIVIY_NAMESPACE followed by U/IO/S_ and the name derived from OrderEntry: the _sp_ token
	 * is dropped, the unescape and NCName escape helpers run, then double underscores collapse to
	 * one.
	 */
	private String createNameSpace(String objName,IMigrationContext context, String objType) {
		ActivityReport activityReport = super.getActivityReport();
		String serviceName = getServiceName(activityReport);
		String connName = SiebelUtils.getConnectionName(serviceName);
		String adapterServiceName = SiebelUtils.getServiceName(serviceName);
		IFile sblFile = SiebelUtils.getSblObjectFileName(connName, context);
		String uuid = SiebelUtils.retrieveUniqueId(sblFile);
		String unescapedName = objName.replaceAll(ESCAPED_SPACE, EMPTY_STRING);
		unescapedName = SblBindingFixerUtils.revertEscapeXMLName(unescapedName);
		unescapedName = NCNameUtils.escapeObjectName(unescapedName);
		if(unescapedName.contains(ADAPTER_UNDERSCORE))
			unescapedName = unescapedName.replaceAll(ADAPTER_UNDERSCORE, UNDERSCORE);
		String nameSpaceUri = new StringBuilder(ACTIVIY_NAMESPACE).
		append(uuid).append(FWD_SLASH).
		append(objType).append(FWD_SLASH).
		append(adapterServiceName).append(UNDERSCORE).
		append(unescapedName).
		toString();
		return nameSpaceUri;
	}
}
