package com.selrabex.shiping.home.videofilter;

import com.selrabex.shiping.BaseActivity;

public class VideoFilterActivity extends BaseActivity {
}
