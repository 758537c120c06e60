/*
 * Sends JSON or multipart form requests to the API's base URL and wraps each reply in an
 * HttpResponseHelper. Both public entry points run the same sequence: refresh the token first when
 * the tag needs authentication and TokenHelper says a new one is required, open an instrumented
 * connection with a JWT Authorization header, write the body, read the input or error stream
 * through jsonFromConnectionStream, and build the response. If that reply reports an invalid
 * token, a new token is requested and the request is repeated once with the token check turned
 * off, so retries cannot loop. Timeouts become code 504 and other I/O failures 500.
 */
package net.brivovex.core.api.http;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import fieldagent.libraries.utilities.FieldAgentContext;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import net.brivovex.core.api.ApiUtility;
import net.brivovex.core.api.helpers.ApiHelper;
import net.brivovex.core.api.helpers.FieldAgentEventLogger;
import net.brivovex.core.auth.TokenHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpHelper {

    /**
     * Fixed per instance; decides whether authentication is needed and is stamped on responses
     * that reach the end of a request.
     */
    private ApiHelper.Tag apiTag;

    public HttpHelper(ApiHelper.Tag apiTag) {
        this.apiTag = apiTag;
    }

    /**
     * Public calls always allow the single invalid-token retry.
     */
    public HttpResponseHelper executeRequest(String method, String urlPath, JSONObject params) {
        return executeRequest(method, urlPath, params, true);
    }

    /**
     * tokenCheck is true only on the first attempt; the recursive retry passes false so a second
     * invalid-token reply is returned as it is.
     */
    private HttpResponseHelper executeRequest(String method, String urlPath, JSONObject params, boolean tokenCheck) {
        HttpURLConnection connection = null;
        InputStream is = null;
        OutputStream os = null;
        HttpResponseHelper responseHelper;

        String urlString = ApiUtility.getBaseApiUrl() + urlPath;
        FieldAgentEventLogger.logDebug("HTTP URL: " + urlString);

        // A failed token refresh is returned directly, so no request is sent.
        if (ApiHelper.isAuthenticationRequired(apiTag)) {
            if (TokenHelper.isNewTokenRequired()) {
                responseHelper = TokenHelper.requestNewToken();

                if (!responseHelper.wasSuccessful()) {
                    return responseHelper;
                }
            }
        }

        // Starts empty so a reply with no readable stream still yields a response with an empty
        // body.
        JSONObject responseBodyObject = new JSONObject();

        try {
            URL url = new URL(urlString);
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            // Reads may wait up to 60 s and connecting up to 15 s; exceeding either raises
            // SocketTimeoutException, reported as 504.
            connection.setReadTimeout(60000);
            connection.setConnectTimeout(15000);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestMethod(method);
            connection.setDoInput(true);
            connection.setDoOutput(method.equals("POST"));
            // The token is read after any refresh above, so the header carries the current value.
            connection.setRequestProperty("Authorization", String.format("JWT %s", TokenHelper.getToken()));
            connection.connect();

            // params must be non-null, since its toString is written as the UTF-8 body.
            byte[] outputBytes = params.toString().getBytes("UTF-8");

            os = connection.getOutputStream();
            os.write(outputBytes);
            os.close();

            int responseCode = connection.getResponseCode();
            FieldAgentEventLogger.logHttpStatus(urlString, responseCode);
            // Only 200 reads the normal stream; any other status, including other 2xx codes, reads
            // the error stream, which may be null.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                is = connection.getInputStream();
            } else {
                is = connection.getErrorStream();
            }

            if (is != null) {
                responseBodyObject = jsonFromConnectionStream(is);
                responseHelper = new HttpResponseHelper(responseBodyObject, responseCode);
                is.close();
            } else {
                responseHelper = new HttpResponseHelper(responseBodyObject, responseCode);
            }

            // The retried call's response is returned as is; this call's finally block still
            // closes the first connection.
            if (tokenCheck) {
                if (responseHelper.hasInvalidToken()) {
                    responseHelper = TokenHelper.requestNewToken();

                    if (!responseHelper.wasSuccessful()) {
                        return responseHelper;
                    }

                    return executeRequest(method, urlPath, params, false);
                }
            }
        } catch (SocketTimeoutException e1) {
            FieldAgentEventLogger.logException(e1);
            FieldAgentEventLogger.logHttpStatus(urlString, 504);
            responseHelper = HttpResponseHelper.createEmptyResponseWithCode(504, e1.getMessage());
        } catch (IOException e) {
            FieldAgentEventLogger.logHttpStatus(urlString, 500);
            responseHelper = HttpResponseHelper.createEmptyResponseWithCode(500, e.getMessage());
            FieldAgentEventLogger.logException(e);
        } finally {
            // Streams may already be closed on the success path; closing a closed stream has no
            // effect.
            try {
                if (os != null) {
                    os.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e2) {
                FieldAgentEventLogger.logException(e2);
            }

            if (connection != null) {
                connection.disconnect();
            }
        }

        // Only responses built here get the tag; early returns from a token refresh or the retry
        // skip this line.
        responseHelper.setApiTag(apiTag);

        return responseHelper;
    }

    public HttpResponseHelper executeMultiPartFormRequest(String method, String urlPath, JSONObject params, String upload, String mediaPath) {
        return executeMultiPartFormRequest(method, urlPath, params, upload, mediaPath, true);
    }

    /**
     * Same token handling and single retry as executeRequest, but the body is multipart: a part
     * named json holding the params, then an optional file part chosen by upload.
     */
    private HttpResponseHelper executeMultiPartFormRequest(String method, String urlPath, JSONObject params, String upload, String mediaPath, boolean tokenCheck) {
        // START - Token Check
        HttpResponseHelper responseHelper;
        if (ApiHelper.isAuthenticationRequired(apiTag)) {
            if (TokenHelper.isNewTokenRequired()) {
                responseHelper = TokenHelper.requestNewToken();

                if (!responseHelper.wasSuccessful()) {
                    return responseHelper;
                }
            }
        }
        // END - Token Check

        HttpURLConnection connection = null;
        String urlString = ApiUtility.getBaseApiUrl() + urlPath;

        JSONObject responseBodyObject = new JSONObject();

        DataOutputStream outputStream = null;
        InputStream inputStream = null;
        // Separates the parts; each part starts with --boundary and the body ends with
        // --boundary--.
        String boundary = "*****";

        int bytesRead, bytesAvailable, bufferSize;
        byte[] buffer;

        // File data is copied in chunks of at most 1 MiB (1,048,576 bytes).
        int maxBufferSize = 1 * 1024 * 1024;

        try {
            URL url = new URL(urlString);
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

            // Disable caching & allow output
            connection.setUseCaches(false);
            connection.setDoOutput(true);

            // Authorization, request method & multipart headers
            connection.setRequestProperty("Authorization", String.format("JWT %s", TokenHelper.getToken()));
            connection.setRequestMethod(method);
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Cache-Control", "no-cache");
            connection.setRequestProperty(
                    "Content-Type", "multipart/form-data;boundary=" + boundary);

            // Getting the output stream sends the headers, so every request header must be set
            // before this line.
            outputStream = new DataOutputStream(connection.getOutputStream());

            File file = null;

            // Add Json Value
            outputStream.writeBytes("--" + boundary + "\r\n");
            outputStream.writeBytes("Content-Disposition: form-data; name=\"json\"" + "\r\n");
            outputStream.writeBytes("\r\n");
            String jsonValue = params.toString();
            outputStream.write(jsonValue.getBytes("UTF-8"));
            outputStream.writeBytes("\r\n");

            String filePathFieldName = null;
            String fileName = null;
            String fileMimeType = null;

            // An unknown upload value leaves the field name null, so only the json part is sent.
            // For picture and video the file comes from mediaPath; for database it is the fixed
            // data.mdb path under the app's files directory and mediaPath is ignored.
            switch (upload) {
                case "picture":
                    filePathFieldName = "image";
                    fileName = "pic.jpg";
                    fileMimeType = "image/jpeg";
                    break;
                case "video":
                    filePathFieldName = "video";
                    fileName = "video.mp4";
                    fileMimeType = "video/mp4";
                    break;
                case "database":
                    file = new File(FieldAgentContext.context.getFilesDir() + "/objectbox/objectbox/data.mdb");
                    filePathFieldName = "database";
                    fileName = "database.db";
                    fileMimeType = "application/x-sqlite3";
                    break;
            }

            if (filePathFieldName != null) {
                // A picture or video with a null mediaPath also gets no file part; the closing
                // boundary is then written by the check below.
                if (mediaPath != null || file != null) {
                    outputStream.writeBytes("--" + boundary + "\r\n");
                    outputStream.writeBytes("Content-Disposition: form-data; name=\"" + filePathFieldName + "\";filename=\""
                            + fileName + "\"\r\n");
                    outputStream.writeBytes("Content-Type: " + fileMimeType + "\r\n");
                    outputStream.writeBytes("\r\n");

                    FileInputStream fileInputStream;
                    if (file != null) {
                        fileInputStream = new FileInputStream(file);
                        // available() sizes each chunk: a 2.5 MiB file goes out as 1 MiB, 1 MiB,
                        // then 0.5 MiB, and once available() reaches 0 a zero-length read returns
                        // 0 and ends the loop.
                        bytesAvailable = fileInputStream.available();
                    } else {
                        fileInputStream = new FileInputStream(mediaPath);
                        bytesAvailable = fileInputStream.available();
                    }

                    try {
                        bufferSize = Math.min(bytesAvailable, maxBufferSize);

                        buffer = new byte[bufferSize];

                        // read file and write it into form...
                        bytesRead = fileInputStream.read(buffer, 0, bufferSize);

                        while (bytesRead > 0) {

                            outputStream.write(buffer, 0, bufferSize);
                            bytesAvailable = fileInputStream.available();
                            bufferSize = Math.min(bytesAvailable, maxBufferSize);
                            bytesRead = fileInputStream.read(buffer, 0, bufferSize);

                        }
                    } finally {
                        // The file stream is closed even when writing to the connection fails.
                        fileInputStream.close();
                    }

                    // Add Boundary in the end
                    outputStream.writeBytes("\r\n");
                    outputStream.writeBytes("--" + boundary + "--" + "\r\n");
                }
            }

            // Add End
            if (filePathFieldName == null || (mediaPath == null && file == null)) {
                outputStream.writeBytes("--" + boundary + "--" + "\r\n");
            }

            // The whole body is flushed and closed before getResponseCode, which waits for the
            // server's reply.
            outputStream.flush();
            outputStream.close();

            int responseCode = connection.getResponseCode();
            FieldAgentEventLogger.logHttpStatus(urlString, responseCode);

            if (responseCode == HttpURLConnection.HTTP_OK) {
                inputStream = connection.getInputStream();
            } else {
                inputStream = connection.getErrorStream();
            }

            if (inputStream != null) {
                responseBodyObject = jsonFromConnectionStream(inputStream);
                responseHelper = new HttpResponseHelper(responseBodyObject, responseCode);
                inputStream.close();
            } else {
                responseHelper = new HttpResponseHelper(responseBodyObject, responseCode);
            }

            if (tokenCheck) {
                if (responseHelper.hasInvalidToken()) {
                    responseHelper = TokenHelper.requestNewToken();

                    if (!responseHelper.wasSuccessful()) {
                        return responseHelper;
                    }

                    // The retry reopens and re-sends the file from the start.
                    return executeMultiPartFormRequest(method, urlPath, params, upload, mediaPath, false);
                }
            }
        } catch (SocketTimeoutException e1) {
            FieldAgentEventLogger.logHttpStatus(urlString, 504);
            responseHelper = HttpResponseHelper.createEmptyResponseWithCode(504, e1.getMessage());
            FieldAgentEventLogger.logException(e1);
        } catch (IOException e) {
            FieldAgentEventLogger.logHttpStatus(urlString, 500);
            responseHelper = HttpResponseHelper.createEmptyResponseWithCode(500, e.getMessage());
            FieldAgentEventLogger.logException(e);
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e2) {
                FieldAgentEventLogger.logException(e2);
            }

            if (connection != null) {
                connection.disconnect();
            }
        }

        responseHelper.setApiTag(apiTag);

        return responseHelper;
    }

    /**
     * Reads the whole stream line by line, joins the lines without separators and parses the text
     * as a JSON object. An empty body, a read error or text that is not a JSON object gives an
     * empty JSONObject; for example, a plain-text error page yields {}.
     */
    private static JSONObject jsonFromConnectionStream(InputStream inputStream) {
        JSONObject responseBodyObject = new JSONObject();
        BufferedReader streamReader;

        try {
            streamReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder responseStrBuilder = new StringBuilder();

            String inputStr;
            try {
                while ((inputStr = streamReader.readLine()) != null) {
                    responseStrBuilder.append(inputStr);
                }
            } catch (IOException e) {
                FieldAgentEventLogger.logException(e);
                return responseBodyObject;
            }

            // The length check avoids a parse exception on an empty body.
            if (responseStrBuilder.length() > 0) {
                responseBodyObject = new JSONObject(responseStrBuilder.toString());
            }
        } catch (JSONException e) {
            FieldAgentEventLogger.logException(e);
        }

        return responseBodyObject;
    }

}
