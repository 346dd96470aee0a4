/*
 * Carries the outcome of one HTTP call: a result code, optional body text, an error message and
 * parsed date headers. HttpRequest creates instances through the constructors. A code of
 * CODE_SUCCESS means content holds the body; any other positive code is the raw HTTP status, and
 * CODE_FAILED marks an exception.
 */
package com.sylazo.net.http;

import java.util.Date;
import java.util.HashMap;

/**
 * HTTP请求的状态对象，即HTTP请求的返回结果状态对象，该对象可以封装每次请求后的各项结果参数，如：内容，请求时间等
 * 
 * 
 */
public class HttpRequestResult {
	/**
	 * Equals HTTP 200, so a success code and a plain OK status compare equal.
	 */
	public final static int CODE_SUCCESS = 200;
	public final static int CODE_FAILED = -1;

	private String content;
	private Date lastModified;
	private Date created;
	private int resultCode;
	private String resultMessage;
	/**
	 * HttpRequest never fills this map; it stays null unless setHeaderMap is called.
	 */
	private HashMap<String, String> headerMap;

	/**
	 * Sets only the code; message and content stay null.
	 */
	public static HttpRequestResult buildFailedInstance(int code) {
		HttpRequestResult result = new HttpRequestResult();
		result.setResultCode(code);
		return result;
	}

	public static HttpRequestResult buildFailedInstance(String failedMessage) {
		HttpRequestResult result = new HttpRequestResult();
		result.setResultCode(CODE_FAILED);
		result.setResultMessage(failedMessage);
		return result;
	}

	public static HttpRequestResult buildSuccessInstance(String content) {
		HttpRequestResult result = new HttpRequestResult();
		result.setResultCode(CODE_SUCCESS);
		result.setContent(content);
		return result;
	}

	public HttpRequestResult() {

	}

	public HttpRequestResult(int resultCode) {
		this.resultCode = resultCode;
	}

	public HttpRequestResult(int resultCode, String msg) {
		this.resultCode = resultCode;
		resultMessage = msg;
	}

	/**
	 * A body alone implies success, so this constructor sets CODE_SUCCESS.
	 */
	public HttpRequestResult(String content) {
		resultCode = CODE_SUCCESS;
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public Date getCreated() {
		return created;
	}

	public HashMap<String, String> getHeaderMap() {
		return headerMap;
	}

	/**
	 * Needs headerMap set and the key mapped to an integer string; otherwise it throws
	 * NullPointerException or NumberFormatException.
	 */
	public int getIntHeaderValue(String key) {
		int i = Integer.parseInt(headerMap.get(key));
		return i;
	}

	public Date getLastModified() {
		return lastModified;
	}

	public int getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreated(Date created) {
		this.created = created;
	}

	public void setHeaderMap(HashMap<String, String> headerMap) {
		this.headerMap = headerMap;
	}

	public void setLastModified(Date lastModified) {
		this.lastModified = lastModified;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMessage(String failedMessage) {
		resultMessage = failedMessage;
	}

}
