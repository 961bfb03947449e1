/*
 * Runs a configured query or a set of tag writes against a time-series archive over JDBC, and
 * turns the outcome into the activity's XML output. customizeExecute passes the input to
 * evalOutput. For operation type 4, evalOutput first reads the tagList entries and resets the
 * modified count; it then builds SQL and parameters with buildSql and walks the top-level
 * particles of the output schema, creating one element for each recognised name. Query results
 * fill mxsd_root and valueList through BuildSchemaOutPut, while failureList drives
 * executeSetTagDef, which builds one statement per step. The statement text, its parameters, and
 * the retry, index and counter fields are instance state rewritten on every step, so each
 * statement must be built right before the BuildRootSchemaOutPut call that reads it.
 */
package com.tibco.bw.palette.pijdbc.runtime;

import com.tibco.bw.palette.pijdbc.model.pijdbc.DynamicField;
import com.tibco.bw.palette.pijdbc.model.pijdbc.Outputschema;
import com.tibco.bw.palette.pijdbc.runtime.input.SetTagDefinitionInput;
import com.tibco.bw.palette.pijdbc.util.PiJdbcUtil;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.pijdbc.runtime.PIAPIResource;
import com.tibco.neo.localized.LocalizedMessage;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ParticleTerm;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.SimpleType;

/**
 * Branches on the configured operation type value: 0 to 3 each build a single SELECT in buildSql,
 * and 4 writes tag values through executeSetTagDef and reports under setTagValues_output.
 */
public class JDBCQuery<N> extends BaseSyncActivity<N> implements PijdbcContants {

	/**
	 * Read on every call; its operation type value selects the SQL shape, and its list of outputs,
	 * each a pair of fields (column name, selected flag), chooses the columns and the output
	 * children.
	 */
	@Property
	public com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCQuery activityConfig;

	/**
	 * Connection settings; host, server, user, password and server type must all be non-blank, or
	 * BuildRootSchemaOutPut throws before connecting.
	 */
	@Property(name = "serverCon")

	public PIAPIResource sharedResource;
	/**
	 * Statement text for the next execution; overwritten by buildSql, buildInsertSql, getIndexSql
	 * and the UPDATE and DELETE builders in executeSetTagDef, and read by BuildRootSchemaOutPut.
	 */
	private String resourceSql;
	/**
	 * Positional string parameters matching the ? markers in resourceSql, bound in list order from
	 * index 1; every builder replaces the list instead of appending to the previous one.
	 */
	private List<String> resourceParams = new ArrayList<String>();
	/**
	 * Running sum of update counts on the write path; it is reset in evalOutput and written to the
	 * pointsModified output element.
	 */
	private int pointsModified = 0;
	/**
	 * Remaining execution budget on the write path. It is set to the tag count for each complex
	 * failureList particle, raised for merge types that run a lookup first, and lowered once per
	 * execution. For example, two INSERT tags go 2, then 1, then 0, and the all-failed check runs
	 * against that final 0.
	 */
	private int setTagDefInputSize = 0;
	/**
	 * Set when a statement reports fewer than one affected row. REPLACE clears it before its
	 * lookup and runs an INSERT when its UPDATE set it.
	 */
	private Boolean retry = false;
	/**
	 * The last _index read by an index lookup. It is cleared only before a NOREPLACE lookup, so for
	 * other merge types a lookup that returns no rows leaves the previous value in place.
	 */
	private Integer indexValue = 0;
	/**
	 * Wraps any failure from building or running statements in a localized activity fault that
	 * carries the activity name and the cause's message, so no partly built output is returned.
	 */
	@Override
	protected N customizeExecute(N input, ProcessContext<N> processContext) throws ActivityFault {

		N result = null;

		try {

			result = evalOutput(input, processContext.getXMLProcessingContext());

		} catch (Exception e) {
			throw new PijdbcActivityFault(activityContext, new LocalizedMessage(
					RuntimeMessageBundle.ERROR_OCCURED_RUNTIME_RESULT,
					new Object[] { activityContext.getActivityName(), e.getMessage() }));
		}
		return result;

	}
	
	
	/**
	 * Builds the output under the root from getOutputRootElement by matching each top-level
	 * particle of the output type by local name; particles with other names add nothing. For type
	 * 4, tag inputs are parsed before any connection is opened, so an invalid entry fails the call
	 * before anything is written.
	 */
	@Override
	protected <N, A> N evalOutput(final N inputData, final ProcessingContext<N> processContext)
			throws Exception {
		
		List<SetTagDefinitionInput> setTagDefinitionInputs = null;
		// Operation type 4 is the write path; for other types the list stays null, and only
		// executeSetTagDef reads it.
		if(activityConfig.getOperation().getOperationtype().getValue()==4)
		{
			setTagDefinitionInputs = initSetTagDefInput(inputData,processContext);
			// Reset per call because the counter is an instance field that would otherwise carry
			// the previous call's total.
			pointsModified = 0;
		
		}
		// For type 4, buildSql falls to its default case and returns null, so executeSetTagDef
		// sets resourceSql later; buildSql still replaces resourceParams with an empty list.
		resourceSql = buildSql(inputData, processContext);
		
		final N activityOutput = getOutputRootElement(processContext);
		
		final MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(activityOutput);
		// Its content particles decide which result sections are produced and in what order.
		final ElementDefinition activitySchema = activityContext.getActivityOutputType();
		final Iterator it = ((ComplexType) activitySchema.getType()).getContentType().getContentModel()
				.getTerm().getParticles().iterator();
		
		N rootXsd = activityOutput;
        
		
		while (it.hasNext()) {		
			SchemaParticle spartRootXsd = (SchemaParticle) it.next();
			ParticleTerm stermRootXsd = spartRootXsd.getTerm();
			ElementDefinition seleRootXsd = (ElementDefinition) stermRootXsd;
			// Query results: each complex child particle of this section runs the current
			// resourceSql once through BuildSchemaOutPut.
			if ((seleRootXsd.getType() instanceof ComplexType)
					&& (seleRootXsd.getName().getLocalPart().equals("mxsd_root"))) {						
				
				N xsdContent = noteFactory.createElement("", seleRootXsd.getName().getLocalPart(), "");
				mutableModel.appendChild(rootXsd, xsdContent);
				
				final Iterator itContent = ((ComplexType) seleRootXsd.getType()).getContentType()
						.getContentModel().getTerm().getParticles().iterator();
				if(itContent != null) {
					BuildSchemaOutPut(mutableModel,noteFactory,xsdContent,itContent);
				}
			}
			
			else if ((seleRootXsd.getType() instanceof ComplexType)
					&& (seleRootXsd.getName().getLocalPart().equals("exsd_root"))) {
				// exsd_root gets one text child for each simple-typed child particle, filled with
				// the connection's host or server; other names get empty text.
				N fileflag = noteFactory.createElement("", seleRootXsd.getName().getLocalPart(), "");
				mutableModel.appendChild(rootXsd, fileflag);
				final Iterator itfileflag = ((ComplexType) seleRootXsd.getType()).getContentType()
						.getContentModel().getTerm().getParticles().iterator();				
				if (itfileflag != null) {
					while (itfileflag.hasNext()) {
					
					SchemaParticle spartChild = (SchemaParticle) itfileflag.next();
					ParticleTerm stermChild = spartChild.getTerm();
					ElementDefinition seleChild = (ElementDefinition) stermChild;
				 
					if (seleChild.getType() instanceof SimpleType) {
						N tDataAttribute = noteFactory.createElement("", seleChild.getName().getLocalPart(), "");;
						mutableModel.appendChild(fileflag,tDataAttribute);
						N contentValueNodefieldstr = noteFactory
								.createText(getResourceValue(seleChild.getName().getLocalPart()));

							mutableModel.appendChild(tDataAttribute, contentValueNodefieldstr);
					}
					}
				}
				continue;
			}
			else if ((seleRootXsd.getType() instanceof ComplexType)
					&& (seleRootXsd.getName().getLocalPart().equals("valueList"))) {						
				
				// valueList is filled the same way as mxsd_root, running the statement that
				// buildSql produced.
				N xsdContent = noteFactory.createElement("", seleRootXsd.getName().getLocalPart(), "");
				mutableModel.appendChild(rootXsd, xsdContent);
				
				final Iterator itContent = ((ComplexType) seleRootXsd.getType()).getContentType()
						.getContentModel().getTerm().getParticles().iterator();
				if(itContent != null) {
					BuildSchemaOutPut(mutableModel,noteFactory,xsdContent,itContent);
				}
			}
			else if ((seleRootXsd.getType() instanceof ComplexType)
					&& (seleRootXsd.getName().getLocalPart().equals("failureList"))) {						
				
				// failureList is the only branch that runs the type 4 writes, so an output schema
				// without it performs none; failed statements become items under this element.
				N xsdContent = noteFactory.createElement("", seleRootXsd.getName().getLocalPart(), "");
				mutableModel.appendChild(rootXsd, xsdContent);
				
				final Iterator itContent = ((ComplexType) seleRootXsd.getType()).getContentType()
						.getContentModel().getTerm().getParticles().iterator();
				if(itContent != null) {
					executeSetTagDef(mutableModel,noteFactory,xsdContent,itContent,setTagDefinitionInputs);
				}
			}
			
			else if(seleRootXsd.getName().getLocalPart().equals("pointsModified")) {
				// Written at its position in schema order, so it reflects the writes only when
				// failureList comes earlier in the particle list.
				N xsdContent = noteFactory.createElement("", seleRootXsd.getName().getLocalPart(), "");
				N pointsCount = noteFactory.createText(String.valueOf(pointsModified));
				mutableModel.appendChild(xsdContent, pointsCount);
				mutableModel.appendChild(rootXsd, xsdContent);
				
			}
		
		}
		
	return activityOutput;

}
	
	
	/**
	 * Reads each child of the input's tagList element into a SetTagDefinitionInput, keeping
	 * document order. A blank name, or a blank value together with a blank binaryValue, aborts the
	 * whole call before anything is written. mergeType and timestamp are stored as read and used
	 * later by the statement builders.
	 */
	private <N, A> List<SetTagDefinitionInput> initSetTagDefInput(N inputData, ProcessingContext<N> processContext) throws Exception {
		
	    final MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
		N tagListNode = mutableModel.getFirstChildElementByName(inputData, null, "tagList");
		Iterable<N> iterator = mutableModel.getChildElements(tagListNode);
		List<SetTagDefinitionInput> setTagDefInputList = new ArrayList<SetTagDefinitionInput>();
		for (N node : iterator) {
			SetTagDefinitionInput setTagDefinitionInput = new SetTagDefinitionInput();
			setTagDefinitionInput.setTagName(getInputParameterStringValueByName(node, processContext, "name"));
			if(setTagDefinitionInput.getTagName()== null || setTagDefinitionInput.getTagName().isEmpty())
				throw new Exception("Tag name cannot be null or empty");
			setTagDefinitionInput.setMergeType(getInputParameterStringValueByName(node, processContext, "mergeType"));
			setTagDefinitionInput.setTimeStamp(getInputParameterStringValueByName(node, processContext, "timestamp"));
			setTagDefinitionInput.setValue(getInputParameterStringValueByName(node, processContext, "value"));
			setTagDefinitionInput.setBinaryValue(getInputParameterStringValueByName(node, processContext, "binaryValue"));
			// Either value form is enough; when both are present, the builders use value and
			// ignore binaryValue.
			if((setTagDefinitionInput.getValue()== null || setTagDefinitionInput.getValue().isEmpty()) && (setTagDefinitionInput.getBinaryValue()== null || setTagDefinitionInput.getBinaryValue().isEmpty()))
				throw new Exception("Value or Binary Value for the given tag is required");
			setTagDefInputList.add(setTagDefinitionInput);
		}
		return setTagDefInputList;
	}
	
	
	/**
	 * Maps an exsd_root child name to a connection setting, ignoring case and surrounding spaces;
	 * for example " Host " yields the host, and any name other than host or server yields the
	 * empty string.
	 */
	private String getResourceValue(String localPart) {
		String resourceValue = "";
	 if(localPart.trim().equalsIgnoreCase("host")){
		 resourceValue=sharedResource.getHost();
	 }
	 else if(localPart.trim().equalsIgnoreCase("server")){
		 resourceValue=sharedResource.getServer();
	 }
	return resourceValue;
		
	}

	
	/**
	 * Runs the current resourceSql once for each complex-typed particle, passing that particle as
	 * the row element definition; simple-typed particles are skipped, and no tag name is given
	 * because failure items are only built on the write path.
	 */
	private<N> void BuildSchemaOutPut(MutableModel<N> mutableModel,
			NodeFactory<N> noteFactory, N xsdContent, Iterator itRoot)
			throws Exception {
		while (itRoot.hasNext()) {
			SchemaParticle spartRootSchema = (SchemaParticle) itRoot.next();
			ParticleTerm stermRootSchema = spartRootSchema.getTerm();
			ElementDefinition seleRootSchema = (ElementDefinition) stermRootSchema;

			if (seleRootSchema.getType() instanceof ComplexType) {	
			BuildRootSchemaOutPut(
						mutableModel, noteFactory, xsdContent, seleRootSchema,null);
			}

		}
	}

	
	/**
	 * Executes the tag writes for each complex-typed failureList particle, dispatching every tag
	 * on its upper-cased, trimmed merge type. Each case builds a statement into resourceSql and
	 * resourceParams and then calls BuildRootSchemaOutPut, which may append a failure item under
	 * the tag's name. A merge type that matches no case is skipped and produces no output.
	 */
	private<N> void executeSetTagDef(MutableModel<N> mutableModel,
			NodeFactory<N> nodeFactory, N xsdContent, Iterator itRoot, List<SetTagDefinitionInput> setDefinitionInputs)
			throws Exception {
		
		while (itRoot.hasNext()) {
			SchemaParticle spartRootSchema = (SchemaParticle) itRoot.next();
			ParticleTerm stermRootSchema = spartRootSchema.getTerm();
			ElementDefinition seleRootSchema = (ElementDefinition) stermRootSchema;

			if (seleRootSchema.getType() instanceof ComplexType) {		
				// Assigned rather than added, so a second complex particle restarts the budget
				// from the tag count.
				setTagDefInputSize = setDefinitionInputs.size();
				for(SetTagDefinitionInput setTagDefinitionInput:setDefinitionInputs) {		
			switch(setTagDefinitionInput.getMergeType().toUpperCase().trim()){
				// INSERT, INSERTNOCOMPRESSION and an empty merge type all perform one plain
				// insert.
				case "INSERT":
				case "INSERTNOCOMPRESSION":
				case "" :
					resourceSql = buildInsertSql(setTagDefinitionInput);
					BuildRootSchemaOutPut(mutableModel, nodeFactory, xsdContent, seleRootSchema, setTagDefinitionInput.getTagName());
					break;
				case "REPLACE":
					// REPLACE runs up to three statements per tag. The index lookup sets
					// indexValue, the UPDATE may set retry, and then the INSERT runs when retry is
					// set.
					retry = false;
					// REPLACE always executes at least the lookup and the update, so the budget
					// grows by two.
					setTagDefInputSize += 2;
					// The lookup stores the _index it reads in indexValue, which the UPDATE below
					// embeds as a literal.
					resourceSql = getIndexSql(setTagDefinitionInput);
					BuildRootSchemaOutPut(mutableModel, nodeFactory, xsdContent, seleRootSchema, setTagDefinitionInput.getTagName());
					StringBuilder valueSql = new StringBuilder("UPDATE piarchive..picomp2 SET value = ?");
					resourceParams = new ArrayList<String>();
					if(setTagDefinitionInput.getValue() != null && !setTagDefinitionInput.getValue().isEmpty()) {
					resourceParams.add(setTagDefinitionInput.getValue());
					}
					else {
					// With no text value, the binary value is bound in its string form;
					// String.valueOf turns a null into the text "null".
					resourceParams.add(String.valueOf(setTagDefinitionInput.getBinaryValue()));
					}
					valueSql.append(" WHERE tag = ?");
					resourceParams.add(setTagDefinitionInput.getTagName());
					valueSql.append(" AND time = ?");
					resourceParams.add(String.valueOf(setTagDefinitionInput.getTimeStamp()));
					// _index is concatenated rather than bound, so the statement uses indexValue
					// as it stood after the lookup ran.
					valueSql.append(" AND _index =").append(indexValue);
					resourceSql = valueSql.toString();	
					BuildRootSchemaOutPut(mutableModel, nodeFactory, xsdContent, seleRootSchema, setTagDefinitionInput.getTagName());
					if(retry) {
					resourceSql = buildInsertSql(setTagDefinitionInput);
					// This call runs only when retry is true, executing the INSERT.
					BuildRootSchemaOutPut(mutableModel, nodeFactory, xsdContent, seleRootSchema, setTagDefinitionInput.getTagName());
					}
					break;
				case "NOREPLACE":
					// NOREPLACE inserts only when indexValue is still 0 after the lookup, which is
					// taken to mean that no existing row matched.
					indexValue = 0;
					setTagDefInputSize += 1;
					resourceSql = getIndexSql(setTagDefinitionInput);
					BuildRootSchemaOutPut(mutableModel, nodeFactory, xsdContent, seleRootSchema, setTagDefinitionInput.getTagName());
					if(indexValue == 0) {
					resourceSql = buildInsertSql(setTagDefinitionInput);
					BuildRootSchemaOutPut(mutableModel, nodeFactory, xsdContent, seleRootSchema, setTagDefinitionInput.getTagName());
					}
					break;
				// Runs the same lookup and update as REPLACE, but with no insert fallback; retry
				// is neither cleared nor read here.
				case "REPLACEONLY":
					setTagDefInputSize += 1;
					resourceSql = getIndexSql(setTagDefinitionInput);
					BuildRootSchemaOutPut(mutableModel, nodeFactory, xsdContent, seleRootSchema, setTagDefinitionInput.getTagName());
					StringBuilder valueSql1 = new StringBuilder("UPDATE piarchive..picomp2 SET value = ?");
					resourceParams = new ArrayList<String>();
					if(setTagDefinitionInput.getValue() != null && !setTagDefinitionInput.getValue().isEmpty()) {
					resourceParams.add(setTagDefinitionInput.getValue());
					}
					else {
					resourceParams.add(String.valueOf(setTagDefinitionInput.getBinaryValue()));
					}
					valueSql1.append(" WHERE tag = ?");
					resourceParams.add(setTagDefinitionInput.getTagName());
					valueSql1.append(" AND time = ?");
					resourceParams.add(String.valueOf(setTagDefinitionInput.getTimeStamp()));
					valueSql1.append(" AND _index =").append(indexValue);
					resourceSql = valueSql1.toString();	
					BuildRootSchemaOutPut(mutableModel, nodeFactory, xsdContent, seleRootSchema, setTagDefinitionInput.getTagName());
					break;
				case "REMOVE":
					// Deletes rows matching tag, time and the text value; binaryValue is not used,
					// and a null value is bound as the text "null". The budget is not raised, so
					// this counts as one execution.
					StringBuilder valueSql2 = new StringBuilder("DELETE from piarchive..picomp2 where tag = ?");
					resourceParams = new ArrayList<String>();
					resourceParams.add(setTagDefinitionInput.getTagName());
					valueSql2.append(" AND time = ?");
					resourceParams.add(String.valueOf(setTagDefinitionInput.getTimeStamp()));
					valueSql2.append(" AND value = ?");
					resourceParams.add(String.valueOf(setTagDefinitionInput.getValue()));
					resourceSql = valueSql2.toString();
					BuildRootSchemaOutPut(mutableModel, nodeFactory, xsdContent, seleRootSchema, setTagDefinitionInput.getTagName());
					break;
					
			}
			
			}
		}
	}
	}
	
	/**
	 * Builds an INSERT whose column list grows with the fields present, keeping the columns and ?
	 * markers in step with resourceParams. For example, tag T1 with a timestamp and value 5 gives
	 * INSERT piarchive..picomp2 (tag,time,value) VALUES (?,?,?) with parameters T1, the timestamp
	 * and 5; without a timestamp the time column is left out.
	 */
	private String buildInsertSql(SetTagDefinitionInput setTagDefinitionInput) {
		resourceParams = new ArrayList<String>();
		StringBuilder columnSql = new StringBuilder("INSERT piarchive..picomp2 (tag");
		StringBuilder valueSql = new StringBuilder(" VALUES (?");
		resourceParams.add(setTagDefinitionInput.getTagName());
		if(setTagDefinitionInput.getTimeStamp() != null && !setTagDefinitionInput.getTimeStamp().isEmpty()) {
		columnSql.append(",").append("time");
		valueSql.append(",").append("?");
		resourceParams.add(setTagDefinitionInput.getTimeStamp());
		}
		if(setTagDefinitionInput.getValue() != null && !setTagDefinitionInput.getValue().isEmpty()) {
		columnSql.append(",").append("value");
		valueSql.append(",").append("?");
		resourceParams.add(setTagDefinitionInput.getValue());
		}
		else {
		columnSql.append(",").append("value");
		valueSql.append(",").append("?");
		resourceParams.add(String.valueOf(setTagDefinitionInput.getBinaryValue()));
		}
		columnSql.append(")");
		valueSql.append(")");
		return columnSql.append(valueSql).toString();
		
	}
	
	/**
	 * Builds a lookup returning at most one row, the largest _index for the tag, narrowed to the
	 * timestamp when one is given; parameters are the tag, then the timestamp if present.
	 */
	private String getIndexSql(SetTagDefinitionInput setTagDefinitionInput) {
		resourceParams = new ArrayList<String>();
		StringBuilder valueSql = new StringBuilder("SELECT TOP 1 _index from piarchive..picomp2");
		valueSql.append(" WHERE tag = ?");
		resourceParams.add(setTagDefinitionInput.getTagName());
		if(setTagDefinitionInput.getTimeStamp() != null && !setTagDefinitionInput.getTimeStamp().isEmpty()) {
		valueSql.append(" AND time = ?");
		resourceParams.add(setTagDefinitionInput.getTimeStamp());
		}
		valueSql.append(" ORDER BY _index desc");
		return valueSql.toString();
		
	}
	
	
	  /**
	   * Opens a connection from the shared resource settings, runs resourceSql with
	   * resourceParams, and appends the results under xsdContent. On the write path it updates
	   * pointsModified, retry and indexValue, or appends a failure item named by tagName. On other
	   * paths each row becomes an element named after output, or an item for type 3. A connection
	   * is opened and closed on every call, including each step of a single tag write.
	   */
	  private <N> void BuildRootSchemaOutPut(MutableModel<N> mutableModel,NodeFactory<N> noteFactory,
				N xsdContent, ElementDefinition output, String tagName) throws Exception {

			Connection con = null;
			
			
			final String host = sharedResource.getHost();
			final String server = sharedResource.getServer();		
			final String user = sharedResource.getUser();
			final String password = sharedResource.getPassword();
			final String serverType = sharedResource.getServerType();
			sharedResource.getDBName();

			// Each required setting is checked for blank text before any connection attempt, and
			// the message names the first one missing.
			if (host == null || host.trim().equals(""))
				throw new Exception("Host is missing");
			if (server == null || server.trim().equals(""))
				throw new Exception("Server is missing");
			if (user == null || user.trim().equals(""))
				throw new Exception("User is missing");
			if (password == null || password.trim().equals(""))
				throw new Exception("Password is missing");
			if (serverType == null || serverType.trim().equals(""))
				throw new Exception("Server Type is missing");
			

			// User and password are passed as connection properties rather than in the URL.
			Properties plist = new Properties();
			plist.setProperty("user", user);
			plist.setProperty("password", password);

			ResultSet rs = null;
			ResultSet indexRs = null;
			PreparedStatement initstmt = null;
			ResultSet initrs = null;
			String url = "";
			String driver = "";
			String setTagExceptionMsg = "";
			/* If the server type is Pi data archive ..then following code would execute.*/

			if ("PI Data Archive".equals(serverType)) {

				url = new StringBuilder("jdbc:pisql://").append(host).append("/Data Source=").append(server)
						.append("; Integrated Security=SSPI").toString();
				driver = "com.ralvaria.jdbc.Driver";

				try {

					// Setting jdbc connection
					Class.forName(driver).newInstance();
					con = DriverManager.getConnection(url, plist);

					// For point-name queries, a digital-point query runs and is closed before the
					// main statement; its rows are not read.
					if (activityConfig.getOperation().getOperationtype().getValue() == 2) {
						initstmt = con.prepareStatement("SELECT Tag, digitalset FROM pipoint..pipoint2 WHERE pointtypex='digital'");
						initrs = initstmt.executeQuery();
						initstmt.close();
						initrs.close();

					}

					// Parameters are bound as strings by position, so the order of resourceParams
					// must match the order of the ? markers in resourceSql.
					PreparedStatement stmt = con.prepareStatement(resourceSql);
					for (int i = 0; i < resourceParams.size(); i++) {
						stmt.setString(i + 1, resourceParams.get(i));
					}

					if (getActivityLogger().isDebugEnabled()) {
						activityLogger.trace(RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_SQL, new Object[] { resourceSql });
					}
					
					// The write path uses execute because resourceSql may be a lookup SELECT, an
					// UPDATE, an INSERT or a DELETE.
					if(activityConfig.getOperation().getOperationtype().getValue() == 4) {
						try {
							// Lowered before executing, so a failing statement still uses up its
							// share of the budget.
							setTagDefInputSize -= 1;
							boolean resultSet = stmt.execute();
							// A false result means an update count; fewer than one affected row
							// sets retry, and the count, 0 included, is added to pointsModified.
							if(!resultSet) {
								int updateCOunt = stmt.getUpdateCount();
								if(updateCOunt < 1) {
								   retry = true;	
								}
								pointsModified = pointsModified + updateCOunt;
							}
							else {
								// For a lookup, indexValue takes the _index of the last row read,
								// parsed from its string form.
								indexRs =stmt.executeQuery();
								while(indexRs !=null && indexRs.next())
								{
										indexValue = Integer.valueOf(indexRs.getString("_index"));
								
								}
							}
							
						}
						catch(SQLException e) {
							// A SQL failure does not stop the remaining tags. It becomes an item
							// holding tagName, the vendor error code and the localized message,
							// and its message is kept for the all-failed check below.
							N itemField = noteFactory.createElement("", "item", "");	
							N tagNameField = noteFactory.createElement("", "tagName", "");		
							N tagVal = noteFactory.createText(tagName);
							mutableModel.appendChild(tagNameField, tagVal);
							mutableModel.appendChild(itemField, tagNameField);
							mutableModel.appendChild(xsdContent, itemField);
							
							N errorCodeField = noteFactory.createElement("", "errorCode", "");	
							N errorCodeVal = noteFactory.createText(String.valueOf(e.getErrorCode()));
							mutableModel.appendChild(errorCodeField, errorCodeVal);
							mutableModel.appendChild(itemField, errorCodeField);
							mutableModel.appendChild(xsdContent, itemField);
							
							N errorDescField = noteFactory.createElement("", "errorDesc", "");	
							setTagExceptionMsg = e.getMessage();
							N errorDescVal = noteFactory.createText(e.getLocalizedMessage());
							mutableModel.appendChild(errorDescField, errorDescVal);
							mutableModel.appendChild(itemField, errorDescField);
							mutableModel.appendChild(xsdContent, itemField);
							
							
						}
						
					}
					else {
						// Every query path reads its rows through executeQuery.
						rs = stmt.executeQuery();
					}
					
					String value;

					if (getActivityLogger().isInfoEnabled()) {
						activityLogger.info(RuntimeMessageBundle.INFO_GET_DATA_FROM_PIJDBC);
					}

					if (getActivityLogger().isTraceEnabled()) {
						activityLogger.trace(RuntimeMessageBundle.TRACE_BUILD_OUTPUT_DATA);
					}

					// isHistoryResultPresent drives the type 3 not-found error, and flag drives
					// the missing-tag warning.
					boolean isHistoryResultPresent = false;
					boolean flag = false;
					while (rs != null && rs.next()) {
						flag = true;
						
						// Time series rows become item elements holding value and timestamp; a
						// null value, or the text null, is shown as Pt Created, and the UTC time
						// gets a Z suffix.
						if (activityConfig.getOperation().getOperationtype().getValue() == 3) {
							isHistoryResultPresent = true;
							N itemNode = noteFactory.createElement("", "item", "");
							N valueField = noteFactory.createElement("", "value", "");
							
							String resultVaue = rs.getString("value");
							if(resultVaue == null || resultVaue.equals("null")) {
								resultVaue = "Pt Created";
							}
							N val = noteFactory.createText(resultVaue);
							mutableModel.appendChild(valueField, val);
							mutableModel.appendChild(itemNode, valueField);

							N timeStampField = noteFactory.createElement("", "timestamp", "");
							N timeVal = noteFactory.createText(rs.getString("__utctime")+"Z");
							mutableModel.appendChild(timeStampField, timeVal);
							mutableModel.appendChild(itemNode, timeStampField);
							mutableModel.appendChild(xsdContent, itemNode);
							continue;
						} else {
							
							// Other query types add one element per row, then one child for each
							// selected configured field, named by its field ID and in
							// configuration order.
							N outputNode = noteFactory.createElement("", output.getName().getLocalPart(), "");
							mutableModel.appendChild(xsdContent, outputNode);
							((ComplexType) output
									.getType()).getContentType().getContentModel().getTerm()
									.getParticles().iterator();
							final List<Outputschema> outputs = activityConfig.getOperation()
									.getOutputs();
							final Iterator<Outputschema> outputschema = outputs
									.iterator();
							while (outputschema.hasNext()) {

								Outputschema op = outputschema.next();
								// Each configured output holds two fields: index 0 names the
								// column, and index 1 holds the text true when the column is
								// selected.
								DynamicField filedName = op.getField().get(0);
								DynamicField filedSel = op.getField().get(1);
								if (filedSel.getFieldValue().equalsIgnoreCase("true")) {
									N tDataAttribute = noteFactory.createElement("", filedName.getFieldID(), "");;
									mutableModel.appendChild(outputNode,tDataAttribute);

									// The source for value depends on the row's point type.
									// Timestamp, int32 and int16 read value; blob reads valuefix,
									// decoded as UTF-8 bytes when present; digital reads valuefix,
									// the tagval column added by buildSql; any other type reads
									// value.
									if (filedName.getFieldValue().equals("value")) {
										if (rs.getString("pointtypex").equals("timestamp")
												|| rs.getString("pointtypex").equals("int32")
												|| rs.getString("pointtypex").equals("int16")) {

											value = rs.getString("value");

										} else if (rs.getString("pointtypex").equals("blob")) {

											value = rs.getString("valuefix");
											if (rs.getBytes("valuefix") != null)
												value = new String(rs.getBytes("valuefix"), "UTF-8");

										} else if (rs.getString("pointtypex").equals("digital")) {

											value = rs.getString("valuefix");

										} else {

											value = rs.getString("value");

										}
										// The literal text null is written as empty text.
										value = "null".equals(value) ? "":value;
										N contentValueNodefieldstr = noteFactory
												.createText(value);

											mutableModel.appendChild(tDataAttribute, contentValueNodefieldstr);
									} else {

										// Every other field is read by its configured column name.
										value = rs.getString(filedName.getFieldValue());
										value = "null".equals(value) ? "":value;

										N contentValueNodefieldstr = noteFactory
												.createText(value);

											mutableModel.appendChild(tDataAttribute, contentValueNodefieldstr);

									}

								}
							}
						}

					}
					// The write call fails only once the budget reaches 0 with no points modified,
					// and it carries the last SQL error message. For example, a single INSERT tag
					// that fails takes the budget from 1 to 0 with pointsModified still 0, so its
					// error is raised.
					if(activityConfig.getOperation().getOperationtype().getValue() == 4 
							&& pointsModified == 0 && setTagDefInputSize == 0) {
						throw new Exception(setTagExceptionMsg);
					}
					// For time series, an empty result is an error rather than an empty list.
					if (!isHistoryResultPresent && activityConfig.getOperation().getOperationtype().getValue() == 3)
						throw new Exception("PI point not found");

					if (!flag && getActivityLogger().isWarnEnabled()) {

						activityLogger.warn(RuntimeMessageBundle.WARN_TAG_NOT_EXIST);
					}
					// These closes run only when no exception was thrown earlier; the finally
					// block closes the connection in both cases.
					if(rs != null)
					rs.close();
					if(indexRs != null)
					indexRs.close();	
					stmt.close();

				} finally {

					// Close errors are printed and swallowed, so they neither replace an earlier
					// exception nor fail a call that finished.
					if (con != null) {
						try {

							con.close();

						} catch (SQLException e) {
							e.printStackTrace();
						}
					}
				}
				/* If the server type is PI AF server ..then following code would execute.*/

			} else if ("PI AF Server".equals(serverType)) {

				// This server type is rejected outright; any server type string matching neither
				// branch runs no statement.
				throw new Exception("PI AF server type is not supported");

			}

		}


	  /**
	   * Builds the SELECT for operation types 0 to 3 from the configuration and input, resetting
	   * resourceParams and adding each value in the order of its ? marker; any other type returns
	   * null. For types 0 and 1, a selected value field expands to a tagval column plus value, and
	   * status is wrapped in DIGSTRING.
	   */
	  private<N,A> String buildSql(N inputData,ProcessingContext<N> pct) throws Exception{
		  String sql = null;
		  int icnt = 0;
		  resourceParams = new ArrayList<String>();
		switch (activityConfig.getOperation().getOperationtype().getValue()) {

			case 0: // ALL

			{
				// Joins the snapshot query to the point definitions so that each row also carries
				// pointtypex, which drives the value handling when rows are read. The tag list is
				// bound twice, so tags T1 and T2 give the parameters T1, T2, T1, T2.
				StringBuilder sb = new StringBuilder("select distinct A.*, B.pointtypex from (select ");

				final List<Outputschema> outputs = activityConfig.getOperation()
						.getOutputs();
				final Iterator<Outputschema> output = outputs.iterator();
				while (output.hasNext()) {

					Outputschema op = output.next();
					DynamicField filedName = op.getField().get(0);
					DynamicField filedSel = op.getField().get(1);
					if (filedSel.getFieldValue().equalsIgnoreCase("true")) {
						// icnt counts selected columns, so commas go only between them.
						if (icnt++ != 0) {

							sb.append(",");

						}
						if (filedName.getFieldValue().equalsIgnoreCase("value")) {
							sb.append("tagval(tag, Time) as valuefix, value ");

						} else if (filedName.getFieldValue().equalsIgnoreCase("status")) {
							sb.append(" DIGSTRING(status)status ");

						} else {
							sb.append(filedName.getFieldValue()).append(" ");

						}
					}

				}

				// With wildcards, LIKE takes the parenthesised list of patterns in place of IN, in
				// both subqueries.
				boolean flag = activityConfig.isWildcards();
				if (flag) {
					sb.append(" from pisnapshot where tag like (");
				} else {

					sb.append(" from pisnapshot where tag in (");
				}

				final MutableModel<N> mutableModel = pct.getMutableContext().getModel();

				N tagListNode = mutableModel.getFirstChildElementByName(inputData, null, "Tag");
				Iterable<N> it = mutableModel.getChildElements(tagListNode);
				// Each tag adds a marker and a parameter; a comma follows every tag but the last,
				// which closes the list.
				for (Iterator<N> itr = it.iterator();; ) {
					if (itr.hasNext()) {
						N Tag = itr.next();
						String tagname = mutableModel.getStringValue(Tag);
						sb.append(" ? ");
						resourceParams.add(tagname);
						if (itr.hasNext())
							sb.append(",");
						else {
							sb.append(") ");
						}
					} else break;
				}
				if (flag) {
					sb.append(")A, (select tag,pointtypex from pipoint where tag like (");
				} else {
					sb.append(")A, (select tag,pointtypex from pipoint where tag in (");
				}

				// The same child elements are iterated again from the start for the point
				// subquery.
				for (Iterator<N> itrx = it.iterator();; ) {
					if (itrx.hasNext()) {
						N Tag = itrx.next();
						String tagname = mutableModel.getStringValue(Tag);
						sb.append(" ? ");
						resourceParams.add(tagname);
						if (itrx.hasNext())
							sb.append(",");
						else {

							sb.append(") ");
						}
					} else break;
				}
				sb.append(")B where A.tag = B.tag");
				sql = sb.toString();
				break;
			}


			case 1: // Tag/time span

			{
				// Archive query over a time range, optionally limited by TOP. Parameters run tags,
				// start time, end time, then the tags again for the point subquery; for example,
				// tags T1 and T2 give T1, T2, start, end, T1, T2.
				StringBuilder sb = new StringBuilder("select distinct A.*, B.pointtypex from (select ");

				final MutableModel<N> mutableModel = pct.getMutableContext().getModel();

				final N timeSpan = mutableModel.getFirstChildElementByName(inputData, null,
						"TimeSpan");
				final String startTime = getInputParameterStringValueByName(
						timeSpan, pct, "StartTime");
				final String endTime = getInputParameterStringValueByName(
						timeSpan, pct, "EndTime");
				final String count = getInputParameterStringValueByName(timeSpan,
						pct, "Count");
				// The count is trimmed and parsed with Integer.valueOf, so non-numeric text throws
				// NumberFormatException; a blank count adds no TOP.
				if (!count.trim().isEmpty()) {
					sb.append(" top ").append(Integer.valueOf(count.trim())).append(" ");
				}
				final List<Outputschema> outputs = activityConfig.getOperation()
						.getOutputs();
				final Iterator<Outputschema> output = outputs.iterator();
				while (output.hasNext()) {

					Outputschema op = output.next();
					DynamicField filedName = op.getField().get(0);
					DynamicField filedSel = op.getField().get(1);
					if (filedSel.getFieldValue().equalsIgnoreCase("true")) {
						if (icnt++ != 0) {

							sb.append(",");

						}
						if (filedName.getFieldValue().equalsIgnoreCase("value")) {
							sb.append("tagval(tag, Time) as valuefix, value ");

						} else if (filedName.getFieldValue().equalsIgnoreCase("status")) {
							sb.append(" DIGSTRING(status)status ");

						} else {
							sb.append(filedName.getFieldValue()).append(" ");
						}
					}

				}

				sb.append(" from piarchive..picomp2 where tag in (");


				N tagListNode =  mutableModel.getFirstChildElementByName(inputData, null,
						"Tag");
				Iterable<N> it = mutableModel.getChildElements(tagListNode);
				for (Iterator<N> itr = it.iterator();; ) {
					if (itr.hasNext()) {
						N Tag = itr.next();
						String tagname = mutableModel.getStringValue(Tag);
						sb.append(" ? ");
						resourceParams.add(tagname);
						if (itr.hasNext()) sb.append(",");
						else sb.append(")");
					} else break;
				}
				sb.append(" and time between ? AND ?");
				resourceParams.add(String.valueOf(startTime));
				resourceParams.add(String.valueOf(endTime));
				sb.append(" )A").append(", ").append("(select tag,pointtypex from pipoint where tag in (");


				for (Iterator<N> itrx = it.iterator();; ) {
					if (itrx.hasNext()) {
						N Tag = itrx.next();
						String tagname = mutableModel.getStringValue(Tag);
						sb.append(" ? ");
						resourceParams.add(tagname);
						if (itrx.hasNext()) sb.append(",");
						else sb.append(")");
					} else break;
				}
				sb.append(")B where A.tag = B.tag");
				sql = sb.toString();
				break;
			}

			
			case 2: // Point name

			{
				// Point attribute query; the selected fields are used as raw column names, with no
				// value or status rewriting and no join.
				StringBuilder sb = new StringBuilder("select ");

				final List<Outputschema> outputs = activityConfig.getOperation()
						.getOutputs();
				final Iterator<Outputschema> output = outputs.iterator();
				while (output.hasNext()) {

					Outputschema op = output.next();
					DynamicField filedName = op.getField().get(0);
					DynamicField filedSel = op.getField().get(1);
					if (filedSel.getFieldValue().equalsIgnoreCase("true")) {
						if (icnt++ != 0) {
							sb.append(",");

						}
						sb.append(filedName.getFieldValue()).append(" ");
					}

				}

				boolean flag = activityConfig.isWildcards();
				// With wildcards, the markers follow LIKE directly and no parentheses are added.
				if (flag) {

					sb.append(" from pipoint where tag like");

				} else {
					sb.append(" from pipoint where tag in (");
				}

				final MutableModel<N> mutableModel = pct.getMutableContext().getModel();

				N tagListNode = mutableModel.getFirstChildElementByName(inputData, null,
						"Tag");
				Iterable<N> it = mutableModel.getChildElements(tagListNode);
				for (Iterator<N> itr = it.iterator();; ) {
					if (itr.hasNext()) {
						N Tag = itr.next();
						String tagname = mutableModel.getStringValue(Tag);
						sb.append(" ? ");
						resourceParams.add(tagname);
						if (itr.hasNext()) sb.append(",");
						else {
							if (!flag) {
								sb.append(")");
							}
						}
					} else break;
				}
				sql = sb.toString();
				break;

			}
			
			case 3: // Time series
			{
				// Time series for a single tag. startTime must pass the timestamp check; endTime
				// is checked only when non-empty, and a blank endTime leaves the range open with
				// '*'.
				String tagName = getInputParameterStringValueByName(inputData, pct, "tag");
				if(tagName == null || tagName.isEmpty())
					throw new Exception("Tag name cannot be null or empty");
				String startTime = getInputParameterStringValueByName(inputData, pct, "startTime");
				boolean isStartTimeCorrect = PiJdbcUtil.isValidTimeStamp(startTime);
				if (!isStartTimeCorrect)
					throw new Exception("Invalid timestamp format for startTime:" + startTime);
				
				String endTime = getInputParameterStringValueByName(inputData, pct, "endTime");
				if(!endTime.isEmpty()) {
					boolean isEndTimeCorrect = PiJdbcUtil.isValidTimeStamp(endTime);
					if (!isEndTimeCorrect)
						throw new Exception("Invalid timestamp format for endTime:" + endTime);
					
				}		
				
				String boundaryType = getInputParameterStringValueByName(inputData, pct, "boundaryType");
				getInputParameterStringValueByName(inputData, pct, "filterExp");
				
				// isForward is read with Boolean.valueOf, so only true, in any case, gives
				// ascending order; other non-blank text gives descending order, and blank text
				// adds no ORDER BY.
				String direction = getInputParameterStringValueByName(inputData, pct, "isForward");
				
				
				final String count = getInputParameterStringValueByName(inputData, pct, "count");
				
				StringBuilder stringBuilder;
				
				// With a count, TOP goes into the main SELECT, except for INTERPOLATED, where it
				// wraps the whole union further down.
				if(count != null && !count.isEmpty()) {
					if(boundaryType.toUpperCase().trim().equals("INTERPOLATED")) {
						stringBuilder = new StringBuilder("SELECT tag, format(__utctime, 'dd-MMM-yyyy HH:mm:ss.fffffff') as __utctime , value, status FROM piarchive..picomp2 WHERE tag = ?");
					}
					else {
					stringBuilder = new StringBuilder("SELECT TOP ");
					stringBuilder.append(Integer.valueOf(count));
					stringBuilder.append(" tag, format(__utctime, 'dd-MMM-yyyy HH:mm:ss.fffffff') as __utctime, value, status FROM piarchive..picomp2 WHERE tag = ?");
					}
				}
				else {
					stringBuilder = new StringBuilder("SELECT tag, format(__utctime, 'dd-MMM-yyyy HH:mm:ss.fffffff') as __utctime , value, status FROM piarchive..picomp2 WHERE tag = ?");
				}
				resourceParams.add(tagName);
				
				// boundaryType must be non-null because it is upper-cased here; values matching no
				// case add no time filter.
				switch(boundaryType.toUpperCase().trim()){
				// OUTSIDE widens the range to the events just before start and just after end
				// through prevevent and nextevent, each bound with the tag and a time; the
				// parameters are tag, tag, start, then tag and end when end is set.
				case "OUTSIDE":
					if(startTime != null && !startTime.isEmpty()){
						stringBuilder.append(" AND time BETWEEN (SELECT prevevent(?,?))");
						resourceParams.add(tagName);
						resourceParams.add(startTime);
						if(endTime != null && !endTime.isEmpty()){
					    stringBuilder.append(" AND (SELECT nextevent(?,?))");
					    resourceParams.add(tagName);
					    resourceParams.add(endTime);
						}
						else {
					    stringBuilder.append(" AND '*'");
						}
					}
					break;
				// Builds a union of the interpolated value at start, the recorded values in the
				// range and the interpolated value at end. The start query is put in front, so its
				// tag and start are inserted at the head of resourceParams; with end set, the list
				// becomes tag, start, tag, start, end, tag, end.
				case "INTERPOLATED":
					if(startTime != null && !startTime.isEmpty()){
					stringBuilder.append(" AND time BETWEEN ? AND ");
					resourceParams.add(startTime);
					if(endTime != null && !endTime.isEmpty()){
					stringBuilder.append("?").append(" UNION ");
					resourceParams.add(endTime);
					}else {
						stringBuilder.append("'*'").append(" UNION ");
					}
					}
					StringBuilder startQuery = new StringBuilder("SELECT tag, format(__utctime, 'dd-MMM-yyyy HH:mm:ss.fffffff') as __utctime , value, status FROM piarchive..piinterp2 WHERE tag = ?");
					startQuery.append(" AND time = ?").append(" UNION ");
					resourceParams.add(0, startTime);
					resourceParams.add(0, tagName);
					stringBuilder = startQuery.append(stringBuilder);
					StringBuilder endQuery = new StringBuilder("SELECT tag, format(__utctime, 'dd-MMM-yyyy HH:mm:ss.fffffff') as __utctime , value, status FROM piarchive..piinterp2 WHERE tag = ?");
					endQuery.append(" AND time = ");
					resourceParams.add(tagName);
					if(endTime != null && !endTime.isEmpty()) {
					endQuery.append("?");
					resourceParams.add(endTime);
					}
					else {
					endQuery.append("'*'");
					}
					stringBuilder.append(endQuery);
					// With a count, the union is wrapped as a subquery aliased R and limited by
					// TOP.
					if(count != null && !count.isEmpty()) {
					StringBuilder countQuery = new StringBuilder("SELECT TOP ");
					countQuery.append(Integer.valueOf(count));
					countQuery.append(" tag, format(__utctime, 'dd-MMM-yyyy HH:mm:ss.fffffff') as __utctime, value, status FROM (");
					stringBuilder = countQuery.append(stringBuilder);
					stringBuilder.append(")R");
					}
					break;
				// INSIDE and a blank boundary type both keep only the recorded values within the
				// range.
				case "INSIDE":
				case "":
					if(startTime != null && !startTime.isEmpty()){
						// An empty endTime leaves the range open with '*'; the range is only added when
						// startTime is set.
						stringBuilder.append(" AND time BETWEEN ? AND ");
						resourceParams.add(startTime);
						if(endTime != null && !endTime.isEmpty()){
						stringBuilder.append("?");
						resourceParams.add(endTime);
						}
						else {
						stringBuilder.append("'*'");
						}
							}
					break;
					
				}
				
				StringBuilder orderByClause = null;
				if(direction != null && !direction.isEmpty()) {
					Boolean order = Boolean.valueOf(direction);
					if(order) {
					orderByClause = new StringBuilder(" ORDER BY tag, __utctime ASC");
					}
					else {
					orderByClause = new StringBuilder(" ORDER BY tag, __utctime DESC");
					}
				}
				
				if(orderByClause != null) {
				 stringBuilder.append(orderByClause);	
				}
				sql = stringBuilder.toString();
				
				break;
				
				
			}

			// Type 4 and any other value land here and leave sql null.
			default:

				break;

		}
		return sql;

	}

	/**
	 * Names the output element: setTagValues_output for the write path, and root for every query
	 * type.
	 */
	@Override
	protected String getActivityOutputType() {
		if(activityConfig.getOperation().getOperationtype().getValue()==4)
		{
		return ("setTagValues_output");
		}
		else {
		return ("root");
		}

	}

			
}
