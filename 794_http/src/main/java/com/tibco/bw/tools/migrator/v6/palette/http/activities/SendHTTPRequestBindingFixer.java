/*
 * Repairs the input mapping of a migrated send-request activity. repair treats the first
 * non-parameter child of the stylesheet as the template. When the template's first child is the
 * RequestActivityInput element, repair rebuilds that element's children in two passes. First,
 * replaceRemoveCommandHeaders filters the BW5 bindings and turns a Command mapping into
 * RequestURI. Then reorderHTTPRequest sorts the survivors into the BW6 field order and puts
 * variable bindings back. The stylesheet passed in is changed in place and returned, and the
 * context argument is not used.
 */
package com.tibco.bw.tools.migrator.v6.palette.http.activities;

import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl.DefaultBindingFixer;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.IfBinding;
import com.tibco.xml.xdata.bind.ParamBinding;
import com.tibco.xml.xdata.bind.SetVariableBinding;
import com.tibco.xml.xdata.bind.StylesheetBinding;
import com.tibco.xml.xdata.bind.TemplateBinding;

import java.util.ArrayList;
import java.util.List;

public class SendHTTPRequestBindingFixer extends DefaultBindingFixer {
    @Override
    public StylesheetBinding repair(IMigrationContext context, StylesheetBinding stylesheet) {
        return getBindingForHTTPRequest(stylesheet);
    }

    private StylesheetBinding getBindingForHTTPRequest(StylesheetBinding styleSheetBinding) {

        // A stylesheet with no children has nothing to repair and is returned as is.
        if (styleSheetBinding.getChildren() == null) {
            return styleSheetBinding;
        }
        if (styleSheetBinding.getChildren().length == 0) {
            return styleSheetBinding;
        }
        
        Binding b = null;
        // Parameter bindings are skipped, and the first other child is taken as the template. If
        // every child is a parameter, b stays null and the stylesheet is returned unchanged.
        for(Binding b2 : styleSheetBinding.getChildren()){
            if(b2 instanceof ParamBinding){
                continue;
            }
            b = b2;
            break;
        }
 
        TemplateBinding templateBinding = (TemplateBinding) b;
        if (templateBinding == null) {
            return styleSheetBinding;
        }
        if (templateBinding.getChildren().length == 0) {
            return styleSheetBinding;
        }
     
        // Only the RequestActivityInput root is rewritten; any other first child leaves the
        // stylesheet untouched.
        if (templateBinding.getChildren()[0] instanceof ElementBinding) {
            if (templateBinding.getChildren()[0].getName().getLocalName().equals("RequestActivityInput")) {

                ElementBinding rootElement =(ElementBinding) templateBinding.getChildren()[0];
                Binding[] children = rootElement.getChildren();
                List<Binding> correct=new ArrayList<Binding>();
                // Filtering must run before ordering: the reorder pass drops any element whose
                // name is not in its list, so a Command binding survives only after being renamed
                // to RequestURI.
                replaceRemoveCommandHeaders(children,correct);
                correct=reorderHTTPRequest(correct);
                // All old children are removed before the rebuilt list is added back, so any
                // binding left out of the list is dropped from the mapping.
                rootElement.removeAllChildren();
               
                for(Binding bn:correct){
                   rootElement.addChild(bn);
                }              
            } else {
                return styleSheetBinding;
            }
        }     
        return styleSheetBinding;
    }

    private List<Binding> reorderHTTPRequest(List<Binding> bindings) {
        
        // Target field order. Element bindings whose local name is not listed are left out of the
        // result.
        String[] order={"Host","Port","Method","RequestURI","PostData","QueryString","Timeout","Headers","DynamicHeaders","parameters","mimeEnvelopeElement"};
        List<Binding> correct=new ArrayList<Binding>();
        for (String name:order) {
           
            for(Binding b:bindings){               
            if (b instanceof ElementBinding) {
               if(name.equals(b.getName().getLocalName())){
                   correct.add(b);                   
               }
            }else if(b instanceof IfBinding){
                IfBinding ifb=(IfBinding) b;
                for(Binding b1:ifb.getChildren()){
                    if(b1 instanceof ElementBinding){
                        if(name.equals(b1.getName().getLocalName()) && !correct.contains(b)){
                            correct.add(b);
                            
                        }
                    }
                }
            }              
          }
        }
        
      // Variable bindings are put back at their original index in the input list. For example,
      // [Host, SetVar, Port] reorders to [Host, Port], then SetVar is inserted at index 1, giving
      // [Host, SetVar, Port]. If an index exceeds the current size, the binding is added at the
      // end instead.
      try {
        int i=0;
        
          for(Binding b:bindings){
              if(b instanceof SetVariableBinding){
                  correct.add(Math.min(i, correct.size()), b);
              }
              i++;
          }
     
                   
    } catch (Exception e) {
       e.printStackTrace();
    }  
     return correct;
  }

    /**
     * Keeps set-variable, Headers and DynamicHeaders bindings. Any other binding is kept only when
     * no Header or Command element appears anywhere beneath it, so a mapping holding Header is
     * removed.
     */
    private void replaceRemoveCommandHeaders(Binding[] bindings,List<Binding> correct) {

        for (Binding b : bindings) {

            if (b instanceof SetVariableBinding) {
            	correct.add(b);
            }else if (b instanceof ElementBinding && b.getName().getLocalName().equals("Headers")) {
                correct.add(b);
            }else if (b instanceof ElementBinding && b.getName().getLocalName().equals("DynamicHeaders")) {
                correct.add(b);
            }
            else {
            	Binding header = findBindingWithName(b, "Header");
            	Binding command= findBindingWithName(b, "Command");
            	boolean isHeader = header != null;
            	boolean isCommand = command != null;
            	if(!isHeader && !isCommand){
            		correct.add(b);
            	}
            	
            	// Renames the Command element in place to RequestURI and keeps its parent. The
            	// check scans all bindings each time, so once one Command has been renamed, a
            	// later binding holding Command finds RequestURI set and is dropped.
            	if(isCommand &&  !isRequestURISet(bindings)) { // map Command to RequestURI when RequestURI is not set
            		((ElementBinding)command).setLiteralName(ExpandedName.makeName("RequestURI"));
            		correct.add(b);
            	}
            }
        }
    }

    /**
     * Walks depth-first through every child. It returns the first ElementBinding whose local
     * name equals name, or null when the subtree holds none.
     */
    public static Binding findBindingWithName(Binding binding,String name) {
      // A binding with a null name is not matched, but its children are still searched.
      if ((binding instanceof ElementBinding) && binding.getName() != null && binding.getName().getLocalName().equals(name)) {
            return binding;
        }
        Binding [] children=binding.getChildren();     
        for (Binding b : children) {
            Binding found = findBindingWithName(b,name);
            if (found != null) {
                return found;
            }
        }
        return null;
       
      
    }
    
    /**
     * True when any binding or one of its descendants is an element named RequestURI, including
     * one renamed earlier in the same pass.
     */
    private boolean isRequestURISet(Binding [] bindings){
    	for(Binding b : bindings){
       	  Binding requestURI = findBindingWithName(b, "RequestURI");
       	  if(requestURI!=null){
       		  return true;
       	  }
       	  
     }
    	return false;
    }
   

}
