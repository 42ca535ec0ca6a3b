package app.media;

import android.content.Context;

/**
 * Enqueues the download on construction, then polls its progress every 300 ms and posts each value
 * to the main thread.
 */
public final class DownloadPollThread extends Thread
{
    public ApkDownloader downloader;
    public DownloadProgressUpdater listener;

    public DownloadPollThread(Context context, String url)
    {
        super();
        downloader = new ApkDownloader(context);
        // The download is enqueued here, before start() is ever called.
        downloader.startDownload(url);
    }

    public final void setListener(DownloadProgressUpdater listener)
    {
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        super.run();
        while (true)
        {
            int progress = downloader.getProgress();
            // At 100 polling stops; 100 is posted once more, and then the installer opens.
            if (progress >= 100)
            {
                break;
            }
            // The listener must be set before start(), or this line throws.
            listener.progress = progress;
            listener.handler.post(listener);
            if (progress < 0)
            {
                // The download failed or is gone: the dialog closes and no installer opens.
                return;
            }
            try
            {
                Thread.sleep(300);
            }
            catch (InterruptedException e)
            {
                // An interrupt does not end the loop; polling simply goes on.
                e.printStackTrace();
            }
        }
        listener.progress = 100;
        listener.handler.post(listener);
        downloader.open();
    }
}
