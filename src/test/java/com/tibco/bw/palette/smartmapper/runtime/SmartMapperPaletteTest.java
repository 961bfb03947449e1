/*
 * Runs the palette's runtime activities through ActivityHost against a live PostgreSQL database,
 * and skips every test when BW_TEST_POSTGRESQL_URL is unset. Before each test, schema() recreates
 * the participant, key-part and relationship tables seeded with participants P1 and P2 and
 * relationship R1; after each test the same drop runs again. entity() builds the ER model's shared
 * resources through their factories, links parents and children both ways, and returns them by
 * name. Each test passes that map, an activity class, an input file written by input() and
 * name=value settings to ActivityHost.run. It then checks the returned text or rows read back with
 * stored().
 */
package com.tibco.bw.palette.smartmapper.runtime;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;
import com.tibco.bw.sharedresource.smartmapper.runtime.ApplicationResource;
import com.tibco.bw.sharedresource.smartmapper.runtime.ApplicationResourceFactory;
import com.tibco.bw.sharedresource.smartmapper.runtime.ApplicationsResource;
import com.tibco.bw.sharedresource.smartmapper.runtime.ApplicationsResourceFactory;
import com.tibco.bw.sharedresource.smartmapper.runtime.ERModelResource;
import com.tibco.bw.sharedresource.smartmapper.runtime.ERModelResourceFactory;
import com.tibco.bw.sharedresource.smartmapper.runtime.EntityResource;
import com.tibco.bw.sharedresource.smartmapper.runtime.EntityResourceFactory;
import com.tibco.bw.sharedresource.smartmapper.runtime.JdbcServiceResource;
import com.tibco.bw.sharedresource.smartmapper.runtime.JdbcServiceResourceFactory;
import com.tibco.bw.sharedresource.smartmapper.runtime.KeyPartResource;
import com.tibco.bw.sharedresource.smartmapper.runtime.KeyPartResourceFactory;
import com.tibco.bw.sharedresource.smartmapper.runtime.ParticipantResource;
import com.tibco.bw.sharedresource.smartmapper.runtime.ParticipantResourceFactory;
import com.tibco.bw.sharedresource.smartmapper.runtime.RelationshipResource;
import com.tibco.bw.sharedresource.smartmapper.runtime.RelationshipResourceFactory;
import com.tibco.bw.sharedresource.smartmapper.runtime.RelationshipsResource;
import com.tibco.bw.sharedresource.smartmapper.runtime.RelationshipsResourceFactory;
import com.tibco.bw.sharedresource.smartmapper.runtime.StoragesResource;
import com.tibco.bw.sharedresource.smartmapper.runtime.StoragesResourceFactory;
import com.tibco.bw.sharedresource.smartmapper.runtime.XmlFileServiceResource;
import com.tibco.bw.sharedresource.smartmapper.runtime.XmlFileServiceResourceFactory;

import com.tibco.bw.sharedresource.runtime.Activator;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/**
 * The palette's entity activities in the activity host, on an ER model whose JDBC service is the
 * PostgreSQL database that BW_TEST_POSTGRESQL_URL names (user postgres); skipped when it is unset.
 * The model's entity Customer (key cid, field name) is synchronized into the database's schema
 * tables as the designer does it.
 */
class SmartMapperPaletteTest {

    /**
     * A fresh directory per test, holding the input and wizard files that the activities read.
     */
    @TempDir
    Path dir;

    /**
     * Read from the environment in schema(); it stays null when the variable is unset, which is
     * what tells the after-test hook to skip.
     */
    private String url;

    /**
     * Six tables, but schema() creates only the first four; the drop uses "if exists" so it
     * succeeds whichever of them a run has left.
     */
    private static final String[] TABLES = { "XREF_PARTICIPANT", "XREF_KEYPART", "XREF_RELATIONSHIP", "XREF_RELATIONSHIP_PARTICIPANT", "XREF_OBJECT", "XREF_MAPPING" };

    /** Leaves the database as the other tests found it. */
    @AfterEach
    void dropTheTables() throws Exception {
        // When the test was skipped there is no database to clean.
        if (url != null) {
            drop();
        }
    }

    private void drop() throws Exception {
        // Each call opens and closes its own connection.
        try (Connection c = DriverManager.getConnection(url, "postgres", ""); Statement s = c.createStatement()) {
            for (String t : TABLES) {
                s.execute("drop table if exists " + t);
            }
        }
    }

    @BeforeEach
    void schema() throws Exception {
        url = System.getenv("BW_TEST_POSTGRESQL_URL");
        // A failed assumption marks the test skipped rather than failed.
        assumeTrue(url != null, "BW_TEST_POSTGRESQL_URL is not set");
        // Clears tables an interrupted run may have left, so the create statements below do not
        // fail on existing tables.
        drop();
        try (Connection c = DriverManager.getConnection(url, "postgres", ""); Statement s = c.createStatement()) {
            s.execute("create table XREF_PARTICIPANT (ID VARCHAR(255) PRIMARY KEY, NAME VARCHAR(255) NOT NULL, APPLICATION_NAME VARCHAR(255), AUTOMATIC CHAR(1) NOT NULL)");
            s.execute("create table XREF_KEYPART (PARTICIPANT_ID VARCHAR(255) NOT NULL, NAME VARCHAR(255) NOT NULL, KEY_TYPE VARCHAR(8), KEY_LENGTH INTEGER, IS_KEY CHAR(1) NOT NULL, IS_REQUIRED CHAR(1) NOT NULL, KEY_POSITION INTEGER NOT NULL)");
            s.execute("create table XREF_RELATIONSHIP (ID VARCHAR(255) PRIMARY KEY, NAME VARCHAR(255) NOT NULL, RELATIONSHIP_TYPE VARCHAR(64))");
            s.execute("create table XREF_RELATIONSHIP_PARTICIPANT (RELATIONSHIP_ID VARCHAR(255) NOT NULL, PARTICIPANT_ID VARCHAR(255) NOT NULL, CARDINALITY VARCHAR(1) NOT NULL)");
            // Customer is P1 in application CRM and Account is P2 in ERP; these ids match the Id
            // values given to the entity resources in entity().
            s.execute("insert into XREF_PARTICIPANT values ('P1', 'Customer', 'CRM', 'N'), ('P2', 'Account', 'ERP', 'N')");
            // Customer has key part cid (key, required, position 1) and non-key name (position 2);
            // Account has key aid.
            s.execute("insert into XREF_KEYPART values ('P1', 'cid', 'S', 10, 'Y', 'Y', 1), ('P1', 'name', 'S', 40, 'N', 'N', 2), ('P2', 'aid', 'S', 10, 'Y', 'Y', 1)");
            s.execute("insert into XREF_RELATIONSHIP values ('R1', 'CustomerAccount', 'Identity')");
            // R1 joins P1 and P2, each with cardinality '1'.
            s.execute("insert into XREF_RELATIONSHIP_PARTICIPANT values ('R1', 'P1', '1'), ('R1', 'P2', '1')");
        }
    }

    /** A resource made and started by its factory, in the module's bundle. */
    private static Object make(SharedResourceFactory factory, Map<String, Object> config) throws Exception {
        // Every resource goes into bundle orders.module 1.0.0, the same name and version the proxy
        // bundle in entity() reports.
        config.put(".bundle.name", "orders.module");
        config.put(".bundle.version", "1.0.0");
        // The factory's create result becomes the context's dependency handler before start runs,
        // and the instance is read from the context only after start.
        BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
        context.setDependencyHandler(factory.create(context));
        factory.start(context);
        return context.getSharedResourceInstance();
    }

    /** The ER model's resources, each made by its factory and bound as the framework binds them. */
    private Map<String, Object> entity() throws Exception {
        // The proxy bundle answers only getSymbolicName and getVersion; every other method returns
        // null.
        Bundle module = (Bundle) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Bundle.class },
                (proxy, method, args) -> method.getName().equals("getSymbolicName") ? "orders.module"
                        : method.getName().equals("getVersion") ? new Version("1.0.0") : null);
        // Starts the shared-resource Activator on a proxy context whose getBundles returns just
        // the module bundle; every other call returns null.
        new Activator().start((BundleContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { BundleContext.class },
                (proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
        // In each config, ".name" names the resource and ".parent.name" names the resource it sits
        // under.
        Map<String, Object> c = new HashMap<String, Object>();
        c.put(".name", "model");
        ERModelResource model = (ERModelResource) make(new ERModelResourceFactory(), c);
        c = new HashMap<String, Object>();
        c.put(".name", "storages");
        c.put(".parent.name", "model");
        StoragesResource storages = (StoragesResource) make(new StoragesResourceFactory(), c);
        c = new HashMap<String, Object>();
        c.put(".name", "db");
        c.put(".parent.name", "storages");
        c.put("Name", "db");
        c.put("Active", Boolean.TRUE);
        c.put("Database", "PostgreSQL");
        c.put("JDBC_Driver_Class", "org.postgresql.Driver");
        c.put("JDBC_URL_String", url);
        c.put("User", "postgres");
        c.put("Password", "");
        c.put("Connection_Pool_Size", 2);
        c.put("Login_Timeout", 5);
        // The JDBC service points at the test database with a pool of 2 connections and is marked
        // active.
        JdbcServiceResource jdbc = (JdbcServiceResource) make(new JdbcServiceResourceFactory(), c);
        c = new HashMap<String, Object>();
        c.put(".name", "applications");
        c.put(".parent.name", "model");
        ApplicationsResource apps = (ApplicationsResource) make(new ApplicationsResourceFactory(), c);
        c = new HashMap<String, Object>();
        c.put(".name", "CRM");
        c.put(".parent.name", "applications");
        c.put("name", "CRM");
        c.put("Id", "A1");
        ApplicationResource app = (ApplicationResource) make(new ApplicationResourceFactory(), c);
        c = new HashMap<String, Object>();
        c.put(".name", "Customer");
        c.put(".parent.name", "CRM");
        c.put("name", "Customer");
        c.put("Id", "P1");
        c.put("TIBCO_Managed_Entity", Boolean.FALSE);
        // Customer's Id P1 matches the seeded participant row; no Account entity is made here.
        EntityResource entity = (EntityResource) make(new EntityResourceFactory(), c);
        // Each link is set on both sides: the parent's add call is paired with the child's setter.
        model.addStoragesResource(storages);
        storages.setERModelResource(model);
        storages.addJdbcServiceResource(jdbc);
        jdbc.setStoragesResource(storages);
        model.addApplicationsResource(apps);
        apps.setERModelResource(model);
        apps.addApplicationResource(app);
        app.setApplicationsResource(apps);
        app.addEntityResource(entity);
        entity.setApplicationResource(app);
        c = new HashMap<String, Object>();
        c.put(".name", "relationships");
        c.put(".parent.name", "model");
        RelationshipsResource rels = (RelationshipsResource) make(new RelationshipsResourceFactory(), c);
        c = new HashMap<String, Object>();
        c.put(".name", "CustomerAccount");
        c.put(".parent.name", "relationships");
        c.put("name", "CustomerAccount");
        c.put("Id", "R1");
        c.put("Relationship_Type", "Identity");
        RelationshipResource rel = (RelationshipResource) make(new RelationshipResourceFactory(), c);
        model.addRelationshipsResource(rels);
        rels.setERModelResource(model);
        rels.addRelationshipResource(rel);
        rel.setRelationshipsResource(rels);
        // Tests look resources up by these keys and by the two participant keys added below.
        Map<String, Object> resources = new HashMap<String, Object>();
        resources.put("model", model);
        resources.put("Customer", entity);
        resources.put("CustomerAccount", rel);
        // Makes the participants CustomerParticipant and AccountParticipant, which activity
        // settings such as inputParticipant refer to by these resource names.
        for (String name : new String[] { "Customer", "Account" }) {
            c = new HashMap<String, Object>();
            c.put(".name", name + "Participant");
            c.put(".parent.name", "CustomerAccount");
            c.put("name", name);
            c.put("Entity", name);
            c.put("Cardinality_is_many", Boolean.FALSE);
            ParticipantResource part = (ParticipantResource) make(new ParticipantResourceFactory(), c);
            rel.addParticipantResource(part);
            part.setRelationshipResource(rel);
            resources.put(name + "Participant", part);
        }
        return resources;
    }

    /**
     * Always writes input.xml, so each call replaces the previous input while returning the same
     * path.
     */
    private String input(String xml) throws Exception {
        return Files.writeString(dir.resolve("input.xml"), xml).toString();
    }

    /**
     * Reads Customer's stored values for a key; OBJECT_KEY is the cid followed by "|", so cid 7
     * looks up "7|", and null means no row.
     */
    private String stored(String cid) throws Exception {
        try (Connection c = DriverManager.getConnection(url, "postgres", "");
                PreparedStatement ps = c.prepareStatement("select OBJECT_VALUES from XREF_OBJECT where PARTICIPANT_ID = 'P1' and OBJECT_KEY = ?")) {
            ps.setString(1, cid + "|");
            java.sql.ResultSet rs = ps.executeQuery();
            return rs.next() ? rs.getString(1) : null;
        }
    }

    @Test
    void createUpdateAndDeleteAnEntityInstance() throws Exception {
        Map<String, Object> resources = entity();
        // The stored row must read cid=7&name=Ann after the create, then cid=7&name=Bob after the
        // update has matched the old object by cid, and it must be gone after the delete.
        String out = ActivityHost.run(resources, CreateEntityInstanceActivity.class.getName(),
                input("<input><Customer><cid>7</cid><name>Ann</name></Customer></input>"), "entity=Customer");
        System.out.println(out);
        assertTrue(out.contains("<cid>7</cid>"), out);
        assertTrue("cid=7&name=Ann".equals(stored("7")), stored("7"));
        out = ActivityHost.run(resources, UpdateEntityInstanceActivity.class.getName(),
                input("<input><oldObject><cid>7</cid></oldObject><newObject><cid>7</cid><name>Bob</name></newObject></input>"), "entity=Customer");
        System.out.println(out);
        assertTrue("cid=7&name=Bob".equals(stored("7")), stored("7"));
        out = ActivityHost.run(resources, DeleteEntityInstanceActivity.class.getName(),
                input("<input><Customer><cid>7</cid></Customer></input>"), "entity=Customer");
        System.out.println(out);
        assertTrue(stored("7") == null, out);
    }

    @Test
    void createLookUpAndDeleteACrossReference() throws Exception {
        Map<String, Object> resources = entity();
        // The create maps Customer 7 to Account A9 under CustomerAccount, which the lookup from
        // CustomerParticipant to AccountParticipant then finds.
        String out = ActivityHost.run(resources, CreateRelationshipInstanceActivity.class.getName(),
                input("<input><Customer><cid>7</cid><name>Ann</name></Customer><Account><aid>A9</aid></Account></input>"),
                "relationship=CustomerAccount");
        System.out.println(out);
        String[] lookup = { LookupActivity.class.getName(), input("<Customer><cid>7</cid></Customer>"), "inputFormat=Relationship",
                "inputParticipant=CustomerParticipant", "outputParticipant=AccountParticipant" };
        out = ActivityHost.run(resources, lookup);
        System.out.println(out);
        assertTrue(out.contains("<aid>A9</aid>"), out);
        out = ActivityHost.run(resources, DeleteRelationshipInstanceActivity.class.getName(),
                input("<input><Customer><cid>7</cid></Customer></input>"), "relationship=CustomerAccount");
        System.out.println(out);
        // The delete call overwrote input.xml, so the lookup input is written again before the
        // second lookup.
        lookup[1] = input("<Customer><cid>7</cid></Customer>");
        out = ActivityHost.run(resources, lookup);
        System.out.println(out);
        // After the delete, the same lookup must no longer return A9.
        assertTrue(!out.contains("A9"), out);
    }

    @Test
    void aRelationshipInstanceWithNoParticipantInItsInputGivesEmptyKeys() throws Exception {
        // String.matches needs the whole output to be one self-closing keys element, so no
        // participant content may appear.
        String out = ActivityHost.run(entity(), CreateRelationshipInstanceActivity.class.getName(), input("<input/>"),
                "relationship=CustomerAccount");
        assertTrue(out.matches("<ns0:keys [^>]*/>"), out);
    }

    /**
     * The model's XML-file service, made by its factory, in place of the JDBC one: the schema comes
     * from the model's entities and their key parts, the cross-references go to the file.
     */
    @Test
    void theXmlFileServiceKeepsTheCrossReferencesInItsFile() throws Exception {
        Map<String, Object> resources = entity();
        // Marks the model's JDBC service inactive and adds an active XML file service under the
        // same storages, writing to xref.xml in the temp directory.
        StoragesResource storages = ((ERModelResource) resources.get("model")).getStoragesResource().get(0);
        storages.getJdbcs().get(0).setActive(Boolean.FALSE);
        Path file = dir.resolve("xref.xml");
        Map<String, Object> c = new HashMap<String, Object>();
        c.put(".name", "file");
        c.put(".parent.name", "storages");
        c.put("Name", "file");
        c.put("DataFile", file.toString());
        c.put("Active", Boolean.TRUE);
        XmlFileServiceResource xml = (XmlFileServiceResource) make(new XmlFileServiceResourceFactory(), c);
        storages.addXmlFileServiceResource(xml);
        xml.setStoragesResource(storages);
        // The file service needs the schema from the model itself, so this test adds an Account
        // entity under CRM with Id P2 and gives each entity a key part.
        EntityResource customer = (EntityResource) resources.get("Customer");
        c = new HashMap<String, Object>();
        c.put(".name", "Account");
        c.put(".parent.name", "CRM");
        c.put("name", "Account");
        c.put("Id", "P2");
        c.put("TIBCO_Managed_Entity", Boolean.FALSE);
        c.put(".res.KeyParts[1]", "Account/aid");
        EntityResource account = (EntityResource) make(new EntityResourceFactory(), c);
        customer.addName("cid");
        customer.getApplicationResource().addEntityResource(account);
        account.setApplicationResource(customer.getApplicationResource());
        // Both key parts are required keys of type S and length 10: cid goes to Customer and aid
        // to Account.
        for (String[] part : new String[][] { { "cid", "Customer" }, { "aid", "Account" } }) {
            c = new HashMap<String, Object>();
            c.put(".name", part[0]);
            c.put(".parent.name", part[1]);
            c.put("Name", part[0]);
            c.put("Key", Boolean.TRUE);
            c.put("Type", "S");
            c.put("Length", 10);
            c.put("Is_Required", Boolean.TRUE);
            (part[1].equals("Customer") ? customer : account).addKeyPart((KeyPartResource) make(new KeyPartResourceFactory(), c));
        }
        String out = ActivityHost.run(resources, CreateRelationshipInstanceActivity.class.getName(),
                input("<input><Customer><cid>7</cid></Customer><Account><aid>A9</aid></Account></input>"), "relationship=CustomerAccount");
        System.out.println(out);
        String stored = Files.readString(file);
        // The file must hold an entry for each participant of R1: P1 with key 7 and P2 with key
        // A9.
        assertTrue(stored.contains("\"m|R1|P1|7|\"") && stored.contains("\"m|R1|P2|A9|\""), stored);
        out = ActivityHost.run(resources, LookupActivity.class.getName(), input("<Customer><cid>7</cid></Customer>"), "inputFormat=Relationship",
                "inputParticipant=CustomerParticipant", "outputParticipant=AccountParticipant");
        System.out.println(out);
        assertTrue(out.contains("<aid>A9</aid>"), out);
    }

    @Test
    void addToRelationshipInstanceMapsANewEntryToTheBasesCrossReference() throws Exception {
        Map<String, Object> resources = entity();
        // The base cross-reference is created with Customer 7 only, and the add then maps Account
        // A9 to it.
        ActivityHost.run(resources, CreateRelationshipInstanceActivity.class.getName(),
                input("<input><Customer><cid>7</cid></Customer></input>"), "relationship=CustomerAccount");
        String[] add = { AddtoRelationshipInstanceActivity.class.getName(), input("<input><baseEntry><Customer><cid>7</cid></Customer></baseEntry>"
                + "<newEntries><Account><aid>A9</aid></Account></newEntries></input>"), "participant=CustomerParticipant" };
        String out = ActivityHost.run(resources, add);
        System.out.println(out);
        assertTrue(out.contains("<newEntries><Account><aid>A9</aid></Account></newEntries>"), out);
        // Running the same add again must end in a SmartMapperOperationException fault.
        out = ActivityHost.run(resources, add);
        System.out.println(out);
        assertTrue(out.startsWith("fault SmartMapperOperationException"), out);
        // The mapping from the first add is still found after the failed second one.
        out = ActivityHost.run(resources, LookupActivity.class.getName(), input("<Customer><cid>7</cid></Customer>"), "inputFormat=Relationship",
                "inputParticipant=CustomerParticipant", "outputParticipant=AccountParticipant");
        assertTrue(out.contains("<aid>A9</aid>"), out);
    }

    @Test
    void generateKeyGivesANewIdEachRunAndNeedsANamedEntity() throws Exception {
        Map<String, Object> resources = entity();
        String first = ActivityHost.run(resources, GenerateKeyActivity.class.getName(), "entity=Customer");
        String second = ActivityHost.run(resources, GenerateKeyActivity.class.getName(), "entity=Customer");
        System.out.println(first);
        // The id must be 36 hex digits and dashes, and two runs must give different ids.
        assertTrue(first.matches("(?s).*<id>[0-9a-f-]{36}</id>.*") && !first.equals(second), first + second);
        ((EntityResource) resources.get("Customer")).setName("");
        // With the Customer resource's name blanked, the same run reports that no entity is
        // specified.
        String out = ActivityHost.run(resources, GenerateKeyActivity.class.getName(), "entity=Customer");
        System.out.println(out);
        assertTrue(out.contains("No entity is specified"), out);
    }

    @Test
    void anEntityOutsideTheModelGivesTheFindEntityFault() throws Exception {
        Map<String, Object> resources = entity();
        ((EntityResource) resources.get("Customer")).setName("Supplier");
        String out = ActivityHost.run(resources, CreateEntityInstanceActivity.class.getName(),
                input("<input><Supplier><cid>7</cid></Supplier></input>"), "entity=Customer");
        System.out.println(out);
        assertTrue(out.contains("Entity Supplier is not in the ER model"), out);
    }

    @Test
    void dynamicLookUpAndDeleteOfACrossReference() throws Exception {
        Map<String, Object> resources = entity();
        ActivityHost.run(resources, CreateRelationshipInstanceActivity.class.getName(),
                input("<input><Customer><cid>7</cid></Customer><Account><aid>A9</aid></Account></input>"), "relationship=CustomerAccount");
        String customer = "<inputParticipant><name>Customer</name><field><name>cid</name><value>7</value></field></inputParticipant>";
        // Slot 1 is filled with the input path on the next line; slot 1 of the delete array is
        // filled the same way.
        String[] lookup = { DynamicLookupActivity.class.getName(), "", "ermodel=model", "inputFormat=Relationship", "criteria=Name" };
        lookup[1] = input("<input><relationship><name>CustomerAccount</name>" + customer + "<outputParticipantName>Account</outputParticipantName></relationship></input>");
        String out = ActivityHost.run(resources, lookup);
        System.out.println(out);
        // The lookup from Customer cid 7 returns Account's aid field with index 1 and value A9.
        assertTrue(out.contains("<outputParticipant><name>Account</name><field><index>1</index><name>aid</name><value>A9</value></field>"), out);
        String[] delete = { DynamicDeleteActivity.class.getName(), "", "ermodel=model", "inputFormat=Relationship", "criteria=Name" };
        delete[1] = input("<input><Relationship><name>CustomerAccount</name>" + customer
                + "<deletionParticipant><name>Account</name><field><name>aid</name><value>A9</value></field></deletionParticipant></Relationship></input>");
        out = ActivityHost.run(resources, delete);
        System.out.println(out);
        assertTrue(out.contains("<deletionParticipant><name>Account</name><field><index>1</index><name>aid</name><value>A9</value></field>"), out);
        // After the dynamic delete, the same lookup must no longer return A9.
        out = ActivityHost.run(resources, lookup);
        assertTrue(!out.contains("A9"), out);
        // A second delete of the same entry must end in a SmartMapperDeleteException fault.
        out = ActivityHost.run(resources, delete);
        System.out.println(out);
        assertTrue(out.startsWith("fault SmartMapperDeleteException"), out);
    }

    @Test
    void bulkLoadOfEntitiesReportsEachOne() throws Exception {
        Map<String, Object> resources = entity();
        String customer = "<entity><name>Customer</name><field><name>cid</name><value>7</value></field><field><name>name</name><value>Ann</value></field></entity>";
        // The same Customer 7 appears twice in one Create load with verbose on: the first is
        // stored and reported as SUCCESS, and the second is reported as ERR_DUPLICATE_OBJECT.
        String out = ActivityHost.run(resources, BulkLoadActivity.class.getName(), input("<input>" + customer + customer + "</input>"),
                "ermodel=model", "outputFormat=Entity Format", "criteria=Name", "mode=Create", "verbose=true");
        System.out.println(out);
        assertTrue("cid=7&name=Ann".equals(stored("7")), stored("7"));
        assertTrue(out.contains("<StatusData><errorCode>SUCCESS</errorCode>") && out.contains("<errorCode>ERR_DUPLICATE_OBJECT</errorCode>"), out);
    }

    @Test
    void bulkExtractFindsTheEntitiesThatMeetItsFilter() throws Exception {
        Map<String, Object> resources = entity();
        String entities = "";
        // Each "cid:name" pair is split into the key and the name; cids 8 and 9 both have the name
        // Bob.
        for (String customer : new String[] { "7:Ann", "8:Bob", "9:Bob" }) {
            entities += "<entity><name>Customer</name><field><name>cid</name><value>" + customer.split(":")[0]
                    + "</value></field><field><name>name</name><value>" + customer.split(":")[1] + "</value></field></entity>";
        }
        ActivityHost.run(resources, BulkLoadActivity.class.getName(), input("<input>" + entities + "</input>"),
                "ermodel=model", "outputFormat=Entity Format", "criteria=Name", "mode=Create");
        // The filter keeps entities whose name is Bob, and a subset size of 1 with processing in
        // subsets returns one entity per subset.
        String out = ActivityHost.run(resources, BulkExtractActivity.class.getName(),
                input("<input><entityName>Customer</entityName><subsetSize>1</subsetSize><extractionFilter><entityFieldName>name</entityFieldName>"
                        + "<where>Bob</where></extractionFilter></input>"),
                "ermodel=model", "outputFormat=Entity Format", "processInSubsets=true");
        System.out.println(out);
        // Two Bob entities give more than one subset of size 1, so this output is not the last
        // subset; Ann must be filtered out.
        assertTrue(out.contains("<value>Bob</value>") && !out.contains("Ann") && out.contains("<lastSubset>false</lastSubset>"), out);
    }

    /** A wizard on the ER model: its calls, by the paths of the input elements that they take. */
    private String wizard(String calls) throws Exception {
        // The Wizard's ermodel attribute names the model resource, and each call element is
        // spliced in unchanged.
        return Files.writeString(dir.resolve("wizard.xmi"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<smartmapper:Wizard xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\""
                + " xmlns:smartmapper=\"http://ns.tibco.com/bw/palette/smartmapper\" ermodel=\"model\">" + calls
                + "</smartmapper:Wizard>").toString();
    }

    @Test
    void theWizardMapsAndLooksUpInOneBatch() throws Exception {
        Map<String, Object> resources = entity();
        String rel = "/model/relationships/CustomerAccount/";
        // The maintainMapping call works on /order/link and names both participants by their path
        // under the CustomerAccount relationship; the lookup call works on /order/customer with
        // errorOnEmptyResultOption set.
        String config = wizard("<xrefCall type=\"maintainMapping\" valid=\"true\" path=\"/order/link\" operPath=\"/order/link\""
                + " participant1=\"" + rel + "Customer\" participant2=\"" + rel + "Account\"/>"
                + "<xrefCall type=\"lookup\" valid=\"true\" path=\"/order/customer\" operPath=\"/order/customer\""
                + " inputParticipant=\"" + rel + "Customer\" outputParticipant=\"" + rel + "Account\" errorOnEmptyResultOption=\"true\"/>");
        // The wizard file path is passed before the input path.
        String out = ActivityHost.run(resources, WizardActivity.class.getName(), config,
                input("<order><link><Customer><cid>7</cid></Customer><Account><aid>A9</aid></Account></link>"
                        + "<customer><Customer><cid>7</cid></Customer></customer></order>"));
        System.out.println(out);
        // In one run, the mapping of 7 to A9 from the link element is what the lookup in the
        // customer element finds, so Account A9 is added after Customer.
        assertTrue(out.contains("<customer><Customer><cid>7</cid></Customer><Account><aid>A9</aid></Account></customer>"), out);
        // Customer 8 has no mapping, so the lookup finds nothing and the run must fault.
        out = ActivityHost.run(resources, WizardActivity.class.getName(), config,
                input("<order><customer><Customer><cid>8</cid></Customer></customer></order>"));
        System.out.println(out);
        assertTrue(out.startsWith("fault WizardOperationException"), out);
    }
}
