package qd.edu.com.jjdx.bean;

import java.io.Serializable;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

public class LiveCouresInfoBean extends HYBaseObject implements Serializable {
}
