package qd.edu.com.jjdx.bean;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

/**
 * Reply to practice/list through HYHttpUtils; the callers read nothing from it.
 */
public class PracticeLiveBean extends HYBaseObject {
}
