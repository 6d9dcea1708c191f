/*
 * User model holding only the user ID, which starts empty rather than null.
 */
package qd.edu.com.jjdx.AUtils.Model;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

/**
 * 用户信息实体对象
 */
public class UserInfoModel extends HYBaseObject {
    public String m_userId;

    /**
     * 构造 设置默认值
     */
    public UserInfoModel() {
        m_userId = "";
    }
}
