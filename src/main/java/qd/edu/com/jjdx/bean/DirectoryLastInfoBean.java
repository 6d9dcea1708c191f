/*
 * Serializable holder grouping one directory entry with its play URL, its PPT list, the earlier
 * play time and a menu ID, set and read through plain getters and setters with no checks.
 */
package qd.edu.com.jjdx.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Both int fields read 0 and the object fields null until their setters run.
 */
public class DirectoryLastInfoBean implements Serializable {


    /**
     * 目录有关的相应信息
     */
    private LiveCouresListBean.ObjBean mDirectoryBean;
    /**
     * 目录有关的播放地址
     */
    private String mPlayUrl;

    /**
     * 目录有关的PPT信息
     */
    private List<LiveCouresListBean.ObjBean.PptsBean> mPpts;

    /**
     * 之前的播放时间
     */
    private int mLastPlayTime;

    /**
     * Menu ID for the entry; stays 0 until setmMenuId is called.
     */
    private int mMenuId;

    public LiveCouresListBean.ObjBean getmDirectoryBean() {
        return mDirectoryBean;
    }

    public void setmDirectoryBean(LiveCouresListBean.ObjBean mDirectoryBean) {
        this.mDirectoryBean = mDirectoryBean;
    }

    public String getmPlayUrl() {
        return mPlayUrl;
    }

    public void setmPlayUrl(String mPlayUrl) {
        this.mPlayUrl = mPlayUrl;
    }

    public int getmLastPlayTime() {
        return mLastPlayTime;
    }

    public void setmLastPlayTime(int mLastPlayTime) {
        this.mLastPlayTime = mLastPlayTime;
    }

    public List<LiveCouresListBean.ObjBean.PptsBean> getmPpts() {
        return mPpts;
    }

    public void setmPpts(List<LiveCouresListBean.ObjBean.PptsBean> mPpts) {
        this.mPpts = mPpts;
    }

    public int getmMenuId() {
        return mMenuId;
    }

    public void setmMenuId(int mMenuId) {
        this.mMenuId = mMenuId;
    }
}
