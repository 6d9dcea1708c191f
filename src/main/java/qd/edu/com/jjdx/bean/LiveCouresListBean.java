package qd.edu.com.jjdx.bean;

import java.io.Serializable;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

public class LiveCouresListBean extends HYBaseObject implements Serializable {
}
