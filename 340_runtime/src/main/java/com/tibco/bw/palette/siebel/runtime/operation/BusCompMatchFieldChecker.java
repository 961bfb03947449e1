/*
 * Walks the attributes of the operator's business component and, for each one with a match field,
 * works out a filter value from one of three sources: the input XML item, the current record of
 * another business component in the same business object, or a configured literal. Non-empty
 * values become search specifications set on the live Siebel component, unless the checker was
 * built with setSearchExpr false. Flags and a map of attribute values record what was found, and
 * the caller reads them through the getters after doMatchFieldOperation returns.
 */
package com.tibco.bw.palette.siebel.runtime.operation;

import com.siebel.data.SiebelBusComp;
import com.siebel.data.SiebelException;
import com.tibco.bw.palette.siebel.runtime.fault.SiebelJDBException;
import com.tibco.bw.palette.siebel.runtime.resource.SiebelResourceMsg;
import com.tibco.bw.palette.siebel.sblcom.SblAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblBusComp;
import com.tibco.bw.palette.siebel.sblcom.SblBusCompAttribute;
import com.tibco.bw.palette.siebel.sblcom.utils.FilterSearchSpecification;
import com.tibco.bw.palette.siebel.sblcom.utils.NCNameUtils;
import com.tibco.bw.runtime.ActivityLogger;

import java.util.HashMap;
import java.util.Map;

import org.genxdm.Model;

/** 
 *         Check the match field of business component and prepare the search spec of businessComponent
 */
public class BusCompMatchFieldChecker <N>{
	Model<N> iModel;
    ActivityLogger logger;
    SblBusComp busComp;
    BusCompContext<N> context = null;
    boolean hasMatchField = false;
    /**
     * Set when any match field names another business component, even if that component's field
     * turns out empty.
     */
    boolean hasParentChildMatchField = false;
    boolean hasValueOfParentChildMatchField = false;
    boolean hasChildLiteralField = false;
    boolean hasValueOfChildLiteralField = false;
    boolean setSearchExpr = true;
    /**
     * Holds the value taken for each parent-field or literal match attribute, null or empty values
     * included; input-driven values are not stored here.
     */
    Map<SblBusCompAttribute, String> parentChildAttrValueMap = new HashMap<SblBusCompAttribute, String>(5);
    
    /**
     * Takes model, logger, component definition and context from the operator; the cast requires
     * the operator's context to be a BusCompContext.
     */
    BusCompMatchFieldChecker(BusCompOperator<N> oper, boolean setSearchExpr) {
    	this.iModel = oper.iModel;
    	this.logger = oper.logger;
    	this.busComp = oper.businessComponent;
    	this.context = (BusCompContext<N>) oper.context;
    	this.setSearchExpr = setSearchExpr;
    }

    /**
     * Returns this so the caller can chain straight into the getters. State accumulates: calling
     * it twice on the same checker keeps earlier flags and map entries.
     */
    BusCompMatchFieldChecker<N> doMatchFieldOperation(N iBcNode, SiebelBusComp sblBusComp) throws SiebelJDBException, SiebelException {

        SiebelBusComp parSblBusComp = null;
        
        for (SblAttribute attr : this.busComp.getAttributes()) {
            if (!(attr instanceof SblBusCompAttribute))
                continue;
            SblBusCompAttribute bcAttr = (SblBusCompAttribute) attr;
            /** Ignore hidden / inactive / calculated fields. **/
            if (bcAttr.isHidden() || bcAttr.isInactive() || bcAttr.isCalculated())
                continue;

            /** Check the match field. Has it been set in the process? **/
            if (bcAttr.getMatchField() == null || bcAttr.getMatchField().length() <= 0){
                continue;
            }

            /** Match Field was set. We have a matching field. **/
            String filterField = null;
            String filterValue = null;
            String strSearchExpr = null;

            // A dotted match field has the form Component.Field and only the first two pieces of
            // the split are used, so "Account.Name" gives component Account and field Name.
            if (bcAttr.getMatchField().indexOf(".") != -1) {
                String[] pair = bcAttr.getMatchField().split("\\.");
                String bcName = pair[0];
                filterField = pair[1];
                
                // When the named component is the one being processed, the value comes from the
                // input node's item element, looked up by the XML-escaped field name; a missing
                // element leaves the value null and no filter is added.
                if (bcName.equals(this.busComp.getName())) {
                    /** Get the field from the Input Node **/
                    N itemNode = iModel.getFirstChildElementByName(iBcNode, null, "item");
                    N filterNode = iModel.getFirstChildElementByName(itemNode, null,
                                    NCNameUtils.escapeXMLName(filterField));
                    if (filterNode != null)
                        filterValue = this.iModel.getStringValue(filterNode);
                } else {
                    // Another component is resolved inside the same business object through the
                    // context cache, and the field is read from whatever record it currently
                    // holds.
                    parSblBusComp = context.getSiebelBusComp(this.busComp.getBusObjName(), bcName);

                    if(this.logger.isTraceEnabled()){logger.trace(SiebelResourceMsg.TRACE_OBTAIN_PARENT_BUSCOMP,
                                "setBusCompSearchExpr",parSblBusComp.name());}
                    hasParentChildMatchField = true;
                    // Put the parent bus comp value to map.
                    filterValue =  parSblBusComp.getFieldValue(filterField);
                    parentChildAttrValueMap.put(bcAttr, filterValue);

                    if (filterValue != null && filterValue.length() > 0)
                        hasValueOfParentChildMatchField = true;

                    if(this.logger.isTraceEnabled()){logger.trace(SiebelResourceMsg.TRACE_GET_PARENT_BUSCOMP_FIELD_NAME,
                                "setBusCompSearchExpr", filterField, filterValue);}
                }
            } else if (bcAttr.getMatchField().contains("Literal")) {
                hasChildLiteralField = true;
                filterValue = bcAttr.getLiteralMatch();
                parentChildAttrValueMap.put(bcAttr, filterValue);

                if (filterValue != null && filterValue.length() > 0)
                    hasValueOfChildLiteralField = true;

                if(this.logger.isTraceEnabled()){logger.trace(SiebelResourceMsg.TRACE_GET_PARENT_BUSCOMP_FIELD_NAME,
                        "setBusCompSearchExpr", filterField, filterValue);}
            } else {
                // Default case: the value is read from the input item element named after the
                // attribute itself.
                N itemNode  = this.iModel.getFirstChildElementByName(iBcNode, null, "item");
                N attrNode = this.iModel.getFirstChildElementByName(itemNode, null,
                        NCNameUtils.escapeXMLName(attr.getName()));
                if (attrNode != null)
                    filterValue = this.iModel.getStringValue(attrNode);
            }

            // Empty or missing values add no search spec and leave hasMatchField unchanged.
            if (filterValue != null && filterValue.length() > 0) {
                strSearchExpr = FilterSearchSpecification.addFilter(bcAttr.getName(), filterValue);
                if (this.setSearchExpr) {
                    sblBusComp.setSearchSpec(bcAttr.getName(), strSearchExpr);
                    if(this.logger.isTraceEnabled()){logger.trace(SiebelResourceMsg.TRACE_SET_SEARCH_SPEC_FOR_BUSCOMP,
                                sblBusComp.name(), bcAttr.getName(), filterValue);}
                }
                this.hasMatchField = true;
            }
        }
        
        return this;
    }

	public boolean isHasMatchField() {
		return hasMatchField;
	}

	public boolean isHasParentChildMatchField() {
		return hasParentChildMatchField;
	}

	public boolean isHasValueOfParentChildMatchField() {
		return hasValueOfParentChildMatchField;
	}

	public Map<SblBusCompAttribute, String> getParentChildAttrValueMap() {
		return parentChildAttrValueMap;
	}
    
	public boolean isHasChildLiteralField() {
		return hasChildLiteralField;
	}

	public boolean isHasValueOfChildLiteralField() {
		return hasValueOfChildLiteralField;
	}
    
    /**
     * Turns a search value into a quoted search expression. A value wrapped as _EVAL(...), prefix
     * matched case-insensitively, is unwrapped and used as is, so "_eval(abc)" gives "abc".
     * Otherwise each single quote is doubled and the result is enclosed in single quotes: O'Brien
     * becomes 'O''Brien'. An empty value returns "is NULL".
     */
    protected String addFilter(String sAttr, String sValue) {
        char[] chCharSpecs = { '\'', '\"' };
        String[] strSpecChars = { "'", "\"" };
        String strQuote = "'";

        /**
         * If user enters some search value which is intended not to contain any
         * wild characters, then value should be enclosed between single quotes
         */

        String strSearchExpr = new String(sValue);
        int ilLenExpr = strSearchExpr.length();
        String sEval[] = { "_EVAL(" };
        int ilLenEval = sEval[0].length();
        char chEndEval[] = { ')' };

        String sTemp = new String();

        if (ilLenExpr >= ilLenEval) {
            sTemp = strSearchExpr.substring(0, sEval[0].length());
        }

        // The last character is only checked after the six-character prefix matched, so values
        // shorter than the prefix never reach charAt.
        if (sTemp.equalsIgnoreCase(sEval[0])
                && strSearchExpr.charAt(ilLenExpr - 1) == chEndEval[0]) {
            strSearchExpr = strSearchExpr.substring(ilLenEval, ilLenExpr - 1);
        } else {
            int nToCheck = 1;
            int iQuotePos = -1;
            StringBuffer tempSearchExpr = new StringBuffer(strSearchExpr);
            for (int i = 0; i < nToCheck; i++) {
                iQuotePos = tempSearchExpr.toString().indexOf(chCharSpecs[i]);
                // The next search starts two past the match, skipping the quote just inserted, so
                // each original quote is doubled exactly once.
                while (iQuotePos != -1) {
                    tempSearchExpr.insert(iQuotePos, strSpecChars[i]);
                    iQuotePos = tempSearchExpr.toString().indexOf(
                            chCharSpecs[i], iQuotePos + 2);
                }
                tempSearchExpr.insert(0, strQuote);
                tempSearchExpr.insert(tempSearchExpr.length(), strQuote);
            }

            strSearchExpr = tempSearchExpr.toString();
        }

        // An empty input still ran through the quoting branch, but its result is replaced here
        // with "is NULL".
        if (sValue == null || sValue.length() == 0)
            sValue = "is NULL";
        else
            sValue = strSearchExpr;

        return sValue;
    }
}
