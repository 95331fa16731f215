/*
 * Holds the fields of one face registration message: a command string, id, name, role,
 * registration image, a card id, customer text, upload mode and thumbnail image. The field names
 * use underscores, and the accessors keep them, as in getReg_image. Each setter returns this for
 * chaining.
 */
package com.bravirex.facesignin.vo;

public class RegFaceDeviceVo {

    private String cmd;
    private String id;
    private String name;
    private Integer role;
    /**
     * Images are held as String values; nothing here checks or encodes their content.
     */
    private String reg_image;
    /**
     * Integer, so a card id outside the range -2147483648 to 2147483647 cannot be stored.
     */
    private Integer wg_card_id;
    private String customer_text;
    private Integer upload_mode;
    private String thumb_image;

    public String getCmd() {
        return cmd;
    }

    /**
     * A chain such as new RegFaceDeviceVo().setCmd(c).setId(i).setName(n) returns one instance
     * with those three fields set and all others null.
     */
    public RegFaceDeviceVo setCmd(String cmd) {
        this.cmd = cmd;
        return this;
    }

    public String getId() {
        return id;
    }

    public RegFaceDeviceVo setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public RegFaceDeviceVo setName(String name) {
        this.name = name;
        return this;
    }

    public Integer getRole() {
        return role;
    }

    public RegFaceDeviceVo setRole(Integer role) {
        this.role = role;
        return this;
    }

    public String getReg_image() {
        return reg_image;
    }

    public RegFaceDeviceVo setReg_image(String reg_image) {
        this.reg_image = reg_image;
        return this;
    }

    public Integer getWg_card_id() {
        return wg_card_id;
    }

    public RegFaceDeviceVo setWg_card_id(Integer wg_card_id) {
        this.wg_card_id = wg_card_id;
        return this;
    }

    public String getCustomer_text() {
        return customer_text;
    }

    public RegFaceDeviceVo setCustomer_text(String customer_text) {
        this.customer_text = customer_text;
        return this;
    }

    public Integer getUpload_mode() {
        return upload_mode;
    }

    public RegFaceDeviceVo setUpload_mode(Integer upload_mode) {
        this.upload_mode = upload_mode;
        return this;
    }

    public String getThumb_image() {
        return thumb_image;
    }

    public RegFaceDeviceVo setThumb_image(String thumb_image) {
        this.thumb_image = thumb_image;
        return this;
    }
}
