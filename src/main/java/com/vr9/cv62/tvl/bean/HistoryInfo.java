/*
 * A LitePal row whose save and query methods come from LitePalSupport; each private field below
 * becomes a stored column.
 */
package com.vr9.cv62.tvl.bean;

import org.litepal.LitePalSupport;

/** A saved photo. type 8 is an image, other types are certificate photos. */
public class HistoryInfo extends LitePalSupport {
    /**
     * currentTime is stored as text, so any ordering by it is by string, not by time.
     */
    private String currentTime;
    private String img;
    private int pixelWidth;
    private int pixelHeight;
    /**
     * type has a setter but no getter; it stays 0 unless set before saving.
     */
    private int type;

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getPixelWidth() {
        return pixelWidth;
    }

    public void setPixelWidth(int pixelWidth) {
        this.pixelWidth = pixelWidth;
    }

    public int getPixelHeight() {
        return pixelHeight;
    }

    public void setPixelHeight(int pixelHeight) {
        this.pixelHeight = pixelHeight;
    }

    public void setType(int type) {
        this.type = type;
    }
}
