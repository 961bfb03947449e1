/*
 * Produces Oracle SQL script text that lets the plugin user run an EBS PL/SQL API. The do script
 * connects as each owning schema to grant EXECUTE on its packages to that user, then connects as
 * the user to create synonyms; the undo script revokes the grants and drops the synonyms. The
 * constructor fixes which procedures are involved, and getAllPackages groups their packages by
 * owner for every script builder to walk. generateScript writes both scripts to .sql files named
 * after the selected process and activity. The getJavaExecutable methods return statements for one
 * schema that name it directly rather than through substitution variables.
 */
package com.tibco.bw.palette.oebs.design.util;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.oebs.bean.OracleEBSSharedResource;
import com.tibco.bw.palette.oebs.design.prerequisiteTable.SelectionModelObjectProvider;
import com.tibco.bw.palette.oebs.metadata.PLSQLAPI;
import com.tibco.bw.palette.oebs.metadata.Procedure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;

public class OracleEBSPLSQLAPIScriptGenerator{
	
	private OracleEBSSharedResource sharedResource = null;
	
	/**
	 * Prerequisite procedures, grouped together with the executable API's package so that the
	 * grants and synonyms cover every package the call touches.
	 */
	private List<Procedure> exePrePLSQLAPI;
	private Procedure exePLSQLAPI = null;  // real API
	private Procedure protoPLSQLAPI = null;  // API from Database
	/**
	 * Schema that receives the grants and owns the synonyms; it also chooses the synonym branch in
	 * the getJavaExecutable methods.
	 */
	private String pluginUserName;
	
	private static final String SCRIPTS_POSTFIX = "sql";
	
	/**
	 * The executable API is the wrapper when the PLSQLAPI has one, otherwise the database
	 * procedure. protoPLSQLAPI is always the database procedure, so file names keep its package
	 * and name even when a wrapper is executed.
	 */
	public OracleEBSPLSQLAPIScriptGenerator(PLSQLAPI apiInstance, OracleEBSSharedResource sharedResource){
		this.sharedResource = sharedResource;
		exePLSQLAPI = apiInstance.isHasWrapper() ? apiInstance.getWrapperAPI()
                : apiInstance.getPlsqlAPI();
        protoPLSQLAPI = apiInstance.getPlsqlAPI();
        exePrePLSQLAPI = apiInstance.getPrerequisiteAPI();
		pluginUserName = sharedResource.getPluginUserName();
	}
	
	/**
	 * Writes the do script first and the undo script second. A null from getFinalFileName returns
	 * at once, so a null do name leaves both files unwritten and a null undo name leaves only the
	 * do file.
	 */
	public void generateScript(String databaseProductVersion, String appVersion){
		StringBuffer dobuffer = new StringBuffer();
		dobuffer.append(this.getGeneratingDoScripts(databaseProductVersion, appVersion));
		String doFileName = getDefaultDoFullFileName();
		String doFullFileName = OracleEBSFileRelatedUtil.getFinalFileName(doFileName);
		if(doFullFileName==null){
			return;
		}
		OracleEBSFileRelatedUtil.addContentToFile(doFullFileName, dobuffer);
		
		StringBuffer undobuffer = new StringBuffer();
		undobuffer.append(this.getGeneratingUndoScripts(databaseProductVersion, appVersion));
		String undoFileName = getDefaultUndoFullFileName();
		String undoFullFileName = OracleEBSFileRelatedUtil.getFinalFileName(undoFileName);
		if(undoFullFileName==null){
			return;
		}
		OracleEBSFileRelatedUtil.addContentToFile(undoFullFileName, undobuffer);
	}
	
	/**
	 * File name: process name + '_' + activity name + '_' + protoPLSQLAPI's packageName + '.' + protoPLSQLAPI's name
	 */
	private String getDefaultFileName(){
		//Get the process name
		String process_name = null;
		// The process name is the last URI segment with its extension cut off, e.g.
		// ".../Order.bwp" gives "Order_".
		String url = SelectionModelObjectProvider.INSTANCE.getBaseAPIModel().eResource().
                getURI().toString();
        int number = url.lastIndexOf("/");
        int dotnumber = url.lastIndexOf(".");
        process_name = url.substring(number+1,dotnumber)+"_";
        
        //Get the activity name
        EObject activity = SelectionModelObjectProvider.INSTANCE.getBaseAPIModel();
        String getCurrentActivityName = ModelHelper.INSTANCE.getActivityModelHelper(activity).getLabelProvider().getText(activity);
      
        // The activity label is cut at its last '(' and trimmed, e.g. "InvokeAPI (EBS)" gives
        // "InvokeAPI".
        int index = getCurrentActivityName.lastIndexOf("(");
        
        String activityName = getCurrentActivityName.substring(0, index).trim();
       
        // With the values above and a database API PKG.PROC the result is
        // "Order_InvokeAPI_PKG.PROC", to which the callers add ".sql" or "_undo.sql".
        return process_name + activityName + "_" + protoPLSQLAPI.getPackageName() + "." + protoPLSQLAPI.getName();
	}
	
	private String getDefaultDoFullFileName(){
		return this.getDefaultFileName() + "." + SCRIPTS_POSTFIX;
	}
	
	private String getDefaultUndoFullFileName(){
		return this.getDefaultFileName() + "_undo" + "." + SCRIPTS_POSTFIX;
	}
	
	/**
	 * Maps each owner to its distinct package names in first-seen order, visiting the
	 * prerequisites before the executable API. Because this is a HashMap, the order of owners in
	 * the scripts is unspecified. E.g. two prerequisites in (APPS, FND_GLOBAL) and an API in (XX,
	 * XX_PKG) give {APPS=[FND_GLOBAL], XX=[XX_PKG]}.
	 */
	private HashMap<String, List<String>> getAllPackages(){
		//the key is owner,the value of key is a list of package name
		HashMap<String, List<String>> map = new HashMap<String, List<String>>();
		List<Procedure> list = new ArrayList<Procedure>();
		list.addAll(exePrePLSQLAPI);
		list.add(exePLSQLAPI);
		for(Procedure p : list){
			if(map.containsKey(p.getOwner())){
				List<String> list2 = map.get(p.getOwner());
				if(!list2.contains(p.getPackageName())){
					//if list doesn't contain it
					list2.add(p.getPackageName());
				}
			}else{
				List<String> list2 = new ArrayList<String>();
				list2.add(p.getPackageName());
				map.put(p.getOwner(), list2);
			}
		}
		return map;
	}
	/**
	 * Rebuilds the whole grouping on each call and returns null when no procedure has this owner.
	 */
	private List<String> getAllPackagesBySchema(String schema){
		return this.getAllPackages().get(schema);
	}
	
	public StringBuffer getGeneratingDoScripts(String databaseProductVersion, String appVersion){
		HashMap<String, List<String>> map = getAllPackages();
		StringBuffer buffer = new StringBuffer();
		buffer.append(this.getCommentStringBuffer(databaseProductVersion, appVersion));
		Iterator<Map.Entry<String, List<String>>> it = map.entrySet().iterator();
		// One block per owner: connect as that owner, grant EXECUTE on each of its packages to the
		// plugin user, then disconnect.
		while(it.hasNext()){
			Map.Entry<String, List<String>> entry = it.next();
			buffer.append(this.getConnectStringBuffer(entry.getKey()));
			for(String p : entry.getValue()){
				buffer.append(this.getGrantStringBuffer(p));
			}
			buffer.append(this.getDisconnectStringBuffer());
		}
		// The second pass runs as the plugin user, so each unqualified synonym is created in that
		// user's schema, one per package across all owners.
		buffer.append(this.getConnectStringBuffer(pluginUserName));
		it = map.entrySet().iterator();
		while(it.hasNext()){
			Map.Entry<String, List<String>> entry = it.next();
			for(String p : entry.getValue()){
				buffer.append(this.getCreateSynonymStringBuffer(entry.getKey(), p));
			}
		}
		buffer.append(this.getDisconnectStringBuffer());
		return buffer;
	}
	
	/**
	 * For an owner schema this returns only the GRANTs for that owner's packages. For the plugin
	 * user's schema it returns a CREATE SYNONYM for every package of every owner. Statements are
	 * joined with no newline between them.
	 */
	public StringBuffer getJavaExecutableSQLScript(String schema){
		StringBuffer buffer  = new StringBuffer();
		if(!schema.equals(pluginUserName)){
			List<String> list = getAllPackagesBySchema(schema);
			for(String packageName : list){
				buffer.append(this.getJavaExecutableGrantStringBuffer(packageName));
			}
			return buffer;
		}else{
			HashMap<String, List<String>> map = getAllPackages();
			Iterator<Map.Entry<String, List<String>>> it = map.entrySet().iterator();
             while(it.hasNext()){
                  Map.Entry<String, List<String>> entry = it.next();
                  for(String p : entry.getValue()){
                     buffer.append(this.getJavaExecutableCreateSynonymStringBuffer(entry.getKey(), p));
	               }
             }
		}
		return buffer;
	}
	
	/**
	 * Mirrors getGeneratingDoScripts over the same owner grouping, with REVOKE in place of GRANT
	 * and DROP SYNONYM in place of CREATE SYNONYM.
	 */
	public StringBuffer getGeneratingUndoScripts(String databaseProductVersion, String appVersion){
		HashMap<String, List<String>> map = getAllPackages();
		StringBuffer buffer = new StringBuffer();
		buffer.append(this.getCommentStringBuffer(databaseProductVersion, appVersion));
		Iterator<Map.Entry<String, List<String>>> it = map.entrySet().iterator();
		while(it.hasNext()){
			Map.Entry<String, List<String>> entry = it.next();
			buffer.append(this.getConnectStringBuffer(entry.getKey()));
			for(String p : entry.getValue()){
				buffer.append(this.getRevokeStringBuffer(p));
			}
			buffer.append(this.getDisconnectStringBuffer());
		}
		buffer.append(this.getConnectStringBuffer(pluginUserName));
		it = map.entrySet().iterator();
		while(it.hasNext()){
			Map.Entry<String, List<String>> entry = it.next();
			for(String p : entry.getValue()){
				buffer.append(this.getDropSynonymStringBuffer(p));
			}
		}
		buffer.append(this.getDisconnectStringBuffer());
		return buffer;
	}
	
	/**
	 * Same schema switch as getJavaExecutableSQLScript: REVOKE statements for an owner schema,
	 * DROP SYNONYM statements for the plugin user's schema.
	 */
	public StringBuffer getJavaExecutableUndoSQLScript(String schema){
		StringBuffer buffer  = new StringBuffer();
		if(!schema.equals(pluginUserName)){
			List<String> list = getAllPackagesBySchema(schema);
			for(String packageName : list){
				buffer.append(this.getJavaExecutableRevokeStringBuffer(packageName));
			}
			return buffer;
		}else{
			HashMap<String, List<String>> map = getAllPackages();
			Iterator<Map.Entry<String, List<String>>> it = map.entrySet().iterator();
             while(it.hasNext()){
                  Map.Entry<String, List<String>> entry = it.next();
                  for(String p : entry.getValue()){
                     buffer.append(this.getJavaExecutableDropSynonymStringBuffer(p));
	               }
             }
		}
		return buffer;
	}
	/**
	 * CONNECT &&owner_USERNAME/&&owner_PASSWORD@&&DB_CONNECTSTRING;
	 */
	public StringBuffer getConnectStringBuffer(String owner){
		StringBuffer buffer = new StringBuffer();
		buffer.append("CONNECT").append(" ").append("&&").append(owner).append("_USERNAME").append("/")
			  .append("&&").append(owner).append("_PASSWORD").append("@").append("&&DB_CONNECTSTRING;");
		buffer.append("\n\n");
		return buffer;
	}
	
	/**
	 * The grantee is the plugin user's substitution variable, e.g. "GRANT EXECUTE ON FND_GLOBAL TO
	 * &&BWUSER_USERNAME;" when pluginUserName is BWUSER.
	 */
	public StringBuffer getGrantStringBuffer(String packageName){
		StringBuffer buffer = new StringBuffer();
		buffer.append("GRANT").append(" ").append("EXECUTE").append(" ").append("ON").append(" ").append(packageName)
			  .append(" ").append("TO").append(" ").append("&&").append(pluginUserName).append("_USERNAME").append(";");
		buffer.append("\n\n");
		return buffer;
	}
	
	public StringBuffer getRevokeStringBuffer(String packageName){
		StringBuffer buffer = new StringBuffer();
		buffer.append("REVOKE").append(" ").append("EXECUTE").append(" ").append("ON").append(" ").append(packageName)
			  .append(" ").append("FROM").append(" ").append("&&").append(pluginUserName).append("_USERNAME").append(";");
		buffer.append("\n\n");
		return buffer;
	}
	/*
	 * DISCONNECT;
	 * 
	*/
	public StringBuffer getDisconnectStringBuffer(){
		StringBuffer buffer = new StringBuffer();
		buffer.append("DISCONNECT;");
		// The four newlines leave a visible gap between one connection block and the next.
		buffer.append("\n\n\n\n");
		return buffer;
	}
	
	/**
	 * Header comment recording the versions passed in; it opens both the do and the undo script.
	 */
	public StringBuffer getCommentStringBuffer(String databaseProductVersion, String appVersion){
		StringBuffer buffer = new StringBuffer();
		buffer.append("/*").append("\n\t").append("Database Version: ").append(databaseProductVersion).append("\n");
		buffer.append("\tOracle Application Version: ").append(appVersion).append("\n");
		buffer.append("\tNote: this SQL Script could support any compatible oracle database version.");
		buffer.append("\n*/\n\n\n");
		return buffer;
	}
	
	public StringBuffer getCreateSynonymStringBuffer(String owner, String packageName){
		StringBuffer buffer = new StringBuffer();
		buffer.append("CREATE").append(" ").append("SYNONYM").append(" ").append(packageName).append(" ")
			  .append("FOR").append(" ").append("&&").append(owner).append("_USERNAME").append(".").append(".")
			  .append(packageName).append(";");
		buffer.append("\n\n");
		return buffer;
	}
	
	public StringBuffer getDropSynonymStringBuffer(String packageName){
		StringBuffer buffer = new StringBuffer();
		buffer.append("DROP").append(" ").append("SYNONYM").append(" ").append(packageName).append(";");
		buffer.append("\n\n");
		return buffer;
	}
	
	/**
	 * Unlike getGrantStringBuffer, the grantee is the literal plugin user name and no newline is
	 * added. Consecutive calls therefore run together, as in "GRANT ...;GRANT ...;".
	 */
	public StringBuffer getJavaExecutableGrantStringBuffer(String packageName){
		StringBuffer buffer = new StringBuffer();
		buffer.append("GRANT").append(" ").append("EXECUTE").append(" ").append("ON").append(" ")
			  .append(packageName).append(" ").append("TO").append(" ").append(pluginUserName);
		buffer.append(";");
		return buffer;
	}
	
	public StringBuffer getJavaExecutableRevokeStringBuffer(String packageName){
		StringBuffer buffer = new StringBuffer();
		buffer.append("REVOKE").append(" ").append("EXECUTE").append(" ").append("ON").append(" ")
			  .append(packageName).append(" ").append("FROM").append(" ").append(pluginUserName);
		buffer.append(";");
		return buffer;
	}
	
    /**
     * Qualifies the package with the literal owner, e.g. "CREATE SYNONYM XX_PKG FOR XX.XX_PKG;".
     */
    public StringBuffer getJavaExecutableCreateSynonymStringBuffer(String owner, String packageName){
		StringBuffer buffer = new StringBuffer();
		buffer.append("CREATE").append(" ").append("SYNONYM").append(" ").append(packageName).append(" ")
			  .append("FOR").append(" ").append(owner).append(".").append(packageName).append(";");
		return buffer;
	}
	
	public StringBuffer getJavaExecutableDropSynonymStringBuffer(String packageName){
		StringBuffer buffer = new StringBuffer();
		buffer.append("DROP").append(" ").append("SYNONYM").append(" ").append(packageName).append(";");
		return buffer;
	}
}
