/*
 * Static helpers for a management agent. They build fixed-width text tables for command output,
 * map typed entity words to entity types, convert management model objects into DTOs, package
 * export folders into zip files and list one app space's configuration. The table code works in
 * pairs: each get…Header method builds the title and column line, and the matching get…Format
 * method builds one row. Both use the same column order, the TAB separator and the LEN_ widths, so
 * a change to one must be mirrored in the other. The export path writes plain text or a .cmd file,
 * zips a staging folder through walkDirectory or walkFolder and writeZipEntry, and deletes the
 * folder once the archive is closed. Every BWTeaUtil method is static, and the only mutable state
 * is the name held by each NodeProperty constant.
 */
package com.tibco.bw.tea;

import com.tibco.bw.tea.config.BWTeaAgentConfig;
import com.tibco.bw.tea.dtos.AgentAppNode;
import com.tibco.bw.tea.dtos.AgentSummaryRecord;
import com.tibco.bw.tea.dtos.AppArchiveSummaryRecord;
import com.tibco.bw.tea.dtos.AppInst;
import com.tibco.bw.tea.dtos.ArchiveAppSpace;
import com.tibco.bw.tea.dtos.BWEngineRecord;
import com.tibco.bw.tea.dtos.ConfigRecord;
import com.tibco.bw.tea.dtos.DomainSummaryRecord;
import com.tibco.bw.tea.dtos.InstallationSummaryRecord;
import com.tibco.bw.tea.dtos.InstalledSoftwareRecord;
import com.tibco.bw.tea.dtos.MachineAgent;
import com.tibco.bw.tea.dtos.MachineAppNode;
import com.tibco.bw.tea.dtos.MachineRecord;
import com.tibco.bw.tea.dtos.Reference;
import com.tibco.bw.tea.dtos.ReferenceBinding;
import com.tibco.bw.tea.dtos.ServiceBinding;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.model.domain.AgentInfo;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.AppSpaceConfig;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.Axis2SoapReferenceBinding;
import com.tibco.bw.thor.management.model.domain.Axis2SoapServiceBinding;
import com.tibco.bw.thor.management.model.domain.BWProcess;
import com.tibco.bw.thor.management.model.domain.BWReference;
import com.tibco.bw.thor.management.model.domain.BWReferenceBinding;
import com.tibco.bw.thor.management.model.domain.BWServiceBinding;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.model.domain.RESTServiceBinding;
import com.tibco.bw.thor.management.model.node.BWEngineInfo;
import com.tibco.neo.exception.BaseException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.tea.agent.support.TeaException;
import com.tibco.tea.agent.types.AgentObjectIdentifier;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.xml.XMLConstants;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * TEA platform utility class. All shared utility functions should be defined in this class.
 */
public class BWTeaUtil {

    /**
     * Category values compared by name in getType: apps marks an application archive, and any
     * other category is reported as a library.
     */
    public static enum AppCategory {
        apps, shared
    }

    /**
     * Labels returned by getType: Folder is passed through from the entry type, Application and
     * Library are derived from the category, and getType never returns File.
     */
    public static enum EarType {
        Application, Library, Folder, File
    }

    public static enum EntityStates {
        Running, Stopped, Impaired, FlowControlled, Paused, StartFailed, AppError, DeployFailed, Unreachable, Deploying
    }

    /**
     * Result values of matchEntity; History, Info, Metrics, EarFiles and EarFile are reached only
     * by their exact words, while most others also accept prefixes.
     */
    public static enum EntityType {
        Domains, Machines, Agents, AppSpaces, AppNodes, Applications, Libraries, Info, EarFiles, EarFile, Metrics, Installations, Installation, History
    }

    /**
     * Each constant carries the system property name it stands for; reservedProperties reads these
     * names once when BWTeaUtil is initialised, so a later setName changes what getName returns
     * but not the reserved list.
     */
    public static enum NodeProperty {
        http("org.osgi.service.http.port"), osgi("osgi.console"), appnode("bw.appnode"), domain("bw.domain"), runspaces("runspaces"), login("login"), logback(
                "logback.configurationFile"), mode("strict.mode");

        /**
         * Mutable through setName and shared by every user of the constant, since each enum
         * constant exists once per class loader.
         */
        private String name;

        private NodeProperty(String propName) {
            this.name = propName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * enumeration of supported appspace configuration sortBy types
     */
    public static enum SortBy {
        /**
         * Only none is interpreted in this file: getAppSpaceConfig skips sorting for none or a
         * missing key and otherwise hands the raw string to the ConfigRecord comparator.
         */
        none, agent, application, appName, appNode, appSpaceName, build, configState, createBy, createDate, deployState, description, domain, hotfix, installation, ipAddress, location, machine, minNodes, name, os, size, status, type, uploadedBy, uploadedTime, upTime, value, version, port, machineInterface, profileName
    }

    /**
     * enumeration of supported appspace configuration sortOrder types
     */
    public static enum SortOrder {
        /**
         * none, or a missing order, disables sorting in getAppSpaceConfig even when a sort key is
         * given.
         */
        none, ascending, descending
    }

    /**
     * Used to log getAppSpaceConfig failures before they are rethrown.
     */
    private static final Logger LOG = LoggerFactory.getLogger(BWTeaUtil.class.getName());

    /**
     * the following are BW TEA handler key constants
     */
    public static final String BW_DOMAINS_OBJECT_NAME = "Domains";
    public static final String BW_DOMAINS_OBJECT_KEY = "domains";
    public static final String BW_DOMAINS_OBJECT_TYPE = "domains";
    public static final String BW_DOMAIN_OBJECT_NAME = "Domain";
    public static final String BW_DOMAIN_OBJECT_KEY = "domain";
    public static final String BW_DOMAIN_OBJECT_TYPE = "domain";
    public static final String TEA_SHELL_BW_DOMAINS_OBJECT_NAME = "domains";
    public static final String TEA_SHELL_BW_APPLICATION_ARCHIVES_OBJECT_NAME = "apparchives";
    public static final String TEA_SHELL_BW_APPSPACES_OBJECT_NAME = "appspaces";
    public static final String TEA_SHELL_BW_APPNODES_OBJECT_NAME = "appnodes";
    public static final String TEA_SHELL_BW_APPLICATIONS_OBJECT_NAME = "applications";
    public static final String TEA_SHELL_BW_LIBRARIES_OBJECT_NAME = "libraries";
    public static final String TEA_SHELL_BW_MACHINES_OBJECT_NAME = "machines";
    public static final String TEA_SHELL_BW_AGENTS_OBJECT_NAME = "bwagents";
    public static final String TEA_SHELL_BW_INSTALLATIONS_OBJECT_NAME = "installations";
    public static final String TEA_SHELL_BW_SOFTWARES_OBJECT_NAME = "softwares";
    public static final String BW_APPLICATION_ARCHIVE_OBJECT_NAME = "AppArchive";
    public static final String BW_APPLICATION_ARCHIVE_OBJECT_TYPE = "apparchive";
    public static final String BW_APPLICATION_ARCHIVE_OBJECT_KEY = "apparchive";
    public static final String BW_APPLICATION_ARCHIVES_OBJECT_NAME = "AppArchives";
    public static final String BW_APPLICATION_ARCHIVES_OBJECT_TYPE = "apparchives";
    public static final String BW_APPLICATION_ARCHIVES_OBJECT_KEY = "apparchives";
    public static final String BW_APPSPACES_OBJECT_NAME = "AppSpaces";
    public static final String BW_APPSPACES_OBJECT_KEY = "appspaces";
    public static final String BW_APPSPACES_OBJECT_TYPE = "appspaces";
    public static final String BW_APPSPACE_OBJECT_TYPE = "appspace";

    public static final String BW_APPNODES_OBJECT_NAME = "AppNodes";
    public static final String BW_APPNODES_OBJECT_KEY = "appnodes";
    public static final String BW_APPNODES_OBJECT_TYPE = "appnodes";
    public static final String BW_APPNODE_OBJECT_KEY = "appnode";
    public static final String BW_APPNODE_OBJECT_TYPE = "appnode";
    public static final String BW_APPLICATIONS_OBJECT_NAME = "Applications";
    public static final String BW_APPLICATIONS_OBJECT_KEY = "applications";
    public static final String BW_APPLICATIONS_OBJECT_TYPE = "applications";
    public static final String BW_APPLICATION_OBJECT_KEY = "application";
    public static final String BW_APPLICATION_OBJECT_TYPE = "application";
    public static final String BW_APPLICATION_INSTANCES_OBJECT_TYPE = "appinstances";
    public static final String BW_MACHINES_OBJECT_NAME = "Machines";
    public static final String BW_MACHINES_OBJECT_KEY = "machines";
    public static final String BW_MACHINES_OBJECT_TYPE = "machines";
    public static final String BW_MACHINE_OBJECT_TYPE = "machine";
    public static final String BW_AGENTS_OBJECT_KEY = "bwagents";
    public static final String BW_AGENTS_OBJECT_TYPE = "bwagents";
    public static final String BW_AGENT_OBJECT_TYPE = "bwagent";
    public static final String BW_LIBRARIES_OBJECT_NAME = "Libraries";
    public static final String BW_LIBRARIES_OBJECT_KEY = "libraries";
    public static final String BW_LIBRARIES_OBJECT_TYPE = "libraries";
    public static final String BW_LIBRARY_OBJECT_TYPE = "library";
    public static final String BW_MONITOR_OBJECT_NAME = "monitor";
    public static final String BW_MONITOR_OBJECT_KEY = "monitor";
    public static final String BW_MONITOR_OBJECT_TYPE = "monitor";
    public static final String BW_DOMAIN_REPO_OBJECT_NAME = "application (library)";
    public static final String BW_DOMAIN_REPO_OBJECT_KEY = "domainrepo";
    public static final String BW_DOMAIN_REPO_OBJECT_TYPE = "domainrepo";
    public static final String BW_DOMAIN_REPOS_OBJECT_NAME = "applications (libraries)";
    public static final String BW_DOMAIN_REPOS_OBJECT_KEY = "domainrepos";
    public static final String BW_DOMAIN_REPOS_OBJECT_TYPE = "domainrepos";

    public static final String BW_INSTALLATION_OBJECT_NAME = "installation";
    public static final String BW_INSTALLATION_OBJECT_KEY = "installation";
    public static final String BW_INSTALLATION_OBJECT_TYPE = "installation";
    public static final String BW_INSTALLATIONS_OBJECT_NAME = "installations";
    public static final String BW_INSTALLATIONS_OBJECT_KEY = "installations";
    public static final String BW_INSTALLATIONS_OBJECT_TYPE = "installations";
    public static final String BW_SOFTWARE_OBJECT_NAME = "software";
    public static final String BW_SOFTWARE_OBJECT_KEY = "software";
    public static final String BW_SOFTWARE_OBJECT_TYPE = "software";
    public static final String BW_SOFTWARES_OBJECT_NAME = "softwares";
    public static final String BW_SOFTWARES_OBJECT_KEY = "softwares";
    public static final String BW_SOFTWARES_OBJECT_TYPE = "softwares";

    public static final String BW_END_NODE_OBJECT_TYPE = "endnode";

    /**
     * the following are TAP Service name constants
     */
    public static final String BW_TEA_OBJECT_NAME = "BusinessWorks";
    public static final String BW_TEA_AGENT_NAME = "BusinessWorks";
    public static final String BW_LIFECYCLE_OPERATION = "lifecycle";
    public static final String BW_READ_OPERATION = "read";

    public static final String BW_REGULAR_USER = "BW User";
    public static final String BW_OPERATOR = "BW Operator";
    public static final String BW_ADMINISTRATOR = "BW Administrator";

    /**
     * composite key delimiter for domainName:xxx, domainName:appSpaceName:xxx, etc.
     */
    public static final String KEY_DELIMITER = ":";
    public static final String PATH_DELIMITER = "|";

    public static final String CHECKING = "checking";

    public static final String FLOW_LIMIT_PROP = "bw.application.job.flowlimit";
    public static final String THRESHOLD_PROP = "bw.application.job.pageThreshold";
    /**
     * Column separator appended after every column by the header and row builders, including empty
     * status columns, so rows line up with their headers whether or not status is shown.
     */
    private static final String TAB = "  ";
    /**
     * Minimum column widths used in %1$-Ns patterns: shorter values are right-padded with spaces,
     * while longer ones are kept whole and push the rest of the row to the right.
     */
    private static final int LEN_05 = 5;
    private static final int LEN_10 = 10;
    private static final int LEN_15 = 15;
    private static final int LEN_20 = 20;
    private static final int LEN_25 = 25;
    private static final int LEN_30 = 30;
    private static final int LEN_50 = 50;
    private static final int LEN_55 = 55;

    /**
     * This utility method is to convert an uptime in millis to days, hours, minutes and seconds.
     * 
     * @param uptime The uptime in millis.
     * @return The formatted uptime in a string.
     */
    public static String formatUptime(long uptime) {

        // The uptime is read as an offset from the epoch in GMT, so the calendar fields are pure
        // durations with no zone shift. Example: 90061000 ms gives 1 whole day, hour 1, minute 1
        // and second 1, which is formatted as "1D 1:1:1".
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("GMT"));
        cal.setTime(new Date(uptime));
        long d = uptime / (24L * 60 * 60 * 1000); // whole days, taken directly from the millis

        // Fields are not zero-padded, so 5 seconds shows as ":5". Days are counted from the raw
        // millis, so durations of a year or more are shown in full.
        return d + "D " + cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE) + ":" + cal.get(Calendar.SECOND);
    }

    /**
     * This utility method is to convert an inputStream to byteArray.
     * 
     * @param is The inputStream.
     * @return The byte array.
     */
    public static byte[] toByteArray(InputStream is) throws IOException {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // Reads one byte per call until read returns -1 at end of stream. The stream is left open
        // for the caller to close, and an IOException from read propagates, discarding the bytes
        // read so far.
        for (int reads = is.read(); reads != -1; reads = is.read()) {
            baos.write(reads);
        }
        return baos.toByteArray();
    }

    /**
     * Splits each entry at the first match of delim, which String.split treats as a regular
     * expression. With limit 2 the value keeps any later delimiters, so "a=b=c" with "=" gives key
     * a and value "b=c". An entry without the delimiter has no parts[1] and raises
     * ArrayIndexOutOfBoundsException; on duplicate keys the later entry wins.
     */
    public static Map<String, String> toMap(List<String> list, String delim) {

        Map<String, String> map = new HashMap<String, String>();

        for (String s : list) {
            String[] parts = s.split(delim, 2);
            map.put(parts[0], parts[1]);
        }

        return map;
    }

    /**
     * Returns the first element, in the collection's iteration order, that chk accepts for the
     * predicate, or null when none does; a null result cannot be told apart from a matching null
     * element.
     */
    public static <T> T find(Collection<T> coll, Checker<T> chk, String predicate) {

        for (T obj : coll) {
            if (chk.check(obj, predicate)) {
                return obj;
            }
        }

        return null;
    }

    /**
     * Pairs with getDomainFormat: Name 20, Description 50, Created By 20, Created On 20, AppSpaces
     * 10, AppNodes 10, Applications 15, Machines 10, in that order.
     */
    public static String getDomainHeader() {

        String name = "Name";
        String desc = "Description";
        String createdBy = "Created By";
        String createdOn = "Created On";
        String appSpaces = "AppSpaces";
        String appNodes = "AppNodes";
        String applications = "Applications";
        String machines = "Machines";

        // %1$-20s left-justifies the argument in a field at least 20 characters wide, so "Name"
        // becomes "Name" followed by 16 spaces.
        name = String.format("%1$-" + LEN_20 + "s", name);
        desc = String.format("%1$-" + LEN_50 + "s", desc);
        createdBy = String.format("%1$-" + LEN_20 + "s", createdBy);
        createdOn = String.format("%1$-" + LEN_20 + "s", createdOn);
        appSpaces = String.format("%1$-" + LEN_10 + "s", appSpaces);
        appNodes = String.format("%1$-" + LEN_10 + "s", appNodes);
        applications = String.format("%1$-" + LEN_15 + "s", applications);
        machines = String.format("%1$-" + LEN_10 + "s", machines);

        return name + TAB + desc + TAB + createdBy + TAB + createdOn + TAB + appSpaces + TAB + appNodes + TAB + applications + TAB + machines + TAB
                + "\n***********************************************************************************************************************************************************************************" + "\n";
    }

    /**
     * Pairs with getArchiveFormat. The header pads Description to 50 while rows pad it to 30,
     * which only changes trailing space because Description is the last column; a null domainName
     * prints as "null".
     */
    public static String getArchiveHeader(String domainName) {

        String appID = "App Name";
        String appVersion = "Version";
        String earType = "EAR Type";
        String earName = "EAR Name";
        String uploadedBy = "Uploaded By";
        String uploadedTime = "Uploaded Date/Time";
        String appDesc = "Description";

        appID = String.format("%1$-" + LEN_50 + "s", appID);
        appVersion = String.format("%1$-" + LEN_20 + "s", appVersion);
        earType = String.format("%1$-" + LEN_10 + "s", earType);
        earName = String.format("%1$-" + LEN_55 + "s", earName);
        uploadedBy = String.format("%1$-" + LEN_20 + "s", uploadedBy);
        uploadedTime = String.format("%1$-" + LEN_25 + "s", uploadedTime);
        appDesc = String.format("%1$-" + LEN_50 + "s", appDesc);

        return "\nDomain: " + domainName + "\n" + appID + TAB + appVersion + TAB + earType + TAB + earName + TAB + uploadedBy + TAB + uploadedTime + TAB + appDesc + TAB
                + "\n***********************************************************************************************************************************************************************************" + "\n";
    }

    /**
     * Pairs with getAppSpaceFormat. When showStatus is false the Status column is an empty string
     * but its TAB still follows, exactly as in the row builder, so the columns stay aligned;
     * showStatus also selects the longer star rule.
     */
    public static String getSpaceHeader(String domainName, boolean showStatus) {

        String name = "Name";
        String minNodes = "MinNodes";
        String desc = "Description";
        String deployState = "Deployment State";
        String status = "";
        String end = "\n***************************************************************************************************************************************************************\n";
        String appSum = "Applications";
        String appNodeSum = "Nodes";
        String machineSum = "Machines";

        name = String.format("%1$-" + LEN_20 + "s", name);
        minNodes = String.format("%1$-" + LEN_10 + "s", minNodes);
        desc = String.format("%1$-" + LEN_50 + "s", desc);
        deployState = String.format("%1$-" + LEN_20 + "s", deployState);
        appSum = String.format("%1$-" + LEN_15 + "s", appSum);
        appNodeSum = String.format("%1$-" + LEN_10 + "s", appNodeSum);
        machineSum = String.format("%1$-" + LEN_10 + "s", machineSum);

        if (showStatus) {
            status = String.format("%1$-" + LEN_20 + "s", "Status");
            end = "\n***********************************************************************************************************************************************************************************\n";
        }

        return "\nDomain: " + domainName + "\n" + name + TAB + desc + TAB + minNodes + TAB + deployState + TAB + status + TAB + appNodeSum + TAB + appSum + TAB + machineSum + TAB
                + end;
    }

    /**
     * Pairs with getArchiveSpaceFormat. Its column order differs from getSpaceHeader: MinNodes and
     * Status come before Description, and Nodes is last at width 5.
     */
    public static String getArchiveSpaceHeader(String domainName, boolean showStatus) {

        String name = "Name";
        String minNodes = "MinNodes";
        String desc = "Description";
        String deployState = "Deployment State";
        String status = "";
        String end = "\n************************************************************************************************************************************\n";
        String appSum = "Applications";
        String appNodeSum = "Nodes";

        name = String.format("%1$-" + LEN_20 + "s", name);
        minNodes = String.format("%1$-" + LEN_10 + "s", minNodes);
        desc = String.format("%1$-" + LEN_50 + "s", desc);
        deployState = String.format("%1$-" + LEN_20 + "s", deployState);
        appSum = String.format("%1$-" + LEN_15 + "s", appSum);
        appNodeSum = String.format("%1$-" + LEN_05 + "s", appNodeSum);

        if (showStatus) {
            status = String.format("%1$-" + LEN_20 + "s", "Status");
            end = "\n********************************************************************************************************************************************************\n";
        }

        return "\nDomain: " + domainName + "\n" + name + TAB + minNodes + TAB + status + TAB + desc + TAB + deployState + TAB + appSum + TAB + appNodeSum + end;
    }

    /**
     * Pairs with getAppNodeFormat; the Status and ConfigState columns follow Name and are filled
     * only when showStatus is set.
     */
    public static String getAppNodeHeader(String domainName, String appSpaceName, boolean showStatus) {

        String nodeName = "Name";
        String appSum = "Applications";
        String uptime = "Uptime";
        String machine = "Machine";
        String agent = "Agent";
        String status = "";
        String config = "";
        String end = "\n*******************************************************************************************************************\n";

        nodeName = String.format("%1$-" + LEN_20 + "s", nodeName);
        appSum = String.format("%1$-" + LEN_15 + "s", appSum);
        uptime = String.format("%1$-" + LEN_20 + "s", uptime);
        machine = String.format("%1$-" + LEN_20 + "s", machine);
        agent = String.format("%1$-" + LEN_20 + "s", agent);

        if (showStatus) {
            status = String.format("%1$-" + LEN_20 + "s", "Status");
            config = String.format("%1$-" + LEN_15 + "s", "ConfigState");
            end = "\n********************************************************************************************************************************************************\n";
        }

        return "\nDomain: " + domainName + "\t" + "AppSpace: " + appSpaceName + "\n" + nodeName + TAB + status + TAB + config + TAB + uptime + TAB + appSum + TAB + machine + TAB + agent
                + TAB + end;
    }

    /**
     * Pairs with getMachineAppNodeFormat. Uptime is only 10 wide here, so a formatted uptime such
     * as "12D 13:45:6" (11 characters) is kept whole and shifts the Agent column by one.
     */
    public static String getMachineAppNodeHeader(boolean showStatus) {

        String nodeName = "Name";
        String domainName = "Domain";
        String appSpaceName = "AppSpace";
        String uptime = "Uptime";
        String agent = "Agent";
        String status = "";
        String config = "";
        String end = "\n******************************************************************************************************\n";

        nodeName = String.format("%1$-" + LEN_20 + "s", nodeName);
        domainName = String.format("%1$-" + LEN_20 + "s", domainName);
        appSpaceName = String.format("%1$-" + LEN_20 + "s", appSpaceName);
        uptime = String.format("%1$-" + LEN_10 + "s", uptime);
        agent = String.format("%1$-" + LEN_20 + "s", agent);

        if (showStatus) {
            status = String.format("%1$-" + LEN_20 + "s", "Status");
            config = String.format("%1$-" + LEN_15 + "s", "ConfigState");
            end = "\n*****************************************************************************************************************************************\n";
        }

        return nodeName + TAB + status + TAB + domainName + TAB + appSpaceName + TAB + config + TAB + uptime + TAB + agent + end;
    }

    /**
     * Pairs with getAppFormat. appNodeSum appears only in the title line; with showStatus, Status
     * (10) and (Running/Total) (20) follow Name.
     */
    public static String getAppHeader(String domainName, String appSpaceName, int appNodeSum, boolean showStatus) {

        String appName = "Name";
        String appDesc = "Description";
        String deployState = "Deployment State";
        String status = "";
        String runTotal = "";
        String end = "\n***************************************************************************************************************************************\n";

        appName = String.format("%1$-" + LEN_50 + "s", appName);
        appDesc = String.format("%1$-" + LEN_55 + "s", appDesc);
        deployState = String.format("%1$-" + LEN_15 + "s", deployState);

        if (showStatus) {
            status = String.format("%1$-" + LEN_10 + "s", "Status");
            runTotal = String.format("%1$-" + LEN_20 + "s", "(Running/Total)");
            end = "\n*********************************************************************************************************************************************************************\n";
        }

        return "\nDomain: " + domainName + "\t" + "AppSpace: " + appSpaceName + "\t" + "AppNodes: " + appNodeSum + "\n" + appName + TAB + status + TAB + runTotal + TAB + appDesc + TAB
                + deployState + TAB + end;
    }

    /**
     * Pairs with getDeployedAppFormat; Status follows Name and is filled only when showStatus is
     * set.
     */
    public static String getDeployedAppHeader(String domainName, boolean showStatus) {

        String appName = "Name";
        String appSpaceName = "AppSpace";
        String deployState = "Deployment State";
        String appNodeSum = "AppNodes";
        String status = "";
        String end = "\n*********************************************************************************************************\n";

        appName = String.format("%1$-" + LEN_50 + "s", appName);
        appSpaceName = String.format("%1$-" + LEN_20 + "s", appSpaceName);
        deployState = String.format("%1$-" + LEN_15 + "s", deployState);
        appNodeSum = String.format("%1$-" + LEN_10 + "s", appNodeSum);

        if (showStatus) {
            status = String.format("%1$-" + LEN_10 + "s", "Status");
            end = "\n*******************************************************************************************************************\n";
        }

        return "\nDomain: " + domainName + "\n" + appName + TAB + status + TAB + appSpaceName + TAB + deployState + TAB + appNodeSum + TAB + end;
    }

    /**
     * Pairs with getMachineFormat. The Domain/AppSpace title line is added when at least one of
     * the two names is non-null, and a null one beside a non-null one prints as "null".
     */
    public static String getMachineHeader(String domainName, String appSpaceName, boolean showStatus) {

        String name = "Name";
        String os = "OS";
        String ip = "IP Address";
        String appNodeSum = "AppNodes";
        String agentSum = "Agents";
        String status = "";
        String end = "\n***************************************************************************************\n";

        name = String.format("%1$-" + LEN_20 + "s", name);
        os = String.format("%1$-" + LEN_15 + "s", os);
        ip = String.format("%1$-" + LEN_20 + "s", ip);
        appNodeSum = String.format("%1$-" + LEN_10 + "s", appNodeSum);
        agentSum = String.format("%1$-" + LEN_10 + "s", agentSum);

        if (showStatus) {
            status = String.format("%1$-" + LEN_20 + "s", "Status");
            end = "\n***********************************************************************************************************\n";
        }

        String head = "";
        if (domainName != null || appSpaceName != null) {
            head = "\nDomain: " + domainName + "\t" + "AppSpace: " + appSpaceName + "\n";
        }

        return head + name + TAB + status + TAB + os + TAB + ip + TAB + appNodeSum + TAB + agentSum + TAB + end;
    }

    /**
     * Pairs with getAppInstFormat; only Status depends on showStatus.
     */
    public static String getAppInstHeader(String domainName, String appSpaceName, boolean showStatus) {

        String name = "Name";
        String appNodeName = "AppNode";
        String deployState = "Deployment State";
        String status = "";
        String end = "\n***********************************************************************************\n";

        name = String.format("%1$-" + LEN_50 + "s", name);
        appNodeName = String.format("%1$-" + LEN_20 + "s", appNodeName);
        deployState = String.format("%1$-" + LEN_15 + "s", deployState);

        if (showStatus) {
            status = String.format("%1$-" + LEN_10 + "s", "Status");
            end = "\n*******************************************************************************************************\n";
        }

        return "\nDomain: " + domainName + "\t" + "AppSpace: " + appSpaceName + "\t" + "\n" + name + TAB + status + TAB + appNodeName + TAB + deployState + TAB + end;
    }

    /**
     * Pairs with getAgentFormat. Installation is padded to 50 here and to 20 in rows, a difference
     * confined to trailing space since it is the last column.
     */
    public static String getAgentHeader(boolean showStatus) {

        String name = "Name";
        String status = "";
        String version = "Version";
        String appNodeSum = "AppNodes";
        String upTime = "Uptime";
        String machine = "Machine";
        String installation = "Installation";
        String config = "";
        String end = "\n*****************************************************************************************************************\n";

        name = String.format("%1$-" + LEN_20 + "s", name);
        version = String.format("%1$-" + LEN_10 + "s", version);
        upTime = String.format("%1$-" + LEN_10 + "s", upTime);
        appNodeSum = String.format("%1$-" + LEN_10 + "s", appNodeSum);
        machine = String.format("%1$-" + LEN_20 + "s", machine);
        installation = String.format("%1$-" + LEN_50 + "s", installation);

        if (showStatus) {
            status = String.format("%1$-" + LEN_15 + "s", "Status");
            config = String.format("%1$-" + LEN_15 + "s", "ConfigState");
            end = "\n******************************************************************************************************************************************************\n";
        }

        return name + TAB + status + TAB + version + TAB + upTime + TAB + config + TAB + appNodeSum + TAB + machine + TAB + installation + end;
    }

    /**
     * Same layout as getAgentHeader without the Machine column; pairs with getMachineAgentFormat,
     * which also pads Installation to 50.
     */
    public static String getMachineAgentHeader(boolean showStatus) {

        String name = "Name";
        String status = "";
        String version = "Version";
        String appNodeSum = "AppNodes";
        String upTime = "Uptime";
        String installation = "Installation";
        String config = "";
        String end = "\n****************************************************************************************************************\n";

        name = String.format("%1$-" + LEN_20 + "s", name);
        version = String.format("%1$-" + LEN_10 + "s", version);
        upTime = String.format("%1$-" + LEN_10 + "s", upTime);
        appNodeSum = String.format("%1$-" + LEN_10 + "s", appNodeSum);
        installation = String.format("%1$-" + LEN_50 + "s", installation);

        if (showStatus) {
            status = String.format("%1$-" + LEN_15 + "s", "Status");
            config = String.format("%1$-" + LEN_15 + "s", "ConfigState");
            end = "\n**********************************************************************************************************************************************\n";
        }

        return name + TAB + status + TAB + version + TAB + upTime + TAB + config + TAB + appNodeSum + TAB + installation + end;
    }

    /**
     * Pairs with getAgentAppNodeFormat, with Uptime last at width 20.
     */
    public static String getAgentAppNodeHeader(boolean showStatus) {

        String name = "Name";
        String domain = "Domain";
        String appSpace = "AppSpace";
        String upTime = "Uptime";
        String status = "";
        String config = "";
        String end = "\n******************************************************************************************\n";

        name = String.format("%1$-" + LEN_20 + "s", name);
        domain = String.format("%1$-" + LEN_20 + "s", domain);
        appSpace = String.format("%1$-" + LEN_20 + "s", appSpace);
        upTime = String.format("%1$-" + LEN_20 + "s", upTime);

        if (showStatus) {
            status = String.format("%1$-" + LEN_20 + "s", "Status");
            config = String.format("%1$-" + LEN_15 + "s", "ConfigState");
            end = "\n*****************************************************************************************************************************\n";
        }

        return name + TAB + status + TAB + domain + TAB + appSpace + TAB + config + TAB + upTime + end;
    }

    /**
     * Pairs with getInstallationFormat: Name 50, Machine 20, Agent 20, Location 50.
     */
    public static String getInstallationHeader() {

        String name = "Name";
        String machine = "Machine";
        String agent = "Agent";
        String location = "Location";

        name = String.format("%1$-" + LEN_50 + "s", name);
        machine = String.format("%1$-" + LEN_20 + "s", machine);
        agent = String.format("%1$-" + LEN_20 + "s", agent);
        location = String.format("%1$-" + LEN_50 + "s", location);

        return name + TAB + machine + TAB + agent + TAB + location + "\n**************************************************************************************************************************************************\n";
    }

    /**
     * Pairs with getMachineInstFormat, whose first column holds the installation record's name.
     */
    public static String getMachineInstHeader() {

        String tibcoHome = "TIBCO Home";
        String agent = "Agent";
        String location = "Location";

        tibcoHome = String.format("%1$-" + LEN_50 + "s", tibcoHome);
        agent = String.format("%1$-" + LEN_20 + "s", agent);
        location = String.format("%1$-" + LEN_50 + "s", location);

        return tibcoHome + TAB + agent + TAB + location + "\n****************************************************************************************************************************\n";
    }

    /**
     * Pairs with getSoftwareFormat: Product Name 50, then Version, Build and Hotfix at 10 each.
     */
    public static String getSoftwareHeader() {

        String productName = "Product Name";
        String version = "Version";
        String build = "Build";
        String hotfix = "Hotfix";

        productName = String.format("%1$-" + LEN_50 + "s", productName);
        version = String.format("%1$-" + LEN_10 + "s", version);
        build = String.format("%1$-" + LEN_10 + "s", build);
        hotfix = String.format("%1$-" + LEN_10 + "s", hotfix);

        return productName + TAB + version + TAB + build + TAB + hotfix + "\n**************************************************************************************\n";
    }

    /**
     * The name must be non-null because its length is read. The length checks skip formatting only
     * for values already at or past the width, which String.format would leave unchanged anyway.
     */
    public static String getDomainFormat(DomainSummaryRecord record) {

        String name = record.getName();
        if (name.length() < LEN_20) {
            name = String.format("%1$-" + LEN_20 + "s", name);
        }
        String desc = record.getDescription();
        // A null description is passed to String.format, which renders it as "null" padded to 50.
        if (desc == null || desc.length() < LEN_50) {
            desc = String.format("%1$-" + LEN_50 + "s", desc);
        }
        String createdBy = String.format("%1$-" + LEN_20 + "s", record.getOwner());
        String createdOn = String.format("%1$-" + LEN_20 + "s", record.getCreationDate());
        String appNodeSum = String.format("%1$-" + LEN_10 + "s", record.getAppNodeSum());
        String appSpaceSum = String.format("%1$-" + LEN_10 + "s", record.getAppSpaceSum());
        String appSum = String.format("%1$-" + LEN_15 + "s", record.getApplicationSum());
        String machineSum = String.format("%1$-" + LEN_10 + "s", record.getMachineSum());

        return name + TAB + desc + TAB + createdBy + TAB + createdOn + TAB + appSpaceSum + TAB + appNodeSum + TAB + appSum + TAB + machineSum + "\n";
    }

    /**
     * appName and name must be non-null. Version, type, uploader and time are formatted directly
     * and print as "null" when missing.
     */
    public static String getArchiveFormat(AppArchiveSummaryRecord record) {

        String version = String.format("%1$-" + LEN_20 + "s", record.getVersion());
        String type = String.format("%1$-" + LEN_10 + "s", record.getType());
        String uploadedBy = String.format("%1$-" + LEN_20 + "s", record.getUploadedBy());
        String uploadedTime = String.format("%1$-" + LEN_25 + "s", record.getUploadedTime());

        String appName = record.getAppName();
        if (appName.length() < LEN_50) {
            appName = String.format("%1$-" + LEN_50 + "s", appName);
        }

        String name = record.getName();
        if (name.length() < LEN_55) {
            name = String.format("%1$-" + LEN_55 + "s", name);
        }

        String appDescription = record.getDescription();
        if (appDescription == null || appDescription.length() < LEN_30) {
            appDescription = String.format("%1$-" + LEN_30 + "s", appDescription);
        }

        return appName + TAB + version + TAB + type + TAB + name + TAB + uploadedBy + TAB + uploadedTime + TAB + appDescription + "\n";
    }

    /**
     * The deploy state is computed from the app space's configs by getAppSpaceDeployState, not
     * read from a field. The node count is the size of getAppNodes(), which must be non-null;
     * appSum and machineSum come from the caller.
     */
    public static String getAppSpaceFormat(AppSpace json, int appSum, int machineSum, boolean showStatus) {

        String name = json.getName();
        if (name.length() < LEN_20) {
            name = String.format("%1$-" + LEN_20 + "s", name);
        }
        String desc = json.getDescription();
        if (desc == null || desc.length() < LEN_50) {
            desc = String.format("%1$-" + LEN_50 + "s", desc);
        }
        String minNodes = String.format("%1$-" + LEN_10 + "s", json.getMinNodes());

        String deployStatus = String.format("%1$-" + LEN_20 + "s", getAppSpaceDeployState(json));

        String status = "";
        if (showStatus) {
            status = String.format("%1$-" + LEN_20 + "s", json.getStatus());
        }
        String appNodesSum = String.format("%1$-" + LEN_10 + "s", json.getAppNodes().size());
        String appsSum = String.format("%1$-" + LEN_15 + "s", appSum);
        String machinesSum = String.format("%1$-" + LEN_10 + "s", machineSum);

        return name + TAB + desc + TAB + minNodes + TAB + deployStatus + TAB + status + TAB + appNodesSum + TAB + appsSum + TAB + machinesSum + "\n";
    }

    /**
     * getRuntimeStatus() must be non-null even when showStatus is false, because the uptime column
     * always reads it. Uptime is rendered by formatUptime, so 3600000 ms becomes "0D 1:0:0".
     */
    public static String getAppNodeFormat(ApplicationNode node, int appSum, String machine, boolean showStatus) {

        String name = node.getName();
        if (name.length() < LEN_20) {
            name = String.format("%1$-" + LEN_20 + "s", name);
        }
        String appsSum = String.format("%1$-" + LEN_15 + "s", appSum);
        String machineName = String.format("%1$-" + LEN_20 + "s", machine);
        String agentName = String.format("%1$-" + LEN_20 + "s", node.getAgentName());
        String status = "";
        String config = "";

        if (showStatus) {
            status = String.format("%1$-" + LEN_20 + "s", node.getRuntimeStatus().getState());
            config = String.format("%1$-" + LEN_15 + "s", node.getRuntimeStatus().getConfigState());
        }

        String upTime = String.format("%1$-" + LEN_20 + "s", formatUptime(node.getRuntimeStatus().getUptime()));

        return name + TAB + status + TAB + config + TAB + upTime + TAB + appsSum + TAB + machineName + TAB + agentName + "\n";
    }

    /**
     * The record's uptime is a string of milliseconds parsed with Long.parseLong; a null or
     * non-numeric value throws NumberFormatException and no row is produced. Name, domain and app
     * space must be non-null.
     */
    public static String getMachineAppNodeFormat(MachineAppNode record, boolean showStatus) {

        String name = record.getName();
        if (name.length() < LEN_20) {
            name = String.format("%1$-" + LEN_20 + "s", name);
        }
        String domain = record.getDomainName();
        if (domain.length() < LEN_20) {
            domain = String.format("%1$-" + LEN_20 + "s", domain);
        }
        String appSpace = record.getAppSpaceName();
        if (appSpace.length() < LEN_20) {
            appSpace = String.format("%1$-" + LEN_20 + "s", appSpace);
        }
        String upTime = String.format("%1$-" + LEN_10 + "s", formatUptime(Long.parseLong(record.getUpTime())));

        String agent = String.format("%1$-" + LEN_20 + "s", record.getAgent());
        String status = "";
        String config = "";

        if (showStatus) {
            status = String.format("%1$-" + LEN_20 + "s", record.getStatus());
            config = String.format("%1$-" + LEN_15 + "s", record.getConfigState());
        }

        return name + TAB + status + TAB + domain + TAB + appSpace + TAB + config + TAB + upTime + TAB + agent + "\n";
    }

    /**
     * The status and the running/total counts come from the caller, not from app. With showStatus,
     * 3 running of 4 gives "3/4" padded to 20. getDeploymentStatus() must be non-null because
     * name() is called on it.
     */
    public static String getAppFormat(Application app, String status, int running, int total, boolean showStatus) {

        String appName = app.getName();
        if (appName.length() < LEN_50) {
            appName = String.format("%1$-" + LEN_50 + "s", appName);
        }
        String appDesc = app.getDescription();
        if (appDesc == null || appDesc.length() < LEN_55) {
            appDesc = String.format("%1$-" + LEN_55 + "s", appDesc);
        }
        String deployState = String.format("%1$-" + LEN_15 + "s", app.getDeploymentStatus().name());
        String runningStatus = "";
        String runningTotal = "";

        if (showStatus) {
            runningStatus = String.format("%1$-" + LEN_10 + "s", status);
            runningTotal = String.format("%1$-" + LEN_20 + "s", running + "/" + total); // (running/total)
        }

        return appName + TAB + runningStatus + TAB + runningTotal + TAB + appDesc + TAB + deployState + "\n";
    }

    /**
     * Unlike getAppFormat, the status here is read from app.getStatus(), while the node count
     * comes from the caller.
     */
    public static String getDeployedAppFormat(Application app, int nodeSum, boolean showStatus) {

        String appName = app.getName();
        if (appName.length() < LEN_50) {
            appName = String.format("%1$-" + LEN_50 + "s", appName);
        }
        String appSpaceName = String.format("%1$-" + LEN_20 + "s", app.getAppSpaceName());
        String deployState = String.format("%1$-" + LEN_15 + "s", app.getDeploymentStatus().name());
        String appNodeSum = String.format("%1$-" + LEN_10 + "s", nodeSum);
        String status = "";

        if (showStatus) {
            status = String.format("%1$-" + LEN_10 + "s", app.getStatus());
        }

        return appName + TAB + status + TAB + appSpaceName + TAB + deployState + TAB + appNodeSum + "\n";
    }

    /**
     * Renders an already summarised record, so deployment state and sums are read as stored values
     * instead of being computed from configs as in getAppSpaceFormat.
     */
    public static String getArchiveSpaceFormat(ArchiveAppSpace record, boolean showStatus) {

        String name = record.getName();
        if (name.length() < LEN_20) {
            name = String.format("%1$-" + LEN_20 + "s", name);
        }
        String desc = record.getDescription();
        if (desc == null || desc.length() < LEN_50) {
            desc = String.format("%1$-" + LEN_50 + "s", desc);
        }
        String minNodes = String.format("%1$-" + LEN_10 + "s", record.getMinNodes());

        String deployStatus = String.format("%1$-" + LEN_20 + "s", record.getDeploymentState());

        String status = "";
        if (showStatus) {
            status = String.format("%1$-" + LEN_20 + "s", record.getStatus());
        }
        String appNodesSum = String.format("%1$-" + LEN_05 + "s", record.getAppNodeSum());
        String appsSum = String.format("%1$-" + LEN_15 + "s", record.getApplicationSum());

        return name + TAB + minNodes + TAB + status + TAB + desc + TAB + deployStatus + TAB + appsSum + TAB + appNodesSum + "\n";
    }

    /**
     * Only the name is length-checked, so it must be non-null; OS, IP address and sums print as
     * "null" when missing.
     */
    public static String getMachineFormat(MachineRecord record, boolean showStatus) {

        String name = record.getName();
        if (name.length() < LEN_20) {
            name = String.format("%1$-" + LEN_20 + "s", name);
        }
        String os = String.format("%1$-" + LEN_15 + "s", record.getOs());
        String ip = String.format("%1$-" + LEN_20 + "s", record.getIpAddress());
        String appNodeSum = String.format("%1$-" + LEN_10 + "s", record.getAppNodeSum());
        String agentSum = String.format("%1$-" + LEN_10 + "s", record.getAgentSum());
        String status = "";

        if (showStatus) {
            status = String.format("%1$-" + LEN_20 + "s", record.getStatus());
        }

        return name + TAB + status + TAB + os + TAB + ip + TAB + appNodeSum + TAB + agentSum + "\n";
    }

    /**
     * Both name and appNode must be non-null; deployment state and status print as "null" when
     * missing.
     */
    public static String getAppInstFormat(AppInst json, boolean showStatus) {

        String name = json.getName();
        if (name.length() < LEN_50) {
            name = String.format("%1$-" + LEN_50 + "s", name);
        }
        String appNode = json.getAppNode();
        if (appNode.length() < LEN_20) {
            appNode = String.format("%1$-" + LEN_20 + "s", appNode);
        }
        String deployment = String.format("%1$-" + LEN_15 + "s", json.getDeploymentState());
        String status = "";

        if (showStatus) {
            status = String.format("%1$-" + LEN_10 + "s", json.getStatus());
        }

        return name + TAB + status + TAB + appNode + TAB + deployment + "\n";
    }

    /**
     * Uptime is parsed from the record's millisecond string as in getMachineAppNodeFormat, and
     * Installation is padded to 20 here.
     */
    public static String getAgentFormat(AgentSummaryRecord record, boolean showStatus) {

        String name = record.getName();
        if (name.length() < LEN_20) {
            name = String.format("%1$-" + LEN_20 + "s", name);
        }
        String version = String.format("%1$-" + LEN_10 + "s", record.getVersion());
        String nodeSum = String.format("%1$-" + LEN_10 + "s", record.getAppNodeSum());
        String uptime = String.format("%1$-" + LEN_10 + "s", formatUptime(Long.parseLong(record.getUpTime())));

        String machine = String.format("%1$-" + LEN_20 + "s", record.getMachine());
        String installation = String.format("%1$-" + LEN_20 + "s", record.getInstallation());
        String status = "";
        String config = "";

        if (showStatus) {
            status = String.format("%1$-" + LEN_15 + "s", record.getStatus());
            config = String.format("%1$-" + LEN_15 + "s", record.getConfigState());
        }

        return name + TAB + status + TAB + version + TAB + uptime + TAB + config + TAB + nodeSum + TAB + machine + TAB + installation + "\n";
    }

    /**
     * Same as getAgentFormat without the machine column, with Installation padded to 50.
     */
    public static String getMachineAgentFormat(MachineAgent record, boolean showStatus) {

        String name = record.getName();
        if (name.length() < LEN_20) {
            name = String.format("%1$-" + LEN_20 + "s", name);
        }
        String version = String.format("%1$-" + LEN_10 + "s", record.getVersion());
        String nodeSum = String.format("%1$-" + LEN_10 + "s", record.getAppNodeSum());
        String uptime = String.format("%1$-" + LEN_10 + "s", formatUptime(Long.parseLong(record.getUpTime())));

        String installation = String.format("%1$-" + LEN_50 + "s", record.getInstallation());
        String status = "";
        String config = "";

        if (showStatus) {
            status = String.format("%1$-" + LEN_15 + "s", record.getStatus());
            config = String.format("%1$-" + LEN_15 + "s", record.getConfigState());
        }

        return name + TAB + status + TAB + version + TAB + uptime + TAB + config + TAB + nodeSum + TAB + installation + "\n";
    }

    /**
     * Uptime is parsed from the record's millisecond string and placed last, padded to 20.
     */
    public static String getAgentAppNodeFormat(AgentAppNode record, boolean showStatus) {

        String name = record.getName();
        if (name.length() < LEN_20) {
            name = String.format("%1$-" + LEN_20 + "s", name);
        }
        String domain = record.getDomainName();
        if (domain.length() < LEN_20) {
            domain = String.format("%1$-" + LEN_20 + "s", domain);
        }
        String appSpace = record.getAppSpaceName();
        if (appSpace.length() < LEN_20) {
            appSpace = String.format("%1$-" + LEN_20 + "s", appSpace);
        }
        String status = "";
        String config = "";

        if (showStatus) {
            status = String.format("%1$-" + LEN_20 + "s", record.getStatus());
            config = String.format("%1$-" + LEN_15 + "s", record.getConfigState());
        }

        String upTime = String.format("%1$-" + LEN_20 + "s", formatUptime(Long.parseLong(record.getUpTime())));

        return name + TAB + status + TAB + domain + TAB + appSpace + TAB + config + TAB + upTime + "\n";
    }

    /**
     * All four fields must be non-null, since each one's length is read before padding.
     */
    public static String getInstallationFormat(InstallationSummaryRecord record) {

        String name = record.getName();
        if (name.length() < LEN_50) {
            name = String.format("%1$-" + LEN_50 + "s", name);
        }
        String machine = record.getMachine();
        if (machine.length() < LEN_20) {
            machine = String.format("%1$-" + LEN_20 + "s", machine);
        }
        String agent = record.getAgent();
        if (agent.length() < LEN_20) {
            agent = String.format("%1$-" + LEN_20 + "s", agent);
        }
        String location = record.getLocation();
        if (location.length() < LEN_50) {
            location = String.format("%1$-" + LEN_50 + "s", location);
        }

        return name + TAB + machine + TAB + agent + TAB + location + "\n";
    }

    /**
     * Uses the same record type as getInstallationFormat but leaves out the machine column; name,
     * agent and location must be non-null.
     */
    public static String getMachineInstFormat(InstallationSummaryRecord record) {

        String name = record.getName();
        if (name.length() < LEN_50) {
            name = String.format("%1$-" + LEN_50 + "s", name);
        }
        String agent = record.getAgent();
        if (agent.length() < LEN_20) {
            agent = String.format("%1$-" + LEN_20 + "s", agent);
        }
        String location = record.getLocation();
        if (location.length() < LEN_50) {
            location = String.format("%1$-" + LEN_50 + "s", location);
        }

        return name + TAB + agent + TAB + location + "\n";
    }

    /**
     * Product name, version and build must be non-null; only hotfix may be null, in which case it
     * prints as "null".
     */
    public static String getSoftwareFormat(InstalledSoftwareRecord record) {

        String name = record.getProductName();
        if (name.length() < LEN_50) {
            name = String.format("%1$-" + LEN_50 + "s", name);
        }
        String version = record.getVersion();
        if (version.length() < LEN_10) {
            version = String.format("%1$-" + LEN_10 + "s", version);
        }
        String build = record.getBuild();
        if (build.length() < LEN_10) {
            build = String.format("%1$-" + LEN_10 + "s", build);
        }
        String hotfix = record.getHotfix();
        if (hotfix == null || hotfix.length() < LEN_10) {
            hotfix = String.format("%1$-" + LEN_10 + "s", hotfix);
        }

        return name + TAB + version + TAB + build + TAB + hotfix + "\n";
    }

    /**
     * Starts as InSync and switches to OutOfSync at the first config whose status is OutOfSync,
     * stopping there; an empty config list yields InSync. Example: configs InSync, OutOfSync,
     * InSync give "OutOfSync". getAppspaceConfigs() must be non-null.
     */
    public static String getAppSpaceDeployState(AppSpace json) {

        String deployState = AppSpaceConfig.AppSpaceConfigStatus.InSync.name();

        for (AppSpaceConfig config : json.getAppspaceConfigs()) {
            // equals is called on the constant, so a null config status simply counts as not
            // OutOfSync.
            if (AppSpaceConfig.AppSpaceConfigStatus.OutOfSync.equals(config.getStatus())) {
                deployState = AppSpaceConfig.AppSpaceConfigStatus.OutOfSync.name();
                break;
            }
        }

        return deployState;
    }

    /**
     * A Folder entry type is returned unchanged. Every other entry type, including File and null,
     * becomes Application when the category is exactly "apps" and Library otherwise, so a null
     * category yields Library.
     */
    public static String getType(EarFile json) {

        String type = json.getEntryType();

        if (EarType.Folder.name().equals(type)) {
            return type;
        }

        if (AppCategory.apps.name().equals(json.getCategory())) {
            return EarType.Application.name();
        } else {
            return EarType.Library.name();
        }
    }

    // property names treated as reserved in addition to the bw.* and com.tibco.bw.* prefixes
    private static final Collection<String> reservedProperties = Arrays.asList(NodeProperty.http.getName(), NodeProperty.osgi.getName(), NodeProperty.appnode.getName(),
            NodeProperty.domain.getName(), NodeProperty.runspaces.getName(), NodeProperty.login.getName(), NodeProperty.logback.getName(), NodeProperty.mode.getName(),
            "file.encoding");

    /**
     * A name is reserved when it starts with engineName followed by ".bw.", starts with either of
     * the two bw prefixes tested below, or equals an entry of reservedProperties. With engineName
     * "eng", "eng.bw.x" and "bw.engine.name" are reserved and "java.home" is not. name must be
     * non-null; a null engineName only skips the first test.
     */
    public static boolean isReservedProperty(String engineName, String name) {

        if (engineName != null && name.startsWith(engineName + ".bw.")) {
            return true;
        }

        if (name.startsWith("bw.") || name.startsWith("com.tibco.bw.") || reservedProperties.contains(name)) {
            return true;
        }

        return false;
    }

    public static void writePreamble(StringBuilder sb) {

        // SimpleDateFormat.getInstance() formats the current time in the default locale's short
        // date and time style.
        sb.append("# Generated by bwadmin on ").append(SimpleDateFormat.getInstance().format(new Date()));
        sb.append("\n#\n");

    }

    /**
     * Recursively adds every regular file under dir with the entry name prefix/relative path;
     * prefix "conf" and file dir/sub/a.ini give "conf/sub/a.ini". Directories get no entries of
     * their own, so an empty directory leaves nothing in the archive, and zos stays open for the
     * caller to close.
     */
    public static void walkDirectory(final String prefix, final Path dir, final ZipOutputStream zos) throws Exception {

        // try-with-resources closes the directory stream before returning, also when a nested
        // write throws.
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir);) {

            for (Path f : ds) {
                if (Files.isDirectory(f)) {
                    walkDirectory(prefix + "/" + f.getFileName().toString(), f, zos);
                } else {
                    writeZipEntry(prefix + "/" + f.getFileName().toString(), zos, f);
                }
            }
        }
    }

    /**
     * Opens an entry named path, copies src into it in 2048-byte chunks and closes the entry, so
     * calls can follow one another on the same stream. A second entry with an existing name makes
     * putNextEntry throw a ZipException.
     */
    public static void writeZipEntry(final String path, final ZipOutputStream zout, final Path src) throws Exception {

        final byte[] buf = new byte[2048];
        final ZipEntry zne = new ZipEntry(path);
        zout.putNextEntry(zne);

        try (FileInputStream fis = new FileInputStream(src.toFile());) {
            int len = -1;
            while ((len = fis.read(buf)) != -1) {
                zout.write(buf, 0, len);
            }
        }

        zout.closeEntry();
    }

    public static void exportAgentInfo(AgentInfo agentInfo, Path output, StringBuilder cmd) throws Exception {

        // The file is named from the agent name, e.g. agent a1 gives bwagent_a1.ini in output;
        // Files.write overwrites an existing file of that name.
        final Path info = output.resolve("bwagent_" + agentInfo.getName() + ".ini");
        StringBuilder sb = new StringBuilder();

        sb.append("# Created by bwadmin on ").append(SimpleDateFormat.getInstance().format(new Date()));
        sb.append("\n# Information about Agent ").append(agentInfo.getName()).append("\n#\n");

        // A missing host or port is written as <default>, and a missing installation name as
        // <unknown>; TIBCO_HOME, version and machine name are written even when null, as "null".
        sb.append("Management HTTP Host=");
        if (agentInfo.getHttpHost() != null) {
            sb.append(agentInfo.getHttpHost());
        } else {
            sb.append("<default>");
        }
        sb.append("\n");

        sb.append("Management HTTP Port=");
        if (agentInfo.getHttpPort() != null) {
            sb.append(agentInfo.getHttpPort());
        } else {
            sb.append("<default>");
        }
        sb.append("\n");

        sb.append("TIBCO_HOME=").append(agentInfo.getTibcoHome()).append("\n");
        sb.append("BW Version=").append(agentInfo.getVersion()).append("\n");
        sb.append("Machine Name=").append(agentInfo.getMachineName()).append("\n");

        sb.append("Installation Name=");
        if (agentInfo.getInstallationName() != null) {
            sb.append(agentInfo.getInstallationName());
        } else {
            sb.append("<unknown>");
        }
        sb.append("\n");

        // Configuration entries are listed only when the map is present, each followed by an empty
        // line, in the map's iteration order.
        if (agentInfo.getConfigMap() != null) {
            sb.append("\n# Configuration properties:\n");
            for (Map.Entry<String, Object> entry : agentInfo.getConfigMap().entrySet()) {
                sb.append(entry.getKey()).append("=").append(entry.getValue()).append("\n").append("\n");
            }
        }

        // getBytes() without a charset encodes with the platform default, unlike writeOutput,
        // which uses UTF-8.
        Files.write(info, sb.toString().getBytes());

        // The caller's cmd text gets a comment line recording where the file was stored.
        cmd.append("# Stored Information about Agent ").append(agentInfo.getName()).append(" in ").append(info.toString()).append("\n");
    }

    public static void writeOutput(StringBuilder output, Path destFolder, Path destFile, boolean isCollection) throws Exception {

        // Empty output writes nothing: no file, zip or command file is created and destFolder is
        // left in place.
        if (output.length() == 0) {
            return;
        }

        if (isCollection) {
            // The command file is named from destFile with ".zip" replaced, e.g. export.zip gives
            // export.cmd. It is written into destFolder before the folder is listed, so it is
            // included in the archive.
            Path command = destFolder.resolve(destFile.getFileName().toString().replace(".zip", ".cmd"));
            Files.write(command, output.toString().getBytes(StandardCharsets.UTF_8));

            try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(destFile.toFile()));
                    DirectoryStream<Path> stream = Files.newDirectoryStream(destFolder);) {
                // Top-level files are stored under their own name and subdirectories under
                // relative paths through walkDirectory, so the archive mirrors destFolder's
                // layout.
                for (Path p : stream) {
                    if (Files.isDirectory(p)) {
                        walkDirectory(p.getFileName().toString(), p, out);
                    } else {
                        writeZipEntry(p.getFileName().toString(), out, p);
                    }
                }
            }
            // Runs only after the try block has closed the zip and directory streams, so the
            // archive is complete before its source folder is removed.
            FileUtils.deleteFolder(destFolder.toFile(), false);
        } else {
            // Without isCollection, the text goes straight to destFile as UTF-8 and destFolder is
            // not used.
            Files.write(destFile, output.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    public static DataSource getDataSource(StringBuilder output, Path destFolder, Path destFile, boolean isCollection) throws Exception {

        // Returns null for empty output without touching any file; otherwise it follows the same
        // steps as writeOutput before wrapping the result.
        if (output.length() == 0) {
            return null;
        }

        DataSource ds = null;

        if (isCollection) {
            // The .cmd file is written into destFolder before listing, so it ends up in the zip.
            Path command = destFolder.resolve(destFile.getFileName().toString().replace(".zip", ".cmd"));
            Files.write(command, output.toString().getBytes(StandardCharsets.UTF_8));

            try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(destFile.toFile()));
                    DirectoryStream<Path> stream = Files.newDirectoryStream(destFolder);) {
                for (Path p : stream) {
                    if (Files.isDirectory(p)) {
                        walkDirectory(p.getFileName().toString(), p, out);
                    } else {
                        writeZipEntry(p.getFileName().toString(), out, p);
                    }
                }
            }
            // Deletion follows the close of the zip stream at the end of the try block.
            FileUtils.deleteFolder(destFolder.toFile(), false);
        } else {
            Files.write(destFile, output.toString().getBytes(StandardCharsets.UTF_8));
        }

        // FileDataSource opens destFile only when its stream is requested, so the file must stay
        // in place until the consumer has read it.
        ds = new FileDataSource(destFile.toFile());

        return ds;
    }

    /**
     * XML string formatting
     * 
     * @param inputXml
     * @return the indented xml
     */
    public static String xmlFormatter(String inputXml) {

        // Parses inputXml and re-serialises it through an identity transform with indentation
        // switched on. For example, "<a><b/></a>" comes back with <b/> on its own indented line,
        // two spaces deep where the factory honours indent-number.
        Source xmlInput = new StreamSource(new StringReader(inputXml));
        StringWriter stringWriter = new StringWriter();
        StreamResult xmlOutput = new StreamResult(stringWriter);

        TransformerFactory transformerFactory = TransformerFactory.newInstance();
        transformerFactory.setAttribute("indent-number", 2);
        try {
            // For these JAXP properties an empty string permits no protocol, so external DTD and
            // stylesheet references are not fetched; factories that reject the properties are used
            // without them.
            transformerFactory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
            transformerFactory.setAttribute(XMLConstants.ACCESS_EXTERNAL_STYLESHEET, "");
        } catch (IllegalArgumentException e) {
            // factory does not support restricting external access
        }

        Transformer transformer = null;

        try {
            // Any parse or transform error, such as malformed input, surfaces as a TeaException
            // with a fixed message.
            transformer = transformerFactory.newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(xmlInput, xmlOutput);
        } catch (Exception e) {
            throw new TeaException("Failed to format string as an xml");
        }

        // getWriter() returns the StringWriter created above, whose text is the formatted
        // document.
        return xmlOutput.getWriter().toString();
    }

    /**
     * Maps a typed entity word, case-insensitively, to an EntityType; both null and "status" yield
     * null, and a word that matches no test throws a TeaException.
     */
    public static EntityType matchEntity(String entity) throws BaseException {

        if (entity != null) {

            entity = entity.toLowerCase();

            if ("status".equalsIgnoreCase(entity)) {
                return null;
            }

            if ("history".equalsIgnoreCase(entity)) {
                return EntityType.History;
            }

            if ("info".equalsIgnoreCase(entity)) {
                return EntityType.Info;
            }

            // Most tests accept any prefix of the full word and run in this order, so an ambiguous
            // prefix resolves to the first hit. "app", "a" and even the empty string give
            // Applications, "apps" is caught by its exact test, and "appn" falls through to
            // AppNodes.
            if ("apps".equals(entity) || "applications".startsWith(entity)) {
                return EntityType.Applications;
            }
            if ("appspaces".startsWith(entity)) {
                return EntityType.AppSpaces;
            }

            if ("libs".equals(entity) || "libraries".startsWith(entity)) {
                return EntityType.Libraries;
            }

            if ("machines".startsWith(entity)) {
                return EntityType.Machines;
            }

            if ("agents".startsWith(entity)) {
                return EntityType.Agents;
            }

            if ("nodes".startsWith(entity) || "appnodes".startsWith(entity)) {
                return EntityType.AppNodes;
            }

            if ("domains".startsWith(entity)) {
                return EntityType.Domains;
            }
            // The archive words, metrics and the earlier status, history and info checks need the
            // whole word, so a prefix such as "arch" reaches the exception.
            if ("archives".equalsIgnoreCase(entity)) {
                return EntityType.EarFiles;
            }
            if ("archive".equalsIgnoreCase(entity)) {
                return EntityType.EarFile;
            }

            if ("metrics".equalsIgnoreCase(entity)) {
                return EntityType.Metrics;
            }

            // The exact plural is tested first because "installations" is not a prefix of
            // "installation"; "install" or "installation" give Installation.
            if ("installations".equals(entity)) {
                return EntityType.Installations;
            }
            if ("installation".startsWith(entity)) {
                return EntityType.Installation;
            }
        } else {
            return null;
        }

        throw new TeaException("Unknow Entity");
    }

    /**
     * 
     * @param pwd can only be a char[]. Do NOT convert the password to a String object or it could stay in heap for a long time
     * @return the obfuscated value
     * @throws TeaException if pwd is null or the encryption fails
     */
    public static String encrypt(final char[] pwd) throws TeaException {

        if (pwd == null) {
            throw new TeaException("pwd argument cannot be null");
        }

        String passinVal;
        try {
            // Input that already carries the encryption prefix is returned unchanged, so passing
            // in an already encrypted value gives that same value back. Anything else is encrypted
            // from the char array.
            if (ObfuscationEngine.hasEncryptionPrefix(new String(pwd))) {
                passinVal = new String(pwd); // returns Obfuscated value
            } else {
                passinVal = ObfuscationEngine.encrypt(pwd);
            }
        } catch (Exception e) {
            // Any failure, including one from the prefix check, is wrapped with the underlying
            // message as detail and the exception as cause.
            final String msg = e.getMessage();
            throw new TeaException("Failed to encrypt string", msg, e);
        }

        return passinVal;
    }

    /**
     * Returns null for null input; otherwise copies the common binding fields into a new DTO. For
     * the SOAP subtype it also copies attachment style and SOAP version; other subtypes leave
     * those DTO fields unset.
     */
    public static ReferenceBinding toReferenceBinding(BWReferenceBinding bwrb) {

        if (bwrb == null) {
            return null;
        }

        ReferenceBinding rb = new ReferenceBinding();
        rb.setName(bwrb.getName());
        rb.setTransportType(bwrb.getTransportType());
        rb.setComponentName(bwrb.getComponentName());
        rb.setReferenceName(bwrb.getReferenceName());
        rb.setResource(bwrb.getResource());

        if (bwrb instanceof Axis2SoapReferenceBinding) {
            rb.setAttachmentStyle(((Axis2SoapReferenceBinding) bwrb).getAttachmentStyle());
            rb.setSoapVersion(((Axis2SoapReferenceBinding) bwrb).getSoapVersion());
        }

        return rb;
    }

    /**
     * A null input yields an empty list rather than null. Elements are converted in iteration
     * order by toServiceBinding, which needs each one to be non-null.
     */
    public static Collection<ServiceBinding> toServiceBindings(Collection<BWServiceBinding> bindings) {

        Collection<ServiceBinding> sbs = new ArrayList<>();

        if (bindings != null) {
            for (BWServiceBinding bwsb : bindings) {
                sbs.add(toServiceBinding(bwsb));
            }
        } else {
            return sbs;
        }

        return sbs;
    }

    /**
     * The binding's connector is stored as the DTO resource. SOAP bindings add attachment style
     * and SOAP version, REST bindings add path and doc base path, and any other type carries only
     * the common fields.
     */
    public static ServiceBinding toServiceBinding(BWServiceBinding bwsb) {

        ServiceBinding sb = new ServiceBinding();

        sb.setName(bwsb.getName());
        sb.setEndpointURI(bwsb.getEndpointURI());
        sb.setTransportType(bwsb.getTransportType());
        sb.setComponentName(bwsb.getComponentName());
        sb.setResource(bwsb.getConnector());
        sb.setServiceName(bwsb.getServiceName());

        if (bwsb instanceof Axis2SoapServiceBinding) {
            sb.setAttachmentStyle(((Axis2SoapServiceBinding) bwsb).getAttachmentStyle());
            sb.setSoapVersion(((Axis2SoapServiceBinding) bwsb).getSoapVersion());
        } else if (bwsb instanceof RESTServiceBinding) {
            sb.setPath(((RESTServiceBinding) bwsb).getPath());
            sb.setDocBasePath(((RESTServiceBinding) bwsb).getDocBasePath());
        }

        return sb;
    }

    /**
     * A null input yields an empty list; each process is converted by toProcess in iteration
     * order.
     */
    public static Collection<com.tibco.bw.tea.dtos.Process> toProcesses(Collection<BWProcess> processes) {

        Collection<com.tibco.bw.tea.dtos.Process> procs = new ArrayList<com.tibco.bw.tea.dtos.Process>();

        if (processes != null) {
            for (BWProcess bwp : processes) {
                procs.add(toProcess(bwp));
            }
        } else {
            return procs;
        }

        return procs;
    }

    /**
     * References go through toReferences, so a null reference collection becomes an empty one;
     * diagram and diagram config are assigned unchanged.
     */
    public static com.tibco.bw.tea.dtos.Process toProcess(BWProcess bwp) {

        com.tibco.bw.tea.dtos.Process p = new com.tibco.bw.tea.dtos.Process();
        p.setModuleName(bwp.getModuleName());
        p.setName(bwp.getName());
        p.setSource(bwp.getSource());
        p.setReferences(toReferences(bwp.getReferences()));
        p.setDiagram(bwp.getDiagram());
        p.setDiagramConfig(bwp.getDiagramConfig());

        return p;
    }

    /**
     * A null input yields an empty list; each reference is converted by toReference in iteration
     * order.
     */
    public static Collection<Reference> toReferences(Collection<BWReference> bwrefs) {

        Collection<Reference> refs = new ArrayList<Reference>();

        if (bwrefs != null) {
            for (BWReference bwr : bwrefs) {
                refs.add(toReference(bwr));
            }
        } else {
            return refs;
        }

        return refs;
    }

    /**
     * A null binding stays null, because toReferenceBinding returns null for null input.
     */
    public static Reference toReference(BWReference bwr) {

        Reference r = new Reference();

        r.setModuleName(bwr.getModuleName());
        r.setName(bwr.getName());
        r.setWsdlInterface(bwr.getWsdlInterface());
        r.setBinding(toReferenceBinding(bwr.getBinding()));

        return r;
    }

    /**
     * Null in, null out. The record's name is set from the engine name, so name and engineName
     * hold the same value.
     */
    public static BWEngineRecord toBWEngineRecord(BWEngineInfo info) {

        if (info == null) {
            return null;
        }

        BWEngineRecord r = new BWEngineRecord();
        r.setAppNodeName(info.getAppNodeName());
        r.setAppSpaceName(info.getAppSpaceName());
        r.setDebuggerInterface(info.getDebuggerInterface());
        r.setDebuggerPort(info.getDebuggerPort());
        r.setDomainName(info.getDomainName());
        r.setEngineName(info.getEngineName());
        r.setEngineState(info.getEngineState());
        r.setEngineStepCount(info.getEngineStepCount());
        r.setEngineThreadCount(info.getEngineThreadCount());
        r.setErrors(info.getErrors());
        r.setGroupName(info.getGroupName());
        r.setGroupProviderTechnology(info.getGroupProviderTechnology());
        r.setName(info.getEngineName());
        r.setPersistenceMode(info.getPersistenceMode());
        return r;
    }

    /**
     * Returns 0 for null, blank, non-numeric or out-of-range input, since Integer.parseInt reports
     * all of these with NumberFormatException. "42" gives 42 and "-7" gives -7, while " 42" gives
     * 0 because parseInt does not trim.
     */
    public static Integer getSafeIntValueFromString(String val) {

        Integer i = 0;

        try {
            i = Integer.parseInt(val);
        } catch (NumberFormatException e) {
            // skip
        }

        return i;
    }

    /**
     * Lists one app space's configuration as ConfigRecords. It merges agent defaults with the app
     * space's own properties, keeps either reserved or ordinary names, applies the name filter and
     * optionally sorts. The list is returned in a map keyed by appSpaceName.
     */
    public static Map<String,List<ConfigRecord>> getAppSpaceConfig(boolean renderGeneralFirst, 
                                                                   String domainName, 
                                                                   String appSpaceName, 
                                                                   String filterPattern, 
                                                                   String sortByType, 
                                                                   String sortByOrder,
                                                                   BWTeaAgentConfig config) {

        List<ConfigRecord> records = new ArrayList<ConfigRecord>();
        
        // The AGENT_DEFAULT_VALUE marker means no filter. A filter without '*' is wrapped in '*'
        // on both sides, so "jdbc" becomes "*jdbc*"; a filter that already has '*' is used as
        // given.
        String nameFilter = "AGENT_DEFAULT_VALUE".equals(filterPattern)? null:filterPattern;
        if(nameFilter!=null && nameFilter.indexOf('*') == -1) {
            nameFilter = "*"+ nameFilter+"*";
        }
        try {
            // The query asks for app spaces without status or properties, limited to domainName
            // and appSpaceName, and also receives the name filter.
            Collection<AppSpace> result = config.getAppSpaceProvider().getAppSpaces
                                                                     (AppSpaceQuery.AppSpaceQueryBuilder.newQuery().
                                                                      withStatus(false).withProperties(false).
                                                                      withDomainName(domainName).
                                                                      withName(appSpaceName).withFilter(nameFilter).build());
            // A null or empty result counts as not found. It is thrown inside the try, and the
            // catch below rethrows it as is so its status is kept.
            if(result==null || result.isEmpty()) {
                throw new TeaException(AgentMessageBundle.APPSPACE_NOT_FOUND.format(appSpaceName, domainName),404)
                .withHttpStatusCode(404);
            }
            // Only the first app space in the result is used, in the order the provider returns
            // them.
            AppSpace appSpace = result.iterator().next();
            Map<String, String> appSpaceConfigAllProps = new HashMap<>();
            Map<String, String> defaultConfigProps = config.getAgentProvider().getDefaults();
            // Defaults are stored first, tagged with a " (default)" suffix, and app space
            // properties are put afterwards so they replace defaults with the same key. Default
            // x=1 with app space x=2 leaves x=2; a default-only y=3 is stored as "3 (default)".
            for (Map.Entry<String, String> entry : defaultConfigProps.entrySet()) {
                appSpaceConfigAllProps.put(entry.getKey(), entry.getValue() + " (default)");
            }
            // The app space's own properties sit under the "appspace.config.ini.props" key of its
            // config map; when that entry is absent, only defaults are listed.
            Properties props = appSpace.getConfigMap().get("appspace.config.ini.props");
            if(props!=null) {
                for(Object k: props.keySet()) {
                    appSpaceConfigAllProps.put((String)k, props.getProperty((String)k));
                }
            }
            // The engine name for the reserved-name test is read from the merged map, so either
            // the app space or the defaults can supply it.
            String engineName = appSpaceConfigAllProps.get("bw.engine.name");
            for (Map.Entry<String, String> entry : appSpaceConfigAllProps.entrySet()) {
                boolean isSystem = BWTeaUtil.isReservedProperty(engineName, entry.getKey());
                // The XOR test keeps a property only when isSystem equals renderGeneralFirst, so
                // true returns only reserved names and false only ordinary ones. The filter
                // becomes a pattern per entry via SetupUtils and needs only a partial match,
                // because find is used.
                if ((!(isSystem ^ renderGeneralFirst))
                        && (nameFilter == null || Pattern.compile(SetupUtils.getCaseInsensitiveFilterString(nameFilter)).matcher(entry.getKey()).find())) {
                    ConfigRecord record = new ConfigRecord();
                    record.setName(entry.getKey());
                    // The source is decided by the "(default)" marker text. Marked values become
                    // default records whose value and default are the unmarked text, e.g. "3
                    // (default)" gives 3 for both. Other values count as app space values, and
                    // their default is set only when the agent defaults contain the same key.
                    if (entry.getValue().contains("(default)")) {
                        record.setSource("default");
                        record.setValue(entry.getValue().replace("(default)", "").trim());
                        record.setDefaultValue(entry.getValue().replace("(default)", "").trim());
                    } else {
                        record.setSource("appspace");
                        record.setValue(entry.getValue());
                        if (defaultConfigProps.get(entry.getKey()) != null) {
                            record.setDefaultValue(
                                    defaultConfigProps.get(entry.getKey()).replace("(default)", "").trim());
                        }
                    }
                    // Every record is marked editable, whatever its source.
                    record.setEditable(true);
                    record.setName(entry.getKey());
                    records.add(record);
                }
            }
            // Sorting runs only when both key and order are given and neither is none. The
            // ConfigRecord built here is only the comparator, carrying the requested key and
            // order.
            String sortBy = sortByType == null ? BWTeaUtil.SortBy.none.name() : sortByType;
            String sortOrder = sortByOrder == null ? BWTeaUtil.SortOrder.none.name() : sortByOrder;
            if (!(BWTeaUtil.SortBy.none.name().equals(sortBy) || BWTeaUtil.SortOrder.none.name().equals(sortOrder))) {
                ConfigRecord record = new ConfigRecord();
                record.setSortBy(sortBy);
                record.setSortOrder(sortOrder);
                Collections.sort(records, record);
            }

            // The map always holds exactly one entry, keyed by appSpaceName as passed in.
            Map<String,List<ConfigRecord>> configMap = new TreeMap<>();
            configMap.put(appSpaceName, records);
            return configMap; 
        } catch(Exception ex) {
            // Every failure is logged. A TeaException, such as the not-found case above, is
            // rethrown as is; any other failure is wrapped in a TeaException carrying the
            // original message and cause.
            LOG.error("Failed to get AppSpace configuration ", ex);
            if (ex instanceof TeaException) {
                throw (TeaException) ex;
            }
            throw new TeaException("Failed to get AppSpace configuration", ex.getMessage(), ex);
        }
    }

    /**
     * Zips destFolder's contents into destFile, deletes destFolder and returns a FileDataSource
     * over the archive. With singleFileEarExists, files in subdirectories are stored by bare file
     * name through walkFolder, so two same-named files in different folders make putNextEntry
     * throw; otherwise walkDirectory keeps relative paths. Top-level files are stored by name in
     * both cases.
     */
    public static DataSource getDataSourceForAppArchive(Path destFolder, Path destFile, boolean singleFileEarExists)
            throws Exception {

        DataSource ds = null;

        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(destFile.toFile()));
                DirectoryStream<Path> stream = Files.newDirectoryStream(destFolder);) {

            if (singleFileEarExists) {
                for (Path p : stream) {
                    if (Files.isDirectory(p)) {
                        walkFolder(p.getFileName().toString(), p, out);
                    } else {
                        writeZipEntry(p.getFileName().toString(), out, p);
                    }
                }
            } else {
                for (Path p : stream) {
                    if (Files.isDirectory(p)) {
                        walkDirectory(p.getFileName().toString(), p, out);
                    } else {
                        writeZipEntry(p.getFileName().toString(), out, p);
                    }
                }
            }

        }

        // Deletion happens only after the try block has closed the archive and the directory
        // stream.
        FileUtils.deleteFolder(destFolder.toFile(), false);
        ds = new FileDataSource(destFile.toFile());

        return ds;
    }

    // entries are stored under their file name only, without the directory prefix
    public static void walkFolder(final String prefix, final Path dir, final ZipOutputStream zos) throws Exception {

        // Recursion reaches files at any depth, each stored under its bare name, e.g.
        // dir/sub/a.ear as "a.ear"; directories themselves add no entries.
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir);) {

            for (Path f : ds) {
                if (Files.isDirectory(f)) {
                    walkFolder(prefix + "/" + f.getFileName().toString(), f, zos);
                } else {
                    writeZipEntry(f.getFileName().toString(), zos, f);
                }
            }
        }
    }

    /**
     * Sorts the first count identifiers by their config records with the given comparator.
     */
    public static <T> void sortIdentifiers(AgentObjectIdentifier[] ids, int count, final Comparator<? super T> comparator) {
        // Only indices 0 to count-1 are reordered and the rest of the array is left as it was;
        // count must lie between 0 and ids.length or Arrays.sort throws. The object sort is
        // stable, so identifiers with equal configs keep their relative order.
        Arrays.sort(ids, 0, count, new Comparator<AgentObjectIdentifier>() {
            @SuppressWarnings("unchecked")
            @Override
            public int compare(AgentObjectIdentifier a, AgentObjectIdentifier b) {
                // Each identifier's config is handed to the comparator as T, so every config in
                // the sorted range must be of the type the comparator expects.
                return comparator.compare((T) a.getConfig(), (T) b.getConfig());
            }
        });
    }

}
