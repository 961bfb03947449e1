/*
 * Exposes the settings of a connection's XML "config" element through byte-keyed getters and
 * builds child providers for its operations, protocol info and certificates. The constructor finds
 * the config child once and runs three loaders that fill five lists; after that the lists are only
 * read. String keys are answered lazily: each call looks up one child element of the stored node.
 * List keys return the prebuilt lists. Boolean, single ConfigProps and Param-list lookups are not
 * supported and always throw IllegalArgumentException.
 */
package com.tibco.bw.plugin.config.impl.bc;

import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.config.bc.BcConnectionConfigProps;
import com.tibco.bw.plugin.config.impl.CommonConstants;
import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.objectrepo.ObjectRepoException;
import com.tibco.objectrepo.vfile.VFile;
import com.tibco.objectrepo.vfile.VFileDirectory;
import com.tibco.objectrepo.vfile.VFileStream;
import com.tibco.pe.core.Engine;
import com.tibco.security.Cert;
import com.tibco.security.CertFactory;
import com.tibco.security.CertUtils;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.codec.binary.Base64;

public class BcConnectionConfigPropsProvider implements ConfigPropsProvider, BcConnectionConfigProps, CommonConstants {
	/**
	 * Local names of child elements in the config node; each getter or loader passes one to
	 * ExpandedName.makeName, so changing a value changes which XML element is read.
	 */
	private static final String CONFIG_ELEMENT = "config";
	private static final String BC_SERVER_NAME_KEY = "bcservername";
	private static final String PP_TRANSPORT_KEY = "pptransport";
	private static final String UPDATE_PP_CFG_KEY = "updateppcfg";
	private static final String IMPORTED_PROTOCOL_KEY = "imported_protocol";
	private static final String CONN_SMARTID_OK_KEY = "connSmartidOK";
	private static final String CONN_SMARTID_KEY = "connSmartid";
	private static final String SUPPORTS_TID_KEY = "supports_tid";
	private static final String DISCOVERY_JDBC_DB_TYPE_KEY = "discovery_jdbcDbType";
	private static final String DISCOVERY_JDBC_DRIVER_NAME_KEY = "discovery_jdbcDriverName";
	private static final String DISCOVERY_JDBC_URL_NAME_KEY = "discovery_jdbcUrlName";
	private static final String DISCOVERY_USER_KEY = "discovery_user";
	private static final String DISCOVERY_PASSWORD_KEY = "discovery_password";
	private static final String INSTALLED_OPS_KEY = "installedops";
	private static final String PROTOCOL_INFO_KEY = "protocolInfo";
	private static final String OP_INFO_LIST_KEY = "opInfoList";
	private static final String SCHEMA_LIST_KEY = "schemaList";
	private static final String AE_INFO_LIST_KEY = "aeInfoList";
	private static final String BC_INSTALLATION_NAME_KEY = "bc_installationName";
	private static final String BC_PREFIX_KEY = "bc_prefix";
	private static final String BC_SERVICE_KEY = "bc_service";
	private static final String BC_NETWORK_KEY = "bc_network";
	private static final String BC_DAEMON_KEY = "bc_daemon";
	private static final String BC_USE_RELIABLE_MESSAGING_KEY = "bc_useReliableMessaging";
	private static final String BC_CM_AUTO_CONFIRM_KEY = "bc_cmAutoConfirm";
	private static final String BC_CM_NAME_KEY = "bc_cmName";
	private static final String BC_ANTICIPATED_CM_NAME_KEY = "bc_anticipatedCmName";
	private static final String BC_USE_PROCESS_BASED_LEDGER_KEY = "bc_useProcessBasedLedger";
	private static final String BC_LEDGER_FILE_NAME_KEY = "bc_ledgerFileName";
	private static final String BC_DQ_NAME_KEY = "bc_dqName";
	private static final String BC_DQ_SHOW_CMQ_SETTINGS_KEY = "bc_dqShowCmqSettings";
	private static final String BC_DQ_WORKER_WEIGHT_KEY = "bc_dqWorkerWeight";
	private static final String BC_DQ_WORKER_TASKS_KEY = "bc_dqWorkerTasks";
	private static final String BC_DQ_SCHEDULER_WEIGHT_KEY = "bc_dqSchedulerWeight";
	private static final String BC_DQ_SCHEDULER_HEARTBEAT_KEY = "bc_dqSchedulerHeartbeat";
	private static final String BC_DQ_SCHEDULER_ACTIVATION_KEY = "bc_dqSchedulerActivation";
	private static final String BC_DQ_WORKER_COMPLETE_TIME_KEY = "bc_dqWorkerCompleteTime";
	private static final String BCJMS_INSTALLATION_NAME_KEY = "bcjms_installationName";
	private static final String BCJMS_PREFIX_KEY = "bcjms_prefix";
	private static final String JMS_USER_NAME_KEY = "jmsUserName";
	private static final String JMS_PASSWORD_KEY = "jmsPassword";
	private static final String JNDI_CONTEXT_FACTORY_KEY = "jndiContextFactory";
	private static final String JNDI_CONTEXT_URL_KEY = "jndiContextURL";
	private static final String JNDI_USER_NAME_KEY = "jndiUserName";
	private static final String JNDI_PASSWORD_KEY = "jndiPassword";
	private static final String TOPIC_CF_KEY = "topicCF";
	private static final String QUEUE_CF_KEY = "queueCF";
	private static final String JMS_AUTO_CONFIRM_KEY = "jmsautoconfirm";
	private static final String JMS_AUTO_CREATE_DEST_KEY = "jmsautocreatedest";
	private static final String ATTEMPT_RECONNECT_KEY = "attemptreconnect";
	private static final String ATTEMPT_RECONNECT_DURATION_KEY = "attemptreconnectduration";
	private static final String JMS_IS_SECURE_KEY = "jmsIsSecure";
	private static final String JMS_IS_VERIFY_KEY = "jmsIsVerify";
	private static final String JMS_EXP_HOST_NAME_KEY = "jmsExpHostName";
	private static final String JMS_IS_STRONG_KEY = "jmsIsStrong";
	private static final String JMS_USE_TRACE_KEY = "jmsUseTrace";
	private static final String JMS_SERVER_CRED_KEY = "jmsServerCred";

	/**
	 * Filled only by the constructor's loaders and handed out as the same instances by
	 * getPropertyValueAsConfigPropsList, so a caller that modifies a returned list changes what
	 * later callers see.
	 */
	private List<ConfigProps> operationConfigs = new ArrayList<ConfigProps>();
	private List<ConfigProps> operationInfoConfigs = new ArrayList<ConfigProps>();
	private List<ConfigProps> schemaConfigs = new ArrayList<ConfigProps>();
	private List<ConfigProps> aeInfoConfigs = new ArrayList<ConfigProps>();
	private List<ConfigProps> certificateConfigs = new ArrayList<ConfigProps>();
	/**
	 * The config child of the connection node; string lookups read from it on every call instead
	 * of caching values, so they reflect the node as it is at call time.
	 */
	private XiNode configNode;

	/**
	 * Everything list-valued is built eagerly, so the repository lookup for certificates happens
	 * while this object is being constructed, not on first use.
	 */
	public BcConnectionConfigPropsProvider(XiNode connectionNode) {
		configNode = XiChild.getChild(connectionNode, ExpandedName.makeName(CONFIG_ELEMENT));
		loadOperations(configNode);
		loadProtocolInfo(configNode);
		loadCertificates(configNode);
	}

	@Override
	public String getPropertyValueAsString(byte key) {
		// Maps each byte key to one child element's text, for example key 30 reads the bc_network
		// child. Keys 15, 19, 20, 21 and 62 are absent because they are list-valued and served by
		// getPropertyValueAsConfigPropsList. Any key without a case, those included, throws
		// IllegalArgumentException naming the key and String.
		switch (key) {
		case 11:
			return XiChild.getString(configNode, ExpandedName.makeName(BC_SERVER_NAME_KEY));
		case 12:
			return XiChild.getString(configNode, ExpandedName.makeName(PP_TRANSPORT_KEY));
		case 13:
			return XiChild.getString(configNode, ExpandedName.makeName(UPDATE_PP_CFG_KEY));
		case 14:
			return XiChild.getString(configNode, ExpandedName.makeName(IMPORTED_PROTOCOL_KEY));
		case 16:
			return XiChild.getString(configNode, ExpandedName.makeName(CONN_SMARTID_OK_KEY));
		case 17:
			return XiChild.getString(configNode, ExpandedName.makeName(CONN_SMARTID_KEY));
		case 18:
			return XiChild.getString(configNode, ExpandedName.makeName(SUPPORTS_TID_KEY));
		case 22:
			return XiChild.getString(configNode, ExpandedName.makeName(DISCOVERY_JDBC_DB_TYPE_KEY));
		case 23:
			return XiChild.getString(configNode, ExpandedName.makeName(DISCOVERY_JDBC_DRIVER_NAME_KEY));
		case 24:
			return XiChild.getString(configNode, ExpandedName.makeName(DISCOVERY_JDBC_URL_NAME_KEY));
		case 25:
			return XiChild.getString(configNode, ExpandedName.makeName(DISCOVERY_USER_KEY));
		case 26:
			return XiChild.getString(configNode, ExpandedName.makeName(DISCOVERY_PASSWORD_KEY));
		case 27:
			return XiChild.getString(configNode, ExpandedName.makeName(BC_INSTALLATION_NAME_KEY));
		case 28:
			return XiChild.getString(configNode, ExpandedName.makeName(BC_PREFIX_KEY));
		case 29:
			return XiChild.getString(configNode, ExpandedName.makeName(BC_SERVICE_KEY));
		case 30:
			return XiChild.getString(configNode, ExpandedName.makeName(BC_NETWORK_KEY));
		case 31:
			return XiChild.getString(configNode, ExpandedName.makeName(BC_DAEMON_KEY));
		case 32:
			return XiChild.getString(configNode, ExpandedName.makeName(BC_USE_RELIABLE_MESSAGING_KEY));
		case 33:
			return XiChild.getString(configNode, ExpandedName.makeName(BC_CM_AUTO_CONFIRM_KEY));
		case 34:
			return XiChild.getString(configNode, ExpandedName.makeName(BC_CM_NAME_KEY));
		case 35:
			return XiChild.getString(configNode, ExpandedName.makeName(BC_ANTICIPATED_CM_NAME_KEY));
		case 36:
			return XiChild.getString(configNode, ExpandedName.makeName(BC_USE_PROCESS_BASED_LEDGER_KEY));
		case 37:
			return XiChild.getString(configNode, ExpandedName.makeName(BC_LEDGER_FILE_NAME_KEY));
		case 38:
			return XiChild.getString(configNode, ExpandedName.makeName(BC_DQ_NAME_KEY));
		case 39:
			return XiChild.getString(configNode, ExpandedName.makeName(BC_DQ_SHOW_CMQ_SETTINGS_KEY));
		case 40:
			return XiChild.getString(configNode, ExpandedName.makeName(BC_DQ_WORKER_WEIGHT_KEY));
		case 41:
			return XiChild.getString(configNode, ExpandedName.makeName(BC_DQ_WORKER_TASKS_KEY));
		case 42:
			return XiChild.getString(configNode, ExpandedName.makeName(BC_DQ_SCHEDULER_WEIGHT_KEY));
		case 43:
			return XiChild.getString(configNode, ExpandedName.makeName(BC_DQ_SCHEDULER_HEARTBEAT_KEY));
		case 44:
			return XiChild.getString(configNode, ExpandedName.makeName(BC_DQ_SCHEDULER_ACTIVATION_KEY));
		case 45:
			return XiChild.getString(configNode, ExpandedName.makeName(BC_DQ_WORKER_COMPLETE_TIME_KEY));
		case 46:
			return XiChild.getString(configNode, ExpandedName.makeName(BCJMS_INSTALLATION_NAME_KEY));
		case 47:
			return XiChild.getString(configNode, ExpandedName.makeName(BCJMS_PREFIX_KEY));
		case 48:
			return XiChild.getString(configNode, ExpandedName.makeName(JMS_USER_NAME_KEY));
		case 49:
			return XiChild.getString(configNode, ExpandedName.makeName(JMS_PASSWORD_KEY));
		case 50:
			return XiChild.getString(configNode, ExpandedName.makeName(JNDI_CONTEXT_FACTORY_KEY));
		case 51:
			return XiChild.getString(configNode, ExpandedName.makeName(JNDI_CONTEXT_URL_KEY));
		case 52:
			return XiChild.getString(configNode, ExpandedName.makeName(JNDI_USER_NAME_KEY));
		case 53:
			return XiChild.getString(configNode, ExpandedName.makeName(JNDI_PASSWORD_KEY));
		case 54:
			return XiChild.getString(configNode, ExpandedName.makeName(TOPIC_CF_KEY));
		case 55:
			return XiChild.getString(configNode, ExpandedName.makeName(QUEUE_CF_KEY));
		case 56:
			return XiChild.getString(configNode, ExpandedName.makeName(JMS_AUTO_CONFIRM_KEY));
		case 57:
			return XiChild.getString(configNode, ExpandedName.makeName(JMS_AUTO_CREATE_DEST_KEY));
		case 58:
			return XiChild.getString(configNode, ExpandedName.makeName(ATTEMPT_RECONNECT_KEY));
		case 59:
			return XiChild.getString(configNode, ExpandedName.makeName(ATTEMPT_RECONNECT_DURATION_KEY));
		case 60:
			return XiChild.getString(configNode, ExpandedName.makeName(JMS_IS_SECURE_KEY));
		case 61:
			return XiChild.getString(configNode, ExpandedName.makeName(JMS_IS_VERIFY_KEY));
		case 63:
			return XiChild.getString(configNode, ExpandedName.makeName(JMS_EXP_HOST_NAME_KEY));
		case 64:
			return XiChild.getString(configNode, ExpandedName.makeName(JMS_IS_STRONG_KEY));
		case 65:
			return XiChild.getString(configNode, ExpandedName.makeName(JMS_USE_TRACE_KEY));
		default:
			throw new IllegalArgumentException(
					"The property[" + key + "] is not defined for type " + String.class.getSimpleName());
		}
	}

	@Override
	public boolean getPropertyValueAsBoolean(byte key) {
		// No boolean keys exist for a connection; flag-like settings such as supports_tid or
		// jmsIsSecure come back as raw strings from getPropertyValueAsString and must be parsed by
		// the caller.
		throw new IllegalArgumentException(
				"The property[" + key + "] is not defined for type " + boolean.class.getSimpleName());
	}

	@Override
	public ConfigProps getPropertyValueAsConfigProps(byte key) {
		// Nested settings are exposed only as lists, so no key resolves to a single ConfigProps
		// here.
		throw new IllegalArgumentException(
				"The property[" + key + "] is not defined for type " + ConfigProps.class.getSimpleName());
	}

	@Override
	public List<ConfigProps> getPropertyValueAsConfigPropsList(byte key) {
		// Returns lists built in the constructor, so the result reflects the config at
		// construction time rather than later edits of the node. An absent section gives an empty
		// list, never null.
		switch (key) {
		case 15:
			return operationConfigs;
		case 19:
			return operationInfoConfigs;
		case 20:
			return schemaConfigs;
		case 21:
			return aeInfoConfigs;
		case 62:
			return certificateConfigs;
		default:
			throw new IllegalArgumentException(
					"The property[" + key + "] is not defined for type " + List.class.getSimpleName() + "<"
							+ ConfigProps.class.getSimpleName() + ">");
		}
	}

	@Override
	public List<Param> getPropertyValueAsParamList(byte key) {
		// Connections carry no Param lists; every key is rejected.
		throw new IllegalArgumentException(
				"The property[" + key + "] is not defined for type " + List.class.getSimpleName() + "<"
						+ Param.class.getSimpleName() + ">");
	}

	private void loadOperations(XiNode configNode) {
		// Reads the whole installedops text at once; each line becomes one operation provider,
		// kept in document order.
		String operations = XiChild.getString(configNode, ExpandedName.makeName(INSTALLED_OPS_KEY));
		// one installed operation per line
		String[] components = operations.split("(?m:$[\\n\\r]{0,2})");
		for (String component : components) {
			operationConfigs.add(new BcOperationConfigPropsProvider(component));
		}
	}

	private void loadProtocolInfo(XiNode configNode) {
		// A missing protocolInfo element leaves the operation-info, schema and AE-info lists
		// empty, not null.
		XiNode protocolInfo = XiChild.getChild(configNode, ExpandedName.makeName(PROTOCOL_INFO_KEY));
		if (protocolInfo == null)
			return;
		// Only direct children are examined; nested elements inside each list entry are left to
		// the child providers.
		Iterator<XiNode> navigator = protocolInfo.getChildren();
		while (navigator.hasNext()) {
			XiNode child = navigator.next();
			// Children are matched by local name only, so their namespace is ignored. Each
			// matching child becomes its own provider, so repeated elements give several entries,
			// and children with other names are skipped.
			if (OP_INFO_LIST_KEY.equals(child.getName().localName)) {
				operationInfoConfigs.add(new BcOperationInfoConfigPropsProvider(child));
			} else if (SCHEMA_LIST_KEY.equals(child.getName().localName)) {
				schemaConfigs.add(new BcSchemaConfigPropsProvider(child));
			} else if (AE_INFO_LIST_KEY.equals(child.getName().localName)) {
				aeInfoConfigs.add(new BcAeInfoConfigPropsProvider(child));
			}
		}
	}

	// Exports every certificate of the server credential folder as Base64; unreadable entries are skipped.
	private void loadCertificates(XiNode configNode) {
		// With no server credential configured, no certificates are loaded and key 62 yields an
		// empty list.
		String serverCred = XiChild.getString(configNode, ExpandedName.makeName(JMS_SERVER_CRED_KEY));
		if (serverCred == null)
			return;
		// Any ObjectRepoException from resolving the path or listing the folder ends loading
		// without an error reaching the caller; certificates already added stay in the list.
		try {
			Object dir = Engine.getRepoAgent().getVFileFactory().get(serverCred);
			// A path naming a file rather than a folder is widened to its parent, so every sibling
			// in that folder is exported, not only the named file.
			if (!(dir instanceof VFileDirectory)) {
				dir = ((VFile) dir).getParent();
			}
			Iterator children = ((VFileDirectory) dir).getChildren();
			while (children.hasNext()) {
				try {
					// A child that is not a VFileStream, such as a subfolder, fails this cast and
					// is skipped through the catch below.
					VFileStream stream = (VFileStream) children.next();
					InputStream in = stream.getInputStream();
					Cert cert;
					try {
						cert = CertFactory.createCert(in);
					} finally {
						// Closing in finally releases the stream even when certificate parsing
						// throws.
						in.close();
					}
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					// The exported bytes are turned into a Base64 string so each certificate can
					// be exposed as a text property by its provider.
					CertUtils.export(cert, out, 8);
					byte[] bytes = out.toByteArray();
					String base64 = new String(Base64.encodeBase64(bytes));
					certificateConfigs.add(new BcCertificateConfigPropsProvider(base64));
				} catch (Exception e) {
					continue;
				}
			}
		} catch (ObjectRepoException e) {
		}
	}
}
