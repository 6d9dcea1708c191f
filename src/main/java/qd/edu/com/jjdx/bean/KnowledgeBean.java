/*
 * Holds one text entry and whether it is selected. The public fields and the accessor methods
 * share the same state, so a write made one way is seen through the other.
 */
package qd.edu.com.jjdx.bean;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

public class KnowledgeBean extends HYBaseObject{
    public String Text;
    public boolean isSelcet;

    public KnowledgeBean(String text, boolean isSelcet) {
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
