/*
 * Supports AS400 design-time work: it splits a library-list string into names, builds or reuses a
 * cached connection model from an AS400Connect shared resource, parses a program's parameters into
 * an SMetaClass tree and converts that tree into SchemaObjectMetadata nodes. getAS400ConnModel
 * reuses the model held by the AS400ConnectTool singleton when checkAS400Connect finds the
 * resolved settings unchanged. Otherwise it closes that model and builds a new one with
 * createAS400Model. Connections open in two stages: the host connection first, then JDBC.
 * openAS400ModelConnections and closeAS400ModelConnections keep the model's conn and jdbcconn
 * fields in step, setting them to null when they tear connections down.
 */
package com.tibco.bw.palette.as400.design.util;

import com.ibm.as400.access.AS400;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.as400.design.as400data.AS400ConnModel;
import com.tibco.bw.palette.as400.design.as400data.AS400ConnectTool;
import com.tibco.bw.palette.as400.design.as400data.AS400Library;
import com.tibco.bw.palette.as400.design.parser.ProgramParser;
import com.tibco.bw.palette.as400.design.parser.ProgramParserFactory;
import com.tibco.bw.palette.as400.design.schema.SMetaAttribute;
import com.tibco.bw.palette.as400.design.schema.SMetaClass;
import com.tibco.bw.palette.as400.model.as400.AbstractObject;
import com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata;
import com.tibco.bw.palette.as400.model.as400.SchemaObjectNode;
import com.tibco.bw.palette.as400.model.as400.Variability;
import com.tibco.bw.palette.as400.model.as400.impl.As400FactoryImpl;
import com.tibco.bw.sharedresource.as400.model.as400.AS400Connect;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.emf.ecore.EObject;

public class AS400Help {
	
	/**
	 * Splits on spaces, commas and semicolons, so "LIBA, LIBB;;LIBC" gives {"LIBA","LIBB","LIBC"}.
	 * A null input yields an empty array rather than null.
	 */
	public static String[] retrieveLIBL(String p_LibList) {
		Vector<String> l_Libs = new Vector<String>();

		if (p_LibList != null) {
			// Tokenize the library list.
			StringTokenizer l_Tokenizer = new StringTokenizer(p_LibList," ,;");

			while (l_Tokenizer.hasMoreTokens()) {
				String l_Library = l_Tokenizer.nextToken().trim();

				if (!l_Library.equals("")) {
					l_Libs.addElement(l_Library);
				}
			}
		}

		// Fill the library list array.
		String[] l_LibList = new String[l_Libs.size()];

		for (int i = 0; i < l_Libs.size(); i++) {
			l_LibList[i] = l_Libs.elementAt(i);
		}

		return l_LibList;
	}
	
	/**
	 * Server, user, passwords, work library and library list come through ResolveGV, while the CA
	 * file name and SSL flag are read straight from the shared resource.
	 */
	private AS400ConnModel createAS400Model(AS400Connect conn) throws Exception{
		AS400ConnModel connModel = new AS400ConnModel();

		ResolveGV resolve = new ResolveGV(conn);

		String caFilename = conn.getCaFilename();
		connModel.setCAFile(caFilename);
		String passwordForCA = resolve.getpasswordForCA();
		connModel.setCAPass(passwordForCA);
		String password = resolve.getpassword();
		connModel.setPass(password);
		String server =  resolve.getServerName();
		connModel.setServer(server);
		String username = resolve.getUser();
		connModel.setUser(username);
		connModel.setWorkLib(resolve.getWorkLibrary());
		connModel.setSSL(conn.isUseSSL());
		connModel.setLibraries(resolve.getLibraryList());
		
		AS400ConnectionTool data = new AS400ConnectionTool();
		try {
		// Only the host connection is opened here, because the JDBC connection needs the user
		// library list, which is derived from the system list read over this connection.
		openAS400ModelConnections(connModel, false);
		String[] sysLibl = data.getSystemLibraryList(connModel.getConn());
		connModel.setSystemLibraryList(sysLibl);
		// The user libraries come from the configured list, tokenized by retrieveLIBL, together
		// with the system list just fetched.
		String[] userLibs = data.getUserLibraryList(retrieveLIBL(resolve.getLibraryList()), sysLibl);
		connModel.setUserLibraryList(userLibs);
		// Now that the user library list is set on the model, the JDBC connection can be opened
		// with it.
		openAS400ModelConnections(connModel, true);
		List<String> libraries = data.getCurrentLibraries(connModel.getConn(), connModel.getJdbcconn());
		String[] allLibl = libraries.toArray(new String[libraries.size()]);
		// The combined list holds system libraries first, then current ones. With 2 system and 3
		// current libraries, indexes 0–1 are system and 2–4 are current.
		String[] libraryList = new String[sysLibl.length + allLibl.length];
		System.arraycopy(sysLibl, 0, libraryList, 0, sysLibl.length);
		System.arraycopy(allLibl, 0, libraryList, sysLibl.length, allLibl.length);
		
		Map<String, AS400Library> libMap = new HashMap<String, AS400Library>();
		// A name that appears in both lists gets one map entry, and the later AS400Library
		// replaces the earlier.
		for (String libName : libraryList) {
			AS400Library library = new AS400Library(libName);
			libMap.put(libName, library);
		}
		connModel.setLibMap(libMap);
		} catch (Exception e) {
			// On any failure both connections are torn down so no half-opened model is returned,
			// and the original exception is rethrown.
			closeAS400ModelConnections(connModel);
			throw e;
		}
		
		return connModel;
	}
	
	private void setAS400Lib(AS400ConnModel connModel, String[] libraries){
		for (int i = 0; i < libraries.length; i++) {
			AS400Library lib = new AS400Library(libraries[i]);
			connModel.getLibMap().put(libraries[i], lib);
		}
	}

	/**
	 * Returns true only when every resolved setting matches the cached model. The CA file and CA
	 * password are compared only when SSL is on for both.
	 */
	private boolean checkAS400Connect(AS400Connect conn, AS400ConnModel connModel){
		ResolveGV resolve = new ResolveGV(conn);
		if(!resolve.getUser().equals(connModel.getUser())){
			return false;
		}

		if(!resolve.getServerName().equals(connModel.getServer())){
			return false;
		}
		
		if(!resolve.getpassword().equals(connModel.getPass())){
			return false;
		}
		
		if(conn.isUseSSL() != connModel.isSSL()){
			return false;
		}
		
		if(conn.isUseSSL() && connModel.isSSL()){
			
			if(!conn.getCaFilename().equals(connModel.getCAFile())){
				return false;
			}
			
			if(!resolve.getpasswordForCA().equals(connModel.getCAPass())){
				return false;
			}
		}
		
		if(!resolve.getWorkLibrary().equals(connModel.getWorkLib())){
			return false;
		}
		
		if(!resolve.getLibraryList().equals(connModel.getLibraries())){
			return false;
		}
		
		return true;
	}
	
	/**
	 * The factory picks a parser from objectType, and the parser reads the given source member.
	 * When produceName is non-empty its parameters are requested, falling back to the general
	 * parameter list if that has no attributes.
	 */
	public SMetaClass getAS400ProgramAttributes(AS400ConnModel conn, final String pgmLib,
			final String pgmName, final String sourceLib, final String sourceFile, final String memberName,
			final String objectType, final String produceName)throws Exception{
		
		SMetaClass pgmParam = null;
		ProgramParserFactory l_ParserFactory = new ProgramParserFactory(conn);
		ProgramParser l_Parser = l_ParserFactory.newInstance(pgmLib,
				pgmName, objectType);

		l_Parser.parse(sourceLib, sourceFile, memberName);

		if (produceName != null && !produceName.isEmpty()) {

			pgmParam = l_Parser.getParameters(produceName);
			
			if(!pgmParam.getAttributes().hasMoreElements()){
				pgmParam = l_Parser.getParameters();
			}
			
		} else {
			pgmParam = l_Parser.getParameters();
		}

		if(pgmParam != null){
			// The returned class is always renamed to the program name, whichever parameter list
			// was chosen.
			pgmParam.setName(pgmName);
		}
		
		// Errors are checked only after parameters are built. Only the first reported message is
		// thrown, and the others are dropped.
		if (l_Parser.hasErrors()) {
			String[] l_Errors = l_Parser.getErrors();
			throw new Exception(l_Errors[0]);
		}
		
		return pgmParam;
	}
	
	/**
	 * Walks the attributes recursively. An attribute with a non-empty fieldType becomes a leaf
	 * SchemaObjectMetadata. Any other becomes a SchemaObjectNode whose children come from
	 * recursing into that attribute's meta class with the node as parent.
	 */
	public List<SchemaObjectMetadata> getSchemaList(SMetaClass rootAtt, SchemaObjectMetadata parent) throws Exception{
		Enumeration<SMetaAttribute> attributes = rootAtt.getAttributes();
				
		List<SchemaObjectMetadata> schemaDataList = new ArrayList<SchemaObjectMetadata>();

		while(attributes.hasMoreElements()){
			SMetaAttribute l_RecAttr = attributes.nextElement();
			String name = l_RecAttr.getName();

			SchemaObjectMetadata data = null;

			String fieldTypeProperty = l_RecAttr.getProperty("fieldType");
			if(fieldTypeProperty != null && !fieldTypeProperty.equals("")){
				data = As400FactoryImpl.init().createSchemaObjectMetadata();
				data.setAs400Type(fieldTypeProperty);
				// The plugin type is chosen from the first character of the AS400 type code
				// together with the precision property.
				data.setPluginType(AS400DataQueueUtil.getActivityElementType(fieldTypeProperty.charAt(0), l_RecAttr.getProperty("precision")));
				data.setParent(parent);
			}else{
				data = As400FactoryImpl.init().createSchemaObjectNode();
				data.setParent(parent);
			}

			data.setName(name);
			
			String fieldSizeProperty = l_RecAttr.getProperty("fieldSize");
			if(fieldSizeProperty != null && !fieldSizeProperty.equals("")){
				// Integer.valueOf throws NumberFormatException on a non-numeric size, which
				// propagates to the caller.
				data.setAs400Length(Integer.valueOf(fieldSizeProperty));
			}

			String precisionProperty = l_RecAttr.getProperty("precision");
			if(precisionProperty != null && !precisionProperty.equals("")){
				data.setAs400Precision(Integer.valueOf(precisionProperty));
			}

			data.setDescription(l_RecAttr.getProperty("fieldDesc"));

			String isseq = l_RecAttr.getProperty("IS_SEQUENCE");
			// seqLength is read only when IS_SEQUENCE is exactly "true".
			if(isseq != null && isseq.equals("true")){
				data.setSequence(Integer.valueOf(l_RecAttr.getProperty("seqLength")));
			}

			data.setCcsid(l_RecAttr.getProperty("CCSID"));
			data.setFormat(l_RecAttr.getProperty("format"));
			
			if(data instanceof SchemaObjectNode){
				SchemaObjectNode node = (SchemaObjectNode) data;
				List<SchemaObjectMetadata> schemaList = getSchemaList(l_RecAttr.getMetaClass(),node);
				node.getChild().addAll(schemaList);
			}

			String prefixLenStr = l_RecAttr.getProperty("prefixlen");
			// "2" maps to VARIABLE2, "4" to VARIABLE4, and any other non-empty value to FIXED. An
			// absent or empty prefixlen leaves variability at its default.
			if(prefixLenStr != null && !prefixLenStr.isEmpty()){
				if(prefixLenStr.equals("2")){
					data.setVariability(Variability.VARIABLE2);
				}else if(prefixLenStr.equals("4")){
					data.setVariability(Variability.VARIABLE4);
				}else{
					data.setVariability(Variability.FIXED);
				}
			}

			schemaDataList.add(data);
		}
		
		return schemaDataList;
	}
	
	/**
	 * The activity's parameter names a process property whose default value is the shared resource
	 * name. That resource's configuration is returned as an AS400Connect, or null when there is no
	 * parameter or the lookup gives no NamedResource.
	 */
	public AS400Connect getShareResource(AbstractObject object){
		String par = object.getParameter();
        if (par == null ||  object == null||(par.equals(""))) {
            return null;
        }
        ProcessProperty pProperty = ModelHelper.INSTANCE.getProperty(object, par);

        String sharedResName =  pProperty != null ? pProperty.getDefaultValue() : null;

        //Getting the shared resources
        EObject eo = ModelHelper.INSTANCE.getNamedResource(object, sharedResName);
        if(eo!=null && eo instanceof NamedResource){
            NamedResource nr=(NamedResource)eo;
            EObject objectRef = nr.getConfiguration();
            AS400Connect as400Connect = (AS400Connect) objectRef;
            return as400Connect;
        }

        return null;
	}
	
	public AS400ConnModel getAS400ConnModel(AS400Connect as400Connect) throws Exception{
		
		// One model is cached process-wide in the AS400ConnectTool singleton, so every caller
		// shares its connections.
		AS400ConnModel connModel = AS400ConnectTool.getInstance().getConnModel();
		if(connModel != null){
			if(checkAS400Connect(as400Connect, connModel)){
				// Reopening reconnects only what is missing or closed, so reusing a model whose
				// connections dropped still returns it ready for JDBC.
				openAS400ModelConnections(connModel, true);
				return connModel;
			}else{
				// Settings changed, so the old connections are released before a new model
				// replaces the cached one.
				closeAS400ModelConnections(connModel);
				connModel = null;
			}
		}
		
		connModel = createAS400Model(as400Connect);
		AS400ConnectTool.getInstance().setConnModel(connModel);
		
		return connModel;
	}
	
	/**
	 * For ("LIB ","Q1","My 'q'",0,8) this yields CRTDTAQ DTAQ(LIB/Q1) MAXLEN(1000) SEQ(*KEYED)
	 * KEYLEN(8) TEXT('My ''q'''). A non-positive maxLength falls back to 1000, and a non-positive
	 * keyLength omits the keyed sequence.
	 */
	public String getCreateQueueCommand(String libName, String objName, String objDesc, int maxLength, int keyLength) {

		StringBuffer cmdBuffer = new StringBuffer();
		
		cmdBuffer.append("CRTDTAQ DTAQ(" + libName.trim() + "/" + objName.trim() + ") ");
		cmdBuffer.append((maxLength>0) ? ("MAXLEN(" + maxLength + ") "):"MAXLEN(1000) ");
		if(keyLength == 0){
			
			keyLength = 0;
		}
		if(keyLength > 0){
			cmdBuffer.append("SEQ(*KEYED) ");
			cmdBuffer.append("KEYLEN(" + keyLength + ") ");
		}

		
		if (objDesc != null && !objDesc.equals("")) {
			// Apostrophes inside a quoted CL string must be doubled.
			cmdBuffer.append("TEXT('" + objDesc.replace("'", "''") + "')");
		}

		return cmdBuffer.toString();
	}

	/**
	 * The host connection is recreated when null or disconnected. JDBC is created only when
	 * withJDBC is set and the existing connection is null or closed, using the model's user
	 * library list.
	 */
	public void openAS400ModelConnections(AS400ConnModel connModel, boolean withJDBC)throws Exception{
		AS400ConnectionTool data = new AS400ConnectionTool();
		AS400 asconn = connModel.getConn();
		Connection connection = connModel.getJdbcconn();
		String[] userLibs = connModel.getUserLibraryList();

		if (asconn == null
				|| !asconn.isConnected()) {
			asconn = data.createConnection(connModel.getServer(),
					connModel.getUser(), connModel.getPass(), connModel.getCAFile(), connModel.getCAPass(), connModel.isSSL());
			connModel.setConn(asconn);
		}
		
		try{
			if (withJDBC && (connection == null || connection.isClosed())) {
				connection = data.createAS400JDBCConnection(
						asconn, userLibs);
				connModel.setJdbcconn(connection);
			}
		}catch(Exception e){
			// If JDBC creation fails, host services are disconnected and both fields cleared, so
			// the next call starts from scratch.
			asconn.disconnectAllServices();
			connModel.setConn(null);
			connModel.setJdbcconn(null);
			throw e;
		}
	}

	/**
	 * Null-tolerant. It disconnects the host, closes JDBC and clears both fields. An SQLException
	 * on close is swallowed, and finally still clears the JDBC field.
	 */
	public void closeAS400ModelConnections(AS400ConnModel connModel){
		
		if(connModel == null){
			return;
		}
		
		AS400 asconn = connModel.getConn();
		Connection connection = connModel.getJdbcconn();
		if(asconn != null){
			asconn.disconnectAllServices();
			connModel.setConn(null);
		}
		
		if(connection != null){
			try {
				connection.close();
			} catch (SQLException e) {
			} finally{
				connModel.setJdbcconn(null);
			}
		}
	}
	
}
