package com.tibco.bw.tools.migrator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.ConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.ConfigPropsImpl;
import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.bw.plugin.descr.impl.ActivityDescriptorImpl;
import com.tibco.pe.core.Engine;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;
import com.tibco.pe.plugin.DataModel;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.parse.DefaultXiParser;

import java.io.File;
import java.io.StringReader;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.xml.sax.InputSource;

/**
 * The saved configurations of an older project (src/test/resources/bw5project) read through the
 * registers of the configuration providers, one family a test.
 */
class BW5ConfigPropsProviderFactoryTest {

	@BeforeAll
	static void project() throws Exception {
		System.setProperty("bw.repo.dir", new File(BW5ConfigPropsProviderFactoryTest.class.getResource("/bw5project").toURI()).getPath());
	}

	private static ConfigProps resource(String path) {
		return new ConfigPropsImpl(new BW5SharedResourceConfigPropsProviderFactory().getProviderFor(path));
	}

	private static ConfigProps activity(String type, String config) throws Exception {
		XiNode doc = new DefaultXiParser().parse(new InputSource(new StringReader(config)));
		ActivityReport report = new ActivityReport(new ProcessReport(Engine.getRepoAgent()), "Step1", type,
				new DataModel(doc.getChildren().next()));
		return new ConfigPropsImpl(new BW5ConfigPropsProviderFactory().getProviderFor(new ActivityDescriptorImpl(report)));
	}

	@Test
	void adbAdapterAnswersItsConnectionAndPublishers() {
		ConfigProps adb = resource("/Adapters/Orders.adb");
		assertEquals("OrdersAdapter", adb.getPropertyValueAsString((byte) 0));
		assertEquals("jdbc:oracle:thin:@dbhost:1521:ORCL", adb.getPropertyValueAsString((byte) 14));
		List<ConfigProps> publishers = adb.getPropertyValueAsConfigPropsList((byte) 17);
		assertEquals(1, publishers.size());
		assertEquals("OrderPublisher", publishers.get(0).getPropertyValueAsString((byte) 11));
		assertEquals("ORDERS", publishers.get(0).getPropertyValueAsString((byte) 22));
	}

	@Test
	void siebelAdapterAnswersItsServer() {
		ConfigProps siebel = resource("/Adapters/Accounts.adsbl");
		assertEquals("AccountsAdapter", siebel.getPropertyValueAsString((byte) 0));
		assertEquals("siebelhost", siebel.getPropertyValueAsString((byte) 11));
		assertEquals("EAIObjMgr_enu", siebel.getPropertyValueAsString((byte) 13));
	}

	@Test
	void peopleSoftAdapterAnswersItsConnection() {
		ConfigProps ps = resource("/Adapters/HR.adpsft8");
		assertEquals("psserver", ps.getPropertyValueAsString((byte) 11));
		assertEquals("9000", ps.getPropertyValueAsString((byte) 12));
		assertEquals("PS", ps.getPropertyValueAsString((byte) 13));
	}

	@Test
	void tuxedoAdapterAnswersItsConnection() {
		ConfigProps tux = resource("/Adapters/Billing.adtuxedo");
		assertEquals("tuxuser", tux.getPropertyValueAsString((byte) 11));
		assertEquals("billing", tux.getPropertyValueAsString((byte) 13));
		assertNull(tux.getPropertyValueAsString((byte) 12));
	}

	@Test
	void sapAdapterAnswersItsPoolsThroughTheirManager() {
		ConfigProps r3 = resource("/Adapters/R3.adr3");
		ConfigProps client = r3.getPropertyValueAsConfigPropsList((byte) 15).get(0);
		assertEquals("Pool1", client.getPropertyValueAsString((byte) 29));
		assertEquals("Load Balancing", client.getPropertyValueAsString((byte) 30));
		assertEquals("sapapp01", client.getPropertyValueAsString((byte) 21));
		assertEquals("800", client.getPropertyValueAsString((byte) 31));
		assertEquals("sapuser", client.getPropertyValueAsString((byte) 25));
		ConfigProps server = r3.getPropertyValueAsConfigPropsList((byte) 16).get(0);
		assertEquals("BWPROG", server.getPropertyValueAsString((byte) 22));
		assertEquals("Default", server.getPropertyValueAsString((byte) 25));
		ConfigProps manager = r3.getPropertyValueAsConfigPropsList((byte) 17).get(0);
		assertEquals("Inbound", manager.getPropertyValueAsString((byte) 11));
		assertEquals("Pool1", manager.getPropertyValueAsString((byte) 12));
	}

	@Test
	void twitterResourceAndPublisherAnswerTheirSettings() throws Exception {
		ConfigProps oauth = resource("/Connections/Twitter.sharedtwitterresource");
		assertEquals("Twitter", oauth.getPropertyValueAsString((byte) 0));
		assertEquals("ck-123", oauth.getPropertyValueAsString((byte) 11));
		assertEquals("at-456", oauth.getPropertyValueAsString((byte) 13));
		ConfigProps publish = activity("bw.TwitterPublishActivity",
				"<config><PublishType>Tweet</PublishType><OAuthResource>/Connections/Twitter.sharedtwitterresource</OAuthResource></config>");
		assertEquals("Step1", publish.getPropertyValueAsString((byte) 0));
		assertEquals("Tweet", publish.getPropertyValueAsString((byte) 11));
		assertEquals("/Connections/Twitter.sharedtwitterresource", publish.getPropertyValueAsString((byte) 12));
	}

	@Test
	void mongoDbInsertResolvesItsConnectionVariable() throws Exception {
		ConfigProps insert = activity("bw.MongoDBInsert",
				"<config><ConnectionReference>%%MongoConn%%</ConnectionReference><CollectionName>orders</CollectionName></config>");
		assertEquals("/Connections/Orders.sharedmongodb", insert.getPropertyValueAsString((byte) 11));
		assertEquals("orders", insert.getPropertyValueAsString((byte) 12));
	}

	@Test
	void ejbConnectionAnswersItsNamingContext() {
		ConfigProps ejb = resource("/Connections/Beans.sharedejbcon");
		assertEquals("Beans", ejb.getPropertyValueAsString((byte) 0));
		assertEquals("org.jnp.interfaces.NamingContextFactory", ejb.getPropertyValueAsString((byte) 11));
		assertEquals("jnp://appserver:1099", ejb.getPropertyValueAsString((byte) 12));
	}

	@Test
	void businessConnectConnectionAnswersItsServer() {
		ConfigProps bc = resource("/Connections/Partners.bcsc");
		assertEquals("bc-prod", bc.getPropertyValueAsString((byte) 11));
		assertEquals("JMS", bc.getPropertyValueAsString((byte) 12));
		List<ConfigProps> operations = bc.getPropertyValueAsConfigPropsList((byte) 15);
		assertEquals(2, operations.size());
		assertEquals("EZComm/Notify", operations.get(1).getPropertyValueAsString((byte) 11));
	}

	@Test
	void smartMapperCreateMappingAnswersItsRelationship() throws Exception {
		ConfigProps create = activity("bw.CreateMappingActivity",
				"<config><showNonkeys>true</showNonkeys><relationshipRef>/ER/Customer.ermodel</relationshipRef></config>");
		assertEquals("true", create.getPropertyValueAsString((byte) 11));
		assertEquals("/ER/Customer.ermodel", create.getPropertyValueAsString((byte) 12));
	}

	@Test
	void sftpConnectionAnswersItsServer() {
		ConfigProps sftp = resource("/Connections/Files.sharedsftp");
		assertEquals("Files", sftp.getPropertyValueAsString((byte) 0));
		assertEquals("sftp.example.com", sftp.getPropertyValueAsString((byte) 11));
		assertEquals("2222", sftp.getPropertyValueAsString((byte) 12));
		assertEquals("ftpuser", sftp.getPropertyValueAsString((byte) 13));
	}

	@Test
	void salesforceConnectionAnswersItsUrlPasswordAndWsdl() {
		ConfigProps sf = resource("/Connections/SF.sharedsalesforce");
		assertEquals("https://test.salesforce.example/services/Soap/u/40.0", sf.getPropertyValueAsString((byte) 11));
		assertEquals("sfuser", sf.getPropertyValueAsString((byte) 12));
		assertEquals("s3cret", sf.getPropertyValueAsString((byte) 13));
		assertEquals("<definitions name=\"enterprise\"/>\n", sf.getPropertyValueAsString((byte) 15));
	}

	@Test
	void netsuiteConnectionResolvesItsAccountVariable() {
		ConfigProps ns = resource("/Connections/NS.sharednetsuite");
		assertEquals("NS", ns.getPropertyValueAsString((byte) 0));
		assertEquals("ops@example.com", ns.getPropertyValueAsString((byte) 11));
		assertEquals("ACCT42", ns.getPropertyValueAsString((byte) 13));
	}

	@Test
	void anUnknownResourceTypeIsRefusedButAnActivityOfAnyTypeAnswersItsCommonProperties() throws Exception {
		ConfigPropsProvider nothing = new BW5SharedResourceConfigPropsProviderFactory().getProviderFor("/Connections/X.sharednothing");
		IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> nothing.getPropertyValueAsString((byte) 0));
		assertEquals("There is no ConfigPropsProvider registered for shared resource type: sharednothing", e.getMessage());
		ConfigProps other = activity("bw.NoSuchActivity", "<config/>");
		assertEquals("bw.NoSuchActivity", other.getPropertyValueAsString((byte) 2));
		assertThrows(IllegalArgumentException.class, () -> other.getPropertyValueAsString((byte) 11));
	}

	/** Two factories of one type, listed in this order in the test's META-INF/services. */
	public static class FirstFactory implements ConfigPropsProviderFactory {
		public String getFactoryProviderType() {
			return "bw.test.Twice";
		}

		public ConfigPropsProvider getNewProvider(ActivityDescriptor descriptor) {
			return new DefaultConfigPropsProvider(descriptor) {
				@Override
				public String getPropertyValueAsString(byte propId) {
					return propId == 11 ? FirstFactory.this.getClass().getSimpleName() : super.getPropertyValueAsString(propId);
				}
			};
		}
	}

	public static class SecondFactory extends FirstFactory {
	}

	@Test
	void theFirstFactoryFoundForATypeStays() throws Exception {
		assertEquals("FirstFactory", activity("bw.test.Twice", "<config/>").getPropertyValueAsString((byte) 11));
	}

	@Test
	void aMissingResourceGivesNoProvider() {
		assertNull(new BW5SharedResourceConfigPropsProviderFactory().getProviderFor("/Connections/Missing.sharedsftp"));
	}
}
