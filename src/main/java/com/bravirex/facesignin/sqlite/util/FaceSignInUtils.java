/*
 * Records face sign-ins in the local sys_sign_in table and hands them to FaceSignInService for
 * sending. Saving works out the time window of a shift from ShiftUtil, skips the record if the
 * student already signed in for that shift in that window, and otherwise inserts it and starts the
 * send loop. Reads are scoped to the tenant held by CacheUtil, and getByOldRecord returns the
 * oldest row by create_date. Where clauses are built as raw SQL text.
 */
package com.bravirex.facesignin.sqlite.util;

import com.bravirex.facesignin.entity.AttendShiftEntity;
import com.bravirex.facesignin.service.FaceSignInService;
import com.bravirex.facesignin.sqlite.db.DBHelper;
import com.bravirex.facesignin.sqlite.db.DBManager;
import com.bravirex.facesignin.sqlite.entity.FaceSignInEntity;
import com.bravirex.facesignin.util.CacheUtil;
import com.bravirex.facesignin.util.DateUtil;
import com.bravirex.facesignin.util.ShiftUtil;
import com.bravirex.facesignin.util.StrUtil;

import java.util.List;

public class FaceSignInUtils {

    /**
     * 保存记录
     */
    public static void save(long tenantId, long studId, int signKind, int shiftIndex, String photos, String aiTemp) {
        // A negative shift index means no shift was matched, so nothing is saved; otherwise
        // today's date from DateUtil is used.
        if (shiftIndex > -1) {
            FaceSignInUtils.save(DateUtil.getDateToYmd(), tenantId, studId, signKind, shiftIndex, photos, aiTemp);
        }
    }

    /**
     * Synchronized so that the duplicate check and the insert below run as one step between
     * callers of this method.
     */
    public static synchronized void save(String ymd, long tenantId, long studId, int signKind, int shiftIndex, String photos, String aiTemp) {
        //开始时间
        String beg = ShiftUtil.getInstance().getShiftBegTime(ymd, shiftIndex);
        String end = ShiftUtil.getInstance().getShiftEndTime(ymd, shiftIndex);
        // shiftIndex must be a valid position in ShiftUtil's shift list, since get is called on it
        // without a bounds check.
        AttendShiftEntity shift = ShiftUtil.getInstance().getShiftData().get(shiftIndex);
        long attendId = shift.getId();
        // Kinds 1, 2 and 3 count as the same sign-in, so any one of them already stored for this
        // student and shift between beg and end blocks a new record.
        List<FaceSignInEntity> list = FaceSignInUtils.getData(beg, end, "1,2,3", String.valueOf(studId), String.valueOf(attendId));
        if (list != null && list.size() > 0) {
            return;
        }
        String billDate = DateUtil.getDatetime();
        // Kinds 2 and 3 use the shift begin as the bill date and all other kinds use the current
        // time; for example a kind 2 sign-in at 10:05 for a shift beginning at 08:00 is stored as
        // 08:00.
        if (signKind == 2 || signKind == 3) {
            billDate = beg;
        }
        // New records get a fresh uuid, the current timestamp as createDate, and finished 0.
        FaceSignInEntity entity = new FaceSignInEntity(StrUtil.uuid(), tenantId, studId, attendId, signKind, photos, billDate, DateUtil.getTimestamp(), 0, aiTemp);
        DBManager.getInstance().insert(entity);
        //发送并处理离线签到数据
        FaceSignInService.getInstance().loopRecord();
    }

    public static long getCount() {
        return DBManager.getInstance().getCount(FaceSignInEntity.class, "WHERE tenant_id=" + String.valueOf(CacheUtil.getTenantId()));
    }

    /**
     * 离线数据
     */
    public static List<FaceSignInEntity> getData(String benDate, String endDate, String signKinds, String studIds, String attendId) {
        StringBuilder where = new StringBuilder(100);
        where.append("WHERE tenant_id=" + CacheUtil.getTenantId());
        where.append(" AND kind IN(" + signKinds + ")");
        if (!StrUtil.isEmpty(attendId)) {
            where.append(" AND attend_id=" + attendId);
        }
        where.append(" AND bill_date BETWEEN '" + benDate + "' AND '" + endDate + "'");
        if (!StrUtil.isEmpty(studIds)) {
            where.append(" AND stud_id IN(" + studIds + ")");
        }
        return DBManager.getInstance().get(FaceSignInEntity.class, where.toString());
    }

    /**
     * Oldest pending record for the current tenant, ordered by create_date; it gives null when
     * none are stored.
     */
    public static FaceSignInEntity getByOldRecord() {

        String where = "WHERE tenant_id=" + String.valueOf(CacheUtil.getTenantId());
        List<FaceSignInEntity> list = DBManager.getInstance().get(FaceSignInEntity.class, where, "create_date", "ASC", 1, 0);
        if (list == null || list.size() <= 0) {
            return null;
        } else {
            return list.get(0);
        }
    }

    /**
     * Runs the same query and paging arguments as getByOldRecord, but returns the list as is,
     * which may be null.
     */
    public static List<FaceSignInEntity> getByLocalData() {
        String where = "WHERE tenant_id=" + String.valueOf(CacheUtil.getTenantId());
        return DBManager.getInstance().get(FaceSignInEntity.class, where, "create_date", "ASC", 1, 0);
    }

    /**
     * 按签到记录id删除
     */
    public static void delete(String id) {
        // The text uuid is bound to the placeholder, matching the String key of FaceSignInEntity.
        DBManager.getInstance().delete(FaceSignInEntity.class, "id=?", id);
    }

    /**
     * 清空签到记录
     */
    public static void clear() {
        DBManager.getInstance().clear(DBHelper.SYS_SIGN_IN);
    }
}
