/*
 * Base class for operators that map XML input onto Siebel business component records and write
 * results back as XML. A root operator builds the XML models, node factory and operator factory
 * from an OperatorContext, and child operators reuse them through the copy constructor, each with
 * its own input and output roots. Create, update, delete and query helpers activate fields, set
 * values from the input node's item child (resolving picklists when an attribute names one), write
 * the record and report through a ReturnMsg. Siebel failures are mostly logged and rethrown as
 * SiebelJDBException carrying a resource error code.
 */
package com.tibco.bw.palette.siebel.runtime.operation;

import com.siebel.data.SiebelBusComp;
import com.siebel.data.SiebelException;
import com.tibco.bw.palette.siebel.runtime.ReturnMsg;
import com.tibco.bw.palette.siebel.runtime.fault.FaultHelper;
import com.tibco.bw.palette.siebel.runtime.fault.SiebelJDBException;
import com.tibco.bw.palette.siebel.runtime.resource.SiebelResourceMsg;
import com.tibco.bw.palette.siebel.sblcom.SblAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblBusCompAbstractAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblBusCompAttribute;
import com.tibco.bw.palette.siebel.sblcom.utils.NCNameUtils;
import com.tibco.bw.runtime.ActivityLogger;

import java.util.List;

import org.genxdm.Model;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

@SuppressWarnings({
		"rawtypes", "unchecked"
})
public class BaseOperator<N> {
	
	// Shared by every operator derived from the same root through the copy constructor.
	OperatorFactory<N>		operFactory;
	OperatorContext<N>		context;
	ActivityLogger			logger;

	// In the context-based constructor this and oModel come from the same mutable context model,
	// so input reads and output writes go to one model.
	Model<N> 				iModel;                   //Input xml
	MutableModel<N>			oModel;                   //output xml
	// Node factory taken from oModel for oRoot; it creates every element and text node that
	// renderReturnMsg appends.
	NodeFactory<N>			factory;
	protected N				iRoot;
	protected N				oRoot;
	
	// Derives a child operator: context, logger, models, node factory and operator factory are
	// shared with oper, and only the two roots are new.
	public BaseOperator(BaseOperator<N> oper, N iRoot, N oRoot) {
		this.context		= oper.context;
		this.logger			= oper.context.getLogger();
		this.iModel			= oper.iModel;
		this.oModel			= oper.oModel;
		this.factory 		= oper.factory;
		this.operFactory	= oper.operFactory;
		this.iRoot 			= iRoot;
		this.oRoot 			= oRoot;
	}
	
	// Root constructor: both models are read from the process context's mutable XML context, and a
	// fresh OperatorFactory is created for operators spawned from this one.
	public BaseOperator(OperatorContext<N> context, N iRoot, N oRoot) {
		this.context	= context;
		this.logger		= this.context.getLogger();
		this.iModel 	= this.context.getProcessCtx().getXMLProcessingContext().getMutableContext().getModel();
		this.oModel 	= this.context.getProcessCtx().getXMLProcessingContext().getMutableContext().getModel();
		this.iRoot 		= iRoot;
		this.oRoot 		= oRoot;
		
		this.factory 	= oModel.getFactory(oRoot);
		this.operFactory = new OperatorFactory<N>();	
		
	}
	/**
	 * @return the operator factory
	 */
	protected OperatorFactory<N> getOperFactory() {
		return operFactory;
	}
	
    
    // Appends a Status element holding the result status directly under oRoot, then an item
    // element with an Id child under oBcNode, and finally adds oBcNode to oRoot, so Status comes
    // before the business component node.
    protected void renderReturnMsg(ReturnMsg res, N oBcNode, N oRoot) {
    	N oStatusNode = factory.createElement("", "Status", "");
    	oModel.appendChild(oStatusNode, factory.createText(res.getStatus()));
    	oModel.appendChild(oRoot, oStatusNode);
    	N itemNode = factory.createElement("", "item", "");
    	N oIdNode = factory.createElement("", "Id", "");
    	oModel.appendChild(oIdNode, factory.createText(res.getId()));
    	oModel.appendChild(itemNode, oIdNode);
    	oModel.appendChild(oBcNode, itemNode);
    	oModel.appendChild(oRoot, oBcNode);
    }
    
    
    protected ReturnMsg doDeleteSingleBusCompRecord(SiebelBusComp busComp) throws SiebelException, SiebelJDBException {
		ReturnMsg res = new ReturnMsg();
		try {
			// The Id is read before deleteRecord so the result still names the removed record.
			res.setId(busComp.getFieldValue("Id"));
			busComp.deleteRecord();
			if (logger.isTraceEnabled()) {
				logger.trace(SiebelResourceMsg.TRACE_DELETE_RECORD_WITH_ID, new Object[]{"doDeleteSingleBusCompRecord", res.getId(), busComp.name()});
			}
			res.setStatus("Success");
		} catch (SiebelException e) {
			// These result fields are filled but the exception thrown below means the caller
			// receives no result on failure.
			res.setStatus("Failed");
			res.setMessage(e.getLocalizedMessage());
			res.setFault(e);

			logger.error(SiebelResourceMsg.ERROR_DELETE_API, new Object[]{e.getLocalizedMessage()});
			throw new SiebelJDBException(
					context.getActivityCtx(), 
					String.valueOf(SiebelResourceMsg.ERROR_DELETE_API.getErrorCode()),
					SiebelResourceMsg.ERROR_DELETE_API.format(new Object[]{e.getLocalizedMessage()}));							
		}

		return res;		
	}
    
    
	// With isQueryOperation true every abstract business component attribute is activated, hidden
	// and inactive ones included; with false those two kinds are skipped. Attributes of other
	// types are never activated.
	protected void activeFieldsForQuery(List<SblAttribute> bcAttrs, SiebelBusComp busComp, boolean isQueryOperation) throws SiebelException {

		for (SblAttribute attr: bcAttrs) {
			if (attr instanceof SblBusCompAbstractAttribute) {
				SblBusCompAbstractAttribute bcAttr = (SblBusCompAbstractAttribute)attr;
				if (!isQueryOperation) {
					if (bcAttr.isHidden() || bcAttr.isInactive()) 
						continue;
				}
							
					busComp.activateField(attr.getName());
					if (logger.isTraceEnabled()) {
						logger.trace(SiebelResourceMsg.TRACE_ACTIVATE_BUSCOMP_FIELDS, new Object[]{"activeFieldsForQuery", attr.getName()});
					}
			}
		}		
	}
	
	protected void doQuerySingleBusCompRecordById(List<SblAttribute> bcAttrs, SiebelBusComp busComp, String id) throws SiebelException, SiebelJDBException {

		// clearToQuery comes first so the field activation and Id search spec that follow belong
		// to a fresh query.
		busComp.clearToQuery();
		activeFieldsForQuery(bcAttrs, busComp, false);
		
		if (logger.isTraceEnabled()) {
			logger.trace(SiebelResourceMsg.TRACE_RECORD_INPUT_ID, new Object[]{"doQuerySingleBusCompRecordById", id});
		} 
		
		busComp.setSearchSpec("Id", id);
		// Query by Id then move to the first row, leaving busComp positioned on the matching
		// record with the visible, active fields loaded.
		busComp.executeQuery(true);
		busComp.firstRecord();
		if (logger.isTraceEnabled()) {
			logger.trace(SiebelResourceMsg.TRACE_RECORD_RESULT, new Object[]{"doQuerySingleBusCompRecordById", "Id", busComp.getFieldValue("Id")});
		}		
		// Only traces the values of visible, active fields; nothing here changes the record.
		if (logger.isTraceEnabled()) {
			for (SblAttribute attr: bcAttrs) {
				if (attr instanceof SblBusCompAbstractAttribute) {
					SblBusCompAbstractAttribute bcAttr = (SblBusCompAbstractAttribute)attr;
					if (!bcAttr.isHidden() && !bcAttr.isInactive()) {
						if (logger.isTraceEnabled()) {
							logger.trace(SiebelResourceMsg.TRACE_RECORD_RESULT, new Object[]{"doQuerySingleBusCompRecordById", attr.getName(), busComp.getFieldValue(attr.getName())});
						}	
					}					
				}
			}
		}
		
	}
		
	
	//create single bc, iBcNode not included object node
	protected ReturnMsg doCreateSingleBusCompRecord(List<SblAttribute> bcAttrs, SiebelBusComp busComp, N iBcNode, BusCompMatchFieldChecker<N> checker) throws SiebelException, SiebelJDBException  {
		ReturnMsg res = new ReturnMsg();
		try {
			// The Id is read right after newRecord, so the result carries the new record's Id.
			busComp.newRecord(true);
			res.setId(busComp.getFieldValue("Id"));
			// Without a checker each writable field takes its value from the element of the same
			// escaped name under the input's item child; with a checker the parent-child path may
			// draw values from the checker's map instead.
			if (checker == null) {
				for (SblAttribute attr: bcAttrs) {
					if (attr instanceof SblBusCompAbstractAttribute) {
						SblBusCompAbstractAttribute bcAttr = (SblBusCompAbstractAttribute)attr;
						// Read-only, hidden, inactive and calculated fields are never written.
						if (bcAttr.isReadonly() || bcAttr.isHidden() || bcAttr.isInactive() || bcAttr.isCalculated()) 
							continue;
						busComp.activateField(attr.getName());
						if (logger.isTraceEnabled()) {
							logger.trace(SiebelResourceMsg.TRACE_ACTIVATE_BUSCOMP_FIELDS, new Object[]{"doCreateSingleBusCompRecord", attr.getName()});							
						}
						N itemNode = iModel.getFirstChildElementByName(iBcNode, null, NCNameUtils.escapeXMLName("item"));
						N attrNode = iModel.getFirstChildElementByName(itemNode, null, NCNameUtils.escapeXMLName(attr.getName()));	
						if (attrNode != null) {
							String attrValue = iModel.getStringValue(attrNode);
							if (attrValue != null) {						
								// A non-empty picklist name routes the value through getPickList
								// instead of setting the field directly; formatted attributes use
								// setFormattedFieldValue.
								if (bcAttr.getPicklist() != null && bcAttr.getPicklist().length() > 0) {
									this.getPickList(bcAttr, attrValue, busComp);
								} else {
									if (!bcAttr.isFormatted()) {
										busComp.setFieldValue(attr.getName(), attrValue);
									} else {
										busComp.setFormattedFieldValue(attr.getName(), attrValue);	
									}
									if (logger.isTraceEnabled()) {
										logger.trace(SiebelResourceMsg.TRACE_BUSCOMP_SET_FIELD_VALUE, new Object[]{"doCreateSingleBusCompRecord", attr.getName(), attrValue});
									}								
								}
							}
						}
					}
				}
			} else {
				doCreateParentChildBusCompRecord(bcAttrs, busComp, iBcNode, checker);
			}
			boolean wr = busComp.writeRecord();
			if (logger.isTraceEnabled()) {
				logger.trace(SiebelResourceMsg.TRACE_DONE_WRITE_RECORD, new Object[]{"BusComp", busComp.name(), wr});
			}
			// Re-queries the saved record by its Id so busComp ends on that record with its fields
			// active.
			this.doQuerySingleBusCompRecordById(bcAttrs, busComp, busComp.getFieldValue("Id"));
			res.setStatus("Success");
			// The message holds the writeRecord result as text, for example "true".
			res.setMessage(String.valueOf(wr));		
			
		} catch (SiebelException e) {
			// Error type 382 is reported as a duplicate-record fault, and type 0 as a general
			// insert fault; both are thrown. Any other type undoes the pending record and returns
			// a Failed result with the exception attached instead of throwing.
			if (FaultHelper.getSiebelErrorType(e) == 382) {
				logger.error(SiebelResourceMsg.ERROR_IN_INSERT_OPERATION_DUPLICATE_RECORD,  new Object[] { busComp.name() });
				throw new SiebelJDBException(context.getActivityCtx(), String.valueOf(SiebelResourceMsg.ERROR_IN_INSERT_OPERATION_DUPLICATE_RECORD.getErrorCode()), 
						SiebelResourceMsg.ERROR_IN_INSERT_OPERATION_DUPLICATE_RECORD.format(busComp.name()));
			}
			if (FaultHelper.getSiebelErrorType(e) == 0) {
				logger.error(SiebelResourceMsg.ERROR_IN_INSERT_OPERATION, new Object[] { e.getLocalizedMessage() });
				throw new SiebelJDBException(context.getActivityCtx(), String.valueOf(SiebelResourceMsg.ERROR_IN_INSERT_OPERATION.getErrorCode()), 
						SiebelResourceMsg.ERROR_IN_INSERT_OPERATION.format(new Object[] { e.getLocalizedMessage() }));
			}

			busComp.undoRecord();
			res.setStatus("Failed");
			res.setMessage(e.getLocalizedMessage());
			res.setFault(e);		
		} 
		return res;
	}
		
	protected int getViewMode() {
		// Returns a fixed view mode of 3.
		return 3;
	}
	
	//update single bc, iBcNode not included object node
	protected ReturnMsg doUpdateSingleBusCompRecord(List<SblAttribute> bcAttrs, SiebelBusComp busComp, N iBcNode, BusCompMatchFieldChecker<N> checker) throws SiebelException, SiebelJDBException  {
		ReturnMsg res = new ReturnMsg();
		try {

			// The Id of the current record is captured before any field changes.
			res.setId(busComp.getFieldValue("Id"));	
			if (checker == null) {
				for (SblAttribute attr: bcAttrs) {
					if (attr instanceof SblBusCompAbstractAttribute) {
						SblBusCompAbstractAttribute bcAttr = (SblBusCompAbstractAttribute)attr;
						if (bcAttr.isReadonly() || bcAttr.isHidden() || bcAttr.isInactive() || bcAttr.isCalculated()) 
							continue;
						busComp.activateField(attr.getName());
						N itemNode = iModel.getFirstChildElementByName(iBcNode, null, NCNameUtils.escapeXMLName("item"));
						N attrNode = iModel.getFirstChildElementByName(itemNode, null, NCNameUtils.escapeXMLName(attr.getName()));	
						if (attrNode != null) {
							String attrValue = iModel.getStringValue(attrNode);
							if (attrValue != null) {						
								if (bcAttr.getPicklist() != null && bcAttr.getPicklist().length() > 0) {
									this.getPickList(bcAttr, attrValue, busComp);
								} else {
									if (!bcAttr.isFormatted()) {
										busComp.setFieldValue(attr.getName(), attrValue);
									} else {
										busComp.setFormattedFieldValue(attr.getName(), attrValue);	
									}							
								}
							}
						}
					}
				}
			} else {
				this.doCreateParentChildBusCompRecord(bcAttrs, busComp, iBcNode, checker);
			}
			if (logger.isTraceEnabled()) {
				logger.trace(SiebelResourceMsg.TRACE_BEFORE_SAVE_BUSCOMP, new Object[]{"BusComp", busComp.name()});
			}				
			boolean wr = busComp.writeRecord();
			if (logger.isTraceEnabled()) {
				logger.trace(SiebelResourceMsg.TRACE_AFTER_SAVE_BUSCOMP, new Object[]{"BusComp", busComp.name(), wr});
			}				
			res.setStatus("Success");
			res.setMessage(String.valueOf(wr));			
			
		} catch (SiebelException e) {
			// The pending change is undone only for non-zero error types; every failure is still
			// logged and rethrown, so the Failed result is not returned.
			if (FaultHelper.getSiebelErrorType(e) != 0) {
				busComp.undoRecord();
			}
			res.setStatus("Failed");
			res.setMessage(e.getDetailedMessage());
			res.setFault(e);
			logger.error(SiebelResourceMsg.ERROR_WRITE_API, new Object[]{busComp.name()});
			throw new SiebelJDBException(
					context.getActivityCtx(), 
					String.valueOf(SiebelResourceMsg.ERROR_WRITE_API.getErrorCode()),
					SiebelResourceMsg.ERROR_WRITE_API.format(busComp.name()));	
		}
		return res;
	}

	
	// Resolves value through the picklist business component of bcAttr's Siebel field and picks it
	// only when exactly one picklist record matches on the picklist field.
	protected void getPickList(SblBusCompAbstractAttribute bcAttr, String value, SiebelBusComp busComp) throws SiebelJDBException, SiebelException {
		SiebelBusComp pkBc = busComp.getPicklistBusComp(bcAttr.getSiebelField());
		pkBc.setViewMode(3);
		pkBc.clearToQuery();
		// If the search spec cannot be set the query is skipped, count stays 0, and the no-record
		// fault is thrown.
		boolean ret = pkBc.setSearchSpec(bcAttr.getPicklistfield(), value);				
		int count = 0;
		if(ret) {
			ret = pkBc.executeQuery(true);
			boolean hasNext = pkBc.firstRecord();
			// Counts matches by walking the result set; a SiebelException from nextRecord ends the
			// walk instead of failing. For example, two matching rows give count 2 and the
			// multiple-record fault.
			while (hasNext) {
				count++;
				try{
					hasNext = pkBc.nextRecord();
				}catch(SiebelException e){
					hasNext = false;
				}
			}
		}
		if (count==1) {
			pkBc.pick();
		} else {
			if (count > 1) {
				logger.error(SiebelResourceMsg.ERROR_MULTI_PKLIST_RECORD_FOUND, new Object[]{bcAttr.getPicklist(), bcAttr.getPicklistfield(), value});
				throw new SiebelJDBException(
						context.getActivityCtx(), 
						String.valueOf(SiebelResourceMsg.ERROR_MULTI_PKLIST_RECORD_FOUND.getErrorCode()),
						SiebelResourceMsg.ERROR_MULTI_PKLIST_RECORD_FOUND.format(bcAttr.getPicklist(), bcAttr.getPicklistfield(), value));		
			} else {
				//zero record found, throw exception.
				if (count < 1) {
					logger.error(SiebelResourceMsg.ERROR_NO_PKLIST_RECORD_FOUND, new Object[]{bcAttr.getPicklist(), bcAttr.getPicklistfield(), value});						
					throw new SiebelJDBException(
							context.getActivityCtx(), 
							String.valueOf(SiebelResourceMsg.ERROR_NO_PKLIST_RECORD_FOUND.getErrorCode()),
							SiebelResourceMsg.ERROR_NO_PKLIST_RECORD_FOUND.format(bcAttr.getPicklist(), bcAttr.getPicklistfield(), value));	
				}
			}
		}

	}
	

	
	//create single bc, iBcNode not included object node
	protected void doCreateParentChildBusCompRecord(List<SblAttribute> bcAttrs, SiebelBusComp busComp, N iBcNode, BusCompMatchFieldChecker<N> checker) throws SiebelException, SiebelJDBException  {
				
		// Called only with a non-null checker, whose parent-child map is read below.
		for (SblAttribute attr: bcAttrs) {
			if (attr instanceof SblBusCompAbstractAttribute) {
				SblBusCompAbstractAttribute bcAttr = (SblBusCompAbstractAttribute)attr;
				if (bcAttr.isReadonly() || bcAttr.isHidden() || bcAttr.isInactive() || bcAttr.isCalculated()) 
					continue;
				busComp.activateField(attr.getName());
				if (logger.isTraceEnabled()) {
					logger.trace(SiebelResourceMsg.TRACE_ACTIVATE_BUSCOMP_FIELDS, new Object[]{"doCreateSingleBusCompRecord", attr.getName()});							
				}
				N itemNode = iModel.getFirstChildElementByName(iBcNode, null, NCNameUtils.escapeXMLName("item"));
				N attrNode = iModel.getFirstChildElementByName(itemNode, null, NCNameUtils.escapeXMLName(attr.getName()));	
				
				// Every attribute that reaches this point is cast to SblBusCompAttribute to read
				// its match field.
				SblBusCompAttribute  attrForMatchField = (SblBusCompAttribute) attr;
				String attrValue = null; 
				// A match field containing a dot whose attribute has an entry in the checker's map
				// takes its value from that map; otherwise the value comes from the input node,
				// and an attribute with no input element is skipped.
				if (attrForMatchField.getMatchField() != null && attrForMatchField.getMatchField().indexOf(".") > -1 && checker.getParentChildAttrValueMap().containsKey(attr)) {
					attrValue = checker.getParentChildAttrValueMap().get(bcAttr);
				} else {
					if (attrNode != null) {
						attrValue = iModel.getStringValue(attrNode);
					} else {
						//match field, but this could not be found in input node.
						continue;
					}
				}				
				// A null value leaves the field untouched; otherwise it is set through a picklist
				// or directly, as in the single-record create path.
				if (attrValue != null) {						
					if (bcAttr.getPicklist() != null && bcAttr.getPicklist().length() > 0) {
						this.getPickList(bcAttr, attrValue, busComp);
					} else {
						if (!bcAttr.isFormatted()) {
							busComp.setFieldValue(attr.getName(), attrValue);
						} else {
							busComp.setFormattedFieldValue(attr.getName(), attrValue);	
						}
						if (logger.isTraceEnabled()) {
							logger.trace(SiebelResourceMsg.TRACE_BUSCOMP_SET_FIELD_VALUE, new Object[]{"doCreateSingleBusCompRecord", attr.getName(), attrValue});
						}								
					}
				}
			}
		}
	}
	
	/** 
	 * Builds a quoted search expression for the given value; an _EVAL(...) value is unwrapped instead.
	 * 
	 * @param sAttr The attribute the search expression is meant for
	 * @param sValue The value to use as search expression for sAttr
	 */
	protected void AddFilter(String sAttr, String sValue) 
	{
	  // Only the first entry of each quote table is used, since iToCheck is 1, so only single
	  // quotes are doubled.
	  char[] chCharSpecs = new char[] {'\'', '"'};
	  String[] strSpecChars = new String[] {
	    "'", "\""};
	  String strQuote = "'";
	  String strSearchExpr = new String(sValue);
	  int i;
	  int iQuotePos;
	  int ilLenExpr = strSearchExpr.length();
	  String[] sEval = new String[] {"_EVAL("};
	  // The "_EVAL(" prefix is 6 characters; a shorter value leaves sTemp empty and therefore
	  // takes the quoting branch.
	  int ilLenEval = sEval[0].length();
	  char[] chEndEval = new char[] {')'};
	  String sTemp = new String();
	  if (ilLenExpr >= ilLenEval)
	  {
	    sTemp = strSearchExpr.substring(0, sEval[0].length());
	  }
	  // A value that begins with "_EVAL(" in any case and ends with ')' is unwrapped; anything
	  // else is quoted.
	  if ((!sTemp.equalsIgnoreCase(sEval[0])) ||
	      (strSearchExpr.charAt(ilLenExpr - 1) != chEndEval[0]))
	  {
	    int iToCheck = 1;
	    StringBuffer tempSearchExpr = new StringBuffer(strSearchExpr);
	    for (i=0; i<iToCheck; i++)
	    {
	      iQuotePos = tempSearchExpr.toString().indexOf(chCharSpecs[i]);
	      while (iQuotePos != -1)
	      {
	        // Insert special character for quote or double quote
	        tempSearchExpr.insert(iQuotePos, strSpecChars[i]);
	        iQuotePos = tempSearchExpr.toString().indexOf(
	          chCharSpecs[i], iQuotePos + 2);
	      }
	      // The escaped text is wrapped in single quotes, so ab'c ends up as 'ab''c'.
	      tempSearchExpr.insert(0, strQuote);
	      tempSearchExpr.insert(tempSearchExpr.length(), strQuote);
	    }
	    strSearchExpr = tempSearchExpr.toString();
	  }
	  else
	  {
	    // Strips the prefix and the closing parenthesis, so _EVAL(x) becomes x.
	    strSearchExpr = strSearchExpr.substring(ilLenEval,
	      (ilLenExpr - 1));
	  }
	  if (sValue != null && sValue.length() != 0)
	  {
	    sValue = strSearchExpr;
	  }
	  else
	  {
	    sValue = "is NULL";
	  }
	}

}
