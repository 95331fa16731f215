/*
 * Writes a signed-in user's login name, password and profile fields into the preference store
 * through CacheUtil.setString, turning numbers and flags into strings so that CacheUtil getters
 * can read them back.
 */
package com.bravirex.facesignin.util;

import com.bravirex.facesignin.vo.UserInfoVo;

public class CacheLoginUtil {
    public static void save(String loginName,String PassWord, UserInfoVo userInfoVo){
        CacheUtil.setString("loginName",loginName);
        // An empty password is not written, so any password saved earlier stays in place.
        if (!StrUtil.isEmpty(PassWord)){
            CacheUtil.setString("password",PassWord);
        }
        CacheUtil.setString("userName",userInfoVo.getUserName());
        CacheUtil.setString("userImageUrl",userInfoVo.getImageUrl());
        CacheUtil.setString("userGender",String.valueOf(userInfoVo.getGender()));
        CacheUtil.setString("accessToken",userInfoVo.getSaTokenInfo().getTokenValue());
        CacheUtil.setString("tenId", String.valueOf(userInfoVo.getTenantId()));
       CacheUtil.setString("tenName", userInfoVo.getTenName());
        CacheUtil.setString("tenImageUrl", userInfoVo.getTenImageUrl());
        CacheUtil.setString("userFlag",String.valueOf(userInfoVo.getFlag()));//用户状态
        CacheUtil.setString("userKind",String.valueOf(userInfoVo.getKind()));
        CacheUtil.setString("expireDate",userInfoVo.getExpireDate());
        CacheUtil.setString("auth_kind",String.valueOf(userInfoVo.getAuthKind()));

        // A null flag is stored as "0"; CacheUtil.getHasViewPhone treats only "1" as true.
        CacheUtil.setString("hasViewPhone",(userInfoVo.getHasViewPhone()!=null && userInfoVo.getHasViewPhone())?"1":"0");//是否允许查看手机号码
    }
}
