/*
 * Runs insert, upsert and query operations for one multi-value link of a Siebel business
 * component. Input items come from an XML tree, and query results are written into an output tree.
 * Each operation first uses SiebelMetadataFetcher to find the field whose parent name matches the
 * link's owning business component and link name, then gets that field's MVG business component
 * from the BusCompContext. Inserts count matching records before creating one, or associate
 * through the association business component when it already holds a match. Upserts create on zero
 * matches, update on one and fail on more, while queries copy every returned record into "item"
 * elements.
 */
package com.tibco.bw.palette.siebel.runtime.operation;

import com.siebel.data.SiebelBusComp;
import com.siebel.data.SiebelException;
import com.tibco.bw.palette.siebel.model.schema.SiebelMetadataFetcher;
import com.tibco.bw.palette.siebel.model.siebel.CrudBaseActivty;
import com.tibco.bw.palette.siebel.runtime.ReturnMsg;
import com.tibco.bw.palette.siebel.runtime.fault.FaultHelper;
import com.tibco.bw.palette.siebel.runtime.fault.ParseInputDataException;
import com.tibco.bw.palette.siebel.runtime.fault.SiebelJDBException;
import com.tibco.bw.palette.siebel.runtime.fault.SiebelPluginException;
import com.tibco.bw.palette.siebel.runtime.resource.SiebelResourceMsg;
import com.tibco.bw.palette.siebel.sblcom.SblAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblBusComp;
import com.tibco.bw.palette.siebel.sblcom.SblBusCompAbstractAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblBusCompAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblMvl;
import com.tibco.bw.palette.siebel.sblcom.utils.FilterSearchSpecification;
import com.tibco.bw.palette.siebel.sblcom.utils.NCNameUtils;

import java.util.List;

import org.genxdm.Model;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * This class performs MVL operations
 * 
 *
 */
public class MvlOperator<N> extends BaseOperator<N> {
	
	/**
	 * Activity model; it is assigned only by the full constructor, so operators built from another
	 * operator leave it unset.
	 */
	CrudBaseActivty model;
	
	/**
	 * Link metadata that drives every operation; its eContainer is cast to SblBusComp each time,
	 * so it must sit inside a business component.
	 */
	SblMvl mvl;
	
	/**
	 * Builds an operator for the given link on top of an existing operator and a pair of input and
	 * output roots.
	 */
	public MvlOperator(BaseOperator<N> oper, N iRoot, N oRoot, SblMvl mvl) {
		super(oper, iRoot, oRoot);
		this.mvl = mvl;
	}

	
	/**
	 * Only context, roots, model and link are kept; the node models and factory that the
	 * operations use are the inherited ones, not these parameters.
	 */
	public MvlOperator(BusCompContext<N> context, Model<N> iModel, MutableModel<N> oModel, CrudBaseActivty model, N iRoot, N oRoot, NodeFactory<N> factory, SblMvl mvl) {
		super(context, iRoot, oRoot);
		this.model = model;
		this.mvl = mvl;
	}	
	
	/**
	 * calls doCreateMvlRecord to insert the MVL records found under itemParentNode
	 * @return this operator
	 * @throws ParseInputDataException 
	 * @throws SiebelJDBException 
	 * @throws SiebelException 
	 * @throws SiebelPluginException 
	 */	
	@SuppressWarnings("unused")
	public MvlOperator<N> insert(boolean isParentNode, N itemParentNode) throws SiebelException, SiebelJDBException, ParseInputDataException, SiebelPluginException {
		// Returns this so calls can be chained; isParentNode is passed through but not read by the
		// insert logic.
		doCreateMvlRecord(isParentNode, itemParentNode);
		return this;
	}
	
	
	

	protected MvlOperator<N> doCreateMvlRecord(boolean isParentNode, N itemParentNode) throws SiebelException, SiebelJDBException, SiebelPluginException {
		
		SblBusComp containerBc = (SblBusComp) mvl.eContainer();
		// The metadata lookup searches field definitions by "Parent Name"; the spec also narrows
		// by link name, e.g. container "Order" and link "Line" give "'Order' AND [Multi Value
		// Link] = 'Line'".
		String keyName = "Parent Name";
		String keySpec = 
				"'" + containerBc.getName() +"'" + " AND " + "[Multi Value Link] = '"+mvl.getName()+"'";
		SiebelMetadataFetcher fetcher = new SiebelMetadataFetcher(context.getDataBean());
		SblBusCompAttribute sblBusCompAttribute = fetcher.getBusinessComponentField(keyName, keySpec);
		// No matching field definition means there is no MVG to work on, so the insert quietly
		// does nothing.
		if(sblBusCompAttribute == null){
			return this;
		}	
		SiebelBusComp mvgBusComp = ((BusCompContext)context).getSiebelMVGBusComp((SblBusComp) mvl.eContainer(), sblBusCompAttribute.getName());
		// The items for this link sit under a child element named after the escaped link name;
		// without it there is no data for this link.
		N iBcNode = iModel.getFirstChildElementByName(itemParentNode, null, NCNameUtils.escapeXMLName(mvl.getName()));
		if (iBcNode == null) {
			logger.debug(SiebelResourceMsg.DEBUG_NO_DATA_PROVIDED_FOR_MVL, new Object[] {mvl.getName(), "Insert"});
			return this;
		}
		
		// Whether an association business component exists chooses between plain insertion and
		// association of existing records.
		SiebelBusComp assocBusComp = mvgBusComp.getAssocBusComp();
				
		Iterable<N> itemList = iModel.getChildElements(iBcNode);
		for(N item : itemList) {
				
			// Without an association business component, a new MVG record is created only when no
			// record already matches the item's key fields.
			if(assocBusComp == null){
				int countChildForParent = checkForExistingRecord(mvgBusComp, item);
				
				if(countChildForParent == 0) {
					logger.trace(SiebelResourceMsg.TRACE_RECORD_NOT_FOUND_DO_INSERT_OPERATION,new Object[]{"doInsertMvlRecord"});
					doCreateSingleMVLRecord(mvl.getAttributes(), mvgBusComp, item);
				} else {
					logger.trace(SiebelResourceMsg.TRACE_RECORD_ALREADY_EXIST_SKIPPING_INSERTION,new Object[]{mvl.getName(),mvl.getName()});
				}
					
					
			} else {		
				
					
				// With an association business component, an existing matching record there is
				// associated instead of created; only when none exists does it fall back to the
				// MVG duplicate check and creation.
				int countPresentRecord = checkForExistingRecord(assocBusComp, item);
				if(countPresentRecord == 0) {
					
					int countChildForParent = checkForExistingRecord(mvgBusComp, item);
					
					if(countChildForParent == 0) {
						logger.trace(SiebelResourceMsg.TRACE_RECORD_NOT_FOUND_DO_INSERT_OPERATION,new Object[]{"doInsertMvlRecord"});
						doCreateSingleMVLRecord(mvl.getAttributes(), mvgBusComp, item);
					} else {
						logger.trace(SiebelResourceMsg.TRACE_RECORD_ALREADY_EXIST_SKIPPING_INSERTION,new Object[]{mvl.getName(),mvl.getName()});
					}
	
									
				} else {	
					try {
						logger.trace(SiebelResourceMsg.TRACE_PERFORMING_ASSOCIATION,new Object[]{mvl.getName()});
						// A failed association is logged as a warning and the loop goes on with
						// the next item, so one bad item does not stop the others.
						assocBusComp.associate(true);
					} catch(SiebelException e) {
						logger.warn(SiebelResourceMsg.WARN_RECORD_ASSOCIATION_ERROR,new Object[]{mvl.getName(),e.getErrorMessage()});
					}
				}
			}
		}
		
		
		return this;
			
	}	
	
	/**
	 * Counts records matching the item's key values by resetting the component to query mode,
	 * activating the link's fields, setting the search spec and walking the result set. A query
	 * exception is only logged here and counts as zero matches. An item with no usable key value
	 * makes setSearchSpecification throw before any query runs.
	 */
	private int checkForExistingRecord(SiebelBusComp mvgBusComp, N item) throws SiebelException, SiebelPluginException {
		
		mvgBusComp.setViewMode(3);
		
		// Clearing before each query drops the previous item's search specs, so every count
		// reflects only the current item.
		mvgBusComp.clearToQuery();
		
		activeFieldsForQuery(mvl.getAttributes(), mvgBusComp, false);
		
		setSearchSpecification(mvgBusComp, item);
		
		boolean resp = false;
		try {
			resp = mvgBusComp.executeQuery(false);
		}
		catch (SiebelException e) {
			if (logger.isTraceEnabled()) {
				logger.trace(SiebelResourceMsg.TRACE_EXECUTE_QUERY_BREAKS_WITH_QUERY_CRITERIA,new Object[]{"checkForExistingRecord", mvgBusComp.getSearchExpr(), mvl.getName(), e.getErrorMessage()});
			}
			
			logger.error(SiebelResourceMsg.ERROR_MVL_QUERY_API, new Object[]{mvl.getName()});
		}
		
		// Example: two matches give firstRecord true (count 1), nextRecord true (count 2),
		// nextRecord false, so the result is 2.
		int count = 0;
		
		if (resp) {
			boolean bContinue = mvgBusComp.firstRecord();
			while (bContinue) {
				count++;
				if (!mvgBusComp.nextRecord()) {
					bContinue = false;
				}
			}
		}
		
		return count;
	}

	
	@SuppressWarnings("unused")
	public MvlOperator<N> upsert(boolean isParentNode, N itemParentNode) throws SiebelJDBException, SiebelPluginException, SiebelException {
		
		// isParentNode is passed through but not read by the upsert logic.
		doUpsertMvlRecord(isParentNode, itemParentNode);
		
		return this;
	}	
	
	@SuppressWarnings("unused")
	protected MvlOperator<N> doUpsertMvlRecord(boolean isParentNode, N itemParentNode) throws SiebelJDBException, SiebelPluginException, SiebelException {
		
		
		
		// Same field lookup as insert; when no field definition matches, nothing is upserted.
		SblBusComp containerBc = (SblBusComp) mvl.eContainer();
		String keyName = "Parent Name";
		String keySpec = 
				"'" + containerBc.getName() +"'" + " AND " + "[Multi Value Link] = '"+mvl.getName()+"'";
		SiebelMetadataFetcher fetcher = new SiebelMetadataFetcher(context.getDataBean());
		SblBusCompAttribute sblBusCompAttribute = fetcher.getBusinessComponentField(keyName, keySpec);
		if(sblBusCompAttribute == null){
			return this;
		}	
		SiebelBusComp mvgBusComp = ((BusCompContext)context).getSiebelMVGBusComp((SblBusComp) mvl.eContainer(), sblBusCompAttribute.getName());
		N iBcNode = iModel.getFirstChildElementByName(itemParentNode, null, NCNameUtils.escapeXMLName(mvl.getName()));
		if (iBcNode == null) {
			logger.debug(SiebelResourceMsg.DEBUG_NO_DATA_PROVIDED_FOR_MVL, new Object[] {mvl.getName(), "Upsert"});
			return this;
		}
		Iterable<N> itemList = iModel.getChildElements(iBcNode);
		for(N item : itemList) {
				
				// The query steps are repeated inline here rather than calling
				// checkForExistingRecord, because a failed query must raise a fault instead of
				// counting as zero.
				mvgBusComp.setViewMode(3);
				
				mvgBusComp.clearToQuery();
				
				activeFieldsForQuery(mvl.getAttributes(), mvgBusComp, false);
				
				setSearchSpecification(mvgBusComp, item);
				
				boolean resp = false;
				try {
					resp = mvgBusComp.executeQuery(false);
				}
				catch (SiebelException e) {
					if (logger.isTraceEnabled()) {
						logger.trace(SiebelResourceMsg.TRACE_EXECUTE_QUERY_BREAKS_WITH_QUERY_CRITERIA,new Object[]{"doUpsertMvlRecord", mvgBusComp.getSearchExpr(), mvl.getName(), e.getErrorMessage()});
					}
					
					logger.error(SiebelResourceMsg.ERROR_MVL_QUERY_API, new Object[]{mvl.getName()});
					// The fault code comes from ERROR_QUERY_API while the message comes from the
					// MVL-specific entry.
					throw new SiebelJDBException(context.getActivityCtx(), String.valueOf(SiebelResourceMsg.ERROR_QUERY_API.getErrorCode()), SiebelResourceMsg.ERROR_MVL_QUERY_API.format(mvl.getName()));
				}
				
				// The count decides the action: 0 creates, 1 updates the found record, and 2 or
				// more aborts the whole upsert with a fault, leaving items after it unprocessed.
				int count = 0;
				
				if (resp) {
					boolean bContinue = mvgBusComp.firstRecord();
					while (bContinue) {
						count++;
						if (!mvgBusComp.nextRecord()) {
							bContinue = false;
						}
					}
				}
				
				if (count == 0) { // create the record if no records found
					doCreateSingleMVLRecord(mvl.getAttributes(), mvgBusComp, item);
				}
				else if (count == 1) { // update the record if record found
					doUpdateSingleMVLRecord(mvl.getAttributes(), mvgBusComp, item);
				}  
				else { // if more than one record found, throw the error
					if (logger.isTraceEnabled()) {
						logger.trace(SiebelResourceMsg.TRACE_MORE_THAN_ONE_RECORD_FOUND, new Object[]{"doUpsertMvlRecord", mvgBusComp.getSearchExpr(), mvl.getName(), "update"});
					}
					
					logger.error(SiebelResourceMsg.ERROR_MULTI_BUSCOMP_RECORD_FOUND, new Object[]{mvl.getName()});
					throw new SiebelJDBException(context.getActivityCtx(), String.valueOf(SiebelResourceMsg.ERROR_MULTI_MVL_RECORD_FOUND.getErrorCode()), SiebelResourceMsg.ERROR_MULTI_MVL_RECORD_FOUND.format(mvl.getName()));
				}
			
		}
		return this;	
		}
		

	/**
	 * 
	 * @return this operator
	 * @throws SiebelJDBException 
	 * @throws SiebelPluginException 
	 * @throws SiebelException 
	 * @throws ParseInputDataException 
	 */
	@SuppressWarnings("unused")
	public MvlOperator<N> query(N inputItemNode, N outputItemNode) throws SiebelException, SiebelJDBException, ParseInputDataException, SiebelPluginException {
		// inputItemNode is passed through but not read by the query logic.
		doQueryMVLRecord(inputItemNode, outputItemNode);
		return this;
	}
	
	private void doQueryMVLRecord(N inputItemNode, N outputItemNode) throws SiebelException, SiebelJDBException, ParseInputDataException, SiebelPluginException {
		
		SblBusComp containerBc = (SblBusComp) mvl.eContainer();
		String keyName = "Parent Name";
		String keySpec = 
				"'" + containerBc.getName() +"'" + " AND " + "[Multi Value Link] = '"+mvl.getName()+"'";
		SiebelMetadataFetcher fetcher = new SiebelMetadataFetcher(context.getDataBean());
		SblBusCompAttribute sblBusCompAttribute = fetcher.getBusinessComponentField(keyName, keySpec);
		if(sblBusCompAttribute == null){
			return;
		}	
		// Unlike insert and upsert, the query needs no input items; it runs once for the whole
		// link.
		SiebelBusComp mvgBusComp = ((BusCompContext)context).getSiebelMVGBusComp((SblBusComp) mvl.eContainer(), sblBusCompAttribute.getName());
		
		mvgBusComp.setViewMode(3);
		
		mvgBusComp.clearToQuery();
		
		activeFieldsForQuery(mvl.getAttributes(), mvgBusComp, false);
		
		// Passing null makes setSearchSpecification return at once, so no key filter is applied
		// and the empty-criteria check is skipped.
		setSearchSpecification(mvgBusComp, null);
		
		boolean resp = false;
		try {
			resp = mvgBusComp.executeQuery(false);
		}
		catch (SiebelException e) {
			if (logger.isTraceEnabled()) {
				logger.trace(SiebelResourceMsg.TRACE_EXECUTE_QUERY_BREAKS_WITH_QUERY_CRITERIA,new Object[]{"doUpsertMvlRecord", mvgBusComp.getSearchExpr(), mvl.getName(), e.getErrorMessage()});
			}
			
			logger.error(SiebelResourceMsg.ERROR_MVL_QUERY_API, new Object[]{mvl.getName()});
			throw new SiebelJDBException(context.getActivityCtx(), String.valueOf(SiebelResourceMsg.ERROR_QUERY_API.getErrorCode()), SiebelResourceMsg.ERROR_MVL_QUERY_API.format(mvl.getName()));
		}
		
		
		
		// Output is built only when executeQuery reports success; if it succeeds with no first
		// record, an empty link element is still appended.
		if (resp) {
			N oBcNode = factory.createElement("", NCNameUtils.escapeXMLName(mvl.getName()), "");
			N itemNode;
			boolean bContinue = mvgBusComp.firstRecord();
			
			// The first record is handled apart because firstRecord both positions the cursor and
			// reports whether any row exists; nextRecord then walks the rest. Example: three
			// records give three "item" children.
			if (bContinue) { 
				itemNode = factory.createElement("", "item", "");
				
				for (SblAttribute sblAttribute : mvl.getAttributes()) {
					N attrNode = factory.createElement("", NCNameUtils.escapeXMLName(sblAttribute.getName()), "");
					// Every attribute of the link is copied, including hidden or calculated ones,
					// since these fields were activated for the query.
					N attrValue = factory.createText(mvgBusComp.getFieldValue(sblAttribute.getName()));
					oModel.appendChild(attrNode, attrValue);
					oModel.appendChild(itemNode, attrNode);
				}
				
				oModel.appendChild(oBcNode, itemNode);
			}
			
			while (mvgBusComp.nextRecord()) { 
				itemNode = factory.createElement("", "item", "");
				
				for (SblAttribute sblAttribute : mvl.getAttributes()) {
					N attrNode = factory.createElement("", NCNameUtils.escapeXMLName(sblAttribute.getName()), "");
					N attrValue = factory.createText(mvgBusComp.getFieldValue(sblAttribute.getName()));
					oModel.appendChild(attrNode, attrValue);
					oModel.appendChild(itemNode, attrNode);
				}
				
				oModel.appendChild(oBcNode, itemNode);
			}
			
			// The link element with all its items is attached to the caller's output node only
			// after every record has been read.
			oModel.appendChild(outputItemNode, oBcNode);
		}
		
	}
	
	/**
	 * Sets a search spec for each key attribute of the link that has a non-empty value in the
	 * item. Only SblBusCompAttribute instances count, and hidden, inactive or calculated ones are
	 * skipped. Keys with a missing element or an empty value are ignored.
	 */
	@SuppressWarnings("unused")
	private void setSearchSpecification(SiebelBusComp sblBusComp, N itemNode)
			throws SiebelException, SiebelPluginException {
		if (itemNode == null) { 
			return;
		}
		
		for (SblAttribute attr : mvl.getAttributes()) {
			
			if(attr instanceof SblBusCompAttribute) {
			
				SblBusCompAttribute bcAttr = (SblBusCompAttribute)attr;
				
				if(bcAttr.isHidden() || bcAttr.isInactive() || bcAttr.isCalculated()){
					continue;
				}
				
				if(bcAttr.isKey()) {
					
					String filterValue = null;
					String strSearchExpr = null;
					N filterNode = iModel.getFirstChildElementByName(itemNode, null, NCNameUtils.escapeXMLName(bcAttr.getName()));
					if (filterNode == null) {
						continue;
					}
					filterValue = iModel.getStringValue(filterNode);
					if (filterValue != null && !filterValue.isEmpty()) {
							// FilterSearchSpecification turns the raw value into the expression
							// set on the field, so the value is not used as-is.
							strSearchExpr = FilterSearchSpecification.addFilter(bcAttr.getName(),filterValue);
							sblBusComp.setSearchSpec(bcAttr.getName(), strSearchExpr);
							if (logger.isTraceEnabled()) {
								logger.trace(SiebelResourceMsg.TRACE_SET_SEARCH_SPEC_FOR_BUSCOMP,new Object[]{"MVGBusComp", mvl.getName(),bcAttr.getName(), filterValue});
							}
					}
					
				}
			}	
		}
		
		// When the business component reports no search expression after the loop, the item had no
		// usable key, so a plugin fault is raised. Example: key "Name" given as "" and key "Type"
		// absent leave no spec and fault the item.
		if (sblBusComp.getSearchExpr() == null || sblBusComp.getSearchExpr().isEmpty()) {
			if (logger.isTraceEnabled()) {
				logger.trace(SiebelResourceMsg.TRACE_INPUT_FIELDS_INAPPROPRIATE, new Object[]{"setSearchSpecification", "mvgBusComp", sblBusComp.getSearchExpr(), "MVGBusComp", mvl.getName()});
			}
			
			logger.error(SiebelResourceMsg.ERROR_INAPPROPRIATE_INPUT_CRITERIA_MVL_FOUND, new Object[]{sblBusComp.name()});
			throw new SiebelPluginException(context.getActivityCtx(), String.valueOf(SiebelResourceMsg.ERROR_INAPPROPRIATE_INPUT_CRITERIA_MVL_FOUND.getErrorCode()), SiebelResourceMsg.ERROR_INAPPROPRIATE_INPUT_CRITERIA_MVL_FOUND.format(sblBusComp.name()));
		}
	}
	
	/**
	 * Creates one MVG record from an item. The record is opened with newRecord and its Id is read
	 * before any field is set. It skips readonly, hidden, inactive and calculated attributes, then
	 * saves with writeRecord. On success the status is "Success" and the message is the
	 * writeRecord result.
	 */
	protected ReturnMsg doCreateSingleMVLRecord(List<SblAttribute> bcAttrs, SiebelBusComp busComp, N itemNode) throws SiebelException, SiebelJDBException {
		
		ReturnMsg res = new ReturnMsg();
		
		try {
				
				busComp.newRecord(true);
				res.setId(busComp.getFieldValue("Id"));
			
				for(SblAttribute attr : bcAttrs) {
								
					// SblBusCompAbstractAttribute is the broader check here, so any attribute of
					// that kind is written, not only the key-style SblBusCompAttribute used for
					// search specs.
					if(attr instanceof SblBusCompAbstractAttribute) {
										
						SblBusCompAbstractAttribute bcAttr = (SblBusCompAbstractAttribute)attr;
												
						if(bcAttr.isReadonly() || bcAttr.isHidden() || bcAttr.isInactive() || bcAttr.isCalculated()){
							continue;
						}
						// Each field is activated before it is set, even when the item gives no
						// value for it.
						busComp.activateField(attr.getName());
						if (logger.isTraceEnabled()) {
							logger.trace(SiebelResourceMsg.TRACE_ACTIVATE_BUSCOMP_FIELDS,new Object[]{"doCreateSingleBusCompRecord", attr.getName()});
						}
						
						N attrNode = iModel.getFirstChildElementByName(itemNode, null, NCNameUtils.escapeXMLName(attr.getName()));
						if (attrNode != null) {
							String attrValue = iModel.getStringValue(attrNode);
							
							// A missing element leaves the field untouched, but an empty string is
							// still written because only null is skipped.
							if(attrValue != null) {
															
								// Picklist fields are set through getPickList so the value goes
								// through the picklist rather than straight into the field.
								if(bcAttr.getPicklist() != null && bcAttr.getPicklist().length() > 0) {
									getPickList(bcAttr, attrValue, busComp);
								} else {
									
									// Formatted fields take the value via setFormattedFieldValue
									// so it is parsed in the display format instead of the raw
									// one.
									if(!bcAttr.isFormatted()){
										busComp.setFieldValue(attr.getName(), attrValue);
									} else {
										busComp.setFormattedFieldValue(attr.getName(), attrValue);
									}
									
									if (logger.isTraceEnabled()) {
										logger.trace(SiebelResourceMsg.TRACE_BUSCOMP_SET_FIELD_VALUE,new Object[]{"doCreateSingleBusCompRecord", attr.getName(), attrValue});
									}
								}							
							}
						}
					}					
				}
				
				boolean wr = busComp.writeRecord();
								
				if (logger.isTraceEnabled()) {
					logger.trace(SiebelResourceMsg.TRACE_DONE_WRITE_RECORD,new Object[]{"MVGComp", busComp.name(), wr});
				}
				
				res.setStatus("Success");
				res.setMessage(String.valueOf(wr));
						
				return res;
				
				} catch(SiebelException e){
									
				// Error type 382 raises the duplicate-record fault and type 0 raises the generic
				// insert fault. Any other type undoes the pending record and then raises the
				// generic insert fault.
				if (FaultHelper.getSiebelErrorType(e) == 382) {
					logger.error(SiebelResourceMsg.ERROR_IN_MVL_INSERT_OPERATION_DUPLICATE_RECORD,new Object[]{mvl.getName()});
					throw new SiebelJDBException(context.getActivityCtx(), String.valueOf(SiebelResourceMsg.ERROR_IN_MVL_INSERT_OPERATION_DUPLICATE_RECORD.getErrorCode()), SiebelResourceMsg.ERROR_IN_MVL_INSERT_OPERATION_DUPLICATE_RECORD.format(mvl.getName()));								
				}
				else if (FaultHelper.getSiebelErrorType(e) == 0) {
					logger.error(SiebelResourceMsg.ERROR_IN_MVL_INSERT_OPERATION,new Object[]{e.getLocalizedMessage()});
					throw new SiebelJDBException(context.getActivityCtx(), String.valueOf(SiebelResourceMsg.ERROR_IN_MVL_INSERT_OPERATION.getErrorCode()), SiebelResourceMsg.ERROR_IN_MVL_INSERT_OPERATION.format(e.getLocalizedMessage()));					
				}else {
					busComp.undoRecord();
					res.setStatus("Failed");
					res.setMessage(e.getLocalizedMessage());
					res.setFault(e);
					throwInsertFault(e);
				}
				}
		
				return res;
					
	}
	
		
	
	/**
	 * Logs the insert error and always throws a SiebelJDBException built from
	 * ERROR_IN_MVL_INSERT_OPERATION with the exception's localized message.
	 */
	private void throwInsertFault(SiebelException e) throws SiebelJDBException {
		logger.error(SiebelResourceMsg.ERROR_IN_MVL_INSERT_OPERATION,new Object[]{e.getLocalizedMessage()});
		throw new SiebelJDBException(context.getActivityCtx(), String.valueOf(SiebelResourceMsg.ERROR_IN_MVL_INSERT_OPERATION.getErrorCode()), SiebelResourceMsg.ERROR_IN_MVL_INSERT_OPERATION.format(e.getLocalizedMessage()));
	}
	
	/**
	 * Updates the record the business component is currently positioned on; there is no newRecord,
	 * and the Id is read from that current record. Fields are filtered and set by the same rules
	 * as creation: skipped attributes, activation, null checks, picklists and formatting. The
	 * result is saved with writeRecord.
	 */
	protected ReturnMsg doUpdateSingleMVLRecord(List<SblAttribute> bcAttrs, SiebelBusComp busComp, N itemNode) throws SiebelException, SiebelJDBException {
			
		ReturnMsg res = new ReturnMsg();
		try {
				res.setId(busComp.getFieldValue("Id"));
			
				for(SblAttribute attr : bcAttrs) {
								
					if(attr instanceof SblBusCompAbstractAttribute) {
									
						SblBusCompAbstractAttribute bcAttr = (SblBusCompAbstractAttribute)attr;
										
						if(bcAttr.isReadonly() || bcAttr.isHidden() || bcAttr.isInactive() || bcAttr.isCalculated()){
							continue;
						}
											
						busComp.activateField(attr.getName());
											
						N attrNode = iModel.getFirstChildElementByName(itemNode, null, NCNameUtils.escapeXMLName(attr.getName()));
						if (attrNode != null) {
							String attrValue = iModel.getStringValue(attrNode);
												
							if(attrValue != null) {
															
								if(bcAttr.getPicklist() != null && bcAttr.getPicklist().length() > 0) {
									getPickList(bcAttr, attrValue, busComp);
								} else {
									if(!bcAttr.isFormatted()){
										busComp.setFieldValue(attr.getName(), attrValue);
									}
									else {
										busComp.setFormattedFieldValue(attr.getName(), attrValue);
									}
								}	
							}
						}	
					}
				}					
							
				if (logger.isTraceEnabled()) {
					logger.trace(SiebelResourceMsg.TRACE_BEFORE_SAVE_BUSCOMP, new Object[]{"MVL", busComp.name()});
				}
							
				boolean wr = busComp.writeRecord();
							
				if (logger.isTraceEnabled()) {
					logger.trace(SiebelResourceMsg.TRACE_AFTER_SAVE_BUSCOMP, new Object[]{"MVL", busComp.name(), wr});
				}
	
				res.setStatus("Success");
				res.setMessage(String.valueOf(wr));
							
		}catch(SiebelException e){
			// The pending change is undone only for non-zero error types. Every failure then ends
			// in a write-API fault, so the filled ReturnMsg reaches the caller only on success.
			if (FaultHelper.getSiebelErrorType(e) != 0) {
				busComp.undoRecord();
			}
							
			res.setStatus("Failed");
			res.setMessage(e.getDetailedMessage());
			res.setFault(e);
			
			logger.error(SiebelResourceMsg.ERROR_MVL_WRITE_API, new Object[]{mvl.getName()});
			throw new SiebelJDBException(context.getActivityCtx(), String.valueOf(SiebelResourceMsg.ERROR_WRITE_API.getErrorCode()), SiebelResourceMsg.ERROR_MVL_WRITE_API.format(mvl.getName()));
		}
					
		return res;
		
						
	}
	

}
