/*
 * Wraps a single int status in obj, which reads as 0 when unset.
 */
package qd.edu.com.jjdx.bean;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

public class AppStatusBean extends HYBaseObject {
    private int obj;

    public int getObj() {
        return obj;
    }
}
