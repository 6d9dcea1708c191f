/*
 * A plain, mutable holder for one downloadable file: seven string fields plus a download flag. The
 * constructor sets all of them at once, and each field can then be read or replaced through its
 * own getter and setter. No value is checked, so nulls and empty strings are stored exactly as
 * given.
 */
package qd.edu.com.jjdx.bean;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

public class DownInfoBean extends HYBaseObject{

    private String ShflvUrl;
    private String FileName;
    private String FileTitle;
    private String Id;
    private String DirId;
    private String Img;
    private String FileSize;
    /**
     * Reached through isDown() and setDown(boolean), which follow the JavaBean boolean naming,
     * rather than through a getIsDown pair.
     */
    private boolean isDown;

    /**
     * Arguments come in the same order as the fields are declared, and each one is assigned
     * directly with no validation or copying.
     */
    public DownInfoBean(String shflvUrl, String fileName, String fileTitle, String id, String dirId, String img, String fileSize,boolean isDown) {
        ShflvUrl = shflvUrl;
        FileName = fileName;
        FileTitle = fileTitle;
        Id = id;
        DirId = dirId;
        Img = img;
        FileSize = fileSize;
        this.isDown=isDown;
    }

    public String getShflvUrl() {
        return ShflvUrl;
    }

    public void setShflvUrl(String shflvUrl) {
        ShflvUrl = shflvUrl;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getFileTitle() {
        return FileTitle;
    }

    public void setFileTitle(String fileTitle) {
        FileTitle = fileTitle;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getDirId() {
        return DirId;
    }

    public void setDirId(String dirId) {
        DirId = dirId;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }

    public String getFileSize() {
        return FileSize;
    }

    public void setFileSize(String fileSize) {
        FileSize = fileSize;
    }

    public boolean isDown() {
        return isDown;
    }

    public void setDown(boolean down) {
        isDown = down;
    }
}
