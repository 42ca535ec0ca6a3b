package com.ixvoza.dshipin.http.model;

/**
 * An entry of the content server: a tour stop, a collection category or item, a floor-plan entry.
 */
public class HotList {
    /**
     * Every field is a plain string from the JSON; Gson leaves any key the answer lacks as null.
     */
    public String id;
    public String name;
    public String title;
    /** Image URL. */
    public String img;
    /** HTML. */
    public String content;
    public String keywords;
    public String description;
}
