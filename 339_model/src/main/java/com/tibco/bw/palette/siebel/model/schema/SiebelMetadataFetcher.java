/*
 * Reads Siebel repository metadata and turns it into model objects built by SblcomFactory. Covered
 * kinds are business objects, components and their fields, integration objects, components and
 * fields, multi value links, business services with methods and arguments, and workflows. Each
 * query method opens a repository business object and component, activates the fields it reads,
 * sets a search spec, runs the query, walks the records, and releases both handles in a finally
 * block through release. All methods take their data bean from holder except
 * getBusinessComponentField, which uses siebelDataBean. Some lookups nest: field, key-field,
 * method and argument queries run inside or after an outer query.
 */
package com.tibco.bw.palette.siebel.model.schema;

import com.siebel.data.SiebelBusComp;
import com.siebel.data.SiebelBusObject;
import com.siebel.data.SiebelDataBean;
import com.siebel.data.SiebelException;
import com.tibco.bw.palette.siebel.model.jdb.JDBHolder;
import com.tibco.bw.palette.siebel.sblcom.SblBsMethodParameter;
import com.tibco.bw.palette.siebel.sblcom.SblBusComp;
import com.tibco.bw.palette.siebel.sblcom.SblBusCompAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblBusObj;
import com.tibco.bw.palette.siebel.sblcom.SblBusService;
import com.tibco.bw.palette.siebel.sblcom.SblBusServiceMethod;
import com.tibco.bw.palette.siebel.sblcom.SblCardinality;
import com.tibco.bw.palette.siebel.sblcom.SblDirection;
import com.tibco.bw.palette.siebel.sblcom.SblIntComp;
import com.tibco.bw.palette.siebel.sblcom.SblIntCompAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblIntCompCardinality;
import com.tibco.bw.palette.siebel.sblcom.SblIntObj;
import com.tibco.bw.palette.siebel.sblcom.SblMvl;
import com.tibco.bw.palette.siebel.sblcom.SblParameterDataType;
import com.tibco.bw.palette.siebel.sblcom.SblPickListMap;
import com.tibco.bw.palette.siebel.sblcom.SblWorkflow;
import com.tibco.bw.palette.siebel.sblcom.SblcomFactory;

import java.util.ArrayList;
import java.util.List;

public class SiebelMetadataFetcher {
    /**
     * Source of the data bean for establishConnection and every list method; stays null when the
     * data-bean constructor is used.
     */
    private JDBHolder holder; // for getXXXList
	
    /**
     * Used only by getBusinessComponentField; stays null when the holder constructor is used.
     */
    private SiebelDataBean siebelDataBean; // for single data

    /**
     * Leaves siebelDataBean null, so only the holder-based methods have a data bean to work with.
     */
    public SiebelMetadataFetcher(JDBHolder holder) {
	this.holder = holder;
    }

    /**
     * Leaves holder null, so establishConnection and the holder-based queries have no holder to
     * call.
     */
    public SiebelMetadataFetcher(SiebelDataBean siebelDataBean) {
	this.siebelDataBean = siebelDataBean;
    }

    /**
     * Connects only when the holder reports it is not alive, so calling this on a live connection
     * does nothing.
     */
    public void establishConnection() throws SiebelException {
	if (!holder.isAlive()) {
	    holder.connect();
	}

    }

    /**
     * Returns one SblBusObj per matching repository business object, filled with id, name and
     * primary business component. The list is empty when the search spec is rejected or no record
     * matches. Project Name is activated but not copied.
     */
    public List<SblBusObj> getBusinessObjectList(String keyName, String keySpec) throws SiebelException {
	List<SblBusObj> boList = new ArrayList();

	boolean ret = false;
	SiebelBusObject siebelBO = null;
	SiebelBusComp siebelBC = null;
	try {
	    siebelBO = holder.get().getBusObject("Repository Business Object");

	    siebelBC = siebelBO.getBusComp("Repository Business Object");
	   
	    // Activation comes before executeQuery so the values read by getFieldValue in the loop are
	    // part of the query.
	    siebelBC.activateField("Name");
	    siebelBC.activateField("Id");
	    siebelBC.activateField("Project Name");
	    siebelBC.activateField("Primary Business Component");

	    // When setSearchSpec returns false, the query is skipped entirely and the empty list is
	    // returned.
	    ret = siebelBC.setSearchSpec(keyName, keySpec);
	    if (ret) {
		// The result of executeQuery is stored but not tested; firstRecord alone decides whether
		// any row is read.
		ret = siebelBC.executeQuery(false /* ForwardOnly */);
		boolean hasNext = siebelBC.firstRecord();
		while (hasNext) {

		    SblBusObj bo = SblcomFactory.eINSTANCE.createSblBusObj();
		    bo.setId(siebelBC.getFieldValue("Id"));
		    bo.setName(siebelBC.getFieldValue("Name"));
		    bo.setPrimaryBusComp(siebelBC.getFieldValue("Primary Business Component"));
		    boList.add(bo);

		    // A SiebelException while advancing ends the loop and keeps the rows gathered so far
		    // instead of failing the call.
		    try {
			hasNext = siebelBC.nextRecord();
		    } catch (SiebelException e) {

			hasNext = false;
		    }
		}
	    }

	} catch (SiebelException e) {
	    // The exception is passed on unchanged; the finally block still releases the component and
	    // object first.
	    throw e;
	} finally {
	    // Runs on success and failure alike, releasing the component before its business object.
	    release(siebelBC, siebelBO);
	}

	return boList;
    }

    /**
     * Returns one SblBusComp per matching repository component, with id, name, and the owning
     * object name taken from Parent Name. BusComp and Project Name are activated but not copied.
     * The list is empty when the spec is rejected or nothing matches.
     */
    public List<SblBusComp> getBusinessComponentList(String keyName, String keySpec) throws SiebelException {
	boolean ret = false;
	List<SblBusComp> bcList = new ArrayList();
	SiebelBusObject siebelBO = null;
	SiebelBusComp siebelBC = null;
	try {
	    siebelBO = holder.get().getBusObject("Repository Business Object");

	    siebelBC = siebelBO.getBusComp("Repository Business Object Component");
	   

	    siebelBC.activateField("Id");
	    siebelBC.activateField("Name");
	    siebelBC.activateField("Project Name");
	    siebelBC.activateField("BusComp");
	    siebelBC.activateField("Parent Name");

	    ret = siebelBC.setSearchSpec(keyName, keySpec);

	    if (ret) {
		ret = siebelBC.executeQuery(false /* ForwardOnly */);
		boolean hasNext = siebelBC.firstRecord();
		while (hasNext) {

		    SblBusComp bc = SblcomFactory.eINSTANCE.createSblBusComp();
		    bc.setId(siebelBC.getFieldValue("Id"));
		    bc.setName(siebelBC.getFieldValue("Name"));
		    bc.setBusObjName(siebelBC.getFieldValue("Parent Name"));
		    bcList.add(bc);

		    try {

			hasNext = siebelBC.nextRecord();
		    } catch (SiebelException e) {

			hasNext = false;
		    }
		}
	    }

	    // Returning inside try still lets the finally block release both handles before the caller
	    // gets the list.
	    return bcList;
	} catch (SiebelException e) {
	    throw e;
	} finally {
	    release(siebelBC, siebelBO);
	}

    }

    /**
     * Builds one SblBusCompAttribute per matching repository field, copying flags, length, type
     * and multi-value data. For each field with a non-empty pick list, it runs a second query
     * through getRepositoryPickListMap while this component is still open.
     */
    public List<SblBusCompAttribute> getBusinessComponentFieldsList(String keyName, String keySpec) throws SiebelException {
	boolean ret = false;
	List<SblBusCompAttribute> busCompFieldsList = new ArrayList();
	SiebelBusObject siebelBO = null;
	SiebelBusComp siebelBC = null;
	try {
	    siebelBO = holder.get().getBusObject("Repository Details");

	    siebelBC = siebelBO.getBusComp("Repository Field");
	   
	    siebelBC.activateField("Name");
	    siebelBC.activateField("Id");
	    siebelBC.activateField("Calculated");
	    siebelBC.activateField("Column");
	    siebelBC.activateField("Parent Name");
	    siebelBC.activateField("Parent Id");
	    siebelBC.activateField("Project Name");
	    siebelBC.activateField("Repository Id");
	    siebelBC.activateField("Repository Name");
	    siebelBC.activateField("Dest Field");
	    siebelBC.activateField("Force Active");
	    siebelBC.activateField("Hidden");
	    siebelBC.activateField("Inactive");
	    siebelBC.activateField("Join");
	    siebelBC.activateField("Link Specification");
	    siebelBC.activateField("Multi Value Link");
	    siebelBC.activateField("Multi Valued");
	    siebelBC.activateField("PickList");
	    siebelBC.activateField("Post Default Value");
	    siebelBC.activateField("Pre Default Value");
	    siebelBC.activateField("Read Only");
	    siebelBC.activateField("Required");
	    siebelBC.activateField("Text Length");
	    siebelBC.activateField("Type");

	    ret = siebelBC.setSearchSpec(keyName, keySpec);
	   
	    if (ret) {

		ret = siebelBC.executeQuery(false /* ForwardOnly */);
		boolean hasNext = siebelBC.firstRecord();
	
		while (hasNext) {
		    SblBusCompAttribute bcAttr = SblcomFactory.eINSTANCE.createSblBusCompAttribute();
		    // The same repository name becomes the attribute's name, display text and Siebel
		    // field.
		    String repoFieldName = siebelBC.getFieldValue("Name");
		    bcAttr.setName(repoFieldName);
		    bcAttr.setDisplay(repoFieldName);
		    bcAttr.setSiebelField(repoFieldName); 
		    
		    String id = siebelBC.getFieldValue("Id");
		    bcAttr.setId(id);
		    
		    siebelBC.getFieldValue("Parent Id");
		    String pickList = siebelBC.getFieldValue("PickList");
		    bcAttr.setPicklist(pickList);
		    
		    // Each flag below is true only for "Y" in any case; "N", an empty string or any other
		    // value gives false.
		    bcAttr.setReadonly("Y".equalsIgnoreCase(siebelBC.getFieldValue("Read Only")));
		    
		    bcAttr.setRequired("Y".equalsIgnoreCase(siebelBC.getFieldValue("Required")));
		    
		    bcAttr.setHidden("Y".equalsIgnoreCase(siebelBC.getFieldValue("Hidden")));
		    bcAttr.setInactive("Y".equalsIgnoreCase(siebelBC.getFieldValue("Inactive")));
		    
		    bcAttr.setCalculated("Y".equalsIgnoreCase(siebelBC.getFieldValue("Calculated")));
		    
		    // The length falls back to Integer.MAX_VALUE when the text is not an integer. For
		    // example, "" or null gives MAX_VALUE, while "100" gives 100.
		    int txtLength = Integer.MAX_VALUE;
		    try {
			txtLength = Integer.parseInt(siebelBC.getFieldValue("Text Length"));

		    } catch (NumberFormatException e) {
			// keep the default length
		    }
		    
		    bcAttr.setMaxLength(txtLength);
		    
		    String typeName = siebelBC.getFieldValue("Type");
		    // The repository type name is turned into a model data type through SblDataTypeMapper.
		    bcAttr.setType(SblDataTypeMapper.INSTANCE.getSblDataTypeViaName(typeName));
		    
		    bcAttr.setMultiValued("Y".equalsIgnoreCase(siebelBC.getFieldValue("Multi Valued")));
		    
		    bcAttr.setMultiValueLink(siebelBC.getFieldValue("Multi Value Link"));

		    // The pick map lookup runs only for a non-null, non-empty pick list name.
		    if ((pickList != null) && (pickList.length() > 0)) {
			// Single quotes are doubled so the name can sit inside a quoted literal in the search
			// spec; for example Bob's List becomes Bob''s List.
			if (pickList.contains("'")) {
			    pickList = pickList.replace("'", "''");
			}
			String key = "Parent Id";

			// With id 1-A, pick list PL and field name Status, the spec is " [Parent Id] LIKE
			// '1-A' AND [Parent PickList] LIKE 'PL' AND [Name] LIKE 'Status'". The field name has
			// its quotes doubled; the id is inserted as is.
			String keySearch = new StringBuilder(" [Parent Id] LIKE '").append(id).append("' AND ")
				.append("[Parent PickList] LIKE '").append(pickList).append("' AND ").append("[Name] LIKE '")
				.append(repoFieldName.replace("'", "''")).append("'").toString();

			// This opens and releases its own business object and component, separate from the
			// outer query's handles.
			SblPickListMap map = getRepositoryPickListMap(key, keySearch);
			// With no matching pick map the result is null, and the attribute keeps no pick map or
			// pick list field.
			if (map != null) {
			    bcAttr.setPickmap(map);
			    bcAttr.setPicklistfield(map.getPicklistfield());
			}
		    }

		    busCompFieldsList.add(bcAttr);

		    try {
			hasNext = siebelBC.nextRecord();
		    } catch (SiebelException e) {
			
			hasNext = false;
		    }
		}
	    }
	    return busCompFieldsList;
	} catch (SiebelException e) {
	    throw e;
	} finally {
	    release(siebelBC, siebelBO);
	}

    }

    /**
     * Returns one SblIntObj per matching repository integration object, with name and XML tag.
     * Base Object Type is activated but not copied. The list is empty when the spec is rejected or
     * nothing matches.
     */
    public List<SblIntObj> getIntegrationObjectList(String keyName, String keySpec) throws SiebelException {
	List<SblIntObj> intObjectsList = new ArrayList();
	boolean ret = false;
	SiebelBusObject siebelBO = null;
	SiebelBusComp siebelBC = null;
	try {
	    siebelBO = holder.get().getBusObject("Repository Details");

	    siebelBC = siebelBO.getBusComp("Repository Integration Object");
	   
	    siebelBC.activateField("Name");
	    siebelBC.activateField("XML Tag");
	    siebelBC.activateField("Base Object Type");

	    ret = siebelBC.setSearchSpec(keyName, keySpec);
	   
	    if (ret) {

		ret = siebelBC.executeQuery(false /* ForwardOnly */);
		boolean hasNext = siebelBC.firstRecord();
	
		while (hasNext) {
		    SblIntObj intObj = SblcomFactory.eINSTANCE.createSblIntObj();
		    intObj.setName(siebelBC.getFieldValue("Name"));
		    intObj.setIntObjXMLTag(siebelBC.getFieldValue("XML Tag"));
		    intObjectsList.add(intObj);

		    try {
			hasNext = siebelBC.nextRecord();
		    } catch (SiebelException e) {
			
			hasNext = false;
		    }
		}
	    }

	    return intObjectsList;
	} catch (SiebelException e) {
	    throw e;
	} finally {
	    release(siebelBC, siebelBO);
	}

    }

    /**
     * Returns one SblIntComp per matching repository integration component, with name, XML tag,
     * parent object name, cardinality and XML sequence. XML Container Element is activated but not
     * copied.
     */
    public List<SblIntComp> getIntegrationComponentList(String keyName, String keySpec) throws SiebelException {
	List<SblIntComp> intComponentsList = new ArrayList();
	boolean ret = false;

	SiebelBusObject siebelBO = null;
	SiebelBusComp siebelBC = null;
	try {
	    siebelBO = holder.get().getBusObject("Repository Details");

	    siebelBC = siebelBO.getBusComp("Repository Integration Component");
	   
	    siebelBC.activateField("Name");
	    siebelBC.activateField("XML Tag");
	    siebelBC.activateField("Parent Name");
	    siebelBC.activateField("XML Container Element");
	    siebelBC.activateField("Cardinality");
	    siebelBC.activateField("XML Sequence");

	    ret = siebelBC.setSearchSpec(keyName, keySpec);
	    
	    if (ret) {

		ret = siebelBC.executeQuery(false /* ForwardOnly */);
		boolean hasNext = siebelBC.firstRecord();
		
		while (hasNext) {

		    SblIntComp intComp = SblcomFactory.eINSTANCE.createSblIntComp();
		    intComp.setName(siebelBC.getFieldValue("Name"));
		    intComp.setIntCompXMLTag(siebelBC.getFieldValue("XML Tag"));
		    intComp.setIntObjName(siebelBC.getFieldValue("Parent Name"));
		    
		    // The cardinality text is converted through SblIntCompCardinality.get.
		    intComp.setCardinality(SblIntCompCardinality.get(siebelBC.getFieldValue("Cardinality")));
		   
		    // The sequence stays 0 when XML Sequence is not an integer; for example "" gives 0,
		    // while "3" gives 3.
		    int seq = 0;
		    try {
			seq = Integer.parseInt(siebelBC.getFieldValue("XML Sequence"));
		    } catch (NumberFormatException e) {
			// keep the default sequence
		    }

		    intComp.setSequence(seq);
		    intComponentsList.add(intComp);
		    try {
			hasNext = siebelBC.nextRecord();
		    } catch (SiebelException e) {
			
			hasNext = false;
		    }

		}
	    }

	    return intComponentsList;
	} catch (SiebelException e) {
	    throw e;
	} finally {
	    release(siebelBC, siebelBO);
	}

    }

    /**
     * Returns one SblIntCompAttribute per matching integration component field, with name, XML
     * tag, required and inactive flags. For each row it runs a key-field query through
     * getIntegrationComponentKeyFields to find a user key.
     */
    public List<SblIntCompAttribute> getIntegrationComponentFields(String keyName, String keySpec) throws SiebelException {
	boolean ret = false;
	List<SblIntCompAttribute> intCompFieldsList = new ArrayList();
	SiebelBusObject siebelBO = null;
	SiebelBusComp siebelBC = null;
	try {
	    siebelBO = holder.get().getBusObject("Repository Details");

	    siebelBC = siebelBO.getBusComp("Repository Integration Component Field");
	    
	    siebelBC.activateField("XML Tag");
	    siebelBC.activateField("Required");
	    siebelBC.activateField("Parent Id");
	    siebelBC.activateField("Name");
	    siebelBC.activateField("Inactive");
	    siebelBC.activateField("GParent Id");
	    siebelBC.activateField("Id");

	    ret = siebelBC.setSearchSpec(keyName, keySpec);
	    
	    if (ret) {

		ret = siebelBC.executeQuery(false /* ForwardOnly */);
		boolean hasNext = siebelBC.firstRecord();
	
		while (hasNext) {

		    SblIntCompAttribute attr = SblcomFactory.eINSTANCE.createSblIntCompAttribute();
		    String name = siebelBC.getFieldValue("Name");
		    attr.setName(name);
		    attr.setXmlTag(siebelBC.getFieldValue("XML Tag"));
		    attr.setRequired("Y".equalsIgnoreCase(siebelBC.getFieldValue("Required")));
		    attr.setInactive("Y".equalsIgnoreCase(siebelBC.getFieldValue("Inactive")));
		    
		    // This record's GParent Id is used as the key field's GGParent Id, and its Parent Id
		    // as the key field's GParent Id.
		    String ggParentId = siebelBC.getFieldValue("GParent Id");
		    String gParentId = siebelBC.getFieldValue("Parent Id");
		    
		    // The spec begins with the quoted field name and is applied to Field Name. For name
		    // Account Id with ids 1-A and 1-B, it reads "'Account Id' AND [GGParent Id] LIKE '1-A'
		    // AND [GParent Id] LIKE '1-B'". Only the name has its quotes doubled.
		    String searchString = String.valueOf(new StringBuffer("'").append(name.replace("'", "''")).append("'").append(" AND ")
			    .append("[GGParent Id] LIKE '").append(ggParentId).append("' AND ")
			    .append("[GParent Id] LIKE '").append(gParentId).append("'"));
		   
		    
		    String userKey = getIntegrationComponentKeyFields("Field Name", searchString);
		    
		    // The user key is set only for a non-null, non-empty result; otherwise the attribute
		    // keeps its default.
		    if ((userKey != null) && (userKey.length() != 0)) {
			attr.setUserKey(userKey);
		    }

		    intCompFieldsList.add(attr);

		    try {
			hasNext = siebelBC.nextRecord();
		    } catch (SiebelException e) {
			
			hasNext = false;
		    }
		}
	    }
	    return intCompFieldsList;
	} catch (SiebelException e) {
	    throw e;
	} finally {
	    release(siebelBC, siebelBO);
	}

    }

    /**
     * Returns the Parent Name of the last matching key-field record, or null when the spec is
     * rejected or nothing matches.
     */
    public String getIntegrationComponentKeyFields(String keyName, String keySpec) throws SiebelException {
	boolean ret = false;
	String userKey = null;
	SiebelBusObject siebelBO = null;
	SiebelBusComp siebelBC = null;
	try {
	    siebelBO = holder.get().getBusObject("Repository Details");

	    siebelBC = siebelBO.getBusComp("Repository Integration Component Key Field");
	    
	    siebelBC.activateField("Parent Name");
	    siebelBC.activateField("Name");

	    ret = siebelBC.setSearchSpec(keyName, keySpec);
	    
	    if (ret) {
		ret = siebelBC.executeQuery(false /* ForwardOnly */);
		boolean hasNext = siebelBC.firstRecord();
		
		while (hasNext) {


		    // Each record overwrites userKey, so with several matches the last one read wins.
		    userKey = siebelBC.getFieldValue("Parent Name");
		    siebelBC.getFieldValue("Name");
		    

		    try {
			hasNext = siebelBC.nextRecord();
		    } catch (SiebelException e) {
			
			hasNext = false;
		    }
		}
	    }

	    return userKey;
	} catch (SiebelException e) {
	    throw e;
	} finally {
	    release(siebelBC, siebelBO);
	}
    }

    /**
     * Returns a pick map built from the last matching Repository Pick Map record, or null when
     * nothing matches. This query uses the Repository Business Component object, unlike the field
     * queries.
     */
    public SblPickListMap getRepositoryPickListMap(String keyName, String keySpec) throws SiebelException {
	boolean ret = false;
	SblPickListMap map = null;
	SiebelBusObject siebelBO = null;
	SiebelBusComp siebelBC = null;
	try {
	    siebelBO = holder.get().getBusObject("Repository Business Component");

	    siebelBC = siebelBO.getBusComp("Repository Pick Map");

	    siebelBC.activateField("Name");
	    siebelBC.activateField("Pick List Field");
	    siebelBC.activateField("Inactive");

	    ret = siebelBC.setSearchSpec(keyName, keySpec);

	    if (ret) {

		ret = siebelBC.executeQuery(false /* ForwardOnly */);
		boolean hasNext = siebelBC.firstRecord();
		
		while (hasNext) {

		    // A new map is built for every record, and earlier ones are dropped, so only the last
		    // record's name, inactive flag and pick list field survive.
		    map = SblcomFactory.eINSTANCE.createSblPickListMap();
		    map.setName(siebelBC.getFieldValue("Name"));
		    map.setInactive("Y".equalsIgnoreCase(siebelBC.getFieldValue("Inactive")));
		    map.setPicklistfield(siebelBC.getFieldValue("Pick List Field"));

		    try {
			hasNext = siebelBC.nextRecord();
		    } catch (SiebelException e) {
			
			hasNext = false;
		    }
		}
	    }

	    return map;
	} catch (SiebelException e) {
	    throw e;
	} finally {
	    release(siebelBC, siebelBO);
	}

    }

    /**
     * Returns one SblMvl per matching multi value link, with name, id and destination business
     * component. The No-flags, primary id, source and type fields are activated but not copied.
     */
    public List<SblMvl> getMultiValueLinkList(String keyName, String keySpec) throws SiebelException {
	List<SblMvl> mvlList = new ArrayList();
	boolean ret = false;
	SiebelBusObject siebelBO = null;
	SiebelBusComp siebelBC = null;
	try {
	    siebelBO = holder.get().getBusObject("Repository Details");

	    siebelBC = siebelBO.getBusComp("Repository Multi Value Link");
	   
	    siebelBC.activateField("Id");
	    siebelBC.activateField("Name");
	    siebelBC.activateField("Parent Name");
	    siebelBC.activateField("Destination Business Component");
	    siebelBC.activateField("No Associate");
	    siebelBC.activateField("No Copy");
	    siebelBC.activateField("No Delete");
	    siebelBC.activateField("No Insert");
	    siebelBC.activateField("No Update");
	    siebelBC.activateField("Primary Id Field");
	    siebelBC.activateField("Source Field");
	    siebelBC.activateField("Type Field");
	    siebelBC.activateField("Type Value");

	    ret = siebelBC.setSearchSpec(keyName, keySpec);
	   
	    if (ret) {

		ret = siebelBC.executeQuery(false /* ForwardOnly */);
		boolean hasNext = siebelBC.firstRecord();
		
		while (hasNext) {

		    SblMvl mvl = SblcomFactory.eINSTANCE.createSblMvl();
		    mvl.setName(siebelBC.getFieldValue("Name"));
		    mvl.setId(siebelBC.getFieldValue("Id"));
		    mvl.setDestinationBusCompName(siebelBC.getFieldValue("Destination Business Component"));
		    mvlList.add(mvl);
		    try {
			hasNext = siebelBC.nextRecord();
		    } catch (SiebelException e) {
			
			hasNext = false;
		    }

		}
	    }

	} catch (SiebelException e) {
	    throw e;
	} finally {
	    release(siebelBC, siebelBO);
	}

	// Reached after the finally block has released both handles; the list is empty when the spec
	// is rejected.
	return mvlList;
    }

    /**
     * Returns one SblBusService per matching repository business service, holding only its name.
     * There is no catch clause, so exceptions propagate after release, as the rethrowing methods
     * do.
     */
    public List<SblBusService> getBusinessServiceList(String keyName, String keySpec) throws SiebelException {
	List<SblBusService> busServiceList = new ArrayList();
	boolean ret = false;

	SiebelBusObject siebelBO = null;
	SiebelBusComp siebelBC = null;
	try {
	siebelBO = holder.get().getBusObject("Repository Business Service");

	siebelBC = siebelBO.getBusComp("Repository Business Service");
	
	siebelBC.activateField("Name");

	ret = siebelBC.setSearchSpec(keyName, keySpec);

	if (ret) {

	    ret = siebelBC.executeQuery(false /* ForwardOnly */);
	    boolean hasNext = siebelBC.firstRecord();
	   
	    while (hasNext) {

		SblBusService bs = SblcomFactory.eINSTANCE.createSblBusService();
		bs.setName(siebelBC.getFieldValue("Name"));
		busServiceList.add(bs);
		try {
		    hasNext = siebelBC.nextRecord();
		} catch (SiebelException e) {
		    
		    hasNext = false;
		}
	    }
	}

	return busServiceList;
	} finally {
	    release(siebelBC, siebelBO);
	}

    }

    /**
     * Returns one SblBusServiceMethod per matching repository method record, with id and name. The
     * caller supplies the parent filter through keyName and keySpec.
     */
    public List<SblBusServiceMethod> getBusinessServiceMethods(String businessServiceName, String keyName, String keySpec) throws SiebelException {
	List<SblBusServiceMethod> busServiceMethodsList = new ArrayList();
	boolean ret = false;
	
	SiebelBusObject siebelBO = null;
	SiebelBusComp siebelBC = null;
	try {
	siebelBO = holder.get().getBusObject("Repository Business Service");

	siebelBC = siebelBO.getBusComp("Repository Business Service Method");
	
	siebelBC.activateField("Id");
	siebelBC.activateField("Name");

	ret = siebelBC.setSearchSpec(keyName, keySpec);

	if (ret) {

	    ret = siebelBC.executeQuery(false /* ForwardOnly */);
	    boolean hasNext = siebelBC.firstRecord();

	    while (hasNext) {

		SblBusServiceMethod mtd = SblcomFactory.eINSTANCE.createSblBusServiceMethod();
		mtd.setId(siebelBC.getFieldValue("Id"));
		mtd.setName(siebelBC.getFieldValue("Name"));
		busServiceMethodsList.add(mtd);
		try {
		    hasNext = siebelBC.nextRecord();
		} catch (SiebelException e) {
		   
		    hasNext = false;
		}
	    }
	}

	return busServiceMethodsList;
	} finally {
	    release(siebelBC, siebelBO);
	}

    }

    /**
     * Returns one SblBsMethodParameter per matching method argument. It maps Type to the
     * direction, Data Type to the parameter type, Preferred Sequence to the sequence, and Optional
     * to the cardinality.
     */
    public List<SblBsMethodParameter> getBusinessServiceMethodArguments(String businessServiceName, String keyName, String keySpec) throws SiebelException {
	List<SblBsMethodParameter> bsArgsList = new ArrayList();
	boolean ret = false;
	
	SiebelBusObject siebelBO = null;
	SiebelBusComp siebelBC = null;
	try {
	siebelBO = holder.get().getBusObject("Repository Business Service");

	siebelBC = siebelBO.getBusComp("Repository Business Service Method Arg");

	siebelBC.activateField("Name");
	siebelBC.activateField("Type");
	siebelBC.activateField("Optional");
	siebelBC.activateField("Data Type");
	siebelBC.activateField("Integration Object");
	siebelBC.activateField("Preferred Sequence");

	ret = siebelBC.setSearchSpec(keyName, keySpec);

	if (ret) {

	    ret = siebelBC.executeQuery(false /* ForwardOnly */);
	    boolean hasNext = siebelBC.firstRecord();

	    while (hasNext) {

		SblBsMethodParameter p = SblcomFactory.eINSTANCE.createSblBsMethodParameter();
		p.setName(siebelBC.getFieldValue("Name"));
		p.setDirection(SblDirection.get(siebelBC.getFieldValue("Type")));
		p.setType(SblParameterDataType.get(siebelBC.getFieldValue("Data Type")));
		
		// An empty sequence gives 0; otherwise the text is parsed, so "2" gives 2. A non-numeric
		// value throws NumberFormatException out of the method after release runs.
		p.setSequence("".equals(siebelBC.getFieldValue("Preferred Sequence")) ? 0
			: Integer.parseInt(siebelBC.getFieldValue("Preferred Sequence")));
		// "Y" in any case gives OPTIONAL; every other value, including empty, gives REQUIRED.
		p.setCardinality("Y".equalsIgnoreCase(siebelBC.getFieldValue("Optional")) ? SblCardinality.OPTIONAL
			: SblCardinality.REQUIRED);

		bsArgsList.add(p);
		try {
		    hasNext = siebelBC.nextRecord();
		} catch (SiebelException e) {
		   
		    hasNext = false;
		}
	    }
	}

	return bsArgsList;
	} finally {
	    release(siebelBC, siebelBO);
	}

    }

    /**
     * Returns one SblWorkflow, holding only the process name, per matching record whose Status is
     * exactly "Completed" and whose Inactive is exactly "N". Other records are read but skipped.
     */
    public List<SblWorkflow> getWorkFlowList(String keyName, String keySpec) throws SiebelException {
	List<SblWorkflow> workFlowList = new ArrayList();
	boolean ret = false;
	SiebelBusObject siebelBO = null;
	SiebelBusComp siebelBC = null;
	try {
	siebelBO = holder.get().getBusObject("Repository Workflow Process");

	siebelBC = siebelBO.getBusComp("Repository Workflow Process");
	
	siebelBC.activateField("Id");
	siebelBC.activateField("Process Name");
	siebelBC.activateField("Inactive");
	siebelBC.activateField("Status");
		
	ret = siebelBC.setSearchSpec(keyName, keySpec);
	
	if (ret) {
		ret = siebelBC.executeQuery(false);
		boolean hasNext = siebelBC.firstRecord();

		while (hasNext) {
			String inactive = siebelBC.getFieldValue("Inactive");
			String status = siebelBC.getFieldValue("Status");
			// These comparisons are case-sensitive, unlike the "Y" checks elsewhere. For example,
			// a status of "In Progress" or an Inactive of "Y" drops the record.
			if (status.equals("Completed")&& (inactive.equals("N"))) {
				String name = siebelBC.getFieldValue("Process Name");

				SblWorkflow workflow = SblcomFactory.eINSTANCE
						.createSblWorkflow();
				workflow.setName(name);
				workFlowList.add(workflow);
			}
			try {
				hasNext = siebelBC.nextRecord();
			} catch (SiebelException e) {
		   
		    hasNext = false;
		}
	    }
		}

	return workFlowList;
	} finally {
	    release(siebelBC, siebelBO);
	}

    }

    /**
     * Builds a complete service definition in three stages. It looks the service up by Name, loads
     * its methods by Parent Name, and then loads each method's arguments, attaching them before
     * returning the service.
     */
    public SblBusService getOneBusServiceDefinition(String bsName) throws SiebelException, Exception {
	List<SblBusService> busList = getBusinessServiceList("Name", bsName);

	// An empty lookup throws a plain Exception whose message carries the requested name.
	if (busList.size() < 1) {
	    throw new Exception(new StringBuilder("Business Service with name: ").append(bsName).append(" Not found!").toString());
	}

	// When several services match, only the first is used.
	SblBusService eaiSiebelAdp = busList.get(0);

	// For bsName Svc the spec is "'Svc' AND [Name] LIKE '*' ", applied to Parent Name. The name is
	// inserted without quote doubling.
	String keySpec = new StringBuffer("'").append(bsName).append("'").append(" AND ").append("[Name] LIKE '*' ").toString();

	List<SblBusServiceMethod> methodList = getBusinessServiceMethods(eaiSiebelAdp.getName(), "Parent Name", keySpec);

	for (SblBusServiceMethod m : methodList) {
	    // For method Query on service Svc this gives "'Query' AND [GParent Name] LIKE 'Svc' AND
	    // [Name] LIKE '*'". The empty append adds nothing.
	    keySpec = String.valueOf(String.valueOf(new StringBuffer("'").append(m.getName()).append("'").append(" AND ").append("[GParent Name] LIKE '").append(bsName)
		    .append("'").append(" AND ").append("[Name] LIKE '").append("").append("*'")));
	    List<SblBsMethodParameter> args = getBusinessServiceMethodArguments(bsName, "Parent Name", keySpec);
	    // Each method costs a separate repository query, and its arguments are added to the
	    // method's own parameter list.
	    m.getParameters().addAll(args);
	}

	// Methods are attached only after all their arguments are filled in.
	eaiSiebelAdp.getMethods().addAll(methodList);

	return eaiSiebelAdp;
    }
    
    /**
     * Looks up a single repository field through siebelDataBean rather than holder. It returns an
     * attribute holding just the first matching record's name, or null when the spec is rejected
     * or nothing matches.
     */
    public SblBusCompAttribute getBusinessComponentField(String keyName, String keySpec) throws SiebelException {
	boolean ret = false;
	SblBusCompAttribute bcAttr = null;
	SiebelBusObject siebelBO = null;
	SiebelBusComp siebelBC = null;
	try {
	    siebelBO = siebelDataBean.getBusObject("Repository Details");

	    siebelBC = siebelBO.getBusComp("Repository Field");
	   
	    siebelBC.activateField("Name");

	    ret = siebelBC.setSearchSpec(keyName, keySpec);
	   
	    if (ret) {

		ret = siebelBC.executeQuery(false /* ForwardOnly */);
		boolean hasNext = siebelBC.firstRecord();
	
		// Only the first record is read; any further matches are ignored.
		if (hasNext) {
		    bcAttr = SblcomFactory.eINSTANCE.createSblBusCompAttribute();
		    String repoFieldName = siebelBC.getFieldValue("Name");
		    bcAttr.setName(repoFieldName);
		}
	    }
	    return bcAttr;
	} catch (SiebelException e) {
	    throw e;
	} finally {
	    release(siebelBC, siebelBO);
	}

    }

    /**
     * The null checks let this run from finally even when getBusObject or getBusComp threw before
     * a handle was assigned. The component is released before the business object.
     */
    private static void release(SiebelBusComp siebelBC, SiebelBusObject siebelBO) throws SiebelException {
	if (siebelBC != null) {
	    siebelBC.release();
	}
	if (siebelBO != null) {
	    siebelBO.release();
	}
    }
}
