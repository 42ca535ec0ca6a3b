/*
 * Blocking HTTP helpers built on HttpURLConnection: a GET that returns a decoded image or UTF-8
 * text, a form POST with optional headers, a JSON POST and a multipart file upload. Each public
 * method catches its own exceptions, logs them and returns null (download) or an empty string, so
 * callers see failure only as that value. The form POST runs post, then getHttpUrlConnection to
 * set method, timeouts and headers, then postParams to write the URL-encoded body, and finally
 * reads the reply line by line. All of them do network I/O on the calling thread, which is why
 * MyApiUtils calls them from new threads.
 */
package com.demo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HttpUtils {

    //发送get请求（无header）
    public static Bitmap download(String url) {
        try {
            Log.d("ApiUtils", "------------- get ---------" + url);
            // getInputStream throws for HTTP status codes of 400 and above, which lands in the
            // catch and returns null; BitmapFactory also returns null for bytes it can't decode.
            InputStream is = ((HttpURLConnection) new URL(url).openConnection()).getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            return bitmap;
        } catch (Exception e) {
            Log.d("ApiUtils", "------------- get ---------" + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    //发送get请求（无header）
    public static String get(String url) {
        try {
            Log.d("ApiUtils", "------------- get ---------" + url);
            InputStream is = ((HttpURLConnection) new URL(url).openConnection()).getInputStream();
            InputStreamReader reader = new InputStreamReader(is, StandardCharsets.UTF_8);
            int i = -1;
            char[] b = new char[512];
            StringBuilder sb = new StringBuilder();
            while ((i = reader.read(b)) != -1) {
                // The reader decodes the whole body as UTF-8, so a character split between two
                // reads comes out whole.
                sb.append(b, 0, i);
            }
            Log.d("ApiUtils", "------------- get ---------" + sb);
            is.close();
            return sb.toString();
        } catch (Exception e) {
            Log.d("ApiUtils", "------------- get ---------" + e.getMessage());
            e.printStackTrace();
        }
        // Failure returns "" rather than null; new JSONObject("") in the callers then throws and
        // goes to their catch.
        return "";
    }

    //发送get请求（无header，参数拼接url）
    public static String get(String url, Map<String, Object> params) {
        StringBuffer urlParam = new StringBuffer(url);
        if (params != null && params.size() > 0) {
            urlParam.append("?");//url拼接参数
            for (String key : params.keySet()) {
                try {
                    urlParam.append(URLEncoder.encode(key, "UTF-8")).append("=")
                            .append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8")).append("&");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            urlParam.setLength(urlParam.length() - 1);
        }
        return get(urlParam.toString());
    }

    //获取HttpUrlConnection
    private static HttpURLConnection getHttpUrlConnection(String url, Map<String, String> heads) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(1000 * 15);
            conn.setReadTimeout(1000 * 15);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");
            //header的参数
            if (heads != null && heads.size() > 0) {
                System.out.println(heads);
                for (String key : heads.keySet()) {
                    conn.setRequestProperty(key, heads.get(key));
                }
            }
            //是否发送数据到服务器
            conn.setDoInput(true);
            // doOutput must be true before post can call getOutputStream to write the form body.
            conn.setDoOutput(true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return conn;
    }

    //有参数的post请求（请求体）
    public static String post(String url, Map<String, Object> params, Map<String, String> heads) {
        // urlParam feeds only the log line; the request goes to url itself and the parameters
        // travel in the body written by postParams.
        StringBuffer urlParam = new StringBuffer(url).append("?");//url拼接参数
        try {
            if (params != null && params.size() > 0) {
                for (String key : params.keySet()) {
                    // 日志中不输出密码
                    urlParam.append(key).append("=").append("password".equals(key) ? "***" : params.get(key)).append("&");
                }
            }
            // The substring drops the last character, which is the trailing & or, with no params,
            // the ?. For example, with {a=1} the text "u?a=1&" is logged as "u?a=1".
            Log.d("ApiUtils", "------------- post ---------" + urlParam.substring(0, urlParam.length() - 1));
            URLConnection connection = getHttpUrlConnection(url, heads);
            if (connection == null) {
                return "";
            }
            //写入请求参数
            if (params != null) {
                // getOutputStream connects implicitly, so the connect() below has nothing more to
                // do. With null params no body is written.
                postParams(connection.getOutputStream(), params);
            }
            connection.connect();
            InputStream is = connection.getInputStream();
            StringBuilder temp = new StringBuilder();
            //读取服务器返回的数据
            InputStreamReader isr = new InputStreamReader(is, "UTF-8");
            BufferedReader bufr = new BufferedReader(isr);
            String str;
            // readLine strips line endings and each line gets \n back, so a non-empty reply always
            // ends with a newline even if the server sent none.
            while ((str = bufr.readLine()) != null)
                temp.append(str).append("\n");
            bufr.close();
            Log.d("ApiUtils", "------------- post ---------" + temp);
            is.close();
            return temp.toString();
        } catch (IOException e) {
            Log.d("ApiUtils", "------------- post ---------" + e.getMessage());
            e.printStackTrace();
        }
        return "";
    }

    //有参数的post请求（请求体body）
    public static String postJson(String postUrl, String json) {
        try {
            URL url = new URL(postUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            // getResponseCode sends the request and reads the status line; the code and message
            // are used only in the log.
            int responseCode = connection.getResponseCode();
            String responseMessage = connection.getResponseMessage();
            // For status 400 and above this throws, and the method returns "".
            InputStream is = connection.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String line;
            StringBuilder sb = new StringBuilder();
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();
            Log.d("ApiUtils", "postJson: " + responseCode + ", " + responseMessage + ", " + sb);
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    //组拼post请求参数并写入输出流
    private static void postParams(OutputStream out, Map<String, Object> params) {
        try {
            StringBuilder sb = new StringBuilder();
            for (String key : params.keySet()) {
                // Puts & before every pair but the first, judged by whether anything has been
                // appended yet.
                if (!sb.toString().isEmpty())
                    sb.append("&");
                sb.append(URLEncoder.encode(key, "UTF-8"));
                sb.append("=");
                sb.append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
            }
            BufferedWriter bufw = new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8));
            bufw.write(sb.toString());
            bufw.flush();
            bufw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //multipart方式上传文件
    public static String uploadFile(String urlString, File file) {
        // Posts one multipart/form-data body with two parts, a fixed deviceId field and the file's
        // bytes under the name file, and returns the reply lines joined without separators.
        String BOUNDARY = "----WebKitFormBoundary" + "ari0emH33oMihIU4";  //边界标识
        String PREFIX = "--";
        String LINE_END = "\r\n";

        String CONTENT_TYPE = "multipart/form-data"; //内容类型

        try {
            URL url = new URL(urlString);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            //设置输入输出
            conn.setDoOutput(true);
            conn.setDoInput(true);
            //是否使用缓存
            conn.setUseCaches(false);
            //请求方式
            conn.setRequestMethod("POST");
            //连接方式
            conn.setRequestProperty("connection", "Keep-Alive");
            //编码
            conn.setRequestProperty("Charsert", "UTF-8");
            //设置请求内容类型
            conn.setRequestProperty("Content-Type", CONTENT_TYPE + "; boundary=" + BOUNDARY);
            //设置请求头
            conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/65.0.3325.146 Safari/537.36");
            //连接
            conn.connect();

            // Every request property is set before connect() because none can change after
            // connecting. Each part is "--" + BOUNDARY + CRLF, its headers, an empty line, then
            // the data, and BOUNDARY must match the one in the Content-Type header.
            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
            StringBuilder sb = new StringBuilder();
            //添加参数
            sb.append(PREFIX).append(BOUNDARY).append(LINE_END) //头
                    .append("Content-Disposition: form-data; name=\"deviceId\"")    //内容格式
                    .append(LINE_END)
                    .append(LINE_END)
                    .append("hgfuuyitygcfyri")
                    .append(LINE_END);
            // getBytes() uses the platform charset, which is UTF-8 on Android, so a non-ASCII file
            // name goes out as UTF-8.
            dos.write(sb.toString().getBytes());
            //上传file
            String fileDisposition = "Content-Disposition: form-data; name=\"file\"; " +
                    "filename=\"" + file.getName() + "\"";
            String content = PREFIX + BOUNDARY + LINE_END//头
                    + fileDisposition + LINE_END
                    + "Content-Type:application/octet-stream" + LINE_END + LINE_END;
            dos.write(content.getBytes());
            // The file is copied in 2048-byte chunks, and the finally closes it even when a write
            // to the connection fails.
            DataInputStream is = new DataInputStream(new FileInputStream(file));
            int len;
            byte[] bytes = new byte[1024 * 2];
            try {
                while ((len = is.read(bytes)) != -1) {
                    dos.write(bytes, 0, len);
                }
            } finally {
                is.close();
            }
            // The CRLF here ends the file data and is the start of the closing delimiter below.
            dos.write(LINE_END.getBytes());//换行
            //尾
            byte[] end_data = (PREFIX + BOUNDARY + "--" + LINE_END).getBytes();
            dos.write(end_data);
            dos.flush();
            // Closing dos ends the request body; the reply is read only after that.
            dos.close();

            BufferedReader bufr = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            StringBuffer result = new StringBuffer();
            String str;
            while ((str = bufr.readLine()) != null) {
                result.append(str);
            }
            bufr.close();
            return result.toString();
        } catch (Exception e) {
            System.out.println("发送POST请求出现异常！" + e);
            e.printStackTrace();
        }
        return "";
    }
}
