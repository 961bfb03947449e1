/*
 * Converts a record search SOAP response into Success and Message, then SearchResult holding the
 * paging fields and a RecordList. Unlike the saved search, each record is checked against
 * recordXSDType. For each record element, fillRecordList makes a new instance, whose
 * parsetoNodeGet runs the base class's schema-driven conversion and names the result "record".
 * toNodeGet stores searchId, pageIndex and totalPages as it reads them, so the getters return
 * response values only after it has run.
 */
package com.tibco.bw.palette.netsuite.runtime.results;

import com.tibco.bw.palette.netsuite.runtime.schema.RuntimeNSSchemaService;

import java.util.Iterator;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.soap.SOAPBody;
import org.eclipse.xsd.XSDTypeDefinition;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class NSearchResponseList<N> extends NResponseElement<N>
{
	/**
	 * Output element names; note that the list is "RecordList" while the source element is matched
	 * as "recordList".
	 */
	private String OUTPUT_Record = "record";
	private String OUTPUT_Success = "Success";
	private String OUTPUT_ErrorMSG = "Message";
	private String OUTPUT_SearchResult = "SearchResult";
	private String OUTPUT_totalRecords = "totalRecords";
	private String OUTPUT_pageSize = "pageSize";
	private String OUTPUT_totalPages = "totalPages";
	private String OUTPUT_pageIndex = "pageIndex";
	private String OUTPUT_searchId = "searchId";
	private String OUTPUT_RecordList = "RecordList";

	/**
	 * The schema type applied to every record; it is passed on to each child instance.
	 */
	private XSDTypeDefinition recordXSDType;
	private NodeFactory<N> factory;
	private OMElement nodeParentGet;

	// out property
	private String searchId;
	private int pageIndex;
	private int tatalPages;

	public static <N> NSearchResponseList<N> getInstance(MutableModel<N> model, RuntimeNSSchemaService schemaService, XSDTypeDefinition recordXSDType, NodeFactory<N> factory, SOAPBody responseBody)
	{
		// An empty body makes getFirstElement return null and this line throw a
		// NullPointerException.
		OMElement nodeParent = responseBody.getFirstElement().getFirstElement();
		return new NSearchResponseList<N>(nodeParent, model, schemaService, recordXSDType, factory);
	}

	public NSearchResponseList(OMElement nodeParent, MutableModel<N> model, RuntimeNSSchemaService schemaService, XSDTypeDefinition recordXSDType, NodeFactory<N> factory)
	{
		super(nodeParent, model, schemaService);
		this.nodeParentGet = nodeParent;
		this.recordXSDType = recordXSDType;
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
	 * Converts this instance's own element as a single record and appends it under parentNode.
	 * Nothing is appended when the base method returns null, for example when recordXSDType is
	 * null.
	 */
	public void parsetoNodeGet(N parentNode, String preferenceNodeName) throws Exception
	{
		N nNode = super.toNodeGet(this.factory, this.responseElementGet, this.recordXSDType, preferenceNodeName);
		if (nNode != null)
			this.model.appendChild(parentNode, nNode);
	}

	/**
	 * Each record gets its own instance, sharing this instance's model, schema service, type and
	 * factory. Each instance appends its result to the RecordList node in source order.
	 */
	private void fillRecordList(OMElement node, N outputResultsListNode) throws Exception
	{
		Iterator nodeList = node.getChildElements();
		while (nodeList.hasNext())
		{
			OMElement recordNode = (OMElement) nodeList.next();
			NSearchResponseList<N> response = new NSearchResponseList<N>(recordNode, this.model, this.schemaService, this.recordXSDType, this.factory);
			response.parsetoNodeGet(outputResultsListNode, OUTPUT_Record);
		}
	}

	public void toNodeGet(N outputNode) throws Exception
	{
		// The whole output shape is built up front, so any part the response lacks stays as an
		// empty element.
		N successNode = factory.createElement("", OUTPUT_Success, "");
		N msgNode = factory.createElement("", OUTPUT_ErrorMSG, "");
		N outputSearchResultNode = factory.createElement("", OUTPUT_SearchResult, "");
		N outputTotalRecordsNode = factory.createElement("", OUTPUT_totalRecords, "");
		N outputPageSizeNode = factory.createElement("", OUTPUT_pageSize, "");
		N outputTotalPagesNode = factory.createElement("", OUTPUT_totalPages, "");
		N outputPageIndexNode = factory.createElement("", OUTPUT_pageIndex, "");
		N outputSearchIdNode = factory.createElement("", OUTPUT_searchId, "");
		N outputRecordListNode = factory.createElement("", OUTPUT_RecordList, "");
		this.model.appendChild(outputNode, successNode);
		this.model.appendChild(outputNode, msgNode);
		this.model.appendChild(outputNode, outputSearchResultNode);
		this.model.appendChild(outputSearchResultNode, outputTotalRecordsNode);
		this.model.appendChild(outputSearchResultNode, outputPageSizeNode);
		this.model.appendChild(outputSearchResultNode, outputTotalPagesNode);
		this.model.appendChild(outputSearchResultNode, outputPageIndexNode);
		this.model.appendChild(outputSearchResultNode, outputSearchIdNode);
		this.model.appendChild(outputSearchResultNode, outputRecordListNode);
		// Response children are matched by local name, ignoring case; unknown names are skipped.
		Iterator nodeList = nodeParentGet.getChildElements();
		while (nodeList.hasNext())
		{
			OMElement nstatus = (OMElement) nodeList.next();
			if (nstatus.getLocalName().equalsIgnoreCase("status"))
			{
				String flag = nstatus.getAttributeValue(new QName("isSuccess"));
				model.appendChild(successNode, factory.createText(flag));
				StringBuilder sBuider = new StringBuilder();
				Iterator<?> it = nstatus.getChildrenWithName(new QName(nstatus.getNamespaceURI(), "statusDetail"));
				while (it.hasNext())
				{
					OMElement statusDetail = (OMElement) it.next();
					OMElement codeEl = statusDetail.getFirstChildWithName(new QName(statusDetail.getNamespaceURI(), "code"));
					OMElement messageEl = statusDetail.getFirstChildWithName(new QName(statusDetail.getNamespaceURI(), "message"));
					if (codeEl != null && (codeEl.getText() != null))
					{
						sBuider.append(codeEl.getText());
						sBuider.append(":");
					}

					if (messageEl != null && (messageEl.getText() != null))
					{
						sBuider.append(messageEl.getText());
						// Messages end with " :" rather than ":", which is why the trimming below
						// checks which separator came last.
						sBuider.append(" :");
					}
				}

				// Code is followed by ':' and message by " :", and the final separator is
				// removed.
				if (sBuider.length() > 0)
				{
					// Example: code "E1" and message "bad" give "E1:bad :", which ends with " :",
					// so two characters are cut, giving "E1:bad". A detail with only code "E1"
					// gives "E1:", so one character is cut, giving "E1".
					int sepLength = sBuider.toString().endsWith(" :") ? 2 : 1;
					sBuider = new StringBuilder(sBuider.subSequence(0, sBuider.length() - sepLength));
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
				// Integer.parseInt throws NumberFormatException on text that is not a whole
				// number, which aborts toNodeGet partway through the output.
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
				// Kept for getSearchId after the call; it stays null if the response has no
				// searchId element.
				searchId = nstatus.getText();
				model.appendChild(outputSearchIdNode, factory.createText(nstatus.getText()));
			}
			else if (nstatus.getLocalName().equalsIgnoreCase("recordList"))
			{
				// Records are added under the RecordList node created above, so their position in
				// the output does not depend on where recordList appears in the source.
				this.fillRecordList(nstatus, outputRecordListNode);
			}
		}
	}
}
