/*
 * Declares the queries on the face table. Tenant-filtered reads, counts and deletes select the
 * given tenant's rows together with the rows of tenant 0. Lookups by faceId and by userId ignore
 * the tenant.
 */
package com.bravirex.facesignin.facedb.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.bravirex.facesignin.facedb.entity.FaceEntity;

import java.util.List;

/**
 * The face library's queries (FaceDao_Impl runs them). Tenant-scoped queries include the shared
 * rows of tenant 0.
 */
@Dao
public interface FaceDao {
    @Insert
    long insert(FaceEntity faceEntity);

    @Delete
    int deleteFace(FaceEntity faceEntity);

    @Update
    int updateFaceEntity(FaceEntity faceEntity);

    @Query("DELETE from face WHERE tenant_id = :tenantId OR tenant_id = 0")
    int deleteAll(long tenantId);

    @Query("SELECT * FROM face WHERE tenant_id = :tenantId OR tenant_id = 0")
    List<FaceEntity> getAllFaces(long tenantId);

    /**
     * limitIndex is the row offset and limitCount the page size, with the highest faceId first;
     * for example, 20 and 10 return the 21st to the 30th newest rows.
     */
    @Query("SELECT * FROM face WHERE tenant_id = :tenantId OR tenant_id = 0 order by faceId desc limit :limitIndex,:limitCount")
    List<FaceEntity> getFaces(long tenantId, int limitIndex, int limitCount);

    @Query("SELECT count(*) FROM face WHERE tenant_id = :tenantId OR tenant_id = 0")
    int getFaceCount(long tenantId);

    @Query("SELECT * FROM face WHERE faceId = :faceId")
    FaceEntity queryByFaceId(int faceId);

    @Query("SELECT * FROM face WHERE user_id = :userId")
    FaceEntity queryByUserId(long userId);

    /**
     * The keyword may match anywhere in user_name, with the newest registrations first. A row
     * whose user_name is null never matches.
     */
    @Query("SELECT * FROM face WHERE (tenant_id = 0 OR tenant_id = :tenantId) AND user_name LIKE '%'||:keyword||'%' order by register_time desc")
    List<FaceEntity> getFacesByKeyword(long tenantId, String keyword);
}
