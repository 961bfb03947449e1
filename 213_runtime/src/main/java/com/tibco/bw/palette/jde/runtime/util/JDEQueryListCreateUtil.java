/*
 * Builds a list-creation request from a ListCreateModel and turns the server's reply into a
 * ListCreateReply. getXMLRequest writes the request as text: credentials from the inherited
 * connection resource go in the header, then the table or table-conversion name, then optional
 * selection clauses and sorting under RUNTIME_OPTIONS, with each value passed through escapeXml.
 * Its string is the kind executeXMLRequest from the base class sends, and publishReply parses the
 * response text that call returns. On return code 0, publishReply reads the session, list handle
 * and list size; otherwise it reads an error message.
 */
package com.tibco.bw.palette.jde.runtime.util;

import com.tibco.bw.palette.jde.runtime.xmlquery.model.ClauseType;
import com.tibco.bw.palette.jde.runtime.xmlquery.model.ColumAttribute;
import com.tibco.bw.palette.jde.runtime.xmlquery.model.ListCreateModel;
import com.tibco.bw.palette.jde.runtime.xmlquery.model.ListCreateReply;
import com.tibco.bw.palette.jde.runtime.xmlquery.model.ListReply;
import com.tibco.bw.palette.jde.runtime.xmlquery.model.OpRange;
import com.tibco.bw.palette.jde.runtime.xmlquery.model.Operand;
import com.tibco.bw.sharedresource.jde.runtime.JDEConnectionResource;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Create XML message for creating list function
 */
public class JDEQueryListCreateUtil extends JDEAbstractQueryListUtil { 
	/**
	 * Passed to XMLUtility.createDocumentBuilder when publishReply parses a reply.
	 */
	private ClassLoader classLoader;
	
	public JDEQueryListCreateUtil(JDEConnectionResource connResource, ClassLoader classLoader) {	
		super(connResource);
		this.classLoader = classLoader;
	}

	/**
	 * Escapes the five XML special characters so values can go inside single- or double-quoted
	 * attributes. For example, a<b&"c" becomes a&lt;b&amp;&quot;c&quot;. A null value passes
	 * through unchanged, and string concatenation then writes it as null.
	 */
	private static String escapeXml(String value) {
		if (value == null)
			return null;
		StringBuilder sb = new StringBuilder(value.length());
		for (char c : value.toCharArray()) {
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	@Override
	public String getXMLRequest(Object inputmodel,boolean isTC) throws Exception {

		// A null model fails this test and then throws NullPointerException from toString instead
		// of the exception below.
		if (!(inputmodel instanceof ListCreateModel))
			throw new Exception("the model type " + inputmodel.toString() + " must be ListRetrieve.");
		
		ListCreateModel model = (ListCreateModel) inputmodel;
		// These locals are reassigned before each use inside the loops, so no value carries over
		// from one clause to the next.
		String clauseName = null;
		String clauseColName = null;
		String clauseTable =null;
		String clauseInstance = null;
		String clauseAlias = null;
		
		String opType = null;
		String opColName = null;
		String opTable =null;
		String opInstance = null;
		String opAlias = null;
		String opLiteralValue = null;
		String literalFrom = null;
		String literalTo =null;
		
		String sort = null;
		String dataSeqColName = null;
		String dataSeqTable =null;
		String dataSeqInstance = null;
		String dataSeqAlias = null;
		
		StringBuffer xml = new StringBuffer(); 
		xml.append("<?xml version='1.0' encoding='utf-8'?>\n");
		// The user is trimmed before escaping, so a null user throws NullPointerException;
		// password and environment are escaped but not trimmed.
		xml.append("<jdeRequest type='list' user='" + 
				escapeXml(connResource.getUser().trim()) + "' " + "pwd='" +
				escapeXml(connResource.getPassword()) + "' environment='" +escapeXml(connResource.getEnvironment()) +"'>\n");
		xml.append("\t<ACTION TYPE=\"CreateList\">\n");
		// isTC only changes the element names: the same table name and type values go into
		// TC_NAME/TC_VERSION or TABLE_NAME/TABLE_TYPE. Both values are trimmed, so neither may be
		// null.
		if (isTC)
		{
			xml.append("\t\t<TC_NAME VALUE=\"" + escapeXml(model.getTableName().trim()) + "\" />\n");
			xml.append("\t\t<TC_VERSION VALUE=\"" + escapeXml(model.getTableType().trim()) + "\" />\n");		
		}else
		{
			xml.append("\t\t<TABLE_NAME VALUE=\"" + escapeXml(model.getTableName().trim()) + "\" />\n");
			xml.append("\t\t<TABLE_TYPE VALUE=\"" + escapeXml(model.getTableType().trim()) + "\" />\n");
		}		
		xml.append("\t\t\t<RUNTIME_OPTIONS>\n");
		
		/* CLAUSETYPE_LIST(0..n) */
		List<ClauseType> clauseTypeList = model.getClauseTypeList();
		// DATA_SELECTION is written only when at least one clause exists, and the list itself must
		// not be null. Two clauses give one DATA_SELECTION with two CLAUSE children, in list
		// order.
		if (clauseTypeList.size() >0){
			xml.append("\t\t\t\t<DATA_SELECTION>\n");
			for (ClauseType type : clauseTypeList){
				clauseName = type.getClauseName();
				xml.append("\t\t\t\t\t<CLAUSE TYPE=\"" + escapeXml(clauseName) + "\" >\n");
				
				/* COLUMATTR */
				if (type.getColAttribute() != null){
					// Missing column parts become empty strings, so the attribute is written as
					// NAME="" instead of the text null that the escaped null would otherwise
					// produce.
					clauseColName = type.getColAttribute().getColumName();
					if (clauseColName ==null)
						clauseColName ="";
					clauseTable = type.getColAttribute().getTableName();
					if(clauseTable ==null)
						clauseTable = "";
					clauseInstance = type.getColAttribute().getInstance();
					if(clauseInstance == null)
						clauseInstance = "";
					clauseAlias = type.getColAttribute().getAlias();
					if (clauseAlias ==null)
						clauseAlias ="";
					
					xml.append("\t\t\t\t\t\t<COLUMN NAME=\"" + escapeXml(clauseColName)+ "\"" +
							   " TABLE=\"" + escapeXml(clauseTable) + "\"" + " INSTANCE=\"" + escapeXml(clauseInstance) + "\"" + " ALIAS=\"" + escapeXml(clauseAlias) + "\" />\n");
				}
				
				// OPERATOR is written for every clause, even without an operand; unlike the column
				// parts, the operation type gets no empty-string default.
				opType = type.getOperationType();
				xml.append("\t\t\t\t\t\t<OPERATOR TYPE=\"" +escapeXml(opType)  + "\"/>\n");					    
				 
				/* OPERAND */ 
				Operand operand = type.getOperand();
				// Inside OPERAND the column, literal, list and range parts are each optional and
				// always written in this fixed order; one operand may carry several of them at
				// once.
				if (operand != null){
					xml.append("\t\t\t\t\t\t<OPERAND>\n");
					
					/* COLUMATTR */
					ColumAttribute opColumnAttr = operand.getColAttribute();					
					if (opColumnAttr != null){
						opColName = opColumnAttr.getColumName();
						if (opColName ==null)
							opColName ="";
						opTable = opColumnAttr.getTableName();
						if(opTable ==null)
							opTable = "";
						opInstance = opColumnAttr.getInstance();
						if(opInstance == null)
							opInstance = "";
						opAlias = opColumnAttr.getAlias();
						if (opAlias ==null)
							opAlias ="";
						xml.append("\t\t\t\t\t\t\t<COLUMN NAME=\"" + escapeXml(opColName) + "\"" +
								   " TABLE=\"" + escapeXml(opTable) + "\"" + " INSTANCE=\"" + escapeXml(opInstance) + "\"" + " ALIAS=\"" + escapeXml(opAlias) + "\"/>\n");
					}
					
					/* LITERAL */
					opLiteralValue = operand.getLiteralValue();
					if (opLiteralValue !=null){
						xml.append("\t\t\t\t\t\t\t<LITERAL VALUE=\"" + escapeXml(opLiteralValue) + "\"/>\n");
					}
					
					/* OPLIST */
					List<String> opListSeq = operand.getOplist();
					// getOplist must return a list, possibly empty; an empty list writes no LIST
					// element, while values a and b give a LIST holding two LITERAL elements.
					if (opListSeq.size() >0){
						xml.append("\t\t\t\t\t\t\t<LIST>\n");
						for (String op : opListSeq)
						{
							xml.append("\t\t\t\t\t\t\t\t<LITERAL VALUE=\"" + escapeXml(op) + "\"/>\n");
						}
						xml.append("\t\t\t\t\t\t\t</LIST>\n");
					}
					
					/* RANGE */
					OpRange opRange = operand.getOpRange();
					// RANGE is written whenever a range object exists, so a range with neither
					// bound set becomes an empty RANGE element.
					if (opRange != null){
						xml.append("\t\t\t\t\t\t\t<RANGE>\n");
						literalFrom = opRange.getLiteralFrom();
						if (literalFrom !=null){
							xml.append("\t\t\t\t\t\t\t\t<LITERAL_FROM VALUE=\"" + escapeXml(literalFrom) + "\"/>\n");
						}
						
						literalTo = opRange.getLiteralTo();
						if (literalTo !=null){
							xml.append("\t\t\t\t\t\t\t\t<LITERAL_TO VALUE=\"" + escapeXml(literalTo) + "\"/>\n");
						}
						xml.append("\t\t\t\t\t\t\t</RANGE>\n");
					}		
					xml.append("\t\t\t\t\t\t</OPERAND>\n");
				}
				xml.append("\t\t\t\t\t</CLAUSE>\n");
			}
			xml.append("\t\t\t\t</DATA_SELECTION>\n");
		}
		
		/* DATA_SEQUENCING */
		if (model.getDataSequencing() != null){
			// Sorting is written only when the model has a data sequencing object; its column is
			// optional, and without it the DATA element carries only the SORT attribute.
			xml.append("\t\t\t\t<DATA_SEQUENCING>\n");
			sort = model.getDataSequencing().getSort();
			xml.append("\t\t\t\t\t<DATA SORT=\"" + escapeXml(sort) + "\">\n");

			/* COLUMATTR */
			ColumAttribute dataSeqColumnAttr = model.getDataSequencing().getColAttribute();
			if (dataSeqColumnAttr != null){
				dataSeqColName = dataSeqColumnAttr.getColumName();
				if (dataSeqColName ==null)
					dataSeqColName ="";
				dataSeqTable = dataSeqColumnAttr.getTableName();
				if (dataSeqTable ==null)
					dataSeqTable ="";
				dataSeqInstance = dataSeqColumnAttr.getInstance();
				if (dataSeqInstance ==null)
					dataSeqInstance ="";
				dataSeqAlias = dataSeqColumnAttr.getAlias();
				if (dataSeqAlias ==null)
					dataSeqAlias ="";
				xml.append ("\t\t\t\t\t\t<COLUMN NAME=\"" + escapeXml(dataSeqColName) + "\"" + " TABLE=\"" + escapeXml(dataSeqTable) +
						    "\"" + " INSTANCE=\"" + escapeXml(dataSeqInstance) + "\"" + " ALIAS=\"" + escapeXml(dataSeqAlias) + "\"/>\n");
			}
			xml.append("\t\t\t\t\t</DATA>\n");
			xml.append("\t\t\t\t</DATA_SEQUENCING>\n");
		}
		xml.append("\t\t\t</RUNTIME_OPTIONS>\n");		
		xml.append("\t</ACTION>\n");
		xml.append("</jdeRequest>\n");
		return xml.toString();
	}

	@Override
	public ListReply publishReply(String XMLResponse, Object model) throws ParserConfigurationException, SAXException, IOException {

		StringReader stringReader = null;
		DocumentBuilder docBuilder; 
		Document xmlDocument; 
		try {
			// The response must contain a returnCode element with a code attribute, or the chained
			// lookups below throw NullPointerException; parse and I/O errors propagate with their
			// own types.
			docBuilder = XMLUtility.createDocumentBuilder(false, classLoader);
			stringReader = new StringReader(XMLResponse);
			xmlDocument = docBuilder.parse(new InputSource(stringReader));
			// return code
			String retCode = xmlDocument.getElementsByTagName("returnCode")
			.item(0).getAttributes().getNamedItem("code").getNodeValue();
			ListCreateReply reply = new ListCreateReply();
			reply.setReturnCode(retCode);
			// Code "0" means success: the session comes from the jdeResponse attribute, and the
			// handle and size come from the text of the first HANDLE and SIZE elements. A
			// non-numeric SIZE throws NumberFormatException.
			if (retCode.equals("0")) {
				// session Id
				String session = xmlDocument.getElementsByTagName(
				"jdeResponse").item(0).getAttributes().getNamedItem(
						"session").getNodeValue();
				// list handle
				String handle = xmlDocument.getElementsByTagName("HANDLE")
				.item(0).getFirstChild().getNodeValue();
				// list size
				Integer size = Integer.valueOf(xmlDocument
						.getElementsByTagName("SIZE").item(0).getFirstChild().getNodeValue());
				reply.setSession(session);
				reply.setHandle(handle);
				reply.setSize(size);
			} else {
				// On failure the text inside returnCode is the fallback message. The first ERROR
				// element is preferred, then Error, so a nonzero code with neither element reports
				// the returnCode text itself.
				String retCodeVal = xmlDocument
				.getElementsByTagName("returnCode").item(0)
				.getFirstChild().getNodeValue();
				String errorStr = null; 
				NodeList errList = xmlDocument.getElementsByTagName("ERROR");
				if (errList==null || errList.getLength()==0){
					errList = xmlDocument.getElementsByTagName("Error");
				}
				if (errList !=null && errList.getLength() !=0){
					errorStr = errList.item(0).getFirstChild().getNodeValue();
				}else{
					errorStr = retCodeVal;
				}
				reply.setErrorMessage(errorStr);
			}		
			return reply;
		} finally {
			// The reader is null only if creating the document builder failed; otherwise it is
			// closed on every exit, including a failed parse.
			if (stringReader != null) {
				stringReader.close();
			}

			docBuilder = null;
			xmlDocument = null;
		}		
	} 
}
