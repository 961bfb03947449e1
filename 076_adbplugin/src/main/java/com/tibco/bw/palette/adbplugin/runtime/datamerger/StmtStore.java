/*
 * Holds four maps from a string key to a DBPreparedStatement, one each for insert, update, delete
 * and select statements, and hands them out by reference so callers fill and read them directly.
 * Only the select map can be replaced through a setter. Clearing touches the insert map alone:
 * pending batches there are dropped while the statements themselves stay in the map.
 */
package com.tibco.bw.palette.adbplugin.runtime.datamerger;

import com.tibco.bw.palette.adbplugin.runtime.db.DBPreparedStatement;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 
 * The class is used to store SQL Statement Maps.
 * 
 *
 */
public class StmtStore {
    private Map<String, DBPreparedStatement> insertDic = new HashMap<String, DBPreparedStatement>();
    private Map<String, DBPreparedStatement> updateDic = new HashMap<String, DBPreparedStatement>();
    private Map<String, DBPreparedStatement> deleteDic = new HashMap<String, DBPreparedStatement>();
    private Map<String, DBPreparedStatement> selectDic = new HashMap<String, DBPreparedStatement>();

    public Map<String, DBPreparedStatement> getInsertDic() {
        return insertDic;
    }

    public Map<String, DBPreparedStatement> getUpdateDic() {
        return updateDic;
    }

    public Map<String, DBPreparedStatement> getDeleteDic() {
        return deleteDic;
    }

    public Map<String, DBPreparedStatement> getSelectDic() {
        return selectDic;
    }

    public void setSelectDic(Map<String, DBPreparedStatement> selectDic) {
        this.selectDic = selectDic;
    }

    public void clear() throws Exception {
        Set<String> keyStmt = insertDic.keySet();
        Iterator<String> iteraKey = keyStmt.iterator();
        while (iteraKey.hasNext()) {
            String keyString = iteraKey.next();
            DBPreparedStatement stmt = insertDic.get(keyString);

            // Statements with no pending batch entries are left untouched.
            if (stmt.getBatchCount() > 0) {
                stmt.clearBatch();
            }

        }

    }

}
