/*
 * Holds two URL strings, one for an icon and one for a cover image. It is a plain data object
 * whose setters store the value as given, with no check or conversion.
 */
package com.king.network.http.model;

public class Item {
    private String IconUrl;
    private String CoverImageUrl;

    public String getIconUrl() {
        return IconUrl;
    }

    public void setIconUrl(String iconUrl) {
        IconUrl = iconUrl;
    }

    public String getCoverImageUrl() {
        return CoverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        CoverImageUrl = coverImageUrl;
    }
}
