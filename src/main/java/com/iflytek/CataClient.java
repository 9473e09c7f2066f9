/*
 * Wraps a CataSession in a process-wide singleton that holds at most one index-building instance
 * and one search instance at a time. initCata must run first to supply the session. Without it,
 * the index and query entry points that need to create an instance log and return early, or
 * silently do nothing in cataInsertCreate. Index building runs create, then inserts (each record's
 * SegValue list serialized to JSON), then destroy, and create tears down any earlier instance
 * first. Queries create the search instance lazily and call its create() again when the directory
 * (or, for async, the listener) changes. They apply numeric params, then send a boolean query
 * built from "must" conditions joined by & and "should" conditions joined by |.
 */
package com.iflytek;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.iflytek.cata.CataIndexInst;
import com.iflytek.cata.CataSearchEntity;
import com.iflytek.cata.CataSearchInst;
import com.iflytek.cata.CataSession;
import com.iflytek.cata.ICataInitListener;
import com.iflytek.cata.SegValue;
import com.iflytek.cata.base.Logging;
import com.iflytek.interfaces.ICataClient;
import com.iflytek.interfaces.ICataInsertListener;
import com.iflytek.interfaces.ICataListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CataClient implements ICataClient {

    /**
     * Set only by initCata; every path that creates an index or search instance needs it non-null.
     */
    private CataSession mCataSession = null;
    /**
     * Created by the first query, shared by cataQueryAsync and cataQuerySync, and nulled by
     * cataSearchDestroy.
     */
    private CataSearchInst cataSearchInst;
    /**
     * Replaced by cataInsertCreate, created if absent by cataRecreate, nulled by
     * cataInsertDestroy; cataInsert requires it non-null.
     */
    private CataIndexInst cataIndexInst;
    /**
     * Directory last passed to cataSearchInst.create(), stored as "" for null; each query compares
     * against it to decide whether create() must run again.
     */
    private String lastResName = "";
    /**
     * Listener last passed to create() by cataQueryAsync; cataQuerySync sets it to null, so a
     * later async call with any non-null listener re-creates.
     */
    private ICataListener lastListener;
    private static final String TAG = "CataClient";
    private Context mContext;
    private Gson gson = new Gson();
    /**
     * One search condition with each getter's value inserted by %s, e.g. field "title" and query
     * "abc" give a string starting "(field=title,query=abc,".
     */
    private static final String SINGLE_ELEMENT_STATEMENT_TEMPLATE = "(field=%s,query=%s,fuzzy=%s,searchType=%s)";
    /**
     * Holder idiom: the JVM initializes Inner, and so builds the one CataClient, on the first
     * getInstance() call, and class initialization runs once even with concurrent callers.
     */
    private static final class Inner {
        private static final ICataClient cataClient = new CataClient();
    }

    @Override
    public void initCata(Context context, String appId, ICataInitListener listener){
        // A repeated call replaces the session but keeps any existing index or search instance
        // built from the old one.
        mContext = context;
        mCataSession = CataSession.getInstance(context, listener, appId);
    }

    public static ICataClient getInstance(){
        return Inner.cataClient;
    }

    //创建正排索引入口
    @Override
    public void cataInsertCreate(String dir, ICataInsertListener listener) {
        // With no session nothing happens and the listener is not called. Otherwise the previous
        // instance is ended and destroyed first (null listener, so no destroy callback), and
        // create's return code goes to cataInsertInit.
        if (null != mCataSession) {
            cataInsertDestroy(null);
            cataIndexInst = mCataSession.createCataIndexInst();
            // This listener only logs; callers learn the outcome from iRet alone.
            int iRet = cataIndexInst.create(dir, new ICataListener() {
                @Override
                public void onMsgProc(int iMsg, int wParam, String lParam) {
                    Logging.d(TAG, "iMsg: " + iMsg + "; wParam:" + wParam + "; lParam:" + lParam);
                }
            });
            if(listener != null)
                listener.cataInsertInit(iRet);
        }
    }

    //释放正排索引入口
    @Override
    public void cataInsertDestroy(ICataInsertListener listener) {
        // With no instance, nothing happens and the listener is not called; nulling the field
        // makes later cataInsert calls return early.
        if (null != cataIndexInst) {
            cataIndexInst.endIdxEntity();
            int iRet = cataIndexInst.destroy();
            cataIndexInst = null;
            if(listener != null)
                listener.cataInsertDestroy(iRet);
        }
    }

    //正排索引插入
    @Override
    public void cataInsert(List<List<SegValue>> segValues, ICataInsertListener listener) {
        // Without a prior cataInsertCreate or cataRecreate, this logs and returns without calling
        // the listener.
        if (null == cataIndexInst) {
            Logging.d(TAG, "cataIndexInst is null");
            return;
        }
        // Sums addIdxEntity's return per record, e.g. returns 1, 0, 1 report 2; an empty list
        // reports 0.
        int count = 0;
        for (int i = 0; i < segValues.size(); i++) {
            count += cataIndexInst.addIdxEntity(gson.toJson(segValues.get(i)));
        }
        if(listener != null)
            listener.cataInsertResult(count);
    }

    //查询，返回结果自己处理，异步接口
    @Override
    public synchronized int cataQueryAsync(String dir, List<CataSearchEntity> mustEntities,
                              List<CataSearchEntity> shouldEntities, ICataListener listener,
                              HashMap<Integer, Integer> paramList) {
        // synchronized together with cataQuerySync, so the two never change cataSearchInst or
        // lastResName at the same time; returns -1 when there is no session.
        if (null == cataSearchInst) {
            if (null == mCataSession) {
                Logging.d(TAG, "CataSession is null");
                return -1;
            }
            cataSearchInst = mCataSession.createCataSearchInst();
        }
        // create() runs only when dir or the listener differs from the last one. A null dir never
        // equals the stored "", so it re-creates on every call.
        if (!lastResName.equals(dir) || lastListener != listener) {
            lastResName = dir == null ? "" : dir;
            lastListener = listener;
            cataSearchInst.create(dir, listener);
        }
        // Params are applied on every call, before the search; this code never clears values set
        // by earlier calls.
        if (null != paramList) {
            for (Map.Entry<Integer, Integer> entry : paramList.entrySet()) {
                cataSearchInst.setParam(entry.getKey(), entry.getValue());
            }
        }
        // getQueryString returns null when both lists are null or empty, and that null is passed
        // to searchAsync as is.
        String sbSearchIndex = getQueryString(mustEntities, shouldEntities);
        return cataSearchInst.searchAsync(sbSearchIndex);
    }

    //同步查询
    @Override
    public synchronized String cataQuerySync(String dir, List<CataSearchEntity> mustEntities, List<CataSearchEntity> shouldEntities, HashMap<Integer, Integer> paramList) {
        // Same lazy creation as the async path, but reports a missing session as "".
        if (null == cataSearchInst) {
            if (null == mCataSession) {
                Logging.d(TAG, "CataSession is null");
                return "";
            }
            cataSearchInst = mCataSession.createCataSearchInst();
        }
        // Only a directory change triggers create() here, because the listener just logs. A null
        // dir re-creates on every call.
        if (!lastResName.equals(dir)) {
                lastResName = dir == null ? "" : dir;
            lastListener = null;
            cataSearchInst.create(dir, new ICataListener() {
                @Override
                public void onMsgProc(int iMsg, int wParam, String lParam) {
                    Logging.d(TAG, "iMsg: " + iMsg + "; wParam:" + wParam + "; lParam:" + lParam);
                }
            });
        }
        if (null != paramList) {
            for (Map.Entry<Integer, Integer> entry : paramList.entrySet()) {
                cataSearchInst.setParam(entry.getKey(), entry.getValue());
            }
        }
        String sbSearchIndex = getQueryString(mustEntities, shouldEntities);
        return cataSearchInst.searchSync(sbSearchIndex);
    }

    //拼装查询语句
    private String getQueryString(List<CataSearchEntity> mustEntities, List<CataSearchEntity> shouldEntities) {
        // Example: must A, B and should C give "A&B" and "C", so the result is "((A&B)&(C))"; must
        // A, B alone give "(A&B)"; a single A alone gives "A".
        StringBuilder searchIndex = new StringBuilder();
        String cataQueryMustString = getAddOrQueryString(mustEntities, "&");
        String cataQueryShouldString = getAddOrQueryString(shouldEntities, "|");
        // Both groups empty means no query at all.
        if (TextUtils.isEmpty(cataQueryMustString) && TextUtils.isEmpty(cataQueryShouldString)) {
            return null;
        }
        // Exactly one group is non-empty and the other is "", so appending both adds only the
        // non-empty one; parentheses wrap it only when it holds more than one condition.
        if (TextUtils.isEmpty(cataQueryMustString) || TextUtils.isEmpty(cataQueryShouldString)) {
            if (cataQueryMustString.contains("&") || cataQueryShouldString.contains("|")) {
                searchIndex.append("(").append(cataQueryMustString).append(cataQueryShouldString).append(")");
            } else {
                searchIndex.append(cataQueryMustString).append(cataQueryShouldString);
            }
        } else {
            searchIndex.append("((").append(cataQueryMustString).append(")&(").append(cataQueryShouldString).append("))");
        }
        String cataQueryString = searchIndex.toString();
        Logging.d(TAG,"cataQueryString : "+cataQueryString);
        return cataQueryString;
    }

    /**
     * Returns "" for a null or empty list; otherwise conditions are joined by operation with no
     * spaces, e.g. "(..)|(..)".
     */
    private String getAddOrQueryString(List<CataSearchEntity> cataSearchEntities, String operation) {
        StringBuilder cataQueryString = new StringBuilder();
        String elementStatement;
        if (null != cataSearchEntities && cataSearchEntities.size() > 0) {
            for (CataSearchEntity cataSearchEntity : cataSearchEntities) {
                elementStatement = String.format(SINGLE_ELEMENT_STATEMENT_TEMPLATE, cataSearchEntity.getField(), cataSearchEntity.getQuery(), cataSearchEntity.getFuzzy(), cataSearchEntity.getSearchType());
                // The builder is empty only before the first element, so only that element gets no
                // leading operator.
                if (TextUtils.isEmpty(cataQueryString)) {
                    cataQueryString.append(elementStatement);
                } else {
                    cataQueryString.append(operation).append(elementStatement);
                }
            }
        }
        return cataQueryString.toString();
    }


    //重建 传递重新建索引的id
    @Override
    public void cataRecreate(String id, ICataInsertListener listener) {
        // With no instance, it is created from the session, or the method returns without calling
        // the listener if there is no session. Unlike cataInsertCreate, an existing instance is
        // reused, not destroyed; both branches report reCreate's code through cataRecreateResult.
        if (null == cataIndexInst) {
            if (null == mCataSession) {
                Logging.d(TAG, "CataSession is null");
                return;
            }
            cataIndexInst = mCataSession.createCataIndexInst();
            int iRet = cataIndexInst.reCreate(id, new ICataListener() {
                @Override
                public void onMsgProc(int iMsg, int wParam, String lParam) {
                    Logging.d(TAG, "iMsg: " + iMsg + "; wParam:" + wParam + "; lParam:" + lParam);
                }
            });
            if(listener != null)
                listener.cataRecreateResult(iRet);
        } else {
            int iRet = cataIndexInst.reCreate(id, new ICataListener() {
                @Override
                public void onMsgProc(int iMsg, int wParam, String lParam) {
                    Logging.d(TAG, "iMsg: " + iMsg + "; wParam:" + wParam + "; lParam:" + lParam);
                }
            });
            if(listener != null)
                listener.cataRecreateResult(iRet);
        }

    }

    @Override
    public int cataSearchDestroy() {
        // Returns destroy's code, or -1 when there is no search instance. Clearing lastResName
        // makes the next query's create() run for any non-empty directory.
        if (null != cataSearchInst) {
            int iRet = cataSearchInst.destroy();
            lastResName = "";
            cataSearchInst = null;
            return iRet;
        }
        return -1;
    }
}
