/*
 * Singleton front for the dislike list. addRecord stores a recommended track once per id while
 * holding the table near a fixed size, and getDisLikeParams joins the stored ids into a parameter
 * string. Both delegate every database step to one AIDBManager, built from ENT's context when the
 * instance is created.
 */
package com.iflytek.autofly.mediagroup.model.mediastore.ai;

import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.ent.ENT;
import com.iflytek.autofly.mediagroup.model.http.AIChannelRecommendTrack;

import java.util.ArrayList;

public class AIFilterFunction {

    private  AIDBManager dbManager;
    private static final String TAG = "AIFilterFunction";
    /**
     * 不喜欢记录数量上限
     */
    public static final int MAX_COUNT = 49;

    private AIFilterFunction() {
        dbManager = new AIDBManager(ENT.I.getContext());
    }

    /**
     * Holder idiom: class initialisation creates the instance lazily and thread-safely on the
     * first getInstance call.
     */
    private static class AIFilterFunctionHolder {
        private static final AIFilterFunction instance = new AIFilterFunction();
    }
    public static AIFilterFunction getInstance() {
        return AIFilterFunctionHolder.instance;
    }


    public boolean addRecord(AIChannelRecommendTrack track) {


        if(track==null)
        {
            return false;
        }
        String id = track.getId();
        if(TextUtils.isEmpty(id))
            return false;
        // A track whose id is already stored returns false without touching the table.
        boolean exist=dbManager.isExist(id);
        if(!exist)
        {
            //当存过数量超过上限，存入前先删除最先插入的记录
            long count=dbManager.getCount();
            // With MAX_COUNT 49, a table of 50 rows loses its oldest entry before the insert and
            // is back at 50 after it, while 49 rows grow to 50 with no delete.
            if(count>MAX_COUNT)
            {
                dbManager.deleteLastRecord();
            }
            dbManager.insertRecord(track);
            return true;
        }
        return false;
    }

    public String getDisLikeParams()
    {
        ArrayList<AIChannelRecommendTrack> list=dbManager.queryAllRecord();
        if(list!=null && list.size()>0)
        {
            // A single id is returned bare, while two or more come back in descending Date order,
            // each followed by a comma, e.g. "b,a,"; an empty table gives "".
            if(list.size()==1)
            {
                Log.i(TAG, "getDisLikeParams: sb"+list.get(0).getId());
                return list.get(0).getId();
            }else{
                StringBuffer sb = new StringBuffer();
                for (AIChannelRecommendTrack track:list
                ) {
                    sb.append(track.getId() + ",");
                }
                Log.i(TAG, "getDisLikeParams: sb"+sb.toString());
                return sb.toString();
            }

        }else{
            Log.i(TAG, "getDisLikeParams: no data");
            return "";
        }
    }



}
