/*
 * Edit and delete handlers share the EverydayFoodEntity parameter; both return nothing.
 */
package com.bravirex.facesignin.callback;

import com.bravirex.facesignin.entity.EverydayFoodEntity;

public interface EverydayFoodOperateCallback {

    void btnEdit(EverydayFoodEntity entity);

    void btnDelete(EverydayFoodEntity entity);

}
