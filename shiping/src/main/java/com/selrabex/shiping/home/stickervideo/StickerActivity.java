package com.selrabex.shiping.home.stickervideo;

import com.selrabex.shiping.BaseActivity;

public class StickerActivity extends BaseActivity {
}
