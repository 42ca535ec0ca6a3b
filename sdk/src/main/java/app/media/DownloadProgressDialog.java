package app.media;

import android.app.ProgressDialog;
import android.content.Context;

public final class DownloadProgressDialog extends ProgressDialog
{
    public DownloadProgressDialog(Context context, String message)
    {
        super(context);
        setCancelable(false);
        setMessage(message);
    }
}
