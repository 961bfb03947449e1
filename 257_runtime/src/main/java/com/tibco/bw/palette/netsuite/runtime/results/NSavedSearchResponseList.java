/*
 * Converts the body of a saved-search SOAP response, held as an Axiom tree, into a genxdm output
 * tree with Success, Message and a SearchResult holding paging fields and the search rows.
 * toNodeGet creates the fixed output skeleton first, then walks the response's top-level children
 * and fills the matching node for each one. The search rows are copied recursively by
 * fillSearchRowList and fillDataToSubTypeNodeGet. Along the way this reorders custom fields into
 * schema order and renames each customField after its xsi:type. toNodeGet also records the search
 * id, page index and total pages, so their getters only hold values after it has run.
 */
package com.tibco.bw.palette.netsuite.runtime.results;

import com.tibco.bw.palette.netsuite.model.common.NSStringUtils;
import com.tibco.bw.palette.netsuite.runtime.schema.RuntimeNSSchemaService;

import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMAttribute;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMNode;
import org.apache.axiom.soap.SOAPBody;
import org.eclipse.xsd.XSDTypeDefinition;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * Response of a saved search request.
 * 
 * @param <N>
 */
public class NSavedSearchResponseList<N> extends NResponseElement<N>{
	
	private String OUTPUT_SearchRow =  "searchRow";
	private String OUTPUT_Success = "Success";
	private String OUTPUT_ErrorMSG = "Message";
	private String OUTPUT_SearchResult = "SearchResult";
	private String OUTPUT_totalRecords= "totalRecords";
	private String OUTPUT_pageSize= "pageSize";
	private String OUTPUT_totalPages= "totalPages";
	private String OUTPUT_pageIndex= "pageIndex";
	private String OUTPUT_searchId= "searchId";
	private String OUTPUT_SearchRowList="searchRowList";
	
	private String searchId;
	private int pageIndex;
	private int tatalPages;
	
	private NodeFactory<N> factory;
	
	private OMElement nodeParentGet;
	
	public static  <N> NSavedSearchResponseList<N> getInstance(RuntimeNSSchemaService schemaService , SOAPBody responseBody, MutableModel<N> model, NodeFactory<N> factory) {		
		// Takes the first element of the body, the response wrapper, then its first element, which
		// becomes the node whose children toNodeGet reads.
		OMElement nodeParent = responseBody.getFirstElement().getFirstElement();
		return new NSavedSearchResponseList<N>(nodeParent,schemaService,model, factory);
	}
	
	public NSavedSearchResponseList(OMElement nodeParent ,RuntimeNSSchemaService schemaService,MutableModel<N> model, NodeFactory<N> factory) {
		super( nodeParent,model,schemaService);
		this.nodeParentGet = nodeParent ;
		this.factory =  factory;
	}

	public String getSearchId() {
		return this.searchId;
	}
	
	/**
	 * Zero until toNodeGet has read a pageIndex element.
	 */
	public int getpageIndex() {
		return this.pageIndex;
	}
	
	public int getTotalPages() {
		return this.tatalPages;
	}
	
	/**
	 * For each searchRow in the response, an unqualified searchRow output element is created; each
	 * of its children becomes a same-named output element whose content is copied by
	 * fillDataToSubTypeNodeGet.
	 */
	private void fillSearchRowList(N outputsearchRowListNode ,OMElement searchRowListNode) throws Exception {

		for (Iterator<?> searchRowNodeList=searchRowListNode.getChildElements(); searchRowNodeList.hasNext();) {
			N outputSearchRowsNode  =   factory.createElement("",OUTPUT_SearchRow,"");
			model.appendChild(outputsearchRowListNode, outputSearchRowsNode);
			
			//For searchRow
			OMElement searchRowNode   = (OMElement)searchRowNodeList.next();
			for (Iterator<?> subTypeNodeList=searchRowNode.getChildElements(); subTypeNodeList.hasNext();) {
				//For subType
				OMElement subTypeNode   = (OMElement)subTypeNodeList.next();
				N outputSubTypesNode  =   factory.createElement("",subTypeNode.getLocalName(),"");
				model.appendChild(outputSearchRowsNode, outputSubTypesNode);
				fillDataToSubTypeNodeGet(outputSubTypesNode ,subTypeNode);
			}
		}
	}	
	

	
	/*
	 *fill data to current node, such as getAll request,getResult,SearchResult
	 *which do not need to give type information
	 *<get>
	 *  <id></id>
	 * 	<recordType></recordType>
	 * </get>
	 */
	private  void fillDataToSubTypeNodeGet(N parentNode,OMElement recordNode ) throws Exception {
		
	    for (Iterator<?> nodeList=recordNode.getChildElements(); nodeList.hasNext();) {
			OMElement node   = (OMElement)nodeList.next();
			
			String localNodeName = node.getLocalName() ;
			if(localNodeName == null) {
				continue;
			}
            
			
			// When a customFieldList has two or more children, they are put in schema order.
			// Walking the schema's search-column custom fields from last to first, every child
			// whose xsi:type name (text after the colon) matches is moved to the front. The field
			// at index 0 is processed last and so ends up first. For schema list [A, B] and
			// children B1, X, A1, the result is A1, B1, X, and children matching no field stay
			// after the matched ones.
			if(node.getLocalName().equalsIgnoreCase("customFieldList")) {
			    if (isNodeSizeMoreThanOne(node)) {
                    List<XSDTypeDefinition> customFieldList = schemaService.getSearchColumnCustomFields();

                    for (int m = customFieldList.size() - 1; m >= 0; m--) {
                        for (Iterator<?> customNodeList = node.getChildElements(); customNodeList.hasNext();) {

                            OMElement customNode = (OMElement) customNodeList.next();
                            XSDTypeDefinition customField = customFieldList.get(m);
                            String customNodeName = "";
                            for (Iterator<?> attrs = customNode.getAllAttributes(); attrs.hasNext();) {
                                OMAttribute attr = (OMAttribute) attrs.next();
                                if (attr.getLocalName() != null && attr.getLocalName().trim().equals("type")) {
                                    customNodeName = attr.getAttributeValue()
                                            .substring(attr.getAttributeValue().indexOf(":") + 1);
                                    break;
                                }
                            }
                            if (customField.getName().equalsIgnoreCase(customNodeName)) {
                                OMElement tempNode = customNode;
                                customNodeList.remove();
                                node.getFirstOMChild().insertSiblingBefore(tempNode);
                            }

                        }
                    }
                }
			}

			//try to get the type name
			if(localNodeName.equals("customField")){
				// A customField takes its output name from its xsi:type. For example, xsi:type
				// "platformCore:StringCustomFieldRef" gives StringCustomFieldRef, which
				// NSStringUtils.startWithLowerCase then adjusts. Without an xsi-prefixed type
				// attribute the name stays customField.
				for (Iterator<?> attrs=node.getAllAttributes(); attrs.hasNext();) {
					OMAttribute attr   = (OMAttribute)attrs.next();
					String attrName = attr.getLocalName();
					if (attrName!=null && attrName.equals("type") && "xsi".equalsIgnoreCase(attr.getPrefix())) {
						String attrVal = attr.getAttributeValue();
						localNodeName = attrVal.substring(attrVal.indexOf(":")+1);
						localNodeName = NSStringUtils.startWithLowerCase(localNodeName);
						break;
					}
			
				}
			}
			
			N fieldNode =  (N) factory.createElement("",localNodeName,"");
			
			//fill in all attribute for node
			for (Iterator<?> attrs=node.getAllAttributes(); attrs.hasNext();) {
				OMAttribute attr   = (OMAttribute)attrs.next(); 
				
				// The xsi:type attribute is left out because it has already been turned into the
				// element name.
				if(attr.getLocalName().trim().equals("type") && "xsi".equalsIgnoreCase(attr.getPrefix()) ){
					//this is for customField type attribute
					continue;
				}
				
				N attvalue =  (N) factory.createAttribute("",attr.getLocalName(),"", attr.getAttributeValue());
				model.insertAttribute(fieldNode, attvalue);
			}
			
			//add current node (fieldNode) into parent node (recordNode)
			model.appendChild(parentNode, fieldNode);
			
			// Every customLabel child is moved in front of the node's other children before they
			// are copied, so labels come first in the output.
			for (Iterator<?> subNodeList=node.getChildElements(); subNodeList!=null && subNodeList.hasNext();){
				OMElement subNode   = (OMElement)subNodeList.next();
				if( subNode.getLocalName()!= null && subNode.getLocalName().equalsIgnoreCase("customLabel")){
                    OMElement tempNode = subNode;
                    subNodeList.remove();
                    node.getFirstOMChild().insertSiblingBefore(tempNode);
				}
			}
			//if this node has a child node, then recursively process its children node
			//else add its text-value to current node
			if(node.getFirstElement() !=null) {
				if(node.getFirstElement().getType()==OMNode.ELEMENT_NODE){
					fillDataToSubTypeNodeGet(fieldNode,node);
				}else if (node.getFirstElement().getType()==OMNode.TEXT_NODE) {
					model.appendChild(fieldNode,factory.createText(node.getFirstElement().getText()));
				}
			}else if(node.getText()!=null){
				model.appendChild(fieldNode, factory.createText( node.getText()));
			}
		}
	}


 

    /**
     * Stops counting at the second child element, so it returns true for two or more child
     * elements and false for zero or one.
     */
    private boolean isNodeSizeMoreThanOne(OMElement node) {
        Iterator<?> customNodeList = node.getChildElements();
        int counter = 0;
        while(customNodeList!=null && customNodeList.hasNext()) {
            OMElement element = (OMElement) customNodeList.next();
            counter = counter + 1;
            if(counter>1) {
                return true;
            }
            
        }
        return false;
    }

    /*
	 * <SendResponse>
	 * 	<status>
	 * 
	 *  </status> 
	 *  <totalRecords>
	 *  
	 *  </totalRecords>
	 *  <pageSize>
	 *  
	 *  </pageSize>
	 *  <totalPages>
	 *    
	 *  </totalPages>
	 *  <pageIndex>
	 *    
	 *  </pageIndex>
	 *  <searchId>
	 *    
	 *  </searchId>
	 *  <searchRowList>
	 *    <searchRow>
	 *    
	 *    </searchRow>
	 *  </searchRowList>
	 * </SendResponse>
	 */
	@Override
	public void toNodeGet(N outputNode) throws Exception{
		
		// All output nodes are created and attached first, so the full Success, Message and
		// SearchResult structure exists even when the response lacks some of these elements.
		N successNode  =   factory.createElement("",OUTPUT_Success,"");
		N msgNode =   factory.createElement("",OUTPUT_ErrorMSG,"");
		N outputSearchResultNode  =   factory.createElement("",OUTPUT_SearchResult,"");
		N outputTotalRecordsNode  =   factory.createElement("",OUTPUT_totalRecords,"");
		N outputPageSizeNode  =   factory.createElement("",OUTPUT_pageSize,"");
		N outputTotalPagesNode  =   factory.createElement("",OUTPUT_totalPages,"");
		N outputPageIndexNode  =   factory.createElement("",OUTPUT_pageIndex,"");
		N outputSearchIdNode  =   factory.createElement("",OUTPUT_searchId,"");
		N outputsearchRowListNode  =   factory.createElement("",OUTPUT_SearchRowList,"");
		
		model.appendChild(outputNode, successNode);
		model.appendChild(outputNode, msgNode);
		model.appendChild(outputNode, outputSearchResultNode);
		model.appendChild(outputSearchResultNode, outputTotalRecordsNode);
		model.appendChild(outputSearchResultNode, outputPageSizeNode);
		model.appendChild(outputSearchResultNode, outputTotalPagesNode);
		model.appendChild(outputSearchResultNode, outputPageIndexNode);
		model.appendChild(outputSearchResultNode, outputSearchIdNode);
		model.appendChild(outputSearchResultNode, outputsearchRowListNode);
		for (Iterator<?> nodeList=nodeParentGet.getChildElements(); nodeList.hasNext();) {
			OMElement nstatus = (OMElement)nodeList.next();
			//set success flag
			if(nstatus.getLocalName().equalsIgnoreCase("status")){
				// Success receives the isSuccess attribute text as is.
				String flag=nstatus.getAttributeValue(new QName("isSuccess"));
				model.appendChild(successNode, factory.createText( flag));
				
				StringBuilder sBuider = new StringBuilder();
				// Each statusDetail contributes its code and message, each followed by a colon.
				// For example, code E1 and message Bad give "E1:Bad:", and trimming the last
				// character gives "E1:Bad". With no details, the message is empty.
				for(Iterator it = nstatus.getChildrenWithName(new QName(nstatus.getNamespaceURI(),"statusDetail"));it.hasNext();){
					OMElement statusDetail = (OMElement)it.next();
					OMElement codeEl = statusDetail.getFirstChildWithName(new QName(statusDetail.getNamespaceURI(),"code"));
					OMElement messageEl = statusDetail.getFirstChildWithName(new QName(statusDetail.getNamespaceURI(),"message"));
					if(codeEl !=null && codeEl.getText()!=null) {
						sBuider.append(codeEl.getText()).append(":");
					}
					if(messageEl !=null && messageEl.getText() !=null ) {
						sBuider.append(messageEl.getText()).append(":");
					}
				}
				if(sBuider.length() > 0){
					sBuider = new StringBuilder(sBuider.subSequence(0, sBuider.length()-1));
				}
				model.appendChild(msgNode, factory.createText( sBuider.toString()));
			}else if(nstatus.getLocalName().equalsIgnoreCase("totalRecords")){
				model.appendChild(outputTotalRecordsNode, factory.createText( nstatus.getText()));
			}else if(nstatus.getLocalName().equalsIgnoreCase("pageSize")){
				model.appendChild(outputPageSizeNode, factory.createText( nstatus.getText()));
			}else if(nstatus.getLocalName().equalsIgnoreCase("totalPages")){
				// totalPages and pageIndex are parsed with Integer.parseInt, so non-numeric or
				// empty text throws a NumberFormatException out of toNodeGet.
				this.tatalPages = Integer.parseInt(nstatus.getText());
				model.appendChild(outputTotalPagesNode, factory.createText( nstatus.getText()));
			}else if(nstatus.getLocalName().equalsIgnoreCase("pageIndex")){
				this.pageIndex = Integer.parseInt(nstatus.getText());
				model.appendChild(outputPageIndexNode, factory.createText( nstatus.getText()));
			}else if(nstatus.getLocalName().equalsIgnoreCase("searchId")){
				this.searchId = nstatus.getText();
				model.appendChild(outputSearchIdNode, factory.createText( nstatus.getText()));
			}else if(nstatus.getLocalName().equalsIgnoreCase("searchRowList")){
				fillSearchRowList(outputsearchRowListNode,nstatus);
			}
		}
	}
}
