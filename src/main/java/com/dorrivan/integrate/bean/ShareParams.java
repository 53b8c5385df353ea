/*
 * Mutable holder for a share's title and content; toString prints both after the runtime class's
 * simple name, so a subclass shows its own name.
 */
package com.dorrivan.integrate.bean;

/**
 * 分享的内容
 */
public class ShareParams {

    private String title;
    private String content;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{title=" + title + ", content=" + content + "}";
    }
}
