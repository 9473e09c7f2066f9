/*
 * Drives PersonalCenterManager through its four storage calls (login save, user query, key save,
 * user save) and logs each outcome. Each call is tried with full, partial and null input.
 * Everything runs from the constructor in a fixed order: login, query, keys, then user. Results
 * are only written to the log; nothing is asserted, so outcomes must be read from the log output.
 */
package com.beltenor.apps.commoninterface.userservice;

import android.content.Context;

import com.beltenor.apps.commoninterface.userservice.bean.Keys;
import com.beltenor.apps.commoninterface.userservice.bean.User;
import com.beltenor.apps.commoninterface.userservice.bean.UserLogin;
import com.iflytek.autofly.xutils.log.LogUtil;

/**
 * Each test method takes a banner tag and a description and joins them into one log line with the
 * result.
 */
public class PersonalCenterMangerTest {
    private static final String TAG = "PersonalCenterMangerTest";

    private Context context;
    private PersonalCenterManager manager;

    /**
     * Building an instance is enough to run every check, synchronously on the calling thread.
     */
    public PersonalCenterMangerTest(Context context) {
        this.context = context;
        // The manager must be assigned before beginTest runs, since every test method calls it.
        manager = PersonalCenterManager.getInstance(this.context);
        beginTest();
    }

    /**
     * Query tests run before the user save tests, so the "1001" lookup inside testSaveUserInfo1
     * only happens after that user has been saved.
     */
    private void beginTest() {
        //  测试保存登录用户信息接口
        testSetUserLogin1("=====================testSetUserLogin1:", "上传完整登录用户信息测试");
        testSetUserLogin2("=====================testSetUserLogin2:", "上传缺损登录用户信息测试");
        testSetUserLogin3("=====================testSetUserLogin3:", "上传nukk登录用户信息测试");

        //  测试根据用户查询用户信息接口
        testQueryUserInfo1("=====================testQueryUserInfo1:", "传入正确userid");
        testQueryUserInfo2("=====================testQueryUserInfo2:", "传入错误userid");
        testQueryUserInfo3("=====================testQueryUserInfo3:", "传入null");

        //  测试储存用户钥匙信息接口
        testSavekeysInfo1("=====================testSavekeysInfo1", "传入完整的keys");
        testSavekeysInfo2("=====================testSavekeysInfo2", "传入不完整的keys");
        testSavekeysInfo3("=====================testSavekeysInfo3", "传入null");

        //  测试数据库添加数据接口
        testSaveUserInfo1("=====================testSaveUserInfo1", "传入完整用户信息");
        testSaveUserInfo2("=====================testSaveUserInfo2", "传入不完整用户信息");
        testSaveUserInfo3("=====================testSaveUserInfo3", "传入null");
    }

    private void testQueryUserInfo1(String tag, String c) {
        User queryUser = manager.queryUserInfo("1270541500850520064");
        // The null check lets a missing user log as "null" instead of failing inside toString.
        LogUtil.d(TAG, tag + c + "   result = " + (queryUser != null ? queryUser.toString() : null));
    }

    private void testQueryUserInfo2(String tag, String c) {
        // A short id that is expected to match no stored user.
        User queryUser = manager.queryUserInfo("12705");
        LogUtil.d(TAG, tag + c + "   result = " + (queryUser != null ? queryUser.toString() : null));
    }

    private void testQueryUserInfo3(String tag, String c) {
        // Checks how the manager reacts to a null id; whatever it returns is logged.
        User queryUser = manager.queryUserInfo(null);
        LogUtil.d(TAG, tag + c + "   result = " + (queryUser != null ? queryUser.toString() : null));
    }

    private void testSaveUserInfo1(String tag, String c) {
        User user = new User();
        user.setImgUrl("");
        // Uses id "1001", the same id given to the keys in testSavekeysInfo1.
        user.setUserId("1001");
        user.setName("132");
        user.setBirthday("1992-12-12");
        user.setSignature("1");
        user.setGender("man");
        user.setDefaultHeadImage("");
        // The time is stored as the current epoch milliseconds in string form.
        user.setTime("" + System.currentTimeMillis());
        user.setUserToken("asdqwdasdawdas");

        boolean result = manager.saveUserInfo(user);
        LogUtil.d(TAG, tag + c + "   result = " + result);

        // Reads the user back only when the save reported success, so a failed save skips the
        // comparison.
        if (result) {
            User queryUser = manager.queryUserInfo("1001");
            // Compares the toString text of the stored and read-back users; "equals = true" means
            // every printed field survived the round trip.
            LogUtil.d(TAG, "queryUser.toString() = " + queryUser.toString() + "     user.toString()="  + user.toString() + "equals = " + queryUser.toString().equals(user.toString()));
        }
    }

    private void testSaveUserInfo2(String tag, String c) {
        // Leaves out the user id, token, gender and time to see whether a partial user is
        // accepted.
        User user = new User();
        user.setName("132");
        user.setBirthday("1992-12-12");
        user.setSignature("1");

        boolean result = manager.saveUserInfo(user);
        LogUtil.d(TAG, tag + c + "   result = " + result);
    }

    private void testSaveUserInfo3(String tag, String c) {
        boolean result = manager.saveUserInfo(null);
        LogUtil.d(TAG, tag + c + "   result = " + result);
    }

    private void testSavekeysInfo1(String tag, String c) {
        // Fills all four key fields, tying the keys to user "1001".
        Keys keys = new Keys();
        keys.setUser("1001");
        keys.setCar("1");
        keys.setBluetooth("adqwdqwdq");
        keys.setFace("qwdqwdqwd");

        boolean result = manager.savekeysInfo(keys);
        LogUtil.d(TAG, tag + c + "   result = " + result);
    }

    private void testSavekeysInfo2(String tag, String c) {
        // Leaves out the user and face fields.
        Keys keys = new Keys();
        keys.setCar("1");
        keys.setBluetooth("adqwdqwdq");

        boolean result = manager.savekeysInfo(keys);
        LogUtil.d(TAG, tag + c + "   result = " + result);
    }

    private void testSavekeysInfo3(String tag, String c) {
        boolean result = manager.savekeysInfo(null);
        LogUtil.d(TAG, tag + c + "   result = " + result);
    }

    private void testSetUserLogin1(String tag, String c) {
        UserLogin userLogin = new UserLogin();
        userLogin.setImgUrl("");
        userLogin.setUserId("1001");
        userLogin.setName("132");
        userLogin.setBirthday("1992-12-12");
        userLogin.setSignature("1");
        userLogin.setGender("man");
        userLogin.setDefaultHeadImage("");
        userLogin.setTime("" + System.currentTimeMillis());
        userLogin.setUserToken("asdqwdasdawdas");

        // getUserLogin takes no id, so the read-back below returns whichever login is currently
        // stored.
        boolean result = manager.setUserLogin(userLogin);
        LogUtil.d(TAG, tag + c + "   result = " + result);

        if (result) {
            UserLogin quesyUserLogin = manager.getUserLogin();
            LogUtil.d(TAG, "quesyUserLogin.toString() = " + quesyUserLogin.toString() + "     userLogin.toString()="  + userLogin.toString() + "equals = " + quesyUserLogin.toString().equals(userLogin.toString()));
        }
    }

    private void testSetUserLogin2(String tag, String c) {
        // Sets only the name and signature; the id and token stay unset.
        UserLogin userLogin = new UserLogin();
        userLogin.setName("132");
        userLogin.setSignature("1");

        boolean result = manager.setUserLogin(userLogin);
        LogUtil.d(TAG, tag + c + "   result = " + result);
    }

    private void testSetUserLogin3(String tag, String c) {
        boolean result = manager.setUserLogin(null);
        LogUtil.d(TAG, tag + c + "   result = " + result);
    }
}
