/*
 * Converts between XML trees and Siebel property sets for one integration component and, by
 * recursion, for all of its child components. renderInput2PropertySet walks the input tree from a
 * "ListOf…" element through the component element to its item and copies attribute values into
 * properties. parsePropertySet2Output does the reverse, building "ListOf…", component, item and
 * attribute elements under the output tree. Both methods create one child operator per nested
 * component through operFactory and pass it the item node it must read or write under. The data
 * bean is needed to create property sets and is cleared by destroy, so rendering input must not
 * follow destroy.
 */
package com.tibco.bw.palette.siebel.runtime.operation;

import com.siebel.data.SiebelDataBean;
import com.siebel.data.SiebelPropertySet;
import com.tibco.bw.palette.siebel.runtime.fault.SiebelPluginException;
import com.tibco.bw.palette.siebel.runtime.resource.SiebelResourceMsg;
import com.tibco.bw.palette.siebel.sblcom.SblAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblBizBase;
import com.tibco.bw.palette.siebel.sblcom.SblIntComp;
import com.tibco.bw.palette.siebel.sblcom.SblIntCompAttribute;
import com.tibco.bw.palette.siebel.sblcom.utils.NCNameUtils;

public class IntCompOperator<N> extends BaseOperator<N> {

  /**
   * Source of every new property set made in renderInput2PropertySet; destroy sets it to null.
   */
  SiebelDataBean dataBean;

  /**
   * Metadata driving both directions: the component name, its attributes and its nested contents.
   */
  SblIntComp intComp;

  /**
   * Create IntComp Operator
   */
  public IntCompOperator(BaseOperator<N> oper, N iRoot, N oRoot, SblIntComp intComp, SiebelDataBean dataBean) {
    super(oper, iRoot, oRoot);
    this.intComp = intComp;
    this.dataBean = dataBean;
  }

  /**
   * Render Input XML Data to SiebelPropertySet
   */
  public SiebelPropertySet renderInput2PropertySet(N iItemNode) throws SiebelPluginException {
    // Starts at -1 and is raised once per attribute given a non-empty value, so -1 after the loop
    // means no property was set; e.g. values "", "A", "B" leave it at 1 and no error is thrown.
    int count = -1;
    if(this.iRoot == null) {
      return null;
    }

    String listofName = null;
    
    N iListNode = null;

    // A primary component's list is named after the integration object and sought under iRoot; any
    // other component's list uses its own name and is sought under the item node passed by the
    // parent, e.g. "Contact" gives "ListOfContact".
    if(intComp.isPrimary()) {
      // For Primary IntObj
      listofName = new StringBuilder("ListOf").append(intComp.getIntObjName()).toString();
      iListNode = iModel.getFirstChildElementByName(this.iRoot, null, NCNameUtils.escapeXMLName(listofName));
    } else {
      // For other IntComp
      listofName = new StringBuilder("ListOf").append(intComp.getName()).toString();
      iListNode = iModel.getFirstChildElementByName(iItemNode, null, NCNameUtils.escapeXMLName(listofName));
    }

    // Returning null lets the parent skip a child whose list is absent from the input.
    if(iListNode == null) {
      return null;
    }

    // Only the first component element and its first item are read, so further items in the input
    // are not rendered.
    N iCompNode = iModel.getFirstChildElementByName(iListNode, null, NCNameUtils.escapeXMLName(intComp.getName()));

    N iItemCompNode = iModel.getFirstChildElementByName(iCompNode, null, NCNameUtils.escapeXMLName("item"));

    // The result is a list set holding a single component set, which carries the attribute
    // properties and any nested child lists.
    SiebelPropertySet listPropSet = dataBean.newPropertySet();
    listPropSet.setType(listofName);

    SiebelPropertySet propSet = dataBean.newPropertySet();
    propSet.setType(intComp.getName());
    listPropSet.addChild(propSet);


    for(SblAttribute attr : intComp.getAttributes()) {
      if(attr instanceof SblIntCompAttribute) {
        SblIntCompAttribute icAttr = (SblIntCompAttribute)attr;

        // Element names are escaped before lookup, while property names keep the raw attribute
        // names.
        N pNode = iModel.getFirstChildElementByName(iItemCompNode, null, NCNameUtils.escapeXMLName(icAttr.getName()));

        if(pNode == null) {
          if(logger.isTraceEnabled())
            logger.trace(new StringBuilder("Inputdata for IntComp=").append(intComp.getName()).append(",Attr=").append(icAttr.getName()).append(" is Null!").toString());

          continue;
        }

        String pValue = iModel.getStringValue(pNode);
        if(pValue == null || pValue.isEmpty())
          continue;

        count += 1;
        propSet.setProperty(icAttr.getName(), pValue);		
      }
    }

    // The error is picked by a case-insensitive match on the activity type id, and any other id
    // gets the IWF message. This check runs before children are rendered, so a component with data
    // only in its children still fails.
    if(count == -1) {


      if(context.getActivityCtx().getActivityTypeId().equalsIgnoreCase("bw.siebel.ManipulateIO")){
        logger.error(SiebelResourceMsg.ERROR_EMPTY_SEARCH_CRITERIA_FOUND_INT_OBJECT);
        throw new SiebelPluginException(context.getActivityCtx(), String.valueOf(SiebelResourceMsg.ERROR_EMPTY_SEARCH_CRITERIA_FOUND_INT_OBJECT.getErrorCode()), SiebelResourceMsg.ERROR_EMPTY_SEARCH_CRITERIA_FOUND_INT_OBJECT.format());
      } 

      else if(context.getActivityCtx().getActivityTypeId().equalsIgnoreCase("bw.siebel.InvokeBusinessService")){
        logger.error(SiebelResourceMsg.ERROR_EMPTY_SEARCH_CRITERIA_FOUND_BS_SERVICE);
        throw new SiebelPluginException(context.getActivityCtx(), String.valueOf(SiebelResourceMsg.ERROR_EMPTY_SEARCH_CRITERIA_FOUND_BS_SERVICE.getErrorCode()), SiebelResourceMsg.ERROR_EMPTY_SEARCH_CRITERIA_FOUND_BS_SERVICE.format());

      } else {
        logger.error(SiebelResourceMsg.ERROR_EMPTY_SEARCH_CRITERIA_FOUND_IWF);
        throw new SiebelPluginException(context.getActivityCtx(), String.valueOf(SiebelResourceMsg.ERROR_EMPTY_SEARCH_CRITERIA_FOUND_IWF.getErrorCode()), SiebelResourceMsg.ERROR_EMPTY_SEARCH_CRITERIA_FOUND_IWF.format());
      }
    }

    // Each child operator receives this component element as input root and no output root, then
    // reads its own list under this item.
    for(SblBizBase bizObj : intComp.getContents()) {
      if(bizObj instanceof SblIntComp) {
        IntCompOperator<N> intOper = operFactory.createIntComp(this, (SblIntComp)bizObj, iCompNode, null, dataBean);

        SiebelPropertySet childPropSet = intOper.renderInput2PropertySet(iItemCompNode);

        if(childPropSet == null) {
          continue;
        }

        propSet.addChild(childPropSet);
      }
    }
    return listPropSet;
  }

  /**
   * Construct XML Output data from SiebelPropertySet
   */
  public void parsePropertySet2Output(SiebelPropertySet propSet, N oItemNode) {

    String compListName = null;

    if(intComp.isPrimary()) {
      // For Primary IntObj
      compListName = new StringBuilder("ListOf").append(intComp.getIntObjName()).toString();
    } else {
      // For other IntComp
      compListName = new StringBuilder("ListOf").append(intComp.getName()).toString();
    }

    // A null set, such as a child list the parent did not find, appends nothing to the output.
    if(propSet == null) {
      return;
    }

    SiebelPropertySet listPropSet = propSet;
    N oCompListNode  = factory.createElement("", NCNameUtils.escapeXMLName(compListName), "");

    if(intComp.isPrimary()) {
      // append ListOf* to Root in case of Primary
      oModel.appendChild(this.oRoot, oCompListNode);
    } else {
      // append ListOf* to ItemNode in case of others
      oModel.appendChild(oItemNode, oCompListNode);
    }

    // One component element is made per call, and each property-set child whose type matches
    // becomes an item beneath it.
    N oCompNode = factory.createElement("", NCNameUtils.escapeXMLName(intComp.getName()), "");

    oModel.appendChild(oCompListNode, oCompNode);

    for(int i = 0; i < listPropSet.getChildCount(); i += 1) {
      SiebelPropertySet compPropSet = listPropSet.getChild(i);

      // Children of other types are ignored, so only sets typed with the component name yield
      // items.
      if(!intComp.getName().equals(compPropSet.getType())) {
        continue;
      }

      SiebelPropertySet currentCompPropSet = compPropSet;

      N oItemCompNode = factory.createElement("", NCNameUtils.escapeXMLName("item"), "");
      oModel.appendChild(oCompNode, oItemCompNode);

      // Process Attributes on item Node
      for(SblAttribute attr : intComp.getAttributes()) {
        if(attr instanceof SblIntCompAttribute) {
          SblIntCompAttribute icAttr = (SblIntCompAttribute)attr;

          // Get Property From Siebel PropertySet form Output
          String propValue = compPropSet.getProperty(icAttr.getName());

          // An element is written for every attribute even when the property is absent, so each
          // item lists the full attribute set.
          N oAttrNode = factory.createElement("", NCNameUtils.escapeXMLName(icAttr.getName()), "");

          oModel.appendChild(oItemCompNode, oAttrNode);
          oModel.appendChild(oAttrNode, factory.createText(propValue));
        }	
      }

      // Process Child level on SiebelBizBase
      for(SblBizBase bizObj : intComp.getContents()) {
        if(bizObj instanceof SblIntComp) {
          SblIntComp childIntComp = (SblIntComp)bizObj;
          SiebelPropertySet childListPropSet = null;
          // The scan does not stop at a match, so with several "ListOf" children of that name the
          // last wins; with none, null is passed and the child writes nothing.
          for(int j = 0; currentCompPropSet != null && j < currentCompPropSet.getChildCount(); j += 1) {
            SiebelPropertySet childCompPropSet = currentCompPropSet.getChild(j);

            if(!("ListOf" + childIntComp.getName()).equals(childCompPropSet.getType())) {
              continue;
            }

            childListPropSet = childCompPropSet;
          }

          // A fresh child operator is made for each item and destroyed after use, which clears
          // only its data bean reference.
          IntCompOperator<N> intOper = operFactory.createIntComp(this, childIntComp , null, oCompNode, dataBean);

          intOper.parsePropertySet2Output(childListPropSet, oItemCompNode);

          // frees mem resources.
          intOper.destroy();
        }
      }

    }

    
  }
  
  /**
   * destroy the resources of DataBean reference. 
   */
  public void destroy() {
    //free up the databean reference.
    dataBean = null;

  }

}
