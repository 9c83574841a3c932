/*
 * Sends one JSON-array batch of log records to the logging endpoint as a form-encoded POST,
 * authenticated by a token fetched from a separate GET endpoint. The token lives in the instance,
 * so one instance reused across a sync loop fetches it on the first send and keeps it afterwards.
 * A 500 reply triggers a fresh token and one retry, and failures come back as -1 rather than as
 * exceptions.
 */
package com.rm.partner.logcollection;

import com.rm.partner.util.AppLog;
import com.rm.partner.util.Constant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class LogCollectionWebDataSync {
    private static String tokenGetUrl = "https://auth.partner.example/WMService/api/v1/security/getToken/SOURCE_SYSTEM_ID";
    private String token = null;

    /**
     * Appends a newline after every line, including the last; on a read error it returns what was
     * read so far, and it closes the stream either way.
     */
    private static String convertStreamToString(java.io.InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Only the first response line is parsed, and the responseObject value is URL-decoded as
     * UTF-8; a failure before that value is read leaves token unchanged, null on first use.
     */
    private void generateToken() {

        try {
            URL url = new URL(Constant.serverUrl(tokenGetUrl));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(10000 /*milliseconds*/);
            conn.setConnectTimeout(15000 /* milliseconds */);
            conn.setDoInput(true);
            conn.setDoOutput(false);
            conn.setRequestMethod("GET");
            conn.connect();
            AppLog.d("GET_TOKEN", "Get Token Response Code "+ conn.getResponseCode());

            InputStream res = conn.getInputStream();
            BufferedReader responseStreamReader = new BufferedReader(new InputStreamReader(res));
            String response = responseStreamReader.readLine();

            JSONObject responseBody = new JSONObject(response);
            token = responseBody.get("responseObject").toString();

            token = URLDecoder.decode(token, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int makeFasterRequestExec(String URL, String data, String dataTypeName, String version) throws IOException {
        try {
            URL url = new URL(Constant.serverUrl(URL));
            JSONArray jArray = new JSONArray(data);
            // Data that is not a JSON array throws and yields -1; an empty array also yields -1
            // without sending anything.
            if(jArray.length()>0) {
                String param = "data=" + URLEncoder.encode(data, "UTF-8") + "&dataTypeName=" + dataTypeName + "&version=" + version;

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestProperty("sourceSystemId", "SOURCE_SYSTEM_ID");
                conn.setRequestProperty("tokenKey", token);
                conn.setReadTimeout(10000 /*milliseconds*/);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf8");
                conn.setRequestMethod("POST");
                // Writing the body opens the connection, so the later connect() has no further
                // effect; getResponseCode then returns the HTTP status.
                OutputStream os = conn.getOutputStream();
                os.write(param.getBytes());
                os.close();
                conn.connect();
                return conn.getResponseCode();
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * Reads to the end of the stream in chunks of at most 16 bytes, decoding each chunk on its own
     * with the platform charset, then closes the stream.
     */
    public String read(InputStream in) throws IOException {
        byte[] b = new byte[16];
        int r;
        StringBuilder sb = new StringBuilder();
        while ((r = in.read(b)) != -1) {
            byte[] tmp = new byte[r];
            System.arraycopy(b, 0, tmp, 0, r);
            sb.append(new String(tmp));
        }
        in.close();
        String s = sb.toString();
        sb.delete(0,sb.length());

        return s;
    }

    public int makeFasterRequest(String URL, String data, String dataTypeName, String version) throws IOException {
        if(token==null){
            generateToken();
        }

        int lcResponse = makeFasterRequestExec(URL, data, dataTypeName, version);
        // On a 500 reply a new token is fetched and the same batch is resent once; the second
        // status is returned whatever it is, and -1 means no status was obtained.
        if(lcResponse == 500){
            generateToken();
            lcResponse = makeFasterRequestExec(URL, data, dataTypeName, version);
        }
        return lcResponse;
    }
}
