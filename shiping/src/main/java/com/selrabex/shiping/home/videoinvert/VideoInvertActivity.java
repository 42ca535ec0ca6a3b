package com.selrabex.shiping.home.videoinvert;

import com.selrabex.shiping.BaseActivity;

public class VideoInvertActivity extends BaseActivity {
}
