/*
 * Records a course identifier together with a play time held as a long, and implements
 * Serializable. The no-argument constructor leaves the id null and the time zero, for callers that
 * fill the object through its setters.
 */
package qd.edu.com.jjdx.bean;

import java.io.Serializable;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

public class RecordingBean extends HYBaseObject implements Serializable {

    public String CouresId;
    public long PlayTime;

    public RecordingBean(String couresId, long playTime) {
        CouresId = couresId;
        PlayTime = playTime;
    }

    public RecordingBean() {
    }

    public String getCouresId() {
        return CouresId;
    }

    public void setCouresId(String couresId) {
        CouresId = couresId;
    }

    public long getPlayTime() {
        return PlayTime;
    }

    public void setPlayTime(long playTime) {
        PlayTime = playTime;
    }
}
