/*
 * Runs insert, upsert, delete and query operations for one Siebel business component, reading
 * values from an input node tree and writing results into an output node tree. Each operation
 * first checks key and match-field rules from the component model. It then obtains the component's
 * SiebelBusComp from the BusCompContext, calls clearToQuery, sets field search specs from the
 * input item values, runs the query and acts on the records found. Child components and MVLs in
 * getContents are handled recursively: new operators are created through the operator factory and
 * the same operation is called on them, with the current item element as their input parent. The
 * Siebel calls must run in this order: set view mode, clearToQuery, set search specs,
 * executeQuery, then walk with firstRecord and nextRecord.
 */
package com.tibco.bw.palette.siebel.runtime.operation;

import com.siebel.data.SiebelBusComp;
import com.siebel.data.SiebelException;
import com.tibco.bw.palette.siebel.model.siebel.BOOperation;
import com.tibco.bw.palette.siebel.model.siebel.CrudBaseActivty;
import com.tibco.bw.palette.siebel.runtime.ReturnMsg;
import com.tibco.bw.palette.siebel.runtime.fault.ParseInputDataException;
import com.tibco.bw.palette.siebel.runtime.fault.SiebelJDBException;
import com.tibco.bw.palette.siebel.runtime.fault.SiebelPluginException;
import com.tibco.bw.palette.siebel.runtime.resource.SiebelResourceMsg;
import com.tibco.bw.palette.siebel.sblcom.SblAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblBizBase;
import com.tibco.bw.palette.siebel.sblcom.SblBusComp;
import com.tibco.bw.palette.siebel.sblcom.SblBusCompAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblMvl;
import com.tibco.bw.palette.siebel.sblcom.utils.FilterSearchSpecification;
import com.tibco.bw.palette.siebel.sblcom.utils.NCNameUtils;
import com.tibco.neo.localized.BundleMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Operator bound to a single SblBusComp from the model tree. N is the node type of the input and
 * output trees, which are read through iModel and oModel and built through factory. These come
 * from the base class, as do context, logger and the operator factory.
 */
public class BusCompOperator<N> extends BaseOperator<N> {

	/**
	 * Set only by the constructor that takes a BusCompContext. The constructor used for child
	 * operators leaves it null.
	 */
	protected CrudBaseActivty model;

	/** Query, Insert, Update, Upsert, Delete Context */
	protected SblBusComp businessComponent;
	private boolean isParentChildRecord = false;
	/**
	 * Local name of the element that wraps one record's fields, both under a component element in
	 * the input and in the output this class builds.
	 */
	private final String ITEM = "item";

	/**
	 * @param oper
	 * @param iRoot
	 * @param oRoot
	 * @param busComp
	 */
	public BusCompOperator(final BaseOperator<N> oper, final N iRoot,
			final N oRoot, final SblBusComp busComp) throws SiebelJDBException {
		// Used when a parent operator creates an operator for a child component. The parent
		// operator is handed to the base class, and model stays null.
		super(oper, iRoot, oRoot);
		this.businessComponent = busComp;
	}

	/**
	 * @param context
	 * @param model
	 * @param iRoot
	 * @param oRoot
	 * @param busComp
	 */
	public BusCompOperator(final BusCompContext<N> context, final CrudBaseActivty model,
			final N iRoot, final N oRoot, final SblBusComp busComp) throws SiebelJDBException {
		// Used for a top-level operator, with the context given directly instead of taken from a
		// parent operator.
		super(context, iRoot, oRoot);
		this.businessComponent = busComp;
		this.model = model;
	}

	/**
	 * This method set the model arguments to this operation,
	 * then create insert operation.
	 * 
	 * @param isParentNode -
	 *            The flag for indicating if it is the parent
	 * @param itemParentNode -
	 *            This parameter is used to figure out sub-tree
	 * @return BusCompOperator<N> - The BusCompOperator<Node> object.
	 * @throws SiebelException
	 * @throws SiebelJDBException
	 * @throws ParseInputDataException 
	 * @throws SiebelPluginException 
	 */
	public BusCompOperator<N> insert(boolean isParentNode, N itemParentNode) throws SiebelException,
			SiebelJDBException, ParseInputDataException, SiebelPluginException {

		// Returns this, so a factory-created operator can be created and run in one chained
		// expression, as the recursive calls in this class do.
		doCreateBusCompRecord(isParentNode, itemParentNode);
		return this;
	}

	/**
	 * This method set the model arguments to this operation,
	 * then create the operation for upsert.
	 * @param isParentNode  -
	 *            The flag for indicating if it is the parent
	 * @param itemParentNode -
	 *            This parameter is used to figure out sub-tree
	 * @return BusCompOperator<N> - object
	 * @throws SiebelException
	 * @throws SiebelJDBException
	 * @throws SiebelPluginException 
	 * @throws ParseInputDataException 
	 */
	public BusCompOperator<N> upsert(boolean isParentNode, N itemParentNode) throws SiebelException, SiebelJDBException,
			ParseInputDataException, SiebelPluginException {

		// Upsert inserts when the search matches no record, updates when it matches exactly one,
		// and fails when it matches more than one.
		doUpsertBusCompRecord(isParentNode, itemParentNode);
		return this;
	}

	/**
	 * This method set the model arguments to this operation,
	 * then create the operation for delete.
	 * @param isParentNode  -
	 *            The flag for indicating if it is the parent
	 * @param itemParentNode -
	 *            This parameter is used to figure out sub-tree
	 * @return BusCompOperator<N> - object
	 * @throws SiebelException
	 * @throws SiebelJDBException
	 * @throws SiebelPluginException 
	 * @throws ParseInputDataException 
	 */
	public BusCompOperator<N> delete(boolean isParentNode, N itemParentNode) throws SiebelException, SiebelJDBException,
			ParseInputDataException, SiebelPluginException {

		// Deletes every record matched by the key or match-field values, after deleting each one's
		// child component records.
		doDeleteBusCompRecord(isParentNode, itemParentNode);
		return this;
	}

	/**
	 * This method runs the query operation on the business component.
	 * @return BusCompOperator<N> - object
	 * @throws ParseInputDataException 
	 * @throws SiebelPluginException 
	 */
	public BusCompOperator<N> query(boolean hasParentRecords,
			boolean hasChildRecords, N itemParentNode, N outItemParentNode,
			int recursionPass) throws SiebelException, SiebelJDBException,
			ParseInputDataException, SiebelPluginException {

		// hasParentRecords is false only for the top-level call. Nested calls pass true, together
		// with the parent's input item and the parent's output item.
		doQueryBusCompRecord(hasParentRecords, hasChildRecords,
				itemParentNode, outItemParentNode, recursionPass);
		return this;
	}

	/**
	 * This method used to do upsert operation on buscomp object.
	 * 
	 * @param isParentNode
	 *            flag for identify at what level we are working
	 * @param itemParentNode
	 *            parent node
	 * @throws SiebelJDBException
	 * @throws ParseInputDataException
	 * @throws SiebelException
	 * @throws SiebelPluginException 
	 */
	private void doUpsertBusCompRecord(boolean isParentNode, N itemParentNode)
			throws SiebelJDBException, ParseInputDataException, SiebelException, SiebelPluginException {

		// Retrieve the right cached business component
		String bcName = NCNameUtils.escapeXMLName(this.businessComponent
				.getName());

		// The cast requires the context to be a BusCompContext; any other context type makes this
		// line throw ClassCastException. The same SiebelBusComp is fetched again by later
		// operations on this component, which is why clearToQuery follows.
		SiebelBusComp sblBusComp = ((BusCompContext<N>) this.context)
				.getSiebelBusComp(this.businessComponent);

		N inputItemNode = null;
		// Get the nInputNode node by input node name
		N iBcNode;
		// A top-level component finds its element directly under iRoot. A nested one finds it
		// under the parent's item element passed in itemParentNode. For example, with root >
		// Account > item > Contact, the Contact operator looks for Contact under Account's item.
		if (isParentNode) {
			iBcNode = iModel.getFirstChildElementByName(this.iRoot, null,
					bcName);
		} else {
			iBcNode = iModel.getFirstChildElementByName(itemParentNode, null,
					bcName);
		}
		// Set the View Mode
		sblBusComp.setViewMode(getViewMode());
		// Drops any search spec left on the cached business component by an earlier operation
		// before this operation sets new ones.
		sblBusComp.clearToQuery();
		List<SblBizBase> sblBizBaseList  = this.businessComponent.getContents();
		// Key rules apply only to a primary component and are checked in order. The component
		// needs a key attribute. If it has children, at least one child needs a key attribute. The
		// component's own key values must not all be blank in the input. If it has children, their
		// key values must not all be blank. Each failure raises ERROR_NO_KEY_DEFINED.
		if(businessComponent.isPrimary()){
			if (!isKeyPresent(businessComponent)){
				logger.error(SiebelResourceMsg.ERROR_NO_KEY_DEFINED, new Object[]{businessComponent.getName()});
				throw new SiebelPluginException(context.getActivityCtx(),String.valueOf(SiebelResourceMsg.ERROR_NO_KEY_DEFINED.getErrorCode()),SiebelResourceMsg.ERROR_NO_KEY_DEFINED.format(businessComponent.getName()));
			}else if(sblBizBaseList!=null && !sblBizBaseList.isEmpty()&& !isKeyPresent(sblBizBaseList,BOOperation.UPSERT)) {
				logger.error(SiebelResourceMsg.ERROR_NO_KEY_DEFINED, new Object[]{businessComponent.getName()});
				throw new SiebelPluginException(context.getActivityCtx(),String.valueOf(SiebelResourceMsg.ERROR_NO_KEY_DEFINED.getErrorCode()),SiebelResourceMsg.ERROR_NO_KEY_DEFINED.format(businessComponent.getName()));
			}else if(isKeyBlank(businessComponent)) {
				logger.error(SiebelResourceMsg.ERROR_NO_KEY_DEFINED, new Object[]{businessComponent.getName()});
				throw new SiebelPluginException(context.getActivityCtx(),String.valueOf(SiebelResourceMsg.ERROR_NO_KEY_DEFINED.getErrorCode()),SiebelResourceMsg.ERROR_NO_KEY_DEFINED.format(businessComponent.getName()));
			} else if(sblBizBaseList!=null && !sblBizBaseList.isEmpty() && isKeyBlank(sblBizBaseList)) {
				logger.error(SiebelResourceMsg.ERROR_NO_KEY_DEFINED, new Object[]{businessComponent.getName()});
				throw new SiebelPluginException(context.getActivityCtx(),String.valueOf(SiebelResourceMsg.ERROR_NO_KEY_DEFINED.getErrorCode()),SiebelResourceMsg.ERROR_NO_KEY_DEFINED.format(businessComponent.getName()));
			}
		}
		// For a primary component that has children, at least one active match-field attribute
		// must exist. A present match-field element must hold non-blank text after trimming. A
		// match-field element that is missing from the input is skipped, not treated as blank.
		if(businessComponent.isPrimary() && (businessComponent.getContents().size()>0)){
			boolean hasMatchField = false;
			boolean hasMatchFieldValue = true;
			String filterValue = null;
			String bcNameParent = NCNameUtils.escapeXMLName(this.businessComponent.getName());
			// Always reads the first element named after this component under iRoot and that
			// element's first item, whatever isParentNode says.
			N  iBcNodeParent= iModel.getFirstChildElementByName(this.iRoot, null, bcNameParent);
			N itemNode = iModel.getFirstChildElementByName(iBcNodeParent, null, ITEM);
			N filterNode = null;
			for (SblAttribute attr : this.businessComponent.getAttributes()) {
				if (!(attr instanceof com.tibco.bw.palette.siebel.sblcom.SblBusCompAttribute)) {
					continue;
				}
				SblBusCompAttribute bcAttr = (SblBusCompAttribute) attr;
				if (bcAttr.isHidden() || bcAttr.isInactive()
						|| bcAttr.isCalculated()) {
					continue;
				}
				if (bcAttr.getMatchField() != null && bcAttr.getMatchField().length() > 0) {
					hasMatchField = true;
					filterNode = iModel.getFirstChildElementByName(itemNode, null,
							NCNameUtils.escapeXMLName(attr.getName()));
					if (filterNode == null)
						continue;
					filterValue = iModel.getStringValue(filterNode);
					// The first blank value ends the scan. For example, an input element holding
					// only spaces trims to "" and the operation fails with
					// ERROR_NO_MATCHFIELD_FOUND.
					if(filterValue==null || filterValue.trim().equalsIgnoreCase("")){
						hasMatchFieldValue = false;
						break;
					}
				}
			}
			if(!hasMatchField || !hasMatchFieldValue){
				if (logger.isTraceEnabled()) {
					logger.trace(SiebelResourceMsg.TRACE_MATCH_FIELD_OPERATION_FAILED_BUSCOMP, new Object[]{"doUpsertBusCompRecord", sblBusComp.name(), errorMessage(SiebelResourceMsg.ERROR_NO_MATCHFIELD_FOUND, this.businessComponent.getName())});
				}
				logger.error(SiebelResourceMsg.ERROR_NO_MATCHFIELD_FOUND, new Object[]{this.businessComponent.getName()});
				throw new SiebelPluginException(context.getActivityCtx(),String.valueOf(SiebelResourceMsg.ERROR_NO_MATCHFIELD_FOUND.getErrorCode()),SiebelResourceMsg.ERROR_NO_MATCHFIELD_FOUND.format(this.businessComponent.getName()));
			}
		}
		// Each child SblBusComp must declare at least one attribute with a match field that is not
		// hidden, inactive or calculated. MVL children are not checked by this loop.
		if(this.businessComponent.getContents().size()>0){
			boolean hasMatchField = false;
			for(SblBizBase businessObject:this.businessComponent.getContents()){
				 // Reset for each child, so one child's match field cannot satisfy another child's
				 // check.
				 hasMatchField = false;
				if(businessObject instanceof SblBusComp){
					SblBusComp tmpBusComp = (SblBusComp) businessObject ;
					for (final SblAttribute attr : tmpBusComp.getAttributes()) {
						if (!(attr instanceof com.tibco.bw.palette.siebel.sblcom.SblBusCompAttribute)) {
							continue;
						}
						SblBusCompAttribute bcAttr = (SblBusCompAttribute) attr;
						if (bcAttr.isHidden() || bcAttr.isInactive()
								|| bcAttr.isCalculated()) {
							continue;
						}
						if (bcAttr.getMatchField() != null
								&& bcAttr.getMatchField().length() > 0) {
							hasMatchField = true;
						}
					}
					if(!hasMatchField){
						logger.error(SiebelResourceMsg.ERROR_NO_PARENT_CHILD_MATCHFIELD_FOUND, new Object[]{businessObject.getName()});
						throw new SiebelPluginException(context.getActivityCtx(),String.valueOf(SiebelResourceMsg.ERROR_NO_PARENT_CHILD_MATCHFIELD_FOUND.getErrorCode()),SiebelResourceMsg.ERROR_NO_PARENT_CHILD_MATCHFIELD_FOUND.format(businessObject.getName()));
					}
				}
			}
		}
		// Set active fields on query
		activeFieldsForQuery(this.businessComponent.getAttributes(), sblBusComp, false);
		// Construct and set the search specification for query
		setSearchSpecification(sblBusComp, itemParentNode, isParentNode);

		// resp stays false only when executeQuery returns false. Query errors leave through the
		// catch below.
		boolean resp = false;
		try {
			resp = sblBusComp.executeQuery(false);
		} catch (SiebelException e) {
			// The Siebel error text appears only in the trace. The thrown SiebelJDBException
			// carries just the component name.
			if (logger.isTraceEnabled()) {
				logger.trace(SiebelResourceMsg.TRACE_EXECUTE_QUERY_BREAKS_WITH_QUERY_CRITERIA, new Object[]{"doUpsertBusCompRecord", sblBusComp.getSearchExpr(), sblBusComp.name(),e.getErrorMessage()});
			}
			logger.error(SiebelResourceMsg.ERROR_QUERY_API, new Object[]{this.businessComponent.getName()});
			throw new SiebelJDBException(context.getActivityCtx(),String.valueOf(SiebelResourceMsg.ERROR_QUERY_API.getErrorCode()),SiebelResourceMsg.ERROR_QUERY_API.format(this.businessComponent.getName()));
		}

		// The counting loop walks the whole result set. The count selects the branch: 0 inserts, 1
		// updates, and more than 1 is an error.
		int count = 0;

		// Iterate each query record
		if (resp) {
			boolean bContinue = sblBusComp.firstRecord();
			while (bContinue) {
				count++;
				// Step onto the next record
				bContinue = sblBusComp.nextRecord();
			}
			
			if (logger.isTraceEnabled()) {
				logger.trace(SiebelResourceMsg.TRACE_DONE_QUERY_WITH_QUERY_CRITERIA_BUSCOMP, new Object[]{"doUpsertBusCompRecord", sblBusComp.getSearchExpr(), sblBusComp.name()});
			}

			// If there is no record found, it will do insert operation;
			if (count == 0) {
				if (logger.isTraceEnabled()) {
					logger.trace(SiebelResourceMsg.TRACE_RECORD_NOT_FOUND_DO_INSERT_OPERATION, new Object[]{"doUpsertBusCompRecord"});
				}
				 // checker stays null for a primary component. A non-primary component must report
				 // a parent-child match field that has a value, or the insert is refused before
				 // any record is created.
				 BusCompMatchFieldChecker<N> checker = null;
				 if(!businessComponent.isPrimary()){
				// Input 1-1 attr value
				checker = new BusCompMatchFieldChecker<N>(this,true).doMatchFieldOperation(iBcNode,sblBusComp);
				boolean hasPCMatchField = checker.isHasParentChildMatchField()&&checker.isHasValueOfParentChildMatchField();
				if(!hasPCMatchField){
					logger.error(SiebelResourceMsg.ERROR_NO_PARENT_CHILD_MATCHFIELD_FOUND, new Object[]{this.businessComponent.getName()});
					throw new SiebelPluginException(context.getActivityCtx(),String.valueOf(SiebelResourceMsg.ERROR_NO_PARENT_CHILD_MATCHFIELD_FOUND.getErrorCode()),SiebelResourceMsg.ERROR_NO_PARENT_CHILD_MATCHFIELD_FOUND.format(this.businessComponent.getName()));
				 }
				}
				// The checker result, or null for a primary component, is passed on together with
				// this component's input element.
				ReturnMsg res = doCreateSingleBusCompRecord(this.businessComponent.getAttributes(), sblBusComp,iBcNode, checker);
				
				// For a top-level call this element is handed to renderReturnMsg along with oRoot.
				// For nested calls it is only the output parent given to child operators.
				N oBcNode = factory.createElement("", bcName, "");

				// inputItemNode is resolved at every level, so children receive this item as their
				// item parent.
				inputItemNode = iModel.getFirstChildElementByName(iBcNode,
						null, NCNameUtils.escapeXMLName(ITEM));
				// Only the top-level call reports its result in the output. Nested results affect
				// only whether their own children are processed.
				if (isParentNode) {
					renderReturnMsg(res, oBcNode, this.oRoot);
				}
				
				// Children are processed only after a "Success" status. They use the first item of
				// this component's input as their item parent, and isParentNode is forced to false
				// so they look up input relative to that item.
				if("Success".equals(res.getStatus())){
					for (SblBizBase bizObj : this.businessComponent.getContents()) {
						if (bizObj instanceof SblBusComp) {
							isParentNode = false;
							getOperFactory()
									.createBusComp(this, (SblBusComp) bizObj, iBcNode, oBcNode )
									.upsert(isParentNode, inputItemNode);
						} else if (bizObj instanceof SblMvl) {
							isParentNode = false;
							getOperFactory().createMvl(this, (SblMvl) bizObj,
									iBcNode, oBcNode).upsert(isParentNode,
											inputItemNode);
						}
					}
				}
			} 
			// More than one record returned from query is an error.
			else if (count > 1) {
				if (logger.isTraceEnabled()) {
					logger.trace(SiebelResourceMsg.TRACE_MORE_THAN_ONE_RECORD_FOUND, new Object[]{"doUpsertBusCompRecord", sblBusComp.getSearchExpr(), sblBusComp.name(), "update"});
				}
				// More than one match means the record to update cannot be chosen, so the
				// operation stops with ERROR_MULTI_BUSCOMP_RECORD_FOUND.
				logger.error(SiebelResourceMsg.ERROR_MULTI_BUSCOMP_RECORD_FOUND, new Object[]{this.businessComponent.getName()});
				throw new SiebelJDBException(context.getActivityCtx(),String.valueOf(SiebelResourceMsg.ERROR_MULTI_BUSCOMP_RECORD_FOUND.getErrorCode()),SiebelResourceMsg.ERROR_MULTI_BUSCOMP_RECORD_FOUND.format(this.businessComponent.getName()));
			} else if (count == 1) {
				if (logger.isTraceEnabled()) {
					logger.trace(SiebelResourceMsg.TRACE_EXISTING_RECORD_WITH_ID, new Object[]{"doUpsertBusCompRecord", sblBusComp.getFieldValue("Id")});
				}
				// Uses the same parent-child match-field rule as the insert branch before the
				// single matched record is updated.
				BusCompMatchFieldChecker<N> checker = null;
				if(!businessComponent.isPrimary()){
				// Input 1-1 attr value(filter)
				checker = new BusCompMatchFieldChecker<N>(this,true)
				.doMatchFieldOperation(iBcNode,sblBusComp);
				boolean hasPCMatchField = checker.isHasParentChildMatchField()&&checker.isHasValueOfParentChildMatchField();
				if(!hasPCMatchField){
					logger.error(SiebelResourceMsg.ERROR_NO_PARENT_CHILD_MATCHFIELD_FOUND, new Object[]{this.businessComponent.getName()});
					throw new SiebelPluginException(context.getActivityCtx(),String.valueOf(SiebelResourceMsg.ERROR_NO_PARENT_CHILD_MATCHFIELD_FOUND.getErrorCode()),SiebelResourceMsg.ERROR_NO_PARENT_CHILD_MATCHFIELD_FOUND.format(this.businessComponent.getName()));
				 }
				}
				// Call the update method, if the match field validation succeeds.
				ReturnMsg res = doUpdateSingleBusCompRecord(
						this.businessComponent.getAttributes(), sblBusComp, iBcNode,
						checker);

				N oBcNode = factory.createElement("", bcName, "");

				inputItemNode = iModel.getFirstChildElementByName(iBcNode,
						null, NCNameUtils.escapeXMLName(ITEM));
				// As in the insert branch, only a top-level call renders its ReturnMsg, and child
				// upserts run only after a "Success" status.
				if (isParentNode) {
					renderReturnMsg(res, oBcNode, this.oRoot);
				}
				if("Success".equals(res.getStatus())){
					for (SblBizBase bizObj : this.businessComponent.getContents()) {
						if (bizObj instanceof SblBusComp) {
							isParentNode = false;
							getOperFactory().createBusComp(this, (SblBusComp) bizObj, iBcNode,
									oBcNode).upsert(isParentNode, inputItemNode);
						} else if (bizObj instanceof SblMvl) {
							isParentNode = false;
							getOperFactory().createMvl(this, (SblMvl) bizObj, iBcNode, oBcNode)
							.upsert(isParentNode, inputItemNode);
						}
					}
				}
			}
			if (logger.isTraceEnabled()) {
				logger.trace(SiebelResourceMsg.TRACE_QUERY_RESULT_FOR_BUSCOMP, new Object[]{"doUpsertBusCompRecord", "Execute", sblBusComp.name(), count});
			}
		} else {
			// An executeQuery call that returns false is reported the same way as a query that
			// throws: ERROR_QUERY_API with the component name.
			if (logger.isTraceEnabled()) {
				logger.trace(SiebelResourceMsg.TRACE_EXECUTE_QUERY_RETURNS_FALSE, new Object[]{"doUpsertBusCompRecord", sblBusComp.getSearchExpr(), sblBusComp.name()});
			}
			logger.error(SiebelResourceMsg.ERROR_QUERY_API, new Object[]{this.businessComponent.getName()});
			throw new SiebelJDBException(context.getActivityCtx(),String.valueOf(SiebelResourceMsg.ERROR_QUERY_API.getErrorCode()),SiebelResourceMsg.ERROR_QUERY_API.format(this.businessComponent.getName()));
		}
	}

	/**
	 * @throws SiebelException
	 * @throws SiebelJDBException
	 * @throws ParseInputDataException 
	 * @throws SiebelPluginException 
	 */
	private void doDeleteBusCompRecord(boolean isParentNode, N itemParentNode)
			throws SiebelException, SiebelJDBException, ParseInputDataException, SiebelPluginException {
		// The catch at the end rethrows the SiebelException unchanged, so Siebel errors reach the
		// caller as they are.
		try {
			
			String bcName = NCNameUtils.escapeXMLName(this.businessComponent
					.getName());
			N iBcNode = null;
			N inputItemNode = null;
			// Finds the input element the same way as upsert and insert: under iRoot for the
			// top-level call, otherwise under the parent's item.
			if (isParentNode) {
				iBcNode = iModel.getFirstChildElementByName(this.iRoot, null,
						bcName);
			} else {
				iBcNode = iModel.getFirstChildElementByName(itemParentNode, null,
						bcName);
			}
			
			final SiebelBusComp sblBusComp = ((BusCompContext<N>) this.context)
					.getSiebelBusComp(this.businessComponent);

			// Set the default viewmode;
			sblBusComp.setViewMode(getViewMode());
			sblBusComp.clearToQuery();
			
			List<SblBizBase> sblBizBaseList  = this.businessComponent.getContents();
			// Applies the same four key checks as upsert. For DELETE, an MVL child also needs its
			// own key attribute to satisfy the children check.
			if(businessComponent.isPrimary()){
				if (!isKeyPresent(businessComponent)){
					logger.error(SiebelResourceMsg.ERROR_NO_KEY_DEFINED, new Object[]{businessComponent.getName()});
					throw new SiebelPluginException(context.getActivityCtx(),String.valueOf(SiebelResourceMsg.ERROR_NO_KEY_DEFINED.getErrorCode()),SiebelResourceMsg.ERROR_NO_KEY_DEFINED.format(businessComponent.getName()));
				}else if ((sblBizBaseList!=null && !sblBizBaseList.isEmpty()) && (!isKeyPresent(sblBizBaseList,BOOperation.DELETE))){
					logger.error(SiebelResourceMsg.ERROR_NO_KEY_DEFINED, new Object[]{businessComponent.getName()});
					throw new SiebelPluginException(context.getActivityCtx(),String.valueOf(SiebelResourceMsg.ERROR_NO_KEY_DEFINED.getErrorCode()),SiebelResourceMsg.ERROR_NO_KEY_DEFINED.format(businessComponent.getName()));
				}else if(isKeyBlank(businessComponent)) {
					logger.error(SiebelResourceMsg.ERROR_NO_KEY_DEFINED, new Object[]{businessComponent.getName()});
					throw new SiebelPluginException(context.getActivityCtx(),String.valueOf(SiebelResourceMsg.ERROR_NO_KEY_DEFINED.getErrorCode()),SiebelResourceMsg.ERROR_NO_KEY_DEFINED.format(businessComponent.getName()));
				} else if(sblBizBaseList!=null && !sblBizBaseList.isEmpty() && isKeyBlank(sblBizBaseList)) {
					logger.error(SiebelResourceMsg.ERROR_NO_KEY_DEFINED, new Object[]{businessComponent.getName()});
					throw new SiebelPluginException(context.getActivityCtx(),String.valueOf(SiebelResourceMsg.ERROR_NO_KEY_DEFINED.getErrorCode()),SiebelResourceMsg.ERROR_NO_KEY_DEFINED.format(businessComponent.getName()));
				}
			}
			// A primary component that has children is rejected before any query, so the
			// child-delete loop below only does work for non-primary components that have children
			// of their own.
			if(businessComponent.isPrimary() && (businessComponent.getContents().size()>0)){
				if (logger.isTraceEnabled()) {
					logger.trace(SiebelResourceMsg.TRACE_PARENT_CHILD_OPERATION_FAILED, new Object[]{"doDeleteBusCompRecord", sblBusComp.name(), errorMessage(SiebelResourceMsg.ERROR_NO_PARENT_CHILD_DELETE, businessComponent.getName())});
				}
				logger.error(SiebelResourceMsg.ERROR_NO_PARENT_CHILD_DELETE, new Object[]{businessComponent.getName()});
				throw new SiebelPluginException(context.getActivityCtx(),String.valueOf(SiebelResourceMsg.ERROR_NO_PARENT_CHILD_DELETE.getErrorCode()),SiebelResourceMsg.ERROR_NO_PARENT_CHILD_DELETE.format(businessComponent.getName()));
			}
			
			// Construct and set the search specification for query
			setSearchSpecification(sblBusComp, itemParentNode, isParentNode);
			// The boolean result is not used. An empty result is detected by the following
			// firstRecord call.
			sblBusComp.executeQuery(false);
			if (logger.isTraceEnabled()) {
				logger.trace(SiebelResourceMsg.TRACE_DONE_QUERY_WITH_QUERY_CRITERIA, new Object[]{"doDeleteBusCompRecord", sblBusComp.getSearchExpr()});
			}

			boolean hasNext = sblBusComp.firstRecord();
			int count = 0;

			N oBcNode = factory.createElement("", bcName, "");

			ReturnMsg res = null;

			// Unlike a nested query, a delete that matches nothing always fails with
			// ERROR_NO_RECORD_FOUND.
			if (!hasNext) {
				if (logger.isTraceEnabled()) {
					logger.trace(SiebelResourceMsg.TRACE_DONE_QUERY_WITH_QUERY_CRITERIA_NO_DATA_FOUND, new Object[]{"doDeleteBusCompRecord", sblBusComp.name(), errorMessage(SiebelResourceMsg.ERROR_NO_RECORD_FOUND, businessComponent.getName())});
				}
				logger.error(SiebelResourceMsg.ERROR_NO_RECORD_FOUND, new Object[]{businessComponent.getName()});
				throw new SiebelJDBException(context.getActivityCtx(),String.valueOf(SiebelResourceMsg.ERROR_NO_RECORD_FOUND.getErrorCode()),SiebelResourceMsg.ERROR_NO_RECORD_FOUND.format(businessComponent.getName()));
			}
			// Collects the Id of each deleted record in delete order, for the output below.
			List<String> ids = new ArrayList<String>();
			
			// Resolved only for the top-level call. In nested calls inputItemNode stays null, and
			// that null is what child delete operators receive as their item parent.
			if (isParentNode) {
				inputItemNode = iModel.getFirstChildElementByName(iBcNode,
						null, NCNameUtils.escapeXMLName(ITEM));
			}

			// Each pass deletes the current record's child component records, then the record
			// itself, and then moves back to the first remaining record.
			while (hasNext) {
				count++;
				// Operate each record
				for (SblBizBase bizObj : this.businessComponent.getContents()) {
					if (bizObj instanceof SblBusComp) {
						getOperFactory().createBusComp(this, (SblBusComp) bizObj,
								iBcNode, oBcNode).delete(isParentNode, inputItemNode);
					} else if (bizObj instanceof SblMvl) {
					}
				}

				// res keeps only the last record's result. Its status becomes the single Status
				// value written below.
				res = doDeleteSingleBusCompRecord(sblBusComp);

				ids.add(res.getId());
				// The deleted record is gone, so the first record is the next one
				try {
					// Deleting removes the current record from the result set, so firstRecord
					// yields the next survivor. A SiebelException while moving fails the delete.
					hasNext = sblBusComp.firstRecord();
				} catch (SiebelException e) {
					throw e;
				}
			}
			// Status is appended to oRoot before the component element, and its text is added last
			// from the final result. For example, deleting records X and Y yields Status, then the
			// component element holding item/Id X and item/Id Y.
			if (count > 0 && res != null) {
				N oStatusNode = factory.createElement("", "Status", "");
				oModel.appendChild(this.oRoot, oStatusNode);
				if(ids != null && ids.size() != 0){
					for(int i=0; i<ids.size(); i++){
						N itemNode = factory.createElement("", ITEM, "");
						N oIdNode = factory.createElement("", "Id", "");
						oModel.appendChild(itemNode, oIdNode);
						oModel.appendChild(oBcNode, itemNode);
						oModel.appendChild(oIdNode, factory.createText(ids.get(i)));
					}
					oModel.appendChild(this.oRoot, oBcNode);
				}
				oModel.appendChild(oStatusNode, factory.createText(res.getStatus()));
			}
			
			// The count is logged at info level even when it is the only output of a nested
			// delete.
			logger.info(SiebelResourceMsg.INFO_RECORD_DELETED_COUNT, new Object[]{count});

			if (logger.isTraceEnabled()) {
				logger.trace(SiebelResourceMsg.TRACE_QUERY_RESULT_FOR_BUSCOMP, new Object[]{"doDeleteBusCompRecord", "Delete", sblBusComp.name(), count});
			} 
		} catch (SiebelException e) {
				throw e;
		}
	}
	
	/**
	 * This method get the count of the query execution on the same BC.
	 * 
	 * @return int - count
	 * @throws SiebelException
	 * @throws SiebelJDBException
	 * @throws SiebelPluginException 
	 */
	protected int getRecordCoundByQueryBusCompMatchFields()
			throws SiebelException, SiebelJDBException, SiebelPluginException {
		// Always reads the first matching element directly under iRoot, so this count reflects
		// top-level input only.
		String bcName = NCNameUtils.escapeXMLName(this.businessComponent
				.getName());
		N iBcNode = iModel.getFirstChildElementByName(this.iRoot, null,
				bcName);
		SiebelBusComp sblBusComp = ((BusCompContext<N>) this.context)
				.getSiebelBusComp(this.businessComponent);

		// Set the default viewmode;
		sblBusComp.setViewMode(getViewMode());
		sblBusComp.clearToQuery();
		// The checker receives the SiebelBusComp after clearToQuery and before executeQuery. The
		// count fails with ERROR_NO_MATCHFIELD_FOUND when the checker reports no match field.
		if(!new BusCompMatchFieldChecker<N>(this,true)
					.doMatchFieldOperation(iBcNode, sblBusComp).isHasMatchField()){
			logger.error(SiebelResourceMsg.ERROR_NO_MATCHFIELD_FOUND, new Object[]{this.businessComponent.getName()});
			throw new SiebelPluginException(context.getActivityCtx(),String.valueOf(SiebelResourceMsg.ERROR_NO_MATCHFIELD_FOUND.getErrorCode()),SiebelResourceMsg.ERROR_NO_MATCHFIELD_FOUND.format(this.businessComponent.getName()));
		}
		
		sblBusComp.executeQuery(true);
		boolean hasNext = sblBusComp.firstRecord();
		int count = 0;
		// Walks every record to count them. The cursor ends beyond the last record.
		while (hasNext) {
			count++;
			// Step onto the next record
			hasNext = sblBusComp.nextRecord();
		}
		return count;
	}

	/**
	 * Insert inserts only when no existing record matches the key and match-field values; one or
	 * more matches are treated as a duplicate. Validation and query steps mirror upsert, but key
	 * presence uses INSERT rules and the match-field checker runs before the query, not after it.
	 */
	protected void doCreateBusCompRecord(boolean isParentNode, N itemParentNode)
			throws SiebelException, SiebelJDBException, ParseInputDataException, SiebelPluginException {

		SiebelBusComp sblBusComp = ((BusCompContext<N>) this.context).getSiebelBusComp(this.businessComponent);

		// Set the default viewmode;
		sblBusComp.setViewMode(getViewMode());
		// Resets the cached component's query state before the view mode and search specs for this
		// insert are applied.
		sblBusComp.clearToQuery();
		if (logger.isTraceEnabled()) {
			logger.trace(SiebelResourceMsg.TRACE_OBTAIN_BUSCOMP, new Object[] {sblBusComp.name()});
		}
		String bcName = NCNameUtils.escapeXMLName(this.businessComponent
				.getName());
		N inputItemNode = null;

		// Get the nInputNode node by input node name
		N iBcNode;
		if (isParentNode) {
			iBcNode = iModel.getFirstChildElementByName(this.iRoot, null,
					bcName);
		} else {
			iBcNode = iModel.getFirstChildElementByName(itemParentNode, null,
					bcName);
		}

		// Created before validation. It is appended to oRoot only on the top-level path below, and
		// otherwise serves as the output parent for child operators.
		N oBcNode = factory.createElement("", bcName, "");

		List<SblBizBase> sblBizBaseList  = this.businessComponent.getContents();
		// For INSERT, any MVL child alone satisfies the check that a child has a key attribute.
		if(businessComponent.isPrimary()){
			if (!isKeyPresent(businessComponent)){
				logger.error(SiebelResourceMsg.ERROR_NO_KEY_DEFINED, new Object[]{businessComponent.getName()});
				throw new SiebelPluginException(context.getActivityCtx(),String.valueOf(SiebelResourceMsg.ERROR_NO_KEY_DEFINED.getErrorCode()),SiebelResourceMsg.ERROR_NO_KEY_DEFINED.format(businessComponent.getName()));
			}else if ((sblBizBaseList!=null && !sblBizBaseList.isEmpty()) && (!isKeyPresent(sblBizBaseList,BOOperation.INSERT))){
				logger.error(SiebelResourceMsg.ERROR_NO_KEY_DEFINED, new Object[]{businessComponent.getName()});
				throw new SiebelPluginException(context.getActivityCtx(),String.valueOf(SiebelResourceMsg.ERROR_NO_KEY_DEFINED.getErrorCode()),SiebelResourceMsg.ERROR_NO_KEY_DEFINED.format(businessComponent.getName()));
			}else if(isKeyBlank(businessComponent)) {
				logger.error(SiebelResourceMsg.ERROR_NO_KEY_DEFINED, new Object[]{businessComponent.getName()});
				throw new SiebelPluginException(context.getActivityCtx(),String.valueOf(SiebelResourceMsg.ERROR_NO_KEY_DEFINED.getErrorCode()),SiebelResourceMsg.ERROR_NO_KEY_DEFINED.format(businessComponent.getName()));
			} else if(sblBizBaseList!=null && !sblBizBaseList.isEmpty() && isKeyBlank(sblBizBaseList)) {
				logger.error(SiebelResourceMsg.ERROR_NO_KEY_DEFINED, new Object[]{businessComponent.getName()});
				throw new SiebelPluginException(context.getActivityCtx(),String.valueOf(SiebelResourceMsg.ERROR_NO_KEY_DEFINED.getErrorCode()),SiebelResourceMsg.ERROR_NO_KEY_DEFINED.format(businessComponent.getName()));
			}
		}
		// Same primary match-field rule as upsert: at least one active match-field attribute, and
		// no present match-field element that trims to blank.
		if(businessComponent.isPrimary() && (businessComponent.getContents().size()>0)){
			boolean hasMatchField = false;
			boolean hasMatchFieldValue = true;
			String filterValue = null;
			String bcNameParent = NCNameUtils.escapeXMLName(this.businessComponent.getName());
			N  iBcNodeParent= iModel.getFirstChildElementByName(this.iRoot, null, bcNameParent);
			N itemNode = iModel.getFirstChildElementByName(iBcNodeParent, null, ITEM);
			N filterNode = null;
			/* This condition check is done to set the Parent Child relation by checking the match field attributes of parent business
			*	component. 
			*/
			for (SblAttribute attr : this.businessComponent.getAttributes()) {
				if (!(attr instanceof com.tibco.bw.palette.siebel.sblcom.SblBusCompAttribute)) {
					continue;
				}
				SblBusCompAttribute bcAttr = (SblBusCompAttribute) attr;
				if (bcAttr.isHidden() || bcAttr.isInactive() || bcAttr.isCalculated()) {
					continue;
				}
				if (bcAttr.getMatchField() != null && bcAttr.getMatchField().length() > 0) {
					hasMatchField = true;
					filterNode = iModel.getFirstChildElementByName(itemNode, null,
							NCNameUtils.escapeXMLName(attr.getName()));
					if (filterNode == null){
						continue;
					}
					filterValue = iModel.getStringValue(filterNode);
					if(filterValue==null || filterValue.trim().equalsIgnoreCase("")){
						hasMatchFieldValue = false;
						break;
					}
				}
			}
			if(!hasMatchField || !hasMatchFieldValue){
				if (logger.isTraceEnabled()) {
					logger.trace(SiebelResourceMsg.TRACE_MATCH_FIELD_OPERATION_FAILED_BUSCOMP, new Object[]{"doCreateBusCompRecord", sblBusComp.name(),
							errorMessage(SiebelResourceMsg.ERROR_NO_MATCHFIELD_FOUND, this.businessComponent.getName())});
				}
				logger.error(SiebelResourceMsg.ERROR_NO_MATCHFIELD_FOUND, new Object[]{this.businessComponent.getName()});
				throw new SiebelPluginException(context.getActivityCtx(),String.valueOf(SiebelResourceMsg.ERROR_NO_MATCHFIELD_FOUND.getErrorCode()),SiebelResourceMsg.ERROR_NO_MATCHFIELD_FOUND.format(this.businessComponent.getName()));
			}
		}
		if(this.businessComponent.getContents().size()>0){
			boolean hasMatchField = false;
			/* Each child business component must define at least one usable match field
			 * attribute.
			 */
			for(SblBizBase businessObject:this.businessComponent.getContents()){
				 hasMatchField = false;
				if(businessObject instanceof SblBusComp){
					SblBusComp tmpBusComp = (SblBusComp) businessObject ;
					for (final SblAttribute attr : tmpBusComp.getAttributes()) {
						if (!(attr instanceof com.tibco.bw.palette.siebel.sblcom.SblBusCompAttribute)) {
							continue;
						}
						SblBusCompAttribute bcAttr = (SblBusCompAttribute) attr;
						if (bcAttr.isHidden() || bcAttr.isInactive()
								|| bcAttr.isCalculated()) {
							continue;
						}
						if (bcAttr.getMatchField() != null
								&& bcAttr.getMatchField().length() > 0) {
							hasMatchField = true;
						}
					}
					if(!hasMatchField){
						logger.error(SiebelResourceMsg.ERROR_NO_PARENT_CHILD_MATCHFIELD_FOUND, new Object[]{businessObject.getName()});
						throw new SiebelPluginException(context.getActivityCtx(),String.valueOf(SiebelResourceMsg.ERROR_NO_PARENT_CHILD_MATCHFIELD_FOUND.getErrorCode()),SiebelResourceMsg.ERROR_NO_PARENT_CHILD_MATCHFIELD_FOUND.format(businessObject.getName()));
					}
				}
			}
		}
		// Unlike upsert, the parent-child match-field check for a non-primary component runs
		// before the duplicate query rather than after it. The checker is created with false here,
		// where upsert passes true.
		BusCompMatchFieldChecker<N> checker = null;
		if(!businessComponent.isPrimary()) {
			checker = new BusCompMatchFieldChecker<N>(this,false)
					.doMatchFieldOperation(iBcNode, sblBusComp);
			boolean hasPCMatchField = checker.isHasParentChildMatchField()&&checker.isHasValueOfParentChildMatchField();
			if(!hasPCMatchField){
				logger.error(SiebelResourceMsg.ERROR_NO_PARENT_CHILD_MATCHFIELD_FOUND, new Object[]{this.businessComponent.getName()});
				throw new SiebelPluginException(context.getActivityCtx(),String.valueOf(SiebelResourceMsg.ERROR_NO_PARENT_CHILD_MATCHFIELD_FOUND.getErrorCode()),SiebelResourceMsg.ERROR_NO_PARENT_CHILD_MATCHFIELD_FOUND.format(this.businessComponent.getName()));
			}
		}
		// Set active fields on query
		activeFieldsForQuery(this.businessComponent.getAttributes(), sblBusComp, false);
		// Construct and set the search specification for query
		setSearchSpecification(sblBusComp, itemParentNode, isParentNode);

		boolean resp = false;
		try {
			// A SiebelException from the query is logged and replaced by a SiebelJDBException
			// carrying ERROR_QUERY_API and the component name.
			resp = sblBusComp.executeQuery(false);
		} catch (SiebelException e) {
			if (logger.isTraceEnabled()) {
				logger.trace(SiebelResourceMsg.TRACE_EXECUTE_QUERY_BREAKS_WITH_QUERY_CRITERIA, new Object[]{"doCreateBusCompRecord", sblBusComp.getSearchExpr(), sblBusComp.name(),e.getErrorMessage()});
			}
			logger.error(SiebelResourceMsg.ERROR_QUERY_API, new Object[]{this.businessComponent.getName()});
			throw new SiebelJDBException(context.getActivityCtx(),String.valueOf(SiebelResourceMsg.ERROR_QUERY_API.getErrorCode()),SiebelResourceMsg.ERROR_QUERY_API.format(this.businessComponent.getName()));
		}
		int count = 0;

		// Iterate each query record
		if (resp) {
			// Counts all matches. Any count other than 0 leads to the duplicate-record error
			// below.
			boolean bContinue = sblBusComp.firstRecord();
			while (bContinue) {
				count++;
				// Step onto the next record
				bContinue = sblBusComp.nextRecord();
			}
			if (logger.isTraceEnabled()) {
				logger.trace(SiebelResourceMsg.TRACE_DONE_QUERY_WITH_QUERY_CRITERIA_BUSCOMP, new Object[]{"doCreateBusCompRecord", sblBusComp.getSearchExpr(), sblBusComp.name()});
			}
			// Insert only when no matching record exists
			if (count == 0) {
				if (logger.isTraceEnabled()) {
					logger.trace(SiebelResourceMsg.TRACE_RECORD_NOT_FOUND_DO_INSERT_OPERATION, new Object[]{"doCreateBusCompRecord"});
				}
				ReturnMsg res = doCreateSingleBusCompRecord(
						this.businessComponent.getAttributes(), sblBusComp, iBcNode,checker);
				inputItemNode = iModel.getFirstChildElementByName(iBcNode,
						null, NCNameUtils.escapeXMLName(ITEM));
				// The top-level output is a Status element under oRoot and, on success, component
				// > item > Id. The component element is appended even after a failure, in which
				// case it has no item.
				if (isParentNode) {
					N statusNode = factory.createElement("", "Status", "");
					oModel.appendChild(statusNode, factory.createText(res.getStatus()));
					oModel.appendChild(this.oRoot, statusNode);
					if("Success".equals(res.getStatus())){
					N idNode = factory.createElement("", "Id", "");
					N itemNode = factory.createElement("", ITEM, "");
					oModel.appendChild(idNode, factory.createText(res.getId()));
					oModel.appendChild(oBcNode, itemNode);
					oModel.appendChild(itemNode, idNode);
					}
					oModel.appendChild(this.oRoot, oBcNode);
				}
				// Child inserts run only after this record was created, and each one takes this
				// component's first input item as its item parent.
				if("Success".equals(res.getStatus())){
					for (SblBizBase bizObj : this.businessComponent.getContents()) {
						if (bizObj instanceof SblBusComp) {
							isParentNode = false;
							getOperFactory()
									.createBusComp(this, (SblBusComp) bizObj, iBcNode, oBcNode )
									.insert(isParentNode, inputItemNode);
						} else if (bizObj instanceof SblMvl) {
							isParentNode = false;
							getOperFactory().createMvl(this, (SblMvl) bizObj,
									iBcNode, oBcNode).insert(isParentNode,
											inputItemNode);
						}
					}
				}
				// Returns directly, so the duplicate and failed-query branches below never run
				// after an insert.
				return;
			} else {
				// Reached when count is 1 or more, so even a single existing match blocks the
				// insert.
				if (logger.isTraceEnabled()) {
					logger.trace(SiebelResourceMsg.TRACE_MORE_THAN_ONE_RECORD_FOUND, new Object[] {"doCreateBusCompRecord", sblBusComp.getSearchExpr(), sblBusComp.name(), "insert"});
				}
				logger.error(SiebelResourceMsg.ERROR_IN_INSERT_OPERATION_DUPLICATE_RECORD, new Object[] {this.businessComponent.getName()});
				throw new SiebelJDBException(context.getActivityCtx(),String.valueOf(SiebelResourceMsg.ERROR_IN_INSERT_OPERATION_DUPLICATE_RECORD.getErrorCode()),SiebelResourceMsg.ERROR_IN_INSERT_OPERATION_DUPLICATE_RECORD.format(this.businessComponent.getName()));
			}
		} else {
			if (logger.isTraceEnabled()) {
				logger.trace(SiebelResourceMsg.TRACE_EXECUTE_QUERY_RETURNS_FALSE, new Object[] {"doCreateBusCompRecord", sblBusComp.getSearchExpr(), sblBusComp.name()});
			}
			logger.error(SiebelResourceMsg.ERROR_QUERY_API, new Object[] {this.businessComponent.getName()});
			throw new SiebelJDBException(context.getActivityCtx(),String.valueOf(SiebelResourceMsg.ERROR_QUERY_API.getErrorCode()),SiebelResourceMsg.ERROR_QUERY_API.format(this.businessComponent.getName()));
		}

	}
	
	/**
	 * Formats the bundle message with one argument and is used to build trace text and failure
	 * Result text. The initial empty value is always overwritten.
	 */
	private String errorMessage(BundleMessage bndleMsg,
			String msg) {
		String result = "";
		result = bndleMsg.format(msg);
		return result;
	}

	/**
	 * This method construct search expression for query based on the input
	 * arguments and execute the search expression.
	 * 
	 * @param hasParentRecords
	 * @param hasChildRecords
	 * @param itemParentNode
	 * @param outItemParentNode
	 * @param recursionPass
	 * @throws SiebelException
	 * @throws SiebelJDBException
	 * @throws ParseInputDataException 
	 * @throws SiebelPluginException 
	 */
	@SuppressWarnings("unchecked")
	private void doQueryBusCompRecord(boolean hasParentRecords,
			boolean hasChildRecords, N itemParentNode, N outItemParentNode,
			int recursionPass) throws SiebelException, SiebelJDBException,
			ParseInputDataException, SiebelPluginException {
		// Holds the last spec built. Each attribute's spec is set on the business component as
		// soon as it is built.
		String searchSpec = null;
		N iBcNode = null;
		N inputItemNode = null;

		try {
			String bcName = NCNameUtils.escapeXMLName(this.businessComponent
					.getName());
			// The top-level call looks under iRoot. Nested calls look under the parent's input
			// item.
			if (!hasParentRecords) {
				iBcNode = iModel.getFirstChildElementByName(this.iRoot, null,
						bcName);
			} else {
				iBcNode = iModel.getFirstChildElementByName(itemParentNode, null,
						bcName);
			}

			N itemBcNode = null;
			// itemBcNode is the first item element of this component's input, or null when the
			// component has no input element.
			if (iBcNode != null) {
				itemBcNode = iModel.getFirstChildElementByName(iBcNode, null, ITEM);
			}
			
			// Set when at least one field search spec is applied. Without one, the query is
			// refused rather than run unfiltered.
			boolean searchFlag = false;

			// Retrieve the right cached business component
			SiebelBusComp sblBusComp = ((BusCompContext<N>) this.context)
					.getSiebelBusComp(this.businessComponent);

			// Set the default viewmode;
			sblBusComp.setViewMode(getViewMode());

			sblBusComp.clearToQuery();
			BusCompMatchFieldChecker<N> checker = null;
			
			/* This condition check is done to prepare the Search Criteria for Query
			 * for secondary business component by checking the match field attributes of parent business
			 * component
			 */
			if (!businessComponent.isPrimary()) {
				// Input 1-1 attr value (filter)
				checker = new BusCompMatchFieldChecker<N>(this,false)
						.doMatchFieldOperation(iBcNode, sblBusComp);
				// For a non-primary component, either a parent-child match field with a value or a
				// child literal field with a value is enough to continue.
				boolean hasPCMatchField = checker
						.isHasParentChildMatchField()
						&& checker.isHasValueOfParentChildMatchField();
				boolean hasLiteralField = checker.isHasChildLiteralField()
						&& checker.isHasValueOfChildLiteralField();
				if (!hasPCMatchField && !hasLiteralField) {
					logger.error(
							SiebelResourceMsg.ERROR_NO_PARENT_CHILD_MATCHFIELD_FOUND,
							new Object[] { this.businessComponent.getName() });
					throw new SiebelPluginException(context.getActivityCtx(),
							String.valueOf(SiebelResourceMsg.ERROR_NO_PARENT_CHILD_MATCHFIELD_FOUND.getErrorCode()),
							SiebelResourceMsg.ERROR_NO_PARENT_CHILD_MATCHFIELD_FOUND.format(this.businessComponent.getName()));
				}
			}

			// search criteria validation for any of the attribute should be defined.
			for (final SblAttribute attr : this.businessComponent.getAttributes()) {
				// Reset for each attribute, so a value found for one parent-child attribute is
				// never reused for another.
				String attrValue1 = null;

				if (!(attr instanceof SblBusCompAttribute)) {
					continue;
				}

				SblBusCompAttribute bcAttr = (SblBusCompAttribute) attr;
				/* 	This condition is check is done to set Parent Child Relationship on only those attributes
				 *	 on which there is a match between the child and parent and also the value of those
				 *	 match field attributes must not be null or empty.	
				 */
				if (checker != null && checker.getParentChildAttrValueMap().containsKey(attr)) {
					// For attributes in the checker's parent-child map, the value comes from the
					// input item element of the same name when that element exists, and otherwise
					// from the value stored in the map. The inner loop finds the same attribute
					// again by equals before reading it.
					for (SblAttribute newAttr : this.businessComponent
							.getAttributes()) {
						if (newAttr instanceof SblBusCompAttribute
								&& newAttr.equals(attr)) {
							if (iBcNode != null) {
								N itemNode = iModel.getFirstChildElementByName(
										iBcNode, null,
										NCNameUtils.escapeXMLName(ITEM));
								N newAttrNode = iModel
										.getFirstChildElementByName(
												itemNode,
												null,
												NCNameUtils.escapeXMLName(newAttr.getName()));
								if (newAttrNode != null) {
									attrValue1 = iModel.getStringValue(newAttrNode);
								} else {
									attrValue1 = checker.getParentChildAttrValueMap().get(bcAttr);
								}
							} else {
								attrValue1 = checker.getParentChildAttrValueMap().get(bcAttr);
							}
						}
					}
					// A null value sets no spec. The continue keeps parent-child attributes out of
					// the plain input handling below.
					if (attrValue1 != null) {
						searchFlag = true;
						// Construct the search specification by appending the condition
						// of each member
						searchSpec = FilterSearchSpecification.addFilter(bcAttr.getName().toString(), attrValue1);
						sblBusComp.setSearchSpec(bcAttr.getName(), searchSpec);
						if (logger.isTraceEnabled()) {
							logger.trace(SiebelResourceMsg.TRACE_SET_PARENT_CHILD_SEARCH_SPEC, new Object[] { sblBusComp.name(), bcAttr.getName(), attrValue1 });
						}
					}
					continue;
				}

				// Other attributes filter only on input values that are non-blank after trimming.
				// Missing or whitespace-only elements are left out of the search.
				if (iBcNode != null) {
					N attrNode = iModel.getFirstChildElementByName(itemBcNode,
							null, NCNameUtils.escapeXMLName(attr.getName()));
					if (attrNode != null) {
						String attrValue = iModel.getStringValue(attrNode);
						if (!(attrValue == null || attrValue.trim()
								.equalsIgnoreCase(""))) {
							// Construct the search specification by appending the
							// condition of each member
							searchSpec = FilterSearchSpecification.addFilter(bcAttr.getName().toString(), attrValue);
							sblBusComp.setSearchSpec(bcAttr.getName(), searchSpec);
							searchFlag = true;
							if (logger.isTraceEnabled()) {
								logger.trace(SiebelResourceMsg.TRACE_SET_SEARCH_SPEC_FOR_BUSCOMP, new Object[] { sblBusComp.name(), bcAttr.getName(), attrValue });
							}
						}
					}
				}
			} 
			// Fails with ERROR_EMPTY_SEARCH_CRITERIA_FOUND when no attribute contributed a search
			// spec.
			if (!searchFlag) {
				// Fail when the input gives no search criteria at all
				if (logger.isTraceEnabled()) {
					logger.trace(SiebelResourceMsg.TRACE_INPUT_FIELDS_BLANK_OR_NULL, new Object[] { "doQueryBusCompRecord", errorMessage(SiebelResourceMsg.ERROR_EMPTY_SEARCH_CRITERIA_FOUND, this.businessComponent.getName())});
				}
				logger.error(SiebelResourceMsg.ERROR_EMPTY_SEARCH_CRITERIA_FOUND, new Object[] { this.businessComponent.getName() });
				throw new SiebelPluginException(context.getActivityCtx(),
						String.valueOf(SiebelResourceMsg.ERROR_EMPTY_SEARCH_CRITERIA_FOUND.getErrorCode()),
						SiebelResourceMsg.ERROR_EMPTY_SEARCH_CRITERIA_FOUND.format(this.businessComponent.getName()));
			}
			// Set active fields on query
			activeFieldsForQuery(this.businessComponent.getAttributes(), sblBusComp, true);
			// Execute the query
			sblBusComp.executeQuery(true);
			if (logger.isTraceEnabled()) {
				logger.trace(SiebelResourceMsg.TRACE_DONE_QUERY_WITH_QUERY_CRITERIA, new Object[] { "doQueryBusCompRecord", sblBusComp.getSearchExpr() });
			}

			// hasNext is false when the query returned no rows. Its value decides between the
			// error, the empty nested result and the record loop below.
			boolean hasNext = sblBusComp.firstRecord();
			int count = 0;

			// No match is an error only at top level. A nested query with no rows simply adds
			// nothing to the output.
			if (!hasNext && !hasParentRecords) {
				if (logger.isTraceEnabled()) {
					logger.trace(SiebelResourceMsg.TRACE_DONE_QUERY_WITH_QUERY_CRITERIA_NO_DATA_FOUND, new Object[] {"doQueryBusCompRecord", sblBusComp.name(), errorMessage(SiebelResourceMsg.ERROR_NO_RECORD_FOUND, businessComponent.getName()) });
				}
				logger.error(SiebelResourceMsg.ERROR_NO_RECORD_FOUND, new Object[] { this.businessComponent.getName() });
				throw new SiebelJDBException(context.getActivityCtx(),String.valueOf(SiebelResourceMsg.ERROR_NO_RECORD_FOUND.getErrorCode()),SiebelResourceMsg.ERROR_NO_RECORD_FOUND.format(this.businessComponent.getName()));
			}

			// The top-level call writes Status "Success" under oRoot before any records, once the
			// query has returned at least one row.
			if (!hasParentRecords) {
				N oStatusNode = factory.createElement("", "Status", "");
				oModel.appendChild(this.oRoot, oStatusNode);
				oModel.appendChild(oStatusNode, factory.createText("Success"));
			}

			if (!hasNext) {
				hasChildRecords = false;
			}

			// Output placement: a nested call with hasChildRecords puts its component element
			// under the parent's output item (outItemParentNode). Otherwise the element goes
			// directly under oRoot.
			N oBcNode = null;
			if (hasNext) {
				// Children look up their input under this record's item.
				hasParentRecords = true;
				oBcNode = factory.createElement("", bcName, "");
				if (hasChildRecords) {
					oModel.appendChild(outItemParentNode, oBcNode);
				} else {
					oModel.appendChild(this.oRoot, oBcNode);
				}
			}
			// Each record becomes one item element holding one child element per business
			// component attribute, filled with the value read from the current record.
			while (hasNext) {
				count++;
				// Incremented once per record and passed to child queries. Within this method it
				// changes no behavior.
				recursionPass++;
				N itemtagBcNode = factory.createElement("", ITEM, "");
				oModel.appendChild(oBcNode, itemtagBcNode);
				// Operate each attribute member
				for (SblAttribute attr : this.businessComponent.getAttributes()) {
					if (attr instanceof SblBusCompAttribute) {
						SblBusCompAttribute bcAttr = (SblBusCompAttribute) attr;
						String value = sblBusComp.getFieldValue(bcAttr.getName());
						String eleName = attr.getName();
						boolean isDigitExist = false;
						// Names that start with a digit get a leading "_" before escaping. If the
						// escaped name then begins with "_und", that prefix is replaced by a
						// single "_".
						if (Character.isDigit(eleName.charAt(0))) {
							eleName = (new StringBuilder("_")).append(eleName).toString();
							isDigitExist = true;
						}
						eleName = NCNameUtils.escapeXMLName(eleName);
						if(eleName.startsWith("_und") && isDigitExist){
							eleName = eleName.replaceFirst("_und","_");
						}
						N attrNode = factory.createElement("",eleName,"");
						oModel.appendChild(attrNode, factory.createText(value));
						oModel.appendChild(itemtagBcNode, attrNode);
					}
				}
				// Operate each businessObject member
				for (final SblBizBase bizObj : this.businessComponent.getContents()) {
					// Tells child queries to place their output under this record's output item.
					hasChildRecords = true;
					// Child operators get the roots of the input and output trees as their roots.
					// They find their input through inputItemNode, not through iRoot.
					N iBcNodeTemp = iModel.getRoot(iBcNode);
					N oBcNodeTemp = iModel.getRoot(oBcNode);
					// Always the first item of this component's input, so every record passes the
					// same input item to its children.
					inputItemNode = iModel.getFirstChildElementByName(iBcNode,
							null, NCNameUtils.escapeXMLName(ITEM));
					if (bizObj instanceof SblBusComp) {
						getOperFactory()
								.createBusComp(this, (SblBusComp) bizObj, iBcNodeTemp,oBcNodeTemp)
								.query(hasParentRecords, hasChildRecords,
										inputItemNode, itemtagBcNode,
										recursionPass);
					} else if (bizObj instanceof SblMvl) {
						getOperFactory().createMvl(this, (SblMvl) bizObj,
								iBcNodeTemp, oBcNodeTemp).query(inputItemNode,
										itemtagBcNode);
					}
				}
				// Cleared before the next record. The loop above sets it to true again only when
				// the component has contents.
				hasChildRecords = false;
				// A SiebelException thrown by nextRecord leaves through the outer catch like any
				// other Siebel error.
				try {
					// A failure while moving to the next record fails the query.
					hasNext = sblBusComp.nextRecord();
				} catch (SiebelException e) {
					throw e;
				}
			}
			if (logger.isTraceEnabled()) {
				logger.trace(SiebelResourceMsg.TRACE_QUERY_RESULT_FOR_BUSCOMP, new Object[] {"doQueryBusCompRecord", "Execute", sblBusComp.name(), count });
			}
		} catch (SiebelException e) {
			// Any SiebelException in the query, including one from record navigation, becomes a
			// SiebelJDBException with ERROR_QUERY_API formatted from the Siebel message.
			logger.error(SiebelResourceMsg.ERROR_QUERY_API, new Object[] {e.getLocalizedMessage()});
			throw new SiebelJDBException(context.getActivityCtx(),String.valueOf(SiebelResourceMsg.ERROR_QUERY_API.getErrorCode()),SiebelResourceMsg.ERROR_QUERY_API.format(e.getLocalizedMessage()));
		}
	}

	/**
	 * @param bcName
	 * @param bundleMsg
	 * @param objName
	 */
	void createFailedStatusNode(final String bcName,
								final BundleMessage bundleMsg,
			                    final String objName) {

		// Appends under oRoot a component element holding Status "Failed", then a Result element
		// with the formatted message, in that order.
		final N oBcNode = factory.createElement("", bcName, "");
		oModel.appendChild(this.oRoot, oBcNode);

		final N oStatusNode = factory.createElement("", "Status", "");
		oModel.appendChild(oBcNode, oStatusNode);
		
		oModel.appendChild(oStatusNode , factory.createText("Failed"));

		final N resultNode = factory.createElement("", "Result", "");
		
		oModel.appendChild(resultNode , factory.createText(errorMessage(bundleMsg,
				objName)));
		
		oModel.appendChild(oBcNode, resultNode);
		
	}



	/**
	 * @param busComp
	 */
	private boolean isKeyPresent(SblBusComp busComp) {
		// True when any attribute is a SblBusCompAttribute marked as key. Hidden, inactive or
		// calculated flags are not considered here.
		boolean isKeyPresent = false;
		List<SblAttribute> sblAttributeList = busComp.getAttributes();
		for (SblAttribute sblAttribute : sblAttributeList) {
			if(!(sblAttribute instanceof SblBusCompAttribute)) {
				continue;
			}
			SblBusCompAttribute attr = (SblBusCompAttribute) sblAttribute;
			if(attr.isKey()){
				isKeyPresent= true;
				break;
			}
		}
		return isKeyPresent;

	}
	/**
	 * @param sblMvl
	 */
	private boolean isKeyPresent(SblMvl sblMvl) {
		// Same key-presence test, applied to the MVL's attributes.
		boolean isKeyPresent = false;
		List<SblAttribute> sblAttributeList = sblMvl.getAttributes();
		for (SblAttribute sblAttribute : sblAttributeList) {
			if(!(sblAttribute instanceof SblBusCompAttribute)) {
				continue;
			}
			SblBusCompAttribute attr = (SblBusCompAttribute) sblAttribute;
			if(attr.isKey()){
				isKeyPresent= true;
				break;
			}
		}
		return isKeyPresent;

	}

	/**
	 * @param sblBizBaseList
	 * @param operation 
	 */
	private boolean isKeyPresent(List<SblBizBase> sblBizBaseList, BOOperation operation) {
		// True at the first child that qualifies. A child SblBusComp needs a key attribute. An MVL
		// child qualifies outright for INSERT and needs a key attribute for any other operation.
		// An empty list returns false.
		boolean isKeyPresent = false;
		for (SblBizBase sblAttribute : sblBizBaseList) {
			if(sblAttribute instanceof SblBusComp){
				SblBusComp attr = (SblBusComp) sblAttribute;
				if(isKeyPresent(attr)){
					isKeyPresent= true;
					break;
				}
			}else if (sblAttribute instanceof SblMvl && operation.equals(BOOperation.INSERT)){
				// For insert, an MVL child counts as having a key
				isKeyPresent= true;
				break;
			}
			else if(sblAttribute instanceof SblMvl && !operation.equals(BOOperation.INSERT)){
				SblMvl attr = (SblMvl) sblAttribute;
				if(isKeyPresent(attr)){
					isKeyPresent= true;
					break;
				}
			}
		}
		return isKeyPresent;
	}
	/**
	 * @param busCmp
	 */
	private boolean isKeyBlank(SblBusComp busCmp) {
		// Starts as blank. It turns false at the first key attribute with a non-empty input value,
		// or at a key on a non-primary component whose match field contains a dot.
		boolean isKeyBlank = true;
		List<SblAttribute> sblAttributeList = busCmp.getAttributes();
		String filterValue = null;
		String bcNameParent = NCNameUtils.escapeXMLName(this.businessComponent.getName());
		String bcName = NCNameUtils.escapeXMLName(busCmp.getName());
		N iBcNodeParent = iModel.getFirstChildElementByName(this.iRoot, null,
				bcNameParent);
		N iBcNode = iModel.getFirstChildElementByName(this.iRoot, null,
				bcName);
		N itemNode = iModel.getFirstChildElementByName(iBcNodeParent, null, "item");
		boolean isChild = false;
		N itemNodeChild = null;
		// When the component has no element of its own directly under iRoot, it is treated as
		// nested. Keys are then read from the item of the element named after this component
		// within the parent's item.
		if(iBcNode == null){
			// Scans the parent item's children for an element with this component's name that has
			// its own item. The first such item is where key values are read.
			Iterable<N> childNodes = iModel.getChildElements(itemNode);
			for(N tmpNode :childNodes){
				if(!bcName.equals(iModel.getLocalName(tmpNode))){
					continue;
				}
				itemNodeChild = iModel.getFirstChildElementByName(tmpNode, null, "item");
				if(itemNodeChild != null){
					isChild = true;
					break;
				}
			}
		}
		for (SblAttribute sblAttribute : sblAttributeList) {
			if(!(sblAttribute instanceof SblBusCompAttribute)) {
				continue;
			}
			SblBusCompAttribute attr = (SblBusCompAttribute) sblAttribute;
			if(attr.isKey()){
				// A dotted match field on a non-primary component's key counts as supplied, since
				// the key value is taken from the parent during the search.
				if(attr.getMatchField() != null && attr.getMatchField().indexOf(".")>-1  && !busCmp.isPrimary()){
					isKeyBlank= false;
					break;
				}
				N filterNode = null;
				if(isChild){ 
					filterNode = iModel.getFirstChildElementByName(itemNodeChild, null,
							NCNameUtils.escapeXMLName(attr.getName()));
				}
				else {
					filterNode = iModel.getFirstChildElementByName(itemNode, null,
						NCNameUtils.escapeXMLName(attr.getName()));
				}
				// A missing key element is skipped. A key that is missing in all cases leaves the
				// result blank.
				if (filterNode == null){
					continue;
				}
					filterValue = iModel.getStringValue(filterNode);
					// The value is not trimmed here, so a key holding only spaces counts as
					// supplied. The match-field checks elsewhere in this class do trim.
					if(filterValue!=null && !filterValue.isEmpty()){
						isKeyBlank= false;
						break;
					}
			}
		}
		return isKeyBlank;

	}
	/**
	 * @param sblMvl
	 */
	private boolean isKeyBlank(SblMvl sblMvl) {
		// Same test as the SblBusComp version, without the dotted match-field shortcut.
		boolean isKeyBlank = true;
		List<SblAttribute> sblAttributeList = sblMvl.getAttributes();
		String filterValue = null;
		String bcNameParent = NCNameUtils.escapeXMLName(this.businessComponent.getName());
		String bcName = NCNameUtils.escapeXMLName(sblMvl.getName());
		N iBcNodeParent = iModel.getFirstChildElementByName(this.iRoot, null,
				bcNameParent);
		N iBcNode = iModel.getFirstChildElementByName(this.iRoot, null,
				bcName);
		N itemNode = iModel.getFirstChildElementByName(iBcNodeParent, null, "item");
		boolean isChild = false;
		N itemNodeChild = null;
		// Unlike the SblBusComp version, this scan takes the first child element of the parent
		// item that has an item child, without comparing that element's name to the MVL name.
		if(iBcNode == null){
			Iterable<N> childNodes = iModel.getChildElements(itemNode);
			for(N tmpNode :childNodes){
				itemNodeChild = iModel.getFirstChildElementByName(tmpNode, null, "item");
				if(itemNodeChild != null){
					isChild = true;
					break;
				}
			}
		}
		for (SblAttribute sblAttribute : sblAttributeList) {
			if(!(sblAttribute instanceof SblBusCompAttribute)) {
				continue;
			}
			SblBusCompAttribute attr = (SblBusCompAttribute) sblAttribute;
			if(attr.isKey()){
				N filterNode = null;
				if(isChild){
					filterNode = iModel.getFirstChildElementByName(itemNodeChild, null,
						NCNameUtils.escapeXMLName(attr.getName()));
				}else{
					filterNode = iModel.getFirstChildElementByName(itemNode, null,
							NCNameUtils.escapeXMLName(attr.getName()));
				}
				if (filterNode == null){
					continue;
				}
					filterValue = iModel.getStringValue(filterNode);
					if(filterValue!=null && !filterValue.isEmpty()){
						isKeyBlank= false;
						break;
					}
			}
		}
		return isKeyBlank;

	}

	/**
	 * @param sblBizBaseList
	 */
	private boolean isKeyBlank(List<SblBizBase> sblBizBaseList) throws SiebelJDBException {
		// The result is blank only when every child SblBusComp has blank keys and there is no MVL
		// child. The first MVL makes the result non-blank, and an empty list stays blank.
		boolean isKeyBlank = true;
		String bcName = NCNameUtils.escapeXMLName(this.businessComponent.getName());
		N  iBcNode= iModel.getFirstChildElementByName(this.iRoot, null, bcName);
		N oBcNode = factory.createElement("", bcName, "");
		for (SblBizBase sblAttribute : sblBizBaseList) {
			if(sblAttribute instanceof SblBusComp){
				SblBusComp attr = (SblBusComp) sblAttribute;
				getOperFactory()
					.createBusComp(this, attr, iBcNode, oBcNode );
				// Delegates to the SblBusComp overload, which looks for the child's input under
				// this component's first top-level item.
				if(!isKeyBlank(attr)){
					isKeyBlank =  false;
					break;
				}
			}
			 if(sblAttribute instanceof SblMvl){
				isKeyBlank = false;
				break;
			}
		}
		return isKeyBlank;
	}

	/**
	 * This method constructs search expression for query operation.
	 * @param sblBusComp	:	business component object to perform opeartion on.
	 * @param itemParentNode :	This parameter is used to figure out sub-tree
	 * @param isParentNode  -
	 * 			The flag for indicating if it is the parent
	 */
	private void setSearchSpecification(SiebelBusComp sblBusComp, N itemParentNode, boolean isParentNode)
			throws SiebelException, SiebelPluginException {
		// Only attributes that are not hidden, inactive or calculated and that are either keys or
		// have a match field contribute a filter.
		for (SblAttribute attr : this.businessComponent.getAttributes()) {
			if (attr instanceof SblBusCompAttribute) {
				SblBusCompAttribute bcAttr = (SblBusCompAttribute) attr;
				if (bcAttr.isHidden() || bcAttr.isInactive()
						|| bcAttr.isCalculated()) {
					continue;
				}
				if (bcAttr.isKey()
						|| (bcAttr.getMatchField() != null && !bcAttr
								.getMatchField().isEmpty())) {
					String filterValue = null;
					String strSearchExpr = null;
					String bcName = NCNameUtils.escapeXMLName(this.businessComponent.getName());
					N iBcNode = null;
					// The input element is looked up again for each attribute: under iRoot for the
					// top-level call, otherwise under the parent's item.
					if(isParentNode){ 
						iBcNode = iModel.getFirstChildElementByName(this.iRoot, null,bcName);
					}
					else iBcNode = iModel.getFirstChildElementByName(itemParentNode, null,bcName);
					N itemNode = iModel.getFirstChildElementByName(iBcNode, null, ITEM);
					N filterNode = iModel.getFirstChildElementByName(itemNode, null,
							NCNameUtils.escapeXMLName(bcAttr.getName()));
					// For a nested call, a dotted match field takes its value from the parent's
					// item through getMatchFieldValueOfParent. A missing value there fails with
					// ERROR_NO_PARENT_CHILD_MATCHFIELD_FOUND.
					if(bcAttr.getMatchField() != null && bcAttr.getMatchField().indexOf(".")>-1 && !isParentNode){
						filterValue = getMatchFieldValueOfParent(bcAttr, itemParentNode);
						if(filterValue == null){
							logger.error(SiebelResourceMsg.ERROR_NO_PARENT_CHILD_MATCHFIELD_FOUND, new Object[]{sblBusComp.name()});
							throw new SiebelPluginException(context.getActivityCtx(),String.valueOf(SiebelResourceMsg.ERROR_NO_PARENT_CHILD_MATCHFIELD_FOUND.getErrorCode()),SiebelResourceMsg.ERROR_NO_PARENT_CHILD_MATCHFIELD_FOUND.format(sblBusComp.name()));
						}
					}
					else {
						// In every other case the value comes from this component's first input
						// item. A missing or empty element adds no filter.
						if (filterNode == null){
							continue;
						}
						filterValue = iModel.getStringValue(filterNode);
						if(filterValue == null || filterValue.isEmpty()){
							continue;
						}
					}
						// Construct the search specification by appending the
						// condition of each member
						strSearchExpr = FilterSearchSpecification.addFilter(bcAttr.getName(), filterValue);
						// One spec is set per field name. A later call for the same field would
						// replace the earlier one.
						sblBusComp.setSearchSpec(bcAttr.getName(), strSearchExpr);
						if (logger.isTraceEnabled()) {
							logger.trace(SiebelResourceMsg.TRACE_SET_SEARCH_SPEC_FOR_BUSCOMP,new Object[] {	"BusComp", sblBusComp.name(), bcAttr.getName(),filterValue });
						}
				}
			}
		}
		// If no attribute set a filter, the business component's search expression stays empty.
		// The operation then fails instead of matching every record.
		if((sblBusComp.getSearchExpr()==null) || (sblBusComp.getSearchExpr().isEmpty())){
			if (logger.isTraceEnabled()) {
				logger.trace(SiebelResourceMsg.TRACE_INPUT_FIELDS_INAPPROPRIATE, new Object[] {"setSearchSpecification","sblBusComp",sblBusComp.getSearchExpr(),"BusComp", sblBusComp.name() });
			}
			logger.error(SiebelResourceMsg.ERROR_INAPPROPRIATE_INPUT_CRITERIA_FOUND, new Object[] {sblBusComp.name()});
			throw new SiebelPluginException(context.getActivityCtx(),	String.valueOf(SiebelResourceMsg.ERROR_INAPPROPRIATE_INPUT_CRITERIA_FOUND.getErrorCode()),SiebelResourceMsg.ERROR_INAPPROPRIATE_INPUT_CRITERIA_FOUND.format(sblBusComp.name()));
		}
	
	}
	/**
	 * This method gets the input value of match field of parent.
	 * @param bcAttr
	 * @param itemparentNode
	 */
	private String getMatchFieldValueOfParent(SblBusCompAttribute bcAttr,
			N itemparentNode) {
		// Callers pass only attributes whose match field is non-null and contains a dot.
		String matchField = bcAttr.getMatchField();
		if (matchField.indexOf(".") > -1) {
			// Splits on dots and uses only the first two parts. For example, "Account.Name" gives
			// parentName "Account" and fieldName "Name".
			String parentName = matchField.split("\\.")[0];
			String fieldName = matchField.split("\\.")[1];
			// The value is used only when the element enclosing the parent item is named after
			// parentName. For example, the item must sit inside an Account element, and its Name
			// child supplies the value.
			if (parentName.equals(iModel
					.getLocalName(iModel.getParent(itemparentNode)))) {
				iModel.getLocalName(iModel.getParent(itemparentNode));
				N filterNode = iModel.getFirstChildElementByName(
						itemparentNode, null,
						NCNameUtils.escapeXMLName(fieldName));
				if (filterNode != null) {
					String parentFieldValue = iModel.getStringValue(filterNode);
					// An empty parent value is returned as null, so the caller treats it like a
					// missing value.
					return (parentFieldValue.isEmpty()) ? null
							: parentFieldValue;
				}
			}
		}
		return null;
	}
}
