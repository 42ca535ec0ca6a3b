package com.selrabex.shiping.home.videotext;

import com.selrabex.shiping.BaseActivity;

public class VideoTextActivity extends BaseActivity {
}
