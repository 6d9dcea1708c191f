package qd.edu.com.jjdx.bean;

/**
 * Reply to course/saveHistory; the callers read nothing from it.
 */
public class SuccessBean {
}
