/*
 * Performs blocking HTTP GET, form POST and multipart file upload through Apache HttpClient,
 * folding every outcome into an HttpRequestResult. Each call builds its own DefaultHttpClient and
 * shuts it down in a finally block, so no connection state is shared between calls. GET and POST
 * attach the global GlobalValue.session_id as a PHPSESSID cookie unless the caller passes a
 * non-empty session string. A 200 status yields content; any other status is returned as the
 * result code; an exception becomes CODE_FAILED. The methods block the calling thread, which is
 * why LoginActivity calls post from a worker thread.
 */
package com.sylazo.net.http;

import com.sylazo.utils.GlobalValue;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * Http请求的工具类
 * 
 * 
 */

public class HttpRequest {
	/**
	 * Milliseconds allowed to establish a connection; it is applied in get and post but not in
	 * upload.
	 */
	public static final int CONNECTION_TIMEOUT = 3000;
	public static final String GMT_DATETIME_PATTERN = "EEE, dd MMM yyyy HH:mm:ss zzz";
	public static final String CHARSET = HTTP.UTF_8;
	
	public static final int BUFFER_SIZE = 1024;
	public static final String BOUNDARIES="*****";
	public static final String LINE_FEED="\r\n";
	public static final String TWO_HYPHENS="--";

	/**
	 * Passes a null session, so the global session cookie is sent and the body is decoded as
	 * UTF-8.
	 */
	public HttpRequestResult get(String url) {

		return get(url, CHARSET, null);
	}

	public HttpRequestResult get(String url, String encode) {

		return get(url, encode, null);
	}

	/**
	 * 发送GET请求获取内容，未传入session时附带当前会话的Cookie
	 * 
	 * @param url
	 *            网址地址
	 * @return 返回内容
	 */
	public HttpRequestResult get(String url, String encode, String mySession) {
		// Assigned on every path below, including all catch branches, so the return at the end
		// always has a value.
		HttpRequestResult requestResult;
		DefaultHttpClient httpClient = null;

		try {
			HttpGet httpGet = new HttpGet(url);

			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					CONNECTION_TIMEOUT);

			// A null or empty mySession means "use the logged-in session" and sends PHPSESSID from
			// GlobalValue. Any other string, such as the "notnull" that login passes, suppresses
			// the cookie; the string's value is never sent.
			if ("".equals(mySession) || mySession == null) {
				httpGet.setHeader("Cookie", "PHPSESSID=" + GlobalValue.session_id);
			}

			httpClient = new DefaultHttpClient(httpParameters);

			HttpResponse httpResponse = httpClient.execute(httpGet);
			int statusCode = httpResponse.getStatusLine().getStatusCode();

			// Only 200 counts as success; a 404, for instance, yields a result whose code is 404
			// and whose content is null.
			if (statusCode == HttpURLConnection.HTTP_OK) {
				requestResult = new HttpRequestResult(EntityUtils.toString(
						httpResponse.getEntity(), encode));

				Header[] headers = httpResponse.getAllHeaders();
				if (headers != null) {
					for (Header header : headers) {
						String name = header.getName();
						// Date and Last-Modified are parsed with the RFC-style GMT pattern; when
						// parsing fails, toUtilDate returns null and the field stays null.
						if (name.equals("Date")) {
							requestResult.setCreated(toUtilDate(
									header.getValue(), GMT_DATETIME_PATTERN,
									"GMT+8"));
						} else if (name.equals("Last-Modified")) {
							requestResult
									.setLastModified(toUtilDate(
											header.getValue(),
											GMT_DATETIME_PATTERN, "GMT+8"));
						}
					}
				}
			} else {
				requestResult = new HttpRequestResult(statusCode);
			}
		} catch (ClientProtocolException e) {
			// Every failure maps to CODE_FAILED (-1) carrying the exception message, so callers
			// tell errors from HTTP statuses by the negative code.
			requestResult = new HttpRequestResult(HttpRequestResult.CODE_FAILED,
					e.getMessage());
		} catch (IOException e) {
			requestResult = new HttpRequestResult(HttpRequestResult.CODE_FAILED,
					e.getMessage());
		} catch (Exception e) {
			requestResult = new HttpRequestResult(HttpRequestResult.CODE_FAILED,
					e.getMessage());
		} finally {
			//关闭连接
			if (httpClient != null) {
				// Releases the client's connections; the client is not reused after this.
				httpClient.getConnectionManager().shutdown();
			}
		}
		return requestResult;
	}

	/**
	 * 将"yyyy-MM-dd"格式的字符串转换为日期
	 * 
	 * @param time
	 * @return
	 */
	public static Date toUtilDate(String time) {
		// A null input gives null; any other string is parsed as yyyy-MM-dd in GMT+8, whatever its
		// length.
		if (time == null) {
			return null;
		}
		return time.length() == 10 ? toUtilDate(time, "yyyy-MM-dd", "GMT+8")
				: toUtilDate(time, "yyyy-MM-dd", "GMT+8");
	}

	/**
	 * 将字符串转换为日期
	 * 
	 * @param dateString
	 * @param dtPattern
	 * @param tmZone
	 * @return
	 */
	public static Date toUtilDate(String dateString, String dtPattern,
			String tmZone) {
		Date date = null;
		try {
			// A new formatter is created on each call. Locale.US lets English day and month names
			// in HTTP dates parse, and any parse error is swallowed so that null is returned.
			SimpleDateFormat format = new SimpleDateFormat(dtPattern, Locale.US);
			format.setTimeZone(TimeZone.getTimeZone(tmZone));
			date = format.parse(dateString);
		} catch (Exception e) {
		}
		return date;
	}


	/**
	 * 使用HTTP Post 提交数据
	 * 
	 * @param url
	 * @param parameters
	 * @param encode
	 * @return
	 */
	public HttpRequestResult post(String url, String[][] parameters,
			String encode, String mySession) {
		HttpPost httpPost = new HttpPost(url);

		if ("".equals(mySession) || mySession == null) {
			httpPost.setHeader("Cookie", "PHPSESSID=" + GlobalValue.session_id);
		}

		List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
		// Each row is {name, value}; a row with fewer than two entries throws here, before the
		// try, so the exception reaches the caller instead of becoming CODE_FAILED.
		if (parameters != null) {
			for (String[] parameter : parameters) {
				NameValuePair pair = new BasicNameValuePair(parameter[0],
						parameter[1]);
				postParameters.add(pair);
			}
		}
		HttpRequestResult result;
		HttpClient client = new DefaultHttpClient();
		try {
			// The form body is always encoded as UTF-8; the encode argument only controls how the
			// response body is decoded.
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					postParameters, CHARSET);
			httpPost.setEntity(entity);

			client.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT,
					CONNECTION_TIMEOUT);

			HttpResponse httpResponse = client.execute(httpPost);
			int httpCode = httpResponse.getStatusLine().getStatusCode();

			if (httpCode == HttpURLConnection.HTTP_OK) {
				String content = EntityUtils.toString(
						httpResponse.getEntity(), encode);
				result = new HttpRequestResult(content);

			} else {
				result = new HttpRequestResult(httpCode);
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = new HttpRequestResult(HttpRequestResult.CODE_FAILED,
					e.getMessage());
		} finally {
			//关闭连接
			client.getConnectionManager().shutdown();
		}

		return result;
	}
	
	
	
	/**
	 * 上传文件到服务器
	 * @param filePath
	 * @return
	 */
	public HttpRequestResult upload(String url, String filePath){
		// Wraps the path in a File; an existing file is not checked here.
		File uploadFile = new File(filePath);
		return upload(url, uploadFile);
	}
	/**
	 * 上传文件到服务器
	 * @param uploadFile
	 * @return
	 */
	public HttpRequestResult upload(String url, File uploadFile){
		HttpClient client=new DefaultHttpClient();
		client.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
		HttpVersion.HTTP_1_1);
		
		HttpPost post=new HttpPost(url);
		MultipartEntity mpEntity = new MultipartEntity();
		ContentBody cbFile =new FileBody(uploadFile);
		// The server receives the file under the form field name "file".
		mpEntity.addPart("file", cbFile);
		post.setEntity(mpEntity);
		
		HttpRequestResult httpRequestResult;
		try {
			HttpResponse response=client.execute(post);
			// Success needs both a 200 status and a non-null entity. The body is read without an
			// explicit charset, so EntityUtils uses the response's declared charset or its own
			// default.
			if(response.getStatusLine().getStatusCode()==HttpURLConnection.HTTP_OK){
				HttpEntity resEntity = response.getEntity();
				if(resEntity!=null){
					httpRequestResult = new HttpRequestResult(HttpRequestResult.CODE_SUCCESS);
					String content = EntityUtils.toString(resEntity);
					httpRequestResult.setContent(content);
					return httpRequestResult;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			//关闭连接
			client.getConnectionManager().shutdown();
		}
		
		// Non-200 statuses, a missing body and exceptions all end here as CODE_FAILED with no
		// message.
		return new HttpRequestResult(HttpRequestResult.CODE_FAILED);
	}
}
