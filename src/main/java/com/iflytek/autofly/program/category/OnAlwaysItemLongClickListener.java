/*
 * Callback invoked with the category type entry of a long-pressed item.
 */
package com.iflytek.autofly.program.category;

import com.iflytek.autofly.ent.repository.entity.program.CategoryListEntity;

public interface OnAlwaysItemLongClickListener {

    void onAlwaysItemLongClick(CategoryListEntity.TypeInfoEntity typeInfoEntity);
}
