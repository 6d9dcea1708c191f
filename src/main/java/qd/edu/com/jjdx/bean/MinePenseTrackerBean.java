package qd.edu.com.jjdx.bean;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

public class MinePenseTrackerBean extends HYBaseObject {
}
