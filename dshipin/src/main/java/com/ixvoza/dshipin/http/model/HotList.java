package com.ixvoza.dshipin.http.model;

/** An entry of the guide content (list rows and detail pages). */
public class HotList {
    public String id;
    public String img;
    public String title;
    public String name;
    public String content;
    public String keywords;
    public String description;
}
