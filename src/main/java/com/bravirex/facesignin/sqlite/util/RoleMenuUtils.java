/*
 * Keeps the role menu permissions of the signed-in user in the sys_role_menu table and in a static
 * in-memory list. save replaces both the list and the table, and hasAuth refills the list from the
 * table when it is empty before answering. delete and clear change only the table. isSuperAdmin
 * reads a cached user kind instead of the menu data.
 */
package com.bravirex.facesignin.sqlite.util;

import com.bravirex.facesignin.sqlite.db.DBHelper;
import com.bravirex.facesignin.sqlite.db.DBManager;
import com.bravirex.facesignin.sqlite.entity.RoleMenuEntity;
import com.bravirex.facesignin.util.CacheUtil;
import com.bravirex.facesignin.util.StrUtil;
import com.bravirex.facesignin.vo.RoleMenuVo;

import java.util.ArrayList;
import java.util.List;

public class RoleMenuUtils {

    /**
     * Shared cache of permission rows, filled by save or lazily by hasAuth; not synchronized.
     */
    private static List<RoleMenuVo> roleMenuList = new ArrayList<>();

    /**
     * Looks up by menu_id, not by a key column, and returns the first match or null.
     */
    public static RoleMenuEntity getById(long menuId) {
        StringBuilder where = new StringBuilder(100);
        where.append("WHERE menu_id=" + menuId);
        List<RoleMenuEntity> list = DBManager.getInstance().get(RoleMenuEntity.class, where.toString());
        if (list == null || list.size() <= 0) {
            return null;
        } else {
            return list.get(0);
        }
    }

    public static void save(List<RoleMenuVo> roleMenus) {
        // A null or empty list leaves both the cache and the table unchanged.
        if (roleMenus != null && roleMenus.size() > 0) {
            roleMenuList.clear();
            roleMenuList.addAll(roleMenus);
            // The whole table is cleared before the insert loop, so the stored rows are always
            // exactly the last non-empty list saved.
            RoleMenuUtils.clear();
            for (RoleMenuVo info : roleMenus) {
                // Boolean flags are stored as 1 or 0; parentId is not copied, so it stays at its
                // default of 0.
                DBManager.getInstance().insert(new RoleMenuEntity().setTenantId(info.getTenantId()).setRoleId(info.getRoleId()).setUserId(info.getUserId()).setMenuId(info.getMenuId()).setMenuName(info.getMenuName()).setMenuIcon(info.getMenuIcon()).setComponent(info.getComponent()).setMenuPath(info.getMenuPath()).setOrderNo(info.getOrderNo()).setPerms(info.getPerms()).setKind(info.getKind()).setAuth1(info.getAuth1() ? 1 : 0).setAuth2(info.getAuth2() ? 1 : 0).setAuth3(info.getAuth3() ? 1 : 0).setAuth4(info.getAuth4() ? 1 : 0).setAuth5(info.getAuth5() ? 1 : 0));
            }
        }
    }

    public static long getCount() {
        return DBManager.getInstance().getCount(RoleMenuEntity.class);
    }

    public static List<RoleMenuEntity> getData() {
        StringBuilder where = new StringBuilder(100);
        where.append("WHERE 1=1");
        return DBManager.getInstance().get(RoleMenuEntity.class, where.toString());
    }

    /**
     * Changes only the table; the cached list keeps the deleted menu until the next save or an
     * empty cache reload.
     */
    public static void delete(String id) {
        DBManager.getInstance().delete(RoleMenuEntity.class, "menu_id=?", id);
    }

    public static void clear() {
        DBManager.getInstance().clear(DBHelper.SYS_ROLE_MENU);
    }

    /**
     * 是否有调用功能菜单权限的权利
     *
     * @param menuPath 菜单路由名称
     * @param auth     权限序号，1-5
     * @return 是否有调用功能菜单权限的权利
     */
    public static boolean hasAuth(String menuPath, int auth) {
        // Only an empty cache triggers a reload, so after an app restart the first check reads the
        // table and later checks use memory.
        if (roleMenuList == null || roleMenuList.size() <= 0) {
            List<RoleMenuEntity> list = RoleMenuUtils.getData();
            if (list != null && list.size() > 0) {
                for (RoleMenuEntity info : list) {
                    // Converts stored ints back to booleans, with only the value 1 giving true.
                    roleMenuList.add(new RoleMenuVo().setTenantId(info.getTenantId()).setRoleId(info.getRoleId()).setUserId(info.getUserId()).setMenuId(info.getMenuId()).setMenuName(info.getMenuName()).setMenuIcon(info.getMenuIcon()).setComponent(info.getComponent()).setMenuPath(info.getMenuPath()).setOrderNo(info.getOrderNo()).setPerms(info.getPerms()).setKind(info.getKind()).setAuth1(info.getAuth1() == 1).setAuth2(info.getAuth2() == 1).setAuth3(info.getAuth3() == 1).setAuth4(info.getAuth4() == 1).setAuth5(info.getAuth5() == 1));
                }
            }
        }
        if (roleMenuList != null && roleMenuList.size() > 0) {
            for (RoleMenuVo info : roleMenuList) {
                // menuPath is compared with each entry's component field, not with its menuPath
                // field. For example hasAuth("attend", 2) returns auth2 of the first entry whose
                // component is "attend".
                if (info.getComponent().equals(menuPath)) {
                    // An auth value outside 1 to 5 matches no case, so the loop moves on and the
                    // method ends with false.
                    switch (auth) {
                        case 1:
                            return info.getAuth1();
                        case 2:
                            return info.getAuth2();
                        case 3:
                            return info.getAuth3();
                        case 4:
                            return info.getAuth4();
                        case 5:
                            return info.getAuth5();
                    }
                }
            }
        }
        // Reached when no entry matches or no data is stored, so unknown menus are denied.
        return false;
    }

    /**
     * 是否是超级管理员
     *
     * @return true: 是超级管理员
     */
    public static boolean isSuperAdmin() {
        // Only a cached userKind of exactly "1" counts as super admin; an empty or missing value
        // gives false.
        String userKind = CacheUtil.get("userKind");
        if (StrUtil.isEmpty(userKind)) {
            return false;
        }
        return !StrUtil.isEmpty(userKind) && "1".equals(userKind);
    }
}
