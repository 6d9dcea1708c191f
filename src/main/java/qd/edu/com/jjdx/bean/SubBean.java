package qd.edu.com.jjdx.bean;

public class SubBean {
}
