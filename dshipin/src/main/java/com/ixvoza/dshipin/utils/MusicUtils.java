package com.ixvoza.dshipin.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.ixvoza.dshipin.model.MusicInfo;

import java.util.ArrayList;
import java.util.List;

/** Reads the device's music from MediaStore. */
public class MusicUtils {

    /**
     * Returns title, artist and file path for every entry flagged as music, sorted by title. The
     * list is empty when the query gives no cursor.
     */
    public static List<MusicInfo> getMusicData(Context context) {
        List<MusicInfo> list = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA},
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            MusicInfo info = new MusicInfo();
            // Column indexes follow the projection order: 0 is title, 1 is artist, 2 is the data
            // path.
            info.song = cursor.getString(0);
            info.singer = cursor.getString(1);
            info.path = cursor.getString(2);
            list.add(info);
        }
        cursor.close();
        return list;
    }
}
