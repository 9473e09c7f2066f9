/*
 * A category type entry with an added visibility flag that starts out true unless the
 * three-argument constructor sets it.
 */
package com.iflytek.autofly.program.category;

import com.iflytek.autofly.ent.repository.entity.program.CategoryListEntity;

public class TypeInfoEntryWithVisiable extends CategoryListEntity.TypeInfoEntity {
    private boolean visiable = true;

    public boolean isVisiable() {
        return visiable;
    }

    public void setVisiable(boolean visiable) {
        this.visiable = visiable;
    }

    /**
     * Copies only the id and name from the given entry, so the copy is visible.
     */
    public TypeInfoEntryWithVisiable(CategoryListEntity.TypeInfoEntity typeInfoEntity) {
        this(typeInfoEntity.getTypeId(), typeInfoEntity.getTypeName());
    }
    public TypeInfoEntryWithVisiable(String id, String name, boolean visiable) {
        this(id, name);
        this.visiable = visiable;
    }
    public TypeInfoEntryWithVisiable(String id, String name) {
        super(id, name);
    }

}
