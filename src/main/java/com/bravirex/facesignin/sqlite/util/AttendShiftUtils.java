/*
 * Mirrors the attend shift list from the server into the local sys_attend_shift table. save
 * replaces each given shift row and then removes any local row whose id was not in the list, so
 * after a non-empty save the table holds exactly those shifts. getData returns the cached tenant's
 * shifts in order_by order. Where clauses are built as raw SQL text around numeric ids.
 */
package com.bravirex.facesignin.sqlite.util;

import com.bravirex.facesignin.entity.AttendShiftEntity;
import com.bravirex.facesignin.sqlite.db.DBHelper;
import com.bravirex.facesignin.sqlite.db.DBManager;
import com.bravirex.facesignin.sqlite.entity.LocalAttendShiftEntity;
import com.bravirex.facesignin.util.CacheUtil;
import com.bravirex.facesignin.util.StrUtil;

import java.util.List;

public class AttendShiftUtils {

    /**
     * 保存
     */
    public static void save(List<AttendShiftEntity> entityList) {
        // A null or empty list returns at once and leaves the local table as it was, so it cannot
        // be used to wipe all shifts.
        if (entityList != null && entityList.size() > 0) {
            StringBuilder ids = new StringBuilder(100);
            for (AttendShiftEntity info : entityList) {
                // Collects ids as "3,7," for the pruning step below.
                ids.append(info.getId() + ",");
                // An existing row is deleted before the insert so a shift that is already stored
                // is replaced and not added twice.
                LocalAttendShiftEntity iLocal = getById(info.getId());
                if (iLocal != null) {
                    AttendShiftUtils.delete(String.valueOf(info.getId()));
                }
                DBManager.getInstance().insert(new LocalAttendShiftEntity(info.getId(), info.getTenantId(), info.getAttendName(), info.getBegTime(), info.getEndTime(), info.getPush(), info.getManualMode(), info.getEnableSuffix(), info.getSuffixTxt(), info.getRemark(), info.getOrderBy(), info.getKind(), info.getFlag()));
            }
            String localIds = ids.toString();
            if (!StrUtil.isEmpty(localIds)) {
                //删除互联网没有但客户端有的数据
                deleteByIds(localIds.substring(0, localIds.length() - 1));
            }
        }
    }

    public static long getCount() {
        return DBManager.getInstance().getCount(LocalAttendShiftEntity.class);
    }

    public static List<LocalAttendShiftEntity> getData() {
        StringBuilder where = new StringBuilder(100);
        where.append("WHERE tenant_id=" + CacheUtil.getTenantId() + " ORDER BY order_by");
        return DBManager.getInstance().get(LocalAttendShiftEntity.class, where.toString());
    }

    /**
     * 按id查询
     *
     * @param id 班次Id
     * @return 班次Entity
     */
    public static LocalAttendShiftEntity getById(long id) {
        StringBuilder where = new StringBuilder(100);
        where.append("WHERE 1=1").append(" AND id=" + id);
        List<LocalAttendShiftEntity> list = DBManager.getInstance().get(LocalAttendShiftEntity.class, where.toString());
        // Ids are expected to be unique after save, so only the first match is returned; no match
        // gives null.
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 按id删除
     *
     * @param id 班次Id
     */
    public static void delete(String id) {
        // The id is joined straight into the SQL text, so it must be a plain number.
        DBManager.getInstance().delete(DBHelper.SYS_ATTEND_SHIFT, "WHERE id=" + id);
    }

    public static void deleteByIds(String id) {
        // Stops an empty or comma-only list from reaching NOT IN, which would otherwise decide
        // which rows are deleted; id must not be null because trim is called on it.
        if (StrUtil.isEmpty(id.trim()) || ",".equals(id)) {
            return;
        }
        DBManager.getInstance().delete(DBHelper.SYS_ATTEND_SHIFT, "WHERE id NOT IN(" + id + ")");
    }

    public static void clear() {
        DBManager.getInstance().clear(DBHelper.SYS_ATTEND_SHIFT);
    }
}
