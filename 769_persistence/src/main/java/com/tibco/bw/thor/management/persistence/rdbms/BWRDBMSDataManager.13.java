package com.tibco.bw.thor.management.persistence.rdbms;

import com.tibco.bw.thor.management.data.query.AppinstanceRuntimeStateQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.model.domain.AppInstanceRuntimeState;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.ExecutedCommand;
import com.tibco.bw.thor.management.model.domain.Property;
import com.tibco.bw.thor.management.model.domain.TeaServer;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.neo.exception.BaseException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BWRDBMSDataManager implements BWAdminDataManager {

  private final Logger logger = LoggerFactory.getLogger(getClass());

  /**
   * Outcome of handleError for one failed attempt. If tryAgain is set the whole attempt is rerun.
   * If it is not set and ignore is set the failure is swallowed. If neither is set, exception is
   * rethrown to the caller.
   */
  private static class ErrorResponse {
    Exception exception;
    boolean tryAgain;
    boolean ignore;
  }

  /**
   * Every data method here follows the same loop. Each pass prepares a fresh statement, and the
   * finally block closes it before any retry, so a retry never reuses a closed statement.
   */
  @Override
  public void deleteAppNodeRuntimeState(AppNodeRuntimeState state) throws Exception {
    // A node is identified by its name together with its domain and appspace. Deleting a node that
    // has no row changes nothing and is not an error.
    String sql = new StringBuilder("DELETE FROM ").append(DBUtils.TableNames.ApplicationNodeStatus).append(" WHERE appNodeName = ? and domainName = ? and appSpaceName = ?").toString();
    logDebugMessage("Query to delete appnode runtime state", sql);
    boolean again = false;
    PreparedStatement statement = null;

    do {
      again = false;
      try {
        statement = getConnection().prepareStatement(sql);
        statement.setString(1, state.getName());
        statement.setString(2, state.getDomain());
        statement.setString(3, state.getAppspace());
        statement.executeUpdate();
      } catch (Exception e) {
        ErrorResponse res = handleError("deleteAppNodeRuntimeState", e);
        if (res.tryAgain) {
          again = true;
        } else if (!res.ignore) {
          throw res.exception;
        }
      } finally {
        if (statement != null) {
          statement.close();
        }
      }
    } while (again);
  }

  @Override
  public TeaServer getTEAServerInfo() throws Exception {
    PreparedStatement statement = null;
    boolean again = false;
    ResultSet rs = null;
    do {
      again = false;
      try {
        String sql = new StringBuilder("SELECT * FROM ").append(DBUtils.TableNames.BWTeaAgent).toString();
        logDebugMessage("Query to get Tea server info", sql);
        statement = getConnection().prepareStatement(sql);
        rs = statement.executeQuery();
        if (rs.next()) {
          TeaServer teaServer = new TeaServer();
          teaServer.setRegisteredTEAAgentName(rs.getString("agentName"));
          teaServer.setUrl(rs.getString("teaServerURL"));
          teaServer.setAutoTEAAgentRegistration(rs.getBoolean("autoRegistration"));
          return teaServer;
        } else
          throw new BaseException("Tea agent init info missing in datastore");
      } catch (Exception e) {
        ErrorResponse res = handleError("getTEAServerInfo", e);
        if (res.tryAgain) {
          again = true;
        } else if (!res.ignore) {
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
    return null;
  }

  @Override
  public void updateTEAAgent(String teaAgentName) throws Exception {
    PreparedStatement statement = null;
    boolean again = false;

    do {
      again = false;
      try {
        // The TEA agent settings live in a single row keyed by teaServer = 'init'. The setters
        // below update that same row. If the row is absent, they update nothing.
        String sql = new StringBuilder("UPDATE ").append(DBUtils.TableNames.BWTeaAgent).append(" SET agentName = ? where teaServer = ?").toString();
        logDebugMessage("Query to update Tea agent", sql);
        statement = getConnection().prepareStatement(sql);
        statement.setString(1, teaAgentName);
        statement.setString(2, "init");
        statement.executeUpdate();
      } catch (Exception e) {
        ErrorResponse res = handleError("updateTEAAgent", e);
        if (res.tryAgain) {
          again = true;
        } else if (!res.ignore) {
          throw res.exception;
        }
      } finally {
        if (statement != null) {
          statement.close();
        }
      }
    } while (again);

  }

  @Override
  public void removeTEAAgent() throws Exception {
    // Clearing the agent stores a null agentName in the 'init' row rather than deleting the row.
    updateTEAAgent(null);
  }

  @Override
  public void setTEAServerURL(String teaServerURL) throws Exception {
    PreparedStatement statement = null;
    boolean again = false;
    do {
      again = false;
      try {
        String sql = new StringBuilder("UPDATE ").append(DBUtils.TableNames.BWTeaAgent).append(" SET teaServerURL = ? where teaServer = ?").toString();
        logDebugMessage("Query to update Tea server url", sql);
        statement = getConnection().prepareStatement(sql);
        statement.setString(1, teaServerURL);
        statement.setString(2, "init");
        statement.executeUpdate();
      } catch (Exception e) {
        ErrorResponse res = handleError("setTEAServerURL", e);
        if (res.tryAgain) {
          again = true;
        } else if (!res.ignore) {
          throw res.exception;
        }
      } finally {
        if (statement != null) {
          statement.close();
        }
      }
    } while (again);

  }

  @Override
  public void setTEAAgentAutoRegistration(boolean on) throws Exception {
    PreparedStatement statement = null;
    boolean again = false;

    do {
      again = false;
      try {
        String sql = new StringBuilder("UPDATE ").append(DBUtils.TableNames.BWTeaAgent).append(" SET autoRegistration = ? where teaServer = ?").toString();
        logDebugMessage("Query to update Tea agent auto registration", sql);
        statement = getConnection().prepareStatement(sql);
        statement.setBoolean(1, on);
        statement.setString(2, "init");
        statement.executeUpdate();
      } catch (Exception e) {
        ErrorResponse res = handleError("setTEAAgentAutoRegistration", e);
        if (res.tryAgain) {
          again = true;
        } else if (!res.ignore) {
          throw res.exception;
        }
      } finally {
        if (statement != null) {
          statement.close();
        }
      }
    } while (again);
  }

  @Override
  public boolean isTEAAgentAutoRegistration() throws Exception {
    PreparedStatement statement = null;
    boolean again = false;
    ResultSet rs = null;
    do {
      again = false;
      try {
        String sql = new StringBuilder("SELECT autoRegistration FROM ").append(DBUtils.TableNames.BWTeaAgent).append(" where teaServer = 'init'").toString();
        logDebugMessage("Query to check Tea agent auto registration", sql);
        statement = getConnection().prepareStatement(sql);
        rs = statement.executeQuery();

        if (rs.next()) {
          return rs.getBoolean("autoRegistration");
        } else
          throw new BaseException("Tea agent init info missing in datastore: ");
      } catch (Exception e) {
        ErrorResponse res = handleError("isTEAAgentAutoRegistration", e);
        if (res.tryAgain) {
          again = true;
        } else if (!res.ignore) {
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

    // Reached only when handleError chose to ignore the failure. In that case a missing row reads
    // as "auto registration off".
    return false;
  }

  /**
   * Result is keyed by profile name, then by property name. No rows gives an empty map. If two
   * rows share a profile and name, the later one overwrites the earlier. Every property is marked
   * editable regardless of the stored data.
   */
  public Map<String, Map<String, Property>> getProperties(String hash) throws Exception {
    Map<String, Map<String, Property>> props = new HashMap<String, Map<String, Property>>();
    String sql = new StringBuilder("SELECT * FROM ").append(DBUtils.TableNames.Properties).append(" WHERE id = ?").toString();
    logDebugMessage("Query to get properties", sql);
    PreparedStatement statement = null;
    boolean again = false;
    ResultSet rs = null;
    do {
      again = false;
      try {
        statement = getConnection().prepareStatement(sql);
        statement.setString(1, hash);
        rs = statement.executeQuery();
        while (rs.next()) {
          Property p = new Property();
          p.setDefaultValue(rs.getString("defaultValue"));
          p.setDescription(rs.getString("description"));
          p.setEditable(true);
          p.setName(rs.getString("name"));
          // The stored marker is turned back into "", so the default profile appears under the ""
          // key.
          p.setProfileName(fromDBProfileName(rs.getString("profileName")));
          p.setScalable(rs.getBoolean("scalable"));
          p.setType(rs.getString("type"));
          p.setValue(rs.getString("value"));
          p.setVisibility(rs.getString("visibility"));
          p.setDefaultRequired(rs.getBoolean("defaultRequired"));

          // Tags are stored comma-separated, so "a,b" becomes [a, b]. A null column leaves the
          // tags unset.
          if (rs.getString("tags") != null) {
            p.setTags(Arrays.asList(rs.getString("tags").split(",")));
          }

          Map<String, Property> profile = props.get(p.getProfileName());
          if (profile == null) {
            profile = new HashMap<String, Property>();
            props.put(p.getProfileName(), profile);
          }
          profile.put(p.getName(), p);
        }
      } catch (Exception e) {
        ErrorResponse res = handleError("getProperties", e);
        if (res.tryAgain) {
          again = true;
        } else if (!res.ignore) {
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

    return props;
  }

  // An empty ear path is stored as a marker value in the database
  private String fromDBEarPath(String path) {
    return "__ROOT__".equals(path) ? "" : path;
  }

  /**
   * Only "" is mapped to the marker. null passes through unchanged.
   */
  private String toDBEarPath(String path) {
    return "".equals(path) ? "__ROOT__" : path;
  }

  // An empty profile name is stored as a marker value in the database
  private String fromDBProfileName(String profileName) {
    return "__PROFILENAME__".equals(profileName) ? "" : profileName;
  }

  /**
   * Only "" is mapped to the marker. null passes through unchanged.
   */
  private String toDBProfileName(String profileName) {
    return "".equals(profileName) ? "__PROFILENAME__" : profileName;
  }

  /**
   * The SQL text is built into a message only when debug logging is on.
   */
  private void logDebugMessage(String msg, String sql) {
    if (logger.isDebugEnabled())
      logger.debug(new StringBuilder(String.valueOf(msg)).append(" : ").append(sql).toString());
  }

  @Override
  public Collection<ApplicationNode> getAppNodeServerInfo(String agentName, String httpPort) throws Exception {
    String sql = new StringBuilder("SELECT httpport,osgiport,servername,domainname,appspacename FROM ").append(DBUtils.TableNames.Server).toString();
    // A null agentName returns every server row, and then no parameter is bound.
    if (agentName != null) {
      sql = new StringBuilder(sql).append(" WHERE agentname = ?").toString();
    }

    logDebugMessage("Query to get the appNodeServerInfo ", sql);

    Collection<ApplicationNode> appNodeServers = new ArrayList<ApplicationNode>();
    boolean again = false;
    PreparedStatement statement = null;
    ResultSet rs = null;
    do {
      again = false;
      try {
        statement = getConnection().prepareStatement(sql);
        if (agentName != null) {
          statement.setString(1, agentName);
        }
        rs = statement.executeQuery();

        while (rs.next()) {
          ApplicationNode server = new ApplicationNode();
          server.setHttpPort(rs.getString("httpport"));
          server.setOsgiPort(rs.getString("osgiport"));
          server.setName(rs.getString("servername"));
          server.setDomainName(rs.getString("domainname"));
          server.setAppSpaceName(rs.getString("appspacename"));
          appNodeServers.add(server);
        }
      } catch (Exception e) {
        ErrorResponse res = handleError("getAppNodeServerInfo", e);
        if (res.tryAgain) {
          again = true;
        } else if (!res.ignore) {
          throw res.exception;
        }
      } finally {
        if (rs != null) {
          rs.close();
        }
        if (statement != null) {
          try {
            statement.close();
          } catch (SQLException se) {
            // A failure to close the statement is rethrown unchecked. It replaces any exception
            // already leaving the try block.
            throw new RuntimeException("Failed to close SQL statement ", se);
          }
        }
      }
    } while (again);

    return appNodeServers;
  }

  @Override
  public Collection<ExecutedCommand> getCommandHistoryRecords(String key, String entityType) throws Exception {
    Collection<ExecutedCommand> commandsList = new ArrayList<ExecutedCommand>();
    String sql = "";

    // The "apparchive" match ignores case, and only deploy commands are returned for it. A null
    // entityType fails here before any query runs.
    if (entityType.equalsIgnoreCase("apparchive")) {
      sql = new StringBuilder("select * FROM ").append(DBUtils.TableNames.CommandHistory).append(" WHERE commandparams like ? AND commandname = 'deploy'").toString();
    } else {
      sql = new StringBuilder("select * FROM ").append(DBUtils.TableNames.CommandHistory).append(" WHERE commandparams like ?").toString();
    }

    logDebugMessage("Query to get the executed commands", sql);

    boolean again = false;
    PreparedStatement statement = null;
    ResultSet rs = null;
    do {
      again = false;
      try {
        statement = getConnection().prepareStatement(sql);
        // The key is matched anywhere in commandparams. Any % or _ inside the key also act as LIKE
        // wildcards.
        statement.setString(1, "%" + key + "%");
        rs = statement.executeQuery();
        while (rs.next()) {
          // The stored timestamp must be in Date.toString() form. Day and month names are parsed
          // in the default locale. A value that does not parse sends the whole read to
          // handleError.
          DateFormat formatter = new SimpleDateFormat("E MMM dd HH:mm:ss z yyyy");
          Date timeStamp = formatter.parse(rs.getString("timeStamp"));
          ExecutedCommand command = new ExecutedCommand();
          command.setCommandName(rs.getString("commandName"));
          command.setCommandParams(rs.getString("commandParams"));
          command.setStatus(rs.getString("executionStatus"));
          command.setTimestamp(timeStamp);
          command.setUsername(rs.getString("username"));
          commandsList.add(command);
        }
      } catch (Exception e) {
        ErrorResponse res = handleError("getAllExecutedCommands", e);
        if (res.tryAgain) {
          again = true;
        } else if (!res.ignore) {
          throw res.exception;
        }
      } finally {
        if (rs != null) {
          rs.close();
        }
        if (statement != null) {
          try {
            statement.close();
          } catch (SQLException se) {
            throw new RuntimeException("Failed to close SQL statement ", se);
          }
        }
      }
    } while (again);

    return commandsList;
  }

  @Override
  public void setAppInstanceRuntimeState(AppInstanceRuntimeState state) throws Exception {
    // When no appId is given, the application is looked up by domain, appspace, name and version
    // in the "apps" category. The runtime state is then updated under that application's id.
    String appId = state.getAppId();
    if (appId == null) {
      ApplicationQuery applicationQuery = ApplicationQuery.ApplicationQueryBuilder.newQuery().withDomainName(state.getDomainName()).withAppSpaceName(state.getAppSpaceName()).withName(state.getAppName()).withCategory("apps").withVersion(state.getAppVersion()).build();
      Application application = null;
      application = getApplication(applicationQuery);
      appId = application.getId();
    }
    updateAppInstanceRuntimeState(appId, state);
  }

  public void updateAppInstanceRuntimeState(String appId, AppInstanceRuntimeState state) throws Exception {

    // The timestamp is part of the SQL text, and lastUpdate is also set to it. A row changes only
    // when the stored lastUpdate is strictly older. An equal or older state matches zero rows and
    // is dropped without error.
    String sql = new StringBuilder("UPDATE ").append(DBUtils.TableNames.AppInstance).append(" SET state = ? , configState = ?, lastUpdate = ?  WHERE appNodeName = ? and appId = ? and lastUpdate < ").append(state.getTimeStamp()).toString();
    logDebugMessage("--AppInstaceRuntimeStatus-- AppInstanceRuntimeState updating(updateAppInstanceRuntimeState) in DB for appInstance ", new StringBuilder().append(state.getDomainName()).append("/").append(state.getAppSpaceName()).append("/")
        .append(state.getAppNodeName()).append("/").append(state.getAppName()).append(" -- app  id is-- ").append(appId).toString());
    if (state.getAppName() == null) {
      logDebugMessage("--AppInstaceRuntimeStatus-- AppInstanceRuntimeState Got app name as NULL while updating in DB --", state.getAppName());
    }

    boolean again = false;
    PreparedStatement statement = null;

    do {
      again = false;
      try {
        statement = getConnection().prepareStatement(sql);

        statement.setString(1, state.getAppState());
        // A Stopped application is always recorded as InSync, whatever config state was passed.
        // For other states, a null config state also defaults to InSync.
        if (ApplicationRuntimeState.ApplicationRuntimeStates.Stopped.toString().equalsIgnoreCase(state.getAppState())) {
          statement.setString(2, ApplicationRuntimeState.ApplicationConfigurationStates.InSync.toString());
        } else if (state.getConfigState() != null) {
          statement.setString(2, state.getConfigState());
        } else {
          statement.setString(2, ApplicationRuntimeState.ApplicationConfigurationStates.InSync.toString());
        }
        statement.setLong(3, state.getTimeStamp());
        statement.setString(4, state.getAppNodeName());
        statement.setString(5, appId);

        statement.executeUpdate();
      } catch (Exception e) {
        ErrorResponse res = handleError("updateAppInstanceRuntimeState", e);
        if (res.tryAgain) {
          again = true;
        } else if (!res.ignore) {
          throw res.exception;
        }
      } finally {
        if (statement != null) {
          statement.close();
        }
      }
    } while (again);

  }

  @Override
  public List<AppInstanceRuntimeState> getAppinstanceRuntimeState(AppinstanceRuntimeStateQuery query) throws Exception {

    if (logger.isDebugEnabled()) {
      logger.debug("Begin getApplications()");
    }

    List<AppInstanceRuntimeState> appStateList = new ArrayList<AppInstanceRuntimeState>();
    AppInstanceRuntimeState appState = null;
    boolean whereClause = false;
    // The WHERE clause is built only from non-null query fields. The first field adds "where" and
    // later ones add "and", so a query with no fields returns every application.
    String sql = new StringBuilder("select * from ").append(DBUtils.TableNames.Application).toString();
    if (query.getDomainName() != null) {
      // Domain, appspace and name comparisons ignore case. The version must match exactly.
      sql = new StringBuilder(sql).append(" where UPPER(domainName) like UPPER(:domainName)").toString();
      whereClause = true;
    }
    if (query.getAppSpaceName() != null) {
      if (whereClause) {
        sql = new StringBuilder(sql).append(" and").toString();
      } else {
        sql = new StringBuilder(sql).append(" where").toString();
        whereClause = true;
      }

      sql = new StringBuilder(sql).append(" UPPER(appspacename) like UPPER(:appSpaceName)").toString();
    }
    if (query.getAppName() != null) {
      if (whereClause) {
        sql = new StringBuilder(sql).append(" and").toString();
      } else {
        sql = new StringBuilder(sql).append(" where").toString();
        whereClause = true;
      }
      sql = new StringBuilder(sql).append(" UPPER(appname) like UPPER(:appName)").toString();
    }
    if (query.getAppVersion() != null) {
      if (whereClause) {
        sql = new StringBuilder(sql).append(" and").toString();
      } else {
        sql = new StringBuilder(sql).append(" where").toString();
        whereClause = true;
      }
      sql = new StringBuilder(sql).append(" appVersion = :appVersion").toString();
    }
    logDebugMessage("Query to get the AppInstanceRuntimeStatus", sql);

    boolean again = false;
    NamedPreparedStatement statement = null;
    ResultSet rs = null;
    do {
      again = false;
      try {
        statement = new NamedPreparedStatement(getConnection(), sql);
        // '*' in query values acts as a wildcard
        if (query.getDomainName() != null) {
          statement.setString("domainName", query.getDomainName().replaceAll("[*]", "%"));
        }
        if (query.getAppSpaceName() != null) {
          statement.setString("appSpaceName", query.getAppSpaceName().replaceAll("[*]", "%"));
        }
        if (query.getAppName() != null) {
          statement.setString("appName", query.getAppName().replaceAll("[*]", "%"));
        }
        if (query.getAppVersion() != null) {
          statement.setString("appVersion", query.getAppVersion());
        }

        rs = statement.executeQuery();
        while (rs.next()) {
          appState = new AppInstanceRuntimeState();
          appState.setAppSpaceName(rs.getString("appSpaceName"));
          appState.setDomainName(rs.getString("domainName"));
          appState.setAppName(rs.getString("appName"));
          appState.setAppVersion(rs.getString("appVersion"));

          // With a node name given, one state is looked up per application, and null results are
          // left out. Without one, a state is looked up for every node that has an instance of the
          // application.
          if (query.getAppNodeName() != null) {
            appState.setAppNodeName(query.getAppNodeName());
            appState.setAppId(rs.getString("appId"));
            appState = getAppinstanceRuntimeState(appState);
            if (appState != null) {
              appStateList.add(appState);
            }
          } else {
            String innerSql = new StringBuilder("select appnodename from ").append(DBUtils.TableNames.AppInstance).append(" where appid= ?").toString();
            PreparedStatement st = getConnection().prepareStatement(innerSql);
            st.setString(1, rs.getString("appId"));
            ResultSet rs1 = st.executeQuery();
            while (rs1.next()) {
              AppInstanceRuntimeState state = null;
              appState.setAppNodeName(rs1.getString("appnodename"));
              appState.setAppId(rs.getString("appId"));
              state = getAppinstanceRuntimeState(appState);
              appStateList.add(state);
            }
          }

        }

      } catch (Exception e) {
        // A retry after an error reruns the outer query. appStateList is not cleared, so rows read
        // before the failure remain in the list.
        ErrorResponse res = handleError("AppInstanceRuntimeStatus", e);
        if (res.tryAgain) {
          again = true;
        } else if (!res.ignore) {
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

    return appStateList;
  }

}
