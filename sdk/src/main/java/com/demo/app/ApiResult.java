package com.demo.app;

/**
 * The remote config of MyApiUtils.get: id is the server's app id (sent as appId), status 1 shows
 * the feed tab, status2 1 sends the start to the update page (url2), status3 1 to the web page
 * (url3); see ApiUtils.isToNext.
 */
public class ApiResult {
    /**
     * A fresh ApiResult holds 0 here, so requests made before the config loads send appId 0.
     */
    private long id;
    private int status;
    private int status2;
    private int status3;
    /**
     * url has a setter but no getter, so only url2 and url3 are read back.
     */
    private String url;
    private String url2;
    private String url3;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus2() {
        return status2;
    }

    public void setStatus2(int status2) {
        this.status2 = status2;
    }

    public int getStatus3() {
        return status3;
    }

    public void setStatus3(int status3) {
        this.status3 = status3;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl2() {
        return url2;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    public String getUrl3() {
        return url3;
    }

    public void setUrl3(String url3) {
        this.url3 = url3;
    }
}
