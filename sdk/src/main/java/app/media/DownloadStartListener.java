package app.media;

import android.app.Activity;
import android.webkit.DownloadListener;

/**
 * A WebView download callback that starts an APK download and shows a progress dialog for it.
 */
public final class DownloadStartListener implements DownloadListener, Runnable
{
    public Activity activity;
    public DownloadProgressUpdater progressUpdater;

    public DownloadStartListener(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
    {
        // 回调的 url 就是文件地址
        System.out.println("cbbbbb " + url);
        progressUpdater = new DownloadProgressUpdater(activity, url);
        // The dialog has to be shown on the UI thread, and the poll thread is started from there
        // as well.
        activity.runOnUiThread(this);
    }

    @Override
    public final void run()
    {
        // Does nothing until a download has started.
        if (progressUpdater != null)
        {
            progressUpdater.dialog.show();
            progressUpdater.pollThread.start();
        }
    }
}
