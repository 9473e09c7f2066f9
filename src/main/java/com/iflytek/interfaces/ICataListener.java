/*
 * One callback that receives a message code, a length and a parameter string.
 */
package com.iflytek.interfaces;

public interface ICataListener  {
    public void onMsgProc(int msg, int cmdlen, String params);
}
