/*
 * Record describing one download task: source URLs, sizes, display title, subtitle and image,
 * course and channel IDs, and two status strings. Values arrive through a single constructor
 * taking all eleven fields and are then read or changed through getters and setters without
 * validation.
 */
package qd.edu.com.jjdx.bean;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

/**
 * There is no no-argument constructor, so every instance must be built with all eleven values.
 */
public class DownDBBean extends HYBaseObject {


    /**
     * 下载的Url
     */
    private String  taskUrl;
    /**
     * 下载的视频格式 SHD 地址
     */
    private String taskShflvUrl;

    /**
     * 下载的文件大小
     */
    private String  taskSize;
    /**
     * 已下载的大小
     */
    private int     taskdownSize;

    /**
     * 下载文件的统一标题
     */
    private String  tasktitle;
    /**
     * 下载文件的统一次标题
     */
    private String  tasksubtitle;
    /**
     * 下载文件的统一图片
     */
    private String  taskimg;

    /**
     * 课程ID
     */
    private String     taskcourse_id;

    /**
     * 下载中的课程状态
     */
    private String  taskstatus;

    /**
     * Channel ID, given as the ninth constructor argument.
     */
    private String   taskchannel_id;
    /**
     * 下载状态
     */
    private String   taskdownstatus;


    /**
     * Parameters do not follow field order: the SHD URL comes last although its field is declared
     * second, and State fills taskstatus while down_state fills taskdownstatus. For example new
     * DownDBBean(url, size, 0, title, sub, img, cid, s1, ch, s2, hd) stores s1 as the course
     * status and s2 as the download status.
     */
    public DownDBBean(String url, String size, int downSize, String title, String subTitle,
                      String img, String course_id, String State, String channel_id, String down_state, String shflvurl) {
        this.taskUrl = url;
        this.taskSize = size;
        this.taskdownSize = downSize;
        this.tasktitle = title;
        this.tasksubtitle = subTitle;
        this.taskimg = img;
        this.taskcourse_id = course_id;
        this.taskstatus = State;
        this.taskchannel_id = channel_id;
        this.taskdownstatus = down_state;
        this.taskShflvUrl = shflvurl;
    }
    public String getTaskUrl() {
        return taskUrl;
    }

    public void setTaskUrl(String taskUrl) {
        this.taskUrl = taskUrl;
    }

    /**
     * The total size is kept as a string while the downloaded amount is an int, so comparing the
     * two needs a conversion first.
     */
    public String getTaskSize() {
        return taskSize;
    }

    public void setTaskSize(String taskSize) {
        this.taskSize = taskSize;
    }

    public int getTaskdownSize() {
        return taskdownSize;
    }

    public void setTaskdownSize(int taskdownSize) {
        this.taskdownSize = taskdownSize;
    }

    public String getTasktitle() {
        return tasktitle;
    }

    public void setTasktitle(String tasktitle) {
        this.tasktitle = tasktitle;
    }

    public String getTasksubtitle() {
        return tasksubtitle;
    }

    public void setTasksubtitle(String tasksubtitle) {
        this.tasksubtitle = tasksubtitle;
    }

    public String getTaskimg() {
        return taskimg;
    }

    public void setTaskimg(String taskimg) {
        this.taskimg = taskimg;
    }

    public String getTaskcourse_id() {
        return taskcourse_id;
    }

    public void setTaskcourse_id(String taskcourse_id) {
        this.taskcourse_id = taskcourse_id;
    }

    public String getTaskstatus() {
        return taskstatus;
    }

    public void setTaskstatus(String taskstatus) {
        this.taskstatus = taskstatus;
    }

    public String getTaskchannel_id() {
        return taskchannel_id;
    }

    public void setTaskchannel_id(String taskchannel_id) {
        this.taskchannel_id = taskchannel_id;
    }

    public String getTaskdownstatus() {
        return taskdownstatus;
    }

    public void setTaskdownstatus(String taskdownstatus) {
        this.taskdownstatus = taskdownstatus;
    }

    public String getTaskShflvUrl() {
        return taskShflvUrl;
    }

    public void setTaskShflvUrl(String taskShflvUrl) {
        this.taskShflvUrl = taskShflvUrl;
    }

}
