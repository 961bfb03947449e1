package com.tibco.bw.thor.management.persistence.rdbms;

import com.tibco.bw.thor.management.data.query.AgentQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.DomainQuery;
import com.tibco.bw.thor.management.model.domain.AgentInfo;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.AppSpaceConfig;
import com.tibco.bw.thor.management.model.domain.Domain;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.neo.exception.BaseException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// Agent, domain and application space data operations backed by a relational database.
public class BWRDBMSDataManager implements  BWAdminDataManager {

    private final Logger logger = LoggerFactory.getLogger(getClass());



    /**
     * Outcome of handleError for one failed attempt: tryAgain reruns the attempt, ignore swallows
     * the failure so the method falls through to its default result, and otherwise the carried
     * exception is rethrown.
     */
    private static class ErrorResponse {
        Exception exception;
        boolean tryAgain;
        boolean ignore;
    }


    /**
     * Looks up an agent's address by exact agent name and returns only the first matching row.
     * Returns null when no row matches or when handleError marks the failure as ignored.
     */
    public String getAgentAddress(String agentName) throws Exception {
        String selectQuery = new StringBuilder("SELECT agentAddress FROM ").append(DBUtils.TableNames.BWAgent)
                .append(" WHERE agentName = ? ").toString();
        if (logger.isDebugEnabled()){
            logger.debug(new StringBuilder("Query to  agentget address : ").append(selectQuery).toString());
        }
        boolean again = false;

        PreparedStatement statement = null;
        ResultSet rs = null;
        do
        {
            try
            {
                statement = getConnection().prepareStatement(selectQuery);
                statement.setString(1, agentName);
                rs = statement.executeQuery();
                if (rs.next()) {
                    String address = rs.getString("agentAddress");
                    return address;
                }
            } catch (Exception e) {
                // The finally block runs before the continue takes effect, so the result set and
                // statement of the failed attempt are closed first. The continue then jumps to the
                // loop condition, which is now true.
                ErrorResponse res = handleError("getAgentAddress", e);
                if (res.tryAgain) {
                    again = true;
                    continue;
                }
                if (!res.ignore) {
                    throw res.exception;
                }
            } finally {
                if (rs != null)
                    rs.close();
                if (statement != null) {
                    try {
                        statement.close();
                    }catch (SQLException se)                    {
                        // A failure to close the statement surfaces unchecked and replaces any
                        // result or exception from the try block.
                        throw new RuntimeException("Failed to close SQL statement ", se);
                    }
                }
            }
        }while(again);
        return null;
    }

    /**
     * Reads a single agent by exact name. The agentVersion column maps to the version property.
     * Returns null when nothing matches or the error is ignored.
     */
    @Override
    public AgentInfo getAgentInfo(AgentQuery query) throws Exception {
        String selectQuery = new StringBuilder("SELECT * FROM ").append(DBUtils.TableNames.BWAgent)
                .append(" WHERE agentName = ? ").toString();
        if (logger.isDebugEnabled()){
            logger.debug(new StringBuilder("Query to get AgentInfo : ").append(selectQuery).toString());
        }
        boolean again = false;
        
        PreparedStatement statement = null;
        ResultSet rs = null;
        do
        {
            try
            {
                statement = getConnection().prepareStatement(selectQuery);
                statement.setString(1, query.getName());
                rs = statement.executeQuery();
                if (rs.next()) {
                    AgentInfo agentInfo = new AgentInfo();
                    agentInfo.setName(rs.getString("agentName"));
                    agentInfo.setTibcoHome(rs.getString("tibcoHome"));
                    agentInfo.setVersion(rs.getString("agentVersion"));
                    agentInfo.setMachineName(rs.getString("machineName"));
                    agentInfo.setInstallationName(rs.getString("installationName"));
                    return agentInfo;
                }
            } catch (Exception e) {
                ErrorResponse res = handleError("getAgentInfo", e);
                if (res.tryAgain) {
                    again = true;
                    continue;
                }
                if (!res.ignore) {
                    throw res.exception;
                }
            } finally {
                if (rs != null)
                    rs.close();
                if (statement != null)
                    statement.close();
            }
        }while(again );
        return null;
    }



    /**
     * No row-count check is made, so deleting an agent that does not exist is not an error.
     */
    @Override
    public void deleteBWAgent(String agentName) throws Exception {
        boolean again = false;
        PreparedStatement statement = null;
        do
        {
            try {
                String sql = new StringBuilder("DELETE from ")
                        .append(DBUtils.TableNames.BWAgent).append(" WHERE agentName = ?").toString();
                if (logger.isDebugEnabled()){
                    logger.debug(new StringBuilder("Query to delete BWAgent : ").append(sql).toString());
                }
                statement = getConnection().prepareStatement(sql);
                statement.setString(1, agentName);
                statement.executeUpdate();
            } catch (Exception e) {
                // This operation is reported to handleError as "deleteAgent", not under the method
                // name.
                ErrorResponse res = handleError("deleteAgent", e);
                if (res.tryAgain) {
                    again = true;
                    continue;
                }
                if (!res.ignore) {
                    throw res.exception;
                }
            } finally {
                if (statement != null) {
                    statement.close();
                }
            }
        }while(again  );
    }

    /**
     * Builds the WHERE clause from whichever criteria are set and joins them with "and". Every
     * binding in the try block must match a clause appended here. Otherwise a named parameter is
     * bound without a placeholder, or a placeholder is left unbound.
     */
    @Override
    public Collection<AgentInfo> getAllAgents(AgentQuery query) throws Exception {
        Collection<AgentInfo> agents = new ArrayList<AgentInfo>();
        boolean whereClause = false;
        String sql = new StringBuilder("SELECT * FROM ").append(DBUtils.TableNames.BWAgent).toString();

        // An exact name takes precedence, and the filter is ignored whenever a name is given.
        if (query.getName() != null) {
            sql = new StringBuilder(sql).append(" WHERE agentName = :agentName").toString();
            whereClause = true;
        }else if (query.getFilter() != null) {
            // Matching is case-insensitive because both sides go through UPPER.
            sql = new StringBuilder(sql).append(" WHERE UPPER(agentName) LIKE UPPER(:agentName)").toString();
            whereClause = true;
        }
        if (query.getMachineName() != null) {
            if (whereClause)
                sql = new StringBuilder(sql).append(" and").toString();
            else {
                sql = new StringBuilder(sql).append(" where").toString();
                whereClause = true;
            }
            sql = new StringBuilder(sql).append(" machineName = :machineName").toString();
        }

        if (query.getTibcoHome() != null) {
            if (whereClause)
                sql = new StringBuilder(sql).append(" and").toString();
            else {
                sql = new StringBuilder(sql).append(" where").toString();
                whereClause = true;
            }
            sql = new StringBuilder(sql).append(" tibcoHome = :tibcoHome").toString();
        }

        if (query.getVersion() != null) {
            if (whereClause)
                sql = new StringBuilder(sql).append(" and").toString();
            else {
                sql = new StringBuilder(sql).append(" where").toString();
                whereClause = true;
            }
            sql = new StringBuilder(sql).append(" agentVersion = :agentVersion").toString();
        }

        // When no criterion was added, the SQL still equals the bare SELECT. A condition is then
        // appended so the statement always carries a WHERE clause, and rows with a null agentName
        // are excluded.
        if (new StringBuilder("SELECT * FROM ").append(DBUtils.TableNames.BWAgent).toString().equals(sql))
            sql = new StringBuilder(sql).append(" WHERE agentName IS NOT NULL").toString();
        if (logger.isDebugEnabled()){
            logger.debug(new StringBuilder("Query to get the agents : ").append(sql).toString());
        }
        boolean again = false;
        NamedPreparedStatement statement = null;
        ResultSet rs = null;
        do
        {
            try
            {
                statement = new NamedPreparedStatement(getConnection(), sql);
                if (query.getName() != null)
                    statement.setString("agentName", query.getName());
                else if (query.getFilter() != null) {
                    // Turns the '*' wildcard into SQL's '%'; for example "dev*" becomes "dev%".
                    // Any '%' or '_' already in the filter is passed through and also acts as a
                    // LIKE wildcard.
                    statement.setString("agentName", query.getFilter().replaceAll("[*]", "%"));
                }
                if (query.getMachineName() != null) {
                    statement.setString("machineName", query.getMachineName());
                }
                if (query.getTibcoHome() != null) {
                    statement.setString("tibcoHome", query.getTibcoHome());
                }
                if (query.getVersion() != null) {
                    statement.setString("agentVersion", query.getVersion());
                }
                rs = statement.executeQuery();
                // Every matching row is added. An empty collection, not null, means nothing
                // matched.
                while (rs.next()) {
                    AgentInfo agentInfo = new AgentInfo();
                    agentInfo.setName(rs.getString("agentName"));
                    agentInfo.setMachineName(rs.getString("machineName"));
                    agentInfo.setTibcoHome(rs.getString("tibcoHome"));
                    agentInfo.setVersion(rs.getString("agentVersion"));
                    agentInfo.setInstallationName(rs.getString("installationName"));
                    agents.add(agentInfo);
                }
            } catch (Exception e) {
                ErrorResponse res = handleError("getAllAgents", e);
                if (res.tryAgain) {
                    again = true;
                    continue;
                }
                if (!res.ignore) {
                    throw res.exception;
                }
            } finally {

                if (rs != null)
                    rs.close();
                if (statement != null) {
                    try {
                        statement.close();
                    }catch (SQLException se)                    {
                        throw new RuntimeException("Failed to close SQL statement ", se);
                    }
                }


            }
        }while(again  );
        return agents;
    }



    /**
     * Works as an upsert: it tries an UPDATE first and falls back to INSERT. A missing or empty
     * date is filled with the current time as "yyyy/MM/dd HH:mm:ss", a 19-character string. This
     * modifies the caller's Domain object.
     */
    @Override
    public void createDomain(Domain domain) throws Exception {
        if (domain.getDate() == null || "".equals(domain.getDate())) {
            DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date date = new Date();
            domain.setDate(dateFormat.format(date));
        }
        String sql =String.format("UPDATE %s SET description = ?, createdOn = ?, owner = ? where domainName = ?",DBUtils.TableNames.Domain);

        if (logger.isDebugEnabled()){
            logger.debug(new StringBuilder("Query to create domain [update] : ").append(sql).toString());
        }
        boolean again = false;

        PreparedStatement statement = null;

        do
        {
            try {
                statement = getConnection().prepareStatement(sql);
                statement.setString(1, domain.getDescription());
                statement.setString(2, domain.getDate());
                statement.setString(3, domain.getOwner());
                statement.setString(4,domain.getName());
                // Any update count other than exactly one leads to the insert path.
                if(statement.executeUpdate() != 1)
                {
                    // The update statement is closed before the variable is reassigned. After
                    // that, finally closes only the insert statement.
                    statement.close();
                    sql = new StringBuilder("INSERT INTO ")
                            .append(DBUtils.TableNames.Domain)
                            .append(" (domainName, description, createdOn, owner, createdby, domainhome) VALUES (?, ?, ?, ?, ?, ?)").toString();
                    if (logger.isDebugEnabled()){
                        logger.debug(new StringBuilder("Query to create domain [insert] : ").append(sql).toString());
                    }
                    statement = getConnection().prepareStatement(sql);
                    statement.setString(1, domain.getName());
                    statement.setString(2, domain.getDescription());
                    statement.setString(3, domain.getDate());
                    statement.setString(4, domain.getOwner());
                    // The owner is written to both the owner and createdby columns. domainhome is
                    // set only on insert and is never changed by the update branch.
                    statement.setString(5, domain.getOwner());
                    statement.setString(6, domain.getDomainHome());
                    int rowcount = statement.executeUpdate();
                    // Raising this inside the try sends it through handleError like any database
                    // failure.
                    if (rowcount != 1) {
                        throw new BaseException(new StringBuilder("Cannot add domain: ").append(domain.getName()).toString());
                    }
                }
            } catch (Exception e) {
                ErrorResponse res = handleError("createDomain", e);
                if (res.tryAgain) {
                    again = true;
                    continue;
                }
                if (!res.ignore) {
                    throw res.exception;
                }
            } finally {

                if (statement != null)
                    statement.close();
            }
        }while(again  );
    }

    /**
     * Deletes by exact domain name. It removes only the Domain table row and does not check how
     * many rows were affected.
     */
    @Override
    public void deleteDomain(Domain domain) throws Exception {
        String sql = new StringBuilder("DELETE FROM ").append(DBUtils.TableNames.Domain).append(" WHERE domainName = ?").toString();
        if (logger.isDebugEnabled()){
            logger.debug(new StringBuilder("Query to delete domain : ").append(sql).toString());
        }
        boolean again = false;
        
        PreparedStatement statement = null;
        
        do
        {
            try
            {
                statement = getConnection().prepareStatement(sql);
                statement.setString(1, domain.getName());
                statement.executeUpdate();
            } catch (Exception e) {
                ErrorResponse res = handleError("deleteDomain", e);
                if (res.tryAgain) {
                    again = true;
                    continue;
                }
                if (!res.ignore) {
                    throw res.exception;
                }
            } finally {
                if (statement != null)
                    statement.close();
            }
        }while(again );
    }

    /**
     * Loads a domain by exact name. The type is always set to "enterprise" because it is not read
     * from the row. Agent configs are always loaded, and app spaces are loaded only for a
     * deep-copy query.
     */
    @Override
    public Domain getDomain(DomainQuery query) throws Exception {
        String selectQuery = new StringBuilder("SELECT * FROM ").append(DBUtils.TableNames.Domain)
                                .append(" WHERE domainName = ? ").toString();
        if (logger.isDebugEnabled()){
            logger.debug(new StringBuilder("Query to get domain : ").append(selectQuery).toString());
        }
        boolean again = false;
        
        PreparedStatement statement = null;
        ResultSet rs = null;
        do
        {
            try
            {
                statement = getConnection().prepareStatement(selectQuery);
                statement.setString(1, query.getName());
                rs = statement.executeQuery();
                if (rs.next()) {
                    Domain domain = new Domain();
                    domain.setType("enterprise");
                    domain.setName(rs.getString("domainName"));
                    domain.setOwner(rs.getString("owner"));
                    domain.setDescription(rs.getString("description"));
                    domain.setDate(rs.getString("createdOn"));
                    domain.setDomainHome(rs.getString("domainhome"));
                    // Agent configs are looked up by the query's name, not by the name read from
                    // the row.
                    domain.setDomainConfigs(getAllBWAgentsOfDomain(query.getName(), null));
                    if (query.isDeepCopy()) {
                        // The nested query carries the caller's status flag and always requests a
                        // deep copy of each app space. It runs while this method's result set is
                        // still open.
                        AppSpaceQuery appspacequery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domain.getName())
                            .withStatus(query.isStatus()).deepCopy(true).build();
                        Collection<AppSpace> appspaces = getAllAppSpaces(appspacequery);
                        domain.setAppspaces(appspaces);
                    }
                    return domain;
                }

            } catch (Exception e) {
                ErrorResponse res = handleError("getDomain", e);
                if (res.tryAgain) {
                    again = true;
                    continue;
                }
                if (!res.ignore) {
                    throw res.exception;
                }
            } finally {
                if (rs != null)
                    rs.close();
                if (statement != null)
                    statement.close();
            }
        }while(again );
        return null;
    }

    /**
     * Never throws. It returns null for no match, for more than one match (logged as an error),
     * and for any failure (logged only at debug level). Callers therefore cannot tell these cases
     * apart.
     */
    @Override
    public Domain getDomainIgnoreCase(DomainQuery query){
        Collection<Domain> domains = null;
        try {
            domains = getAllDomains(query);
            if (domains.isEmpty()) {
                return null;
            }
          
            if (domains.size() > 1) {
                if (logger.isErrorEnabled()){
                    logger.error(new StringBuilder("Found multiple domains with the query :").append(query.toString()).toString());
                }
                return null;
            }
            return domains.iterator().next();
        } catch (Exception e) {
            if (logger.isDebugEnabled()){
                logger.debug("Failed to get the domain from datastore",e);
            }
            return null;
        } 
    }


    /**
     * Only the description can change. The domain name is the key and cannot be renamed here.
     */
    @Override
    public void updateDomain(DomainQuery query, Domain updatedDomain) throws Exception {
        String description = updatedDomain.getDescription();
        // The names must match exactly before any SQL runs. A null name in the query fails here
        // with a NullPointerException.
        if (!query.getName().equals(updatedDomain.getName())) {
            throw new Exception("Domain query is not consistent with Domain being updated");
        }
        String sql = new StringBuilder("UPDATE ").append(DBUtils.TableNames.Domain).append(" SET description = ? WHERE domainName = ?").toString();
        logDebugMessage("Query to update domain", sql);
        boolean again = false;
        

        PreparedStatement statement = null;
        
        do
        {
            try
            {
                statement = getConnection().prepareStatement(sql);
                statement.setString(1, description);
                statement.setString(2, query.getName());

                statement.executeUpdate();

            } catch (Exception e) {
                ErrorResponse res = handleError("updateDomain", e);
                if (res.tryAgain) {
                    again = true;
                    continue;
                }
                if (!res.ignore) {
                    throw res.exception;
                }
            } finally {
                if (statement != null)
                    statement.close();

            }
        }while(again);
    }

    /**
     * Upserts one app space row keyed by app space name, domain and agent. Both deploymentStatus
     * and configStatus are forced to InSync, whatever the config says.
     */
    @Override
    public void createAppSpace(String domainName, AppSpace appSpace, AppSpaceConfig appSpaceConfig)
            throws Exception {
        // The timestamp is taken once, so every retry and the insert fallback write the same
        // createdOn value.
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        // The update also overwrites createdOn, so an existing row gets the time of this call.
        String sql = String.format("UPDATE %s SET isElastic = ?, minNodes = ?, version = ?, createdOn = ?, description = ?, deploymentStatus = ?, configStatus = ?, configuration = ? where appSpaceName = ? and domainName = ? and agentName = ?",DBUtils.TableNames.AppSpace);
        logDebugMessage("Query to create appspace [update]", sql);
        boolean again = false;

        PreparedStatement statement = null;
        do
        {
            try {
                statement = getConnection().prepareStatement(sql);
                statement.setBoolean(1, appSpace.isElastic());
                statement.setInt(2, appSpace.getMinNodes());
                statement.setString(3, appSpace.getVersion());
                statement.setString(4, dateFormat.format(date));
                statement.setString(5,appSpace.getDescription());
                statement.setString(6,AppSpaceConfig.AppSpaceConfigStatus.InSync.toString());
                statement.setString(7,AppSpaceConfig.AppSpaceConfigStatus.InSync.toString());
                // The configuration is stored as raw bytes and comes from the AppSpace, not from
                // the AppSpaceConfig.
                statement.setBytes(8, appSpace.getConfiguration());
                statement.setString(9, appSpace.getName());
                statement.setString(10, domainName);
                statement.setString(11,appSpaceConfig.getAgentName());
                if(statement.executeUpdate() != 1)
                {
                    // The update statement is closed before the insert statement replaces it, so
                    // that finally closes only the insert statement.
                    statement.close();
                    sql = new StringBuilder("INSERT INTO ").append(DBUtils.TableNames.AppSpace)
                            .append(" (domainName, appSpaceName, agentName, isElastic, minNodes, version, createdon, ")
                            .append("description, deploymentStatus, configStatus, configuration) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)").toString();
                    logDebugMessage("Query to create appspace [insert]", sql);
                    statement = getConnection().prepareStatement(sql);
                    statement.setString(1,domainName);
                    statement.setString(2, appSpace.getName());
                    statement.setString(3,appSpaceConfig.getAgentName());
                    statement.setBoolean(4, appSpace.isElastic());
                    statement.setInt(5, appSpace.getMinNodes());
                    statement.setString(6, appSpace.getVersion());
                    statement.setString(7, dateFormat.format(date));
                    statement.setString(8, appSpace.getDescription());
                    statement.setString(9,AppSpaceConfig.AppSpaceConfigStatus.InSync.toString());
                    statement.setString(10,AppSpaceConfig.AppSpaceConfigStatus.InSync.toString());
                    statement.setBytes(11,appSpace.getConfiguration());
                    int rowcount = statement.executeUpdate();
                    if (rowcount != 1) {
                        throw new BaseException(new StringBuilder("Cannot add appspace ").append(appSpace.getName()).toString());
                    }
                }
            } catch (Exception e) {
                ErrorResponse res = handleError("createAppSpace", e);
                if (res.tryAgain) {
                    again = true;
                    continue;
                }
                if (!res.ignore) {
                    throw res.exception;
                }
            } finally {
                if (statement != null)
                    statement.close();
            }
        }while(again );
    }



    /**
     * Same upsert shape as createAppSpace, but the two statuses come from appSpaceConfig.
     * getStatus feeds deploymentStatus and getConfigStatus feeds configStatus. If either status is
     * null, this fails with a NullPointerException on toString.
     */
    @Override
    public void addAppSpaceConfig(String domainName, AppSpace appSpace,
            AppSpaceConfig appSpaceConfig) throws Exception {
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        String sql = String.format("UPDATE %s SET isElastic = ?, minNodes = ?, version = ?, createdOn = ?, description = ?, deploymentStatus = ?, configStatus = ?, configuration = ? where appSpaceName = ? and domainName = ? and agentName = ?",DBUtils.TableNames.AppSpace);
        logDebugMessage("Query to add appspace config [update]", sql);
        boolean again = false;
        
        PreparedStatement statement = null;
        do
        {
            try {
                statement = getConnection().prepareStatement(sql);
                statement.setBoolean(1, appSpace.isElastic());
                statement.setInt(2, appSpace.getMinNodes());
                statement.setString(3, appSpace.getVersion());
                statement.setString(4, dateFormat.format(date));
                statement.setString(5,appSpace.getDescription());
                statement.setString(6,appSpaceConfig.getStatus().toString());
                statement.setString(7,appSpaceConfig.getConfigStatus().toString());
                statement.setBytes(8, appSpace.getConfiguration());
                statement.setString(9, appSpace.getName());
                statement.setString(10, domainName);
                statement.setString(11,appSpaceConfig.getAgentName());
                if(statement.executeUpdate() != 1)
                {
                    statement.close();
                    // The INSERT column order differs from the UPDATE: createdBy comes before
                    // configStatus, and deploymentStatus is last. Parameter indexes 9 to 12 below
                    // must follow this list.
                    sql = new StringBuilder("INSERT INTO ").append(DBUtils.TableNames.AppSpace)
                            .append(" (domainName, appSpaceName, agentName, isElastic, minNodes, version, createdon, description, createdBy, ")
                            .append("configStatus, configuration, deploymentStatus) VALUES (?,?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)").toString();
                    logDebugMessage("Query to add appspace config [insert]", sql);
                    statement = getConnection().prepareStatement(sql);
                    statement.setString(1,domainName);
                    statement.setString(2, appSpace.getName());
                    statement.setString(3,appSpaceConfig.getAgentName());
                    statement.setBoolean(4, appSpace.isElastic());
                    statement.setInt(5, appSpace.getMinNodes());
                    statement.setString(6, appSpace.getVersion());
                    statement.setString(7, dateFormat.format(date));
                    statement.setString(8, appSpace.getDescription());
                    // createdBy is set from the app space owner only when a new row is inserted.
                    // The update branch leaves it untouched.
                    statement.setString(9, appSpace.getOwner());
                    statement.setString(10,appSpaceConfig.getConfigStatus().toString());
                    statement.setBytes(11,appSpace.getConfiguration());
                    statement.setString(12,appSpaceConfig.getStatus().toString());
                    int rowcount = statement.executeUpdate();
                    if (rowcount != 1) {
                        throw new BaseException(new StringBuilder("Cannot add appspace config ").append(appSpace.getName()).toString());
                    }
                }
            } catch (Exception e) {
                ErrorResponse res = handleError("addAppSpaceConfig", e);
                if (res.tryAgain) {
                    again = true;
                    continue;
                }
                if (!res.ignore) {
                    throw res.exception;
                }
            } finally {
                if (statement != null)
                    statement.close();
            }
        }while(again );
    }
}
