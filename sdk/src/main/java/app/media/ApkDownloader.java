package app.media;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.io.File;

/**
 * Enqueues an APK download with DownloadManager, reports its progress as a percentage and opens
 * the finished file. The fields are public and are read from the poll thread.
 */
public final class ApkDownloader
{
    public DownloadManager downloadManager;
    public long downloadId;
    public Context context;
    public File file;

    public ApkDownloader(Context context)
    {
        this.context = context;
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public final void open()
    {
        // Opens the downloaded APK with the package installer
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Uri uri = downloadManager.getUriForDownloadedFile(downloadId);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            // From Android N onward the installer reads the file through DownloadManager's content
            // URI, so read access is granted with the intent.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public final void startDownload(String fileUrl)
    {
        try
        {
            // The name is whatever follows the last '/', including any query string.
            String fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);

            // Only the last 20 characters are kept. For example, "release-build-0042-final.apk"
            // (28 characters) becomes "build-0042-final.apk".
            if (fileName.length() > 20)
            {
               fileName = fileName.substring(fileName.length() - 20);
            }
            // A cut name, or one without the extension, gets ".apk" appended.
            if (!fileName.endsWith(".apk"))
            {
                fileName += ".apk";
            }
            Log.d("Download", "start: " + fileName);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileUrl));
            request.setTitle("下载中...");
            request.setDescription(fileName);
            file = new File(context.getExternalFilesDir("file"), fileName);
            // A file left at the destination by an earlier download is deleted before enqueueing.
            if (file.exists())
            {
                file.delete();
            }
            request.setDestinationUri(Uri.fromFile(file));
            downloadId = downloadManager.enqueue(request);
            Log.d("Download", "start: " + downloadId);
        }
        catch (Exception e)
        {
            // Any failure here is only printed. downloadId then keeps its previous value, which is
            // 0 if nothing was ever enqueued.
            e.printStackTrace();
        }
    }

    // -1 when the download failed or is gone (cancelled, removed, or never enqueued)
    public final int getProgress()
    {
        int progress = -1;
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);

        if (cursor != null && cursor.moveToFirst())
        {
            int totalIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
            int soFarIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
            long total = cursor.getLong(totalIndex);
            long soFar = cursor.getLong(soFarIndex);
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            // For example, 3,000,000 of 12,000,000 bytes gives 25. An unknown or zero total gives
            // 0. The product is computed as a long, so large files do not overflow.
            progress = status == DownloadManager.STATUS_FAILED ? -1 : total > 0 ? (int) (soFar * 100 / total) : 0;
            Log.d("Download", " 文件总大小:" + total + " 已经下载:" + soFar + "  百分比：" + progress);
        }
        if (cursor != null)
        {
            cursor.close();
        }
        return progress;
    }
}
