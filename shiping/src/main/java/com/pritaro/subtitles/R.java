package com.pritaro.subtitles;

public final class R {
  private R() {}

  public static final class drawable {
    public static final int aalada = 2131230755;

    public static final int aasc = 2131230756;

    public static final int shape_bg_subtitles_edit_text = 2131230984;

    public static final int sticker_1 = 2131230988;

    private drawable() {}
  }

  public static final class id {
    public static final int image = 2131296558;

    public static final int iv_close = 2131296583;

    public static final int iv_pull = 2131296585;

    public static final int subtitlesEditView = 2131296831;

    public static final int tv_content = 2131296906;

    public static final int v_bg = 2131296934;

    private id() {}
  }

  public static final class layout {
    public static final int layout_subtitles_edit = 2131492971;

    public static final int layout_subtitles_image_edit = 2131492972;

    private layout() {}
  }
}
