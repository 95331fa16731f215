/*
 * Holds one scoring item with contents, a points value, a sort value and a kind code. It has an
 * empty constructor and one that takes an id, and its setters return this for chaining. toString
 * renders the item as a short label.
 */
package com.bravirex.facesignin.entity;

/**
 * 学习评分
 */
public class StudyScoreEntity extends BaseEntity {
    private Long tenantId;
    private String contents;    //内容
    private Integer score;  //得分
    private Integer orderBy;   //排序
    private Integer kind;   //种类

    public StudyScoreEntity() {
    }

    public StudyScoreEntity(Long id) {
        super(id);
    }

    public Long getTenantId() {
        return tenantId;
    }

    public StudyScoreEntity setTenantId(Long tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    public String getContents() {
        return contents;
    }

    public StudyScoreEntity setContents(String contents) {
        this.contents = contents;
        return this;
    }

    public Integer getScore() {
        return score;
    }

    public StudyScoreEntity setScore(Integer score) {
        this.score = score;
        return this;
    }

    public Integer getOrderBy() {
        return orderBy;
    }

    public StudyScoreEntity setOrderBy(Integer orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public Integer getKind() {
        return kind;
    }

    public StudyScoreEntity setKind(Integer kind) {
        this.kind = kind;
        return this;
    }

    /**
     * Joins contents and score with a full-width comma and adds a fixed suffix. For contents
     * "Homework" and score 5 it gives "Homework，5积分". A null field prints as "null" and does not
     * throw.
     */
    @Override
    public String toString() {
        return contents + "，" + score + "积分";
    }
}
