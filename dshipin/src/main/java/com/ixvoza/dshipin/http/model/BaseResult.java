package com.ixvoza.dshipin.http.model;

import java.util.List;

/**
 * A content server answer: info holds the call's entry or page of entries, list the floor-plan
 * entries, timg and titles the guided tour's header image and title.
 */
public class BaseResult<T> {
    /**
     * Holds a HotList or a List<HotList>, depending on the call. Keys absent from the JSON leave
     * fields null.
     */
    public T info;
    public List<HotList> list;
    public String timg;
    public String titles;
}
