/*
 * Callback receiving a list of category type entries together with an isError flag.
 */
package com.iflytek.autofly.program.category;

import com.iflytek.autofly.ent.repository.entity.program.CategoryListEntity;

import java.util.List;

public interface OnAlwaysDataChangeListener {
     void onAlwaysDataChanged(List<CategoryListEntity.TypeInfoEntity> liveContentEntities, boolean isError);
}
