/*
 * Holds process-wide static session state: the signed-in user, the token, and the selected course
 * and menu data, shared by any code that reads these fields.
 */
package qd.edu.com.jjdx.AUtils.Base;

import android.content.Context;

import qd.edu.com.jjdx.AUtils.Model.UserInfoModel;
import qd.edu.com.jjdx.bean.LiveCouresInfoBean;
import qd.edu.com.jjdx.bean.LiveCouresListBean;
import qd.edu.com.jjdx.utile.Preferences;

public class HYConstant {

     public static UserInfoModel m_userInfo;

     public static  String m_token = "";

     public static  String m_selectCourseId = "";

    public static LiveCouresListBean m_courseList;
    public static LiveCouresInfoBean m_courseInfo;

    public static String m_menuId = "";
    public static String m_courseId = "";
    public static LiveCouresListBean m_liveCourseList;
    public static LiveCouresInfoBean m_liveCourseInfo;


    public static void updateUserInfo(String userId) {
        // The model is created lazily, so the first call also initialises m_userInfo.
        if (m_userInfo == null){
            m_userInfo = new UserInfoModel();
        }
        m_userInfo.m_userId = userId;

    }

    public static void updateUserInfo(Context context) {
        String userId = Preferences.get(context, "userID","");
        // Only a non-empty stored ID is applied; otherwise m_userInfo keeps its previous value,
        // which may still be null.
        if (!userId.equals("")){
            updateUserInfo(userId);
        }

    }

    public static void updateToken(String token) {
        m_token = token;
    }


}
