/*
 * Uploads JSON array data as form-encoded POST requests, attaching a token header fetched from a
 * fixed token endpoint. makeFasterRequest is the entry point: it calls generateToken when no token
 * is held, sends through makeFasterRequestExec, and on a 500 status fetches a new token and sends
 * once more. The token field is the only state shared between calls, so one instance keeps its
 * token across requests. read is a separate helper that drains a stream into a String.
 */
package pkg.dataeaze.dzeventscollector;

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

public class DZWebDataSync {
    private static String tokenGetUrl = "https://api.wealth-service.example/WMService/api/v1/security/getToken/31009";
    /**
     * Null until a token response parses; a failed fetch leaves the earlier value, so it can still
     * be null when the header is set.
     */
    private String token = null;

    /**
     * To generate token
     */
    private void generateToken() {
        // Takes only the first line of the response body, parses it as a JSON object and keeps its
        // responseObject value. Any exception, such as a timeout, an error status making
        // getInputStream throw, or a missing key, is printed and swallowed.
        try {
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(Constant.serverUrl(tokenGetUrl)).openConnection();
            urlConnection.setReadTimeout(10000 /* milliseconds */);
            urlConnection.setConnectTimeout(15000 /* milliseconds */);
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(false);
            urlConnection.setRequestProperty("appversion", "1");
            urlConnection.setRequestProperty("appversion", "1");
            urlConnection.setRequestProperty("sourceSystemId", "31009");
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setRequestMethod("GET");
            urlConnection.connect();
            AppLog.d("GET_TOKEN","Get Token Response Code "+urlConnection.getResponseCode());
            InputStream inputStream = urlConnection.getInputStream();
            BufferedReader bufferedReader =
                    new BufferedReader(new InputStreamReader(inputStream));
            String line = bufferedReader.readLine();
            token = new JSONObject(line).get("responseObject").toString();
            // Decoding turns %xx escapes and plus signs into characters before the value is stored
            // for the tokenKey header.
            token = URLDecoder.decode(token, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the HTTP status, or -1 when content is an empty JSON array or anything throws,
     * including content that is not a JSON array.
     */
    private int makeFasterRequestExec(String endPoint, String content, String DataTypeName, String version) throws IOException {
        try {
            URL url = new URL(Constant.serverUrl(endPoint));
            JSONArray jsonArray = new JSONArray(content);
            if (jsonArray.length() > 0) {
                // For example content [1] with type T and version 2 gives
                // data=%5B1%5D&dataTypeName=T&version=2; only the data part is URL-encoded, and
                // the original string is sent, not the parsed array.
                String parameters = "data=" + URLEncoder.encode(content, "UTF-8") + "&dataTypeName=" + DataTypeName + "&version=" + version;
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestProperty("sourceSystemId", "31009");
                urlConnection.setRequestProperty("tokenKey", token);
                // Allow Inputs
                urlConnection.setReadTimeout(10000 /* milliseconds */);
                urlConnection.setConnectTimeout(15000 /* milliseconds */);
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);

                // Don't use a cached copy.
                urlConnection.setUseCaches(false);

                // Send the POST request

                urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf8");
                urlConnection.setRequestMethod("POST");
                OutputStream wr = urlConnection.getOutputStream();
                wr.write(parameters.getBytes());
                wr.close();
                urlConnection.connect();
                return urlConnection.getResponseCode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Only a 500 triggers the token refresh, and the retry happens once whatever caused it; a -1
     * is returned as is. If the first call gives 500 and the second 200, 200 is returned.
     */
    public int makeFasterRequest(String endPoint, String content, String DataTypeName, String version) throws IOException {
        if (token == null) generateToken();
        int res = makeFasterRequestExec(endPoint, content, DataTypeName, version);
        if (res == 500) {
            generateToken();
            res = makeFasterRequestExec(endPoint, content, DataTypeName, version);
        }
        return res;
    }

    /**
     * Reads to end of stream in chunks of at most 16 bytes, turning each chunk into a String with
     * the platform default charset, then closes the stream; an empty stream gives an empty String.
     */
    public String read(InputStream in) throws IOException {
        int n = 0;
        byte buffer[] = new byte[16];
        StringBuilder stringBuilder = new StringBuilder();
        while ((n = in.read(buffer)) != -1) {
            byte[] temp = new byte[n];
            System.arraycopy(buffer, 0, temp, 0, n);
            stringBuilder.append(new String(temp));
        }
        in.close();
        String result = stringBuilder.toString();
        stringBuilder.delete(0, stringBuilder.length());
        return result;
    }

}
