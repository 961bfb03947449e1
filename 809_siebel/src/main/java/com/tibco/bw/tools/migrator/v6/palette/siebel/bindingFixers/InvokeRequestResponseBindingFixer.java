/*
 * Rewrites the input mapping of a migrated Siebel request-response invocation into the plugin's
 * ActivityInput form. repair walks each template of the stylesheet, takes its first element
 * binding as the activity input, and hands it to fixBinding only when a caret-prefixed child
 * exists; otherwise, or when fixing fails, the template's mappings are cleared. fixElementBinding
 * descends from that caret child to its businessDoc child and then tries, in order, the custom
 * business service fixer, a business object child, an integration object ListOf child and the
 * non-IO workflow fallback. On a BO or IO match, createNameSpace derives the new input namespace
 * from the adapter service configured on the activity report.
 */
package com.tibco.bw.tools.migrator.v6.palette.siebel.bindingFixers;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.palette.siebel.model.siebel.SblBaseActivity;
import com.tibco.bw.palette.siebel.sblcom.utils.NCNameUtils;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.bindingfixer.AdpInvAdpReqResBdfxService;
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

public class InvokeRequestResponseBindingFixer extends AdpInvAdpReqResBdfxService
                                          implements ISblBindingFixerConstants {
	
	/**
	 * One helper instance per fixer, reused for every binding this fixer repairs.
	 */
	private CommonBindingFixer commonBindingObject= new CommonBindingFixer();
	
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
                	// Templates whose first child is not an element binding are left untouched.
                	if ((templateBinding.getChildren()[0] instanceof ElementBinding)){
                		 ElementBinding activityInput = (ElementBinding)templateBinding.getChildren()[0];
					        boolean bindingFlag = false;
                            if (activityInput.hasChildren()) {
                          		if (hasMappedInputSchema(activityInput)) {
										bindingFlag = true;
										boolean isBindingFixed = fixBinding(context, activityInput, logger);
										if(!isBindingFixed) {
											templateBinding.removeAllChildren();
										}	
                          		}
                            }
				        // The flag is still false when the input has no children or no
				        // caret-prefixed child; such mappings are dropped rather than carried over
				        // unrepaired.
				        if (!bindingFlag) {
	                           templateBinding.removeAllChildren();;
	                           }
                	}
                    
                }
            }
        }

        return stylesheet;
    }
    
    /**
     * True as soon as any element child's local name starts with CARET; non-element children are
     * ignored.
     */
    private boolean hasMappedInputSchema(ElementBinding activityInput) {
    	 Binding[] children = activityInput.getChildren();  
         for (Binding child : children) {
             if (child instanceof ElementBinding) {
            	 if(child.getName().getLocalName().startsWith(CARET))
            	 return true;
               }
           }
            return false;
         }
    
    /**
     * Only the first caret-prefixed child is fixed. A prefix lookup failure is logged and
     * reported as false, so the caller clears the template.
     */
    private boolean fixBinding(IMigrationContext context, ElementBinding activityInput, ILogger logger) {
    	 try {
			Binding[] children = activityInput.getChildren();
			for (Binding child : children) {
				if (child instanceof ElementBinding) {
					ElementBinding element = (ElementBinding) child;
					String localName = element.getName().getLocalName();
					if (localName.startsWith(CARET)) {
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
	 * Called first with the caret element, it recurses once on the first child whose name starts
	 * with BUSINESSDOC_NODE; if there is none, the businessDoc test on the caret name fails and
	 * false is returned. Example: ActivityInput > __caret_X > businessDoc > children ends up in
	 * the businessDoc branch below.
	 */
	private boolean fixElementBinding(ElementBinding activityInput, Binding child, IMigrationContext context)
			throws PrefixToNamespaceResolver.PrefixNotFoundException {
		String nameSpaceUri;
		String objName="";

		ElementBinding caretElem = (ElementBinding) child;
		if(child.getName().getLocalName().startsWith(CARET)) {
			Binding[] inputElems = caretElem.getChildren();
			for(Binding b: inputElems) {
			if(b instanceof ElementBinding && b.getName().getLocalName().startsWith(BUSINESSDOC_NODE)) {
				return fixElementBinding(activityInput,b,context);
			}
			}
		}
		if(child.getName().getLocalName().startsWith(BUSINESSDOC_NODE)) {
			SblBaseActivity bw6activity = SblBindingFixerUtils.getActivity(context);
			if(SblBindingFixerUtils.isCustomBusinessServiceActivity(bw6activity)) {
				// Custom business service inputs are delegated whole and always count as fixed.
				commonBindingObject.customBSBindingFixer( activityInput, child, context, bw6activity);
				return true;
			}
			// First pass: the first child whose name contains UND_CARET_UND is treated as a
			// business object; the element from getChildElement becomes the only child of the
			// activity input, which is renamed ActivityInput in the BO namespace.
			Iterator<?> childItr1 = child.getChildIterator();
			Binding eventNameEle;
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
			// The first iterator is exhausted, so a fresh one is needed for the second pass over
			// the same children.
			childItr1 = child.getChildIterator();

			while (childItr1.hasNext()) {
				eventNameEle = (Binding) childItr1.next();
				if (eventNameEle instanceof ElementBinding) {
					String eventName = eventNameEle.getName().getLocalName();
					if (eventName.startsWith(LISTOF)) {
							ElementBinding sblMsgElem = SblBindingFixerUtils.getSiebelMessageElement();
							objName = SblBindingFixerUtils.getIntObjectName((ElementBinding)eventNameEle);
							// A ListOf child without a resolvable integration object name is
							// skipped, and the scan moves on to the next child.
							if (objName == null)
								continue;
							// Sorting happens on the original before the deep copy, so the copy
							// placed under the new Siebel message element keeps the sorted order.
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
			// Only reached when neither pass matched; for other activity kinds the result is false
			// and repair clears the template.
			if(SblBindingFixerUtils.isNonIOWorkflowActivity(bw6activity)) {
					return commonBindingObject.handleNonIOWorkflowFixer(activityInput, child);
				}
			}
		return false;
		}

	
	
    @Override
    public String replaceAll(IMigrationContext migrationContext, String xsltSrc, ActivityReport bw5xActivityTypeReport) {
        return null;
    }
	/**
	 * The activity config must carry the ADAPTER_SERVICE parameter, looked up with an empty
	 * namespace; its string value is what SiebelUtils derives the connection and adapter service
	 * names from.
	 */
	private String getServiceName(ActivityReport activityReport)
	{
		XiNode configParams = activityReport.getActivity().getConfigParms();
		XiNode serviceNode = XiChild.getChild(configParams, ExpandedName.makeName("", ADAPTER_SERVICE));
		String serviceName = serviceNode.getStringValue();
		return serviceName;
	}
	/**
	 * Example: with unique id U, objType BO, adapter service S and objName Account_sp_Info, the
	 * _sp_ token is removed to give AccountInfo, that passes through the unescape and NCName
	 * escape helpers, any double underscore in their output collapses to one, and the URI is
	 * ACTIVIY_NAMESPACE followed by U/BO/S_ and that name.
	 */
	private String createNameSpace(String objName,IMigrationContext context, String objType) {
		ActivityReport activityReport = super.getActivityReport();
		String serviceName = getServiceName(activityReport);
		String connName = SiebelUtils.getConnectionName(serviceName);
		String adapterServiceName = SiebelUtils.getServiceName(serviceName);
		// The unique id is read from the Siebel object file found for the connection, which ties
		// the namespace to that file.
		IFile sblFile = SiebelUtils.getSblObjectFileName(connName, context);
		String uuid = SiebelUtils.retrieveUniqueId(sblFile);
		String unescapedName = objName.replaceAll(ESCAPED_SPACE, EMPTY_STRING);
		unescapedName=SblBindingFixerUtils.revertEscapeXMLName(unescapedName);
	    unescapedName= NCNameUtils.escapeObjectName(unescapedName);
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
