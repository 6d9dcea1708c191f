/*
 * Empty common base type; callbacks deliver results typed as this class.
 */
package qd.edu.com.jjdx.AUtils.Base;

public class HYBaseObject {

    public HYBaseObject() {
    }
}
