/*
 * Keeps one in-memory list of attendance shifts. It is filled first from the local database, then
 * replaced by the server list when a request succeeds, and that server list is also written back
 * to local storage. Lookups work either by position in the list or by shift id. Several methods
 * pick the shift whose begin and end times, converted by DateUtil, enclose the current timestamp,
 * and some of them skip shifts flagged as manual mode. All readers share the one list that the
 * network callback clears and refills, so an index returned earlier may point at a different shift
 * after a refresh.
 */
package com.bravirex.facesignin.util;

import com.bravirex.facesignin.callback.ReqShiftDataCallback;
import com.bravirex.facesignin.entity.AttendShiftEntity;
import com.bravirex.facesignin.http.ResponseCallback;
import com.bravirex.facesignin.http.ResultList;
import com.bravirex.facesignin.sqlite.entity.LocalAttendShiftEntity;
import com.bravirex.facesignin.sqlite.util.AttendShiftUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ShiftUtil {
    /**
     * Created lazily; volatile so that the double-checked creation in getInstance publishes a
     * fully built object.
     */
    private static volatile ShiftUtil INSTANCE ;


    /**
     * Created once in the constructor and never reassigned; refreshes clear and refill it in
     * place, and getShiftData returns this same list.
     */
    private List<AttendShiftEntity> shiftData;

    public List<AttendShiftEntity> getShiftData() {
        return shiftData;
    }

    public static ShiftUtil getInstance() {
        if (null == INSTANCE) {
            synchronized (ShiftUtil.class) {
                if (null == INSTANCE) {
                    INSTANCE = new ShiftUtil();
                    // The constructor has already loaded the local rows through initData; this
                    // loads them again after construction, replacing the list only if the store
                    // has rows.
                    INSTANCE.initLocalData();
                }
            }
        }
        return INSTANCE;
    }

    private ShiftUtil() {
        // The list must exist before initData runs, since both the local load and the network
        // callback add to it.
        shiftData = new ArrayList<>();
        // A null callback means the startup request only updates the list and the local store and
        // reports nothing.
        initData(null);
    }


    /**
     * Copies each stored row into a new AttendShiftEntity, field by field.
     */
    private void initLocalData(){
        List<LocalAttendShiftEntity> list = AttendShiftUtils.getData();
        // An empty or missing local store leaves the current list as it is instead of clearing it.
        if (null != list && list.size() > 0){
            if (null != shiftData && shiftData.size()>0){
                shiftData.clear();
            }
            for (LocalAttendShiftEntity entity : list){
                shiftData.add(new AttendShiftEntity(entity.getId(), entity.getTenantId(), entity.getAttendName(), entity.getBegTime(), entity.getEndTime(),
                        entity.getPush(), entity.getManualMode(), entity.getEnableSuffix(), entity.getSuffixTxt(), entity.getRemark(), entity.getOrderBy(), entity.getKind(), entity.getFlag()));
            }
        }
    }

    /**
     * Loads the local data at once, then posts to the shift list endpoint, whose result arrives
     * later in the callback, so on return the list may still hold only local data. The callback
     * may be null, and the method returns this for chaining.
     */
    public ShiftUtil initData(ReqShiftDataCallback callback) {
        initLocalData();
        OkHttpUtils.post().url(NetUtil.joinUrl("fac/attendShift/findList"))
                .build()
                .execute(new ResponseCallback<ResultList<AttendShiftEntity>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if (null != callback) {
                            // On a network failure the caller gets the exception message.
                            callback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(ResultList<AttendShiftEntity> response, int id) {
                        if ("success".equals(response.getResult())) {
                            // Only a non-empty server list replaces the cached one and is saved,
                            // so a successful but empty reply keeps the previous shifts.
                            if (null !=response.getContent() && response.getContent().size()>0){
                                shiftData.clear();
                                shiftData.addAll(response.getContent());
                                AttendShiftUtils.save(shiftData);
                            }
                            if (null != callback) {
                                // onSuccess still receives the content as returned, which may be
                                // empty or null.
                                callback.onSuccess(response.getContent());
                            }
                        } else if (null != callback) {
                            // Any result other than "success" is passed on as the error text.
                            callback.onError(response.getResult());
                        }
                    }
                });
        return this;
    }

    /**
     * One name per shift in list order, so name i matches index i in the index-based methods; the
     * result is empty when there are no shifts.
     */
    public List<String> getDataNames() {
        List<String> names = new ArrayList<>();
        if (null != shiftData && shiftData.size() > 0) {
            for (AttendShiftEntity attendShiftEntity : shiftData) {
                names.add(attendShiftEntity.getAttendName());
            }
        }
        return names;
    }

    public String getShiftBegTime(String currentYmd, Integer index) {
        // The index must be inside the list, or get throws. The result is the given day, a space,
        // the getHm text of the begin time and ":00"; if getHm gives "08:30", the result ends in "
        // 08:30:00".
        return String.format("%s %s:00", currentYmd, DateUtil.getHm(shiftData.get(index).getBegTime()));
    }

    public String getShiftEndTime(String currentYmd, Integer index) {
        return String.format("%s %s:00", currentYmd, DateUtil.getHm(shiftData.get(index).getEndTime()));
    }

    /**
     * The first shift with a matching id wins; the result is an empty string when no shift has
     * that id.
     */
    public String getShiftBegTime(String currentYmd, Long attendId) {
        for (AttendShiftEntity attendShiftEntity : shiftData) {
            if (attendShiftEntity.getId().equals(attendId)) {
                return String.format("%s %s:00", currentYmd, DateUtil.getHm(attendShiftEntity.getBegTime()));
            }
        }
        return "";
    }

    public String getShiftEndTime(String currentYmd, Long attendId) {
        for (AttendShiftEntity attendShiftEntity : shiftData) {
            if (attendShiftEntity.getId().equals(attendId)) {
                return String.format("%s %s:00", currentYmd, DateUtil.getHm(attendShiftEntity.getEndTime()));
            }
        }
        return "";
    }

    /**
     * Returns the first shift in list order whose window holds now, with the begin inclusive and
     * the end exclusive: with begMil 100 and endMil 200, currMil 100 matches but 200 does not.
     * Manual-mode shifts count here, and the result is -1 when none match.
     */
    public int currShiftIndex() {
        if (null != shiftData && shiftData.size() > 0) {
            for (int i = 0; i < shiftData.size(); i++) {
                Long begMil = DateUtil.getCurrYmdHms(shiftData.get(i).getBegTime());
                Long endMil = DateUtil.getCurrYmdHms(shiftData.get(i).getEndTime());
                Long currMil = DateUtil.getTimestamp();
                if (begMil <= currMil && currMil < endMil) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * @Des 最新的上班班次取非手动模式的
     */
    public int currShiftIndexNotManualMode() {
        if (null != shiftData && shiftData.size() > 0) {
            for (int i = 0; i < shiftData.size(); i++) {
                AttendShiftEntity shift = shiftData.get(i);
                // A null manual-mode flag counts as not manual.
                if (null == shift.getManualMode()
                        || !shift.getManualMode()
                ) {
                    Long begMil = DateUtil.getCurrYmdHms(shift.getBegTime());
                    Long endMil = DateUtil.getCurrYmdHms(shift.getEndTime());
                    Long currMil = DateUtil.getTimestamp();
                    if (begMil <= currMil && currMil < endMil) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * @Des 符合条件的班次
     */
    public List<Integer> conformShiftList() {
        // Unlike the index methods, this collects every non-manual shift active now, so
        // overlapping shifts all appear, in list order.
        List<Integer> ret = new ArrayList<>();
        if (null != shiftData && shiftData.size() > 0) {
            for (int i = 0; i < shiftData.size(); i++) {
                AttendShiftEntity shift = shiftData.get(i);
                if (null == shift
                        || null == shift.getManualMode()
                        || !shift.getManualMode()
                ) {
                    Long begMil = DateUtil.getCurrYmdHms(shiftData.get(i).getBegTime());
                    Long endMil = DateUtil.getCurrYmdHms(shiftData.get(i).getEndTime());
                    Long currMil = DateUtil.getTimestamp();
                    if (begMil <= currMil && currMil < endMil) {
                        ret.add(i);
                    }
                }
            }
        }
        return ret;
    }

    public boolean getEnableSuffix() {
        // Uses currShiftIndex, so manual-mode shifts count here, unlike in currShiftName and
        // currShiftJoinTime; a null flag gives false.
        int index = currShiftIndex();
        if (index > -1) {
            if (null != shiftData.get(index).getEnableSuffix()) {
                return shiftData.get(index).getEnableSuffix();
            } else {
                return false;
            }
        }
        return false;
    }

    public String getCurrShiftSuffixTxt() {
        int index = currShiftIndex();
        if (index > -1) {
            // Returns the shift's suffix text as stored; an empty string comes back only when no
            // shift is active.
            return shiftData.get(index).getSuffixTxt();
        }
        return "";
    }

    public String currShiftJoinTime() {
        int index = currShiftIndexNotManualMode();
        if (index >= 0) {
            // Builds the full begin and end strings for today, cuts each back with getHm and joins
            // them with "-".
            return DateUtil.getHm(getShiftBegTime(DateUtil.getDateToYmd(), index)) + "-" + DateUtil.getHm(getShiftEndTime(DateUtil.getDateToYmd(), index));
        }
        return "";
    }

    public String currShiftName() {
        // Name of the first non-manual shift active now, or an empty string when there is none.
        int index = currShiftIndexNotManualMode();
        if (index >= 0) {
            return shiftData.get(index).getAttendName();
        }
        return "";
    }

    /**
     * Formats the given entity directly, with no lookup in the list.
     */
    public String getShiftJoinTime(AttendShiftEntity attendShiftEntity) {
        return DateUtil.getHm(attendShiftEntity.getBegTime()) + "-" + DateUtil.getHm(attendShiftEntity.getEndTime());
    }

    /**
     * Returns the first shift with that id, or null when none matches or the list is empty.
     */
    public AttendShiftEntity getByAttendId(Long attendId) {
        if (null != shiftData && shiftData.size() > 0) {
            for (AttendShiftEntity attendShiftEntity : shiftData) {
                if (attendShiftEntity.getId().equals(attendId)) {
                    return attendShiftEntity;
                }
            }
        }
        return null;
    }


    /**
     * Position of the first shift with that id, or -1, for use with the index-based time methods.
     */
    public int getIndexByAttendId(Long attendId) {
        if (null != shiftData && shiftData.size() > 0) {
            for (int i = 0; i < shiftData.size(); i++) {
                AttendShiftEntity shiftEntity = shiftData.get(i);
                if (shiftEntity.getId().equals(attendId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Same result as getByAttendId, found with an index loop.
     */
    public AttendShiftEntity getEntityByAttendId(Long attendId) {
        if (null != shiftData && shiftData.size() > 0) {
            for (int i = 0; i < shiftData.size(); i++) {
                AttendShiftEntity shiftEntity = shiftData.get(i);
                if (shiftEntity.getId().equals(attendId)) {
                    return shiftData.get(i);
                }
            }
        }
        return null;
    }
}
