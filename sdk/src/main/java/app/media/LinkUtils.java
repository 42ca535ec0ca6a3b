package app.media;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.demo.app.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LinkUtils {
    public static SpannableString linkify(String content) {
        SpannableString ss = new SpannableString(content);
        Pattern pattern = Pattern.compile("(https://|http://|www\\.)[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]");
        Matcher   matcher = pattern.matcher(content);
        ArrayList<String> urls = new ArrayList<>();
        while (matcher.find()) {
            urls.add(matcher.group());
        }
        int from = 0;
        for (final String url : urls) {
            // The span goes on the next occurrence after the previous match, so a URL that
            // appears twice is linked at both places.
            int indexStart = content.indexOf(url, from);
            int indexEnd   = indexStart + url.length();
            from = indexEnd;
            // The click span and the color span cover the same range, indexStart up to but not
            // including indexEnd. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
            // outside the link.
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    showLeaveDialog(url, widget.getContext());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Overriding this drops ClickableSpan's default link styling, so the link
                    // color comes only from the ForegroundColorSpan set next.
                    ds.setUnderlineText(false);
                }
            }, indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置超链接
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#315efb")), indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
        }
        // Taps reach the ClickableSpan only if the TextView showing this text has a movement
        // method such as LinkMovementMethod.
        return ss;
    }

    public static void showLeaveDialog(String href, final Context context) {
        String appName = context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
        // The dialog is shown before its custom layout is set, and title_tv and message_tv are
        // looked up only after setContentView, because those ids exist only in sdk_dialog_toweb.
        final AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.sdk_dialog).create();
        alertDialog.show();
        // The back key and outside taps can't close it, so only the two buttons end the dialog.
        alertDialog.setCancelable(false);
        alertDialog.setContentView(R.layout.sdk_dialog_toweb);
        TextView tvTitle = alertDialog.findViewById(R.id.title_tv);
        TextView tvContent = alertDialog.findViewById(R.id.message_tv);

        tvTitle.setText("即将离开" + appName);
        tvContent.setText("您即将离开" + appName + "，请注意您的账号和财产安全。");
        alertDialog.findViewById(R.id.no_agree_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(href.startsWith("www.") ? "http://" + href : href));
                context.startActivity(intent);
            }
        });

        alertDialog.findViewById(R.id.agree_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }
}
