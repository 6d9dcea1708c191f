// Stand-in for ShareSDK's cn.sharesdk.onekeyshare.OnekeyShare: keeps what is to be shared and shows
// nothing; the last shown share stays in lastShown.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;

public class OnekeyShare {
    public static OnekeyShare lastShown;

    private String title;
    private String url;
    private Bitmap imageData;

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }

    public void show(Context context) {
        lastShown = this;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public Bitmap getImageData() {
        return imageData;
    }
}
