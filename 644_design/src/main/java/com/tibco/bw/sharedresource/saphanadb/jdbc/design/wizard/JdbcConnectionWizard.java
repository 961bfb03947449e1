/*
 * Wizard that creates a new SAP HANA JDBC connection shared resource by supplying
 * SharedResourceWizard with its model instance, default file name and extension, titles, icon,
 * resource type QName and help product ID.
 */
package com.tibco.bw.sharedresource.saphanadb.jdbc.design.wizard;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.helper.JdbcConstants;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbc;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbcFactory;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public class JdbcConnectionWizard extends SharedResourceWizard
{
 
 protected EObject createConfigurationModelInstance() {
	 // The new model starts with a URL template whose host, port and database name parts must be
	 // replaced by the user, a timeout of 1000, a pool of 2 to 10 connections and 8 threads.
	 SapHanaDbJdbc conn = SapHanaDbJdbcFactory.eINSTANCE.createSapHanaDbJdbc();
	 conn.setDatabaseURL("jdbc:sap://<host>:<port>?databaseName=<dbname>");
     conn.setConnectionTimeout(1000);
     conn.setMaxPoolSize(10);
	 conn.setMinPoolSize(2);
     conn.setThreadNum(8);
     return conn;
 }

 protected String getDefaultFilename()
 {
  return "SapHanaDbJdbcResource";
 }

 protected String getFirstPageTitle()
 {
  return "New SAP HANA Database JDBC Connection";
 }

 protected String getHostPluginID()
 {
  return "com.tibco.bw.sharedresource.saphanadb.jdbc.design";
 }

 protected String getImagePath()
 {
  return "icons/obj48/jdbc_connection_48.png";
 }

 protected String getSRWizardTitle()
 {
  return "SAP HANA Database JDBC Connection";
 }

 protected QName getType()
 {
  return JdbcConstants.SAPHANADBJDBCCONNECTION_QNAME;
 }
 
 protected String getFileExtension() {
	return "saphanadbjdbcResource";
 }

 @Override
  protected String getFirstPageDescription() {
	    return "Creates a new SAP HANA Database JDBC Connection shared resource";
 }

 @Override
 public void addPages()
 {
  // The inherited pages are added first, and only then does wizardPage get its context-help
  // product ID.
  super.addPages();
  wizardPage.setContextHelpExtensionProductId("bw.saphanadbjdbc.product");
 }
}
