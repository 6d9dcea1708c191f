/*
 * Pairs a text label with a selection flag. Both fields are public, so callers can skip the getter
 * and setter and read or write them directly.
 */
package qd.edu.com.jjdx.bean;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

public class HobbyBean  extends HYBaseObject{
    public String Text;
    public boolean isSelcet;

    public HobbyBean(String text, boolean isSelcet) {
        Text = text;
        this.isSelcet = isSelcet;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public boolean isSelcet() {
        return isSelcet;
    }

    public void setSelcet(boolean selcet) {
        isSelcet = selcet;
    }
}
