/*
 * Holds one text value with a selected flag. Both fields are public, and the accessor names repeat
 * the field spellings as they stand. Renaming a field therefore means changing its getter, its
 * setter and every direct field access together.
 */
package qd.edu.com.jjdx.bean;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

public class PositionBean extends HYBaseObject{

    public String Postitoner;
    public boolean isSeleced ;

    public PositionBean(String postitoner, boolean isSeleced) {
        Postitoner = postitoner;
        this.isSeleced = isSeleced;
    }

    public String getPostitoner() {
        return Postitoner;
    }

    public void setPostitoner(String postitoner) {
        Postitoner = postitoner;
    }

    public boolean isSeleced() {
        return isSeleced;
    }

    public void setSeleced(boolean seleced) {
        isSeleced = seleced;
    }
}
