package app.media;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.demo.app.UpdateActivity;

public final class DownloadLinkClickListener implements View.OnClickListener
{
    public final String url;

    public DownloadLinkClickListener(String url)
    {
        this.url = url;
    }

    @Override
    public final void onClick(View v)
    {
        UpdateActivity.onClick1(v.getContext());
        UpdateActivity.onRun(v.getContext());
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        v.getContext().startActivity(intent);

    }
}
