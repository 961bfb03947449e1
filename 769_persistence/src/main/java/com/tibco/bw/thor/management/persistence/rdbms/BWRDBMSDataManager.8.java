package com.tibco.bw.thor.management.persistence.rdbms;

import com.tibco.bw.thor.management.common.ConfigUtil;
import com.tibco.bw.thor.management.data.query.AppInstanceQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.data.query.EarFileQuery;
import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.model.domain.Property;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminPersistenceMessageBundle;
import com.tibco.neo.exception.BaseException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BWRDBMSDataManager implements BWAdminDataManager {
    private final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Result of handleError for one failure. When tryAgain is set the calling loop runs the whole
     * operation again. When ignore is set the failure is swallowed and the method falls through to
     * its default result. Otherwise the caller throws exception.
     */
    private static class ErrorResponse {
        Exception exception;
        boolean tryAgain;
        boolean ignore;
    }

    @Override
    public Application getApplication(ApplicationQuery query) throws Exception {
        // All five key fields are required, because each one is bound to an equality test in the
        // WHERE clause below. A missing field fails fast here and no query is run.
        if (query.getAppSpaceName() == null || query.getDomainName() == null ||
                query.getName() == null || query.getVersion() == null || query.getCategory() == null) {
            throw new BaseException(BWAdminPersistenceMessageBundle.BW6_ADMIN_AGENT_ARG_MISSING);
        }
        String selectQuery = new StringBuilder("SELECT * FROM ")
                .append(DBUtils.TableNames.Application).append(" WHERE appSpaceName = ? and domainName = ? and ")
                .append("appName = ? and appVersion = ? and appType = ?").toString();
        logDebugMessage("Query to get application", selectQuery);
        boolean again = false;
        PreparedStatement statement = null;
        ResultSet rs = null;
        // Retry loop. A continue inside a do/while jumps to the while test, so the finally block
        // first closes rs and statement and then the statement is prepared again on a fresh
        // getConnection() call.
        do {
            try {
                again = false;
                statement = getConnection().prepareStatement(selectQuery);
                statement.setString(1, query.getAppSpaceName());
                statement.setString(2, query.getDomainName());
                statement.setString(3, query.getName());
                statement.setString(4, query.getVersion());
                statement.setString(5, query.getCategory());
                rs = statement.executeQuery();
                // Only the first matching row is read. When no row matches, the loop ends and the
                // method returns null.
                if (rs.next()) {
                    Application application = new Application();
                    application.setName(rs.getString("appName"));
                    application.setId(rs.getString("appId"));
                    application.setCategory(rs.getString("appType"));
                    application.setVersion(rs.getString("appVersion"));
                    application.setEarFileName(rs.getString("earFileName"));
                    application.setEarFilePath(fromDBEarPath(rs.getString("earFilePath")));
                    application.setAppSpaceName(rs.getString("appSpaceName"));
                    application.setDescription(rs.getString("description"));
                    application.setDomainName(rs.getString("domainName"));
                    // The stored text is turned back into the enum with valueOf, so it has to be a
                    // constant name. A null or unknown value throws, and that exception goes to
                    // handleError like any database error.
                    application.setDeploymentStatus(Application.ApplicationDeploymentStates.valueOf(rs.getString("deploymentStatus")));
                    application.setDeploymentStatusDetail(DBUtils.stringToCollection(rs.getString("deploymentResultMsg")));
                    application.setProfileName(fromDBProfileName(rs.getString("profileName")));
                    // The properties key is computed only after the row's fields have been copied
                    // into the application, so the hash is taken from the values just read.
                    String hashForProperties = DBUtils.computeHash(application, application.getId());
                    Map<String, Map<String, Property>> properties = getProfile(rs.getString("profile"), hashForProperties);
                    // The entry under the empty key holds the application-wide settings that the
                    // enabled flag is read from. The entry under the profile name holds that
                    // profile's content.
                    Map<String, Property> props = properties.get("");
                    application.setEnabled(ConfigUtil.getEnabledFlag(props));
                    props = properties.get(application.getProfileName());
                    if (props != null) {
                        application.setProfileContent(props.values());
                    }
                    com.tibco.bw.thor.management.data.query.EarFileQuery eq = EarFileQuery.EarFileQueryBuilder.newQuery().
                            withDomainName(application.getDomainName()).
                            withEarFileName(application.getEarFileName()).
                            withEarFilePath(application.getEarFilePath()).
                            withModuleData(true).build();
                    // A missing ear file is logged, but the application is still returned, just
                    // without components and processes.
                    EarFile archive = getEarFile(eq);
                    if (archive != null) {
                        application.setComponents(archive.getComponents());
                        application.setProcesses(archive.getProcesses());
                    }
                    else if (logger.isErrorEnabled()) {
                        logger.error(new StringBuilder().append("Failed to get ear file from the database : ").append(application.getEarFileName()).toString());
                    }
                    AppInstanceQuery aiQuery = AppInstanceQuery.AppInstanceQueryBuilder.newQuery()
                            .withAppId(application.getId())
                            .build();
                    Collection<AppInstance> appInstances = getAllAppInstances(aiQuery);
                    application.setAppInstances(appInstances);
                    // Returning from inside try still runs the finally block, so the result set
                    // and statement are closed before the caller gets the application.
                    return application;
                }
            } catch (Exception e) {
                // Every failure goes through handleError, whether it comes from the database, from
                // valueOf or from a nested lookup.
                ErrorResponse res = handleError("getApplication", e);
                if (res.tryAgain) {
                    again = true;
                    continue;
                }
                if (!res.ignore) {
                    throw res.exception;
                }
            } finally {
                if (rs != null) {
                    rs.close();
                }
                if (statement != null) {
                    statement.close();
                }
            }
        } while (again);
        // Reached when no row matched or when handleError chose to ignore the failure.
        return null;
    }
    @Override
    public Application getApplicationIgnoreCase(ApplicationQuery query) {
        // Matching is case-insensitive because getApplications compares domain, app space and name
        // with UPPER(...) like UPPER(...). Version and category still match exactly.
        Collection<Application> apps = null;
        Application app = null;

        try {
            apps = getApplications(query);
            if (apps.isEmpty()) {
                return null;
            } else if (apps.size() > 1) {
                return null;
            } else {
                app = apps.iterator().next();
            }
        } catch (Exception ex) {
            // Errors are logged and never thrown, so a null result can mean no match, several
            // matches or a failure.
            if (logger.isErrorEnabled()) {
                logger.error("Cannot get application from datastore", ex);
            }
        }

        return app;
    }

    /*
     * Get the count of the application.
     */
    @Override
    public long getApplicationCount(ApplicationQuery query) throws Exception {
        long count = 0;
        boolean whereClause = false;
        // The WHERE clause is built one filter at a time. The first filter present adds " where"
        // and each later one adds " and". The binding block below has to set exactly the same
        // named parameters under the same null checks, or the statement has unbound or unknown
        // names.
        String sql = new StringBuilder("SELECT count(*) AS total FROM ")
                .append(DBUtils.TableNames.Application).toString();
        if (query.getDomainName() != null) {
            sql = new StringBuilder(sql).append(" where UPPER(domainName) like UPPER(:domainName)").toString();
            whereClause = true;
        }
        if (query.getAppSpaceName() != null) {
            if (whereClause == true) {
                sql = new StringBuilder(sql).append(" and").toString();
            }
            else {
                sql = new StringBuilder(sql).append(" where").toString();
                whereClause = true;
            }
            sql = new StringBuilder(sql).append(" UPPER(appSpaceName) like UPPER(:appSpaceName)").toString();
        }
        // An explicit name takes precedence over the filter. Both bind the same :appName
        // parameter, so at most one of them is ever used.
        if (query.getName() != null) {
            if (whereClause == true) {
                sql = new StringBuilder(sql).append(" and").toString();
            }
            else {
                sql = new StringBuilder(sql).append(" where").toString();
                whereClause = true;
            }
            sql = new StringBuilder(sql).append(" UPPER(appName) like UPPER(:appName)").toString();
        }
        else if (query.getFilter() != null) {
            if (whereClause == true) {
                sql = new StringBuilder(sql).append(" and").toString();
            }
            else {
                sql = new StringBuilder(sql).append(" where").toString();
                whereClause = true;
            }
            sql = new StringBuilder(sql).append(" UPPER(appName) like UPPER(:appName)").toString();
        }
        if (query.getVersion() != null) {
            if (whereClause == true) {
                sql = new StringBuilder(sql).append(" and").toString();
            }
            else {
                sql = new StringBuilder(sql).append(" where").toString();
                whereClause = true;
            }
            // Version, category and ear file fields are compared exactly. Only domain, app space
            // and name get case-insensitive LIKE matching.
            sql = new StringBuilder(sql).append(" appVersion = :appVersion").toString();
        }
        if (query.getCategory() != null) {
            if (whereClause == true) {
                sql = new StringBuilder(sql).append(" and").toString();
            }
            else {
                sql = new StringBuilder(sql).append(" where").toString();
                whereClause = true;
            }
            sql = new StringBuilder(sql).append(" appType = :appType").toString();
        }
        if (query.getEarFileName() != null) {
            if (whereClause == true) {
                sql = new StringBuilder(sql).append(" and").toString();
            }
            else {
                sql = new StringBuilder(sql).append(" where").toString();
                whereClause = true;
            }
            sql = new StringBuilder(sql).append(" earFileName = :earFileName").toString();
        }
        if (query.getEarFilePath() != null) {
            if (whereClause == true) {
                sql = new StringBuilder(sql).append(" and").toString();
            }
            else {
                sql = new StringBuilder(sql).append(" where").toString();
                whereClause = true;
            }
            sql = new StringBuilder(sql).append(" earFilePath = :earFilePath").toString();
        }
        if (this.logger.isDebugEnabled()) {
            this.logger.debug(new StringBuilder().append("Query to get the count of applications: ").append(sql).toString());
        }
        boolean again = false;
        NamedPreparedStatement statement = null;
        ResultSet rs = null;
        do {
            try {
                again = false;
                statement = new NamedPreparedStatement(getConnection(), sql);
                if (query.getDomainName() != null) {
                    // A '*' in the query becomes the SQL LIKE wildcard '%', for example "dom*"
                    // binds "dom%". A '%' or '_' the caller passes through is also treated as a
                    // LIKE wildcard.
                    statement.setString("domainName", query.getDomainName().replaceAll("[*]", "%"));
                }
                if (query.getAppSpaceName() != null) {
                    statement.setString("appSpaceName", query.getAppSpaceName().replaceAll("[*]", "%"));
                }
                if (query.getName() != null) {
                    statement.setString("appName", query.getName().replaceAll("[*]", "%"));
                }
                else if (query.getFilter() != null) {
                    statement.setString("appName", query.getFilter().replaceAll("[*]", "%"));
                }
                if (query.getVersion() != null) {
                    statement.setString("appVersion", query.getVersion());
                }
                if (query.getCategory() != null) {
                    statement.setString("appType", query.getCategory());
                }
                if (query.getEarFileName() != null) {
                    statement.setString("earFileName", query.getEarFileName().toString());
                }
                if (query.getEarFilePath() != null) {
                    // The ear path is converted to its stored form so it compares equal to the
                    // column value. The cast fails if the query holds anything other than a
                    // String.
                    statement.setString("earFilePath", toDBEarPath((String) query.getEarFilePath()));
                }
                rs = statement.executeQuery();
                // count(*) yields a single row, so this loop reads one value. The count stays 0
                // when a failure is ignored.
                while (rs.next()) {
                    count = rs.getLong("total");
                }
            } catch (Exception e) {
                ErrorResponse res = handleError("getApplicationCount", e);
                if (res.tryAgain) {
                    again = true;
                    continue;
                }
                if (!res.ignore) {
                    throw res.exception;
                }
            } finally {
                if (rs != null) {
                    rs.close();
                }
                if (statement != null) {
                    // A failure to close is logged rather than thrown, so it cannot hide the count
                    // or an earlier exception.
                    try {
                        statement.close();
                    } catch (SQLException se) {
                        this.logger.error("Failed to close SQL statement ", se);
                    }
                }
            }
        } while (again);
        return count;
    }

    /**
     * Update an application
     */
    @Override
    public void updateApplication(Application application) throws Exception {
        // The key is built from the application's own fields, so this overload cannot move an
        // application to a different key. The two-argument form has to be used for that.
        ApplicationQuery query = ApplicationQuery.ApplicationQueryBuilder.newQuery().withDomainName(application.getDomainName())
                .withAppSpaceName(application.getAppSpaceName()).withName(application.getName())
                .withVersion(application.getVersion()).withCategory(application.getCategory())
                .build();
        updateApplication(query, application);
    }

    /**
     * Update the application
     */
    @Override
    public void updateApplication(ApplicationQuery query, Application application) throws Exception {
        // The bind order appSpaceName, domainName, appName, appVersion, appType is relied on by
        // both statements. Changing the order here means changing every setString index below.
        String whereClause = "appSpaceName = ? and domainName = ? and appName = ? and appVersion = ? and appType = ?";
        boolean again = false;
        PreparedStatement statement1 = null;
        PreparedStatement statement = null;
        ResultSet rs = null;
        do {
            try {
                again = false;
                String sql = new StringBuilder("select profileName, profile from ")
                        .append(DBUtils.TableNames.Application).append(" where ").append(whereClause).toString();
                logDebugMessage("Query to get profile from  application", sql);
                statement1 = getConnection().prepareStatement(sql);
                statement1.setString(1, query.getAppSpaceName());
                statement1.setString(2, query.getDomainName());
                statement1.setString(3, query.getName());
                statement1.setString(4, query.getVersion());
                statement1.setString(5, query.getCategory());
                rs = statement1.executeQuery();
                String profileName = null;
                String profile = null;
                // When no row matches, profileName and profile stay null, and the method takes the
                // unchanged-profile path below.
                if (rs.next()) {
                    profileName = fromDBProfileName(rs.getString("profileName"));
                    profile = rs.getString("profile");
                }
                String hashForProperties = DBUtils.computeHash(application, application.getId());
                // This hash is built from the domain, ear path and ear name, and it is written
                // into the profile column in both branches below. The properties themselves are
                // stored under hashForProperties instead.
                String hash = DBUtils.computeHash(application.getDomainName(),
                        application.getEarFilePath(), application.getEarFileName());
                if (rs != null) {
                    sql = new StringBuilder("UPDATE ").append(DBUtils.TableNames.Application)
                            .append(" SET deploymentStatus = ?, deploymentResultMsg = ?, profileName = ?, profile = ? where ")
                            .append(whereClause).toString();
                    logDebugMessage("Query to update application", sql);
                    statement = getConnection().prepareStatement(sql);
                    // Stored as text and read back with valueOf, so the stored form has to match
                    // the enum constant name.
                    statement.setString(1, application.getDeploymentStatus().toString());
                    statement.setString(2, DBUtils.collectionToString(application.getDeploymentStatusDetail()));
                    // The profile is treated as changed only when the row already has a profile
                    // and a profile name that differs from the application's. A first profile name
                    // on a row without a profile is not written here.
                    if (profile != null && profileName != null && !profileName.equals(application.getProfileName())) {
                        // Profile has changed.
                        // Update application with new profile name and profile's hash.
                        statement.setString(3, toDBProfileName(application.getProfileName()));
                        statement.setString(4, hash);

                        // The old properties are deleted before the new profile is stored, so
                        // values from the previous profile do not remain under the same key. This
                        // also removes ".enabled", which is written again after the update.
                        deletePropertyWithHash(hashForProperties);
                        storeProfile(profile, toDBProfileName(application.getProfileName()), application.getProfileContent());
                    }
                    else {
                        // Keeps the profile name already in the database. Any new name on the
                        // application is ignored on this path.
                        statement.setString(3, toDBProfileName(profileName));
                        statement.setString(4, hash);
                    }
                    // Indexes 1 to 4 are the SET values and indexes 5 to 9 repeat the key in
                    // whereClause order.
                    statement.setString(5, query.getAppSpaceName());
                    statement.setString(6, query.getDomainName());
                    statement.setString(7, query.getName());
                    statement.setString(8, query.getVersion());
                    statement.setString(9, query.getCategory());
                    statement.executeUpdate();
                    // Written on every update, including right after a profile change has deleted
                    // the properties.
                    storeProperty(hashForProperties, new Property(".enabled", Boolean.toString((application.isEnabled()))));
                    // Without a stored profile the application is treated as new, and only
                    // ".enabled" is written. Otherwise only properties flagged as updated are
                    // written.
                    if (profile != null) {
                        // Not a new application
                        // Only update updated properties
                        for (Property p : application.getProfileContent()) {
                            if (p.isUpdated()) {
                                storeProperty(hashForProperties, p);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                ErrorResponse res = handleError("updateApplication", e);
                if (res.tryAgain) {
                    again = true;
                    continue;
                }
                if (!res.ignore) {
                    throw res.exception;
                }
            } finally {
                if (rs != null) {
                    rs.close();
                }
                if (statement1 != null) {
                    statement1.close();
                }
                if (statement != null) {
                    statement.close();
                }
            }
        } while (again);
    }

    /*
     * Gets all applications matching the given query.
     */
    @Override
    public Collection<Application> getApplications(ApplicationQuery query) throws Exception {
        if (logger.isDebugEnabled()) {
            logger.debug("Begin getApplications()");
        }
        // The list is filled row by row. An empty list, not null, means no application matched.
        Collection<Application> applications = new ArrayList<Application>();
        boolean whereClause = false;
        String sql = new StringBuilder("select * from ")
                .append(DBUtils.TableNames.Application).toString();
        // The same clause-building rules as getApplicationCount apply. The two must stay in step
        // so that counts match listings.
        if (query.getDomainName() != null) {
            sql = new StringBuilder(sql).append(" where UPPER(domainName) like UPPER(:domainName)").toString();
            whereClause = true;
        }
        if (query.getAppSpaceName() != null) {
            if (whereClause == true) {
                sql = new StringBuilder(sql).append(" and").toString();
            }
            else {
                sql = new StringBuilder(sql).append(" where").toString();
                whereClause = true;
            }
            sql = new StringBuilder(sql).append(" UPPER(appSpaceName) like UPPER(:appSpaceName)").toString();
        }
        if (query.getName() != null) {
            if (whereClause == true) {
                sql = new StringBuilder(sql).append(" and").toString();
            }
            else {
                sql = new StringBuilder(sql).append(" where").toString();
                whereClause = true;
            }
            sql = new StringBuilder(sql).append(" UPPER(appName) like UPPER(:appName)").toString();
        }
        else if (query.getFilter() != null) {
            if (whereClause == true) {
                sql = new StringBuilder(sql).append(" and").toString();
            }
            else {
                sql = new StringBuilder(sql).append(" where").toString();
                whereClause = true;
            }
            sql = new StringBuilder(sql).append(" UPPER(appName) like UPPER(:appName)").toString();
        }
        if (query.getVersion() != null) {
            if (whereClause == true) {
                sql = new StringBuilder(sql).append(" and").toString();
            }
            else {
                sql = new StringBuilder(sql).append(" where").toString();
                whereClause = true;
            }
            sql = new StringBuilder(sql).append(" appVersion = :appVersion").toString();
        }
        if (query.getCategory() != null) {
            if (whereClause == true) {
                sql = new StringBuilder(sql).append(" and").toString();
            }
            else {
                sql = new StringBuilder(sql).append(" where").toString();
                whereClause = true;
            }
            sql = new StringBuilder(sql).append(" appType = :appType").toString();
        }
        if (query.getEarFileName() != null) {
            if (whereClause == true) {
                sql = new StringBuilder(sql).append(" and").toString();
            }
            else {
                sql = new StringBuilder(sql).append(" where").toString();
                whereClause = true;
            }
            sql = new StringBuilder(sql).append(" earFileName = :earFileName").toString();
        }
        if (query.getEarFilePath() != null) {
            if (whereClause == true) {
                sql = new StringBuilder(sql).append(" and").toString();
            }
            else {
                sql = new StringBuilder(sql).append(" where").toString();
                whereClause = true;
            }
            sql = new StringBuilder(sql).append(" earFilePath = :earFilePath").toString();
        }
        logDebugMessage("Query to get the applications", sql);
        boolean again = false;
        NamedPreparedStatement statement = null;

        ResultSet rs = null;
        do {
            try {
                again = false;
                statement = new NamedPreparedStatement(getConnection(), sql);
                if (query.getDomainName() != null) {
                    statement.setString("domainName", query.getDomainName().replaceAll("[*]", "%"));
                }
                if (query.getAppSpaceName() != null) {
                    statement.setString("appSpaceName", query.getAppSpaceName().replaceAll("[*]", "%"));
                }
                if (query.getName() != null) {
                    statement.setString("appName", query.getName().replaceAll("[*]", "%"));
                }
                else if (query.getFilter() != null) {
                    statement.setString("appName", query.getFilter().replaceAll("[*]", "%"));
                }
                if (query.getVersion() != null) {
                    statement.setString("appVersion", query.getVersion());
                }
                if (query.getCategory() != null) {
                    statement.setString("appType", query.getCategory());
                }
                if (query.getEarFileName() != null) {
                    statement.setString("earFileName", query.getEarFileName().toString());
                }
                if (query.getEarFilePath() != null) {
                    statement.setString("earFilePath", toDBEarPath((String) query.getEarFilePath()));
                }
                rs = statement.executeQuery();
                while (rs.next()) {
                    Application app = new Application();
                    app.setAppSpaceName(rs.getString("appSpaceName"));
                    app.setDomainName(rs.getString("domainName"));
                    app.setName(rs.getString("appName"));
                    app.setVersion(rs.getString("appVersion"));
                    app.setId(rs.getString("appId"));
                    app.setCategory(rs.getString("appType"));
                    app.setEarFileName(rs.getString("earFileName"));
                    app.setEarFilePath(fromDBEarPath(rs.getString("earFilePath")));
                    app.setDescription(rs.getString("description"));
                    app.setDeploymentStatus(Application.ApplicationDeploymentStates.valueOf(rs.getString("deploymentStatus")));
                    app.setDeploymentStatusDetail(DBUtils.stringToCollection(rs.getString("deploymentResultMsg")));
                    app.setProfileName(fromDBProfileName(rs.getString("profileName")));
                    // Properties are loaded only on request. Without them, the enabled flag and
                    // profile content keep the Application defaults.
                    if (query.isIncludeProperties()) {
                        String hashForProperties = DBUtils.computeHash(app, app.getId());
                        Map<String, Map<String, Property>> properties = getProfile(rs.getString("profile"), hashForProperties);
                        Map<String, Property> props = properties.get("");
                        app.setEnabled(ConfigUtil.getEnabledFlag(props));
                        props = properties.get(app.getProfileName());
                        if (props != null) {
                            app.setProfileContent(props.values());
                        }
                    }
                    // isContent adds app instances. Components and processes from the ear file are
                    // added only when properties are requested too.
                    if (query.isContent()) {
                        if (query.isIncludeProperties()) {
                            com.tibco.bw.thor.management.data.query.EarFileQuery eq = EarFileQuery.EarFileQueryBuilder.newQuery().
                                    withDomainName(app.getDomainName()).
                                    withEarFileName(app.getEarFileName()).
                                    withEarFilePath(app.getEarFilePath()).
                                    withModuleData(true).build();
                            // These nested lookups run while the outer result set is still open,
                            // once for each row.
                            EarFile archive = getEarFile(eq);
                            if (archive != null) {
                                app.setComponents(archive.getComponents());
                                app.setProcesses(archive.getProcesses());
                            }
                            else if (logger.isErrorEnabled()) {
                                logger.error(new StringBuilder().append("Failed to get ear file from the database : ").append(app.getEarFileName()).toString());
                            }
                        }
                        AppInstanceQuery aiQuery = AppInstanceQuery.AppInstanceQueryBuilder.newQuery()
                                .withAppId(app.getId())
                                .build();
                        Collection<AppInstance> appInstances = getAllAppInstances(aiQuery);
                        app.setAppInstances(appInstances);
                    }
                    applications.add(app);
                }
            } catch (Exception e) {
                ErrorResponse res = handleError("getApplications", e);
                if (res.tryAgain) {
                    again = true;
                    continue;
                }
                if (!res.ignore) {
                    throw res.exception;
                }
            } finally {
                if (rs != null) {
                    rs.close();
                }
                if (statement != null) {
                    statement.close();
                }
            }
        } while (again);
        return applications;
    }
}
