/*
 * Callback invoked with a category type entry through onMoreItemClick.
 */
package com.iflytek.autofly.program.category;

import com.iflytek.autofly.ent.repository.entity.program.CategoryListEntity;

public interface  OnMoreItemClickListener {
     void onMoreItemClick(CategoryListEntity.TypeInfoEntity typeInfoEntity);
}
