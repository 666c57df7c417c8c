/*
 * Extends the size bean, so one object carries both the banner's display data and the size fields
 * a screen reads.
 */
package com.vr9.cv62.tvl.bean;

/** One page of the home banner: its picture, texts, and the size that its camera screen takes. */
public class HomeBanner extends CertificateType.ItemsBean {
    /**
     * A drawable resource id that the banner page passes to setImageResource.
     */
    private int resSrc;
    private String title;
    private String content;

    public int getResSrc() {
        return resSrc;
    }

    public void setResSrc(int resSrc) {
        this.resSrc = resSrc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
