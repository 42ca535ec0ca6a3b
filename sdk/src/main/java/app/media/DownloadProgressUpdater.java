package app.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.demo.app.ProgressDialog;

/**
 * Runs on the main thread. Each post shows the latest progress value written by the poll thread.
 */
public final class DownloadProgressUpdater implements Runnable
{
    public ProgressDialog dialog;
    public Handler handler;
    public DownloadPollThread pollThread;
    public int progress;

    public DownloadProgressUpdater(Context context, String url)
    {
        dialog = new ProgressDialog(context);
        handler = new Handler(Looper.getMainLooper());
        // Building this object already enqueues the download, before the dialog is shown.
        this.pollThread = new DownloadPollThread(context, url);
        pollThread.setListener(this);
    }

    @Override
    public final void run()
    {
        // The dialog closes at 100 and also below 0.
        dialog.setProgress(progress);
        // below 0 the download failed or is gone
        if (progress >= 100 || progress < 0)
        {
            dialog.dismiss();
        }
    }
}
