/*
 * Rewrites the input mapping stylesheet of a migrated Send Mail activity. It finds the template
 * that maps mailActivityInput and renames bodyElement children through setLiteralName. It then
 * serializes the stylesheet to text and moves every mime namespace reference to the mimefile
 * namespace. If a bodyText element appears with no bodyElement, it reparses the text and wraps
 * bodyText in a new bodyElement. Finally it reads the edited text back into a new
 * StylesheetBinding. Stylesheets without that template shape are returned unchanged.
 */
package com.tibco.bw.tools.migrator.v6.palette.mail.activities;

import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl.DefaultBindingFixer;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiFactory;
import com.tibco.xml.datamodel.XiFactoryFactory;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.XiParserFactory;
import com.tibco.xml.datamodel.helpers.XiSerializer;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.CommentBinding;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.ParamBinding;
import com.tibco.xml.xdata.bind.ReadFromXSLT;
import com.tibco.xml.xdata.bind.StylesheetBinding;
import com.tibco.xml.xdata.bind.TemplateBinding;

import java.io.IOException;
import java.io.StringReader;
import java.util.Iterator;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class SendMailBindingFixer extends DefaultBindingFixer {
	
	public StylesheetBinding repair(IMigrationContext context,
			StylesheetBinding binding) {
		return getBindingForMailSend(binding);
	}
	
	private StylesheetBinding getBindingForMailSend(StylesheetBinding styleSheetBinding) {
		
		if (styleSheetBinding.getChildren() == null || styleSheetBinding.getChildren().length == 0) {
			return styleSheetBinding;
		}
		
		TemplateBinding templateBinding = null;
		
		// Takes the first child that is neither a parameter nor a comment and treats it as the
		// template.
		for (Binding binding: styleSheetBinding.getChildren()) {
			if (!(binding instanceof ParamBinding) && !(binding instanceof CommentBinding)) {
				templateBinding = (TemplateBinding) binding;
				break;
			}
		}
		
		if (templateBinding == null || templateBinding.getChildren().length == 0) {
			return styleSheetBinding;
		}
		
		// Only mappings whose template starts with a mailActivityInput element are rewritten; any
		// other mapping is returned as it is.
		if ((templateBinding.getChildren()[0] instanceof ElementBinding) 
				&& ((templateBinding.getChildren()[0].getName().getLocalName().equals("mailActivityInput")))) {
			
			ElementBinding activityInput = (ElementBinding) templateBinding.getChildren()[0];
			
			for (Binding activityChild : activityInput.getChildren()) { 
				 if (activityChild instanceof ElementBinding && 
						 activityChild.getName().getLocalName().equals("bodyElement")) {
					 ((ElementBinding) activityChild).setLiteralName(ExpandedName.makeName("bodyElement"));
				 }
			}
			
			// Later steps work on the text form, so the bodyElement renames above must be done
			// before this serialization.
			String fixedXslt = styleSheetBinding.toString();
			
			// Plain text replacement over the whole stylesheet, covering every occurrence of the
			// mime namespace string.
			fixedXslt = fixedXslt.replace("http://xmlns.tibco.com/encodings/mime","http://xmlns.tibco.com/encodings/mimefile");
            
            try {
                XiNode node = XiParserFactory.newInstance().parse(new InputSource(new StringReader(fixedXslt)));
                XiNode bodyTextNode = getChildElementByName(node, "bodyText");
                XiNode bodyElementNode = getChildElementByName(node,"bodyElement");
                // wrap a bare bodyText into a new bodyElement
                if(bodyElementNode == null && bodyTextNode != null){
                	XiNode template = getChildElementByName(node, "template");
                	XiNode firstChild = getFirstElementChild(template);
                	firstChild.removeChild(bodyTextNode);
                	XiFactory factory = XiFactoryFactory.newInstance();
                    bodyElementNode = factory.createElement(ExpandedName.makeName("bodyElement"));
                    bodyElementNode.appendChild(bodyTextNode);
                    firstChild.appendChild(bodyElementNode);
                	fixedXslt = XiSerializer.serialize(node);
                }
            } catch (SAXException e) {
                // On a parse failure the text is still read back below, with the namespace change
                // but without the bodyText wrapping.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            styleSheetBinding = ReadFromXSLT.read(fixedXslt);			
		}
		return styleSheetBinding;
	}
	
	/**
	 * Depth-first search in document order that returns the first element at any depth whose local
	 * name matches, or null.
	 */
	private XiNode getChildElementByName(XiNode node, String name){
		Iterator<?> it = node.getChildren();
		while(it.hasNext()){
			XiNode n = (XiNode) it.next();
			if(n.getNodeKind().toString()=="element"){
				if(n.getName().getLocalName().equals(name)){
					return n;
				}else{
					XiNode nested = getChildElementByName(n,name);
					if(nested!=null){
						return nested;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns the first direct element child with a non-empty local name, skipping non-element
	 * nodes; null if there is none.
	 */
	private XiNode getFirstElementChild(XiNode node){
		Iterator<?> it = node.getChildren();
		while(it.hasNext()){
			XiNode n = (XiNode) it.next();
			if(n.getNodeKind().toString()=="element"){
				if(!n.getName().getLocalName().isEmpty()){
					return n;
				}else{
					continue;
				}
			}
		}
		return null;
	}
}
