/*
 * Holds one example entry whose type is fixed at construction. It also holds an int image value
 * and an image URL string, which stay 0 and null until their setters are called.
 */
package com.calnodor.aipixtool.view.home.bean;

import androidx.annotation.Keep;

@Keep
public class ProcessingExampleBean {
    int img;
    String imgUrl;
    int type;

    public ProcessingExampleBean(int type) {
        this.type = type;
    }

    public int getImg() {
        return this.img;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public int getType() {
        return this.type;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
