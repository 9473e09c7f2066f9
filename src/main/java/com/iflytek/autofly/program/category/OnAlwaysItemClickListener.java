/*
 * Callback invoked with the category type entry of a clicked item.
 */
package com.iflytek.autofly.program.category;

import com.iflytek.autofly.ent.repository.entity.program.CategoryListEntity;

public interface OnAlwaysItemClickListener {
    void onAlwaysItemClick(CategoryListEntity.TypeInfoEntity typeInfoEntity);
}
