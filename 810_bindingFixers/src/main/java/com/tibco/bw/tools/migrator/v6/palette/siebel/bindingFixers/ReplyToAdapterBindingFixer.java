package com.tibco.bw.tools.migrator.v6.palette.siebel.bindingFixers;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.palette.siebel.model.siebel.ReplyToSiebelEvent;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.bindingfixer.AdpRes2AdpReqBdfxService;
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

import java.util.Iterator;

/**
 * ReplyToAdapterBindingFixer class is used to fix BW5 xslts mapping the ActivityInput element of the reply to Siebel activity
 * It finds the mapped __caret_/advisoryDoc element binding under ActivityInput
 * If found, it drops the caret binding and replaces the BW5 element name with the BW6 equivalent name (ActivityInput)
 * If no mapped input is found, it removes the binding as the pattern is not valid or it is a function.
 */
public class ReplyToAdapterBindingFixer extends AdpRes2AdpReqBdfxService implements ISblBindingFixerConstants{
	/**
	 * These are set by fixElementBinding and read by repair. Nothing here clears them, so values
	 * from one repair call carry into the next on the same instance.
	 */
	boolean isUniqueDataSet = false;
	String starterActivityName = null;
	@Override
	public StylesheetBinding repair(IMigrationContext context, StylesheetBinding stylesheet){
		ILogger logger = context.getLogger();
		
		// This array is taken before any change, but it holds the same binding objects, so the
		// templates fixed in place below are what get re-added after the param is inserted.
		Binding[] referenceDataArr = stylesheet.getChildren();		
		for(Binding binding : referenceDataArr ){

			// Params are left untouched and still get re-added if the stylesheet is rebuilt.
			if(binding instanceof ParamBinding)
				continue;
			if(binding instanceof TemplateBinding){
				TemplateBinding templateBinding = (TemplateBinding)binding;
				
				/*
				 * Retrieve stylesheet root divider "/" , It will have single child for "ActivityInput" or "function" element
				 * If it is ActivityInput, further process for mapped xml input
				 * If further processing return false i.e could not fix , remove it from TemplateBinding.
				 */
				if(templateBinding.hasChildren()){
					// Only the first child of the template is examined; any other children stay as
					// they are.
					if(templateBinding.getChildren()[0] instanceof  ElementBinding){
						ElementBinding activityInput = ((ElementBinding)templateBinding.getChildren()[0]);
						boolean bindingFlag = false;
						// Further process for inputs
						if(activityInput.hasChildren() &&  hasMappedInputSchema(activityInput)){
							bindingFlag = true;
							boolean isBindingFixed =fixBinding(context,activityInput,logger);
							// If xslt could not be fixed/Processed by above call
							if(!isBindingFixed){
								templateBinding.removeAllChildren();
							}
						}
						// If ActivityInput does not have a mapped __caret_ child
						if(!bindingFlag){
							templateBinding.removeAllChildren();
						}
					}
				}
				
			}
		}		
		// A param is added only when a UniqueData mapping was built and the stylesheet lacks a
		// param of that name already.
		if(isUniqueDataSet && starterActivityName!= null && !starterActivityName.isEmpty()){
			boolean startActivityParamExist = false;
			for(Binding binding : stylesheet.getChildren()){
				if( binding instanceof ParamBinding && ((ParamBinding)binding).getParamName().equals(starterActivityName)){
					startActivityParamExist = true;
					break;
				}
					
			}
			if(!startActivityParamExist){
				// create StarterActivity -> UniqueData mapping
				stylesheet.removeAllChildren();
				// The param goes in first, ahead of the cloned templates, because the UniqueData
				// value-of reads $starterActivityName.
				ParamBinding param = new ParamBinding(BindingElementInfo.EMPTY_INFO, starterActivityName);
				stylesheet.addChild(param);
				
				for(Binding binding : referenceDataArr ){
					stylesheet.addChild(binding.cloneDeep());
				}
				return stylesheet;
			}
		}
		return stylesheet;
	}
	
	
	/**
	 * Return true if activity input has child of name starts with caret("__caret_") symbol which means mapped xml schema
	 */
	private boolean hasMappedInputSchema(ElementBinding activityInput){
		for(Binding child : activityInput.getChildren()){
			if(child instanceof ElementBinding){
				if(child.getName().getLocalName().startsWith("__caret_")){
					return true;
				}
			}
		}
		return false;
	}

 

	/*
	 * This method takes ActivityInput element binding (ElementBinding)
	 * Finds __caret_ mapped element binding and passes it to fixElementBinding method
	 * Returns true if processing(removing caret binding and passing input advisoryDoc binding ) is successful else returns false
	 */
	private boolean fixBinding(IMigrationContext context, ElementBinding activityInput,ILogger logger) {
		try {
			for(Binding child : activityInput.getChildren()){
				if(child instanceof ElementBinding){
					if(child.getName().getLocalName().startsWith("__caret_")){
						return fixElementBinding(activityInput,child,context);
					}
				}
			}
		} catch (PrefixToNamespaceResolver.PrefixNotFoundException e) {
			// A missing prefix gives false, so the caller removes the template's children.
			e.printStackTrace();
		}	
		return false;
	}
	
	/*
	 * This method takes child of ActivityInput i.e __caret_ element binding (ElementBinding)
	 * Finds advisoryDoc element binding and passes it to fixElementBinding method
	 * Returns true if processing(removing caret binding and passing input advisoryDoc binding ) is successful else returns false
	 */
	private boolean fixElementBinding(ElementBinding activityInput,Binding child, IMigrationContext context) throws PrefixToNamespaceResolver.PrefixNotFoundException{
		boolean isChildProcessed = false;
		ElementBinding caretElem = (ElementBinding) child;
		// The caret element recurses once into its first advisoryDoc child. If there is none, the
		// check below fails and false is returned.
		if(child.getName().getLocalName().startsWith("__caret_")){		
			for(Binding b : caretElem.getChildren()){
				if(b instanceof ElementBinding){
					if(b.getName().getLocalName().startsWith("advisoryDoc")){					
						return fixElementBinding(activityInput,b,context);				
					}			
				}		
			}
		}		
		if(child.getName().getLocalName().startsWith("advisoryDoc")){
			// create namespace and element name
			Iterator<?> childItr = child.getChildIterator();
			String namespaceURI=null;
			// ActivityInput is cleared and renamed only once, on the first advisoryDoc child. If
			// advisoryDoc has no children, nothing changes, false is returned and the caller
			// empties the template.
			elementLoop : while(childItr.hasNext()){
				if(!isChildProcessed){
					// The caret subtree is detached here, but the iterator keeps walking the
					// advisoryDoc children, which are cloned back under ActivityInput.
					activityInput.removeAllChildren();
					// Set only once as element parent is reused
					isChildProcessed = true;	
					namespaceURI = "http://www.tibco.com/xmlns/siebel/"+"ReplyActivity"+"/"+"Input";
					activityInput.setLiteralName(new  ExpandedName( namespaceURI, "ActivityInput"));
					ReplyToSiebelEvent replyActivity = (ReplyToSiebelEvent) SblBindingFixerUtils.getActivity(context);
					if(replyActivity != null){
						starterActivityName = replyActivity.getReplyFor();					
					}				
					// If no reply-for name is found, no UniqueData is mapped and no param is
					// created later.
					if(starterActivityName != null){
						ElementBinding uniqueDataElement =  new ElementBinding(BindingElementInfo.EMPTY_INFO, ExpandedName.makeName("UniqueData"));
						// With a reply-for name of "Start" this yields the select
						// "$Start/UniqueData".
						Binding uniqueDataChild = new ValueOfBinding(BindingElementInfo.EMPTY_INFO, new StringBuilder("$").append(starterActivityName).append("/").append("UniqueData").toString());
						uniqueDataElement.addChild(uniqueDataChild);
						activityInput.addChild(uniqueDataElement.cloneDeep());
						isUniqueDataSet = true;
					}				
				}
				Binding childElement = (Binding)childItr.next();					
				// If Element name is one of SiebelHeader", "TibcoAppError", "Data" set it again as child to the same binding.
				if(childElement instanceof ElementBinding){				
					if(isValidElementName(childElement)){
						activityInput.addChild(childElement.cloneDeep());
					}	
				} else if(childElement instanceof ForEachBinding || childElement instanceof ForEachGroupBinding || childElement instanceof IfBinding){
					if(isValidElement(childElement)){
						activityInput.addChild(childElement.cloneDeep());
					} 
				}else if(childElement instanceof ChooseBinding){
					ChooseBinding chooseElement = (ChooseBinding)childElement;
					Iterator<?> chooseItr = chooseElement.getChildIterator();
					whenLoop: while(chooseItr.hasNext()){
						Binding whenElement = (Binding)chooseItr.next();
						if(isValidElement(whenElement)){
							// The whole choose is copied, with all its branches, once any one
							// branch has a SiebelHeader, TibcoAppError or Data direct child.
							activityInput.addChild(childElement.cloneDeep());
							break whenLoop;
						}
					}
				}
			}//end of elementLoop for child of advisoryDoc
		}
		return isChildProcessed;
		
	}
	
	/**
	 * This checks direct children only, not deeper descendants.
	 */
	private  boolean isValidElement(Binding childElement) {	
		boolean isValidElement = false;	
		// true if any direct child is SiebelHeader, TibcoAppError or Data
		Iterator<?> childItr = childElement.getChildIterator();
		while(childItr.hasNext()){
			Binding child = (Binding)childItr.next();
			if(isValidElementName(child)){
				isValidElement = true;			
				break;
			}
		}	
		
		return isValidElement;
	}
	
	private  boolean isValidElementName(Binding element) {	
		// Matching ignores case, so "data" or "DATA" also count.
		if(!(element.getName().getLocalName().equalsIgnoreCase("SiebelHeader") || element.getName().getLocalName().equalsIgnoreCase("TibcoAppError") || element.getName().getLocalName().equalsIgnoreCase("Data")))
			return false;
		return true;
	}
	
	@Override
	public String replaceAll(IMigrationContext context, String text,
			ActivityReport report) {
		return null;
	}

}
