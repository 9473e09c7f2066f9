/*
 * Persists an ordered list of category type entries in one private preferences file through a
 * process-wide singleton. Saving stores each entry's name under its type id and joins the ids with
 * "~" into an order string. That string is kept under the value of the system property
 * persist.sys.navi.uid when an account is logged in, and under "order" otherwise. Reading splits
 * the order string and looks each name back up, so both calls must see the same login state to use
 * the same key.
 */
package com.iflytek.autofly.program.category;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.iflytek.autofly.MediaApplication;
import com.iflytek.autofly.ent.repository.entity.program.CategoryListEntity;
import com.iflytek.autofly.mediagroup.model.account.ProgramAccountManager;
import com.iflytek.autofly.xutils.sysprop.SystemPropertiesUtil;

import java.util.ArrayList;
import java.util.List;

public class SharedPreferencesManager {

    private static final String TAG = "SPManager";

    public static final String ALWAYS_CATEGORY_SHARED_PREFERENCES_NAME = "com.iflytek.autofly.program.alwayscategory";

    public static final String CATEGORY_SHARED_PREFERENCES_ORDER = "order";

    private static volatile SharedPreferencesManager sInstance;

    private SharedPreferences mPreferences = null;
    private SharedPreferences.Editor mEditor = null;

    private SharedPreferencesManager(Context context) {
        mPreferences = context.getSharedPreferences(
                ALWAYS_CATEGORY_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        // One editor is created here and reused by every save.
        mEditor = mPreferences.edit();
    }

    /**
     * Double-checked locking on the volatile field builds a single instance; only the context from
     * the first call is used and later contexts are ignored.
     */
    public static SharedPreferencesManager getInstance(Context context) {
        // Double Check.
        if (sInstance == null) {
            synchronized (SharedPreferencesManager.class) {
                if (sInstance == null) {
                    sInstance = new SharedPreferencesManager(context);
                }
            }
        }
        return sInstance;
    }

    public ArrayList<CategoryListEntity.TypeInfoEntity> getCategoryFromSP(){
        ArrayList<CategoryListEntity.TypeInfoEntity> typeInfoEntities = new ArrayList<>();
        String string;
        if (ProgramAccountManager.getInstance(MediaApplication.getContext()).isAccountLogin()) {
            String mUserId = SystemPropertiesUtil.getStringProp("persist.sys.navi.uid", "");
            string = mPreferences.getString(mUserId, "");
        } else {
            string = mPreferences.getString(CATEGORY_SHARED_PREFERENCES_ORDER, "");
        }
        Log.d(TAG, "Always category order:[" + string+"]");
        // Without this return, "".split("~") would yield one empty id and produce a bogus entry.
        if(string.isEmpty()){
            return typeInfoEntities;
        }
        // Example: an order string "12~7" yields entries for ids 12 and 7 in that order, each name
        // read from its own key, or "" when no name was stored. Ids must not contain "~" or they
        // would be split apart.
        String[] orders = string.split("~");
        for(String typeId:orders){
            typeInfoEntities.add(new CategoryListEntity.TypeInfoEntity(typeId,mPreferences.getString(typeId,"")));
        }
        return typeInfoEntities;
    }

    /**
     * Example: entries (12, "News") and (7, "Music") write 12 to "News", 7 to "Music" and the
     * order string "12~7". An empty list writes an empty order string, which reads back as an
     * empty list. commit writes synchronously before returning.
     */
    public void saveAlwaysCategory2SP(List<CategoryListEntity.TypeInfoEntity> list) {
        StringBuilder orderBuilder = new StringBuilder();
        int count = 0;
        for (CategoryListEntity.TypeInfoEntity t : list) {
            mEditor.putString(t.getTypeId(), t.getTypeName());
            if (count == 0) {
                orderBuilder.append(t.getTypeId());
            } else {
                orderBuilder.append("~").append(t.getTypeId());
            }
            ++count;
        }
        if (ProgramAccountManager.getInstance(MediaApplication.getContext()).isAccountLogin()) {
            String mUserId = SystemPropertiesUtil.getStringProp("persist.sys.navi.uid", "");
            mEditor.putString(mUserId, orderBuilder.toString());
        } else {
            mEditor.putString(CATEGORY_SHARED_PREFERENCES_ORDER, orderBuilder.toString());
        }
        mEditor.commit();
    }


}
