/*
 * Turns a saved-search SOAP response into a fixed output shape: Success and Message, then
 * SearchResult holding the paging fields and a searchRowList. Unlike the record search, rows are
 * copied by structure, with element names taken from the response rather than checked against a
 * schema. getInstance expects the result element to be the first child of the body's first
 * element. toNodeGet also stores searchId, pageIndex and totalPages, so the getters return
 * response values only after it has run and return null or 0 before then.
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

public class NSavedSearchResponseList<N> extends NResponseElement<N>
{
	/**
	 * Names of the output elements; each one is created with an empty namespace.
	 */
	private String OUTPUT_SearchRow = "searchRow";
	private String OUTPUT_Success = "Success";
	private String OUTPUT_ErrorMSG = "Message";
	private String OUTPUT_SearchResult = "SearchResult";
	private String OUTPUT_totalRecords = "totalRecords";
	private String OUTPUT_pageSize = "pageSize";
	private String OUTPUT_totalPages = "totalPages";
	private String OUTPUT_pageIndex = "pageIndex";
	private String OUTPUT_searchId = "searchId";
	private String OUTPUT_SearchRowList = "searchRowList";

	// out property
	private String searchId;
	/**
	 * Set by toNodeGet from the response; stays 0 if the response has no such element.
	 */
	private int pageIndex;
	private int tatalPages;
	private NodeFactory<N> factory;
	private OMElement nodeParentGet;

	public static <N> NSavedSearchResponseList<N> getInstance(RuntimeNSSchemaService schemaService, SOAPBody responseBody, MutableModel<N> model, NodeFactory<N> factory)
	{
		// Axiom returns null when there is no child element, so an empty body makes this throw a
		// NullPointerException.
		OMElement nodeParent = responseBody.getFirstElement().getFirstElement();
		return new NSavedSearchResponseList<N>(nodeParent, schemaService, model, factory);
	}

	public NSavedSearchResponseList(OMElement nodeParent, RuntimeNSSchemaService schemaService, MutableModel<N> model, NodeFactory<N> factory)
	{
		super(nodeParent, model, schemaService);
		this.nodeParentGet = nodeParent;
		this.factory = factory;
	}

	public String getSearchId()
	{
		return this.searchId;
	}

	public int getpageIndex()
	{
		return this.pageIndex;
	}

	public int getTotalPages()
	{
		return this.tatalPages;
	}

	/**
	 * Each child of the source searchRowList becomes a searchRow. Each child of that row becomes
	 * an element with the same local name, filled by fillDataToSubTypeNodeGet.
	 */
	private void fillSearchRowList(N outputsearchRowListNode, OMElement searchRowListNode) throws Exception
	{
		Iterator<?> searchRowNodeList = searchRowListNode.getChildElements();
		while (searchRowNodeList.hasNext())
		{
			N outputSearchRowsNode = factory.createElement("", OUTPUT_SearchRow, "");
			this.model.appendChild(outputsearchRowListNode, outputSearchRowsNode);

			OMElement searchRowNode = (OMElement) searchRowNodeList.next();
			Iterator<?> subTypeNodeList = searchRowNode.getChildElements();
			while (subTypeNodeList.hasNext())
			{
				OMElement subTypeNode = (OMElement) subTypeNodeList.next();
				N outputSubTypesNode = factory.createElement("", subTypeNode.getLocalName(), "");
				this.model.appendChild(outputSearchRowsNode, outputSubTypesNode);
				fillDataToSubTypeNodeGet(outputSubTypesNode, subTypeNode);
			}
		}
	}

	/**
	 * Copies the source children into parentNode recursively. Custom fields and customLabel
	 * children are reordered in the source tree in place before they are copied.
	 */
	private void fillDataToSubTypeNodeGet(N parentNode, OMElement recordNode) throws Exception
	{
		Iterator<?> nodeList = recordNode.getChildElements();
		while (nodeList.hasNext())
		{
			OMElement node = (OMElement) nodeList.next();
			String localNodeName = node.getLocalName();
			if (localNodeName == null)
			{
				continue;
			}

			// Walks the schema's search-column custom fields from last to first and moves each
			// matching child to the front, which leaves the matches in schema order. Example:
			// schema [A, B] and children [B', A']. At m=1, B' moves to the front, giving [B', A'].
			// At m=0, A' moves to the front, giving [A', B']. Children whose type is not listed
			// end up after the matches.
			if (node.getLocalName().equalsIgnoreCase("customFieldList"))
			{
				List<XSDTypeDefinition> customFieldList = schemaService.getSearchColumnCustomFields();
				for (int m = customFieldList.size() - 1; m >= 0; m--)
				{
					XSDTypeDefinition customField = customFieldList.get(m);
					Iterator<?> customNodeList = node.getChildElements();
					while (customNodeList.hasNext())
					{
						OMElement customNode = (OMElement) customNodeList.next();
						Iterator<?> attrs = customNode.getAllAttributes();
						String customNodeName = "";
						// Reorder CustomField in SearchdataSet and get type of
						// each CustomField
						while (attrs.hasNext())
						{
							OMAttribute attr = (OMAttribute) attrs.next();
							if (attr.getLocalName() != null && attr.getLocalName().trim().equals("type"))
							{
								// Keeps the part after the first colon: "ns1:Foo" gives "Foo". A
								// value with no colon is kept whole, because indexOf returns -1
								// and the substring then starts at 0.
								customNodeName = attr.getAttributeValue().substring(attr.getAttributeValue().indexOf(":") + 1);
								break;
							}
						}
						// Move the customNode to first child of customFieldList
						// base on customNodeName and customField
						if (customField.getName().equalsIgnoreCase(customNodeName))
						{
							OMElement tempNode = customNode;
							customNodeList.remove();
							node.getFirstOMChild().insertSiblingBefore(tempNode);
						}
					}
				}

			}

			// Use the xsi:type value as node name, consistent with the search response message
			if (localNodeName.equals("customField"))
			{
				Iterator<?> attrs = node.getAllAttributes();
				while (attrs.hasNext())
				{
					OMAttribute attr = (OMAttribute) attrs.next();
					String attrName = attr.getLocalName();
					if (attrName != null && attrName.equals("type") && "xsi".equalsIgnoreCase(attr.getPrefix()))
					{
						String attrVal = attr.getAttributeValue();
						localNodeName = attrVal.substring(attrVal.indexOf(":") + 1);
						localNodeName = NSStringUtils.startWithLowerCase(localNodeName);
						break;
					}
				}
			}
			// Created only after the name may have been replaced; any other element keeps its
			// source local name.
			N fieldNode = factory.createElement("", localNodeName, "");
			Iterator<?> attrs = node.getAllAttributes();
			while (attrs.hasNext())
			{
				OMAttribute attr = (OMAttribute) attrs.next();
				// The xsi:type attribute is already reflected in the node name
				if (attr.getLocalName().trim().equals("type") && "xsi".equalsIgnoreCase(attr.getPrefix()))
				{
					continue;
				}
				N attvalue = factory.createAttribute("", attr.getLocalName(), "", attr.getAttributeValue());
				model.insertAttribute(fieldNode, attvalue);
			}
			// Attached before its contents are filled, so the recursive call below nests under it.
			model.appendChild(parentNode, fieldNode);

			Iterator<?> subNodeList = node.getChildElements();

			if (subNodeList != null)
			{
				while (subNodeList.hasNext())
				{
					OMElement subNode = (OMElement) subNodeList.next();
					// Move customLabel to the first child position
					if (subNode.getLocalName() != null && subNode.getLocalName().equalsIgnoreCase("customLabel"))
					{
						OMElement tempNode = subNode;
						subNodeList.remove();
						node.getFirstOMChild().insertSiblingBefore(tempNode);
					}
				}
			}

			// A node with child elements is recursed into; a leaf copies its text untrimmed.
			if (node.getFirstElement() != null)
			{
				if (node.getFirstElement().getType() == OMNode.ELEMENT_NODE)
				{
					fillDataToSubTypeNodeGet(fieldNode, node);
				}
				else if (node.getFirstElement().getType() == OMNode.TEXT_NODE)
				{
					model.appendChild(fieldNode, factory.createText(node.getFirstElement().getText()));
				}
			}
			else if (node.getText() != null)
			{
				model.appendChild(fieldNode, factory.createText(node.getText()));
			}
		}
	}

	@Override
	public void toNodeGet(N outputNode) throws Exception
	{
		// All output elements are created and attached before the response is read, so the output
		// shape is fixed. Elements the response lacks stay empty.
		N successNode = factory.createElement("", OUTPUT_Success, "");
		N msgNode = factory.createElement("", OUTPUT_ErrorMSG, "");
		N outputSearchResultNode = factory.createElement("", OUTPUT_SearchResult, "");
		N outputTotalRecordsNode = factory.createElement("", OUTPUT_totalRecords, "");
		N outputPageSizeNode = factory.createElement("", OUTPUT_pageSize, "");
		N outputTotalPagesNode = factory.createElement("", OUTPUT_totalPages, "");
		N outputPageIndexNode = factory.createElement("", OUTPUT_pageIndex, "");
		N outputSearchIdNode = factory.createElement("", OUTPUT_searchId, "");
		N outputsearchRowListNode = factory.createElement("", OUTPUT_SearchRowList, "");
		this.model.appendChild(outputNode, successNode);
		this.model.appendChild(outputNode, msgNode);
		this.model.appendChild(outputNode, outputSearchResultNode);
		this.model.appendChild(outputSearchResultNode, outputTotalRecordsNode);
		this.model.appendChild(outputSearchResultNode, outputPageSizeNode);
		this.model.appendChild(outputSearchResultNode, outputTotalPagesNode);
		this.model.appendChild(outputSearchResultNode, outputPageIndexNode);
		this.model.appendChild(outputSearchResultNode, outputSearchIdNode);
		this.model.appendChild(outputSearchResultNode, outputsearchRowListNode);
		// Response children are matched by local name, ignoring case; any other name is ignored.
		Iterator<?> nodeList = nodeParentGet.getChildElements();
		while (nodeList.hasNext())
		{
			OMElement nstatus = (OMElement) nodeList.next();
			if (nstatus.getLocalName().equalsIgnoreCase("status"))
			{
				String flag = nstatus.getAttributeValue(new QName("isSuccess"));
				model.appendChild(successNode, factory.createText(flag));
				StringBuilder sBuider = new StringBuilder();
				// statusDetail, code and message are looked up in the namespace of their parent
				// element.
				Iterator<?> it = nstatus.getChildrenWithName(new QName(nstatus.getNamespaceURI(), "statusDetail"));
				while (it.hasNext())
				{
					OMElement statusDetail = (OMElement) it.next();
					OMElement codeEl = statusDetail.getFirstChildWithName(new QName(statusDetail.getNamespaceURI(), "code"));
					OMElement messageEl = statusDetail.getFirstChildWithName(new QName(statusDetail.getNamespaceURI(), "message"));
					// Each code and each message is followed by ":", and the final colon is
					// removed afterwards. Example: code "E1" and message "bad" give "E1:bad:",
					// then "E1:bad"; a second detail gives "E1:bad:E2:worse".
					if (codeEl != null && (codeEl.getText() != null))
					{
						sBuider.append(codeEl.getText());
						sBuider.append(":");
					}

					if (messageEl != null && (messageEl.getText() != null))
					{
						sBuider.append(messageEl.getText());
						sBuider.append(":");
					}
				}

				if (sBuider.length() > 0)
				{
					sBuider = new StringBuilder(sBuider.subSequence(0, sBuider.length() - 1));
				}
				model.appendChild(msgNode, factory.createText(sBuider.toString()));
			}
			else if (nstatus.getLocalName().equalsIgnoreCase("totalRecords"))
			{
				model.appendChild(outputTotalRecordsNode, factory.createText(nstatus.getText()));
			}
			else if (nstatus.getLocalName().equalsIgnoreCase("pageSize"))
			{
				model.appendChild(outputPageSizeNode, factory.createText(nstatus.getText()));
			}
			else if (nstatus.getLocalName().equalsIgnoreCase("totalPages"))
			{
				// Integer.parseInt throws NumberFormatException if the text is not a whole number,
				// which ends the conversion.
				tatalPages = Integer.parseInt(nstatus.getText());
				model.appendChild(outputTotalPagesNode, factory.createText(nstatus.getText()));
			}
			else if (nstatus.getLocalName().equalsIgnoreCase("pageIndex"))
			{
				pageIndex = Integer.parseInt(nstatus.getText());
				model.appendChild(outputPageIndexNode, factory.createText(nstatus.getText()));
			}
			else if (nstatus.getLocalName().equalsIgnoreCase("searchId"))
			{
				searchId = nstatus.getText();
				model.appendChild(outputSearchIdNode, factory.createText(nstatus.getText()));
			}
			else if (nstatus.getLocalName().equalsIgnoreCase("searchRowList"))
			{
				// Rows are filled into the searchRowList node created above, whatever position the
				// source element has.
				fillSearchRowList(outputsearchRowListNode, nstatus);
			}
		}
	}
}
