package com.ixvoza.dshipin;

/** Row type of the video lists' adapters (ShipinActivity, TupianActivity), which are never filled. */
public class VideoData {
}
