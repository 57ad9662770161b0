/*
 * Wraps two delimited strings, bound by Gson to the keys path and caption, and splits them into
 * arrays when asked.
 */
package com.dalnedor.model.traveldeal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DealGalleryImage {

    @SerializedName("caption")
    @Expose
    private String captions;

    @SerializedName("path")
    @Expose
    private String urls;

    public DealGalleryImage(String urls, String captions){
        this.urls = urls;
        this.captions = captions;
    }

    public String getImageUrls(){
            return this.urls;
    }

    /**
     * Splits on commas, so "a.jpg,b.jpg," gives two entries because split drops trailing empties,
     * while an empty string still gives one empty entry; null urls throws NullPointerException.
     */
    public String[] getUrls() {
        return urls.split(",");
    }



    /**
     * Splits on ";;", so "x;;y" gives two captions; nothing matches this count against getUrls.
     */
    public String[] getSplitedCaptions() {
        return captions.split(";;");
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    public String getCaptions() {
        return captions;
    }

    public void setCaptions(String captions) {
        this.captions = captions;
    }
}
